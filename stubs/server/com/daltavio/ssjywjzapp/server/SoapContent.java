package com.daltavio.ssjywjzapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * SOAP operations of the older screens' content: articles, audio, children, events, cash-back, score shop,
 * uploaded files.
 * The content is seeded from data/soap_content.json. The users are Store.users: a user's id is its
 * uuid, its account its phone, its chat name hx_username ("hx" + phone until set); its score is
 * can_use_score and its children are its "students". Operations answer the JSON the screens parse;
 * those the app reads as a status answer the array [status, msg], status 0 being a refusal.
 */
class SoapContent {
    /** The root of the region dictionary and of the grades (GetDictListByParentId). */
    private static final String REGION_ROOT = "5855b19e1bb845db86863df95ef51854";
    private static final String GRADE_ROOT = "d5ce3606bc864e7a924a745f23d9540d";

    private final Store store;
    private final JsonObject seed = Store.seed("soap_content.json").getAsJsonObject();
    private final List<JsonObject> audio = list(seed.getAsJsonArray("audio"));
    private final List<JsonObject> events = list(seed.getAsJsonArray("events"));
    private final List<JsonObject> cash = list(seed.getAsJsonArray("cash"));
    private final List<JsonObject> cashAccounts = list(seed.getAsJsonArray("cashAccounts"));
    private final List<JsonObject> goods = list(seed.getAsJsonArray("goods"));
    /** Event sign-ups (SignUpId, UserId, LyGoodsId, ChildName, Mobile, RecommendCode, Area, CreateTime). */
    private final List<JsonObject> signUps = new ArrayList<>();
    /** Score awards already given: "user|type|source". */
    private final Set<String> awards = new HashSet<>();
    /** Audio orders: user id -> (goods id -> order with IsPayed and PaymentTime). */
    private final Map<String, Map<String, JsonObject>> voiceOrders = new HashMap<>();
    /** Cart details (ShoppingCartDetailId, ShoppingCartId, UserId, GoodsId, GoodsNumber, CreateTime). */
    private final List<JsonObject> cartDetails = new ArrayList<>();
    /** Score-shop orders (OrdersId, UserId, OrdersType, CreateTime, OldOrderDetail ...). */
    private final List<JsonObject> orders = new ArrayList<>();
    private SoapApi api;

    SoapContent(Store store) {
        this.store = store;
    }

