/*
 * Turns a JSON payload, given either as a JSONObject or as a JSON string, into a typed list with
 * Gson and pushes it into an adapter. The two shorter overloads both end in the six-argument one:
 * the first defaults the array key to "pageEntity", and the second uses no parent key. The full
 * version optionally dismisses a dialog, optionally steps into a parent object, reads the named
 * array and hands the result to the adapter. It returns null for null input, for an unparsable
 * string or for a missing key.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.toast.request;

import android.app.Dialog;

import com.google.gson.Gson;
import com.daltavio.ssjywjzapp.emall.shoppingcart.toast.adapter.BaseListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将已经返回到客户端的json对象解析为json类
 */
public class JsonListParser {
    /**
     * 将json解析为java中的对应类，便于在项目中使用
     *
     * @param dataObj json数据源
     * @param type    要依赖的json实体类
     * @param adapter 适配器
     * @param dialog  解析前关闭的对话框
     * @return
     */
    public static <T> List<T> parseList(Object dataObj, Type type, BaseListAdapter<T> adapter, Dialog dialog) {
        // For example {"pageEntity":[{...},{...}]} yields a two-element list.
        return parseList(dataObj, type, "pageEntity", adapter, dialog);
    }

    /**
     * 解析json根对象下的数组属性
     *
     * @param dataObj     json数据源
     * @param propertykey json中数组属性名字
     * @param type        要依赖的json实体类
     * @param adapter     适配器
     * @param dialog      解析前关闭的对话框
     * @return
     */
    public static <T> List<T> parseList(Object dataObj, Type type, String propertykey, BaseListAdapter<T> adapter, Dialog dialog) {
        // With parentKey null, the array is read directly from the root object.
        return parseList(dataObj, type, null, propertykey, adapter, dialog);
    }

    /**
     * 将json解析为java中的对应类，便于在项目中使用
     *
     * @param dataObj     json数据源
     * @param type        要依赖的json实体类
     * @param parentKey   解析json中的key值定位到那个层级
     * @param propertykey json中要解析的key
     * @param adapter     适配器
     * @param dialog      解析前关闭的对话框
     * @return
     */
    public static <T> List<T> parseList(Object dataObj, Type type, String parentKey, String propertykey, BaseListAdapter<T> adapter, Dialog dialog) {
        List<T> list = null;
        JSONObject json = null;
        // Input of any type other than JSONObject or String leaves json null, which later yields a
        // null list.
        if (dataObj != null) {
            if (dataObj instanceof JSONObject) {
                json = (JSONObject) dataObj;
            } else if (dataObj instanceof String) {
                try {
                    json = new JSONObject(dataObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            return list;
        }
        try {
            if (dialog != null) {
                // Dismissed before parsing, so the dialog closes even when parsing then fails.
                dialog.dismiss();
            }
            if (parentKey != null && !parentKey.equals("") && json != null && !json.equals("")) {
                // With parentKey "data", {"data":{"pageEntity":[...]}} narrows to the inner
                // object; a missing key throws, skips the adapter update and returns null.
                json = json.getJSONObject(parentKey);
            }
            List<T> tasks;
            if (json == null || json.equals("")) {
                tasks = null;
            } else {
                // The array is turned back into text so Gson can map it to the caller's type; a
                // missing or non-array key throws JSONException.
                String Moldtasks = String.valueOf(json.getJSONArray(propertykey));
                Gson gson = new Gson();
                tasks = "null".equals(Moldtasks) ? null : (List<T>) gson.fromJson(Moldtasks, type);
                // A null result from Gson becomes an empty list, so the adapter receives a
                // non-null list whenever the array was read.
                if (tasks == null) {
                    tasks = new ArrayList<>();
                }
            }
            list = tasks;
            if (adapter != null) {
                // The adapter is updated only on the non-throwing path, and may receive null when
                // json was null.
                adapter.setItems(list).notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


}
