/*
 * A mutable holder for company details. It has setters for every field and no code or message
 * fields, so it is filled in code rather than parsed from a response. It holds a user id, the
 * company name, province, city and area names, an address, and three image strings.
 */
package com.hq.liangduoduo.models;

public class UpdateBean {
    private String uid;
    private String company_name;
    private String province_name;
    private String city_name;
    private String area_name;
    private String address_info;
    /**
     * The three image fields are plain strings, the same kind of value UpdateImageBean returns as
     * url.
     */
    private String business_license_img;
    private String id_card_img;
    private String remark_img;

    public String getUid() {
        return uid;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getAddress_info() {
        return address_info;
    }

    public String getBusiness_license_img() {
        return business_license_img;
    }

    public String getId_card_img() {
        return id_card_img;
    }

    public String getRemark_img() {
        return remark_img;
    }

    /**
     * Each setter stores its value unchecked; null or empty strings are accepted.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setAddress_info(String address_info) {
        this.address_info = address_info;
    }

    public void setBusiness_license_img(String business_license_img) {
        this.business_license_img = business_license_img;
    }

    public void setId_card_img(String id_card_img) {
        this.id_card_img = id_card_img;
    }

    public void setRemark_img(String remark_img) {
        this.remark_img = remark_img;
    }
}