    void register(SoapApi api) {
        this.api = api;
        // Home and columns
        api.on("GetAdPageList", p -> {
            JsonArray ads = new JsonArray();
            for (JsonObject ad : list(seed.getAsJsonArray("ads"))) {
                if (text(ad, "AdType").equals(p.get("adType"))) {
                    ads.add(ad);
                }
            }
            return page(ads, p).toString();
        });
        api.on("GetIndexTopList", p -> listed(seed.getAsJsonArray("topArticles")));
        api.on("GetQuestionLabels", p -> listed(seed.getAsJsonObject("questionLabels").getAsJsonArray(p.get("parentId"))));
        api.on("GetWebFocusList", p -> listed(column(p).getAsJsonArray("focus")));
        api.on("GetWebPageList", p -> listed(page(column(p).getAsJsonArray("pages"), p)));
        // Articles
        api.on("GetInformationDeliveryList", p -> {
            JsonArray found = new JsonArray();
            for (JsonObject article : list(seed.getAsJsonArray("articles"))) {
                if (text(article, "InfoType").equals(p.get("infoType"))
                        && (text(article, "GradeId").isEmpty() || text(article, "GradeId").equals(p.get("grade")))) {
                    found.add(article);
                }
            }
            return found.toString();
        });
        api.on("GetInformationDelivery", p -> {
            for (JsonObject article : list(seed.getAsJsonArray("articles"))) {
                if (text(article, "Id").equals(p.get("id"))) {
                    return article.toString();
                }
            }
            return "";
        });
        api.on("ShareIntegral", this::shareIntegral);
        // Audio
        api.on("GetLyGoodsCategoryPicList", p -> listed(seed.getAsJsonArray("audioPics")));
        api.on("GetLyGoodsList", p -> {
            JsonArray found = new JsonArray();
            for (JsonObject voice : audio) {
                if (text(voice, "MainCategoryId").equals(p.get("mainCategoryId"))
                        && (empty(p.get("goodsCategoryId")) || text(voice, "GoodsCategoryId").equals(p.get("goodsCategoryId")))) {
                    found.add(voiceBean(voice));
                }
            }
            return listed(page(found, p));
        });
        api.on("GetLyGoods", this::voiceDetail);
        api.on("GetLyVoiceScorePayParam", this::voiceScorePay);
        api.on("GetLyVoiceWeiXinPayParam", p -> voicePayParam(p, false));
        api.on("GetLyVoiceZhifubaoPayParam", p -> voicePayParam(p, true));
        api.on("GetLyVoiceOldOrdersForGoodsList", this::listenedVoices);
        // Children
        api.on("GetStudentListByHXUsername", p -> students(userByHx(p.get("hxUsername"))));
        api.on("GetStudentListByUserAccount", p -> students(store.users.get(p.get("userAccount"))));
        api.on("AddStudent", this::addStudent);
        api.on("UpdateStudent", this::updateStudent);
        api.on("DeleteStudent", this::deleteStudent);
        api.on("UploadFile", p -> {
            byte[] file = Base64.getMimeDecoder().decode(p.getOrDefault("fileBytes", ""));
            if (file.length == 0) {
                return status(0, "文件为空");
            }
            String path = "/upload/avatar/" + UUID.randomUUID().toString().replace("-", "") + ".png";
            store.files.put(path, file);
            return status(1, path);
        });
        // Events and cash-back
        api.on("GetActivityList", p -> {
            JsonArray found = new JsonArray();
            for (JsonObject event : events) {
                if (text(event, "MainCategoryId").equals(p.get("goodsCategoryId"))) {
                    found.add(event);
                }
            }
            return listed(page(found, p));
        });
        api.on("GetActivity", p -> {
            JsonObject event = byField(events, "Id", p.get("id"));
            if (event == null) {
                return failure("活动不存在");
            }
            JsonObject answer = object("status", 1);
            answer.add("list", eventInfo(event));
            return answer.toString();
        });
        api.on("GetActivityCheckIn", this::activityCheckIn);
        api.on("SignUpInfoAdd", this::signUpInfoAdd);
        api.on("GetLyActivityZhifubaoPayParam", p -> eventPayParam(p, true));
        api.on("GetLyActivityWeiXinPayParam", p -> eventPayParam(p, false));
        api.on("IsBindCashAccountByUserId", p -> object("status", cashAccount(p.get("userId")) == null ? 0 : 1).toString());
        api.on("CashAccountAdd", this::cashAccountAdd);
        api.on("AlipayAuthV1Str", p -> {
            JsonObject answer = object("status", 1);
            answer.addProperty("authInfoStr", "apiname=com.alipay.account.auth&app_name=mc&biz_type=openservice"
                    + "&product_id=APP_FAST_LOGIN&scope=kuaijie&auth_type=AUTHACCOUNT&target_id="
                    + UUID.randomUUID().toString().replace("-", ""));
            return answer.toString();
        });
        api.on("GetLyActivityUserCashList", this::cashList);
        api.on("GetLyActivityUserCashModel", this::cashModel);
        api.on("TransferToUser", this::transferToUser);
        api.on("ShareCashOk", this::shareCashOk);
        // Score shop
        api.on("GetGoodsBignews", p -> {
            JsonArray found = new JsonArray();
            for (JsonObject g : goods) {
                if (!text(g, "BignewsPic").isEmpty()) {
                    JsonObject pic = object("Id", text(g, "Id"));
                    pic.addProperty("BignewsPic", text(g, "BignewsPic"));
                    found.add(pic);
                }
            }
            return listed(found);
        });
        api.on("GetGoodsList", p -> {
            JsonArray found = new JsonArray();
            for (JsonObject g : goods) {
                found.add(goodsInfo(g));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 1);
            answer.addProperty("total", found.size());
            answer.add("list", page(found, p));
            return answer.toString();
        });
        api.on("GetGoodsPics", p -> {
            JsonArray pics = new JsonArray();
            JsonObject g = goods(p.get("goodsId"));
            for (JsonElement pic : g == null ? new JsonArray() : g.getAsJsonArray("Pics")) {
                pics.add(object("PicPath", pic.getAsString()));
            }
            return listed(pics);
        });
        api.on("GetGoods", p -> {
            JsonObject g = goods(p.get("id"));
            if (g == null) {
                return status(0, "商品不存在");
            }
            JsonObject info = g.deepCopy();
            info.add("GoodsPic", info.remove("Pics"));
            JsonArray answer = new JsonArray();
            answer.add(1);
            answer.add(info);
            return answer.toString();
        });
        api.on("AddGoodsToShoppingCart", this::addToCart);
        api.on("GetShoppingCartList", this::cartList);
        api.on("DelShoppingCartDetail", p -> {
            for (Iterator<JsonObject> it = cartDetails.iterator(); it.hasNext(); ) {
                if (text(it.next(), "ShoppingCartDetailId").equals(p.get("id"))) {
                    it.remove();
                    return object("status", 1).toString();
                }
            }
            return failure("购物车中没有此商品");
        });
        api.on("AddOrders", this::addOrders);
        api.on("UpdateOrdersByPay", this::updateOrdersByPay);
        api.on("GetZhifubaoPayParam", p -> orderPayParam(p.get("ordersId"), true));
        api.on("GetWeiXinPayParam", p -> orderPayParam(p.get("ordersId"), false));
        api.on("GetOldOrdersList", p -> {
            JsonArray found = new JsonArray();
            for (JsonObject order : orders) {
                if (text(order, "UserId").equals(p.get("userId"))
                        && ("9999".equals(p.get("orderType")) || text(order, "OrdersType").equals(p.get("orderType")))) {
                    found.add(order);
                }
            }
            return listed(found);
        });
        api.on("DelOrders", p -> {
            JsonObject order = order(p.get("ordersId"));
            if (order == null) {
                return failure("订单不存在");
            } else if (order.get("OrdersType").getAsInt() == 6 || order.get("OrdersType").getAsInt() == 7) {
                return failure("支付成功的订单不能删除");
            }
            orders.remove(order);
            return object("status", 1).toString();
        });
    }

