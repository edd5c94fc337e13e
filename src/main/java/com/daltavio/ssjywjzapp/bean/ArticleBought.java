/*
 * Carries an article address together with a need_buy int and moves that pair through a Parcel.
 * writeToParcel writes the string, then the int. The protected constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleBought implements Parcelable {

    private String article_url;
    private int need_buy;

    public ArticleBought() {
    }


    public String getArticle_url() {
        return article_url;
    }

    public int getNeed_buy() {
        return need_buy;
    }

    public void setArticle_url(String article_url) {
        this.article_url = article_url;
    }

    public void setNeed_buy(int need_buy) {
        this.need_buy = need_buy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.article_url);
        dest.writeInt(this.need_buy);
    }

    /**
     * Reads article_url before need_buy to mirror writeToParcel; reversing either side would read
     * the Parcel wrongly.
     */
    protected ArticleBought(Parcel in) {
        this.article_url = in.readString();
        this.need_buy = in.readInt();
    }

    public static final Creator<ArticleBought> CREATOR = new Creator<ArticleBought>() {
        @Override
        public ArticleBought createFromParcel(Parcel source) {
            return new ArticleBought(source);
        }

        @Override
        public ArticleBought[] newArray(int size) {
            return new ArticleBought[size];
        }
    };
}
