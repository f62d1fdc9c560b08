/*
 * Holds one article's detail response: text fields, a single place, and a start place and an end
 * place. Each place is address text plus latitude and longitude strings, so callers must parse the
 * numbers themselves. It also carries the list of images and the poster's name and avatar as
 * nested objects. Like the other beans it has only getters and is filled reflectively.
 */
package com.hq.liangduoduo.models;

import java.util.List;

public class ArticleBean {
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
        private String title;
        private String cover;
        private String type_name;
        private String attribute;
        private String price;
        private String supply;
        private String car_attr;
        private String remark;
        private String phone;
        private String address_info;
        /**
         * Coordinates are kept as strings, exactly as the response sends them.
         */
        private String lat;
        private String lng;
        /**
         * A second and third place, each made of address text and coordinate strings.
         */
        private String start_address_info;
        private String start_lat;
        private String start_lng;
        private String end_address_info;
        private String end_lat;
        private String end_lng;
        private String add_time;
        /**
         * An int field, so it reads 0 when the response leaves it out.
         */
        private int status;
        /**
         * Also 0 when absent.
         */
        private int is_collect;
        /**
         * Null when the response has no imgs array.
         */
        private List<ImgsBean> imgs;
        /**
         * Null when the response has no userinfo object.
         */
        private UserinfoBean userinfo;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getType_name() {
            return type_name;
        }

        public String getAttribute() {
            return attribute;
        }

        public String getPrice() {
            return price;
        }

        public String getSupply() {
            return supply;
        }

        public String getCar_attr() {
            return car_attr;
        }

        public String getRemark() {
            return remark;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress_info() {
            return address_info;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getStart_address_info() {
            return start_address_info;
        }

        public String getStart_lat() {
            return start_lat;
        }

        public String getStart_lng() {
            return start_lng;
        }

        public String getEnd_address_info() {
            return end_address_info;
        }

        public String getEnd_lat() {
            return end_lat;
        }

        public String getEnd_lng() {
            return end_lng;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        /**
         * One image entry, holding only its URL string.
         */
        public static class ImgsBean {
            private String img_url;

            public String getImg_url() {
                return img_url;
            }
        }

        /**
         * The poster's nick_name and avatar.
         */
        public static class UserinfoBean {
            private String nick_name;
            private String avatar;

            public String getNick_name() {
                return nick_name;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
