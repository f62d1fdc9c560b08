/*
 * Holds a login response: a code, a message and the user's id, phone, nick name, avatar, openid
 * and unionid.
 */
package com.hq.liangduoduo.models;

public class UserBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String phone;
        private String nick_name;
        private String avatar;
        /**
         * Stored as returned; every field is null when the response leaves it out.
         */
        private String openid;
        private String unionid;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getOpenid() {
            return openid;
        }

        public String getUnionid() {
            return unionid;
        }
    }
}
