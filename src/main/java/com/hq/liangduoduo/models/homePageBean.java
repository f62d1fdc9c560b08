/*
 * Holds the home-page reply: an integer code and a data object that groups menu entries (title and
 * image), banner images, notice titles and one ad image. Every member is reached through getters
 * only; there are no setters in these classes.
 */
package com.hq.liangduoduo.models;

import java.util.List;

public class homePageBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Each getter returns its field as stored, with no copy or default, so a list or ad object
     * that was never filled comes back as null and callers must check before iterating.
     */
    public static class DataBean {
        private List<MenuListBean> menu_list;
        private List<BannerListBean> banner_list;
        private List<NoticeListBean> notice_list;
        private AdInfoBean ad_info;

        public List<MenuListBean> getMenu_list() {
            return menu_list;
        }

        public List<BannerListBean> getBanner_list() {
            return banner_list;
        }

        public List<NoticeListBean> getNotice_list() {
            return notice_list;
        }

        public AdInfoBean getAd_info() {
            return ad_info;
        }

        public static class MenuListBean {
            private String menu_title;
            private String menu_img;

            public String getMenu_title() {
                return menu_title;
            }

            public String getMenu_img() {
                return menu_img;
            }
        }

        public static class BannerListBean {
            private String banner_img;

            public String getBanner_img() {
                return banner_img;
            }
        }

        public static class NoticeListBean {
            private String notice_title;

            public String getNotice_title() {
                return notice_title;
            }
        }

        public static class AdInfoBean {
            private String ad_image;

            public String getAd_image() {
                return ad_image;
            }
        }

        public static class TypeListBean {
            private String type_name;

            public String getType_name() {
                return type_name;
            }
        }
    }
}
