/*
 * Serves the shop and money endpoints of the local back end from in-memory JSON objects: register
 * binds each endpoint name to a handler, and the handlers read and change the seeded goods,
 * events, addresses and refund projects, plus the orders, logs, enrollments and shares they
 * create. Each payment endpoint goes through pay, which builds an unpaid order with newOrder and
 * hands it to appPay, aliPay or weChatPay. A wallet payment runs complete straight away. An Alipay
 * order waits until aliReturn names its trade number with a matching amount, and then runs
 * complete. complete marks the order paid and spends its score. It then lowers the stock for
 * goods, marks the enrollment paid for an event, or has LearningApi grant the purchase.
 */
package com.daltavio.ssjywjzapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;

/**
 * JSON API of the shop and money: goods, orders, payments, addresses, coupons, events, wallet, rebates
 * (the coupon screen lists the user's orders, user_order, as the orders screen does).
 * Goods, events, addresses and refund projects are seeded from data/shop.json; courses, lessons,
 * subscriptions and the VIP card are priced and given by LearningApi, which shows them. A wallet
 * payment (AppPay, AppPayVip) checks and lowers the user's balance and score and marks the order
 * paid; AliPay/WeChatPay create an unpaid order and the order info for the payment app; aliReturn
 * records the result it is given. Refusals of the money rules (balance or score short) answer
 * HTTP 200 with code 0 and the reason as msg, which the screens show.
 */
class ShopApi {
    private final LearningApi learning;
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, JsonObject> actions = new LinkedHashMap<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final Map<String, JsonObject> enrolls = new LinkedHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> moneyLog = new ArrayList<>();
    private final List<JsonObject> scoreLog = new ArrayList<>();
    private final List<JsonObject> refundProjects = new ArrayList<>();
    private final List<JsonObject> shares = new ArrayList<>();

    ShopApi(LearningApi learning) {
        this.learning = learning;
        JsonObject seed = Store.seed("shop.json").getAsJsonObject();
        for (JsonElement item : seed.getAsJsonArray("goods")) {
            goods.put(item.getAsJsonObject().get("uuid").getAsString(), item.getAsJsonObject());
        }
        for (JsonElement item : seed.getAsJsonArray("actions")) {
            actions.put(item.getAsJsonObject().get("uuid").getAsString(), item.getAsJsonObject());
        }
        addAll(addresses, seed.getAsJsonArray("addresses"));
        addAll(refundProjects, seed.getAsJsonArray("refund_projects"));
    }

    void register(JsonApi api) {
        api.on("getGoodsList", c -> JsonApi.ok("success", c.page(new ArrayList<>(goods.values()), 10)));
        api.on("getGoodsInfo", c -> JsonApi.ok("success", one(goods.get(c.param("uuid")))));
        api.on("getActionList", c -> JsonApi.ok("success", c.page(new ArrayList<>(actions.values()), 10)));
        api.on("getActionInfo", c -> JsonApi.ok("success", one(actions.get(c.param("uuid")))));
        api.on("enroll", this::enroll);

        api.on("delivery_address_list", c -> JsonApi.ok("success", c.page(mine(addresses, c.user()), 10)));
        api.on("delivery_address_checked", this::checkedAddress);
        api.on("delivery_address_add", c -> saveAddress(c, new JsonObject()));
        api.on("delivery_address_edit", c -> {
            JsonObject address = address(c.user(), c.param("uuid"));
            return address == null ? JsonApi.fail(404, "地址不存在") : saveAddress(c, address);
        });
        api.on("delivery_address_set_checked", c -> {
            JsonObject address = address(c.user(), c.param("uuid"));
            if (address == null) {
                return JsonApi.fail(404, "地址不存在");
            }
            check(c.user(), address);
            return JsonApi.ok("success", null);
        });
        api.on("delivery_address_destroy", this::destroyAddress);

        api.on("AppPay", c -> pay(c, false, this::appPay));
        api.on("AppPayVip", c -> pay(c, true, this::appPay));
        api.on("AliPay", c -> pay(c, false, this::aliPay));
        api.on("AliPayVip", c -> pay(c, true, this::aliPay));
        api.on("WeChatPay", c -> pay(c, false, this::weChatPay));
        api.on("WeChatPayVip", c -> pay(c, true, this::weChatPay));
        api.on("aliReturn", this::aliReturn);
        api.on("user_order", c -> JsonApi.ok("success", c.page(mine(orders, c.user()), 6)));

        api.on("wallet_money_log_list", c -> JsonApi.ok("success", c.page(mine(moneyLog, c.user()), 10)));
        api.on("user_score_log_list", c -> JsonApi.ok("success", c.page(mine(scoreLog, c.user()), 10)));
        api.on("userToAliCash", c -> cash(c, "is_binding_alipay", "提现到支付宝"));
        api.on("userToWechatCash", c -> cash(c, "is_binding_wechat", "提现到微信"));
        api.on("userAliAuth", this::aliAuth);
        api.on("bindingCashAccount", this::bindCashAccount);

        api.on("action_refund_project_list", c -> JsonApi.ok("success", c.page(refunds(c.user(), 4), 10)));
        api.on("goods_refund_project_list", c -> JsonApi.ok("success", c.page(refunds(c.user(), 3), 10)));
        api.on("refundShareByRefundProject", c -> refundShare(c.user(), c.param("refund_project_uuid")));
        api.on("refundShare", c -> {
            List<JsonObject> open = refunds(c.user(), -1);
            return open.isEmpty() ? JsonApi.fail(404, "没有可返现的项目")
                    : refundShare(c.user(), open.get(0).get("uuid").getAsString());
        });
    }

