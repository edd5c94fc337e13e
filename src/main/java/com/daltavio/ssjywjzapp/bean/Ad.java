package com.daltavio.ssjywjzapp.bean;

/**
 * One ad of the server's getAd list: picture, title, text and the goods it points to.
 */
public class Ad {
    private String uuid;
    private String title;
    private String content;
    private String picture;
    private int shop_type_id;
    private String target_goods_uuid;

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

    public int getShop_type_id() {
        return shop_type_id;
    }

    public String getTarget_goods_uuid() {
        return target_goods_uuid;
    }
}
