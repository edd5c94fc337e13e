/*
 * Pairs the server status with the WeChat pay fields, found under payParam, for an audio lesson
 * purchase.
 */
package com.daltavio.ssjywjzapp.bean;

/**
 * Answer of GetLyVoiceWeiXinPayParam: the WeChat pay request for an audio lesson.
 */
public class WeiXinVoice {

    private int status;
    private WeChatPayOrderInfo payParam;

    public int getStatus() {
        return status;
    }

    public WeChatPayOrderInfo getPayParam() {
        return payParam;
    }
}