    // Events

    private Answer enroll(JsonApi.Call c) {
        JsonObject user = c.user();
        JsonObject action = actions.get(c.param("action_uuid"));
        if (action == null || action.get("is_enroll").getAsInt() != 1) {
            return JsonApi.fail(404, "活动不存在或未开放报名");
        }
        if (c.param("child_name").isEmpty() || c.param("relation_phone").isEmpty()) {
            return JsonApi.fail(400, "请填写报名信息");
        }
        JsonObject enroll = new JsonObject();
        enroll.addProperty("uuid", newId("en"));
        enroll.addProperty("user_uuid", uuid(user));
        enroll.addProperty("action_uuid", c.param("action_uuid"));
        for (String key : new String[] {"province_id", "city_id", "county_id", "area_name", "child_name",
                "relation_phone", "referral_code"}) {
            enroll.addProperty(key, c.param(key));
        }
        enroll.addProperty("paid", false);
        enroll.addProperty("created_at", LearningApi.now());
        enrolls.put(enroll.get("uuid").getAsString(), enroll);
        return JsonApi.ok("success", enroll.get("uuid").getAsString());
    }

    // Delivery addresses

    private Answer checkedAddress(JsonApi.Call c) {
        for (JsonObject address : mine(addresses, c.user())) {
            if ("1".equals(address.get("is_checked").getAsString())) {
                return JsonApi.ok("success", address);
            }
        }
        return JsonApi.ok("empty", null);
    }

    private Answer saveAddress(JsonApi.Call c, JsonObject address) {
        JsonObject user = c.user();
        for (String key : new String[] {"delivery_name", "delivery_phone", "area_name", "detail_address"}) {
            if (c.param(key).isEmpty()) {
                return JsonApi.fail(400, "请填写完整的收货信息");
            }
        }
        for (String key : new String[] {"delivery_name", "delivery_phone", "province_id", "city_id", "county_id",
                "area_name", "detail_address"}) {
            address.addProperty(key, c.param(key));
        }
        if (!address.has("uuid")) {
            address.addProperty("uuid", newId("ad"));
            address.addProperty("user_uuid", uuid(user));
            address.addProperty("is_checked", "0");
            addresses.add(address);
        }
        if ("1".equals(c.param("is_checked")) || mine(addresses, user).size() == 1) {
            check(user, address);
        }
        return JsonApi.ok("success", null);
    }

    private Answer destroyAddress(JsonApi.Call c) {
        JsonObject user = c.user();
        JsonObject address = address(user, c.param("uuid"));
        if (address == null) {
            return JsonApi.fail(404, "地址不存在");
        }
        addresses.remove(address);
        List<JsonObject> left = mine(addresses, user);
        if ("1".equals(address.get("is_checked").getAsString()) && !left.isEmpty()) {
            check(user, left.get(0));
        }
        return JsonApi.ok("删除成功", null);
    }