    /** Awards score once per user, kind and source: 1 for a like ("01"), 2 for a share. */
    private String shareIntegral(Map<String, String> p) {
        JsonObject user = store.users.get(p.get("userAccount"));
        if (user == null) {
            return status(0, "请先登录");
        }
        String type = empty(p.get("integerType")) ? "01" : p.get("integerType");
        String source = empty(p.get("sourceId")) ? p.get("sourceUrl") : p.get("sourceId");
        boolean like = "01".equals(type);
        if (!awards.add(text(user, "uuid") + "|" + type + "|" + source)) {
            return status(2, like ? "您已经点过赞了" : "您已经分享过了");
        }
        int points = like ? 1 : 2;
        addScore(user, points);
        return status(1, (like ? "点赞成功，获得" : "分享成功，获得") + points + "学分");
    }

    private JsonObject voiceBean(JsonObject voice) {
        JsonObject bean = voice.deepCopy();
        bean.remove("PayPrice");
        bean.remove("Score");
        return bean;
    }

    private String voiceDetail(Map<String, String> p) {
        JsonObject voice = byField(audio, "Id", p.get("id"));
        if (voice == null) {
            return failure("语音不存在");
        }
        JsonObject detail = voiceBean(voice);
        JsonObject order = voiceOrder(p.get("userId"), text(voice, "Id"));
        detail.addProperty("IsPayed", order != null && order.get("IsPayed").getAsInt() == 1 ? 1 : 0);
        JsonArray pics = seed.getAsJsonArray("audioPics");
        detail.add("RandomLyGoodsCategoryPic", pics.get(Math.abs(text(voice, "Id").hashCode()) % pics.size()));
        detail.add("LyGoodsCategoryPicList", pics);
        detail.add("LyExperts", byField(list(seed.getAsJsonArray("experts")), "Id", text(voice, "ExpertId")));
        JsonArray payouts = new JsonArray();
        JsonObject byScore = object("GoodsId", text(voice, "Id"));
        byScore.addProperty("PayType", 1);
        byScore.addProperty("Score", voice.get("Score").getAsInt());
        byScore.addProperty("PayPrice", 0);
        JsonObject byMoney = object("GoodsId", text(voice, "Id"));
        byMoney.addProperty("PayType", 2);
        byMoney.addProperty("Score", 0);
        byMoney.addProperty("PayPrice", voice.get("PayPrice").getAsDouble());
        payouts.add(byScore);
        payouts.add(byMoney);
        detail.add("PayoutTypeList", payouts);
        JsonArray others = new JsonArray();
        for (JsonObject other : audio) {
            if (other != voice && others.size() < 3) {
                others.add(voiceBean(other));
            }
        }
        detail.add("RandomThreeLyGoods", others);
        JsonObject answer = object("status", 1);
        answer.add("list", detail);
        return answer.toString();
    }

    /** Buys a voice with score: the user's score must cover its price; it is lowered by it. */
    private String voiceScorePay(Map<String, String> p) {
        JsonObject voice = byField(audio, "Id", p.get("goodsId"));
        JsonObject user = userById(p.get("userId"));
        if (voice == null || user == null) {
            return failure(user == null ? "请先登录" : "语音不存在");
        }
        JsonObject order = voiceOrder(p.get("userId"), p.get("goodsId"));
        if (order != null && order.get("IsPayed").getAsInt() == 1) {
            return failure("您已购买过此语音");
        }
        int price = voice.get("Score").getAsInt();
        if (score(user) < price) {
            return failure("您的学分不够");
        }
        addScore(user, -price);
        order = newVoiceOrder(user, voice, "score", String.valueOf(price));
        order.addProperty("IsPayed", 1);
        order.addProperty("PaymentTime", now());
        JsonObject answer = object("status", 1);
        answer.addProperty("msg", "支付成功");
        return answer.toString();
    }

    /** Opens an unpaid order for a voice and answers the payment parameters of Alipay or WeChat. */
    private String voicePayParam(Map<String, String> p, boolean alipay) {
        JsonObject voice = byField(audio, "Id", p.get("goodsId"));
        JsonObject user = userById(p.get("userId"));
        if (voice == null || user == null) {
            return failure(user == null ? "请先登录" : "语音不存在");
        }
        double price = voice.get("PayPrice").getAsDouble();
        if (!String.valueOf(price).equals(p.get("payPrice"))) {
            return failure("支付金额不正确");
        }
        JsonObject order = newVoiceOrder(user, voice, alipay ? "zhifubao" : "weixin", String.valueOf(price));
        JsonObject answer = object("status", 1);
        answer.add("payParam", payParam(text(order, "OrderId"), String.valueOf(price), alipay));
        return answer.toString();
    }

    private JsonObject newVoiceOrder(JsonObject user, JsonObject voice, String method, String price) {
        JsonObject order = object("OrderId", "vo-" + UUID.randomUUID().toString().substring(0, 8));
        order.addProperty("IsPayed", 0);
        order.addProperty("PayType", method);
        order.addProperty("PayPrice", price);
        voiceOrders.computeIfAbsent(text(user, "uuid"), k -> new HashMap<>()).put(text(voice, "Id"), order);
        return order;
    }

    private JsonObject voiceOrder(String userId, String goodsId) {
        Map<String, JsonObject> own = voiceOrders.get(userId);
        return own == null ? null : own.get(goodsId);
    }

