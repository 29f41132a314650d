// Stand-in for the channel account/order server, the pay URL server, the log server and the platform server,
// which cannot be had here; in memory. It is the JVM's HTTP proxy, so it routes by host and path.
package com.valrenor.zg2.stub;

import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.*;
import java.util.regex.*;
import javax.crypto.Cipher;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ServerStandIn {
    private static final String PRIV = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAJy6rG01Xj8ocUZdQH4zVMkZRRObaIDyAUqHUQxMZNWl9o5ogLcBjhbUbDYs9Ix1RIbuvXgNSSRMHOY/id+vAXnNWabocvBMwUWKMNNHl+6j7Fa9jwuw+VGvC8Zu1Rib7f6RM2LqqEh/b0K7kIf9ctaxDgQSBXzB0RV29uo4LPvtAgMBAAECgYArJFeCWEZxLDjCHbk7A/Y6xPH2y7ighf1E/qqYsA6xoNWVrb6AobTzI9YFs6o9X6pVWjJdcYrIqwrpdmQFZq8I4e615jMneV1PEI7h1rLs5PeAc8B+hym/Z7JJ2D/P5XirKrlCQKxWPAVfB3AOvA1pHAYjEJOFlEvze/BS/cESIQJBAMl9HWlPEbE2UIT7NCDGhE4wWmxcwNeumr9vd/b+vWAkyUWNle8gTb9WdxIGVrrVfGhBR/j/K1qxBiS0hPQRtocCQQDHIZAf/aT8bPr0NbOBzEF3nbX/q/WYlBKH0wEB+W8GiNSGDOy+BTavz8FgcT4kz+lrb4sSr/OFEwHtR/k3j6LrAkAYGbYN5Z5JIyUIcv+uN/CVZaU7NvD+G215Hn0r9xZxzJSilCft/WAvVclSR53SJT0HP1+7gdIOvAPvGgSZKRE7AkEAiqp3l59kdZdaRhbjMr7O1AISC8FuW9q48LZh3EMbKly8ScDUVxqAU3uD+KnDEZVqwTLCkLfQB1oOHHLjO+qdEwJAJGihZAQKdYi5TVS6h2YM32IphTkGDT5fu447uHCXPiE112W/xn/GhYF/D8ypjcJojaRoJbvkoPf77sP/fvwOpg==";
    private HttpServer server;
    private final Random rnd = new Random();
    private final Map<String, String[]> users = new HashMap<>(); // name -> {uid, password, phone, idcard}
    private final Map<String, String[]> orders = new HashMap<>(); // order -> {user name, "1" when paid}
    private final Map<String, String> codes = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, List<Map<String, String>>> kept = new HashMap<>();
    private int uid = 10000, seq = 100000;

    public static ServerStandIn start() {
        try {
            ServerStandIn s = new ServerStandIn();
            (s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0)).createContext("/", s::handle);
            s.server.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(s.server.getAddress().getPort()));
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() { server.stop(0); }

    public synchronized String smsCode(String phone) { return codes.get(phone); }

    public synchronized void markPaid(String orderCode) { orders.get(orderCode)[1] = "1"; }

    public synchronized List<Map<String, String>> kept(String kind) { return new ArrayList<>(kept.getOrDefault(kind, List.of())); }

    private synchronized void handle(HttpExchange ex) throws IOException {
        URI u = ex.getRequestURI();
        String host = u.getHost() != null ? u.getHost() : ex.getRequestHeaders().getFirst("Host").replaceAll(":.*", ""), path = u.getPath();
        Map<String, String> p = new HashMap<>();
        form(u.getRawQuery(), p);
        form(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
        Object r = host.equals("203.0.113.10") && path.startsWith("/powua/") ? channel(path.substring(7), p)
                : host.equals("api.pay.example") && path.equals("/pay.php") ? payUrl(p)
                : host.equals("h5sdkapi.example") && path.startsWith("/app/data") ? ("loginLog2".equals(p.get("ac")) || "payLog".equals(p.get("ac")) ? keep(p.get("ac"), p) : null)
                : platform(path.substring(path.lastIndexOf('/') + 1), p);
        byte[] b = (r == null ? res(404, "接口不存在") : r).toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r == null ? 404 : 200, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    private Object channel(String op, Map<String, String> p) {
        String n = p.get("user_name"), ph = p.get("phone"), pw = p.get("password"), k;
        String[] a = n == null ? null : users.get(n);
        boolean code = p.get("code") != null && p.get("code").equals(codes.get(ph));
        switch (op) {
            case "activate": case "memberole": case "updateuserlogin":
                return keep(op, p);
            case "member/type/1":
                if (!code) return res(400, "验证码错误");
                if (registered(ph)) return res(400, "该手机号已注册");
                if (!len(pw)) return res(400, "密码长度须为6-20位");
                users.put(ph, new String[]{"" + ++uid, pw, ph, null});
                return user(ph, null);
            case "member/type/2":
                if (users.containsKey(n)) return res(400, "账号已存在");
                if (!len(n) || !len(pw)) return res(400, "账号和密码长度须为6-20位");
                users.put(n, new String[]{"" + ++uid, pw, null, null});
                return user(n, null);
            case "member/type/3":
                k = users.containsKey(n) ? n : byPhone(n);
                if (k == null || !users.get(k)[1].equals(pw)) return res(400, "账号或密码错误");
                return user(k, null);
            case "member/type/4":
                do n = "zw" + (100000 + rnd.nextInt(900000)); while (users.containsKey(n));
                users.put(n, new String[]{"" + ++uid, pw = UUID.randomUUID().toString().substring(0, 8), null, null});
                return user(n, pw);
            case "verify":
                codes.put(ph, k = String.format("%06d", rnd.nextInt(1000000)));
                System.out.println("SMS to " + ph + ": " + k);
                return res(200, "验证码已发送", "data", "sent");
            case "phonetest":
                if ("1".equals(p.get("type")) == registered(ph)) return res(400, registered(ph) ? "该手机号已注册" : "该手机号未注册");
                return res(200, "成功", "data", ph);
            case "bindphone":
                if (!code) return res(400, "验证码错误");
                if (a == null) return res(400, "账号不存在");
                if ((k = byPhone(ph)) != null && !k.equals(n)) return res(400, "该手机号已被绑定");
                a[2] = ph;
                return res(200, "绑定成功", "data", ph);
            case "bindidcard":
                if (a == null) return res(400, "账号不存在");
                k = p.getOrDefault("idcard", "");
                if (p.getOrDefault("real_name", "").isEmpty() || k.length() != 15 && k.length() != 18) return res(400, "姓名或身份证号无效");
                a[3] = k;
                return res(200, "实名认证成功", "data", n);
            case "updatepsw":
                if (a == null || !a[1].equals(p.get("psw"))) return res(400, "原密码错误");
                if (!Objects.equals(p.get("new_psw"), p.get("confirm_psw"))) return res(400, "两次输入的密码不一致");
                if (!len(p.get("new_psw"))) return res(400, "密码长度须为6-20位");
                a[1] = p.get("new_psw");
                return res(200, "密码修改成功");
            case "backuserpsw":
                if (!code) return res(400, "验证码错误");
                if ((k = byPhone(ph)) == null) return res(400, "该手机号未绑定账号");
                if (!len(pw)) return res(400, "密码长度须为6-20位");
                users.get(k)[1] = pw;
                return res(200, "密码已重置", "data", k);
            case "memberorder":
                if (a == null || !a[0].equals(p.get("uid"))) return res(400, "账号不存在");
                if (!posInt(p.get("pay_money"))) return res(400, "金额无效");
                orders.put(k = "ZW" + ++seq, new String[]{n, "0"});
                return res(200, "下单成功", "data", j("order_code", k, "pay_type", "h5", "pay_url", "http://api.pay.example/cashier?order_no=" + k));
            case "returnpaystatus":
                a = orders.get(p.get("order_no"));
                return a == null ? res(404, "订单不存在") : a[1].equals("1") ? res(200, "支付成功") : res(400, "未支付");
        }
        return null;
    }

    private Object payUrl(Map<String, String> p) {
        String w = p.get("a"), n = null, o = null;
        if (!"wechaturl".equals(w) && !"alipayurl".equals(w)) return null;
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIV))));
            byte[] in = Base64.getMimeDecoder().decode(p.get("data"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < in.length; i += 128) out.write(c.doFinal(in, i, Math.min(128, in.length - i)));
            String s = out.toString(UTF_8);
            n = field(s, "user_name");
            o = field(s, "order_no");
        } catch (Exception e) { // not sealed with our key: refused below
        }
        String[] od = o == null ? null : orders.get(o);
        if (od == null || !od[0].equals(n)) return res(400, "订单不存在", "url", "");
        return res(200, "ok", "url", "http://api.pay.example/" + w.replace("url", "") + "?order_no=" + o);
    }

    private Object platform(String op, Map<String, String> p) {
        String n = p.get("username"), t;
        String[] a = n == null ? null : users.get(n);
        switch (op) {
            case "login":
                if (a == null || !a[0].equals(p.get("uid"))) return res(401, "登录校验失败");
                tokens.put("zs" + a[0], t = UUID.randomUUID().toString().replace("-", ""));
                return res(200, "ok", "data", j("uid", "zs" + a[0], "token", t, "account", n));
            case "order":
                t = tokens.get(p.get("uid"));
                if (t == null || !t.equals(p.get("token")) || !posInt(p.get("money"))) return res(403, "下单失败");
                return res(200, "ok", "order", "ZS" + ++seq);
            case "online": case "gameinfo":
                return keep(op, p);
        }
        return null;
    }

    private Object user(String n, String pw) {
        String[] a = users.get(n);
        return res(200, "成功", "data", j("uid", a[0], "username", n, "password", pw, "isbind", a[2] == null ? "1" : "0",
                "isRealName", a[3] == null ? "1" : "0", "isRealNameBind", "1"));
    }

    private String byPhone(String ph) {
        for (Map.Entry<String, String[]> e : users.entrySet()) if (e.getValue()[2] != null && e.getValue()[2].equals(ph)) return e.getKey();
        return null;
    }

    private boolean registered(String ph) { return users.containsKey(ph) || byPhone(ph) != null; }

    private Object keep(String kind, Map<String, String> p) {
        kept.computeIfAbsent(kind, x -> new ArrayList<>()).add(p);
        return res(200, "ok");
    }

    private static boolean len(String s) { return s != null && s.length() >= 6 && s.length() <= 20; }

    private static boolean posInt(String s) { return s != null && s.matches("[1-9]\\d{0,8}"); }

    private static String field(String s, String k) {
        Matcher m = Pattern.compile("\"" + k + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(s);
        return m.find() ? m.group(1).replace("\\/", "/") : null;
    }

    private static void form(String s, Map<String, String> p) {
        if (s != null && !s.isEmpty()) for (String x : s.split("&")) {
            String[] kv = x.split("=", 2);
            p.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
    }

    // {"code":..,"success":code==200,"msg":.., kv...}
    private static StringBuilder res(int code, String msg, Object... kv) {
        Object[] a = Arrays.copyOf(new Object[]{"code", code, "success", code == 200, "msg", msg}, 6 + kv.length);
        System.arraycopy(kv, 0, a, 6, kv.length);
        return j(a);
    }

    // JSON object from key/value pairs: Strings quoted, other values raw, nulls left out
    private static StringBuilder j(Object... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) b.append(b.length() > 1 ? "," : "").append('"').append(kv[i]).append("\":")
                .append(kv[i + 1] instanceof String ? "\"" + ((String) kv[i + 1]).replace("\\", "\\\\").replace("\"", "\\\"") + "\"" : kv[i + 1]);
        return b.append('}');
    }
}