    private JsonObject address(JsonObject user, String uuid) {
        for (JsonObject address : mine(addresses, user)) {
            if (address.get("uuid").getAsString().equals(uuid)) {
                return address;
            }
        }
        return null;
    }

    /** Makes the address the user's one checked (default) address. */
    private void check(JsonObject user, JsonObject checked) {
        for (JsonObject address : mine(addresses, user)) {
            address.addProperty("is_checked", address == checked ? "1" : "0");
        }
    }

    // Orders and payments

    /**
     * A new unpaid order of the user for what the request names, or null with the refusal in
     * refusal[0]. Goods need one of the user's addresses; an event needs the user's unpaid
     * enrollment; learning (courses, lessons, subscriptions, the VIP card) is priced by LearningApi,
     * at the VIP price for a VIP.
     */
    private JsonObject newOrder(JsonApi.Call c, JsonObject user, boolean vipOnly, Answer[] refusal) {
        int shopType = c.intParam("shop_type_id", 0);
        String goodsUuid = c.param("goods_uuid");
        int quantity = Math.max(1, c.intParam("quantity", 1));
        JsonObject order = new JsonObject();
        BigDecimal amount;
        int score = 0;
        String subject;
        String[] offer = learning.offer(goodsUuid, c.intParam("buy_month", 0));
        if (vipOnly && !goodsUuid.equals(learning.vipCard())) {
            refusal[0] = JsonApi.fail(404, "VIP商品不存在");
            return null;
        }
        if (shopType == 3) {
            JsonObject g = goods.get(goodsUuid);
            JsonObject address = address(user, c.param("delivery_address_id"));
            if (g == null) {
                refusal[0] = JsonApi.fail(404, "商品不存在");
                return null;
            } else if (address == null) {
                refusal[0] = JsonApi.fail(400, "请先选择收货地址");
                return null;
            } else if (g.get("stock").getAsInt() < quantity) {
                refusal[0] = refuse("库存不足");
                return null;
            }
            subject = g.get("Name").getAsString();
            amount = new BigDecimal(g.get("wallet_price").getAsString()).multiply(BigDecimal.valueOf(quantity));
            score = g.get("score_price").getAsInt() * quantity;
            order.addProperty("delivery_address_id", address.get("uuid").getAsString());
            order.addProperty("address", address.get("delivery_name").getAsString() + " "
                    + address.get("delivery_phone").getAsString() + " " + address.get("area_name").getAsString()
                    + address.get("detail_address").getAsString());
        } else if (shopType == 4) {
            JsonObject action = actions.get(goodsUuid);
            JsonObject enroll = enrolls.get(c.param("enroll_uuid"));
            if (action == null || enroll == null || !enroll.get("user_uuid").getAsString().equals(uuid(user))
                    || !enroll.get("action_uuid").getAsString().equals(goodsUuid)) {
                refusal[0] = JsonApi.fail(400, "请先报名");
                return null;
            } else if (enroll.get("paid").getAsBoolean()) {
                refusal[0] = JsonApi.fail(400, "该报名已支付");
                return null;
            }
            subject = action.get("name").getAsString();
            amount = new BigDecimal(action.get("wallet_price").getAsString());
            order.addProperty("enroll_uuid", c.param("enroll_uuid"));
            order.addProperty("enroll_child_name", enroll.get("child_name").getAsString());
        } else if (offer != null) {
            subject = offer[0];
            amount = new BigDecimal(offer[LearningApi.isVip(user) ? 2 : 1]);
            order.addProperty("buy_month", c.intParam("buy_month", 0));
            order.addProperty("gift_goods_uuid", c.param("gift_goods_uuid"));
        } else {
            refusal[0] = JsonApi.fail(404, "商品不存在");
            return null;
        }
        if (score(user) < score) {
            refusal[0] = refuse("学分不足");
            return null;
        }
        order.addProperty("out_trade_no", newTradeNo());
        order.addProperty("user_uuid", uuid(user));
        order.addProperty("shop_type_id", shopType);
        order.addProperty("goods_uuid", goodsUuid);
        order.addProperty("subject", subject);
        order.addProperty("quantity", quantity);
        order.addProperty("total_amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("total_score", score);
        order.addProperty("referral_code", c.param("referral_code"));
        order.addProperty("pay_type", c.param("pay_type"));
        order.addProperty("paid", false);
        order.addProperty("note", "未支付");
        order.addProperty("time", LearningApi.now());
        orders.add(0, order);
        return order;
    }

    /** A new order of the user for what the request names, paid by the payment; or the refusal. */
    private Answer pay(JsonApi.Call c, boolean vipOnly, BiFunction<JsonObject, JsonObject, Answer> payment) {
        JsonObject user = c.user();
        Answer[] refusal = new Answer[1];
        JsonObject order = newOrder(c, user, vipOnly, refusal);
        return order == null ? refusal[0] : payment.apply(user, order);
    }

    private Answer appPay(JsonObject user, JsonObject order) {
        BigDecimal amount = new BigDecimal(order.get("total_amount").getAsString());
        if (money(user).compareTo(amount) < 0) {
            orders.remove(order);
            return refuse("余额不足");
        }
        user.addProperty("can_use_money", money(user).subtract(amount).toPlainString());
        logMoney(user, "购买：" + order.get("subject").getAsString(), false, amount);
        order.addProperty("pay_type", "AppPay");
        complete(user, order);
        return JsonApi.ok("success", "支付成功");
    }

    private Answer aliPay(JsonObject user, JsonObject order) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", order.get("out_trade_no").getAsString());
        biz.addProperty("total_amount", order.get("total_amount").getAsString());
        biz.addProperty("subject", order.get("subject").getAsString());
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        // The Alipay order string carries a fixed app_id and states sign_type RSA2, but the sign
        // appended below is sign's uppercase SHA-256 hex of this text. Alipay expects an RSA2
        // signature made with the merchant's private key and given in Base64, so Alipay's check of
        // this one cannot pass, and no real payment results from it.
        String unsigned = "app_id=2021000000000000&biz_content=" + encode(biz.toString())
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + encode(LearningApi.now())
                + "&version=1.0";
        JsonObject info = new JsonObject();
        info.addProperty("orderInfo", unsigned + "&sign=" + sign(unsigned));
        return JsonApi.ok("success", info);
    }

