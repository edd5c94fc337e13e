/*
 * Plain data holder for a gift entry with a title, two price strings, a picture and a brief.
 * Unlike the neighbouring beans, it implements neither Parcelable nor Serializable.
 */
package com.daltavio.ssjywjzapp.bean;

public class GiftItem {
    private String title;
    /**
     * Both prices are kept as the strings they were set to; no numeric parsing happens here.
     */
    private String market_price;
    private String score_price;
    private String title_picture;
    private String brief;

    public String getBrief() {
        return brief;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getScore_price() {
        return score_price;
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

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setScore_price(String score_price) {
        this.score_price = score_price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_picture(String title_picture) {
        this.title_picture = title_picture;
    }
}
