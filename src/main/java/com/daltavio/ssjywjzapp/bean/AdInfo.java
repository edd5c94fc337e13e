/*
 * A mutable pair of strings for one banner page, set through its setters; nothing here checks
 * either value.
 */
package com.daltavio.ssjywjzapp.bean;

/**
 * One page of the home banner: the picture's address and the content (article id) it opens.
 */
public class AdInfo {

    private String url;
    /**
     * Kept as text even when it holds an article id.
     */
    private String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