    private Answer weChatPay(JsonObject user, JsonObject order) {
        JsonObject info = new JsonObject();
        // appid and partnerid are fixed values, and prepayid is built here from the trade number,
        // whereas WeChat Pay issues the prepay id from its own order call. The sign is the same
        // keyless digest, here taken over the JSON text, not a signature made with the merchant's
        // key.
        info.addProperty("appid", "YOUR_WECHAT_APP_ID");
        info.addProperty("partnerid", "1900000109");
        info.addProperty("prepayid", "wx" + order.get("out_trade_no").getAsString());
        info.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        info.addProperty("sign", sign(info.toString()));
        return JsonApi.ok("success", info);
    }

    /** Records an Alipay result: the order it names is paid if the amount matches. */
    private Answer aliReturn(JsonApi.Call c) {
        JsonObject user = c.user();
        for (JsonObject order : mine(orders, user)) {
            if (!order.get("out_trade_no").getAsString().equals(c.param("out_trade_no"))) {
                continue;
            }
            if (order.get("paid").getAsBoolean()) {
                return JsonApi.ok("success", "订单已支付");
            }
            try {
                if (new BigDecimal(c.param("total_amount")).compareTo(new BigDecimal(order.get("total_amount").getAsString())) != 0) {
                    return JsonApi.fail(400, "支付金额不符");
                }
            } catch (NumberFormatException e) {
                return JsonApi.fail(400, "支付金额不符");
            }
            order.addProperty("pay_type", "AliPay");
            order.addProperty("trade_no", c.param("trade_no"));
            complete(user, order);
            return JsonApi.ok("success", "支付成功");
        }
        return JsonApi.fail(404, "订单不存在");
    }

