/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package kr.co.selrivex.smartcoopfood;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="kr.co.selrivex.smartcoopfood.permission.C2D_MESSAGE";
    }
}
