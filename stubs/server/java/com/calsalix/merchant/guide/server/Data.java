package com.calsalix.merchant.guide.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The stand-in server's store (part of the replacement for the app's server): a fresh copy of
 * seed.json per server, the sessions and codes it hands out, and the lookups and counts the
 * handlers share.
 */
final class Data {

    /** A refusal: answered as {code, msg} inside an HTTP 200. */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final JsonObject seed;
    final long start = System.currentTimeMillis();
    final Map<String, String[]> sessions = new HashMap<>();      // token -> {staffId, userId}
    final Map<String, String[]> codes = new HashMap<>();         // phone -> {code, issued millis}
    final Map<String, Long> withdrawPass = new HashMap<>();      // userId -> checkverifycode time
    final Map<String, byte[]> files = new HashMap<>();           // fileId -> bytes
    final Map<String, JsonObject> pushes = new HashMap<>();      // staffId -> registration
    final List<JsonObject> reports = new ArrayList<>();
    private int seq = 10000;

    Data() {
        seed = JsonParser.parseReader(new InputStreamReader(
                Data.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        fixTimes(seed);
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(j(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String sv(JsonObject o, String k) {
        String v = s(o, k);
        return v == null ? "" : v;
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject find(JsonObject o, String k, String idKey, String id) {
        if (id == null) return null;
        for (JsonObject x : list(o, k)) if (id.equals(s(x, idKey))) return x;
        return null;
    }

    // ---------------------------------------------------------------- time

    static final String FMT = "yyyy-MM-dd HH:mm:ss";

    static String fmt(long t) {
        return new SimpleDateFormat(FMT).format(new Date(t));
    }

    static long ms(String s) {
        try {
            return new SimpleDateFormat(FMT).parse(s).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    long today() {
        return dayStart(System.currentTimeMillis(), 0);
    }

    static long dayStart(long t, int addDays) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, addDays);
        return c.getTimeInMillis();
    }

    /** Seed time: "-30m"/"-2h" (before start, kept inside today), "-2d 14:20", "+120d"/"-10d". */
    long seedTime(String spec) {
        int sp = spec.indexOf(' ');
        if (sp > 0) {
            String[] hm = spec.substring(sp + 1).split(":");
            return dayStart(start, Integer.parseInt(spec.substring(0, sp - 1)))
                    + (Integer.parseInt(hm[0]) * 60L + Integer.parseInt(hm[1])) * 60000L;
        }
        long n = Long.parseLong(spec.substring(0, spec.length() - 1));
        switch (spec.charAt(spec.length() - 1)) {
            case 'd': return start + n * 86400000L;
            case 'h': return Math.max(dayStart(start, 0), start + n * 3600000L);
            default: return Math.max(dayStart(start, 0), start + n * 60000L);
        }
    }

    private void fixTimes(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) fixTimes(x);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            String k = en.getKey();
            JsonElement v = en.getValue();
            if ((k.equals("time") || k.equals("endTime") || k.equals("orderTime") || k.equals("heart"))
                    && v.isJsonPrimitive() && v.getAsString().matches("[-+]\\d+[dhm]( \\d\\d:\\d\\d)?")) {
                en.setValue(new JsonPrimitive(fmt(seedTime(v.getAsString()))));
            } else {
                fixTimes(v);
            }
        }
    }

    /** Start of a statistics range: type 0 yesterday, 1 week, 2 month, 3 year. Returns {from, to}. */
    long[] range(String type) {
        long now = System.currentTimeMillis();
        switch (type == null ? "" : type) {
            case "0": return new long[]{dayStart(now, -1), dayStart(now, 0)};
            case "1": return new long[]{now - 7 * 86400000L, now + 1};
            case "2": return new long[]{now - 30 * 86400000L, now + 1};
            case "3": return new long[]{now - 365 * 86400000L, now + 1};
            default: return new long[]{0, Long.MAX_VALUE};
        }
    }

    /** queryMonth 1/2/3 months back, 12 this year, 100 (or anything else) all time. */
    long[] months(String queryMonth) {
        Calendar c = Calendar.getInstance();
        if ("12".equals(queryMonth)) {
            c.setTimeInMillis(dayStart(c.getTimeInMillis(), 0));
            c.set(Calendar.DAY_OF_YEAR, 1);
        } else if ("1".equals(queryMonth) || "2".equals(queryMonth) || "3".equals(queryMonth)) {
            c.add(Calendar.MONTH, -Integer.parseInt(queryMonth));
        } else {
            return new long[]{0, Long.MAX_VALUE};
        }
        return new long[]{c.getTimeInMillis(), Long.MAX_VALUE};
    }

    // ---------------------------------------------------------------- people and places

    JsonObject merchant() {
        return seed.getAsJsonObject("merchant");
    }

    JsonObject user(String id) {
        return find(seed, "users", "id", id);
    }

    JsonObject userByPhone(String phone) {
        return find(seed, "users", "phone", phone);
    }

    JsonObject staff(String id) {
        return find(seed, "staff", "id", id);
    }

    JsonObject store(String nodeId) {
        return find(seed, "stores", "id", nodeId);
    }

    JsonObject scene(String id) {
        return find(seed, "scenes", "id", id);
    }

    JsonObject consumer(String id) {
        return find(seed, "consumers", "id", id);
    }

    boolean merchantLevel(JsonObject staff) {
        return s(merchant(), "id").equals(s(staff, "node"));
    }

    String nodeName(String nodeId) {
        JsonObject st = store(nodeId);
        return st == null ? s(merchant(), "name") : s(st, "name");
    }

    String nodeAddress(String nodeId) {
        JsonObject st = store(nodeId);
        return st == null ? s(merchant(), "address") : s(st, "address");
    }

    /** Staff whose customers and notices a staff sees: everybody for the merchant level, else only himself. */
    Set<String> mine(JsonObject staff) {
        if (!merchantLevel(staff)) return Set.of(s(staff, "id"));
        return staffIds(x -> true);
    }

    /** Staff counted in a staff's statistics: the whole merchant, or his store. */
    Set<String> node(JsonObject staff) {
        if (merchantLevel(staff)) return staffIds(x -> true);
        return staffIds(x -> s(staff, "node").equals(s(x, "node")));
    }

    Set<String> staffIds(Predicate<JsonObject> p) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject x : list(seed, "staff")) if (p.test(x)) ids.add(s(x, "id"));
        return ids;
    }

    String url(String fileId, String base) {
        return fileId == null ? null : base + "/file/file/view/" + fileId;
    }

    // ---------------------------------------------------------------- behaviour events

    /** Events of the given staff, in [from, to), newest first. */
    List<JsonObject> events(Set<String> staffIds, long from, long to, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : list(seed, "events")) {
            long t = ms(s(e, "time"));
            if (staffIds.contains(s(e, "staff")) && t >= from && t < to && p.test(e)) l.add(e);
        }
        l.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
        return l;
    }

    static int count(List<JsonObject> ev, String behavior) {
        int n = 0;
        for (JsonObject e : ev) if (behavior.equals(s(e, "b"))) n++;
        return n;
    }

    static int seconds(List<JsonObject> ev, String behavior) {
        int n = 0;
        for (JsonObject e : ev) if (behavior.equals(s(e, "b"))) n += i(e, "dur");
        return n;
    }

    static int people(List<JsonObject> ev, Predicate<JsonObject> p) {
        Set<String> c = new LinkedHashSet<>();
        for (JsonObject e : ev) if (p.test(e)) c.add(s(e, "c"));
        return c.size();
    }
}
