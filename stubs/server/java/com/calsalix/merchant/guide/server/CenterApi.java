package com.calsalix.merchant.guide.server;

import static com.calsalix.merchant.guide.server.Data.b;
import static com.calsalix.merchant.guide.server.Data.count;
import static com.calsalix.merchant.guide.server.Data.i;
import static com.calsalix.merchant.guide.server.Data.list;
import static com.calsalix.merchant.guide.server.Data.ms;
import static com.calsalix.merchant.guide.server.Data.o;
import static com.calsalix.merchant.guide.server.Data.people;
import static com.calsalix.merchant.guide.server.Data.s;
import static com.calsalix.merchant.guide.server.Data.sv;
import static com.calsalix.merchant.guide.server.GuideServer.ok;

import com.calsalix.merchant.guide.server.Data.Fail;
import com.calsalix.merchant.guide.server.GuideServer.Req;
import com.calsalix.merchant.guide.server.GuideServer.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Personal centre (part of the stand-in for the app's server): profile, stores, real name, bank
 * cards, balance, bills and withdrawal, licences, rankings, uploads, mini-program codes and staff.
 */
final class CenterApi {

    private static final String PC = "/merchant-app/personal-center/";
    private static final String IS = "/merchant-app/invite-staff/";

    private final GuideServer srv;
    private final Data db;
    private final Set<String> checkedCards = new HashSet<>();   // userId + "/" + card number after transAuth

    CenterApi(GuideServer srv) {
        this.srv = srv;
        this.db = srv.db;
    }

    void register(Map<String, Route> m) {
        m.put(PC + "myinfo", this::myinfo);
        m.put(PC + "store-list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject st : list(db.seed, "staff")) {
                if (!s(r.user, "id").equals(s(st, "user")) || i(st, "status") != 1) continue;
                l.add(o("nodeId", s(st, "node"), "staffId", s(st, "id"), "storeName", db.nodeName(s(st, "node")),
                        "address", db.nodeAddress(s(st, "node")), "position", s(st, "position"),
                        "enterpriseName", s(db.merchant(), "name"), "isClick", st == r.staff ? "1" : "0"));
            }
            return ok(l);
        });
        m.put(PC + "upstaff-name", r -> {
            String name = r.need("staffName");
            if (name.length() > 20) throw new Fail(1, "姓名不能超过20个字");
            r.staff.addProperty("name", name);
            return ok(null);
        });
        m.put(PC + "addUserQrcode", r -> {
            r.user.addProperty("qr", file(r.need("qrcodeId")));
            return ok(null);
        });
        m.put(PC + "upuser-avatar", r -> {
            r.user.addProperty("head", file(r.need("avatar")));
            return ok(null);
        });
        realName(m);
        cards(m);
        money(m);
        m.put(PC + "sceneList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sc : list(db.seed, "scenes")) {
                l.add(o("sceneId", s(sc, "id"), "sceneName", s(sc, "name"), "endTime", s(sc, "endTime")));
            }
            JsonObject me = db.merchant();
            return ok(o("saleName", s(me, "saleName"), "salePhone", s(me, "salePhone"), "sceneList", page(l, r)));
        });
        ranks(m);
        m.put("/file/file/upload", r -> {
            String usage = r.need("fileUsage");
            if (!usage.equals("LI") && !usage.equals("IDF") && !usage.equals("BP")) throw new Fail(1, "文件用途错误");
            String shard = r.need("shard");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(shard.substring(shard.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                throw new Fail(1, "文件内容错误");
            }
            if (bytes.length == 0) throw new Fail(1, "文件内容为空");
            String id = db.nextId();
            db.files.put(id, bytes);
            return ok(o("fileId", id, "filePath", db.url(id, srv.url())));
        });
        m.put("/merchant-app/wxa-code/get-wxa-code", r -> {
            String page = r.need("page"), q = r.need("url");
            if (page.equals("pages/vr/vr")) {
                JsonObject sc = db.scene(param(q, "sceneId"));
                if (sc == null) throw new Fail(1, "场景不存在");
                if (ms(s(sc, "endTime")) < System.currentTimeMillis()) throw new Fail(1, "该场景已过期");
                if (!s(r.staff, "id").equals(param(q, "staffId"))) throw new Fail(1, "员工信息不一致");
            } else if (page.equals("pages/share/share")) {
                if (!s(r.staff, "id").equals(param(q, "shareStaff"))) throw new Fail(1, "员工信息不一致");
            } else {
                throw new Fail(1, "页面不存在");
            }
            return ok(Base64.getEncoder().encodeToString(GuideServer.png(0, 210, page + "?" + q)));
        });
        staff(m);
    }

    private JsonObject myinfo(Req r) {
        JsonObject ind = ind(r.user);
        boolean real = ind != null && b(ind, "signed");
        long now = System.currentTimeMillis();
        int count = 0, soon = 0;
        for (JsonObject sc : list(db.seed, "scenes")) {
            long end = ms(s(sc, "endTime"));
            if (end > now) count++;
            if (end > now && end < now + 30 * 86400000L) soon++;
        }
        return ok(o("name", s(r.staff, "name"), "headUrl", db.url(s(r.user, "head"), srv.url()),
                "phone", s(r.user, "phone"), "position", s(r.staff, "position"),
                "stroe", db.nodeName(s(r.staff, "node")),
                "enterprise", s(db.merchant(), "name"),
                "wxEwm", db.url(s(r.user, "qr"), srv.url()), "wxEwmId", s(r.user, "qr"),
                "isIndividual", real ? 1 : 0, "individualId", real ? s(ind, "id") : null,
                "realname", real ? s(ind, "name") : "", "idNum", real ? s(ind, "idNum") : null,
                "isCard", r.user.getAsJsonArray("cards").size() > 0 ? 1 : 0,
                "senceCount", o("count", count, "soonCount", soon)));
    }

    // ---------------------------------------------------------------- real name

    private void realName(Map<String, Route> m) {
        m.put(PC + "add-interest", r -> {
            if (!s(r.staff, "id").equals(r.p("staffId"))) throw new Fail(1, "员工信息不一致");
            JsonObject old = ind(r.user);
            if (old != null && b(old, "signed")) throw new Fail(1, "已完成实名认证");
            String name = r.need("name"), idNum = r.need("idNum").toUpperCase();
            if (name.length() < 2) throw new Fail(1, "请输入正确名字");
            if (!idValid(idNum)) throw new Fail(1, "身份证号码有误");
            String front = file(r.need("idPicFront")), back = file(r.need("idPicBack"));
            String id = db.nextId();
            r.user.add("ind", o("id", id, "name", name, "idNum", idNum, "front", front, "back", back,
                    "account", null, "signed", false));
            return ok(id);
        });
        m.put(PC + "accountIdentity", r -> {
            JsonObject ind = pending(r, r.need("individualId"));
            if (!s(ind, "name").equals(r.p("realname")) || !s(ind, "idNum").equalsIgnoreCase(r.need("certNo"))) {
                throw new Fail(1, "姓名与身份证号不一致");
            }
            ind.addProperty("account", db.nextId());
            return ok(s(ind, "account"));
        });
        m.put(PC + "userSign", r -> {
            JsonObject ind = pending(r, r.need("individualId"));
            if (s(ind, "account") == null || !s(ind, "account").equals(r.p("accountId"))) throw new Fail(1, "账户信息不一致");
            ind.addProperty("signed", true);
            return ok(null);
        });
        m.put(PC + "interest-info", r -> {
            JsonObject ind = ind(r.user);
            if (ind == null || !b(ind, "signed")) {
                JsonObject e = o("code", 1, "msg", "未实名认证");
                e.add("data", o("idPicFrontUrl", "", "idPicBackUrl", "", "idPicFront", "", "idPicBack", "", "name", "", "idNum", ""));
                return e;
            }
            return ok(o("idPicFrontUrl", db.url(s(ind, "front"), srv.url()), "idPicBackUrl", db.url(s(ind, "back"), srv.url()),
                    "idPicFront", s(ind, "front"), "idPicBack", s(ind, "back"), "name", s(ind, "name"), "idNum", s(ind, "idNum")));
        });
        m.put(PC + "individual-report", r -> {
            db.reports.add(o("staffId", s(r.staff, "id"), "name", r.need("name"), "idNum", r.p("idNum"),
                    "idPicFront", r.p("idPicFront"), "idPicBack", r.p("idPicBack"), "reason", r.need("reason")));
            return ok(null);
        });
    }

    private static JsonObject ind(JsonObject user) {
        return user.get("ind").isJsonObject() ? user.getAsJsonObject("ind") : null;
    }

    private JsonObject pending(Req r, String individualId) throws Fail {
        JsonObject ind = ind(r.user);
        if (ind == null || !s(ind, "id").equals(individualId)) throw new Fail(1, "实名信息不存在");
        if (b(ind, "signed")) throw new Fail(1, "已完成实名认证");
        return ind;
    }

    /** 18 characters, the last a check digit (0-9 or X) over the first 17. */
    static boolean idValid(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) sum += (id.charAt(k) - '0') * w[k];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private String file(String id) throws Fail {
        if (!db.files.containsKey(id) && !id.startsWith("img-")) throw new Fail(1, "文件不存在，请重新上传");
        return id;
    }

    // ---------------------------------------------------------------- bank cards

    private JsonObject realOf(Req r) throws Fail {
        JsonObject ind = ind(r.user);
        if (ind == null || !b(ind, "signed")) throw new Fail(1, "请先完成实名认证");
        return ind;
    }

    private void cards(Map<String, Route> m) {
        m.put(PC + "card", r -> {
            if (!s(realOf(r), "id").equals(r.p("individualId"))) throw new Fail(1, "实名信息不一致");
            return ok(r.user.getAsJsonArray("cards"));
        });
        m.put(PC + "del-card", r -> {
            JsonObject c = Data.find(r.user, "cards", "cardId", r.need("cardId"));
            if (c == null) throw new Fail(1, "银行卡不存在");
            r.user.getAsJsonArray("cards").remove(c);
            return ok(null);
        });
        m.put(PC + "card/transAuth", r -> {
            JsonObject ind = realOf(r);
            if (!s(ind, "name").equals(r.need("realname"))) throw new Fail(1, "持卡人须与实名认证姓名一致");
            if (!s(ind, "idNum").equalsIgnoreCase(r.need("certNo"))) throw new Fail(1, "身份证号与实名信息不一致");
            String no = cardNo(r.need("bankNo"));
            checkedCards.add(s(r.user, "id") + "/" + no);
            return ok(null);
        });
        m.put(PC + "add-card", r -> {
            JsonObject ind = realOf(r);
            if (!s(ind, "id").equals(r.p("individualId"))) throw new Fail(1, "实名信息不一致");
            String owner = r.need("cardOwner").trim(), no = cardNo(r.need("bankCardNum"));
            if (!owner.equals(s(ind, "name"))) throw new Fail(1, "持卡人须与实名认证姓名一致");
            if (!checkedCards.contains(s(r.user, "id") + "/" + no)) throw new Fail(1, "请先验证银行卡");
            if (Data.find(r.user, "cards", "bankCardNum", no) != null) throw new Fail(1, "该银行卡已添加");
            r.user.getAsJsonArray("cards").add(o("cardId", db.nextId(), "bankName", sv(r.json, "bankName").trim(),
                    "bankCardNum", no, "cardOwner", owner, "delFlag", "0"));
            return ok(null);
        });
    }

    private static String cardNo(String no) throws Fail {
        String n = no.replace(" ", "");
        if (!n.matches("\\d{16,19}")) throw new Fail(1, "银行卡号有误");
        return n;
    }

    // ---------------------------------------------------------------- balance, bills, withdrawal

    /** {income, withdrawn}: paid-out or pending withdrawals count; failed ones give the money back. */
    private static BigDecimal[] sums(JsonObject user) {
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        for (JsonObject bill : list(user, "bills")) {
            if ("发放失败".equals(s(bill, "payStatus"))) continue;
            BigDecimal v = new BigDecimal(s(bill, "money"));
            if (v.signum() > 0) in = in.add(v); else out = out.subtract(v);
        }
        return new BigDecimal[]{in, out};
    }

    private void money(Map<String, Route> m) {
        m.put(PC + "balance", r -> {
            BigDecimal[] t = sums(r.user);
            return ok(o("totalBalance", t[0], "vrBalance", t[0].subtract(t[1]), "expenditure", t[1]));
        });
        m.put(PC + "bill", r -> {
            String choose = r.p("choose") == null ? "99" : r.p("choose");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject bill : list(r.user, "bills")) {
                if (!choose.equals("99") && !choose.equals(String.valueOf(i(bill, "kind")))) continue;
                l.add(o("type", i(bill, "kind") == 4 ? "提现" : "VR云逛店推广激励", "payStatus", s(bill, "payStatus"),
                        "note", s(bill, "note"), "time", s(bill, "time"), "money", s(bill, "money")));
            }
            l.sort((a, c) -> s(c, "time").compareTo(s(a, "time")));
            int size = num(r.p("size"), 5), from = num(r.p("page"), 0) * size;
            return ok(o("records", l.subList(Math.min(from, l.size()), Math.min(from + size, l.size())), "total", l.size()));
        });
        m.put(PC + "getverifycode", r -> {
            if (!s(r.user, "phone").equals(r.p("target"))) throw new Fail(1, "手机号与账号不一致");
            srv.newCode(s(r.user, "phone"));
            return ok(null);
        });
        m.put(PC + "checkverifycode", r -> {
            if (!s(r.user, "phone").equals(r.p("target"))) throw new Fail(1, "手机号与账号不一致");
            srv.checkCode(s(r.user, "phone"), r.p("code"), true);
            db.withdrawPass.put(s(r.user, "id"), System.currentTimeMillis());
            return ok(null);
        });
        m.put(PC + "drawing", r -> {
            Long pass = db.withdrawPass.remove(s(r.user, "id"));
            if (pass == null || System.currentTimeMillis() - pass > 10 * 60000L) throw new Fail(1, "请先完成短信验证");
            if (!"1".equals(r.p("type"))) throw new Fail(1, "提现类型错误");
            realOf(r);
            JsonObject card = Data.find(r.user, "cards", "cardId", r.need("cardId"));
            if (card == null) throw new Fail(1, "银行卡不存在");
            BigDecimal[] t = sums(r.user);
            BigDecimal amount = t[0].subtract(t[1]);
            if (amount.signum() <= 0) throw new Fail(1, "暂无提现金额");
            if (amount.compareTo(new BigDecimal(6000)) > 0) throw new Fail(1, "单次提现金额不能超过6000元");
            String no = s(card, "bankCardNum");
            r.user.getAsJsonArray("bills").add(o("kind", 4, "money", amount.negate().setScale(2).toPlainString(),
                    "payStatus", "待发放", "note", "提现至" + s(card, "bankName") + "(" + no.substring(no.length() - 4) + ")",
                    "time", Data.fmt(System.currentTimeMillis())));
            return ok(null);
        });
    }

    // ---------------------------------------------------------------- rankings

    private JsonObject stats(String staffId, long[] range) {
        List<JsonObject> ev = db.events(Set.of(staffId), range[0], range[1], e -> true);
        return o("shareCnt", count(ev, "SHARE"), "browseCnt", count(ev, "BROWSE"),
                "browseCust", people(ev, e -> "BROWSE".equals(s(e, "b"))));
    }

    private void ranks(Map<String, Route> m) {
        Route page = r -> {
            boolean store = r.path.endsWith("store-page");
            Set<String> ids = store ? db.node(r.staff) : db.staffIds(x -> true);
            String key = "2".equals(r.p("sortType")) ? "browseCnt" : "3".equals(r.p("sortType")) ? "browseCust" : "shareCnt";
            long[] range = db.months(r.p("queryMonth"));
            List<JsonObject> l = new ArrayList<>();
            for (String id : ids) {
                JsonObject st = db.staff(id), row = stats(id, range);
                if (i(st, "status") != 1 || i(row, "shareCnt") + i(row, "browseCnt") == 0) continue;
                row.addProperty("staffName", s(st, "name"));
                row.addProperty("avatar", db.url(s(db.user(s(st, "user")), "head"), srv.url()));
                l.add(row);
            }
            l.sort((a, c) -> i(c, key) - i(a, key));
            return ok(page(l, r));
        };
        m.put(PC + "store-page", page);
        m.put(PC + "enterprise-page", page);
        Route rank = r -> {
            Set<String> ids = r.path.endsWith("store-rank") ? db.node(r.staff) : db.staffIds(x -> true);
            List<JsonObject> ev = db.events(ids, 0, Long.MAX_VALUE, e -> true);
            return ok(o("shareCnt", count(ev, "SHARE"), "browseCnt", count(ev, "BROWSE"),
                    "browseCust", people(ev, e -> "BROWSE".equals(s(e, "b")))));
        };
        m.put(PC + "store-rank", rank);
        m.put(PC + "enterprise-rank", rank);
        m.put(PC + "query-count", r -> {
            long[] range = db.months(r.p("queryMonth"));
            Set<String> ids = "1".equals(r.p("queryType")) ? db.node(r.staff) : db.staffIds(x -> true);
            return ok(people(db.events(ids, range[0], range[1], e -> true), e -> true));
        });
    }

    // ---------------------------------------------------------------- staff management

    private JsonObject member(Req r) throws Fail {
        if (!db.merchantLevel(r.staff)) throw new Fail(1, "无权限操作");
        JsonObject st = db.staff(r.tail);
        if (st == null || db.merchantLevel(st) || i(st, "status") == 3) throw new Fail(1, "员工不存在");
        return st;
    }

    private Route state(int from, int to, String wrong) {
        return r -> {
            JsonObject st = member(r);
            if (s(st, "user").equals(s(r.user, "id"))) throw new Fail(1, "不能操作自己的账号");
            if (i(st, "status") != from) throw new Fail(1, wrong);
            st.addProperty("status", to);
            if (to != 1) db.sessions.values().removeIf(se -> se[0].equals(s(st, "id")));
            return ok(null);
        };
    }

    private void staff(Map<String, Route> m) {
        m.put(IS + "query-staff-count", r -> {
            if (!db.merchantLevel(r.staff)) throw new Fail(1, "无权限操作");
            return ok(db.staffIds(x -> i(x, "status") == 0).size());
        });
        m.put(IS + "query-list", r -> {
            if (!db.merchantLevel(r.staff)) throw new Fail(1, "无权限操作");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject st : list(db.seed, "staff")) {
                if (db.merchantLevel(st) || i(st, "status") == 3) continue;
                l.add(o("staffId", s(st, "id"), "staffName", s(st, "name"), "phone", s(db.user(s(st, "user")), "phone"),
                        "nodeName", db.nodeName(s(st, "node")), "status", i(st, "status")));
            }
            return ok(page(l, r));
        });
        m.put(IS + "audit-pass/*", state(0, 1, "该员工不是待审核状态"));
        m.put(IS + "audit-not-pass/*", state(0, 3, "该员工不是待审核状态"));
        m.put(IS + "stopped/*", state(1, 2, "该员工未在启用状态"));
        m.put(IS + "start/*", state(2, 1, "该员工未在停用状态"));
        m.put(IS + "query-detail/*", r -> {
            JsonObject st = member(r), u = db.user(s(st, "user"));
            return ok(o("headImg", db.url(s(u, "head"), srv.url()), "staffName", s(st, "name"), "phone", s(u, "phone"),
                    "qrcode", u.get("qr").isJsonNull() ? "" : db.url(s(u, "qr"), srv.url()), "roleName", s(st, "position"),
                    "storeName", db.nodeName(s(st, "node")), "enterpriseName", s(db.merchant(), "name")));
        });
    }

    // ---------------------------------------------------------------- paging

    static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** A page {records, total, size, current, pages}: current is 1-based, size defaults to 10. */
    static JsonObject page(List<JsonObject> all, Req r) {
        int size = Math.max(1, num(r.p("size"), 10)), current = Math.max(1, num(r.p("current"), 1));
        int from = Math.min((current - 1) * size, all.size());
        JsonArray rec = new JsonArray();
        for (JsonObject x : all.subList(from, Math.min(from + size, all.size()))) rec.add(x);
        return o("records", rec, "total", all.size(), "size", size, "current", current,
                "pages", (all.size() + size - 1) / size);
    }

    /** A value from a query string such as "sceneId=1&staffId=2". */
    static String param(String query, String key) {
        for (String kv : query.split("&")) if (kv.startsWith(key + "=")) return kv.substring(key.length() + 1);
        return null;
    }
}
