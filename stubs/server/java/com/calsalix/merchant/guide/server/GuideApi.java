package com.calsalix.merchant.guide.server;

import static com.calsalix.merchant.guide.server.Data.b;
import static com.calsalix.merchant.guide.server.Data.count;
import static com.calsalix.merchant.guide.server.Data.i;
import static com.calsalix.merchant.guide.server.Data.list;
import static com.calsalix.merchant.guide.server.Data.ms;
import static com.calsalix.merchant.guide.server.Data.o;
import static com.calsalix.merchant.guide.server.Data.people;
import static com.calsalix.merchant.guide.server.Data.s;
import static com.calsalix.merchant.guide.server.Data.seconds;
import static com.calsalix.merchant.guide.server.Data.sv;
import static com.calsalix.merchant.guide.server.GuideServer.ok;

import com.calsalix.merchant.guide.server.Data.Fail;
import com.calsalix.merchant.guide.server.GuideServer.Req;
import com.calsalix.merchant.guide.server.GuideServer.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Customers, notices, scenes and data analysis (part of the stand-in for the app's server), all
 * worked out from the seed's customers and their behaviour events.
 */
final class GuideApi {

    private static final String C = "/merchant-app/consumer/";
    private static final String DA = "/merchant-app/data-analysis/";
    private static final Set<String> NOTICE = Set.of("BROWSE", "MESSAGE", "CALL", "MEETING", "SHARE");

    private final GuideServer srv;
    private final Data db;

    GuideApi(GuideServer srv) {
        this.srv = srv;
        this.db = srv.db;
    }

    void register(Map<String, Route> m) {
        m.put(C + "myConsumerList", r -> ok(consumers(r, db.today())));
        m.put(C + "myHistoryConsumerList", r -> ok(consumers(r, 0)));
        m.put(C + "getBehaviorNoticeById", this::noticeDetail);
        m.put(C + "getConsumerBehaviorStatics", r -> {
            JsonObject c = customer(r.need("consumerId"));
            List<JsonObject> ev = db.events(db.mine(r.staff), 0, Long.MAX_VALUE, e -> s(c, "id").equals(s(e, "c")));
            // No phone is sent as null: the trajectory screen greys its call button on null.
            return ok(o("cId", s(c, "id"), "cName", s(c, "name"), "headUrl", db.url(s(c, "head"), srv.url()),
                    "phone", sv(c, "phone").isEmpty() ? null : s(c, "phone"), "stars", i(c, "stars"), "browseNum", count(ev, "BROWSE"),
                    "messageNum", count(ev, "MESSAGE"), "meetingNum", count(ev, "MEETING")));
        });
        m.put(C + "consumerBehaviorHistory", this::history);
        m.put(C + "sceneConsumerList", this::sceneVisitors);
        notices(m);
        scenes(m);
        analysis(m);
    }

    private JsonObject customer(String id) throws Fail {
        JsonObject c = db.consumer(id);
        if (c == null) throw new Fail(1, "用户不存在");
        return c;
    }

    // ---------------------------------------------------------------- customers

    /** The customers with behaviour since `from` in the caller's scope, filtered and sorted as asked. */
    private List<JsonObject> consumers(Req r, long from) {
        Set<String> mine = db.mine(r.staff);
        Map<String, List<JsonObject>> byC = new LinkedHashMap<>();
        for (JsonObject e : db.events(mine, from, Long.MAX_VALUE, e -> true)) {
            byC.computeIfAbsent(s(e, "c"), k -> new ArrayList<>()).add(e);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> en : byC.entrySet()) {
            JsonObject c = db.consumer(en.getKey());
            List<JsonObject> all = db.events(mine, 0, Long.MAX_VALUE, e -> en.getKey().equals(s(e, "c")));
            JsonObject last = en.getValue().get(0);
            JsonObject row = o("cId", s(c, "id"), "cName", s(c, "name"), "headUrl", db.url(s(c, "head"), srv.url()),
                    "phone", s(c, "phone"), "stars", i(c, "stars"), "online", i(c, "online"), "staffId", s(last, "staff"),
                    "during", seconds(en.getValue(), "BROWSE"), "firstVisitTime", s(all.get(all.size() - 1), "time"),
                    "lastBehavior", s(last, "b"), "lastBehaviorTime", s(last, "time"), "lastBehaviorHeart", s(c, "heart"));
            for (String b : new String[]{"call", "meeting", "message"}) {
                JsonObject open = null;
                for (JsonObject e : all) if (b.toUpperCase().equals(s(e, "b")) && i(e, "read") == 0) { open = e; break; }
                row.addProperty("have" + Character.toUpperCase(b.charAt(0)) + b.substring(1), open != null);
                row.addProperty(b + "NoticeId", s(open, "id"));
                row.addProperty(b + "SceneId", s(open, "scene"));
            }
            if (keep(row, r)) rows.add(row);
        }
        Comparator<JsonObject> order = "BROWSE_SECONDS".equals(r.p("orderBy"))
                ? Comparator.comparingInt(x -> -i(x, "during"))
                : (a, c) -> s(c, "lastBehaviorTime").compareTo(s(a, "lastBehaviorTime"));
        rows.sort(order);
        return rows;
    }

    private static boolean keep(JsonObject row, Req r) {
        String online = r.p("online"), stars = r.p("stars"), phone = r.p("havePhone"), state = r.p("interactiveState");
        if (set(online) && !online.equals(String.valueOf(i(row, "online")))) return false;
        if (set(stars) && !stars.equals(String.valueOf(i(row, "stars")))) return false;
        if (set(phone) && !phone.equals(sv(row, "phone").isEmpty() ? "0" : "1")) return false;
        if (set(state) && !"ALL".equals(state)) {
            String k = "have" + state.charAt(0) + state.substring(1).toLowerCase();
            return row.has(k) && b(row, k);
        }
        return true;
    }

    private static boolean set(String v) {
        return v != null && !v.isEmpty() && !v.equals("-1") && !v.equals("null");
    }

    /** The notice behind a call-back row (noticeId), or a customer's latest call in a scene. */
    private JsonObject noticeDetail(Req r) throws Fail {
        Set<String> mine = db.mine(r.staff);
        JsonObject n;
        if (r.p("noticeId") != null) {
            String id = r.p("noticeId");
            List<JsonObject> l = db.events(mine, 0, Long.MAX_VALUE, e -> id.equals(s(e, "id")));
            n = l.isEmpty() ? null : l.get(0);
        } else {
            String c = r.need("consumerId"), sc = r.need("sceneId");
            List<JsonObject> l = db.events(mine, 0, Long.MAX_VALUE,
                    e -> c.equals(s(e, "c")) && sc.equals(s(e, "scene")) && "CALL".equals(s(e, "b")));
            n = l.isEmpty() ? null : l.get(0);
        }
        if (n == null) throw new Fail(1, "通知不存在");
        JsonObject c = db.consumer(s(n, "c")), sc = db.scene(s(n, "scene"));
        List<JsonObject> ev = db.events(mine, 0, Long.MAX_VALUE, e -> s(c, "id").equals(s(e, "c")));
        return ok(o("sceneName", s(sc, "name"), "picUrl", db.url(s(sc, "pic"), srv.url()), "startTime", s(n, "time"),
                "lastBehaviorTime", s(ev.get(0), "time"), "meetingNum", count(ev, "MEETING"),
                "messageNum", count(ev, "MESSAGE"), "during", seconds(ev, "BROWSE"), "cName", s(c, "name"),
                "phone", s(c, "phone"), "stars", i(c, "stars"), "headUrl", db.url(s(c, "head"), srv.url())));
    }

    /** Days with behaviour, newest first, `days` per page; `date` = first day of the previous page. */
    private JsonObject history(Req r) throws Fail {
        if (!s(r.staff, "node").equals(r.p("merchantNodeId"))) throw new Fail(1, "门店信息不一致");
        String cid = customer(r.need("cId")).get("id").getAsString();
        Map<String, List<JsonObject>> days = byDay(db.events(db.mine(r.staff), 0, Long.MAX_VALUE, e -> cid.equals(s(e, "c"))));
        List<String> keys = new ArrayList<>(days.keySet());
        int n = CenterApi.num(r.p("days"), 3), from = 0;
        String date = r.p("date");
        if (date != null && !date.equals("null") && !date.isEmpty()) {
            while (from < keys.size() && keys.get(from).compareTo(date.substring(0, Math.min(10, date.length()))) > 0) from++;
            from += n;
        }
        JsonArray out = new JsonArray();
        for (String k : keys.subList(Math.min(from, keys.size()), Math.min(from + n, keys.size()))) {
            List<JsonObject> ev = days.get(k);
            JsonArray l = new JsonArray();
            for (JsonObject e : ev) {
                l.add(o("startTime", s(e, "time"), "behavior", s(e, "b"), "sceneName", s(db.scene(s(e, "scene")), "name"),
                        "subSceneName", sv(e, "sub"), "duration", i(e, "dur")));
            }
            out.add(o("date", k, "browseNum", count(ev, "BROWSE"), "duration", seconds(ev, "BROWSE"), "list", l));
        }
        return ok(out);
    }

    private static Map<String, List<JsonObject>> byDay(List<JsonObject> ev) {
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject e : ev) days.computeIfAbsent(s(e, "time").substring(0, 10), k -> new ArrayList<>()).add(e);
        return days;
    }

    /** Today's visitors of one scene among the caller's customers, online ones first. */
    private JsonObject sceneVisitors(Req r) throws Fail {
        JsonObject sc = scene(r.need("sceneId"));
        Map<String, List<JsonObject>> byC = new LinkedHashMap<>();
        for (JsonObject e : db.events(db.mine(r.staff), db.today(), Long.MAX_VALUE, e -> s(sc, "id").equals(s(e, "scene")))) {
            byC.computeIfAbsent(s(e, "c"), k -> new ArrayList<>()).add(e);
        }
        List<JsonObject> l = new ArrayList<>();
        int online = 0;
        for (Map.Entry<String, List<JsonObject>> en : byC.entrySet()) {
            JsonObject c = db.consumer(en.getKey()), last = en.getValue().get(0);
            String heart = s(c, "heart"), time = s(last, "time");
            online += i(c, "online");
            l.add(o("cId", s(c, "id"), "cName", s(c, "name"), "headUrl", db.url(s(c, "head"), srv.url()),
                    "phone", sv(c, "phone").isEmpty() ? null : s(c, "phone"), "stars", i(c, "stars"), "online", i(c, "online"),
                    "during", seconds(en.getValue(), "BROWSE"), "lastBehavior", s(last, "b"),
                    "lastBehaviorTime", heart.compareTo(time) > 0 ? heart : time));
        }
        l.sort((a, c) -> i(c, "online") - i(a, "online"));
        return ok(o("visitCount", byC.size(), "onlineCount", online, "list", l));
    }

    // ---------------------------------------------------------------- notices

    private void notices(Map<String, Route> m) {
        m.put("/merchant-app/notice/page", r -> {
            Set<String> mine = db.mine(r.staff);
            String flag = sv(r.json, "readFlag");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : db.events(mine, 0, Long.MAX_VALUE, e -> NOTICE.contains(s(e, "b")))) {
                if (!flag.isEmpty() && !flag.equals(String.valueOf(i(e, "read")))) continue;
                JsonObject c = db.consumer(s(e, "c")), st = db.staff(s(e, "staff")), sc = db.scene(s(e, "scene"));
                boolean ended = "MEETING".equals(s(e, "b")) && b(e, "end");
                String send = ended ? Data.fmt(ms(s(e, "time")) + i(e, "dur") * 1000L) : s(e, "time");
                l.add(o("id", s(e, "id"), "bizId", 0, "readFlag", i(e, "read"), "createTime", s(e, "time"), "sendTime", send,
                        "behavior", o("behavior", s(e, "b"), "sceneId", s(sc, "id"), "sceneName", s(sc, "name"),
                                "staffId", s(st, "id"), "staffName", s(st, "name"), "storeName", db.nodeName(s(st, "node")),
                                "cId", s(c, "id"), "cName", s(c, "name"), "cPhone", s(c, "phone"), "startTime", s(e, "time"),
                                "message", sv(e, "msg"), "end", b(e, "end"), "reject", b(e, "reject"), "type", "0",
                                "title", "", "name", s(c, "name"), "content", "", "orderTime", "")));
            }
            for (JsonObject od : list(db.seed, "orders")) {
                if (!mine.contains(s(od, "staff")) || !flag.isEmpty() && !flag.equals(String.valueOf(i(od, "read")))) continue;
                JsonObject st = db.staff(s(od, "staff"));
                l.add(o("id", s(od, "id"), "bizId", od.get("bizId"), "readFlag", i(od, "read"), "createTime", s(od, "time"),
                        "sendTime", s(od, "time"), "behavior", o("behavior", "ORDER", "type", s(od, "type"),
                                "title", s(od, "title"), "name", s(od, "name"), "content", s(od, "content"),
                                "orderTime", s(od, "orderTime"), "staffId", s(st, "id"), "staffName", s(st, "name"),
                                "storeName", db.nodeName(s(st, "node")), "cName", s(od, "name"), "cPhone", "",
                                "startTime", s(od, "time"), "message", "", "sceneName", "", "end", false, "reject", false)));
            }
            l.sort((a, c) -> s(c, "createTime").compareTo(s(a, "createTime")));
            return ok(CenterApi.page(l, r));
        });
        m.put("/merchant-app/notice/setIsRead", r -> {
            JsonArray ids = r.json.has("list") && r.json.get("list").isJsonArray() ? r.json.getAsJsonArray("list") : new JsonArray();
            Set<String> mine = db.mine(r.staff);
            int n = 0;
            for (JsonElement id : ids) {
                for (String k : new String[]{"events", "orders"}) {
                    JsonObject x = Data.find(db.seed, k, "id", id.isJsonNull() ? null : id.getAsString());
                    if (x != null && mine.contains(s(x, "staff"))) {
                        x.addProperty("read", 1);
                        n++;
                    }
                }
            }
            if (n == 0) throw new Fail(1, "通知不存在");
            return ok(n);
        });
        m.put("/merchant-app/notice/setBehaviorRead", r -> {
            String behavior = r.need("behavior"), to = customer(r.need("to")).get("id").getAsString();
            if (!NOTICE.contains(behavior)) throw new Fail(1, "行为类型错误");
            List<JsonObject> l = db.events(db.mine(r.staff), 0, Long.MAX_VALUE,
                    e -> to.equals(s(e, "c")) && behavior.equals(s(e, "b")) && i(e, "read") == 0);
            for (JsonObject e : l) e.addProperty("read", 1);
            return ok(l.size());
        });
    }

    // ---------------------------------------------------------------- scenes

    private JsonObject scene(String id) throws Fail {
        JsonObject sc = db.scene(id);
        if (sc == null) throw new Fail(1, "场景不存在");
        return sc;
    }

    /** A scene row with its all-time share / browse / meeting counts. */
    private JsonObject sceneRow(JsonObject sc, JsonObject staff) {
        List<JsonObject> ev = db.events(db.staffIds(x -> true), 0, Long.MAX_VALUE, e -> s(sc, "id").equals(s(e, "scene")));
        JsonObject me = db.merchant();
        boolean live = ms(s(sc, "endTime")) > System.currentTimeMillis();
        return o("sceneId", s(sc, "id"), "sceneName", s(sc, "name"), "sceneUrl", s(sc, "url"),
                "sceneAddress", db.nodeAddress(s(sc, "store")), "picId", s(sc, "pic"), "picUrl", db.url(s(sc, "pic"), srv.url()),
                "storeNodeId", s(sc, "store"), "storeName", db.nodeName(s(sc, "store")),
                "shareNum", count(ev, "SHARE"), "browseNum", count(ev, "BROWSE"), "meetingNum", count(ev, "MEETING"),
                "myStoreState", db.merchantLevel(staff) || s(sc, "store").equals(s(staff, "node")) ? 1 : 0,
                "status", live ? 1 : 0, "endTime", s(sc, "endTime"), "saleName", s(me, "saleName"), "salePhone", s(me, "salePhone"));
    }

    private void scenes(Map<String, Route> m) {
        m.put("/merchant-app/classScene/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sc : list(db.seed, "scenes")) l.add(sceneRow(sc, r.staff));
            String sort = r.p("sort_type");
            String key = "share".equals(sort) ? "shareNum" : "browse".equals(sort) ? "browseNum" : "meeting".equals(sort) ? "meetingNum" : null;
            if (key != null) l.sort((a, c) -> i(c, key) - i(a, key));
            if ("time".equals(sort)) l.sort((a, c) -> s(c, "endTime").compareTo(s(a, "endTime")));
            JsonObject me = db.merchant();
            return ok(o("merchantName", s(me, "name"), "merchantId", s(me, "id"), "classicSceneCount", l.size(), "list", l));
        });
        m.put("/merchant-app/classScene/detail", r -> ok(sceneRow(scene(r.need("sceneId")), r.staff)));
        m.put("/merchant-app/classScene/getMerchantInfo", r ->
                ok(o("nodeName", s(db.merchant(), "name"), "enterpriseId", s(db.merchant(), "enterpriseId"))));
    }

    // ---------------------------------------------------------------- data analysis

    private long[] range(Req r, String key) throws Fail {
        String type = r.need(key);
        if (!type.matches("[0-3]")) throw new Fail(1, "时间类型错误");
        return db.range(type);
    }

    private void merchantOnly(Req r) throws Fail {
        if (!s(db.merchant(), "id").equals(r.p("nodeId"))) throw new Fail(1, "无权查看该商户数据");
    }

    private static boolean explained(JsonObject e) {
        return "MEETING".equals(s(e, "b")) && b(e, "end") && !b(e, "reject");
    }

    private void analysis(Map<String, Route> m) {
        m.put(DA + "query-total-data", r -> {
            merchantOnly(r);
            long[] t = range(r, "type");
            List<JsonObject> ev = db.events(db.node(r.staff), t[0], t[1], e -> true);
            int interpret = 0;
            for (JsonObject e : ev) if (explained(e)) interpret++;
            return ok(o("browseCust", people(ev, e -> "BROWSE".equals(s(e, "b"))), "share", count(ev, "SHARE"),
                    "phoneCust", people(ev, e -> !sv(db.consumer(s(e, "c")), "phone").isEmpty()), "interpretCnt", interpret,
                    "messageCust", people(ev, e -> "MESSAGE".equals(s(e, "b"))), "callCnt", count(ev, "CALL")));
        });
        m.put(DA + "query-staff-rank", r -> {
            merchantOnly(r);
            long[] t = range(r, "type");
            String q = r.need("queryType");
            String[] cols = {"share", "browse", "message", "calls", "meetingTime", "interpret"};
            if (!q.matches("[1-6]")) throw new Fail(1, "排行类型错误");
            String col = cols[Integer.parseInt(q) - 1];
            List<JsonObject> l = new ArrayList<>();
            for (String id : db.node(r.staff)) {
                JsonObject st = db.staff(id);
                if (db.merchantLevel(st) || i(st, "status") != 1) continue;
                List<JsonObject> ev = db.events(Set.of(id), t[0], t[1], e -> true);
                int interpret = 0, time = 0;
                for (JsonObject e : ev) if (explained(e)) { interpret++; time += i(e, "dur"); }
                l.add(o("queryType", Integer.parseInt(q), "staffName", s(st, "name"), "share", count(ev, "SHARE"),
                        "browse", count(ev, "BROWSE"), "message", count(ev, "MESSAGE"), "calls", count(ev, "CALL"),
                        "meetingTime", time, "interpret", interpret));
            }
            l.sort((a, c) -> i(c, col) - i(a, col));
            return ok(l);
        });
        m.put(DA + "query-scence-list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sc : list(db.seed, "scenes")) l.add(sceneRow(sc, r.staff));
            return ok(l);
        });
        m.put(DA + "query-scence-data", r -> {
            merchantOnly(r);
            long[] t = range(r, "type");
            String id = r.p("scenceId");
            JsonObject sc = id == null ? null : scene(id);
            List<JsonObject> ev = db.events(db.node(r.staff), t[0], t[1], e -> sc == null || s(sc, "id").equals(s(e, "scene")));
            int interpret = 0;
            for (JsonObject e : ev) if (explained(e)) interpret++;
            return ok(o("nodeId", r.p("nodeId"), "scenceId", id, "scenceName", sc == null ? "全部场景" : s(sc, "name"),
                    "ymd", Data.fmt(t[0]).substring(0, 10), "share", count(ev, "SHARE"), "browse", count(ev, "BROWSE"),
                    "calls", count(ev, "CALL"), "interpret", interpret));
        });
        m.put(DA + "query-customer-page", r -> {
            long[] t = range(r, "timeType");
            String order = r.need("orderType");
            Map<String, List<JsonObject>> byC = new LinkedHashMap<>();
            for (JsonObject e : db.events(db.node(r.staff), t[0], t[1], e -> true)) {
                byC.computeIfAbsent(s(e, "c"), k -> new ArrayList<>()).add(e);
            }
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> en : byC.entrySet()) {
                JsonObject c = db.consumer(en.getKey());
                l.add(o("cid", s(c, "id"), "username", s(c, "name"), "headUrl", db.url(s(c, "head"), srv.url()),
                        "share", count(en.getValue(), "SHARE"), "browse", count(en.getValue(), "BROWSE"),
                        "lastTime", s(en.getValue().get(0), "time")));
            }
            if (order.equals("1")) l.sort((a, c) -> i(c, "share") - i(a, "share"));
            else if (order.equals("2")) l.sort((a, c) -> i(c, "browse") - i(a, "browse"));
            else if (!order.equals("3")) throw new Fail(1, "排序类型错误");
            return ok(CenterApi.page(l, r));
        });
        m.put(DA + "query-customer-detail", r -> {
            String cid = customer(r.need("cId")).get("id").getAsString();
            Map<String, List<JsonObject>> days = byDay(db.events(db.node(r.staff), 0, Long.MAX_VALUE, e -> cid.equals(s(e, "c"))));
            String date = r.p("date");
            for (Map.Entry<String, List<JsonObject>> en : days.entrySet()) {
                if (date != null && en.getKey().compareTo(date) >= 0) continue;
                JsonArray l = new JsonArray();
                for (JsonObject e : en.getValue()) {
                    l.add(o("behavior", s(e, "b"), "duration", i(e, "dur"), "sceneName", s(db.scene(s(e, "scene")), "name"),
                            "startTime", s(e, "time")));
                }
                return ok(o("date", en.getKey(), "list", l));
            }
            return ok(o("date", null, "list", new JsonArray()));
        });
    }
}
