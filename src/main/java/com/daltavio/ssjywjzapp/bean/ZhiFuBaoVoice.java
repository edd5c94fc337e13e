/*
 * Read-only holder of a status and a nested pay parameter object. The three strings are kept
 * exactly as received, with no setters, so only reflective reading fills them.
 */
package com.daltavio.ssjywjzapp.bean;

/**
 * Answer of GetLyVoiceZhifubaoPayParam: the signed Alipay order for an audio lesson.
 */
public class ZhiFuBaoVoice {

    private int status;
    private PayParamBean payParam;

    public int getStatus() {
        return status;
    }

    public PayParamBean getPayParam() {
        return payParam;
    }

    /** The order text, its signature and the signature type. */
    public static class PayParamBean {

        private String signData;
        private String sign;
        /**
         * Unlike the other two fields, this one is underscored, matching its key.
         */
        private String sign_type;

        public String getSignData() {
            return signData;
        }

        public String getSign() {
            return sign;
        }

        public String getSign_type() {
            return sign_type;
        }
    }
}
