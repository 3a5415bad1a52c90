package com.calsalix.merchant.guide.server;

import static com.calsalix.merchant.guide.server.Data.i;
import static com.calsalix.merchant.guide.server.Data.list;
import static com.calsalix.merchant.guide.server.Data.o;
import static com.calsalix.merchant.guide.server.Data.s;
import static com.calsalix.merchant.guide.server.GuideServer.ok;

import com.calsalix.merchant.guide.server.Data.Fail;
import com.calsalix.merchant.guide.server.GuideServer.Req;
import com.calsalix.merchant.guide.server.GuideServer.Route;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Accounts (part of the stand-in for the app's server): phone check, SMS codes, password and
 * SMS login, first password, password reset, re-login with the AES secret, logout, plus the app
 * version and push registration.
 */
final class AuthApi {

    private final GuideServer srv;
    private final Data db;

    AuthApi(GuideServer srv) {
        this.srv = srv;
        this.db = srv.db;
    }

    void register(Map<String, Route> m) {
        m.put("/auth/phone/check", r -> {
            activeStaff(account(r.need("phone")));
            return ok(null);
        });
        m.put("/auth/sms/send", r -> {
            String phone = r.need("phone");
            activeStaff(account(phone));
            srv.newCode(phone);
            return ok(null);
        });
        m.put("/auth/sms/check", r -> {
            srv.checkCode(r.need("phone"), r.p("code"), false);
            return ok(null);
        });
        m.put("/auth/login/password", r -> {
            JsonObject user = account(r.need("phone"));
            JsonObject staff = activeStaff(user);
            if (s(user, "password") == null) throw new Fail(1, "首次登录请使用验证码登录并设置密码");
            if (!s(user, "password").equals(GuideServer.decrypt(r.need("password")))) throw new Fail(1, "密码错误");
            return session(staff, user, "登录成功");
        });
        m.put("/auth/login/sms", r -> {
            String phone = r.need("phone");
            JsonObject user = account(phone);
            JsonObject staff = activeStaff(user);
            srv.checkCode(phone, r.p("code"), true);
            return session(staff, user, "登录成功");
        });
        m.put("/auth/password/reset", r -> {
            String phone = r.need("phone");
            JsonObject user = account(phone);
            String pwd = password(GuideServer.decrypt(r.need("password")));
            srv.checkCode(phone, r.p("code"), true);
            user.addProperty("password", pwd);
            return ok(null);
        });
        m.put("/merchant-app/personal-center/set-password", r -> {
            if (s(r.user, "password") != null) throw new Fail(1, "密码已设置，请使用忘记密码修改");
            if (!s(r.user, "id").equals(r.p("loginUserId")) || !s(r.user, "id").equals(r.p("userId"))
                    || !s(r.user, "phone").equals(r.p("phone"))) {
                throw new Fail(1, "账号信息不一致");
            }
            r.user.addProperty("password", password(r.need("password")));
            return ok(null);
        });
        m.put("/auth/get/manual", this::manual);
        Route logout = r -> {
            if (r.path.endsWith("force-logout")) {
                db.sessions.values().removeIf(se -> se[0].equals(s(r.staff, "id")));
            }
            db.sessions.remove(r.token);
            return ok(null);
        };
        m.put("/auth/token/logout", logout);
        m.put("/auth/token/force-logout", logout);
        m.put("/merchant-app/app-version/latest", r -> {
            JsonObject v = db.seed.getAsJsonObject("version");
            if (!"ANDROID".equals(r.p("platform")) || !"GUIDE".equals(r.p("appType"))) {
                throw new Fail(1, "未知的应用");
            }
            return ok(o("version", s(v, "version"), "comment", s(v, "comment"), "forced", Data.b(v, "forced"),
                    "url", db.url(s(v, "apk"), srv.url())));
        });
        m.put("/merchant-app/push/device", r -> {
            if (!s(r.staff, "id").equals(r.p("staffId"))) throw new Fail(1, "员工信息不一致");
            String reg = r.need("registrationId");
            db.pushes.put(s(r.staff, "id"), o("staffId", s(r.staff, "id"), "deviceId", r.p("deviceId"),
                    "registrationId", reg, "deviceType", r.p("deviceType")));
            return ok(null);
        });
    }

    /** The secret is AES("cid,nodeId,staffId,userId"); it must match the posted ids and a live staff. */
    private JsonObject manual(Req r) throws Fail {
        String[] p = GuideServer.decrypt(r.need("secret")).split(",");
        String cid = r.need("clientId"), node = r.need("nodeId"), staffId = r.need("staffId"), userId = r.need("userId");
        if (p.length != 4 || !p[0].equals(cid) || !p[1].equals(node) || !p[2].equals(staffId) || !p[3].equals(userId)) {
            throw new Fail(1, "认证信息不一致");
        }
        JsonObject staff = db.staff(staffId);
        JsonObject user = db.user(userId);
        if (staff == null || user == null || !userId.equals(s(staff, "user")) || !node.equals(s(staff, "node"))
                || !cid.equals(s(user, "client"))) {
            throw new Fail(1, "账号不存在");
        }
        if (i(staff, "status") != 1) throw new Fail(1, i(staff, "status") == 0 ? "账号审核中" : "账号已停用");
        return session(staff, user, "认证成功");
    }

    private JsonObject account(String phone) throws Fail {
        JsonObject u = db.userByPhone(phone);
        if (u == null) throw new Fail(1, "该手机号未注册");
        return u;
    }

    /** The staff row a login lands on: the user's first active one. */
    private JsonObject activeStaff(JsonObject user) throws Fail {
        int worst = -1;
        for (JsonObject st : list(db.seed, "staff")) {
            if (!s(user, "id").equals(s(st, "user"))) continue;
            if (i(st, "status") == 1) return st;
            worst = Math.max(worst, i(st, "status"));
        }
        throw new Fail(1, worst == 0 ? "账号审核中，请耐心等待" : worst == 2 ? "账号已停用，请联系管理员"
                : worst == 3 ? "加入申请未通过" : "账号不存在");
    }

    /** 6-12 letters and digits, as the app asks for. */
    static String password(String p) throws Fail {
        if (!p.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,12}")) {
            throw new Fail(1, "格式有误，请输入6-12位数字字母组合密码");
        }
        return p;
    }

    private JsonObject session(JsonObject staff, JsonObject user, String msg) {
        JsonObject m = db.merchant();
        return o("code", 0, "msg", msg,
                "access_token", srv.newToken(s(staff, "id"), s(user, "id")),
                "refresh_token", java.util.UUID.randomUUID().toString().replace("-", ""),
                "user_id", s(user, "id"), "username", s(user, "phone"),
                "staff_id", s(staff, "id"), "staff_name", s(staff, "name"),
                "node_id", s(staff, "node"), "node_name", db.nodeName(s(staff, "node")),
                "top_node_id", s(m, "id"), "top_node_name", s(m, "name"),
                "s_client_id", s(user, "client"), "first_login", s(user, "password") == null);
    }
}
