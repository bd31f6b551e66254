/*
 * Holds a login reply's code, msg and data, where data carries only a token.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.io.Serializable;

public class LoginResultEntity {
    private int code;
    private String msg;
    private UserLoginResult data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserLoginResult getData() {
        return data;
    }

    /**
     * Only this inner type is Serializable, so it can be serialized without the outer reply.
     */
    public static class UserLoginResult implements Serializable {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
