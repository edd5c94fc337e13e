/*
 * Converts between org.json values, maps and plain objects. Arrays of objects become lists of
 * maps, and JSON text becomes a string map. Objects are read or filled through reflection on their
 * own declared get and set methods, with the property name formed by dropping the prefix and
 * lowering the first letter. beanToJson and fillBeanFromJson chain these steps. Several methods
 * catch and print per-item errors, so a failure leaves gaps rather than stopping the whole
 * conversion.
 */
package com.daltavio.ssjywjzapp.helper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * 将JSONArray转化为ArrayList[Map<String,Object>]
     */
    public static ArrayList<Map<String, Object>> toMapList(JSONArray array) {
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        // A null array gives an empty list.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                Object object = null;
                Map<String, Object> map = new HashMap<>();
                try {
                    object = array.get(i);
                    // An element that is not a JSONObject throws ClassCastException here. It is
                    // caught and an empty map is still added, so list index i keeps matching array
                    // index i.
                    JSONObject jsonObject = (JSONObject) object;
                    Iterator<String> iterator = jsonObject.keys();//获取json对象的key集合
                    while (iterator.hasNext()) {//遍历key集合填充map对象
                        String key = iterator.next();
                        // Values keep their JSON types, such as nested JSONObject or JSONArray,
                        // numbers, booleans, or JSONObject.NULL.
                        Object value = jsonObject.get(key);
                        map.put(key, value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                list.add(map);
            }
        }
        return list;
    }

    /**
     * 将JSONArray转化为ArrayList[Map<String,String>]
     */
    public static ArrayList<Map<String, String>> toStringMapList(JSONArray array) {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        // Unlike toMapList, array must be non-null here, since length() is called on it directly.
        for (Integer i = 0; i < array.length(); i++) {
            Object object = null;
            Map<String, String> map = new HashMap<>();
            try {
                object = array.get(i);
                JSONObject jsonObject = (JSONObject) object;
                Iterator<String> iterator = jsonObject.keys();//获取json对象的key集合
                while (iterator.hasNext()) {//遍历key集合填充map对象
                    String key = iterator.next();
                    String value = jsonObject.getString(key);
                    // A value that comes back as null or as the text null is stored as an empty
                    // string.
                    if (value == null || value.equals("null"))
                        map.put(key,"");
                    else
                        map.put(key, value);
                }
            } catch (JSONException e) {
                // A JSONException partway through an object keeps the keys read so far, and that
                // partial map is still added.
                e.printStackTrace();
            }
            list.add(map);
        }
        return list;
    }




    /**
     * 对象转map
     *
     * @param obj 对象
     * @return map
     */
    @SuppressWarnings("rawtypes")
    public static Map beanToMap(Object obj) {
        Map map = new HashMap();
        //获取对象对应类中声明的所有方法
        Method[] fields = obj.getClass().getDeclaredMethods();
        for (Method method : fields) {
            try {
                if (method.getName().startsWith("get")) {
                    String field = method.getName();
                    // Example: getUserName becomes UserName, then userName, while getURL becomes
                    // uRL. A method named just get leaves an empty name, so charAt(0) throws and
                    // the catch skips it.
                    field = field.substring(field.indexOf("get") + 3);
                    field = field.toLowerCase().charAt(0) + field.substring(1);
                    // Only methods declared on the object's own class are seen, not inherited
                    // ones. A get method that needs arguments fails here and is skipped.
                    Object value = method.invoke(obj, (Object[]) null);
                    // Every value is stored as its toString text, with null stored as an empty
                    // string, so the map holds only strings.
                    map.put(field, value == null ? "" : value.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * 将json字符串转换为map
     */
    @SuppressWarnings("rawtypes")
    public static Map jsonToMap(String json) throws JSONException {
        //获取对象
        JSONObject tempJsonObject = new JSONObject(json);
        Map map = new HashMap();
        Iterator it = tempJsonObject.keys();
        //遍历对象中的key填充map
        while (it.hasNext()) {
            String key = (String) it.next();
            // Values are read with getString, so every map value is a String.
            String value = tempJsonObject.getString(key);
            map.put(key, value);
        }
        return map;
    }

    /**
     * 对象转Json对象
     */
    public static JSONObject beanToJson(Object obj) {
        //先转化为Map，再转换为json
        JSONObject tempJsonObject = new JSONObject(beanToMap(obj));
        // beanToMap yields strings only, so numbers and booleans from getters appear here as JSON
        // strings.
        return tempJsonObject;
    }

    /**
     * map 转bean
     *
     * @param obj   bean
     * @param bMap  map
     */
    @SuppressWarnings("rawtypes")
    public static Object fillBean(Object obj,Map bMap) {
          //获取对象对应类中声明的所有方法
        Method[] fields = obj.getClass().getDeclaredMethods();
        for (Method method : fields) {
            try {
                if (method.getName().startsWith("set")) {
                    String field = method.getName();
                    // setUserName maps to the key userName.
                    field = field.substring(field.indexOf("set") + 3);
                    field = field.toLowerCase().charAt(0) + field.substring(1);
                    // An absent key passes null, which sets an object-typed property to null and
                    // fails on a primitive one. Such failures, like a value of the wrong type, are
                    // swallowed without any log.
                    method.invoke(obj, bMap.get(field));
                }
          } catch (Exception e) {
          }
        }
        return obj;
    }

    /**
     * 用json字符串填充对象
     */
    @SuppressWarnings("rawtypes")
    public static void fillBeanFromJson ( Object o, String json)
            throws JSONException
     {
        JSONObject obj = new JSONObject(json);
        // Invalid JSON throws while parsing. Because jsonToMap produces only strings, only setters
        // taking a String receive data.
        fillBean(o,jsonToMap(obj.toString()));
    }

    /**
     * 将map转化为json
     */
    public static String mapToJson(Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = entry.getKey().toString();
            // toString is called on each key and value, so the map must hold no null keys or
            // values. Only JSONException is caught.
            String value = entry.getValue().toString();
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

}
