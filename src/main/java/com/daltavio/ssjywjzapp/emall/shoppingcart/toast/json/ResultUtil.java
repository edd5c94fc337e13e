package com.daltavio.ssjywjzapp.emall.shoppingcart.toast.json;

import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具: 判断接口是否请求成功、判断字符串是否为空
 * 
 */
public class ResultUtil {

    /**
     * 判断服务器请求是否成功
     *
     * @return true 成功 false 失败
     */
    public static boolean isSuccess(String result) {
        // Null or unparsable input, or a missing errCode, counts as errCode -1 and so as failure.
        JSONObject jsonObject = null;
        if (result != null) {
            try {
                jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            int errCode = jsonObject != null ? jsonObject.optInt("errCode", -1) : -1;
            return isSuccess(jsonObject, errCode);
        } else {
            return false;
        }
    }

    /**
     * 判断服务器请求是否成功
     *
     * @return true 成功 false 失败
     */
    public static boolean isSuccess(JSONObject jsonObject) {
        if (jsonObject != null) {
            int errCode = jsonObject.optInt("errCode", -1);
            return isSuccess(jsonObject, errCode);
        } else {
            return false;
        }
    }

    /**
     * 判断服务器请求是否成功
     *
     * @param jsonObject jsonObject
     * @param errCode    请求code
     * @return true 成功 false 失败
     */
    public static boolean isSuccess(JSONObject jsonObject, int errCode) {
        return isSuccess(jsonObject, errCode, true);
    }

    /**
     * 判断服务器请求是否成功
     *
     * @param jsonObject  jsonObject
     * @param errCode     错误码
     * @param showErrView 是否显示错误
     * @return true 成功 false 失败
     */
    public static boolean isSuccess(JSONObject jsonObject, int errCode, boolean showErrView) {
        // Success needs errCode 0 and a non-null object.
        if (errCode == 0 && jsonObject != null) {
            return true;
        } else {
            // Only errCode 98 shows a toast; every other nonzero code fails silently.
            if (String.valueOf(errCode).equals("98")) {
                if (!showErrView) {
                    return false;
                }
                // Falls back to a generic message when errInfo is missing or empty.
                String errorMsg = "";
                try {
                    errorMsg = jsonObject.getString("errInfo");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (errorMsg == null || "".equals(errorMsg)) {
                    errorMsg = "对不起，请求失败";
                }
                ToastUtil.getInstance().show(errorMsg);
            }
            return false;
        }
    }

    /**
     * 判断字符串是否为空
     *
     * @param str
     * @return true为空 false不为空
     */
    public static boolean isNullOrEmpty(String str) {
        // Whitespace-only strings count as empty.
        return str == null || "".equals(str.trim());
    }
}