    /** The voices a user has paid for, newest first. */
    private String listenedVoices(Map<String, String> p) {
        JsonArray found = new JsonArray();
        Map<String, JsonObject> own = voiceOrders.getOrDefault(p.get("userId"), new HashMap<>());
        for (JsonObject voice : audio) {
            JsonObject order = own.get(text(voice, "Id"));
            if (order != null && order.get("IsPayed").getAsInt() == 1
                    && text(voice, "MainCategoryId").equals(p.get("mainCategoryId"))) {
                JsonObject bean = voiceBean(voice);
                bean.addProperty("PaymentTime", text(order, "PaymentTime"));
                bean.addProperty("rn", found.size() + 1);
                found.add(bean);
            }
        }
        return listed(page(found, p));
    }

    /** The children of a user, with the names of their regions and grades; [] for no user. */
    private String students(JsonObject user) {
        JsonArray found = new JsonArray();
        for (JsonElement s : user == null || !user.has("students") ? new JsonArray() : user.getAsJsonArray("students")) {
            JsonObject student = s.getAsJsonObject().deepCopy();
            student.addProperty("Areax2Name", dictName(REGION_ROOT, text(student, "Areax2")));
            student.addProperty("Areax1Name", dictName(text(student, "Areax2"), text(student, "Areax1")));
            student.addProperty("AreaxName", dictName(text(student, "Areax1"), text(student, "Areax")));
            found.add(student);
        }
        return found.toString();
    }

    private String addStudent(Map<String, String> p) {
        JsonObject user = store.users.get(p.get("userAccount"));
        JsonObject data = Store.GSON.fromJson(p.get("jsonData"), JsonObject.class);
        if (user == null) {
            return status(0, "请先登录");
        } else if (text(data, "StudentName").isEmpty() || text(data, "Grade").isEmpty() || text(data, "Areax").isEmpty()) {
            return status(0, "请填写完整的孩子信息");
        }
        if (!user.has("students")) {
            user.add("students", new JsonArray());
        }
        JsonObject student = object("Id", "stu-" + UUID.randomUUID().toString().substring(0, 8));
        student.addProperty("FamilyID", text(user, "uuid"));
        fill(student, data);
        user.getAsJsonArray("students").add(student);
        return status(1, "添加成功");
    }

    private String updateStudent(Map<String, String> p) {
        JsonObject data = Store.GSON.fromJson(p.get("jsonData"), JsonObject.class);
        JsonObject student = student(text(data, "Id"));
        if (student == null) {
            return status(0, "孩子信息不存在");
        } else if (text(data, "StudentName").isEmpty()) {
            return status(0, "请填写孩子姓名");
        }
        fill(student, data);
        return status(1, "修改成功");
    }

    private String deleteStudent(Map<String, String> p) {
        for (JsonObject user : store.users.values()) {
            JsonArray students = user.has("students") ? user.getAsJsonArray("students") : new JsonArray();
            for (int i = 0; i < students.size(); i++) {
                if (text(students.get(i), "Id").equals(p.get("id"))) {
                    students.remove(i);
                    return status(1, "删除成功");
                }
            }
        }
        return status(0, "孩子信息不存在");
    }

    /** Takes the form's name, sex, grade and county; the city and province are the county's parents. */
    private void fill(JsonObject student, JsonObject data) {
        student.addProperty("StudentName", text(data, "StudentName"));
        student.addProperty("Sex", text(data, "Sex"));
        student.addProperty("Grade", text(data, "Grade"));
        student.addProperty("GradeId", text(data, "Grade"));
        student.addProperty("GradeName", dictName(GRADE_ROOT, text(data, "Grade")));
        student.addProperty("Areax", text(data, "Areax"));
        for (JsonElement province : dict(REGION_ROOT)) {
            for (JsonElement city : dict(text(province, "Id"))) {
                for (JsonElement county : dict(text(city, "Id"))) {
                    if (!text(county, "Id").isEmpty() && text(county, "Id").equals(text(data, "Areax"))) {
                        student.addProperty("Areax1", text(city, "Id"));
                        student.addProperty("Areax2", text(province, "Id"));
                    }
                }
            }
        }
        student.addProperty("SchoolId", text(data, "SchoolId"));
        student.addProperty("SchoolName", dictName("GetSchoolListByAreaxId", "areaxId", text(data, "Areax"), text(data, "SchoolId")));
        student.addProperty("ClassID", text(data, "ClassID"));
        student.addProperty("ClassName", dictName("GetClassListBySchoolId", "schoolId", text(data, "SchoolId") + "|" + text(data, "Grade"),
                text(data, "ClassID")));
        for (String key : new String[] {"Areax1", "Areax2"}) {
            if (!student.has(key)) {
                student.addProperty(key, "");
            }
        }
    }

