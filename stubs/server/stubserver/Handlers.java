// Stand-in for the product's backend: the in-memory store (seeded from seed.json, ages counted back from the start)
// and the endpoints of shared/API.md. Every answer is {"code":..,"msg":"..","data":..} shaped like the app's beans.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Handlers {
    /** Parameters (query, form, JSON or multipart text) and files {field, name, latin-1 data}; p(k): null when absent/empty/"null". */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final List<String[]> files = new ArrayList<>();
        String base;

            String p(String k) {
            String v = params.get(k);
            v = v == null ? "" : v.trim();
            return v.isEmpty() || v.equals("null") ? null : v;
        }
    }

    static final class Refused extends RuntimeException {
        Refused(String msg) { super(msg); }
    }

    static final class Rec {
        int id, uid;
        long time;
        JsonObject a;
    }

    private static final long HOUR = 3600_000L;
    private static final String SYS = "/img/msg_sys.png", LIST = "id title cover type type_name attribute price supply address_info lat lng add_time";
    /** List item keys by kind: 1 sell, 2 buy, 3 cargo, 4 truck. */
    private static final String[] ITEM = {"", LIST, LIST,
            "id title cover type type_name supply start_address_info start_lat start_lng end_address_info end_lat end_lng add_time",
            "id title cover car_attr address_info lat lng add_time"};
    private static final Comparator<JsonObject> NEWEST = Comparator.comparingLong((JsonObject o) -> o.get("time").getAsLong())
            .thenComparingInt(o -> o.get("id").getAsInt()).reversed();
    private static final Comparator<Rec> NEWEST_REC = Comparator.comparingLong((Rec x) -> x.time).thenComparingInt(x -> x.id).reversed();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final JsonObject seed;
    private final List<JsonObject> articles = new ArrayList<>(), users = new ArrayList<>(), messages = new ArrayList<>(), notices = new ArrayList<>();
    private final List<Rec> collections = new ArrayList<>(), history = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private final long start = System.currentTimeMillis();
    private int seq = 1000, uploads;

    Handlers(File seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) person(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject o = e.getAsJsonObject();
            List<String> pics = new ArrayList<>();
            for (int i = 0; i < (o.has("imgs") ? i(o, "imgs") : 1); i++) pics.add("/img/a" + s(o, "id") + "_" + i + ".png");
            put(o.get("id").getAsInt(), i(o, "kind"), i(o, "uid"), o.has("status") ? i(o, "status") : 1, ago(o.get("age").getAsDouble()), k -> s(o, k), pics);
        }
        JsonArray ns = seed.getAsJsonArray("notices");
        for (int i = 0; i < ns.size(); i++) {
            JsonObject n = ns.get(i).getAsJsonObject();
            n.addProperty("id", String.valueOf(i + 1));
            n.addProperty("notice_img", "/img/notice_" + (i % 8 + 1) + ".png");
            if (!n.has("notice_content")) n.addProperty("notice_content", s(n, "notice_title") + "。");
            n.addProperty("add_time", time(ago(2 + 26 * i)));
            notices.add(n);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject o = e.getAsJsonObject();
            message(i(o, "uid"), s(o, "title"), s(o, "content"), o.has("headimg") ? s(o, "headimg") : SYS, ago(o.get("age").getAsDouble()));
        }
    }

    synchronized JsonObject call(String name, Req r) throws Exception {
        try {
            for (int k = 1; k <= 4; k++) {
                String list = new String[]{"sell", "buy", "pull", "get"}[k - 1], mine = new String[]{"Sell", "Buy", "Cargo", "Car"}[k - 1];
                if (name.equals(list + "List") || name.equals(list + "NearInto")) return ok(list(r, k, name.endsWith("Into")));
                if (name.equals("add" + mine)) return add(r, k);
                if (name.equals("my" + mine + "Article")) return ok(mine(r, k));
            }
            switch (name) {
                case "getCity": return ok(city(r));
                case "foodType": return ok(seed.get("food_types"));
                case "homePage": return ok(homePage());
                case "getAdList": return ok(page(notices, r, num(r, "pagesize", 10), n -> pick(n, "id notice_title notice_img add_time")));
                case "getAdDetail": return ok(pick(find(notices, r.p("id"), "公告不存在"), "id notice_title notice_img notice_content add_time"));
                case "serviceList": return ok(seed.get("services"));
                case "getArticle": return ok(getArticle(r));
                case "collectArticle": return collect(r);
                case "articleReport": return report(r);
                case "article_gongkai": return open(r);
                case "article_xj": return closeOrDelete(r, false);
                case "article_del": return closeOrDelete(r, true);
                case "myCollection": return ok(records(r, collections));
                case "myHistory": return ok(records(r, history));
                case "myCollectionDel": return deleteRecords(r, collections);
                case "myHistoryDel": return deleteRecords(r, history);
                case "sendVerify": return sendVerify(r);
                case "checkVerify": checkCode(r); return answer(200, "验证成功", null);
                case "yzmLogin": return yzmLogin(r);
                case "wxLogin": return wxLogin(r);
                case "appbindphone": return bindPhone(r);
                case "messageList": return ok(messages(r));
                case "updateImages": return updateImages(r);
                case "userConfirm": return userConfirm(r);
                case "rechargeOrder": return rechargeOrder(r);
                default: return null;
            }
        } catch (Refused e) {
            return answer(400, e.getMessage(), null);
        }
    }

    static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject ok(JsonElement data) { return answer(200, "请求成功", data); }

    private static Refused refuse(String msg) { return new Refused(msg); }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int i(JsonObject o, String k) { return o.get(k).getAsInt(); }

    private static double d(JsonObject o, String k) { return number(s(o, k)); }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonObject pick(JsonObject o, String keys) {
        JsonObject out = new JsonObject();
        for (String k : keys.split(" ")) out.add(k, o.get(k));
        return out;
    }

    private static <T> JsonArray page(List<T> all, Req r, int size, Function<T, JsonObject> item) {
        JsonArray out = new JsonArray();
        all.stream().skip((Math.max(num(r, "page", 1), 1) - 1) * (long) Math.max(size, 1)).limit(Math.max(size, 1)).map(item).forEach(out::add);
        return out;
    }

    private static JsonObject find(Iterable<? extends JsonElement> l, String id, String reason) {
        for (JsonElement o : l) if (s(o.getAsJsonObject(), "id").equals(id)) return o.getAsJsonObject();
        throw refuse(reason);
    }

    private static String need(Req r, String k, String reason) {
        if (r.p(k) == null) throw refuse(reason);
        return r.p(k);
    }

    private static int num(Req r, String k, int dflt) {
        try { return r.p(k) == null ? dflt : Integer.parseInt(r.p(k)); } catch (NumberFormatException e) { return dflt; }
    }

    private static Double dbl(String s) {
        try { return s == null ? null : Double.valueOf(s); } catch (NumberFormatException e) { return null; }
    }

    private static double number(String s) { Double d = dbl(s); return d == null ? 0 : d; }

    private static double[] point(Req r, String pre, String suf) {
        Double lng = dbl(r.p(pre + "lng" + suf)), lat = dbl(r.p(pre + "lat" + suf));
        return lng == null || lat == null ? null : new double[]{lng, lat};
    }

    private static double km(double[] p, JsonObject a, String pre) {
        double r = Math.PI / 180, lng = d(a, pre + "lng"), lat = d(a, pre + "lat"), dLat = (lat - p[1]) * r, dLng = (lng - p[0]) * r;
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(p[1] * r) * Math.cos(lat * r) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms)); }

    private long ago(double hours) { return start - (long) (hours * HOUR); }

    private int nextId() { return ++seq; }

    private String typeName(String id) {
        for (JsonElement e : seed.getAsJsonArray("food_types")) if (s(e.getAsJsonObject(), "id").equals(id)) return s(e.getAsJsonObject(), "type_name");
        return "";
    }

    private JsonObject user(String uid) {
        for (JsonObject u : users) if (s(u, "id").equals(uid)) return u;
        return null;
    }

    private JsonObject loggedInUser(Req r) {
        if (r.p("uid") == null) throw refuse("请先登录");
        JsonObject u = user(r.p("uid"));
        if (u == null) throw refuse("用户不存在，请重新登录");
        return u;
    }

    private static int kind(String type) {
        if (type != null && type.matches("[1-4]")) return type.charAt(0) - '0';
        throw refuse("文章不存在");
    }

    private JsonObject article(String type, String id) {
        int kind = kind(type);
        for (JsonObject a : articles) if (i(a, "kind") == kind && id != null && s(a, "id").equals(id.replaceFirst("^0+(?=\\d)", ""))) return a;
        throw refuse("文章不存在");
    }

    private void mustOwn(JsonObject u, JsonObject a) {
        if (!s(a, "uid").equals(s(u, "id"))) throw refuse("只能操作自己发布的信息");
    }

    /** Stores an article; v gives its text fields (cargo: address_info, lng, lat = the start). */
    private JsonObject put(int id, int kind, int uid, int status, long time, Function<String, String> v, List<String> pics) {
        JsonObject a = new JsonObject();
        for (String k : "title type attribute price supply car_attr remark phone address_info lat lng end_address_info end_lat end_lng".split(" "))
            a.addProperty(k, v.apply(k) == null ? "" : v.apply(k));
        for (String k : "address_info lat lng".split(" ")) a.addProperty("start_" + k, kind == 3 ? s(a, k) : "");
        a.addProperty("id", String.valueOf(id));
        a.addProperty("uid", String.valueOf(uid));
        a.addProperty("kind", kind);
        a.addProperty("status", status);
        a.addProperty("time", time);
        a.addProperty("add_time", time(time));
        a.addProperty("type_name", typeName(s(a, "type")));
        a.addProperty("cover", pics.isEmpty() ? "" : pics.get(0));
        JsonArray imgs = new JsonArray();
        for (String p : pics) {
            JsonObject img = new JsonObject();
            img.addProperty("img_url", p);
            imgs.add(img);
        }
        a.add("imgs", imgs);
        articles.add(a);
        return a;
    }

    private static String attribute(JsonObject a) {
        int kind = i(a, "kind");
        return s(a, kind == 4 ? "car_attr" : kind == 3 ? "type_name" : "attribute");
    }

    private static JsonObject item(JsonObject a, double[] home) {
        JsonObject o = pick(a, ITEM[i(a, "kind")]);
        if (home != null) o.addProperty("distance", String.format("%.1fkm", km(home, a, "")));
        return o;
    }

    private static JsonObject ref(JsonObject a) { return obj("id", s(a, "id"), "type", s(a, "kind")); }

    private void message(int uid, String title, String content, String headimg, long time) {
        JsonObject m = obj("id", String.valueOf(nextId()), "title", title, "content", content, "headimg", headimg, "add_time", time(time));
        m.addProperty("uid", uid);
        m.addProperty("time", time);
        messages.add(m);
    }

    private JsonArray list(Req r, int kind, boolean near) {
        String key = r.p("search_key"), type = r.p("type");
        int t = num(r, "time_type", 0), sort = num(r, "sort", 0);
        long since = t == 1 ? LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() : t >= 2 && t <= 4 ? System.currentTimeMillis() - new int[]{3, 7, 30}[t - 2] * 24 * HOUR : Long.MIN_VALUE;
        double[] home = point(r, "home_", ""), centre = near ? point(r, "", "") : null, region = point(r, near ? "xl_" : "", "");
        double[] end = near && point(r, "xl_", "_end") != null ? point(r, "xl_", "_end") : point(r, "end_", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : articles) {
            if (i(a, "kind") != kind || i(a, "status") != 1 || a.get("time").getAsLong() < since
                    || key != null && !(s(a, "title").contains(key) || attribute(a).contains(key))
                    || kind != 4 && type != null && !type.equals("0") && !type.equals(s(a, "type"))
                    || centre != null && km(centre, a, "") > 100 || region != null && km(region, a, "") > 50
                    || kind == 3 && end != null && km(end, a, "end_") > 50) continue;
            found.add(a);
        }
        ToDoubleFunction<JsonObject> by = null;
        if (kind <= 2 && (sort == 1 || sort == 2)) by = a -> (sort == 1 ? 1 : -1) * d(a, "price");
        else if (kind > 2 && sort == 1) by = a -> -d(a, "supply");
        else if (centre != null) by = a -> km(centre, a, "");
        found.sort(by == null ? NEWEST : Comparator.comparingDouble(by).thenComparing(NEWEST));
        return page(found, r, 10, a -> item(a, home));
    }

    private JsonArray mine(Req r, int kind) {
        JsonObject u = loggedInUser(r);
        int status = num(r, "status", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : articles) if (i(a, "kind") == kind && s(a, "uid").equals(s(u, "id")) && (status == 0 || i(a, "status") == status)) found.add(a);
        found.sort(NEWEST);
        return page(found, r, num(r, "pagesize", 10), a -> item(a, null));
    }

    /** The region tree; searchtype (sell_region, buy_region, car_region, cargo_region_start, cargo_region_end) keeps only
     *  regions with open articles of that kind (cargo: start or end) within 50 km of them or of a kept sub-region. */
    private JsonArray city(Req r) {
        String s = r.p("searchtype") == null ? "" : r.p("searchtype").toLowerCase();
        int kind = s.contains("cargo") || s.contains("pull") ? 3 : s.contains("car") || s.contains("get") ? 4 : s.contains("sell") ? 1 : s.contains("buy") ? 2 : 0;
        String pre = kind == 3 && s.contains("end") ? "end_" : "";
        Predicate<double[]> has = c -> kind == 0 || articles.stream().anyMatch(a -> i(a, "kind") == kind && i(a, "status") == 1 && km(c, a, pre) <= 50);
        JsonArray out = new JsonArray();
        out.add(region("全部", "", new JsonArray()));
        for (JsonElement e : seed.getAsJsonArray("regions")) {
            JsonObject kept = prune(e.getAsJsonObject(), has);
            if (kept != null) out.add(kept);
        }
        return out;
    }

    private static JsonObject prune(JsonObject node, Predicate<double[]> has) {
        String lnglat = s(node, "lnglat");
        JsonArray son = new JsonArray();
        if (node.has("son")) for (JsonElement e : node.getAsJsonArray("son")) {
            JsonObject kept = prune(e.getAsJsonObject(), has);
            if (kept != null) son.add(kept);
        }
        String[] ll = lnglat.split(",");
        if (son.size() == 0) return has.test(new double[]{Double.parseDouble(ll[0]), Double.parseDouble(ll[1])}) ? region(s(node, "region_name"), lnglat, son) : null;
        JsonArray withAll = new JsonArray();
        withAll.add(region("全部", lnglat, new JsonArray()));
        withAll.addAll(son);
        return region(s(node, "region_name"), lnglat, withAll);
    }

    private static JsonObject region(String name, String lnglat, JsonArray son) {
        JsonObject o = new JsonObject();
        o.addProperty("region_name", name);
        o.addProperty("lnglat", lnglat);
        o.add("son", son);
        return o;
    }

    private JsonObject homePage() {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"menu_list", "banner_list", "ad_info"}) d.add(k, seed.get(k));
        JsonArray latest = new JsonArray();
        notices.stream().limit(5).forEach(n -> latest.add(pick(n, "id notice_title")));
        d.add("notice_list", latest);
        d.add("type_list", seed.get("food_types"));
        return d;
    }

    private JsonObject getArticle(Req r) {
        JsonObject a = article(r.p("type"), r.p("id")), viewer = r.p("uid") == null ? null : user(r.p("uid")), owner = user(s(a, "uid"));
        if (viewer != null) { // newest view on top, once per article
            history.removeIf(h -> h.uid == i(viewer, "id") && h.a == a);
            record(history, viewer, a);
        }
        JsonObject o = pick(a, "id uid title cover type type_name attribute price supply car_attr remark address_info lat lng start_address_info"
                + " start_lat start_lng end_address_info end_lat end_lng add_time status imgs");
        o.addProperty("phone", !s(a, "phone").isEmpty() || owner == null ? s(a, "phone") : s(owner, "phone"));
        o.addProperty("is_collect", viewer != null && findRecord(collections, viewer, a) != null ? 1 : 0);
        o.add("userinfo", obj("id", s(a, "uid"), "nick_name", owner == null ? "粮多多用户" : s(owner, "nick_name"), "avatar", owner == null ? "" : s(owner, "avatar")));
        return o;
    }

    private static Rec findRecord(List<Rec> list, JsonObject u, JsonObject a) {
        for (Rec x : list) if (x.uid == i(u, "id") && x.a == a) return x;
        return null;
    }

    private void record(List<Rec> list, JsonObject u, JsonObject a) {
        Rec x = new Rec();
        x.id = nextId();
        x.uid = i(u, "id");
        x.a = a;
        x.time = System.currentTimeMillis();
        list.add(x);
    }

    private JsonObject collect(Req r) {
        JsonObject u = loggedInUser(r), a = article(r.p("type"), r.p("article_id")), d = new JsonObject();
        Rec x = findRecord(collections, u, a);
        if (x == null) record(collections, u, a);
        else collections.remove(x);
        message(i(u, "id"), "收藏通知", (x == null ? "您收藏了「" : "您取消收藏了「") + s(a, "title") + "」", SYS, System.currentTimeMillis());
        d.addProperty("is_collect", x == null ? 1 : 0);
        return answer(200, x == null ? "收藏成功" : "取消收藏", d);
    }

    private JsonObject report(Req r) {
        loggedInUser(r);
        article(r.p("article_type"), r.p("article_id"));
        if (r.p("type") == null && r.p("remark") == null) throw refuse("请选择举报原因");
        return answer(200, "举报成功，我们会尽快处理", null);
    }

    private JsonObject add(Req r, int kind) {
        JsonObject u = loggedInUser(r);
        Map<String, String> m = new HashMap<>();
        m.put("title", need(r, "title", "请填写标题"));
        if (kind != 4) {
            m.put("type", need(r, "type", "请选择粮食种类"));
            if (typeName(m.get("type")).isEmpty()) throw refuse("粮食种类不存在");
        }
        if (kind <= 2) m.put("price", numeric(r, "price", "请填写价格", "价格格式错误"));
        if (kind != 4) m.put("supply", numeric(r, "supply", kind == 3 ? "请填写货物总量" : "请填写数量", "数量格式错误"));
        if (kind == 4) m.put("car_attr", need(r, "car_attr", "请填写车辆信息"));
        place(r, m, kind == 3 ? "start_" : "", "", kind == 3 ? "请选择起点" : "请选择地址");
        if (kind == 3) place(r, m, "end_", "end_", "请选择终点");
        m.put("attribute", r.p("attribute") != null ? r.p("attribute") : kind <= 2 ? typeName(m.get("type")) : "");
        m.put("phone", r.p("phone") != null ? r.p("phone") : s(u, "phone"));
        m.put("remark", r.p("remark"));
        List<String> pics = new ArrayList<>();
        if (r.p("imgs") != null) for (String p : r.p("imgs").split(",")) if (!p.trim().isEmpty()) pics.add(local(r, p.trim()));
        return answer(200, "发布成功", ref(put(nextId(), kind, i(u, "id"), 1, System.currentTimeMillis(), m::get, pics)));
    }

    private static String numeric(Req r, String k, String missing, String bad) {
        if (dbl(need(r, k, missing)) == null) throw refuse(bad);
        return r.p(k);
    }

    private static void place(Req r, Map<String, String> m, String from, String to, String reason) {
        m.put(to + "address_info", need(r, from + "address_info", reason));
        double[] p = point(r, from, "");
        if (p == null) throw refuse(reason);
        m.put(to + "lng", BigDecimal.valueOf(p[0]).stripTrailingZeros().toPlainString());
        m.put(to + "lat", BigDecimal.valueOf(p[1]).stripTrailingZeros().toPlainString());
    }

    /** Our own picture urls are kept relative: each answer names them with its own base address. */
    private static String local(Req r, String url) {
        return url != null && url.startsWith(r.base) ? "/" + url.substring(r.base.length()) : url;
    }

    private JsonObject open(Req r) {
        JsonObject u = loggedInUser(r), a = article(r.p("type"), r.p("article_id"));
        mustOwn(u, a);
        if (i(a, "status") == 1) return answer(202, "该信息已是开放状态", ref(a));
        a.addProperty("status", 1);
        return answer(200, "开放成功", ref(a));
    }

    private JsonObject closeOrDelete(Req r, boolean delete) {
        JsonObject u = loggedInUser(r);
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : need(r, "idstr", "请选择信息").split(",")) {
            if (id.trim().isEmpty()) continue;
            chosen.add(article(r.p("type"), id.trim()));
            mustOwn(u, chosen.get(chosen.size() - 1));
        }
        if (chosen.isEmpty()) throw refuse("请选择信息");
        for (JsonObject a : chosen) {
            if (delete) {
                articles.remove(a);
                collections.removeIf(x -> x.a == a);
                history.removeIf(x -> x.a == a);
            } else {
                a.addProperty("status", 2);
            }
        }
        return answer(200, delete ? "删除成功" : "下架成功", null);
    }

    private JsonArray records(Req r, List<Rec> list) {
        JsonObject u = loggedInUser(r);
        List<Rec> mine = new ArrayList<>();
        for (Rec x : list) if (x.uid == i(u, "id")) mine.add(x);
        mine.sort(NEWEST_REC);
        return page(mine, r, r.p("page") == null ? mine.size() : num(r, "pagesize", 10), x -> {
            JsonObject o = pick(x.a, "title cover type type_name price supply lat lng add_time");
            o.addProperty("id", String.valueOf(x.id));
            o.addProperty("article_id", s(x.a, "id"));
            o.addProperty("article_type", s(x.a, "kind"));
            o.addProperty("attribute", attribute(x.a));
            o.addProperty("address_info", s(x.a, "address_info") + (i(x.a, "kind") == 3 ? " → " + s(x.a, "end_address_info") : ""));
            return o;
        });
    }

    private JsonObject deleteRecords(Req r, List<Rec> list) {
        JsonObject u = r.p("uid") == null ? null : loggedInUser(r); // the app sends only idstr
        List<String> ids = new ArrayList<>();
        for (String id : need(r, "idstr", "请选择要删除的记录").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        if (ids.isEmpty()) throw refuse("请选择要删除的记录");
        if (!list.removeIf(x -> ids.contains(String.valueOf(x.id)) && (u == null || x.uid == i(u, "id")))) throw refuse("记录不存在");
        return answer(200, "删除成功", null);
    }

    private JsonObject sendVerify(Req r) {
        String phone = r.p("phone");
        if (phone == null || !phone.matches("\\d{11}")) throw refuse("请输入正确的手机号");
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, code);
        System.out.println("验证码 " + phone + ": " + code);
        return answer(200, "验证码已发送", null);
    }

    private String checkCode(Req r) {
        String phone = r.p("phone"), code = r.p("verify");
        if (phone == null || code == null || !code.equals(codes.get(phone))) throw refuse("验证码错误");
        return phone;
    }

    private JsonObject person(JsonObject u) {
        for (String k : "phone nick_name avatar openid unionid".split(" ")) if (!u.has(k)) u.addProperty(k, "");
        if (!u.has("user_type")) u.addProperty("user_type", 0);
        users.add(u);
        return u;
    }

    private JsonObject byPhone(String phone, String nick, String avatar) {
        for (JsonObject u : users) if (phone.equals(s(u, "phone"))) return u;
        return person(obj("id", String.valueOf(nextId()), "phone", phone, "nick_name", nick != null ? nick : "用户" + phone.substring(phone.length() - 4),
                "avatar", avatar != null ? avatar : "/img/avatar_default.png"));
    }

    private static JsonObject userJson(JsonObject u) { return pick(u, "id phone nick_name avatar openid unionid user_type"); }

    private JsonObject yzmLogin(Req r) {
        return answer(200, "登录成功", userJson(byPhone(checkCode(r), null, null)));
    }

    /** The stand-in for WeChat's sign-in: the identity comes from the code (openid "o_"+code, unionid "u_"+code). */
    private JsonObject wxLogin(Req r) {
        String code = need(r, "code", "微信授权失败"), openid = "o_" + code, unionid = "u_" + code;
        for (JsonObject u : users) if (unionid.equals(s(u, "unionid")) || openid.equals(s(u, "openid"))) return answer(200, "登录成功", userJson(u));
        return answer(201, "请绑定手机号", obj("nick_name", "微信用户" + (code.length() > 4 ? code.substring(code.length() - 4) : code),
                "openid", openid, "unionid", unionid, "avatar", "/img/wx_" + code.replaceAll("[^A-Za-z0-9_-]", "") + ".png"));
    }

    private JsonObject bindPhone(Req r) {
        String openid = r.p("openid"), unionid = r.p("unionid"), phone = r.p("phone");
        if (openid == null && unionid == null) throw refuse("微信信息缺失，请重新授权");
        if (phone == null || !phone.matches("\\d{11}")) throw refuse("请输入正确的手机号");
        checkCode(r);
        for (JsonObject other : users) { // a WeChat identity belongs to one user
            if (openid != null && openid.equals(s(other, "openid"))) other.addProperty("openid", "");
            if (unionid != null && unionid.equals(s(other, "unionid"))) other.addProperty("unionid", "");
        }
        JsonObject u = byPhone(phone, r.p("nick_name"), local(r, r.p("avatar")));
        u.addProperty("openid", openid == null ? "" : openid);
        u.addProperty("unionid", unionid == null ? "" : unionid);
        if (s(u, "avatar").isEmpty() && r.p("avatar") != null) u.addProperty("avatar", local(r, r.p("avatar")));
        return answer(200, "绑定成功", userJson(u));
    }

    private JsonArray messages(Req r) {
        JsonObject u = loggedInUser(r);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : messages) if (i(m, "uid") == 0 || s(m, "uid").equals(s(u, "id"))) l.add(m);
        l.sort(NEWEST);
        JsonArray out = new JsonArray();
        l.forEach(m -> out.add(pick(m, "id title content headimg add_time")));
        return out;
    }

    private JsonObject updateImages(Req r) {
        if (r.files.isEmpty()) throw refuse("请选择图片");
        List<String[]> sorted = new ArrayList<>(r.files);
        sorted.sort(Comparator.comparingInt(f -> (int) number(f[0].replaceAll("\\D", ""))));
        StringBuilder urls = new StringBuilder();
        for (String[] f : sorted) {
            String ext = f[1].matches(".*\\.[A-Za-z0-9]{1,5}$") ? f[1].substring(f[1].lastIndexOf('.')).toLowerCase() : ".jpg";
            String path = "/uploads/u" + (++uploads) + "_" + System.currentTimeMillis() % 100000 + ext;
            files.put(path, f[2].getBytes(ISO_8859_1));
            urls.append(urls.length() > 0 ? "," : "").append(r.base).append(path.substring(1));
        }
        return answer(200, "上传成功", obj("url", urls.toString()));
    }

    private JsonObject userConfirm(Req r) {
        JsonObject u = loggedInUser(r);
        String company = need(r, "company_name", "请填写企业名称");
        for (String k : new String[]{"province_name", "city_name", "area_name"}) need(r, k, "请选择企业所在地区");
        need(r, "address_info", "请填写详细地址");
        need(r, "business_license_img", "请上传营业执照");
        need(r, "id_card_img", "请上传身份证照片");
        u.addProperty("user_type", 1);
        message(i(u, "id"), "认证通知", "您的企业认证（" + company + "）已提交并通过。", SYS, System.currentTimeMillis());
        return answer(200, "认证成功", null);
    }

    private JsonObject rechargeOrder(Req r) throws Exception {
        loggedInUser(r);
        JsonObject service = find(seed.getAsJsonArray("services"), r.p("service_id"), "套餐不存在");
        long now = System.currentTimeMillis();
        // The prepay id is made up locally here, while WeChat Pay hands it out from its
        // unified-order call; the partner id is also a fixed value.
        String[] kv = {"order_sn", "LDD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + nextId(), "status", "unpaid",
                "service_id", s(service, "id"), "ld_num", s(service, "ld_num"), "price", s(service, "price"),
                "appid", System.getProperty("stub.wx.appid", "wx_app_id"), "partnerid", "1900000000",
                "prepayid", "wx" + Long.toHexString(now) + Integer.toHexString(random.nextInt()), "package", "Sign=WXPay",
                "noncestr", Long.toHexString(random.nextLong() & Long.MAX_VALUE), "timestamp", String.valueOf(now / 1000)};
        JsonObject o = obj(kv);
        StringBuilder sign = new StringBuilder();
        for (String k : "appid noncestr package partnerid prepayid timestamp".split(" ")) sign.append(k).append('=').append(s(o, k)).append('&');
        // Built like a WeChat Pay app signature (fields in name order, then key=, then MD5 in
        // upper-case hex), but with a fixed key in place of a merchant's API key.
        byte[] md5 = MessageDigest.getInstance("MD5").digest((sign + "key=stub").getBytes(UTF_8));
        o.addProperty("sign", String.format("%032X", new BigInteger(1, md5)));
        return answer(200, "下单成功", o);
    }
}
