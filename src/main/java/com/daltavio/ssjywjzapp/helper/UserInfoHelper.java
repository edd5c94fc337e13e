/*
 * Fills chat user objects with nickname, avatar and user type fetched from a remote service, and
 * keeps them in a static cache shared by all callers. fillUsers is the batch path: it sends all
 * usernames in one comma-joined request through fetchUserJsonMap and merges the returned JSON into
 * each user. fillUserList and loadUsers wrap it for lists and for bare names. getUser is the
 * single-user path and reads userCache before asking the service.
 */
package com.daltavio.ssjywjzapp.helper;

import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.domain.EaseUser;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoHelper {

    /**
     * Keyed by username. fillUsers and getUser add entries and nothing here removes them. Only
     * getUser reads the cache, so fillUsers always queries the service.
     */
    public static Map<String, EaseUser> userCache = new HashMap<String, EaseUser>();//别人的缓存数据
    /**
     * Replaced by each fetchUserJsonMap call that gets past the status check, so it holds only the
     * latest batch.
     */
    private static Map<String, JSONObject> jsonCache = null;//从服务器中获取的json数据缓存
    //填充缓存中的数据
    public static Map<String, EaseUser> fillUsers(Map<String, EaseUser> users) {
        // Null or empty input is returned unchanged, and no request is made.
        if (users == null || users.size() == 0)
            return users;
        Map<String, EaseUser> backUsers = new HashMap<String, EaseUser>();
        //取出用户的姓名封装成",***,***,***"这样的形式
        String nicks = "";
        for (Map.Entry<String, EaseUser> entry : users.entrySet()) {
            EaseUser user = entry.getValue();
            nicks += "," + user.getUsername();
        }
        if (!nicks.equals("")) {
            // Example: users a and b build ",a,b", and substring(1) drops the leading comma to
            // send "a,b". The order follows the map's iteration order.
            nicks = nicks.substring(1);
            Map<String, JSONObject> jsonMap = null;
            try {
                //从服务器中获取对方用户的信息数组
                jsonMap = fetchUserJsonMap(nicks);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // When the fetch fails, the original map is returned and nothing is cached.
            if (jsonMap == null)//获取失败，直接返回关系数据
                return users;
            else {
                //对最初的好友关系实体的数据进行赋值

                for (Map.Entry<String, EaseUser> entry : users.entrySet()) {
                    EaseUser user = entry.getValue();
                    try {
                        if(jsonMap.containsKey(user.getUsername())){
                            JSONObject obj = jsonMap.get(user.getUsername());
                            user.setNick(obj.getString("UserName"));
                            // An empty Pic leaves the avatar null. Otherwise the path is prefixed
                            // with Dict.ServiceUrl.
                            if(obj.getString("Pic")==null||obj.getString("Pic").equals("")){
                                user.setAvatar(null);
                            }else{
                                user.setAvatar(Dict.ServiceUrl+obj.getString("Pic"));
                            }
                            user.setUserType(obj.getInt("UserType"));
                        }else{
                            // Users the service did not return are marked with type -1, but they
                            // are still kept and cached.
                            user.setUserType(-1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An exception partway through one user leaves it partly filled, but it is
                    // still added.
                    backUsers.put(user.getUsername(), user);
                }
            }
        }
        userCache.putAll(backUsers);
        return backUsers;
    }

    //此处只做LIST<EaseUser>类型转换
   public static List<EaseUser> fillUserList(List<EaseUser> users) {
        // Duplicate usernames in the list collapse to one entry, and the result follows HashMap
        // order, not the input order.
        return new ArrayList<>(fillUsers(toUserMap(users)).values());
   }

    //加载数据
    public static List<EaseUser> loadUsers(List<String> userNames){
        List<EaseUser> easeUsers=null;
        // Null or empty names give null, not an empty list.
        if(userNames==null||userNames.size()==0)
            return easeUsers;
        easeUsers=new ArrayList<>();
        for(String userName:userNames){
            easeUsers.add(new EaseUser(userName));
        }
        easeUsers=fillUserList(easeUsers);
        return easeUsers;
    }

    //将List<EaseUser>类型转化为Map<String,EaseUser>类型
    public static Map<String, EaseUser> toUserMap(List<EaseUser> users){
        Map<String,EaseUser> userMap=new HashMap<>();
        for (EaseUser user:users){
            // A later user with the same username replaces an earlier one.
            userMap.put(user.getUsername(),user);
        }
        return userMap;
    }

    /*根据环信UserName从服务器中获取用户信息*/
    public static EaseUser getUser(String hxUserName) {
        EaseUser easeUser = null;
        //在前期缓存到别人的数据就直接从缓存中获取
        if (userCache.containsKey(hxUserName)) {
            easeUser = userCache.get(hxUserName);
        } else {
            WXAppService wxAppService = new WXAppService();
            ServiceStatus serviceStatus = wxAppService.GetUserInfoByHXusername(hxUserName);
            easeUser = new EaseUser(hxUserName);
            //如果调用成功就给EaseUser赋值
            if(serviceStatus.getStatus()>0){
                try {
                    JSONObject obj=new JSONObject(serviceStatus.getMsg());
                    String pic=obj.getString("Pic");
                    if(pic==null||pic.equals("")){
                        easeUser.setAvatar(null);
                    }else{
                        easeUser.setAvatar(Dict.ServiceUrl+pic);
                    }
                    easeUser.setNick(obj.getString("UserName"));
                    easeUser.setUserType(obj.getInt("UserType"));
                    userCache.put(easeUser.getUsername(),easeUser);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return easeUser;
    }

    /*根据环信UsernameS从服务器中获取用户信息Map*/
    public static Map<String, JSONObject> fetchUserJsonMap(String hxUsernames) throws JSONException {
        WXAppService wxAppService = new WXAppService();
        ServiceStatus serviceStatus = wxAppService.GetUsersListByHXUsernames(hxUsernames);
        // A negative status gives null. Zero still goes on to read the array.
        if(serviceStatus.getStatus()<0)
            return null;
        JSONArray jsonArray = serviceStatus.getMsgJsonArray();
        Map<String, JSONObject> json_map=new HashMap<String,JSONObject>();
        for(Integer k=0;k<jsonArray.length();k++){
            JSONObject obj = (JSONObject) jsonArray.get(k);
            // Entries are keyed by their HXUsername field, which fillUsers matches against each
            // user's username. A later duplicate replaces an earlier one.
            json_map.put(obj.getString("HXUsername"),obj);
        }
        jsonCache=json_map;
        return jsonCache;
    }



}
