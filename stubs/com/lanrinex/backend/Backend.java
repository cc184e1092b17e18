// Replacement for the app's backend servers, which can't be had: see the class comment below.
package com.lanrinex.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Replacement for the app's backend servers, which can't be had: an HTTP server on 127.0.0.1 that
 * answers the calls the live client makes (APIService paths, url.xml form keys, Aliyun OSS puts),
 * with accounts, sessions and records kept in memory and content read from data.json.
 * start() also sets the system property "reborn.backend" that points the app at it.
 */
public class Backend {

    static class M extends LinkedHashMap<String, Object> {
        M() {
        }

        M(Map<String, ?> m) {
            super(m);
        }
    }

    interface H {
        Object on(M p, M u) throws Exception;
    }

    static class E extends RuntimeException {
        final String code;

        E(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final String Z = "fang/VMFilter/", C = "tycenter/", S = "server/", F = "fang/";
    static final String[] PERIODS = {"BEFORE_BREAKFAST", "AFTER_BREAKFAST", "BEFORE_LUNCH", "AFTER_LUNCH",
            "BEFORE_DINNER", "AFTER_DINNER", "BEFORE_SLEEP", "NIGHT"};
    static final Gson G = new Gson();
    static final SecureRandom RND = new SecureRandom();
    static final Map<String, H> R = new HashMap<>();
    static final Set<String> OPEN = new HashSet<>();
    // 账号（手机号、邮箱、"wx:"+微信code）-> 用户；会话 -> 用户；验证码 id 或账号 -> {账号, 验证码}
    static final Map<String, M> users = new HashMap<>(), sessions = new HashMap<>(), ossTokens = new HashMap<>();
    static final Map<String, String[]> codes = new HashMap<>();
    static final Map<String, List<M>> db = new HashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static long seq = 1000;
    static HttpServer http;
    static String base;
    static M data;

    /**
     * Starts the server once on a free port and returns its base URL (also set as "reborn.backend").
     */
    public static synchronized String start() throws IOException {
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            InputStream in = Backend.class.getResourceAsStream("data.json");
            byte[] b = in != null ? read(in) : Files.readAllBytes(Paths.get("stubs/com/lanrinex/backend/data.json"));
            data = (M) j(new JsonParser().parse(new String(b, StandardCharsets.UTF_8).replace("{base}", base)));
            routes();
            // 固件文件（data.json 的 firmware.url），两个 YModem 数据块长
            files.put("firmware.bin", String.join("\n", Collections.nCopies(100, "firmware " + ((Map<?, ?>) data.get("firmware")).get("version"))).getBytes(StandardCharsets.UTF_8));
            http.createContext("/", Backend::serve);
            http.start();
            System.setProperty("reborn.backend", base);
        }
        return base;
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /**
     * The clinic's side: puts an account into a telehealth plan for a disease, from today for a number of days.
     */
    public static synchronized void plan(String account, String disease, int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days - 1);
        users.get(account).put("plan", m("disease", disease, "name", disease, "projectStart", today(), "projectEnd", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime())));
    }

    /**
     * The doctor's side: a prescription of Chinese medicine for an account's medicine list (type 0 decoction, 1 capsules,
     * 2 to 6 powders), each medicine as "name amount"; the account's earlier prescriptions turn used.
     */
    public static synchronized void prescribeHerbs(String account, int type, String remark, String... medicines) {
        M u = users.get(account);
        for (M r : mine("rx", u)) {
            r.put("is_used", 1);
            ((M) r.get("prescription")).put("isused", 1);
        }
        List<M> detail = new ArrayList<>();
        for (String x : medicines) detail.add(m("name", x.split(" ")[0], "amount", Long.parseLong(x.split(" ")[1])));
        M r = add("rx", u, m("is_used", 0, "is_self_take", false, "name", u.get("nick_name"), "create_time", now()));
        r.put("prescription", m("id", r.get("id"), "type", type, "period", 1, "total", 7, "run_days", 7, "stop_days", 0, "isused", 0,
                "create_time", r.get("create_time"), "patient_remark", remark, "detail", detail));
    }

    /**
     * The last SMS / e-mail code sent to an account, or the code behind a verification id (also a picture code).
     */
    public static synchronized String code(String accountOrId) {
        String[] c = codes.get(accountOrId);
        return c == null ? null : c[1];
    }

    /**
     * Billing: marks an order paid, as the payment service would.
     */
    public static synchronized void pay(long orderId) {
        for (M o : t("order")) if (n(o.get("id")) == orderId && n(o.get("status")) == 0) paid(o);
    }

    /**
     * Publishing: the app version that version/check answers, with its APK at the answer's url (null: none).
     */
    public static synchronized void release(String version, byte[] apk) {
        ((M) data.get("version")).put("version", version);
        if (apk == null) files.remove("app.apk");
        else files.put("app.apk", apk);
    }

