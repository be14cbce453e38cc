/*
 * Holds the server URL, Setting key names and the response code shared by all classes that
 * implement this interface.
 */
package kr.co.selrivex.smartcoopfood.common;

public interface Constants {
    String BASE_URL = "http://shop.example";
    String SERVER_URL = BASE_URL;  // 서버 URL + 앱이 사용할 URL 경로, 끝의 슬래시 제외

    // 푸시 지원
    String KEY_PUSH_TOKEN = "push_token";
    /**
     * A boolean value; when it is absent, both places that read it treat push as enabled.
     */
    String KEY_ENABLE_PUSH = "enable_push";
    String KEY_PUSH_URL = "push_url";

    // 사용자 관리
    String KEY_USER_ID = "user_id";
    String KEY_ID = "id";

    int RESPONSE_OK = 0;
}
