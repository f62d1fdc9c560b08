/*
 * Every field is final and set at construction, so an instance cannot change once built. The path
 * is built from the article id and type.
 */
package com.hq.liangduoduo.models;

/**
 * A WeChat mini-program share card of an article (WXProxy.shareMiniProgramObject); thumbData: JPEG bytes under 128 KB.
 */
public class WxMiniInfo {
    private final String title;
    private final String path;
    /**
     * Read from the system property each time an instance is built, without the trailing-slash
     * change that Url.BASE applies.
     */
    private final String webpageUrl = System.getProperty("api.base", "https://app.example/");
    private final byte[] thumbData;

    public WxMiniInfo(String id, String type, String title, byte[] thumbData) {
        this.title = title;
        this.thumbData = thumbData;
        // id and type are inserted without encoding: id "12" and type "1" give
        // "pages/article/article?id=12&type=1".
        this.path = "pages/article/article?id=" + id + "&type=" + type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The description returns the title; there is no separate description field.
     */
    public String getDescription() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    /**
     * Returns the stored array itself, the same one passed to the constructor, not a copy.
     */
    public byte[] getThumbData() {
        return thumbData;
    }
}
