package com.daltavio.ssjywjzapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * JSON API of learning: ads, articles, comments, likes, lessons, courses, VIP, messages; and the
 * web pages the learning screens load. Seeded from ads, articles, courses, pretty, parenting, vip
 * and comments.json. Course subscriptions are written into the user's bought_course too, which is
 * where user_center reports them. ShopApi sells learning at the prices offer() gives and has
 * grant() record what was paid for.
 */
class LearningApi {
    private static final String HOST = "https://www.edu-app.example";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final JsonArray ads = Store.seed("ads.json").getAsJsonArray();
    private final JsonObject articleSeed = Store.seed("articles.json").getAsJsonObject();
    private final JsonObject courseSeed = Store.seed("courses.json").getAsJsonObject();
    private final JsonObject pretty = Store.seed("pretty.json").getAsJsonObject();
    private final JsonObject parenting = Store.seed("parenting.json").getAsJsonObject();
    private final JsonObject vip = Store.seed("vip.json").getAsJsonObject();
    private final JsonObject commentSeed = Store.seed("comments.json").getAsJsonObject();
    private final Map<String, JsonObject> articles = byUuid(articleSeed.getAsJsonArray("articles"));
    private final Map<String, JsonObject> courses = byUuid(courseSeed.getAsJsonArray("courses"));
    private final Map<String, JsonObject> lessons = byUuid(courseSeed.getAsJsonArray("lessons"));
    private final Map<String, JsonObject> prettyLessons = byUuid(pretty.getAsJsonArray("lessons"));
    private final Map<String, JsonObject> audios = byUuid(parenting.getAsJsonArray("lessons"));
    private final Map<String, JsonObject> videos = byUuid(commentSeed.getAsJsonArray("videos"));
    private final JsonArray comments = commentSeed.getAsJsonArray("comments");
    private final JsonArray likes = commentSeed.getAsJsonArray("likes");
    private final JsonArray shares = new JsonArray();
    private final JsonArray subscriptions = new JsonArray();

    LearningApi(Store store) {
        for (JsonElement sub : courseSeed.getAsJsonArray("subscriptions")) {
            JsonObject s = sub.getAsJsonObject();
            subscribeCourse(store.user(s.get("user_uuid").getAsString()), s.get("course_uuid").getAsString(),
                    s.get("begin").getAsString(), s.get("end").getAsString());
        }
    }

