// 대역(stand-in): Firebase 인스턴스 ID. 토큰은 한 번 만든 무작위 값.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String sToken = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId();
    }

    /**
     * Never null here, unlike Firebase, which can return null before a token exists.
     */
    public String getToken() {
        return sToken;
    }
}