    static void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring(1), verb = x.getRequestMethod(), type = "application/json;charset=UTF-8";
        byte[] body = read(x.getRequestBody()), out;
        int status = 200;
        synchronized (Backend.class) {
            try {
                if (path.startsWith("lanrinex/") || path.matches("(img|captcha|qrcode|files|page)/.*")) {
                    String k = path.substring(path.indexOf('/') + 1);
                    type = "image/png";
                    out = path.startsWith("img/") ? png("", k.hashCode()) : path.startsWith("qrcode/") ? png(k, 0)
                            : path.startsWith("captcha/") && codes.containsKey(k) ? png(codes.get(k)[1], k.hashCode()) : null;
                    if (path.startsWith("page/")) {
                        type = "text/html;charset=UTF-8";
                        out = path.equals("page/mai/detail") ? mai(params(x.getRequestURI().getRawQuery(), body, null)) : page(base + path);
                    } else if (!verb.equals("GET")) {
                        // Uploads and deletes pass when the x-oss-security-token header names a
                        // token that aliyunToken handed out. Aliyun OSS also checks the request's
                        // Authorization signature, made with the access key secret. This stub
                        // reads no signature at all.
                        if (ossTokens.get(x.getRequestHeaders().getFirst("x-oss-security-token")) == null) throw new E("403", "");
                        if (verb.equals("PUT")) files.put(k, body);
                        else files.remove(k);
                        out = new byte[0];
                    } else if (out == null) {
                        type = "application/octet-stream";
                        out = files.get(k);
                    }
                    if (out == null) throw new E("404", "");
                } else {
                    M p = params(x.getRequestURI().getRawQuery(), body, x.getRequestHeaders().getFirst("Content-Type"));
                    String m = s(p.get("method")), k = m == null ? path : path + "?method=" + m;
                    H h = R.containsKey(verb + " " + k) ? R.get(verb + " " + k) : R.get(k);
                    if (h == null) throw new E("404", "");
                    String ses = s(p.get("access_session"));
                    M u = ses == null || ses.isEmpty() ? null : sessions.get(ses);
                    if (u == null && (ses != null && !ses.isEmpty() || !OPEN.contains(k)))
                        throw new E("100121", "登录已失效，请重新登录");
                    Object r = h.on(p, u);
                    M o = m("status_code", "000000", "msg", "成功", "success", true);
                    if (r instanceof Map) o.putAll((Map<String, ?>) r);
                    else if (r != null) o.put("data", r);
                    out = G.toJson(o).getBytes(StandardCharsets.UTF_8);
                }
            } catch (E e) {
                status = e.code.length() == 3 ? Integer.parseInt(e.code) : 200;
                out = G.toJson(m("status_code", e.code, "msg", e.getMessage(), "success", false)).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                status = 500;
                out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.getResponseHeaders().set("ETag", "\"" + md5(new String(out, StandardCharsets.ISO_8859_1)) + "\"");
        x.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    static void on(String keys, H h) {
        for (String k : keys.split(" ")) {
            if (k.startsWith("~")) OPEN.add(k = k.substring(1));
            R.put(k.replace("POST_", "POST "), h);
        }
    }

    static void routes() {
        // 账号
        on("~" + F + "sms", (p, u) -> m("verificationId", send(s(p.get("phone")))));
        on("~" + C + "captchaEmail", (p, u) -> m("verificationId", send(s(p.get("usrIdentify")))));
        on("~" + C + "captchaImg", (p, u) -> {
            String id = token(), c = Integer.toString(4096 + RND.nextInt(61439), 16).toUpperCase();
            codes.put(id, new String[]{null, c});
            return m("verificationId", id, "verificationUrl", base + "captcha/" + id);
        });
        on("~" + C + "smsCheck", (p, u) -> check(p, false));
        on("~" + C + "userReg", (p, u) -> {
            if (users.containsKey(s(p.get("usrIdentify")))) throw new E("200103", "该账号已注册");
            check(p, true);
            return login(user(p, s(p.get("password"))));
        });
        on("~" + C + "userLogin", (p, u) -> {
            u = users.get(s(p.get("usrIdentify")));
            if (u == null) throw new E("200105", "账号不存在");
            if (n(u.get("fails")) >= 3) {
                if (!has(p, "verificationId")) throw new E("600603", "请输入图形验证码");
                check(p, true);
            }
            if (p.get("password") == null || !p.get("password").equals(u.get("password"))) {
                u.put("fails", n(u.get("fails")) + 1);
                throw new E("200106", "账号或密码错误");
            }
            u.put("fails", 0);
            return login(u);
        });
        on("~" + C + "smartLogin", (p, u) -> {
            check(p, true);
            u = users.get(s(p.get("usrIdentify")));
            return login(u == null ? user(p, null) : u);
        });
        on("~" + C + "resetPwd", (p, u) -> {
            if ((u = users.get(s(p.get("usrIdentify")))) == null) throw new E("200105", "账号不存在");
            check(p, true);
            u.put("password", s(p.get("password")));
            return ok(u.put("fails", 0));
        });
        on(C + "setPwd", (p, u) -> {
            if (!s(p.get("pwdSession")).equals(u.get("pwdSession"))) throw new E("200120", "设置密码已失效");
            u.remove("pwdSession");
            return ok(u.put("password", s(p.get("password"))));
        });
        on("~" + C + "wechatLogin", (p, u) -> {
            // With WeChat, a login code works once and is exchanged for an openid. This stub
            // instead keys the account on the code itself ("wx:" + code), so only a repeat of the
            // same code finds the same account.
            u = users.get("wx:" + s(p.get("code")));
            if (u != null) return login(u);
            String t = token();
            sessions.put(t, m("wx", s(p.get("code"))));
            return m("access_session", t, "is_relation_phone_or_email", false);
        });
        on(C + "userThirdLogin", (p, u) -> {
            if (u.get("wx") == null) throw new E("100121", "登录已失效，请重新登录");
            check(p, true);
            M a = users.get(s(p.get("usrIdentify")));
            if (a != null && a.get("wx") != null && !a.get("wx").equals(u.get("wx"))) throw new E("200115", "该账号已绑定其他微信");
            a = a == null ? user(p, null) : a;
            a.put("wx", u.get("wx"));
            users.put("wx:" + u.get("wx"), a);
            return login(a);
        });
        on(C + "bindNumber", (p, u) -> {
            String acc = s(p.get("usrIdentify")), k = acc.contains("@") ? "email" : "mobile_phone";
            if (users.containsKey(acc) && users.get(acc) != u)
                throw acc.contains("@") ? new E("200209", "该邮箱已被绑定") : new E("200208", "该手机号已被绑定");
            check(p, true);
            users.remove(s(u.get(k)));
            users.put(acc, u);
            return ok(u.put(k, acc));
        });
        on(C + "bindRemove", (p, u) -> {
            String k = s(p.get("loginType"));
            k = k.equals("email") || k.equals("mobile_phone") ? k : "wx";
            return ok(users.remove((k.equals("wx") ? "wx:" : "") + u.remove(k)));
        });
        on(C + "usrLogout", (p, u) -> ok(sessions.remove(s(p.get("access_session")))));
        // 注销：账号随即删除，其他会话作废；本机的会话留给随后的退出登录
        on(C + "usrCancelAsk", (p, u) -> {
            users.values().removeIf(v -> v == u);
            return ok(sessions.entrySet().removeIf(e -> e.getValue() == u && !e.getKey().equals(p.get("access_session"))));
        });
        on("~" + C + "usrDelToken", (p, u) -> null);
        on(C + "checkSession", (p, u) -> null);
        on(C + "setTimeZone", (p, u) -> {
            u.put("timeZone", s(p.get("timeZone")));
            return m("access_session", s(p.get("access_session")));
        });
        on(C + "usrMeQrcode", (p, u) -> m("qrcodeUrl", base + "qrcode/" + u.get("uid")));
        on(S + "user/me", (p, u) -> {
            M r = new M(u);
            for (String k : new String[]{"password", "fails", "pwdSession", "wx", "diseases", "timeZone"}) r.remove(k);
            List<String> names = new ArrayList<>();
            for (M d : c("diseases")) if (ids(u).contains(n(d.get("id")))) names.add(s(d.get("nameCn")));
            r.put("disease", names.isEmpty() ? null : String.join(";", names));
            if (u.get("country") != null) r.put("location", u.get("country") + " " + u.get("province") + " " + u.get("city") + " " + u.get("region"));
            return m("data", r);
        });
        on(S + "user/edit", (p, u) -> {
            for (Map.Entry<String, Object> e : p.entrySet())
                if (!e.getKey().matches("access_session|verification_.*|username|mobile_phone|email|disease|uid|password|fails|pwdSession|wx|diseases")) u.put(e.getKey(), e.getValue());
            if (p.get("disease") instanceof List) {
                List<Long> l = new ArrayList<>();
                for (Object i : (List<?>) p.get("disease")) l.add(n(c("diseases").get((int) n(i)).get("id")));
                u.put("diseases", l);
            }
            return null;
        });
        on(S + "user/face/app/add", (p, u) -> ok(files.put("face/" + u.get("uid"), s(p.get("image")).getBytes(StandardCharsets.UTF_8))));
        on("~" + S + "region", (p, u) -> data.get("region"));
        on("~" + S + "version/check", (p, u) -> m("data", data.get("version")));
        // The accessKeyId and accessKeySecret returned here are never checked again; serve looks
        // up only the securityToken, on OSS writes. Real STS credentials are verified through the
        // signature made with the secret.
        on(C + "aliyunToken", (p, u) -> {
            String st = token();
            ossTokens.put(st, u);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return m("data", m("requestId", token(), "credentials", m("accessKeyId", "STS." + u.get("uid"), "accessKeySecret", token(),
                    "securityToken", st, "expiration", f.format(new Date(System.currentTimeMillis() + 3600000))),
                    "assumedRoleUser", m("arn", "acs:ram::local:role/app", "assumedRoleId", u.get("uid"))));
        });
        on(C + "getUUID", (p, u) -> m("uuid", UUID.randomUUID().toString()));
        on(C + "usrMeAddress", (p, u) -> m("address", mine("addr", u)));
        on(C + "usrMeAddressAdd " + C + "usrMeAddressEdit", (p, u) -> {
            M r = save("addr", u, p, "id");
            r.put("name", r.remove("person"));
            r.put("isDefault", n(r.get("isDefault")));
            if (n(r.get("isDefault")) == 1) for (M a : mine("addr", u)) if (a != r) a.put("isDefault", 0);
            return null;
        });
        on(F + "patient?method=patient_address_default", (p, u) -> {
            for (M a : mine("addr", u)) if (n(a.get("isDefault")) == 1) return m("data", a);
            return null;
        });
        on(F + "patient?method=patient_address_delete", (p, u) -> del("addr", u, p.get("id")));

        // 首页、血糖、图表、步数（url.xml）
        on(Z + "home/findHome", (p, u) -> {
            String d = day(p.get("date"));
            List<M> g = at(mine("glu", u), "time", d), w = mine("weight", u), st = at(mine("step", u), "date", d);
            M last = g.isEmpty() ? m() : g.get(g.size() - 1);
            int news = 0, unpaid = 0, todo = 0;
            for (M x : mine("news", u)) news += Boolean.TRUE.equals(x.get("isDeal")) ? 0 : 1;
            for (M x : mine("order", u)) unpaid += n(x.get("status")) == 0 ? 1 : 0;
            for (M x : mine("inquiry", u)) todo += n(x.get("status")) == 0 ? 1 : 0;
            Boolean diabetic = null;
            for (M x : c("diseases"))
                if (ids(u).contains(n(x.get("id")))) diabetic = Boolean.TRUE.equals(diabetic) || x.get("diabetic") != null;
            return m("glucoseValue", last.get("value"), "glucoseDayPeriod", last.get("type"), "evaluate", last.get("emotion"),
                    "steps", st.isEmpty() ? null : s(st.get(0).get("steps")), "weight", w.isEmpty() ? null : s(w.get(w.size() - 1).get("weight")),
                    "isDiabetic", diabetic, "vipId", 0, "isChooseDisease", u.get("diseases") != null, "countNoReadNews", String.valueOf(news),
                    "isHasNoReadReport", false, "isHasNoTakeAdvice", false, "nickName", u.get("nick_name"), "portraitUrl", u.get("portrait_url"),
                    "caseOrderCountWaitBuyerPay", unpaid, "consulationToDoCount", String.valueOf(todo), "inTelehealth", u.get("plan") != null);
        });
        on(Z + "bloodglucose/find", (p, u) -> m("bloodglucose", at(mine("glu", u), "time", day(p.get("time")))));
        on(Z + "bloodglucose/add " + Z + "bloodglucose/edit", (p, u) -> {
            if (s(p.get("time")).compareTo(now()) > 0) throw new E("200006", "不能录入未来的时间");
            M r = save("glu", u, p, "bloodglucose_id");
            double v = n(r.get("value")) / 180.0;
            r.put("emotion", v < 3.9 ? "EMOTICON2" : v > 10 ? "EMOTICON5" : "EMOTICON4");
            return v < 3.5 || v > 13 ? news(u, "PUSH_GLUCOSE_EVALUATE", r.get("id"), "血糖异常，请及时就医") : null;
        });
        on(Z + "bloodglucose/del", (p, u) -> del("glu", u, p.get("bloodglucose_id")));
        on(Z + "chart/glucose", (p, u) -> {
            Map<String, M> days = new LinkedHashMap<>();
            for (M r : range(mine("glu", u), "time", p)) {
                M d = days.computeIfAbsent(day(r.get("time")), k -> m("date", k, "timeZone", r.get("timeZone")));
                int i = Arrays.asList(PERIODS).indexOf(s(r.get("type")));
                if (i >= 0) d.put("value" + i, s(r.get("value")));
            }
            return m("glucoses", days.values());
        });
        for (String[] k : new String[][]{{"westmedicine", "TYPE_WEST_MEDICINE"}, {"insulin", "TYPE_INSULIN"}})
            on(Z + "chart/" + k[0], (p, u) -> {
                Map<String, M> days = new LinkedHashMap<>();
                for (M r : range(mine("med", u), "time", p))
                    if (k[1].equals(r.get("medicineType")))
                        ((List<Object>) days.computeIfAbsent(day(r.get("time")), d -> m("date", d, "medicines", new ArrayList<>())).get("medicines")).add(r);
                return m("beans", days.values());
            });
        on(Z + "chart/bodystate", (p, u) -> {
            Map<String, M> days = new LinkedHashMap<>();
            for (String[] k : new String[][]{{"weight", "time", "weight", "weight"}, {"step", "date", "steps", "steps"},
                    {"bp", "time", "SBP", "sdp"}, {"bp", "time", "DBP", "dbp"}, {"bp", "time", "HR", "hr"}})
                for (M r : range(mine(k[0], u), k[1], p))
                    days.computeIfAbsent(day(r.get(k[1])), d -> m("date", d)).put(k[3], s(r.get(k[2])));
            return m("beans", days.values());
        });
        on(Z + "step/update", (p, u) -> {
            for (Object o : (List<?>) j(new JsonParser().parse(s(p.get("steplist"))))) {
                M r = (M) o, old = null;
                for (M x : at(mine("step", u), "date", day(r.get("date")))) old = x;
                if (old == null) add("step", u, m("date", day(r.get("date")), "steps", n(r.get("steps"))));
                else old.put("steps", Math.max(n(old.get("steps")), n(r.get("steps"))));
            }
            return null;
        });
        on(Z + "step/curve", (p, u) -> {
            List<M> l = new ArrayList<>();
            for (int i = 6; i >= 0; i--) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_MONTH, -i);
                String d = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
                List<M> st = at(mine("step", u), "date", d);
                l.add(m("date", d + " 00:00:00", "steps", st.isEmpty() ? 0 : st.get(0).get("steps")));
            }
            return m("steps", l);
        });
        on(Z + "step/rank", (p, u) -> {
            List<M> l = at(t("step"), "date", day(p.get("time"))), rank = new ArrayList<>();
            l.sort((a, b) -> Long.compare(n(b.get("steps")), n(a.get("steps"))));
            M mine = m("nickName", u.get("nick_name"), "portraitUrl", u.get("portrait_url"), "ranking", 0, "steps", 0);
            for (M r : l) {
                M o = users.values().stream().filter(v -> r.get("uid").equals(v.get("uid"))).findFirst().orElse(m());
                rank.add(m("nickName", o.get("nick_name"), "portraitUrl", o.get("portrait_url"), "ranking", rank.size() + 1, "steps", r.get("steps")));
                if (r.get("uid").equals(u.get("uid"))) mine = rank.get(rank.size() - 1);
            }
            return m("mine", mine, "ranking_list", rank);
        });
        on(Z + "disease/find", (p, u) -> m("diseases", c("diseases")));
        on(Z + "disease/choice", (p, u) -> {
            List<Long> l = new ArrayList<>();
            for (Object i : (List<?>) j(new JsonParser().parse(s(p.get("idlist"))))) l.add(n(i));
            return ok(u.put("diseases", l));
        });

        // 体重、血压、用药
        on(Z + "weight/find", (p, u) -> {
            String d = day(p.get("time"));
            List<M> l = at(mine("weight", u), "time", d);
            M last = null;
            for (M r : mine("weight", u))
                if (day(r.get("time")).compareTo(d) < 0 && (last == null || s(r.get("time")).compareTo(s(last.get("time"))) > 0)) last = r;
            return m("weight", l.isEmpty() && last != null ? Arrays.asList(m("weight", last.get("weight"))) : l);
        });
        on(Z + "weight/add " + Z + "weight/edit", (p, u) -> ok(save("weight", u, p, "weight_id")));
        on(Z + "bloodpressure/find", (p, u) -> {
            List<M> l = mine("bp", u);
            return m("data", at(l, "time", day(p.get("time"))), "bloodpressure", l.isEmpty() ? null : l.get(l.size() - 1));
        });
        on(Z + "bloodpressure/add " + Z + "bloodpressure/edit", (p, u) -> ok(save("bp", u, p, "bloodpressure_id").put("inputId", u.get("uid"))));
        on(Z + "bloodpressure/del", (p, u) -> del("bp", u, p.get("bloodpressure_id")));
        on(Z + "westmedicine/find", (p, u) -> m("westMedicines", c("westMedicines")));
        on(Z + "insulin/find", (p, u) -> m("insulins", c("insulins")));
        on(Z + "medicineusage/find", (p, u) -> at(mine("med", u), "time", day(p.get("time"))));
        on(Z + "medicineusage/take", (p, u) -> {
            M r = has(p, "id") ? one("med", u, p.get("id")) : add("med", u, m("isSelfAdd", true));
            for (String k : new String[]{"medicineId", "medicineType", "dayPeriod", "time"}) if (has(p, k)) r.put(k, s(p.get(k)));
            if (has(p, "dosage")) r.put("realDosage", s(p.get("dosage")));
            if (has(p, "isTimedRemember")) r.put("isTimedRemember", n(p.get("isTimedRemember")) == 1);
            boolean ins = "TYPE_INSULIN".equals(r.get("medicineType"));
            for (M d : c(ins ? "insulins" : "westMedicines"))
                if (n(d.get(ins ? "insulinId" : "westMedicineId")) == n(r.get("medicineId")))
                    r.putAll(m("medicineName", d.get(ins ? "brandName" : "nameCn"), "unit", d.get("unit"), "tablet", s(d.get("tablet")),
                            "min", s(d.get("min")), "max", s(d.get("max")), "insTypeName", d.get("typeName")));
            return null;
        });
        on(Z + "news/selfRemindFind", (p, u) -> new M(one("med", u, one("news", u, p.get("id")).get("relationId"))));

        // 提醒、留言
        on(Z + "news/find", (p, u) -> page(mine("news", u), p, "id", "id"));
        on(Z + "news/readOne", (p, u) -> ok(one("news", u, p.get("id")).put("isDeal", true)));
        on(Z + "news/readAll", (p, u) -> {
            for (M r : mine("news", u)) r.put("isDeal", true);
            return null;
        });
        on(Z + "messages/find", (p, u) -> {
            List<M> l = mine("msg", u);
            if (n(p.get("isImportant")) == 1) l.removeIf(r -> !Boolean.TRUE.equals(r.get("isImportant")));
            return page(l, p, "time", "returnTime");
        });
        on(Z + "messages/add", (p, u) -> {
            String t = now();
            M r = add("msg", u, m("author", u.get("nick_name"), "portraitUrl", u.get("portrait_url"), "content", s(p.get("content")),
                    "time", t, "returnTime", t, "isImportant", n(p.get("isImportant")) == 1, "reply", new ArrayList<>()));
            return ok(r.put("message_id", r.get("id")));
        });
        on(Z + "messages/important", (p, u) -> ok(one("msg", u, p.get("message_id")).put("isImportant", n(p.get("isImportant")) == 1)));
        on(Z + "messages/detail", (p, u) -> new M(one("msg", u, p.get("id"))));
        on(Z + "messages/del", (p, u) -> del("msg", u, p.get("message_id")));

        // 化验单
        on(Z + "reportp/exists", (p, u) -> !at(mine(p.get("type").equals("TYPE_BLOOD") ? "blood" : "urine", u), "sampleTime", day(p.get("date"))).isEmpty());
        for (String k : new String[]{"blood", "urine"}) {
            on(Z + k + "reportp/findhead", (p, u) -> {
                List<M> l = mine(k, u);
                return m("count", l.size(), "reports", page(l, p, "id", "id"));
            });
            on(Z + k + "reportp/finddetail", (p, u) -> new M(one(k, u, p.get("id"))));
            on(Z + k + "reportp/add " + Z + k + "reportp/edit", (p, u) -> {
                if (n(p.get("id")) == 0) p.remove("id");
                M r = save(k, u, p, "id");
                r.putAll(m("urlList", j(new JsonParser().parse("" + r.get("urlList"))), "isPerson", true, "hasPushNoDo", false));
                if (k.equals("blood")) r.putAll(m("cholesterolUnit", "mmol/L", "triglycerideUnit", "mmol/L", "hemoglobinUnit", "%", "insulinUnit", "μU/mL", "CPeptideUnit", "nmol/L"));
                return null;
            });
            on(Z + k + "reportp/del", (p, u) -> del(k, u, p.get("id")));
        }

        // 资讯、食谱、案例、评论
        on("~" + Z + "app/banner/query/head", (p, u) -> filter(c("banners"), p, "bannerType"));
        on("~" + Z + "app/article/query/head", (p, u) -> page(filter(c("articles"), p, "type"), p, "id", "id"));
        on("~" + Z + "app/article/query/hotHead", (p, u) -> page(filter(c("articles"), m("hot", "1"), "hot"), p, null, null));
        on("~" + Z + "app/articles/query/head", (p, u) -> {
            List<M> l = new ArrayList<>(c("articles"));
            l.removeIf(a -> has(p, "name") && !s(a.get("name")).contains(s(p.get("name"))));
            return page(l, p, null, null);
        });
        on("~" + Z + "admin/article/query/head", (p, u) -> page(filter(c("articles"), p, "tagId"), p, null, null));
        on("~" + Z + "app/treatmentCase/query/head", (p, u) -> page(filter(c("treatmentCases"), p, "isHot"), p, "id", "id"));
        on("~" + Z + "app/meal/query/head", (p, u) -> page(filter(c("meals"), p, "tagType", "tagId", "tagGroupId"), p, "id", "id"));
        on("~" + Z + "app/meal/query/tagGroupMeal", (p, u) -> {
            List<M> l = new ArrayList<>();
            for (M g : c("mealGroups"))
                l.add(m("id", g.get("id"), "name", g.get("name"), "content", g.get("content"), "meals", filter(c("meals"), m("tagGroupId", s(g.get("id"))), "tagGroupId")));
            return page(l, p, null, null);
        });
        on("~" + Z + "app/meal/query/three/head", (p, u) -> {
            List<M> l = new ArrayList<>();
            for (M g : c("threeMeals")) {
                M o = new M(g);
                o.put("meals", filter(c("meals"), g, "tagType"));
                l.add(o);
            }
            return l;
        });
        on("~" + Z + "article/query/detail", (p, u) -> item("article", p.get("id"), u == null ? m() : u));
        on("~" + Z + "meal/query/detail", (p, u) -> item("meal", p.get("id"), u == null ? m() : u));
        on("~" + Z + "treatmentCase/query/detail", (p, u) -> item("treatment_case", p.get("id"), u == null ? m() : u));
        on("~" + Z + "article/read", (p, u) -> {
            M a = item(s(p.get("articleType")), p.get("id"), null);
            return ok(a.put("readTimes", n(a.get("readTimes")) + 1));
        });
        on("~" + Z + "app/article/interaction/commentsPageFind", (p, u) -> {
            List<M> l = new ArrayList<>();
            boolean top = "0".equals(p.get("flag"));
            for (M r : t("act"))
                if ("comments".equals(r.get("interactionType")) && s(r.get("articleType")).equals(p.get("articleType"))
                        && (top ? n(r.get("articleId")) == n(p.get("articleId")) && !r.containsKey("parentId") : n(r.get("parentId")) == n(p.get("commentsId")))) {
                    M o = new M(r);
                    o.putAll(m("commentsCount", count("comments", r.get("id"), null), "likeCount", count("like", r.get("id"), null), "likeId", count("like", r.get("id"), u)));
                    l.add(o);
                }
            return page(l, p, null, null);
        });
        on(Z + "app/article/interaction/add", (p, u) -> {
            M r = rec(p);
            if (!"comments".equals(r.get("interactionType")))
                for (M x : mine("act", u))
                    if (x.get("interactionType").equals(r.get("interactionType")) && s(x.get("articleType")).equals(r.get("articleType")) && s(x.get("articleId")).equals(r.get("articleId")) && String.valueOf(x.get("parentId")).equals(String.valueOf(r.get("parentId"))))
                        return m("id", x.get("id"));
            r.putAll(m("nickName", u.get("nick_name"), "portraitUrl", u.get("portrait_url"), "createTime", now()));
            if (!has(r, "parentId")) r.remove("parentId");
            return m("id", add("act", u, r).get("id"));
        });
        on(Z + "app/article/interaction/delete", (p, u) -> del("act", u, p.get("id")));
        on("~" + Z + "yz/goods/query/onSaleList", (p, u) -> m("data", m("items", page(filter(c("goods"), p, "groupType"), p, null, null))));

        // 问诊：科室、医生、评价
        on("~" + Z + "app/symptomType/head", (p, u) -> {
            List<M> l = kinds(null, has(p, "dnExpertId") ? (List<?>) one(c("doctors"), p.get("dnExpertId")).get("symptoms") : null);
            return m("data", m("count", l.size(), "data", page(l, p, null, null)));
        });
        on("~" + F + "app/order?method=symptomList", (p, u) -> {
            List<M> l = new ArrayList<>();
            for (M k : kinds(s(p.get("name")), null)) l.addAll((List<M>) k.get("childList"));
            return l;
        });
        on("~" + Z + "app/symptomType/relationDetail", (p, u) -> {
            for (M k : c("symptomTypes"))
                for (M ch : (List<M>) k.get("childList"))
                    if (n(ch.get("id")) == n(p.get("id")))
                        return m("data", m("name", ch.get("name"), "parentName", k.get("name"), "qaList", ch.get("qaList"), "dneList", doctors(p.get("id"))));
            throw new E("300001", "记录不存在");
        });
        on("~" + Z + "app/dnExpert/head1", (p, u) -> m("data", m("doctors", page(c("doctors"), p, null, null))));
        on("~" + Z + "app/dnExpert/head2", (p, u) -> m("data", m("doctors", page(doctors(p.get("symptomId")), p, null, null))));
        on("~" + Z + "app/dnExpert/detail", (p, u) -> m("data", one(c("doctors"), p.get("id"))));
        on("~" + Z + "app/feedback/head", (p, u) -> {
            List<M> l = filter(c("feedbacks"), m("doctorId", s(p.get("id")), "symptomId", s(p.get("symptomId"))), "doctorId", "symptomId");
            return m("data", m("count", l.size(), "data", page(l, p, null, null)));
        });
        on(F + "patient/order?method=questionList", (p, u) -> c("questionList"));
        on(Z + "app/patient/inquirySub/update", (p, u) -> save("inquirySub", u, p, "id").get("id"));
        on(Z + "app/caseorder/childEvaluate " + Z + "app/caseorder/childCloseEvaluationHint", (p, u) -> ok(add("evaluate", u, rec(p))));

        // 问诊单、图片、订单、优惠券、处方
        on(S + "inquiry/remote/add", (p, u) -> {
            M r = has(p, "id") ? one("inquiry", u, p.get("id")) : null, d = null;
            for (M x : c("doctors")) if (x.get("uid").equals(p.get("doctor"))) d = x;
            if (r == null) {
                long cost = d == null ? 0 : n(d.get("cost"));
                r = add("inquiry", u, m("create_time", now(), "create_date", today(), "status", 0, "type", 1, "price", String.valueOf(cost)));
                M o = add("order", u, m("create_time", now(), "status", 0, "take_type", 0, "clinic", data.get("clinic"),
                        "inquiry", m("id", r.get("id"), "status", 0, "desc", "线上问诊", "amount", 1, "unit_price", cost, "discount", 100, "price", cost, "create_time", now())));
                r.put("order_id", o.get("id"));
                news(u, "PUSH_CASE_ORDER", o.get("id"), "问诊订单已生成，待支付");
            }
            r.putAll(rec(p));
            r.putAll(m("clinic_id", n(p.get("clinic")), "clinic", ((Map<?, ?>) data.get("clinic")).get("name"), "doctor_uid", p.get("doctor"),
                    "doctor_name", d == null ? null : d.get("name"), "doctor_photo", d == null ? null : d.get("smallUrl"), "id", r.get("id")));
            r.remove("doctor");
            return r.get("id");
        });
        on(S + "inquiry/image/app/add", (p, u) -> {
            one("inquiry", u, p.get("id"));
            for (M i : (List<M>) p.get("list"))
                add("photo", u, m("inquiry_id", n(p.get("id")), "type", i.get("type"), "url", i.get("url"), "status", 1, "create_time", now()));
            return null;
        });
        on(S + "inquiry/image/app/remove", (p, u) -> del("photo", u, p.get("id")));
        on(S + "inquiry/image/app/list", (p, u) -> filter(mine("photo", u), m("inquiry_id", s(p.get("id"))), "inquiry_id"));
        on(S + "inquiry/detail/app", (p, u) -> {
            M r = new M(one("inquiry", u, p.get("id")));
            List<String> sy = (List<String>) r.get("symptom");
            if (sy != null && !sy.isEmpty()) r.put("symptom", Arrays.asList(s(r.get("disease")), String.join(",", sy), ""));
            return m("data", r);
        });
        on(S + "inquiry/list/by/patient/app", (p, u) -> m("data", m("total", mine("inquiry", u).size(), "list", page(mine("inquiry", u), p, "page", "create_time"))));
        on(S + "order/inquiry/detail/app", (p, u) -> m("data", one("order", u, p.get("id"))));
        on(S + "order/inquiry/by/patient/app", (p, u) -> {
            List<M> l = new ArrayList<>();
            for (M o : page(mine("order", u), p, "last_time", "create_time"))
                l.add(m("id", o.get("id"), "status", o.get("status"), "create_time", o.get("create_time"), "clinic", ((Map<?, ?>) o.get("clinic")).get("name")));
            return m("data", m("list", l));
        });
        on(S + "order/inquiry/pay/app", (p, u) -> {
            M o = one("order", u, p.get("id"));
            if (n(o.get("status")) != 0) throw new E("300002", "订单已支付");
            long total = n(((Map<?, ?>) o.get("inquiry")).get("price"));
            for (Object r : (List<?>) o.getOrDefault("prescription", new ArrayList<>())) total += n(((Map<?, ?>) r).get("price"));
            if (total == 0) return paid(o);
            // WeChat Pay's APP sign appends "&key=" and the merchant API key before the MD5. This
            // sign hashes the six parameters alone, with a fixed appid and partnerid. No payment
            // service is told, so the order stays unpaid until pay() is called.
            String pre = "wx" + token(), nonce = token(), ts = String.valueOf(System.currentTimeMillis() / 1000);
            return m("data", m("appid", "wx_local", "partnerid", "1000", "prepay_id", pre, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts,
                    "sign", md5("appid=wx_local&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1000&prepayid=" + pre + "&timestamp=" + ts).toUpperCase()));
        });
        on(S + "order/address/edit", (p, u) -> {
            M o = one("order", u, p.get("id")), a = rec(p);
            a.remove("id");
            o.putAll(m("take_type", n(p.get("type")), "address", n(p.get("type")) == 1 ? a : null));
            return null;
        });
        on(S + "order/coupon/app", (p, u) -> usable(u));
        on("POST_" + S + "order/coupon/app", (p, u) -> {
            M sub = null;
            for (M o : mine("order", u))
                if (n(o.get("status")) == 0 && n(((Map<?, ?>) o.get("inquiry")).get("id")) == n(p.get("id"))) sub = (M) o.get("inquiry");
            if (sub == null) throw new E("300001", "订单不存在");
            M cp = has(p, "coupon") ? one("coupon", u, p.get("coupon")) : m("discount", 100);
            long price = n(sub.get("unit_price")) * n(sub.get("amount")) * n(cp.get("discount")) / 100;
            sub.putAll(m("coupon", cp.get("id"), "discount", cp.get("discount"), "price", price));
            return null;
        });
        on(S + "coupon/order/by/patient/app", (p, u) -> {
            List<M> l = mine("coupon", u), ok = usable(u);
            if (n(p.get("type")) == 1) l = ok;
            else l.removeIf(ok::contains);
            return m("data", m("total", l.size(), "list", l));
        });
        on(S + "prescription/by/patient/app", (p, u) -> {
            List<M> l = mine("rx", u);
            l.removeIf(r -> n(r.get("is_used")) != n(p.get("is_used")));
            return m("data", m("total", l.size(), "list", page(l, p, "page", "create_time")));
        });
        on("POST_" + S + "prescription/by/patient/app", (p, u) -> ok(one("rx", u, p.get("id")).put("is_self_take", n(p.get("status")) == 1)));

        // 脉诊、问卷、反馈、设备
        on(F + "mai?method=save", (p, u) -> {
            M r = add("mai", u, rec(p));
            r.putAll(m("measurement_id", p.get("measure_id"), "device_version", n(p.get("hardware_version")) > 7000 ? 7 : 3,
                    "summary", Arrays.asList(s(p.get("cun_desc")), s(p.get("guan_desc")), s(p.get("chi_desc")))));
            return news(u, "PUSH_PULSE_REPORT", r.get("id"), "脉象报告已生成");
        });
        on("mai/brain/inquiry/measurements", (p, u) -> {
            List<M> l = new ArrayList<>();
            for (M r : page(mine("mai", u), m("pageNo", Math.max(0, n(p.get("page")) - 1), "size", p.get("page_size")), null, null))
                l.add(m("measurement_id", r.get("measurement_id"), "hand", r.get("hand"), "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s(r.get("time"))).getTime() / 1000));
            return m("flag", "SUCCESS", "obj", m("measurements", l));
        });
        on(C + "getPatientMeasuresList", (p, u) -> {
            List<M> l = mine("mai", u);
            l.removeIf(r -> has(p, "month") && !s(r.get("time")).startsWith(s(p.get("month"))));
            return m("data", m("total", l.size(), "infos", page(l, p, "index", "id")));
        });
        on(F + "proxy?method=mai", (p, u) -> quest(add("quest", u, m("date", today(), "left", p.get("left"), "right", p.get("right"))), "questions"));
        on(F + "proxy?method=answer", (p, u) -> {
            M q = one("quest", u, p.get("id"));
            q.put("answer" + n(p.get("type")), p.get("answer"));
            return quest(q, n(p.get("type")) == 0 ? "questions2" : null);
        });
        on(F + "proxy?method=feedback", (p, u) -> quest(add("quest", u, m("date", today())), "feedbackQuestions"));
        on("POST_" + F + "proxy?method=feedback", (p, u) -> {
            M q = one("quest", u, p.get("id"));
            q.putAll(m("answer", p.get("answer"), "feedback", p.get("feedback")));
            return m("data", m("LAST_INSERT_ID", q.get("id")));
        });
        on(F + "proxy?method=index", (p, u) -> {
            if (u.get("plan") == null) return m("data", m("data", new ArrayList<>()));
            M plan = new M((M) u.get("plan"));
            List<M> week = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK));
            for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                String d = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                boolean in = d.compareTo(s(plan.get("projectStart"))) >= 0 && d.compareTo(s(plan.get("projectEnd"))) <= 0;
                List<M> g = at(mine("glu", u), "time", d), st = at(mine("step", u), "date", d);
                week.add(m("date", d, "medicine", in, "bloodTestMorning", in ? !filter(g, m("type", "BEFORE_BREAKFAST"), "type").isEmpty() : null,
                        "bloodTestNight", in && !filter(g, m("type", "BEFORE_SLEEP"), "type").isEmpty(),
                        "bloodPressure", in && !at(mine("bp", u), "time", d).isEmpty(), "step", st.isEmpty() ? 0 : n(st.get(0).get("steps"))));
            }
            plan.put("data", week);
            return m("data", plan);
        });
        on("~device/version", (p, u) -> m("data", data.get("firmware")));
        on("~patient-node/log/crash", (p, u) -> m("status", add("crash", u, rec(p)) != null));