    /** Marks the order paid and gives the user what was bought; spends and logs the score. */
    private void complete(JsonObject user, JsonObject order) {
        order.addProperty("paid", true);
        order.addProperty("note", order.has("address") ? "收货：" + order.get("address").getAsString() : "");
        int score = order.get("total_score").getAsInt();
        if (score > 0) {
            user.addProperty("can_use_score", score(user) - score);
            logScore(user, "兑换：" + order.get("subject").getAsString(), false, score);
        }
        String goodsUuid = order.get("goods_uuid").getAsString();
        int shopType = order.get("shop_type_id").getAsInt();
        if (shopType == 3) {
            JsonObject g = goods.get(goodsUuid);
            g.addProperty("stock", g.get("stock").getAsInt() - order.get("quantity").getAsInt());
        } else if (shopType == 4) {
            JsonObject enroll = enrolls.get(order.get("enroll_uuid").getAsString());
            enroll.addProperty("paid", true);
            JsonObject action = actions.get(goodsUuid);
            if (action.get("is_refund").getAsInt() == 1) {
                refundProjects.add(0, refundProject(user, action, enroll));
            }
        } else {
            learning.grant(user, goodsUuid, order.get("buy_month").getAsInt(),
                    order.get("gift_goods_uuid").getAsString());
        }
    }

    private JsonObject refundProject(JsonObject user, JsonObject action, JsonObject enroll) {
        String total = new BigDecimal(action.get("refund_number").getAsInt()).setScale(2).toPlainString();
        JsonObject project = new JsonObject();
        project.addProperty("uuid", newId("rp"));
        project.addProperty("user_uuid", uuid(user));
        project.addProperty("shop_type_id", 4);
        project.addProperty("goods_uuid", action.get("uuid").getAsString());
        project.addProperty("goods_name", action.get("name").getAsString());
        project.addProperty("enroll_uuid", enroll.get("uuid").getAsString());
        project.addProperty("child_name", enroll.get("child_name").getAsString());
        project.addProperty("refund_expend_score", action.get("refund_expend_score").getAsInt());
        project.addProperty("refund_total", total);
        project.addProperty("refund_excess", total);
        project.addProperty("end", action.get("end").getAsString());
        project.addProperty("share_title", "我在" + action.get("name").getAsString());
        project.addProperty("share_title_pic", action.get("share_pic").getAsString());
        project.addProperty("share_description", action.get("share_brief").getAsString());
        project.addProperty("share_url", "https://www.app.example/action/" + action.get("uuid").getAsString());
        project.addProperty("created_at", LearningApi.now());
        return project;
    }

    // Wallet

