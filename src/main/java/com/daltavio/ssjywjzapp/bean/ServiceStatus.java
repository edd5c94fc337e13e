/*
 * Wraps a status code and a message string. On first request it parses the message into a JSON
 * array or object and caches the result for later calls.
 */
package com.daltavio.ssjywjzapp.bean;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceStatus {
    private Integer status;
    private String msg;
    private JSONArray msgJsonArray;
    private JSONObject msgJsonObject;

    public ServiceStatus(Integer status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public Integer getStatus(){
        return status;
    }
    public void setStatus(Integer status){
        this.status = status;
    }
    public String getMsg(){
        return msg;
    }
    public void setMsg(String msg){
        this.msg = msg;
    }
    public JSONArray getMsgJsonArray(){
        // An empty or null msg yields null without parsing. A failed parse prints the trace,
        // leaves the cache null and is retried on the next call.
        if (msgJsonArray == null && msg != null && !msg.equals("")) {
            try {
                msgJsonArray = new JSONArray(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return msgJsonArray;
    }
    /**
     * A value set here is returned as is, even if it does not match msg.
     */
    public void setMsgJsonArray(JSONArray msg){
        msgJsonArray = msg;
    }
    public JSONObject getMsgJsonObject(){
        if (msgJsonObject == null && msg != null && !msg.equals("")) {
            try {
                msgJsonObject = new JSONObject(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return msgJsonObject;
    }
    public void setMsgJsonObject(JSONObject msg){
        msgJsonObject = msg;
    }

}