        // 疫情问诊
        on(F + "order?method=pneumoniaSympton", (p, u) -> c("epidemicSymptoms"));
        on(F + "order?method=pneumoniaInquiry", (p, u) -> {
            M r = add("epi", u, rec(p));
            r.putAll(m("registerId", s(r.get("id")), "createTime", now()));
            return r.get("id");
        });
        on(F + "order?method=appInquiryDetail", (p, u) -> {
            List<M> l = new ArrayList<>();
            for (M r : mine("epi", u))
                l.add(m("registerId", r.get("registerId"), "createTime", r.get("createTime"), "status", "0", "feedbackStatus", r.containsKey("feedback") ? "1" : "0", "orderId", r.get("id"),
                        "dealDate", r.get("dealDate"), "diagnose", r.get("diagnose"), "doctorRemark", r.get("doctorRemark"), "clinicName", ((Map<?, ?>) data.get("clinic")).get("name")));
            return l;
        });
        on(F + "app/order?method=pneumoniaInquiry", (p, u) -> {
            M r = new M(epi(u, p.get("registerId")));
            List<Object> subs = new ArrayList<>();
            for (M k : c("epidemicSymptoms"))
                for (M x : (List<M>) k.get("data"))
                    if (r.get("symptom") instanceof List && ((List<?>) r.get("symptom")).contains(x.get("id"))) subs.add(x);
            r.putAll(m("symptom", null, "symptomList", subs, "wuhan", r.get("WUHAN"), "clinicName", ((Map<?, ?>) data.get("clinic")).get("name")));
            return m("data", r);
        });
        on(F + "app/order?method=pneumoniaIndex", (p, u) -> {
            for (M r : mine("epi", u)) if (!r.containsKey("feedback") && !r.containsKey("later")) return r.get("registerId");
            return null;
        });
        on(F + "app/order?method=noFeedback", (p, u) -> ok(epi(u, p.get("registerId")).put("later", true)));
        on(F + "app/order?method=pneumoniaFeedback", (p, u) -> ok(epi(u, p.get("registerId")).put("feedback", rec(p))));
    }

    static Object login(M u) {
        String t = token();
        sessions.put(t, u);
        if (u.get("password") == null) u.put("pwdSession", token());
        return m("uid", u.get("uid"), "access_session", t, "nickName", u.get("nick_name"), "name", u.get("name"), "gender", u.get("gender"),
                "portraitUrl", u.get("portrait_url"), "pwdSession", u.get("pwdSession"), "phone", u.get("mobile_phone"), "email", u.get("email"),
                "is_relation_phone_or_email", true, "nickname", u.get("nick_name"), "headimgurl", u.get("portrait_url"));
    }

    static M user(M p, String pwd) {
        String acc = s(p.get("usrIdentify"));
        M u = m("uid", String.valueOf(++seq), acc.contains("@") ? "email" : "mobile_phone", acc, "area_code", p.get("areaCode"),
                "nick_name", "用户" + acc.replaceAll("@.*|.*(?=.{4}$)", ""), "password", pwd);
        users.put(acc, u);
        for (M c : c("coupons")) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, (int) n(c.get("days")));
            add("coupon", u, new M(c)).putAll(m("startDate", now(), "endDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime()), "used", 0));
        }
        news(u, "PUSH_NOTICE", 0, "欢迎使用，新人问诊券已放入您的账户");
        return u;
    }

    static String send(String acc) {
        // No SMS or e-mail goes out: the six-digit code is only stored, under both the id and the
        // account, for check() and code() to read back.
        String id = token(), c = String.format("%06d", RND.nextInt(1000000));
        codes.put(id, new String[]{acc, c});
        codes.put(acc, new String[]{id, c});
        return id;
    }

    static Object check(M p, boolean use) {
        String[] c = codes.get(s(p.get("verificationId")));
        String acc = s(p.get("usrIdentify"));
        if (c == null || c[0] != null && !c[0].equals(acc) || !c[1].equalsIgnoreCase(s(p.get("verificationCode")))) throw new E("110009", "验证码错误");
        if (use) codes.remove(s(p.get("verificationId")));
        return null;
    }

    static Object paid(M o) {
        o.putAll(m("status", 1, "payment_info", m("oper", "微信支付", "type", 1, "create_time", now())));
        M sub = (M) o.get("inquiry");
        sub.put("status", 1);
        for (Object r : (List<?>) o.getOrDefault("prescription", new ArrayList<>())) ((M) r).put("status", 1);
        for (M c : t("coupon")) if (sub.get("coupon") != null && n(c.get("id")) == n(sub.get("coupon"))) c.put("used", n(c.get("used")) + 1);
        for (M i : t("inquiry")) if (n(i.get("id")) == n(sub.get("id"))) i.put("status", 1);
        M u = null;
        for (M v : users.values()) if (v.get("uid").equals(o.get("uid"))) u = v;
        return news(u, "PUSH_CASE_ORDER", o.get("id"), "订单已支付");
    }

    static Object ok(Object ignored) {
        return null;
    }

    static Object news(M u, String type, Object rel, String detail) {
        add("news", u, m("pushType", type, "relationId", rel, "detail", detail, "recTime", now(), "isDeal", false));
        return null;
    }

    /**
     * The doctor's side: adds a prescription of amount units to an order, as the clinic would.
     */
    public static synchronized void prescribe(long orderId, String desc, int amount, long unitPrice) {
        for (M o : t("order"))
            if (n(o.get("id")) == orderId) ((List<Object>) o.computeIfAbsent("prescription", k -> new ArrayList<>())).add(m("id", ++seq,
                    "status", 0, "desc", desc, "amount", amount, "unit_price", unitPrice, "discount", 100, "price", amount * unitPrice, "create_time", now()));
    }

    /**
     * The doctor's side: answers an epidemic consultation with a diagnosis and advice.
     */
    public static synchronized void diagnose(String registerId, String diagnose, String advice) {
        for (M r : t("epi")) if (registerId.equals(r.get("registerId"))) r.putAll(m("dealDate", now(), "diagnose", diagnose, "doctorRemark", advice));
    }

    static List<M> usable(M u) {
        List<M> l = mine("coupon", u);
        l.removeIf(c -> n(c.get("used")) >= n(c.get("amount")) || s(c.get("endDate")).compareTo(now()) < 0);
        return l;
    }

    static M quest(M q, String key) {
        q.put("status", key == null);
        return m("data", m("id", q.get("id"), "date", q.get("date"), "status", key == null, "questions", key == null ? null : data.get(key)));
    }

    static M epi(M u, Object rid) {
        for (M r : mine("epi", u)) if (r.get("registerId").equals(rid)) return r;
        throw new E("300001", "记录不存在");
    }

    static List<M> kinds(String name, List<?> only) {
        List<M> l = new ArrayList<>();
        for (M k : c("symptomTypes")) {
            M o = new M(k);
            List<M> ch = new ArrayList<>((List<M>) k.get("childList"));
            ch.removeIf(x -> name != null && !s(x.get("name")).contains(name) || only != null && !only.contains(x.get("id")));
            o.put("childList", ch);
            if (!ch.isEmpty() || name == null && only == null) l.add(o);
        }
        return l;
    }

    static List<M> doctors(Object symptom) {
        List<M> l = new ArrayList<>();
        for (M d : c("doctors")) if (((List<?>) d.get("symptoms")).contains(n(symptom))) l.add(d);
        return l;
    }

    static M item(String type, Object id, M u) {
        M a = one(c(type.equals("meal") ? "meals" : type.equals("article") ? "articles" : "treatmentCases"), id);
        if (u == null) return a;
        M o = new M(a);
        o.putAll(m("likeCount", 0, "likeId", 0));
        for (M r : t("act"))
            if ("like".equals(r.get("interactionType")) && type.equals(r.get("articleType")) && n(r.get("articleId")) == n(id) && !r.containsKey("parentId")) {
                o.put("likeCount", n(o.get("likeCount")) + 1);
                if (r.get("uid").equals(u.get("uid"))) o.put("likeId", r.get("id"));
            }
        return o;
    }

    static long count(String type, Object parent, M u) {
        long c = 0;
        for (M r : t("act"))
            if (type.equals(r.get("interactionType")) && n(r.get("parentId")) == n(parent))
                if (u == null) c++;
                else if (r.get("uid").equals(u.get("uid"))) return n(r.get("id"));
        return c;
    }

    static byte[] page(String url) {
        for (Object l : data.values())
            if (l instanceof List) for (Object o : (List<?>) l)
                if (o instanceof Map && url.equals(((Map<?, ?>) o).get("detailUrl")) && ((Map<?, ?>) o).containsKey("text")) {
                    Map<?, ?> a = (Map<?, ?>) o;
                    return ("<html><head><meta charset=\"utf-8\"></head><body><h3>" + (a.containsKey("name") ? a.get("name") : a.containsKey("title") ? a.get("title") : a.get("callName"))
                            + "</h3><p>" + a.get("text") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                }
        return null;
    }

    /**
     * The report page of one of the session's pulse measurements.
     */
    static byte[] mai(M p) {
        M u = sessions.get(s(p.get("access_session")));
        for (M r : u == null ? new ArrayList<M>() : mine("mai", u))
            if (s(r.get("measurement_id")).equals(p.get("id")))
                return ("<html><head><meta charset=\"utf-8\"></head><body><h3>" + r.get("time") + "</h3><p>" + String.join("，", (List<String>) r.get("summary"))
                        + "</p><p>心率 " + r.get("heart_rate") + "，评分 " + r.get("score") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        return null;
    }

    static byte[] png(String text, int seed) throws IOException {
        BufferedImage b = new BufferedImage(160, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = b.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((seed & 255) / 255f, 0.3f, 0.9f)));
        g.fillRect(0, 0, 160, 80);
        g.setColor(Color.BLACK);
        g.drawString(text, 16, 45);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(b, "png", o);
        return o.toByteArray();
    }

    // ---- 存储 ----

    static List<M> t(String kind) {
        return db.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    static List<M> mine(String kind, M u) {
        List<M> l = new ArrayList<>(t(kind));
        l.removeIf(r -> !r.get("uid").equals(String.valueOf(u.get("uid"))));
        return l;
    }

    static M add(String kind, M u, M r) {
        r.put("id", ++seq);
        r.put("uid", u == null ? "" : String.valueOf(u.get("uid")));
        t(kind).add(r);
        return r;
    }

    static M one(String kind, M u, Object id) {
        return one(mine(kind, u), id);
    }

    static M one(List<M> l, Object id) {
        for (M r : l) if (n(r.get("id")) == n(id)) return r;
        throw new E("300001", "记录不存在");
    }

    static Object del(String kind, M u, Object id) {
        return ok(t(kind).remove(one(kind, u, id)));
    }

    static M save(String kind, M u, M p, String idKey) {
        M r = has(p, idKey) ? one(kind, u, p.get(idKey)) : add(kind, u, new M());
        Object id = r.get("id");
        r.putAll(rec(p));
        r.put("id", id);
        r.put(idKey, id);
        return r;
    }

    static M rec(M p) {
        M r = new M(p);
        r.remove("access_session");
        r.remove("method");
        return r;
    }

    static List<M> at(List<M> l, String f, String d) {
        List<M> r = new ArrayList<>();
        for (M x : l) if (s(x.get(f)) != null && s(x.get(f)).startsWith(d)) r.add(x);
        return r;
    }

    static List<M> range(List<M> l, String f, M p) {
        l.removeIf(x -> day(x.get(f)).compareTo(day(p.get("startDate"))) < 0 || day(x.get(f)).compareTo(day(p.get("endDate"))) > 0);
        return l;
    }

    static List<M> filter(List<M> l, M p, String... keys) {
        List<M> r = new ArrayList<>(l);
        for (String k : keys) r.removeIf(x -> has(p, k) && !s(p.get(k)).equals(s(x.get(k))));
        return r;
    }

    /**
     * Newest first; items before the cursor (param cur compared with field f), from beginIndex or pageNo, size items.
     */
    static List<M> page(List<M> in, M p, String cur, String f) {
        List<M> l = new ArrayList<>(in);
        l.sort((a, b) -> Long.compare(n(b.get("id")), n(a.get("id"))));
        String c = cur == null ? null : s(p.get(cur));
        if (c != null && !c.isEmpty() && !c.equals("0"))
            l.removeIf(x -> c.matches("\\d+") ? n(x.get(f)) >= Long.parseLong(c) : s(x.get(f)).compareTo(c) >= 0);
        int size = (int) (has(p, "size") ? n(p.get("size")) : has(p, "page_size") ? n(p.get("page_size")) : 1000);
        int from = (int) Math.min(l.size(), n(p.get("beginIndex")) + n(p.get("pageNo")) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static List<M> c(String key) {
        return (List<M>) data.get(key);
    }

    static List<Long> ids(M u) {
        return u.get("diseases") == null ? new ArrayList<>() : (List<Long>) u.get("diseases");
    }

    // ---- 工具 ----

    static M params(String query, byte[] body, String type) throws IOException {
        M p = new M();
        String b = new String(body, StandardCharsets.UTF_8);
        if (type != null && type.contains("json") && !b.isEmpty()) {
            Object o = j(new JsonParser().parse(b));
            if (o instanceof Map) p.putAll((M) o);
        } else if (!b.isEmpty()) query = query == null ? b : query + "&" + b;
        if (query != null) for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return p;
    }

    /**
     * JSON to maps, lists, strings, booleans and numbers (whole numbers as Long).
     */
    static Object j(JsonElement e) {
        if (e.isJsonObject()) {
            M m = new M();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), j(x.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(j(x));
            return l;
        }
        if (e.isJsonNull()) return null;
        JsonPrimitive v = e.getAsJsonPrimitive();
        return v.isBoolean() ? v.getAsBoolean() : v.isString() ? v.getAsString()
                : v.getAsDouble() == Math.rint(v.getAsDouble()) ? (Object) v.getAsLong() : (Object) v.getAsDouble();
    }

    static M m(Object... kv) {
        M m = new M();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String s(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    static long n(Object o) {
        try {
            return o == null ? 0 : (long) Double.parseDouble(s(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean has(M p, String k) {
        return p.get(k) != null && !s(p.get(k)).isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static String day(Object t) {
        String v = s(t);
        return v == null || v.length() < 10 ? today() : v.substring(0, 10);
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String md5(String v) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.ISO_8859_1))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int k; (k = in.read(b)) > 0; ) o.write(b, 0, k);
        return o.toByteArray();
    }
}