    private JsonObject student(String id) {
        for (JsonObject user : store.users.values()) {
            for (JsonElement s : user.has("students") ? user.getAsJsonArray("students") : new JsonArray()) {
                if (text(s, "Id").equals(id)) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The entries under a parent of the shared dictionary (the accounts part answers it). */
    private JsonArray dict(String parentId) {
        return lookup("GetDictListByParentId", "parentId", parentId);
    }

    /**
     * Asks the accounts part for a pick list (dictionary, schools of a county, classes of a school
     * and grade given as "school|grade"); [] when it has none.
     */
    private JsonArray lookup(String operation, String key, String value) {
        Map<String, String> query = new HashMap<>();
        query.put("grant_type", "School_App_Android");
        query.put("token", api.invoke("QueryToken", query));
        query.put(key, value.split("\\|")[0]);
        query.put("gradeId", value.contains("|") ? value.split("\\|", -1)[1] : "");
        String answer = api.invoke(operation, query);
        JsonElement entries = answer == null || answer.isEmpty() ? null : Store.GSON.fromJson(answer, JsonElement.class);
        return entries != null && entries.isJsonArray() ? entries.getAsJsonArray() : new JsonArray();
    }

    private String dictName(String parentId, String id) {
        return dictName("GetDictListByParentId", "parentId", parentId, id);
    }

    private String dictName(String operation, String key, String parent, String id) {
        for (JsonElement entry : empty(id) || empty(parent) ? new JsonArray() : lookup(operation, key, parent)) {
            if (text(entry, "Id").equals(id)) {
                return text(entry, "Name");
            }
        }
        return "";
    }

    /** The enrolments of an event: its cash-backs and its sign-ups. */
    private int enrolled(JsonObject event) {
        int enrolled = 0;
        for (JsonObject entry : cash) {
            enrolled += text(entry, "LyGoodsId").equals(text(event, "Id")) ? 1 : 0;
        }
        for (JsonObject signUp : signUps) {
            enrolled += text(signUp, "LyGoodsId").equals(text(event, "Id")) ? 1 : 0;
        }
        return enrolled;
    }

    /** Places left and the fee of an event; the places are MaxNum less the enrolments. */
    private String activityCheckIn(Map<String, String> p) {
        JsonObject event = byField(events, "Id", p.get("goodsId"));
        if (event == null) {
            return failure("活动不存在");
        }
        JsonObject answer = object("status", 1);
        answer.addProperty("MaxNum", Math.max(0, event.get("MaxNum").getAsInt() - enrolled(event)));
        answer.addProperty("Price", text(event, "Price"));
        return answer.toString();
    }

    /** An event as its detail reads it, with its one payout type: the fee paid online. */
    private static JsonObject eventInfo(JsonObject event) {
        JsonObject info = event.deepCopy();
        JsonObject payout = object("GoodsId", text(event, "Id"));
        payout.addProperty("PayType", 1);
        payout.addProperty("PayPrice", Double.parseDouble(text(event, "Price")));
        JsonArray payouts = new JsonArray();
        payouts.add(payout);
        info.add("PayoutTypeList", payouts);
        return info;
    }

    /** Stores a sign-up of a signed-in user for an event open for enrolment, within its places; answers its id. */
    private String signUpInfoAdd(Map<String, String> p) {
        JsonObject data = Store.GSON.fromJson(p.get("jsonData"), JsonObject.class);
        JsonObject event = byField(events, "Id", text(data, "LyGoodsId"));
        if (userById(text(data, "UserId")) == null) {
            return failure("请先登录");
        } else if (event == null || event.get("IsEnroll").getAsInt() != 1) {
            return failure("此活动不支持在线报名");
        } else if (text(data, "ChildName").isEmpty() || !text(data, "Mobile").matches("1\\d{10}")) {
            return failure("请填写孩子姓名和正确的手机号");
        } else if (event.get("IsRequireRecommendCode").getAsInt() == 1 && text(data, "RecommendCode").isEmpty()) {
            return failure("请填写推荐码");
        }
        // A user's sign-up for the event is taken again with the new form, so a retried payment takes no
        // second place (the payment itself is reported to the payment service, not here).
        JsonObject signUp = null;
        for (JsonObject own : signUps) {
            if (text(own, "UserId").equals(text(data, "UserId")) && text(own, "LyGoodsId").equals(text(event, "Id"))) {
                signUp = own;
            }
        }
        if (signUp == null && enrolled(event) >= event.get("MaxNum").getAsInt()) {
            return failure("此活动已经报名结束");
        } else if (signUp == null) {
            signUp = object("SignUpId", "su-" + UUID.randomUUID().toString().substring(0, 8));
            signUps.add(signUp);
        }
        for (String key : data.keySet()) {
            signUp.add(key, data.get(key));
        }
        signUp.addProperty("CreateTime", now());
        JsonObject answer = object("status", 1);
        answer.addProperty("signUpId", text(signUp, "SignUpId"));
        return answer.toString();
    }

    /** The payment parameters of a user's own sign-up, for the event's fee. */
    private String eventPayParam(Map<String, String> p, boolean alipay) {
        JsonObject signUp = byField(signUps, "SignUpId", p.get("signUpId"));
        JsonObject event = byField(events, "Id", p.get("goodsId"));
        if (signUp == null || event == null || !text(signUp, "UserId").equals(p.get("userId"))
                || !text(signUp, "LyGoodsId").equals(p.get("goodsId"))) {
            return failure("报名信息不存在");
        } else if (!p.get("payType").equals("1") || Double.parseDouble(p.get("payPrice")) != Double.parseDouble(text(event, "Price"))) {
            return failure("支付金额不正确");
        }
        JsonObject answer = object("status", 1);
        answer.add("payParam", payParam(p.get("signUpId"), text(event, "Price"), alipay));
        return answer.toString();
    }

    private JsonObject cashAccount(String userId) {
        return byField(cashAccounts, "UserId", userId);
    }

    private String cashAccountAdd(Map<String, String> p) {
        JsonObject data = Store.GSON.fromJson(p.get("jsonData"), JsonObject.class);
        if (userById(text(data, "UserId")) == null) {
            return failure("请先登录");
        } else if (text(data, "Account").isEmpty() || text(data, "CashType").isEmpty()) {
            return failure("授权信息不完整");
        }
        JsonObject account = cashAccount(text(data, "UserId"));
        if (account == null) {
            account = object("UserId", text(data, "UserId"));
            cashAccounts.add(account);
        }
        for (String key : new String[] {"CashType", "Account", "UserName"}) {
            account.addProperty(key, text(data, key));
        }
        JsonObject answer = object("status", 1);
        answer.addProperty("msg", "绑定成功");
        return answer.toString();
    }

    private String cashList(Map<String, String> p) {
        JsonArray found = new JsonArray();
        for (JsonObject entry : cash) {
            if (text(entry, "UserId").equals(p.get("userId"))) {
                JsonObject bean = entry.deepCopy();
                bean.addProperty("GoodsName", text(byField(events, "Id", text(entry, "LyGoodsId")), "GoodsName"));
                bean.addProperty("rn", String.valueOf(found.size() + 1));
                found.add(bean);
            }
        }
        return listed(page(found, p));
    }

    /** The state of one cash-back: cashed today, the sum cashed, the user's score and the share texts. */
    private String cashModel(Map<String, String> p) {
        JsonObject entry = cashEntry(p);
        if (entry == null) {
            return failure("没有此返现");
        }
        JsonObject event = byField(events, "Id", text(entry, "LyGoodsId"));
        JsonObject answer = object("status", 1);
        answer.addProperty("userIsCash", today().equals(text(entry, "LastCashDay")) ? "1" : "0");
        answer.addProperty("userSumCash", text(entry, "SumCash"));
        answer.addProperty("userScore", String.valueOf(score(userById(p.get("userId")))));
        answer.addProperty("showPageUrl", text(event, "ShowPageUrl"));
        answer.addProperty("titlePic", text(event, "TitlePic"));
        answer.addProperty("shareTitle", "我在网校参加了" + text(event, "GoodsName") + "，已返现");
        answer.addProperty("sharePic", text(event, "TitlePic"));
        answer.addProperty("shareUrl", text(event, "ShowPageUrl"));
        answer.addProperty("isShareNew", "0");
        answer.addProperty("shareTitleIsAddMoney", "1");
        answer.addProperty("NewGoodsName", text(event, "GoodsName"));
        return answer.toString();
    }

    /**
     * Pays one instalment of a cash-back to the user's bound account: once a day, the amount is the
     * instalment, the sum stays within the total, and it costs the entry's score.
     */
    private String transferToUser(Map<String, String> p) {
        JsonObject entry = cashEntry(p);
        JsonObject user = userById(p.get("userId"));
        if (entry == null || user == null) {
            return failure("没有此返现");
        } else if (cashAccount(p.get("userId")) == null) {
            return failure("您还没有绑定提现账号");
        } else if (today().equals(text(entry, "LastCashDay"))) {
            return failure("今天已经提现过了，明天再来");
        } else if (!text(entry, "OnceMoney").equals(p.get("cashPrice"))) {
            return failure("提现金额不正确");
        }
        double sum = Double.parseDouble(text(entry, "SumCash")) + Double.parseDouble(text(entry, "OnceMoney"));
        int price = Integer.parseInt(text(entry, "Score"));
        if (sum > Double.parseDouble(text(entry, "TotalMoney")) + 0.001) {
            return failure("该活动所有金额已返完");
        } else if (score(user) < price) {
            return failure("您的学分不够，请先赚学分再提现");
        }
        addScore(user, -price);
        entry.addProperty("SumCash", String.format(Locale.ROOT, "%.2f", sum));
        entry.addProperty("LastCashDay", today());
        JsonObject answer = object("status", 1);
        answer.addProperty("errMsg", "提现成功");
        return answer.toString();
    }

    /** Awards the share score of a cash-back once a day, after a cash-out that day. */
    private String shareCashOk(Map<String, String> p) {
        JsonObject entry = cashEntry(p);
        JsonObject user = userById(p.get("userId"));
        if (entry == null || user == null || !today().equals(text(entry, "LastCashDay"))) {
            return failure("请先提现再分享");
        } else if (!awards.add(text(user, "uuid") + "|cash|" + text(entry, "UserCashId") + "|" + today())) {
            return failure("今天已经分享过了");
        }
        addScore(user, Integer.parseInt(text(entry, "ShareScore")));
        JsonObject answer = object("status", 1);
        answer.addProperty("errMsg", "分享成功，获得" + text(entry, "ShareScore") + "学分");
        return answer.toString();
    }

    private JsonObject cashEntry(Map<String, String> p) {
        JsonObject entry = byField(cash, "UserCashId", p.get("userCashId"));
        return entry != null && text(entry, "UserId").equals(p.get("userId")) ? entry : null;
    }

    private JsonObject goods(String id) {
        return byField(goods, "Id", id);
    }

    /** A goods item as the list reads it (all strings), with the number sold today. */
    private JsonObject goodsInfo(JsonObject g) {
        JsonObject info = new JsonObject();
        for (String key : new String[] {"Id", "Name", "GoodsInfo", "GraphicDetails", "Score", "Price", "Stock",
                "LimitNumber", "DayLimitNumber", "CreateTime", "SellerInfo", "TitlePic", "ParcelSpace"}) {
            info.addProperty(key, text(g, key));
        }
        int sold = 0;
        for (JsonObject order : orders) {
            if (order.get("OrdersType").getAsInt() == 6 && text(order, "CreateTime").startsWith(today())) {
                for (JsonElement detail : order.getAsJsonArray("OldOrderDetail")) {
                    if (text(detail, "GoodsId").equals(text(g, "Id"))) {
                        sold += Integer.parseInt(text(detail, "GoodsNumber"));
                    }
                }
            }
        }
        info.addProperty("SumGoodsNumber", String.valueOf(sold));
        return info;
    }

    /** Puts a goods item in the user's cart (once); answers the cart's id. */
    private String addToCart(Map<String, String> p) {
        JsonObject user = userById(p.get("userId"));
        JsonObject g = goods(p.get("goodsId"));
        if (user == null || g == null) {
            return failure(user == null ? "请先登录" : "商品不存在");
        } else if (g.get("Stock").getAsInt() <= 0) {
            return failure("此商品已兑完");
        }
        String cartId = "cart-" + text(user, "uuid");
        boolean there = false;
        for (JsonObject detail : cartDetails) {
            there |= text(detail, "UserId").equals(text(user, "uuid")) && text(detail, "GoodsId").equals(text(g, "Id"));
        }
        if (!there) {
            JsonObject detail = object("ShoppingCartDetailId", "cd-" + UUID.randomUUID().toString().substring(0, 8));
            detail.addProperty("ShoppingCartId", cartId);
            detail.addProperty("UserId", text(user, "uuid"));
            detail.addProperty("GoodsId", text(g, "Id"));
            detail.addProperty("GoodsNumber", "1");
            detail.addProperty("CreateTime", now());
            cartDetails.add(detail);
        }
        JsonObject answer = object("status", 1);
        answer.addProperty("ShoppingCartId", cartId);
        return answer.toString();
    }

    private String cartList(Map<String, String> p) {
        JsonArray found = new JsonArray();
        for (JsonObject detail : cartDetails) {
            JsonObject g = goods(text(detail, "GoodsId"));
            if (text(detail, "UserId").equals(p.get("userId")) && g != null) {
                JsonObject item = goodsInfo(g);
                for (String key : new String[] {"ShoppingCartDetailId", "GoodsId", "UserId", "GoodsNumber", "CreateTime"}) {
                    item.addProperty(key, text(detail, key));
                }
                found.add(item);
            }
        }
        return listed(found);
    }

    /** Makes an unpaid order of the chosen cart items (goodsID, goodsNumber) and takes them out of the cart. */
    private String addOrders(Map<String, String> p) {
        JsonObject data = Store.GSON.fromJson(p.get("jsonData"), JsonObject.class);
        JsonObject user = userById(text(data, "userId"));
        JsonArray items = data.getAsJsonArray("OrdersItems");
        if (user == null || items == null || items.size() == 0) {
            return failure(user == null ? "请先登录" : "请选择商品");
        }
        JsonArray details = new JsonArray();
        for (JsonElement item : items) {
            JsonObject g = goods(text(item, "goodsID"));
            int number = Integer.parseInt(text(item, "goodsNumber"));
            if (g == null || g.get("Stock").getAsInt() < number) {
                return failure((g == null ? "商品" : text(g, "Name")) + "库存不足");
            } else if (number > g.get("LimitNumber").getAsInt()) {
                return failure("此商品每人仅可兑换" + text(g, "LimitNumber") + "份");
            }
            details.add(orderDetail(g, number));
        }
        JsonObject order = object("OrdersId", "od-" + UUID.randomUUID().toString().substring(0, 8));
        order.addProperty("UserId", text(user, "uuid"));
        order.addProperty("CreateTime", now());
        order.addProperty("OrdersType", 0);
        order.addProperty("CourierId", "");
        order.addProperty("CourierPrice", "0");
        order.addProperty("CourierNumber", "");
        order.add("OldOrderDetail", details);
        orders.add(0, order);
        for (JsonElement item : items) {
            cartDetails.removeIf(detail -> text(detail, "UserId").equals(text(user, "uuid"))
                    && text(detail, "GoodsId").equals(text(item, "goodsID")));
        }
        JsonObject answer = object("status", 1);
        answer.addProperty("ordersId", text(order, "OrdersId"));
        return answer.toString();
    }

    private JsonObject orderDetail(JsonObject g, int number) {
        JsonObject detail = object("OrderDetailId", "odd-" + UUID.randomUUID().toString().substring(0, 8));
        detail.addProperty("GoodsId", text(g, "Id"));
        detail.addProperty("Name", text(g, "Name"));
        detail.addProperty("GoodsInfo", text(g, "GoodsInfo"));
        detail.addProperty("Score", g.get("Score").getAsInt());
        detail.addProperty("GoodsNumber", String.valueOf(number));
        detail.addProperty("TitlePic", text(g, "TitlePic"));
        detail.addProperty("ParcelSpace", g.get("ParcelSpace").getAsInt());
        return detail;
    }

    /**
     * Fills in the consignee, address, postage and payment method of an unpaid order; the user's
     * score must cover the order's score (it is taken when the postage is paid).
     */
    private String updateOrdersByPay(Map<String, String> p) {
        JsonObject data = Store.GSON.fromJson(p.get("jsonData"), JsonObject.class);
        JsonObject order = order(text(data, "Id"));
        JsonObject user = userById(text(data, "UserId"));
        if (order == null || user == null || !text(order, "UserId").equals(text(user, "uuid"))) {
            return failure("订单不存在");
        } else if (order.get("OrdersType").getAsInt() != 0 && order.get("OrdersType").getAsInt() != 5) {
            return failure("订单已支付");
        } else if (text(data, "Consignee").isEmpty() || text(data, "DeliveryAddress").isEmpty() || text(data, "phone").isEmpty()) {
            return failure("请填写完整的收货信息");
        }
        int total = 0;
        for (JsonElement detail : order.getAsJsonArray("OldOrderDetail")) {
            total += detail.getAsJsonObject().get("Score").getAsInt() * Integer.parseInt(text(detail, "GoodsNumber"));
        }
        if (score(user) < total) {
            return failure("您的学分不足，本单需要" + total + "学分");
        }
        for (String key : new String[] {"Consignee", "DeliveryAddress", "phone", "PaymentMethodId", "CourierPrice"}) {
            order.addProperty(key, text(data, key));
        }
        JsonObject answer = object("status", 1);
        answer.addProperty("errMsg", "");
        return answer.toString();
    }

    /** The postage payment parameters ([1, params]) of an unpaid order that has its address. */
    private String orderPayParam(String ordersId, boolean alipay) {
        JsonObject order = order(ordersId);
        if (order == null || text(order, "DeliveryAddress").isEmpty() || order.get("OrdersType").getAsInt() == 6) {
            return status(0, "订单不存在");
        }
        JsonArray answer = new JsonArray();
        answer.add(1);
        answer.add(payParam(ordersId, text(order, "CourierPrice"), alipay));
        return answer.toString();
    }

    private JsonObject order(String id) {
        return byField(orders, "OrdersId", id);
    }

    /** The parameters a payment client is started with; the payment itself is the client's. */
    private static JsonObject payParam(String tradeNo, String amount, boolean alipay) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        JsonObject param = new JsonObject();
        // Both branches put the random nonce in "sign", where Alipay and WeChat Pay expect a
        // signature computed over the other parameters with the merchant's key. Their apps
        // therefore would not accept these parameters for a real payment.
        if (alipay) {
            param.addProperty("signData", "partner=\"2088000000000000\"\\u0026out_trade_no=\"" + tradeNo
                    + "\"\\u0026subject=\"家长学校\"\\u0026total_fee=\"" + amount + "\"");
            param.addProperty("sign", nonce);
            param.addProperty("sign_type", "RSA");
        } else {
            param.addProperty("appid", "YOUR_WECHAT_APP_ID");
            param.addProperty("partnerid", "1900000109");
            param.addProperty("prepayid", "wx" + tradeNo);
            param.addProperty("noncestr", nonce.substring(0, 16));
            param.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            param.addProperty("sign", nonce);
        }
        return param;
    }

    private JsonObject column(Map<String, String> p) {
        JsonObject column = seed.getAsJsonObject("columns").getAsJsonObject(p.get("columnId"));
        if (column == null) {
            column = new JsonObject();
            column.add("focus", new JsonArray());
            column.add("pages", new JsonArray());
        }
        return column;
    }

    private JsonObject userById(String id) {
        for (JsonObject user : store.users.values()) {
            if (text(user, "uuid").equals(id)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject userByHx(String hx) {
        for (JsonObject user : store.users.values()) {
            if ((user.has("hx_username") ? text(user, "hx_username") : "hx" + text(user, "phone")).equals(hx)) {
                return user;
            }
        }
        return null;
    }

    private static int score(JsonObject user) {
        return user == null || !user.has("can_use_score") ? 0 : user.get("can_use_score").getAsInt();
    }

    private static void addScore(JsonObject user, int points) {
        user.addProperty("can_use_score", score(user) + points);
    }

    /** One page (parameters page and pageSize, from 1) of a list; the whole list without them. */
    private static JsonArray page(JsonArray all, Map<String, String> p) {
        if (empty(p.get("page")) || empty(p.get("pageSize"))) {
            return all;
        }
        int size = Integer.parseInt(p.get("pageSize"));
        int from = (Integer.parseInt(p.get("page")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < all.size() && i < from + size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** {"status":1,"list":[...]}, as the list screens read it. */
    private static String listed(JsonArray list) {
        JsonObject answer = object("status", 1);
        answer.add("list", list == null ? new JsonArray() : list);
        return answer.toString();
    }

    private static String failure(String message) {
        JsonObject answer = object("status", 0);
        answer.addProperty("errMsg", message);
        return answer.toString();
    }

    private static String status(int status, String msg) {
        JsonArray answer = new JsonArray();
        answer.add(status);
        answer.add(msg);
        return answer.toString();
    }

    private static JsonObject object(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else {
            o.addProperty(key, String.valueOf(value));
        }
        return o;
    }

    private static JsonObject byField(List<JsonObject> items, String key, String value) {
        for (JsonObject item : items) {
            if (text(item, key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : array == null ? new JsonArray() : array) {
            items.add(e.getAsJsonObject());
        }
        return items;
    }

    private static String text(JsonElement object, String key) {
        JsonElement value = object == null ? null : object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
