/*
 * Models one list row for a multi-type adapter. The view type is fixed at construction and
 * returned by getItemType, while the text, picture and counter fields are filled through setters
 * afterwards. The three constants name the layout values 1, 2 and 3 that callers can pass to the
 * constructor.
 */
package com.daltavio.ssjywjzapp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ArticleItem implements MultiItemEntity {

    public static final int ONE_SMALL_IMAGE = 1;
    public static final int ONE_BIG_IMAGE = 2;
    public static final int THREE_SMALL_IMAGE = 3;

    private int itemType;
    private String brief;

    /**
     * itemType has no setter, so a row keeps the type given here. The constructor accepts any int,
     * not only the three constants.
     */
    public ArticleItem(int itemType) {
        this.itemType = itemType;
    }


    public String getBrief() {
        return brief;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getRead_number() {
        return read_number;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_picture() {
        return title_picture;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setRead_number(int read_number) {
        this.read_number = read_number;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_picture(String title_picture) {
        this.title_picture = title_picture;
    }

    private String title;
    private String title_picture;
    private int read_number;
    private int is_recommend;


    private int is_hot;

}