    void register(JsonApi api) {
        // Ads and the home page
        api.on("getAd", call -> {
            JsonArray found = new JsonArray();
            for (JsonElement ad : ads) {
                if (ad.getAsJsonObject().get("site_id").getAsInt() == call.intParam("site_id", 0)) {
                    found.add(ad);
                }
            }
            return JsonApi.ok("ok", found);
        });
        api.on("adClickNumber", call -> {
            JsonObject ad = find(ads, "uuid", call.param("uuid"));
            if (ad == null) {
                return JsonApi.fail(404, "no such ad");
            }
            ad.addProperty("click_number", ad.get("click_number").getAsInt() + 1);
            return JsonApi.ok("ok", ad.get("click_number").getAsString());
        });
        api.on("course_title_brief", call -> JsonApi.ok("ok", courseSeed.get("title_brief").getAsString()));

        // Articles
        api.on("getArticleInfo", call -> {
            JsonArray found = new JsonArray();
            JsonObject article = articles.get(call.param("uuid"));
            if (article != null) {
                article.addProperty("browse_number", article.get("browse_number").getAsInt() + 1);
                found.add(article);
            }
            return JsonApi.ok("ok", found);
        });
        api.on("getArticleList", call -> JsonApi.ok("ok", call.page(articlesOfType(0), 6)));
        api.on("getArticleListByType", call -> JsonApi.ok("ok", call.page(articlesOfType(call.intParam("type_id", 0)), 6)));
        api.on("getArticleListByTypeNew", call -> JsonApi.ok("ok", call.page(articlesOfType(call.intParam("type_id", 0)), 5)));
        api.on("getArticleListByFreeLimit", call -> {
            // Articles free for a limited time now come first, then the others, newest first.
            List<JsonObject> list = articlesOfType(1);
            List<JsonObject> sorted = new ArrayList<>();
            for (JsonObject a : list) {
                if (freeNow(a)) {
                    sorted.add(a);
                }
            }
            for (JsonObject a : list) {
                if (!freeNow(a)) {
                    sorted.add(a);
                }
            }
            return JsonApi.ok("ok", call.page(sorted, 10));
        });
        api.on("judge_article_limit", call -> {
            JsonObject user = call.user();
            JsonObject article = articles.get(call.param("article_uuid"));
            if (article == null) {
                return JsonApi.fail(404, "没有这篇文章");
            }
            boolean open = article.get("is_need_buy").getAsInt() == 0 || freeNow(article)
                    || (article.get("is_vip_need_buy").getAsInt() == 0 && isVip(user))
                    || find(articleSeed.getAsJsonArray("purchases"), "user_uuid", uuid(user), "article_uuid",
                    article.get("uuid").getAsString()) != null;
            JsonObject data = new JsonObject();
            data.addProperty("need_buy", open ? 0 : 1);
            data.addProperty("article_url", open ? HOST + "/article/charge/" + article.get("uuid").getAsString() : "");
            return JsonApi.ok("ok", data);
        });

        // Likes and shares
        api.on("user_choose_like_goods", call -> {
            JsonObject user = call.user();
            String goods = call.param("goods_uuid");
            if (goods.isEmpty()) {
                return JsonApi.fail(400, "缺少goods_uuid");
            }
            if (find(likes, "user_uuid", uuid(user), "goods_uuid", goods) != null) {
                return JsonApi.fail(400, "已经收藏过了");
            }
            JsonObject like = new JsonObject();
            like.addProperty("user_uuid", uuid(user));
            like.addProperty("shop_type_id", call.intParam("shop_type_id", 0));
            like.addProperty("goods_uuid", goods);
            like.addProperty("goods_name", call.param("goods_name"));
            likes.add(like);
            return JsonApi.ok("收藏成功", null);
        });
        api.on("user_like_goods_list", call -> {
            JsonObject user = call.user();
            int type = call.intParam("shop_type_id", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : likes) {
                JsonObject like = e.getAsJsonObject();
                if (like.get("user_uuid").getAsString().equals(uuid(user)) && like.get("shop_type_id").getAsInt() == type) {
                    JsonObject item = (type == 1 ? articles : videos).get(like.get("goods_uuid").getAsString());
                    if (item != null) {
                        found.add(item);
                    }
                }
            }
            return JsonApi.ok("ok", call.page(found, 10));
        });
        api.on("shareAward", call -> {
            // The first share of a source earns the user 2 score; later ones are only recorded.
            JsonObject user = call.user();
            String source = call.param("share_source_uuid");
            boolean first = find(shares, "user_uuid", uuid(user), "source", source) == null;
            JsonObject share = new JsonObject();
            share.addProperty("user_uuid", uuid(user));
            share.addProperty("source", source);
            share.addProperty("share_type", call.intParam("share_type", 0));
            share.addProperty("share_channel", call.intParam("share_channel", 0));
            shares.add(share);
            int award = first && !source.isEmpty() ? 2 : 0;
            int score = user.has("can_use_score") ? user.get("can_use_score").getAsInt() : 0;
            user.addProperty("can_use_score", score + award);
            return JsonApi.ok("分享成功", String.valueOf(award));
        });

        // Comments
        api.on("is_user_can_comment", call -> {
            call.user();
            JsonObject article = articles.get(call.param("goods_uuid"));
            if (article != null && article.get("is_comment").getAsInt() == 0) {
                return JsonApi.fail(400, "本文暂不开放评论");
            }
            return JsonApi.ok("ok", "");
        });
        api.on("user_comment", call -> {
            JsonObject user = call.user();
            String content = call.param("content").trim();
            int stars = call.intParam("stars", 0);
            if (call.param("target_uuid").isEmpty() || content.isEmpty() || stars < 1 || stars > 5) {
                return JsonApi.fail(400, "评论内容或评分不正确");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("uuid", UUID.randomUUID().toString());
            comment.addProperty("target_uuid", call.param("target_uuid"));
            comment.addProperty("shop_type_id", call.intParam("shop_type_id", 0));
            comment.addProperty("comment_type", 1);
            comment.addProperty("parent_uuid", "");
            comment.addProperty("user_uuid", uuid(user));
            comment.addProperty("user_name", user.get("name").getAsString());
            comment.addProperty("content", content);
            comment.addProperty("stars", stars);
            comment.addProperty("created_at", now());
            comments.add(comment);
            return JsonApi.ok("评论成功", myComments(user, call.param("target_uuid")));
        });
        api.on("comment_list", call -> {
            // Comments newest first, each followed by its replies.
            List<JsonObject> list = new ArrayList<>();
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject c = comments.get(i).getAsJsonObject();
                if (c.get("target_uuid").getAsString().equals(call.param("goods_uuid")) && c.get("comment_type").getAsInt() == 1) {
                    list.add(c);
                    list.addAll(replies(c));
                }
            }
            return JsonApi.ok("ok", call.page(list, 10));
        });
        api.on("my_comment", call -> JsonApi.ok("ok", myComments(call.user(), call.param("goods_uuid"))));

        // Sync courses and their lessons
        api.on("getCourseListByType", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : courses.values()) {
                if (c.get("course_type_id").getAsInt() == call.intParam("course_type_id", 1)) {
                    list.add(c);
                }
            }
            return JsonApi.ok("ok", call.page(list, 10));
        });
        api.on("getCourseDescribeContent", call -> {
            JsonObject course = courses.get(call.param("course_uuid"));
            if (course == null) {
                return JsonApi.fail(404, "没有这门课程");
            }
            JsonObject data = new JsonObject();
            data.add("describe_content", course.get("describe_content"));
            return JsonApi.ok("ok", data);
        });
        api.on("getLessonListByCourse", call -> {
            // Chapters (level 0) first, then their sections (level 1), as the list screen reads them.
            List<JsonObject> list = new ArrayList<>();
            for (int level = 0; level < 2; level++) {
                for (JsonObject l : lessons.values()) {
                    if (l.get("course_uuid").getAsString().equals(call.param("course_uuid")) && l.get("level").getAsInt() == level) {
                        list.add(l);
                    }
                }
            }
            return JsonApi.ok("ok", list);
        });
        api.on("getLessonContent", call -> {
            JsonObject lesson = lessons.get(call.param("uuid"));
            if (lesson == null || lesson.get("level").getAsInt() != 1) {
                return JsonApi.fail(404, "没有这节课");
            }
            if (lesson.get("is_free").getAsInt() != 1
                    && findSubscription(call.user(), lesson.get("course_uuid").getAsString()) == null) {
                return JsonApi.fail(403, "请先开通课程");
            }
            return JsonApi.ok("ok", lesson);
        });
        api.on("getUserCourse", call -> {
            JsonObject user = call.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : subscriptions) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("user_uuid").getAsString().equals(uuid(user))) {
                    JsonObject c = courses.get(s.get("course_uuid").getAsString()).deepCopy();
                    c.add("begin", s.get("begin"));
                    c.add("end", s.get("end"));
                    c.add("auth_begin", s.get("begin"));
                    c.add("auth_end", s.get("end"));
                    list.add(c);
                }
            }
            return JsonApi.ok(list.isEmpty() ? "empty" : "ok", call.page(list, 10));
        });

        // Premium ("pretty") course
        api.on("getPrettyCourse", call -> JsonApi.ok("ok", pretty.get("course")));
        api.on("getPrettyLessonList", call -> pageOrEnd(new ArrayList<>(prettyLessons.values()), call));
        api.on("getPrettyLessonRecommendList", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : prettyLessons.values()) {
                if (l.get("is_recommend").getAsInt() == 1) {
                    list.add(l);
                }
            }
            return JsonApi.ok("ok", list);
        });
        api.on("getPrettyLessonContent", call -> {
            JsonObject lesson = prettyLessons.get(call.param("uuid"));
            if (lesson == null) {
                return JsonApi.fail(404, "没有这节课");
            }
            lesson.addProperty("browse_number", lesson.get("browse_number").getAsInt() + 1);
            return JsonApi.ok("ok", lesson);
        });
        api.on("getUserPrettyCourse", call -> {
            // The screens read the reason phrase: "empty" when the user has no premium course.
            JsonObject user = call.user();
            boolean owns = contains(pretty.getAsJsonArray("course_owners"), uuid(user));
            return JsonApi.ok(owns ? "ok" : "empty", owns ? pretty.getAsJsonObject("course").get("uuid").getAsString() : "");
        });
        api.on("getUserPrettyLessonList", call -> {
            JsonObject user = call.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : pretty.getAsJsonArray("lesson_owners")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("user_uuid").getAsString().equals(uuid(user))) {
                    list.add(prettyLessons.get(o.get("lesson_uuid").getAsString()));
                }
            }
            return pageOrEnd(list, call);
        });
        api.on("judgeUserPrettyLesson", call -> {
            JsonObject user = call.user();
            boolean owns = find(pretty.getAsJsonArray("lesson_owners"), "user_uuid", uuid(user), "lesson_uuid",
                    call.param("uuid")) != null;
            return JsonApi.ok(owns ? "ok" : "empty", "");
        });
        api.on("activatePrettyCourse", call -> {
            JsonObject user = call.user();
            JsonObject code = find(pretty.getAsJsonArray("codes"), "code", call.param("activate_code"));
            if (code == null) {
                return JsonApi.fail(400, "激活码无效");
            }
            if (!code.get("used_by").getAsString().isEmpty()) {
                return JsonApi.fail(400, "激活码已被使用");
            }
            code.addProperty("used_by", uuid(user));
            code.addProperty("used_at", now());
            if (!contains(pretty.getAsJsonArray("course_owners"), uuid(user))) {
                pretty.getAsJsonArray("course_owners").add(uuid(user));
            }
            return JsonApi.ok("激活成功", "");
        });

        // Parenting audio
        api.on("getParentingAudio", call -> JsonApi.ok("ok", parenting.get("catalog")));
        api.on("getParentingAudioList", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : audios.values()) {
                if (a.get("audio_type").getAsInt() == call.intParam("audio_type", 4)) {
                    list.add(withCatalog(a));
                }
            }
            return JsonApi.ok("ok", call.page(list, 10));
        });
        api.on("getParentingAudioListHeard", call -> {
            // The three most listened lessons.
            List<JsonObject> list = new ArrayList<>(audios.values());
            list.sort((a, b) -> b.get("browse_number").getAsInt() - a.get("browse_number").getAsInt());
            List<JsonObject> top = new ArrayList<>();
            for (int i = 0; i < Math.min(3, list.size()); i++) {
                top.add(withCatalog(list.get(i)));
            }
            return JsonApi.ok("ok", top);
        });
        api.on("getParentingAudioInfo", call -> {
            JsonObject audio = audios.get(call.param("uuid"));
            if (audio == null) {
                return JsonApi.fail(404, "没有这节音频");
            }
            audio.addProperty("browse_number", audio.get("browse_number").getAsInt() + 1);
            return JsonApi.ok("ok", withCatalog(audio));
        });
        api.on("judgeUserSubscriptionGoods", call -> {
            JsonObject sub = find(parenting.getAsJsonArray("subscriptions"), "user_uuid", uuid(call.user()),
                    "catalog_uuid", call.param("uuid"));
            if (sub == null || sub.get("end").getAsString().compareTo(now()) < 0) {
                return JsonApi.fail(400, "未订阅");
            }
            return JsonApi.ok("已订阅", sub.get("end").getAsString());
        });
        api.on("judgeUserBoughtGoods", call -> {
            if (find(parenting.getAsJsonArray("purchases"), "user_uuid", uuid(call.user()), "audio_uuid",
                    call.param("uuid")) == null) {
                return JsonApi.fail(400, "未购买");
            }
            return JsonApi.ok("已购买", "");
        });

        // VIP
        api.on("getVip", call -> JsonApi.ok("ok", vip.get("goods")));
        api.on("getVipPower", call -> JsonApi.ok("ok", vip.get("powers")));
    }

    /** The web pages of learning content; unknown content answers 404. */
    void registerPages(Pages pages) {
        pages.on("/ad/", (path, params) -> {
            // The splash ad links its own uuid, the home banner the ad's content key.
            JsonObject ad = find(ads, "uuid", last(path));
            ad = ad != null ? ad : find(ads, "content", last(path));
            return page(ad, "title", ad == null ? null : articleSeed.getAsJsonObject("pages").get(ad.get("content").getAsString()));
        });
        pages.on("/article/", (path, params) -> {
            JsonObject article = articles.get(last(path));
            JsonObject lesson = lessons.get(last(path));
            return article != null ? page(article, "title", article.get("content"))
                    : page(lesson, "title", lesson == null ? null : lesson.get("describe_content"));
        });
        pages.on("/course_describe/", (path, params) -> page(courses.get(last(path)), "title",
                courses.containsKey(last(path)) ? courses.get(last(path)).get("describe_content") : null));
        pages.on("/lesson_brief/", (path, params) -> page(lessons.get(last(path)), "title",
                lessons.containsKey(last(path)) ? lessons.get(last(path)).get("brief") : null));
        pages.on("/lesson_describe/", (path, params) -> {
            // Sync lessons and premium lessons both have a description page.
            JsonObject lesson = lessons.containsKey(last(path)) ? lessons.get(last(path)) : prettyLessons.get(last(path));
            return page(lesson, "title", lesson == null ? null : lesson.get("describe_content"));
        });
        pages.on("/teacher_show/", (path, params) -> {
            JsonObject l = prettyLessons.get(last(path));
            return page(l, "teacher_title", l == null ? null : new com.google.gson.JsonPrimitive("<p>"
                    + l.get("teacher_first_name").getAsString() + l.get("teacher_last_name").getAsString() + "："
                    + l.get("teacher_honor").getAsString() + "，擅长" + l.get("teacher_specialty").getAsString() + "</p>"));
        });
        pages.on("/pa/", (path, params) -> {
            String[] parts = path.split("/");
            JsonObject audio = parts.length > 2 ? audios.get(parts[2]) : null;
            return page(audio, "title", audio == null ? null : audio.get("content"));
        });
        pages.on("/parentingDescribeContent/", (path, params) -> page(audios.get(last(path)), "title",
                audios.containsKey(last(path)) ? audios.get(last(path)).get("content") : null));
        for (String name : new String[] {"parents_school_brief", "pretty_course_brief", "parentingDescribe"}) {
            pages.on("/" + name, (path, params) -> page(new JsonObject(), "title",
                    articleSeed.getAsJsonObject("pages").get(name)));
        }
    }

    /** Records a sync course subscription and adds the course to the user's bought_course. */
    void subscribeCourse(JsonObject user, String courseUuid, String begin, String end) {
        JsonObject sub = new JsonObject();
        sub.addProperty("user_uuid", uuid(user));
        sub.addProperty("course_uuid", courseUuid);
        sub.addProperty("begin", begin);
        sub.addProperty("end", end);
        subscriptions.add(sub);
        String bought = user.has("bought_course") ? user.get("bought_course").getAsString() : "";
        user.addProperty("bought_course", bought.isEmpty() ? courseUuid : bought + "," + courseUuid);
    }

    /**
     * What the shop sells of learning, by uuid: a sync course, the premium course or one of its
     * lessons, the parenting catalog (for 1 or 12 months) or one of its lessons, the VIP card.
     * Answers [title, price, price for a VIP], or null when nothing has the uuid.
     */
    String[] offer(String uuid, int months) {
        JsonObject course = pretty.getAsJsonObject("course");
        JsonObject catalog = parenting.getAsJsonObject("catalog");
        JsonObject item = courses.containsKey(uuid) ? courses.get(uuid)
                : prettyLessons.containsKey(uuid) ? prettyLessons.get(uuid) : audios.get(uuid);
        if (item != null) {
            String price = item.get("wallet_price").getAsString();
            return new String[] {item.get("title").getAsString(), price,
                    item.has("vip_wallet_price") ? item.get("vip_wallet_price").getAsString() : price};
        } else if (uuid.equals(uuid(course))) {
            return new String[] {"精品课", course.get("course_wallet_price").getAsString(),
                    course.get("course_vip_wallet_price").getAsString()};
        } else if (uuid.equals(uuid(catalog)) && (months == 1 || months == 12)) {
            String price = catalog.get(months == 1 ? "catalog_month_price" : "catalog_year_price").getAsString();
            return new String[] {catalog.get("title").getAsString() + "订阅" + months + "个月", price, price};
        } else if (uuid.equals(vipCard())) {
            JsonObject card = vip.getAsJsonObject("goods");
            return new String[] {card.get("title").getAsString(), card.get("market_price").getAsString(),
                    card.get("vip_market_price").getAsString()};
        }
        return null;
    }

    String vipCard() {
        return uuid(vip.getAsJsonObject("goods"));
    }

    /**
     * Gives the user what a paid order bought, where the learning screens read it: a sync course
     * for a year, a premium or parenting lesson, the premium course, months more of the parenting
     * catalog, or a year more of VIP with the sync course chosen as its gift.
     */
    void grant(JsonObject user, String uuid, int months, String gift) {
        JsonObject owner = new JsonObject();
        owner.addProperty("user_uuid", uuid(user));
        JsonObject sub = find(parenting.getAsJsonArray("subscriptions"), "user_uuid", uuid(user), "catalog_uuid", uuid);
        if (courses.containsKey(uuid)) {
            subscribeCourse(user, uuid, now(), later(now(), 12));
        } else if (prettyLessons.containsKey(uuid)) {
            owner.addProperty("lesson_uuid", uuid);
            pretty.getAsJsonArray("lesson_owners").add(owner);
        } else if (audios.containsKey(uuid)) {
            owner.addProperty("audio_uuid", uuid);
            parenting.getAsJsonArray("purchases").add(owner);
        } else if (uuid.equals(uuid(pretty.getAsJsonObject("course")))) {
            pretty.getAsJsonArray("course_owners").add(uuid(user));
        } else if (uuid.equals(vipCard())) {
            String end = later(user.get("end_vip").getAsString(),
                    vip.getAsJsonObject("goods").get("months").getAsInt());
            user.addProperty("end_vip", end);
            user.addProperty("end_course_power", end);
            if (courses.containsKey(gift)) {
                subscribeCourse(user, gift, now(), end);
            }
        } else if (sub != null) { // the parenting catalog
            sub.addProperty("end", later(sub.get("end").getAsString(), months));
        } else {
            owner.addProperty("catalog_uuid", uuid);
            owner.addProperty("end", later(now(), months));
            parenting.getAsJsonArray("subscriptions").add(owner);
        }
    }

    private JsonObject findSubscription(JsonObject user, String courseUuid) {
        JsonObject sub = find(subscriptions, "user_uuid", uuid(user), "course_uuid", courseUuid);
        return sub == null || sub.get("end").getAsString().compareTo(now()) < 0 ? null : sub;
    }

    private List<JsonObject> myComments(JsonObject user, String target) {
        // The user's latest comment on the target and the replies to it.
        List<JsonObject> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0 && list.isEmpty(); i--) {
            JsonObject c = comments.get(i).getAsJsonObject();
            if (c.get("target_uuid").getAsString().equals(target) && c.get("user_uuid").getAsString().equals(uuid(user))
                    && c.get("comment_type").getAsInt() == 1) {
                list.add(c);
                list.addAll(replies(c));
            }
        }
        return list;
    }

    private List<JsonObject> replies(JsonObject comment) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : comments) {
            if (e.getAsJsonObject().get("parent_uuid").getAsString().equals(comment.get("uuid").getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private List<JsonObject> articlesOfType(int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : articles.values()) {
            if (type == 0 || a.get("type_id").getAsInt() == type) {
                list.add(0, a);
            }
        }
        return list;
    }

    /** A parenting lesson with its catalog's uuid and prices. */
    private JsonObject withCatalog(JsonObject audio) {
        JsonObject catalog = parenting.getAsJsonObject("catalog");
        JsonObject copy = audio.deepCopy();
        copy.add("audio_catalog_uuid", catalog.get("uuid"));
        copy.add("catalog_month_price", catalog.get("catalog_month_price"));
        copy.add("catalog_year_price", catalog.get("catalog_year_price"));
        return copy;
    }

    static boolean isVip(JsonObject user) {
        return user.has("end_vip") && user.get("end_vip").getAsString().compareTo(now()) > 0;
    }

    private static boolean freeNow(JsonObject item) {
        String now = now();
        return item.get("free_begin").getAsString().compareTo(now) < 0 && item.get("free_end").getAsString().compareTo(now) > 0;
    }

    /** A page of 10, or "没有更多" when the page is empty, as the premium lists expect. */
    private static Answer pageOrEnd(List<JsonObject> list, JsonApi.Call call) {
        List<JsonObject> page = call.page(list, 10);
        return page.isEmpty() ? JsonApi.fail(404, "没有更多") : JsonApi.ok("ok", page);
    }

    private static Answer page(JsonObject item, String titleKey, JsonElement body) {
        if (item == null || body == null) {
            return new Answer(404, "Not Found", "text/html; charset=utf-8", "<html><body><h3>页面不存在</h3></body></html>");
        }
        String title = item.has(titleKey) ? "<h2>" + SoapApi.escape(item.get(titleKey).getAsString()) + "</h2>" : "";
        return new Answer(200, "OK", "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>" + title + body.getAsString()
                + "</body></html>");
    }

    private static String uuid(JsonObject user) {
        return user.get("uuid").getAsString();
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    static String now() {
        return new SimpleDateFormat(TIME, Locale.ROOT).format(new Date());
    }

    /** The end time (or now, if it has passed) moved on by the months. */
    static String later(String end, int months) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date from = new SimpleDateFormat(TIME, Locale.ROOT).parse(end);
            calendar.setTime(from.after(calendar.getTime()) ? from : calendar.getTime());
        } catch (ParseException e) {
            // an unreadable end counts as passed
        }
        calendar.add(Calendar.MONTH, months);
        return new SimpleDateFormat(TIME, Locale.ROOT).format(calendar.getTime());
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The first object whose fields have the given values (key, value, key, value ...). */
    private static JsonObject find(JsonArray array, String... keyValues) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                match &= o.has(keyValues[i]) && o.get(keyValues[i]).getAsString().equals(keyValues[i + 1]);
            }
            if (match) {
                return o;
            }
        }
        return null;
    }

    private static Map<String, JsonObject> byUuid(JsonArray array) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : array) {
            map.put(e.getAsJsonObject().get("uuid").getAsString(), e.getAsJsonObject());
        }
        return map;
    }
}