    private Answer cash(JsonApi.Call c, String binding, String name) {
        JsonObject user = c.user();
        if (!user.has(binding) || user.get(binding).getAsInt() != 1) {
            return refuse("请先绑定提现账号");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.param("amount")).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            return refuse("请输入提现金额");
        }
        if (amount.compareTo(BigDecimal.ONE) < 0) {
            return refuse("提现金额必须大于1元");
        } else if (money(user).compareTo(amount) < 0) {
            return refuse("余额不足");
        }
        user.addProperty("can_use_money", money(user).subtract(amount).toPlainString());
        logMoney(user, name, false, amount);
        // The cash-out screens read code 1 as accepted.
        return JsonApi.answer(1, "success", null);
    }

    private Answer aliAuth(JsonApi.Call c) {
        c.user();
        // The auth request has a fixed app_id and pid and a random target_id, and its sign is the
        // keyless digest from sign, so Alipay's own check of this request cannot pass.
        String unsigned = "apiname=com.alipay.account.auth&app_id=2021000000000000&app_name=mc&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=2088000000000000"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + newId("auth");
        JsonObject info = new JsonObject();
        info.addProperty("orderInfo", unsigned + "&sign=" + sign(unsigned));
        return JsonApi.ok("success", info);
    }

    private Answer bindCashAccount(JsonApi.Call c) {
        JsonObject user = c.user();
        String type = c.param("account_type");
        if (c.param("openid").isEmpty() || !(type.equalsIgnoreCase("AliPay") || type.equalsIgnoreCase("WeChat"))) {
            return JsonApi.fail(400, "账号信息不完整");
        }
        String key = type.equalsIgnoreCase("AliPay") ? "alipay" : "wechat";
        user.addProperty("is_binding_" + key, 1);
        user.addProperty(key + "_openid", c.param("openid"));
        return JsonApi.ok("success", null);
    }

    private void logMoney(JsonObject user, String name, boolean add, BigDecimal amount) {
        JsonObject entry = new JsonObject();
        entry.addProperty("uuid", newId("ml"));
        entry.addProperty("user_uuid", uuid(user));
        entry.addProperty("change_type_name", name);
        entry.addProperty("is_add", add ? 1 : 0);
        entry.addProperty("number", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        entry.addProperty("created_at", LearningApi.now());
        moneyLog.add(0, entry);
    }

    private void logScore(JsonObject user, String title, boolean add, int value) {
        JsonObject entry = new JsonObject();
        entry.addProperty("uuid", newId("sl"));
        entry.addProperty("user_uuid", uuid(user));
        entry.addProperty("title", title);
        entry.addProperty("score_event_name", add ? "获得学分" : "消费学分");
        entry.addProperty("is_add", add ? 1 : 0);
        entry.addProperty("score_value", value);
        entry.addProperty("is_wallet", 0);
        entry.addProperty("created_at", LearningApi.now());
        scoreLog.add(0, entry);
    }

    // Rebates

    /** The user's refund projects of one shop type, newest first; with -1, the open ones of any type. */
    private List<JsonObject> refunds(JsonObject user, int shopType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject project : mine(refundProjects, user)) {
            if (shopType < 0 ? !ended(project) : project.get("shop_type_id").getAsInt() == shopType) {
                list.add(project);
            }
        }
        return list;
    }

    /** Starts a share of one refund project: records it and answers what the share shows. */
    private Answer refundShare(JsonObject user, String projectUuid) {
        for (JsonObject project : mine(refundProjects, user)) {
            if (!project.get("uuid").getAsString().equals(projectUuid)) {
                continue;
            }
            if (ended(project)) {
                return refuse("该项目提现已截止");
            }
            JsonObject share = new JsonObject();
            share.addProperty("uuid", newId("sh"));
            share.addProperty("user_uuid", uuid(user));
            share.addProperty("refund_project_uuid", projectUuid);
            share.addProperty("created_at", LearningApi.now());
            shares.add(share);
            BigDecimal refunded = new BigDecimal(project.get("refund_total").getAsString())
                    .subtract(new BigDecimal(project.get("refund_excess").getAsString()));
            JsonObject action = actions.get(project.get("goods_uuid").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("uuid", share.get("uuid").getAsString());
            data.addProperty("title", project.get("share_title").getAsString());
            data.add("person_money_log", refunded.signum() > 0
                    ? new JsonPrimitive("，已返现" + refunded.toPlainString() + "元") : JsonNull.INSTANCE);
            data.addProperty("get_score", action == null ? 0 : action.get("share_score").getAsInt());
            data.addProperty("share_pic", project.get("share_title_pic").getAsString());
            data.addProperty("url", project.get("share_url").getAsString() + "?share=" + share.get("uuid").getAsString());
            return JsonApi.ok("success", data);
        }
        return JsonApi.fail(404, "返现项目不存在");
    }

    // Helpers

    /** A refusal the screens read from code 0 of an HTTP 200 answer. */
    private static Answer refuse(String msg) {
        return JsonApi.answer(0, msg, null);
    }

    private static void addAll(List<JsonObject> list, JsonArray items) {
        for (JsonElement item : items) {
            list.add(item.getAsJsonObject());
        }
    }

    private static List<JsonObject> one(JsonObject item) {
        List<JsonObject> list = new ArrayList<>();
        if (item != null) {
            list.add(item);
        }
        return list;
    }

    private static List<JsonObject> mine(List<JsonObject> list, JsonObject user) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : list) {
            if (item.get("user_uuid").getAsString().equals(uuid(user))) {
                result.add(item);
            }
        }
        return result;
    }

    private static String uuid(JsonObject user) {
        return user.get("uuid").getAsString();
    }

    private static BigDecimal money(JsonObject user) {
        return new BigDecimal(user.get("can_use_money").getAsString());
    }

    private static int score(JsonObject user) {
        return user.get("can_use_score").getAsInt();
    }

    private static boolean ended(JsonObject project) {
        return project.get("end").getAsString().compareTo(LearningApi.now()) < 0;
    }

    private static String newId(String prefix) {
        return prefix + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    private static String newTradeNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date())
                + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A digest standing in for the payment signature (the merchant keys can't be had). */
    private static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // Hashes with no key and writes the bytes as uppercase hex. The payment services check
            // RSA or keyed signatures instead, so only the format of the answers matches what they
            // send.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
