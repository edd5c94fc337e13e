/*
 * Wraps one remote web service for the app. Apart from queryToken, each request method packs its
 * arguments into a string map, adds the current access token under the key "token", and passes the
 * map with an operation name to a single WXService. The two user-list lookups pick one of two
 * operation names; every other method uses a fixed one. The constructor turns on StrictMode on
 * newer Android releases, makes sure the process-wide token in WXConfig.WXAppToken is present and
 * not expired, and copies it into the token field that all later requests read. Results come back
 * as the ServiceStatus from WXService.CallWebService or CallWebServiceHasStatus, chosen per
 * operation, and are returned unchanged.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Build;
import android.os.StrictMode;
import android.util.Base64;

import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.helper.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WXAppService {
    /**
     * Built once in the constructor and used by every request method; queryToken depends on it, so
     * it must exist before the token check runs.
     */
    private WXService wxService;
    /**
     * Snapshot of the shared token taken at construction; if WXConfig.WXAppToken is replaced
     * later, this instance keeps sending the old value's getMsg() until a new WXAppService is
     * built.
     */
    private ServiceStatus token;

    public WXAppService() {
        // Takes at most the first three characters of the release string and parses them as a
        // float. For example "4.4.2" becomes "4.4" → 4.4, "10" stays "10" → 10.0, and "2.3.7"
        // becomes "2.3", which is not greater than 2.3. A release string whose first three
        // characters do not parse makes Float.valueOf throw NumberFormatException out of the
        // constructor.
        String release = Build.VERSION.RELEASE;
        if (Float.valueOf(release.substring(0, Math.min(3, release.length())).trim()) > 2.3) {
            // The thread policy applies only to the thread running this constructor, and logs disk
            // reads, disk writes and network access made on it.
            StrictMode
                    .setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                            .detectDiskReads().detectDiskWrites().detectNetwork()
                            .penaltyLog().build());
            // The VM policy is process-wide: a leaked SQLite object is logged and then, through
            // penaltyDeath, ends the process.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
                    .build());
        }
        // Must come before the token check below, because queryToken sends its request through
        // wxService.
        wxService = new WXService("AppService");        // 创建服务对象，指定生成WebService对象服务提供者方式

        // WXConfig.WXAppToken is static, so a token fetched by one instance is reused by every
        // later one, and only the first construction or an expired token causes a new request.
        if (WXConfig.WXAppToken == null) {              //未从服务器获取令牌
            WXConfig.WXAppToken = queryToken();
        } else if (WXConfig.WXAppToken.getStatus() < 0) {   //过期，重新获取令牌
            WXConfig.WXAppToken = queryToken();


        }
        // From here on each request sends token.getMsg(); if the stored status were null, every
        // request method would throw NullPointerException at that call.
        token = WXConfig.WXAppToken;            //赋值到对象变量
    }

    /**
     * 得到服务器令牌
     *
     * @return
     */
    public ServiceStatus queryToken() {
        // LinkedHashMap keeps grant_type, client_id and client_secret in insertion order. There is
        // no "token" entry, since this call is what obtains the token.
        Map<String, String> paras = new LinkedHashMap<String, String>();    //用户给定令牌参数
        paras.put("grant_type", "School_App_Android");
        paras.put("client_id", "YOUR_CLIENT_ID");
        paras.put("client_secret", "YOUR_CLIENT_SECRET");

        // The result is only returned. Calling queryToken directly updates neither the token field
        // nor WXConfig.WXAppToken; only the constructor stores it.
        return wxService.CallWebService("QueryToken", paras);
    }

    /**
     * 登录认证
     *
     * @param username
     * @param password
     * @return
     */
    public ServiceStatus LoginValidate(String username, String password) {
        // Entries go in the order username, password, token; this request goes through
        // CallWebServiceHasStatus rather than CallWebService.
        Map<String, String> mapParameter = new LinkedHashMap<String, String>();    //动态生成LinkedHashMap
        mapParameter.put("username", username);
        mapParameter.put("password", password);
        mapParameter.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("LoginValidate", mapParameter);
    }

    /**
     * @param username
     * @param password
     * @param userType
     * @return
     */
    public ServiceStatus login(String username, String password, Integer userType) {
        Map<String, String> mapParameter = new LinkedHashMap<String, String>();    //动态生成LinkedHashMap
        mapParameter.put("username", username);
        mapParameter.put("password", password);
        // userType.toString() throws NullPointerException for a null argument; a value of 2 is
        // sent as "2".
        mapParameter.put("userType", userType.toString());
        mapParameter.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("Login", mapParameter);
    }

    /**
     * @param username
     * @return
     */
    public ServiceStatus GetUserInfo(String username) {
        // Same shape as LoginValidate, but without a password and sent through CallWebService.
        Map<String, String> mapParameter = new LinkedHashMap<String, String>();    //动态生成LinkedHashMap
        mapParameter.put("username", username);
        mapParameter.put("token", token.getMsg());

        return wxService.CallWebService("GetUserInfo", mapParameter);
    }

    /**
     * @param HXusername
     * @return
     */
    public ServiceStatus GetUserInfoByHXusername(String HXusername) {
        Map<String, String> mapParameter = new LinkedHashMap<String, String>();    //动态生成LinkedHashMap
        // The key here is lower-case "hxusername", while the student and consultant lookups below
        // use "hxUsername"; each key is sent exactly as written.
        mapParameter.put("hxusername", HXusername);
        mapParameter.put("token", token.getMsg());

        return wxService.CallWebService("GetUserInfoByHXusername", mapParameter);
    }

    public ServiceStatus RegFamilyMembers(Map<String, String> mapParameter) {
        // From here on plain HashMap is used, so the iteration order of the entries is
        // unspecified, unlike the LinkedHashMap requests above.
        Map<String, String> map = new HashMap<String, String>();
        // The caller's map is not sent as separate parameters: JsonUtil.mapToJson turns it into
        // one string carried under the single key "jsonData".
        map.put("jsonData", JsonUtil.mapToJson(mapParameter));
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("RegFamilyMembers", map);
    }

    /**
     * @param schoolId
     * @param consultantUserId
     * @return
     */
    public ServiceStatus getFamilyMembersList(String schoolId, String consultantUserId) {
        // The two identifiers and the token are the only parameters; the result comes through
        // CallWebServiceHasStatus.
        Map<String, String> map = new HashMap<String, String>();
        map.put("schoolId", schoolId);
        map.put("consultantUserId", consultantUserId);
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("GetFamilyMembersList", map);
    }

    /**
     * @param obj
     * @return
     */
    public ServiceStatus updateUsers(Map<String, String> obj) {
        Map<String, String> map = new HashMap<String, String>();
        // Like RegFamilyMembers, the whole caller map becomes one "jsonData" value.
        map.put("jsonData", JsonUtil.mapToJson(obj));
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("UpdateUsers", map);
    }

    /**
     * @param parentId
     * @return
     */
    public ServiceStatus GetDictListByParentId(String parentId) {
        // parentId is passed through as a string with no checking here.
        Map<String, String> map = new HashMap<String, String>();
        map.put("parentId", parentId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetDictListByParentId", map);
    }

    /**
     * @param areaxId
     * @return
     */
    public ServiceStatus GetSchoolListByAreaxId(String areaxId) {
        Map<String, String> map = new HashMap<String, String>();
        // Same pattern as GetDictListByParentId, keyed by "areaxId".
        map.put("areaxId", areaxId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetSchoolListByAreaxId", map);
    }

    /**
     * @param parentId
     * @return
     */
    public ServiceStatus GetClassListBySchoolId(String parentId, String gradeId) {
        Map<String, String> map = new HashMap<String, String>();
        // The argument named parentId is sent under the key "schoolId", not "parentId".
        map.put("schoolId", parentId);
        map.put("gradeId", gradeId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetClassListBySchoolId", map);
    }

    /**
     * @param parentId
     * @return
     */
    public ServiceStatus getClass(String parentId) {
        // Takes a String parameter, so this overloads Object.getClass() rather than overriding it.
        // The parentId argument is sent as "classId".
        Map<String, String> map = new HashMap<String, String>();
        map.put("classId", parentId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetClass", map);
    }

    /**
     * @param hxUsername
     * @return
     */
    public ServiceStatus getStudentListByHXUsername(String hxUsername) {
        Map<String, String> map = new HashMap<String, String>();
        // The lookup key is the single "hxUsername" value plus the token.
        map.put("hxUsername", hxUsername);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetStudentListByHXUsername", map);
    }

    /**
     * @param userAccount
     * @return
     */
    public ServiceStatus GetStudentListByUserAccount(String userAccount) {
        Map<String, String> map = new HashMap<String, String>();
        // Same shape as getStudentListByHXUsername, keyed by "userAccount" instead.
        map.put("userAccount", userAccount);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetStudentListByUserAccount", map);
    }

    /**
     * @param userAccount
     * @param mapParameter
     * @return
     */
    public ServiceStatus AddStudent(String userAccount, Map<String, String> mapParameter) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userAccount", userAccount);
        // userAccount travels as its own parameter, while the student fields in mapParameter are
        // packed into "jsonData".
        map.put("jsonData", JsonUtil.mapToJson(mapParameter));
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("AddStudent", map);
    }

    /**
     * @param mapParameter
     * @return
     */
    public ServiceStatus updateStudent(Map<String, String> mapParameter) {
        Map<String, String> map = new HashMap<String, String>();
        // All student fields, including whatever identifies the record, come from the caller's map
        // serialized into "jsonData".
        map.put("jsonData", JsonUtil.mapToJson(mapParameter));
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("UpdateStudent", map);
    }

    /**
     * @param id
     * @return
     */
    public ServiceStatus deleteStudent(String id) {
        Map<String, String> map = new HashMap<String, String>();
        // Only the id and token are sent; the result comes through CallWebServiceHasStatus.
        map.put("id", id);
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("DeleteStudent", map);
    }

    /**
     * @param id
     * @return
     */
    public ServiceStatus getStudent(String id) {
        Map<String, String> map = new HashMap<String, String>();
        // Same parameters as deleteStudent, sent to the "GetStudent" operation.
        map.put("id", id);
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("GetStudent", map);
    }

    /**
     * @param id
     * @return
     */
    public ServiceStatus getInformationDelivery(String id) {
        // This lower-case method and GetInformationDelivery further down send the same "id" and
        // "token" to the same operation name. This one goes through CallWebServiceHasStatus, the
        // other through CallWebService.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("GetInformationDelivery", map);
    }

    /**
     * @param userAccount
     * @param infoType
     * @param grade
     * @return
     */
    public ServiceStatus GetInformationDeliveryList(String userAccount, String infoType, String grade) {
        Map<String, String> map = new HashMap<String, String>();
        // userAccount is sent under the key "familyMembersUserAccount".
        map.put("familyMembersUserAccount", userAccount);
        map.put("infoType", infoType);
        map.put("grade", grade);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetInformationDeliveryList", map);
    }

    /**
     * @param userAccount
     * @param infoType
     * @param grade
     * @return
     */
    public ServiceStatus GetInformationDeliveryPageList(String userAccount, String infoType, String grade, Integer page, Integer pageSize) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("familyMembersUserAccount", userAccount);
        map.put("infoType", infoType);
        map.put("grade", grade);
        // Boxed Integer arguments are converted with toString(), so a null page or pageSize throws
        // NullPointerException; page 1 and pageSize 20 are sent as "1" and "20".
        map.put("page", page.toString());
        map.put("pageSize", pageSize.toString());
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetInformationDeliveryPageList", map);
    }

    /**
     * @param page
     * @param pageSize
     * @param adType
     * @return
     */
    public ServiceStatus GetAdPageList(String adType, Integer page, Integer pageSize) {
        Map<String, String> map = new HashMap<String, String>();
        // Same paging conversion as GetInformationDeliveryPageList, including the
        // NullPointerException on a null page or pageSize.
        map.put("page", page.toString());
        map.put("pageSize", pageSize.toString());
        map.put("adType", adType);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetAdPageList", map);
    }

    /**
     * @param id
     * @return
     */
    public ServiceStatus GetInformationDelivery(String id) {
        // Uses CallWebService, unlike getInformationDelivery above, which sends the same map
        // through CallWebServiceHasStatus.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetInformationDelivery", map);
    }

    /**
     * @param hxusernames
     * @return
     */
    public ServiceStatus GetUsersListByHXUsernames(String hxusernames) {
        Map<String, String> map = new HashMap<String, String>();
        // The names are sent as one string exactly as the caller built it; no splitting or joining
        // is done here.
        map.put("hxUsernames", hxusernames);
        map.put("token", token.getMsg());

        // The operation is chosen from the current user type held in Dict: the consultant type
        // asks for family-member records, every other type asks for user records. The parameter
        // map is the same in both cases.
        if (Dict.CureentUserType.equals(Dict.UserType.Consultant)) {      // 顾问
            return wxService.CallWebService("GetFamilyMembersListByHXUsernames", map);
        } else {
            return wxService.CallWebService("GetUsersListByHXUsernames", map);
        }
    }

    /**
     * @param hxusernames
     * @return
     */
    public ServiceStatus GetUsersListByHXUsernamesInBackground(String hxusernames) {
        Map<String, String> map = new HashMap<String, String>();
        // Builds the same map and picks the operation by the same rule as
        // GetUsersListByHXUsernames.
        map.put("hxUsernames", hxusernames);
        map.put("token", token.getMsg());

        if (Dict.CureentUserType.equals(Dict.UserType.Consultant)) {      // 顾问
            return wxService.CallWebService("GetFamilyMembersListByHXUsernames", map);
        } else {
            return wxService.CallWebService("GetUsersListByHXUsernames", map);
        }
    }

    /**
     * 发送短信验证码
     *
     * @param tel
     * @param codeType
     * @return
     */
    public ServiceStatus SendSMSValidateCode(String tel, Integer codeType) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("tel", tel);
        // codeType is a boxed Integer, so a null value throws NullPointerException at toString().
        map.put("codeType", codeType.toString());
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("SendSMSValidateCode", map);
    }

    /**
     * 验证短信验证码
     *
     * @param tel
     * @param validateCode
     * @param codeType
     * @return
     */
    public ServiceStatus ValidateSMSCode(String tel, String validateCode, Integer codeType) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("tel", tel);
        map.put("validateCode", validateCode);
        // Sends the phone number, the code the user entered and the code type as strings; the
        // check itself is left to the service.
        map.put("codeType", codeType.toString());
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("ValidateSMSCode", map);
    }

    public ServiceStatus ShareIntegral(String sourceId, String sourceUrl, String integerType, String userAccount) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("sourceId", sourceId);
        map.put("sourceUrl", sourceUrl);
        // The integral type is sent under the key "integerType", exactly as spelled here.
        map.put("integerType", integerType);
        map.put("userAccount", userAccount);
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("ShareIntegral", map);
    }

    /**
     * 获取用户获得的赞总数
     *
     * @return
     */
    public ServiceStatus getUserPraiseCount(String UserId) {
        Map<String, String> map = new HashMap<String, String>();
        // The UserId parameter is sent under the lower-case key "userId".
        map.put("userId", UserId);
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("GetUserPraiseCount", map);
    }

    /**
     * 用户点赞
     *
     * @return
     */
    public ServiceStatus userPraise(String FromUserId, String ToUserId) {
        Map<String, String> map = new HashMap<String, String>();
        // Both user ids are passed as given; nothing here checks whether they are equal.
        map.put("fromUserId", FromUserId);
        map.put("toUserId", ToUserId);
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("UserPraise", map);
    }

    /**
     * 获得匹配的用户
     *
     * @param patternStr
     * @return
     */
    public ServiceStatus getMatchUserList(String patternStr) {
        Map<String, String> map = new HashMap<String, String>();
        // patternStr is passed through unchanged, with no escaping or trimming on this side.
        map.put("patternStr", patternStr);
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("GetMatchUserList", map);
    }

    /**
     * 上传文件
     *
     * @param fileBytes
     * @return
     */
    public ServiceStatus uploadFile(byte[] fileBytes) {
        Map<String, String> map = new HashMap<String, String>();

        // The bytes are first copied into a ByteArrayOutputStream; toByteArray below then yields a
        // copy of the same content for encoding.
        ByteArrayOutputStream ous = new ByteArrayOutputStream();    // 创建输入输出流
        try {                                                       // 将byte写入byteArrayOutputStream
            // A null fileBytes array throws NullPointerException here, before any request is made.
            ous.write(fileBytes);
        } catch (IOException e) {
            // An IOException is only printed, and the method goes on to encode whatever the stream
            // holds.
            e.printStackTrace();
        }

        // Base64.DEFAULT pads the output and inserts line breaks, so three input bytes become four
        // Base64 characters followed by a newline. The result is ASCII, so decoding it with the
        // platform charset gives the same text.
        String s = new String(Base64.encode(ous.toByteArray(), Base64.DEFAULT));
        map.put("fileBytes", s);
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("UploadFile", map);
    }

    /**
     * @param classId
     * @return
     */
    public ServiceStatus getStudentListByClassID(String classId) {
        Map<String, String> map = new HashMap<String, String>();
        // Only classId and the token are sent; the result comes through CallWebServiceHasStatus.
        map.put("classId", classId);
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("GetStudentListByClassID", map);
    }

    /**
     * 获取顾问集合通过环信用户名
     *
     * @param hxusername
     * @return
     */
    public ServiceStatus getConsultantByHXUsername(String hxusername) {
        Map<String, String> map = new HashMap<String, String>();
        // Same "hxUsername" key as the student lookup, sent to the consultant operation.
        map.put("hxUsername", hxusername);
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("GetConsultantByHXUsername", map);
    }

    /**
     * 顾问获取学生列表
     *
     * @param consultantHXUsername
     * @return
     */
    public ServiceStatus GeFamilyMembersByHXUsername(String consultantHXUsername) {
        Map<String, String> map = new HashMap<String, String>();
        // The consultant's name is sent under the generic key "hxUsername".
        map.put("hxUsername", consultantHXUsername);
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("GeFamilyMembersByHXUsername", map);
    }

    /**
     * @param userId
     * @return
     */
    public ServiceStatus getUserJPushTag(String userId) {
        Map<String, String> map = new HashMap<String, String>();
        // Only userId and the token are sent.
        map.put("userId", userId);
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("GetUserJPushTag", map);
    }

    /**
     * @param hxusername
     * @return
     */
    public ServiceStatus getConsultantInfosByConsultantHXUsername(String hxusername) {
        Map<String, String> map = new HashMap<String, String>();
        // Same parameters as getConsultantByHXUsername, sent to a different operation.
        map.put("hxUsername", hxusername);
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("GetConsultantInfosByConsultantHXUsername", map);
    }

    /**
     * @param hxusername
     * @param mapParameter
     * @return
     */
    public ServiceStatus addConsultantInfo(String hxusername, Map<String, String> mapParameter) {
        Map<String, String> map = new HashMap<String, String>();
        // The consultant name goes under "consultantHXUsername", and the other fields are packed
        // into "jsonData" by JsonUtil.mapToJson.
        map.put("consultantHXUsername", hxusername);
        map.put("jsonData", JsonUtil.mapToJson(mapParameter));
        map.put("token", token.getMsg());

        return wxService.CallWebServiceHasStatus("AddConsultantInfo", map);
    }


    // 成长商城
    public ServiceStatus GetGoodsBignews() {
        // This request carries nothing but the token.
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetGoodsBignews", map);
    }

    public ServiceStatus GetGoodsList(String page, String pageSize) {
        Map<String, String> map = new HashMap<String, String>();
        // page and pageSize arrive already as strings and are sent unchanged, unlike the
        // Integer-based paging methods above.
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetGoodsList", map);
    }

    public ServiceStatus GetGoodsPics(String goodsId) {
        Map<String, String> map = new HashMap<String, String>();
        // goodsId is the only lookup parameter.
        map.put("goodsId", goodsId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetGoodsPics", map);
    }

    public ServiceStatus GetGoods(String id) {
        Map<String, String> map = new HashMap<String, String>();
        // The goods id is sent under the plain key "id".
        map.put("id", id);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetGoods", map);
    }

    public ServiceStatus AddGoodsToShoppingCart(String userId, String goodsId, String shoppingCartId) {
        Map<String, String> map = new HashMap<String, String>();
        // All three ids are passed as given; nothing here checks that the cart id matches the
        // user.
        map.put("userId", userId);
        map.put("goodsId", goodsId);
        map.put("shoppingCartId", shoppingCartId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("AddGoodsToShoppingCart", map);
    }

    public ServiceStatus DelShoppingCartDetail(String id) {
        Map<String, String> map = new HashMap<String, String>();
        // The cart-detail id is sent under the plain key "id".
        map.put("id", id);
        map.put("token", token.getMsg());

        return wxService.CallWebService("DelShoppingCartDetail", map);
    }

    public ServiceStatus GetShoppingCartList(String userId) {
        Map<String, String> map = new HashMap<String, String>();
        // The cart is looked up by userId alone.
        map.put("userId", userId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetShoppingCartList ", map);
    }

    public ServiceStatus UpdateShoppingCartDetail(String jsonData) {
        Map<String, String> map = new HashMap<String, String>();
        // Unlike RegFamilyMembers, jsonData here is a string the caller has already built, so it
        // is sent without conversion.
        map.put("jsonData", jsonData);
        map.put("token", token.getMsg());

        return wxService.CallWebService("UpdateShoppingCartDetail ", map);
    }

    public ServiceStatus AddOrders(String jsonData) {
        Map<String, String> map = new HashMap<String, String>();
        // The order content is a caller-built JSON string, sent as is.
        map.put("jsonData", jsonData);
        map.put("token", token.getMsg());

        return wxService.CallWebService("AddOrders ", map);
    }

    public ServiceStatus GetOldOrdersList(String userId, Integer orderType) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        // A null orderType throws NullPointerException at toString().
        map.put("orderType", orderType.toString());
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetOldOrdersList ", map);
    }

    public ServiceStatus DelOrders(String ordersId) {
        Map<String, String> map = new HashMap<String, String>();
        // Only the order id and token are sent.
        map.put("ordersId", ordersId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("DelOrders ", map);
    }

    public ServiceStatus UpdateOrdersByPay(String jsonData) {
        Map<String, String> map = new HashMap<String, String>();
        // The payment update is a caller-built JSON string, as in AddOrders.
        map.put("jsonData", jsonData);
        map.put("token", token.getMsg());

        return wxService.CallWebService("UpdateOrdersByPay ", map);
    }

    public ServiceStatus GetWeiXinPayParam(String userId, String ordersId, String payFee) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("ordersId", ordersId);
        // payFee is passed as the caller's string with no numeric formatting or rounding here.
        map.put("payFee", payFee);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetWeiXinPayParam ", map);
    }

    public ServiceStatus GetZhifubaoPayParam(String ordersId) {
        Map<String, String> map = new HashMap<String, String>();
        // Unlike GetWeiXinPayParam, only the order id is sent, with no user id or fee.
        map.put("ordersId", ordersId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetZhifubaoPayParam ", map);
    }

    /**
     * @param parentId
     * @return
     */
    public ServiceStatus GetQuestionLabels(String parentId) {
        Map<String, String> map = new HashMap<String, String>();
        // parentId is passed through as a string, as in GetDictListByParentId.
        map.put("parentId", parentId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetQuestionLabels ", map);
    }

    public ServiceStatus GetIndexTopList() {
        Map<String, String> map = new HashMap<String, String>();
        // This request carries nothing but the token.
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetIndexTopList ", map);
    }

    public ServiceStatus GetWebFocusList(String merchantsClassifyId) {
        Map<String, String> map = new HashMap<String, String>();
        // merchantsClassifyId is sent under the key "columnId".
        map.put("columnId", merchantsClassifyId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetWebFocusList ", map);
    }

    public ServiceStatus GetWebPageList(String merchantsClassifyId, int pageIndex, int pageSize) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("columnId", merchantsClassifyId);
        // Primitive int paging values go through String.valueOf, so they cannot be null; a
        // pageIndex of 0 is sent as "0".
        map.put("page", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetWebPageList ", map);
    }

    public ServiceStatus GetLyGoodsList(String goodsClassifyId, String merchantId, int pageIndex, int pageSize) {
        Map<String, String> map = new HashMap<String, String>();
        // goodsClassifyId is sent as "goodsCategoryId" and merchantId as "mainCategoryId".
        map.put("goodsCategoryId", goodsClassifyId);
        map.put("mainCategoryId", merchantId);
        map.put("page", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetLyGoodsList ", map);
    }

    public ServiceStatus GetLyGoods(String goodsId, String userId) {
        Map<String, String> map = new HashMap<String, String>();
        // goodsId is sent under the plain key "id", alongside the user id.
        map.put("id", goodsId);
        map.put("userId", userId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetLyGoods ", map);
    }

    public ServiceStatus GetLyGoodsCategoryPicList(String goodsId) {
        Map<String, String> map = new HashMap<String, String>();
        // The goodsId argument is sent as "goodsCategoryId".
        map.put("goodsCategoryId", goodsId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetLyGoodsCategoryPicList ", map);
    }

    public ServiceStatus GetLyVoiceScorePayParam(String goodsId, String userId) {
        Map<String, String> map = new HashMap<String, String>();
        // Only the goods id and user id are sent, with no price.
        map.put("goodsId", goodsId);
        map.put("userId", userId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetLyVoiceScorePayParam ", map);
    }

    public ServiceStatus GetLyVoiceOldOrdersForGoodsList(String userId, String goodsId, int pageIndex, int pageSize) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        // The goodsId argument is sent as "mainCategoryId", not "goodsId".
        map.put("mainCategoryId", goodsId);
        map.put("page", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetLyVoiceOldOrdersForGoodsList ", map);
    }

    public ServiceStatus GetLyVoiceWeiXinPayParam(String goodsId, String currentUserId, String payPrice) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("goodsId", goodsId);
        map.put("userId", currentUserId);
        // currentUserId goes under "userId"; payPrice is passed as the caller's string.
        map.put("payPrice", payPrice);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetLyVoiceWeiXinPayParam ", map);
    }

    public ServiceStatus GetLyVoiceZhifubaoPayParam(String goodsId, String currentUserId, String payPrice) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("goodsId", goodsId);
        map.put("userId", currentUserId);
        // Same keys and values as GetLyVoiceWeiXinPayParam, sent to the other payment operation.
        map.put("payPrice", payPrice);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetLyVoiceZhifubaoPayParam ", map);
    }

    public ServiceStatus GetActivityList(String merchantsId, int pageIndex, int pageSize) {
        Map<String, String> map = new HashMap<String, String>();
        // merchantsId is sent under the key "goodsCategoryId".
        map.put("goodsCategoryId", merchantsId);
        map.put("page", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetActivityList ", map);
    }

    public ServiceStatus GetActivity(String activityId, String currentUserId) {
        Map<String, String> map = new HashMap<String, String>();
        // activityId is sent under the plain key "id".
        map.put("id", activityId);
        map.put("userId", currentUserId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetActivity ", map);
    }

    public ServiceStatus GetActivityCheckIn(String currentUserId, String activityId, String signUpId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", currentUserId);
        // activityId is sent under "goodsId"; signUpId is passed as given.
        map.put("goodsId", activityId);
        map.put("signUpId", signUpId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetActivityCheckIn ", map);
    }

    public ServiceStatus SignUpInfoAdd(String jsonData) {
        Map<String, String> map = new HashMap<String, String>();
        // The sign-up details are a caller-built JSON string, sent unchanged.
        map.put("jsonData", jsonData);
        map.put("token", token.getMsg());

        return wxService.CallWebService("SignUpInfoAdd ", map);
    }

    public ServiceStatus GetLyActivityWeiXinPayParam(String activityId, String currentUserId, String payType, String payPrice, String signUpId) {
        Map<String, String> map = new HashMap<String, String>();
        // activityId travels as "goodsId"; payType, payPrice and signUpId are sent as the caller's
        // strings.
        map.put("goodsId", activityId);
        map.put("userId", currentUserId);
        map.put("payType", payType);
        map.put("payPrice", payPrice);
        map.put("signUpId", signUpId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetLyActivityWeiXinPayParam ", map);
    }

    public ServiceStatus GetLyActivityZhifubaoPayParam(String activityId, String currentUserId, String payType, String payPrice, String signUpId) {
        Map<String, String> map = new HashMap<String, String>();
        // Same five parameters and keys as GetLyActivityWeiXinPayParam.
        map.put("goodsId", activityId);
        map.put("userId", currentUserId);
        map.put("payType", payType);
        map.put("payPrice", payPrice);
        map.put("signUpId", signUpId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetLyActivityZhifubaoPayParam ", map);
    }

    public ServiceStatus GetIsEnrollByActivityLimit(String activityId, String province, String city, String county) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("goodsId", activityId);
        // The region keys start with capitals ("Province", "City", "County") and are sent exactly
        // so.
        map.put("Province", province);
        map.put("City", city);
        map.put("County", county);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetIsEnrollByActivityLimit ", map);
    }

    public ServiceStatus CashAccountAdd(String jsonData) {
        Map<String, String> map = new HashMap<String, String>();
        // The account details are a caller-built JSON string.
        map.put("jsonData", jsonData);
        map.put("token", token.getMsg());

        return wxService.CallWebService("CashAccountAdd ", map);
    }

    public ServiceStatus IsBindCashAccountByUserId(String currentUserId) {
        Map<String, String> map = new HashMap<String, String>();
        // currentUserId is sent as "userId".
        map.put("userId", currentUserId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("IsBindCashAccountByUserId ", map);
    }

    public ServiceStatus GetLyActivityUserCashList(String currentUserId, int pageIndex, int pageSize) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", currentUserId);
        // Paging values are primitive ints converted with String.valueOf.
        map.put("page", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetLyActivityUserCashList ", map);
    }

    public ServiceStatus GetLyActivityUserCashModel(String currentUserId, String id, String activityId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", currentUserId);
        // id is sent as "userCashId" and activityId as "goodsId".
        map.put("userCashId", id);
        map.put("goodsId", activityId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetLyActivityUserCashModel ", map);
    }

    public ServiceStatus TransferToUser(String currentUserId, String id, String activityId, String price) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", currentUserId);
        map.put("userCashId", id);
        map.put("goodsId", activityId);
        // price is sent as "cashPrice", unchanged from the caller's string.
        map.put("cashPrice", price);
        map.put("token", token.getMsg());

        return wxService.CallWebService("TransferToUser ", map);
    }

    public ServiceStatus ShareCashOk(String currentUserId, String activityId, String cashId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", currentUserId);
        // cashId is sent as "userCashId" and activityId as "goodsId", matching
        // GetLyActivityUserCashModel.
        map.put("userCashId", cashId);
        map.put("goodsId", activityId);
        map.put("token", token.getMsg());

        return wxService.CallWebService("ShareCashOk ", map);
    }

    public ServiceStatus AlipayAuthV1Str() {
        // This request carries nothing but the token.
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token.getMsg());

        return wxService.CallWebService("AlipayAuthV1Str", map);
    }

    public ServiceStatus GetAppConfig() {
        // Like AlipayAuthV1Str, only the token is sent, through CallWebService.
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token.getMsg());

        return wxService.CallWebService("GetAppConfig", map);
    }
}
