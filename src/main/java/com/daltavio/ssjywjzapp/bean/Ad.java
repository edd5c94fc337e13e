/*
 * A read-only holder with no setters or constructor, so its private fields can be set only from
 * outside by reflection, as a JSON mapper does by field name.
 */
package com.daltavio.ssjywjzapp.bean;

/**
 * One ad of the server's getAd list: picture, title, text and the goods it points to.
 */
public class Ad {
    private String uuid;
    private String title;
    private String content;
    private String picture;
    // A string: the banner stores it in preferences and its click reads it back with getString.
    private String shop_type_id;
    private String target_goods_uuid;
    /**
     * The start and end times are kept as the server's text; nothing here parses or compares them.
     */
    private String start_time;
    private String end_time;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPicture() {
        return picture;
    }

    public String getShop_type_id() {
        return shop_type_id;
    }

    public String getTarget_goods_uuid() {
        return target_goods_uuid;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
