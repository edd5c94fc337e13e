/*
 * Holds plain mutable properties: one int and eleven Strings, each with a getter and setter that
 * perform no checks or conversion. Nothing is computed, and no state is shared with other objects.
 * Each getter returns whatever the last matching setter stored.
 */
package com.daltavio.ssjywjzapp.bean;

public class ActionBackDetail {

    /**
     * This is the only primitive field, so it reads 0 until set. Every String field in this class
     * reads null until its setter runs.
     */
    private int status;
    private String userIsCash;
    /**
     * The value is kept as text rather than a number. Any arithmetic on it needs a caller-side
     * parse, and that parse throws on null or non-numeric input.
     */
    private String userSumCash;
    private String userScore;
    private String showPageUrl;
    private String titlePic;
    private String shareTitle;
    private String sharePic;
    private String shareUrl;
    private String isShareNew;
    private String shareTitleIsAddMoney;
    /**
     * Unlike every other field here, this name starts with a capital letter.
     */
    private String NewGoodsName;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserIsCash() {
        return userIsCash;
    }

    public void setUserIsCash(String userIsCash) {
        this.userIsCash = userIsCash;
    }

    public String getUserSumCash() {
        return userSumCash;
    }

    public void setUserSumCash(String userSumCash) {
        this.userSumCash = userSumCash;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }

    public String getShowPageUrl() {
        return showPageUrl;
    }

    public void setShowPageUrl(String showPageUrl) {
        this.showPageUrl = showPageUrl;
    }

    public String getTitlePic() {
        return titlePic;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getIsShareNew() {
        return isShareNew;
    }

    public void setIsShareNew(String isShareNew) {
        this.isShareNew = isShareNew;
    }

    public String getShareTitleIsAddMoney() {
        return shareTitleIsAddMoney;
    }

    public void setShareTitleIsAddMoney(String shareTitleIsAddMoney) {
        this.shareTitleIsAddMoney = shareTitleIsAddMoney;
    }

    public String getNewGoodsName() {
        return NewGoodsName;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so this bare
     * assignment reaches the field. If the parameter were renamed to exactly match the field, it
     * would shadow the field and the field would stay unchanged.
     */
    public void setNewGoodsName(String newGoodsName) {
        NewGoodsName = newGoodsName;
    }
}
