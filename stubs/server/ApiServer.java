import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * A stand-in for the app's backend (the server behind BasePresenter.onUrls), written from the app's
 * callers alone: the presenters that send the requests and the screens that read the replies.
 * Its paths are the ones the presenters send. State lives in memory while it runs; seed content comes from a data file.
 *
 * java [-Dapi.version=N] [-Dapi.force=0|1] stubs/server/ApiServer.java [port] [dataFile]
 *
 * Every path is POST http://127.0.0.1:port/path; GET /files/name serves stubs/server/files/ and uploads.
 * Console (stdout): "ApiServer listening on http://127.0.0.1:port/", "SMS phone code",
 * "METHOD /path -> status [msg]" per request, "USER id event" per change of state.
 */
public class ApiServer {
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long[] AGO = {3, 42, 185, 1530, 4400}; // 消息创建时间往前推的分钟数
    static final Set<String> PATHS = Set.of("userlogin", "textCode", "user_regist", "forgetPassword",
            "updatePassword", "getUserInfo", "wheat", "getBanner", "getUserMsg", "getUserTask", "my_task_msg",
            "delUserMsg", "changeMsgReadStatus", "getMsgReadStatus", "updateUserDetails", "uploadFiles",
            "getSmallProcedureCode", "checkUpdate", "getUserName", "bindParent", "wheat_log", "improvement");
    static final Random RND = new SecureRandom();

    static Path filesDir, uploadDir;
    static final Properties seed = new Properties();
    static final List<User> users = new ArrayList<>();
    static final Map<String, String> smsCodes = new HashMap<>();
    static final List<String> feedback = new ArrayList<>();
    static int nextRowId = 1, nextUpload = 1;
    static String host; // Host header of the request being answered (one request at a time)

    static class User {
        int id, days, streak, todayWheat, wheat;
        String phone, password, nick, avatar = "", auth, token, ssid, svName = "", oaName = "";
        LocalDate lastCheck;
        final List<Row> msgs = new ArrayList<>(), tasks = new ArrayList<>();
        final List<Map<String, Object>> wheatLog = new ArrayList<>();
    }

    static class Row {
        int id, msgId;
        String name, msg, img, link, time, read = "1";
    }

    /** A refused request: 300 (rule) or 400 (token). */
    static class Reply extends Exception {
        final int status;

        Reply(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = Path.of("stubs", "server");
        String src = System.getProperty("jdk.launcher.sourcefile");
        if (!Files.exists(dir.resolve("seed.properties")) && src != null)
            dir = Path.of(src).toAbsolutePath().getParent();
        Path data = args.length > 1 ? Path.of(args[1]) : dir.resolve("seed.properties");
        try (Reader r = Files.newBufferedReader(data, UTF_8)) {
            seed.load(r);
        }
        filesDir = dir.resolve("files");
        uploadDir = Files.createTempDirectory("apiserver-uploads");
        for (int n = 1; seed.containsKey("account." + n + ".phone"); n++) {
            String k = "account." + n + ".";
            newUser(seed.getProperty(k + "phone"), seed.getProperty(k + "password"),
                    seed.getProperty(k + "nick_name", ""), seed.getProperty(k + "auth_code"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::handle);
        server.start(); // default executor: requests are handled one at a time
        say("ApiServer listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    static void say(String line) {
        System.out.println(line);
        System.out.flush();
    }

    // ---------------------------------------------------------------- HTTP

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring(6));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> p = new HashMap<>();
            byte[][] file = new byte[1][];
            String[] fileName = new String[1];
            if (type.startsWith("multipart/form-data")) multipart(body, type, p, file, fileName);
            else form(new String(body, UTF_8), p);
            int status = 200;
            String msg = "操作成功";
            Object data = null;
            try {
                data = route(path, p, file[0], fileName[0]);
            } catch (Reply r) {
                status = r.status;
                msg = r.getMessage();
            }
            say(ex.getRequestMethod() + " /" + path + " -> " + status + (status == 200 ? "" : " " + msg));
            Map<String, Object> answer = map("status", status, "msg", msg, "data", data);
            send(ex, status == 404 ? 404 : 200, "application/json; charset=utf-8", json(new StringBuilder(), answer).toString().getBytes(UTF_8));
        } catch (Exception e) {
            say("ERROR " + ex.getRequestURI() + " " + e);
            send(ex, 500, "text/plain; charset=utf-8", ("error: " + e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void serveFile(HttpExchange ex, String name) throws IOException {
        Path f = name.startsWith("uploads/") ? uploadDir.resolve(name.substring(8)) : filesDir.resolve(name);
        boolean ok = !name.contains("..") && !name.isEmpty() && Files.isRegularFile(f);
        say(ex.getRequestMethod() + " /files/" + name + " -> " + (ok ? 200 : 404));
        if (!ok) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = switch (ext) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "gif" -> "image/gif";
            case "html" -> "text/html; charset=utf-8";
            default -> "application/octet-stream";
        };
        send(ex, 200, type, Files.readAllBytes(f));
    }

    static void form(String body, Map<String, String> p) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
    }

    /** multipart/form-data: text fields into p, the part named "image" into file. */
    static void multipart(byte[] body, String type, Map<String, String> p, byte[][] file, String[] fileName) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!bm.find()) return;
        String b = "--" + bm.group(1), s = new String(body, ISO_8859_1);
        int i = s.indexOf(b);
        while (i >= 0 && !s.startsWith("--", i + b.length())) {
            int start = s.indexOf("\r\n", i) + 2, next = s.indexOf("\r\n" + b, start);
            if (start < 2 || next < 0) break;
            String part = s.substring(start, next);
            int h = part.indexOf("\r\n\r\n");
            if (h >= 0) {
                String head = part.substring(0, h), value = part.substring(h + 4);
                String name = attr(head, "name"), fn = attr(head, "filename");
                if (fn != null) {
                    if ("image".equals(name)) {
                        file[0] = value.getBytes(ISO_8859_1);
                        fileName[0] = new String(fn.getBytes(ISO_8859_1), UTF_8);
                    }
                } else if (name != null) {
                    p.put(name, new String(value.getBytes(ISO_8859_1), UTF_8));
                }
            }
            i = next + 2;
        }
    }

    static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- API

    static Object route(String path, Map<String, String> p, byte[] file, String fileName) throws Reply {
        if (!PATHS.contains(path)) throw new Reply(404, "接口不存在");
        if (!path.equals("getSmallProcedureCode")) checkSign(p);
        switch (path) {
            case "userlogin": {
                User u = byPhone(p.get("user_phone"));
                if (u == null) throw fail("账号不存在");
                if (!u.password.equals(p.get("user_password"))) throw fail("密码错误");
                u.token = hex(16);
                u.ssid = hex(8);
                say("USER " + u.id + " logged in, token " + u.token);
                return map("id", u.id, "token", u.token, "ssid", u.ssid, "user_phone", u.phone, "nick_name", u.nick,
                        "user_avatar", u.avatar, "user_auth_code", u.auth, "invited_from", null, "auto_login", true);
            }
            case "textCode": {
                String phone = p.getOrDefault("user_phone", "");
                if (phone.isEmpty()) throw fail("请输入手机号");
                String code = String.format("%06d", RND.nextInt(1000000));
                smsCodes.put(phone, code);
                say("SMS " + phone + " " + code);
                return null;
            }
            case "user_regist": {
                String phone = p.getOrDefault("user_phone", "");
                if (phone.isEmpty()) throw fail("请输入手机号");
                if (byPhone(phone) != null) throw fail("该手机号已注册");
                useCode(phone, p.get("code"));
                User u = newUser(phone, p.getOrDefault("user_password", ""), p.getOrDefault("nick_name", ""), null);
                say("USER " + u.id + " registered " + u.phone + " " + u.nick + " auth_code " + u.auth);
                return null;
            }
            case "forgetPassword": {
                User u = byPhone(p.get("phone"));
                if (u == null) throw fail("账号不存在");
                useCode(u.phone, p.get("code"));
                u.password = p.getOrDefault("pwd", "");
                say("USER " + u.id + " password reset");
                return null;
            }
            case "checkUpdate":
                return map("version", Integer.getInteger("api.version", num(seed.getProperty("version"), 1)),
                        "force", Integer.getInteger("api.force", num(seed.getProperty("force"), 0)),
                        "update_msg", seed.getProperty("update_msg", ""), "update_url", abs(seed.getProperty("update_url")));
            case "getSmallProcedureCode":
                return map("code_url", abs("/files/code.png?scene=" + URLEncoder.encode(p.getOrDefault("scene", ""), UTF_8)));
            case "uploadFiles": {
                User u = user(p, false);
                if (file == null) throw fail("请选择图片");
                String ext = fileName != null && fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
                String name = "u" + (nextUpload++) + ext;
                try {
                    Files.write(uploadDir.resolve(name), file);
                } catch (IOException e) {
                    throw fail("上传失败");
                }
                String url = abs("/files/uploads/" + name);
                say("USER " + u.id + " uploaded " + url + " (" + file.length + " bytes)");
                return map("upload_url", url);
            }
        }
        User u = user(p, !path.equals("delUserMsg"));
        LocalDate today = LocalDate.now();
        switch (path) {
            case "updatePassword":
                if (!u.password.equals(p.get("old_passwd"))) throw fail("原密码错误");
                u.password = p.getOrDefault("new_passwd", "");
                say("USER " + u.id + " password changed");
                return null;
            case "getUserInfo": {
                boolean alive = u.lastCheck != null && !u.lastCheck.isBefore(today.minusDays(1));
                return map("id", u.id, "auth_code", u.auth, "user_avatar", u.avatar, "nick_name", u.nick,
                        "oa_amount", 0, "service_amount", 0, "measure_amount", 0,
                        "continuous", alive ? u.streak : 0, "days", u.days,
                        "last_check", u.lastCheck == null ? "" : u.lastCheck.toString(),
                        "continuous_status", u.days > 0 && !alive ? 0 : 1,
                        "today_wheat", today.equals(u.lastCheck) ? u.todayWheat : 0, "user_wheat", u.wheat,
                        "is_sv", u.svName.isEmpty() ? 0 : 1, "sv_name", u.svName,
                        "is_oa", u.oaName.isEmpty() ? 0 : 1, "oa_name", u.oaName);
            }
            case "wheat": {
                if (today.equals(u.lastCheck)) throw fail("今天已签到");
                u.streak = today.minusDays(1).equals(u.lastCheck) ? u.streak + 1 : 1;
                u.lastCheck = today;
                u.days++;
                int got = 1;
                logWheat(u, 1, "签到");
                if (u.streak % 10 == 0) {
                    got += u.streak;
                    logWheat(u, u.streak, "连续签到" + u.streak + "天奖励");
                }
                u.todayWheat = got;
                u.wheat += got;
                say("USER " + u.id + " signed in, streak " + u.streak + ", +" + got + " wheat, balance " + u.wheat);
                return map("continuous", u.streak, "today_wheat", got);
            }
            case "getBanner": {
                List<Object> list = new ArrayList<>();
                for (int n = 1; seed.containsKey("banner." + n + ".image"); n++)
                    list.add(map("image_url", abs(seed.getProperty("banner." + n + ".image")),
                            "link_url", abs(seed.getProperty("banner." + n + ".link", ""))));
                return list;
            }
            case "getUserMsg":
                return rows(page(newest(u.msgs), p));
            case "getUserTask":
                return rows(page(newest(u.tasks), p));
            case "my_task_msg": {
                List<Row> t = newest(u.tasks), m = newest(u.msgs);
                return map("task", rows(t.subList(0, Math.min(3, t.size()))), "msg", rows(m.subList(0, Math.min(3, m.size()))));
            }
            case "delUserMsg": {
                int id = num(p.get("id"), -1);
                if (!u.msgs.removeIf(r -> r.id == id) && !u.tasks.removeIf(r -> r.id == id)) throw fail("消息不存在");
                say("USER " + u.id + " deleted message " + id);
                return null;
            }
            case "changeMsgReadStatus": {
                int msgId = num(p.get("msg_id"), -1);
                int n = 0;
                for (Row r : all(u)) if (r.msgId == msgId) { r.read = "2"; n++; }
                if (n == 0) throw fail("消息不存在");
                say("USER " + u.id + " read msg_id " + msgId);
                return null;
            }
            case "getMsgReadStatus":
                return map("unread", (int) all(u).stream().filter(r -> r.read.equals("1")).count());
            case "updateUserDetails":
                if (p.containsKey("nick_name")) {
                    u.nick = p.get("nick_name");
                    say("USER " + u.id + " nick_name saved: " + u.nick);
                }
                if (p.containsKey("user_avatar")) {
                    u.avatar = p.get("user_avatar");
                    say("USER " + u.id + " avatar saved: " + u.avatar);
                }
                return null;
            case "getUserName": {
                String code = p.getOrDefault("auth_code", "").trim().toUpperCase();
                User a = users.stream().filter(x -> x.auth.equals(code)).findFirst().orElse(null);
                if (a == null) throw fail("授权码不存在");
                return map("nick_name", a.nick, "p_id", a.id);
            }
            case "bindParent": {
                int type = num(p.get("type"), 0), pid = num(p.get("p_id"), -1);
                User a = users.stream().filter(x -> x.id == pid).findFirst().orElse(null);
                if (a == null) throw fail("账号不存在");
                if (type != 1 && type != 2) throw fail("类型错误");
                if (!(type == 1 ? u.svName : u.oaName).isEmpty()) throw fail("已绑定");
                if (type == 1) u.svName = a.nick;
                else u.oaName = a.nick;
                say("USER " + u.id + " bound " + (type == 1 ? "麦服 " : "麦导 ") + a.id + " " + a.nick);
                return null;
            }
            case "wheat_log": {
                List<Map<String, Object>> log = new ArrayList<>(u.wheatLog);
                Collections.reverse(log);
                return new ArrayList<>(page(log, p));
            }
            case "improvement": {
                String content = p.getOrDefault("content", "");
                feedback.add(u.id + ": " + content);
                say("USER " + u.id + " feedback: " + content.replace('\n', ' '));
                return null;
            }
        }
        throw new Reply(404, "接口不存在");
    }

    static Reply fail(String msg) {
        return new Reply(300, msg);
    }

    static void checkSign(Map<String, String> p) throws Reply {
        StringBuilder sb = new StringBuilder();
        new TreeMap<>(p).forEach((k, v) -> {
            if (!k.equals("sign")) sb.append(k).append('=').append(v).append('&');
        });
        sb.append("key=").append(SIGN_KEY);
        if (!md5(sb.toString()).equals(p.get("sign"))) throw fail("签名错误");
    }

    /** The user of the token issued by their latest login; a sent id must be theirs. */
    static User user(Map<String, String> p, boolean checkId) throws Reply {
        String token = p.get("token");
        User u = users.stream().filter(x -> x.token != null && x.token.equals(token)).findFirst().orElse(null);
        if (u == null || checkId && p.containsKey("id") && num(p.get("id"), -1) != u.id) throw new Reply(400, "登录已过期");
        return u;
    }

    static User byPhone(String phone) {
        return users.stream().filter(x -> x.phone.equals(phone)).findFirst().orElse(null);
    }

    static void useCode(String phone, String code) throws Reply {
        if (code == null || code.isEmpty() || !code.equals(smsCodes.get(phone))) throw fail("验证码错误");
        smsCodes.remove(phone);
    }

    static User newUser(String phone, String password, String nick, String auth) {
        User u = new User();
        u.id = users.size() + 1;
        u.phone = phone;
        u.password = password;
        u.nick = nick;
        u.auth = auth;
        while (u.auth == null || users.stream().anyMatch(x -> x.auth.equals(u.auth))) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(RND.nextInt(36)));
            u.auth = sb.toString();
        }
        LocalDateTime now = LocalDateTime.now();
        seedRows(u.msgs, "msg", 0, now);
        seedRows(u.tasks, "task", 100, now.minusMinutes(7));
        users.add(u);
        return u;
    }

    /** The data file's kind.N entries as the user's own rows; N = 1 is the newest. */
    static void seedRows(List<Row> to, String kind, int base, LocalDateTime now) {
        for (int n = 1; seed.containsKey(kind + "." + n + ".name"); n++) {
            String k = kind + "." + n + ".";
            Row r = new Row();
            r.id = nextRowId++;
            r.msgId = base + n;
            r.name = seed.getProperty(k + "name");
            r.msg = seed.getProperty(k + "msg", "");
            r.img = seed.getProperty(k + "img", "");
            r.link = seed.getProperty(k + "link", "");
            r.time = now.minusMinutes(n <= AGO.length ? AGO[n - 1] : 1500L * n).format(TIME);
            to.add(r);
        }
    }

    static void logWheat(User u, int num, String remark) {
        u.wheatLog.add(map("create_time", LocalDateTime.now().format(TIME), "num", num, "remark", remark));
    }

    static List<Row> all(User u) {
        List<Row> list = new ArrayList<>(u.msgs);
        list.addAll(u.tasks);
        return list;
    }

    static List<Row> newest(List<Row> rows) {
        List<Row> list = new ArrayList<>(rows);
        list.sort(Comparator.comparing((Row r) -> r.time).thenComparingInt(r -> r.id).reversed());
        return list;
    }

    static <T> List<T> page(List<T> list, Map<String, String> p) {
        int per = Math.max(1, num(p.get("perpage"), 20)), from = Math.max(0, (num(p.get("page"), 1) - 1) * per);
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + per));
    }

    static List<Object> rows(List<Row> rows) {
        List<Object> list = new ArrayList<>();
        for (Row r : rows)
            list.add(map("id", r.id, "msg_id", r.msgId, "name", r.name, "msg", r.msg, "img", abs(r.img),
                    "link", abs(r.link), "create_time", r.time, "is_read", r.read));
        return list;
    }

    // ---------------------------------------------------------------- small helpers

    /** A path under this server ("/files/...") made absolute with the request's Host. */
    static String abs(String v) {
        return v == null ? "" : v.startsWith("/") ? "http://" + host + v : v;
    }

    static int num(String s, int def) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static StringBuilder json(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Map<?, ?> m) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) {
                json(sb.append(sep), String.valueOf(e.getKey())).append(':');
                json(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (o instanceof Collection<?> c) {
            sb.append('[');
            String sep = "";
            for (Object x : c) {
                json(sb.append(sep), x);
                sep = ",";
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char ch : o.toString().toCharArray()) {
                switch (ch) {
                    case '"' -> sb.append("\\\"");
                    case '\\' -> sb.append("\\\\");
                    case '\n' -> sb.append("\\n");
                    case '\r' -> sb.append("\\r");
                    case '\t' -> sb.append("\\t");
                    default -> sb.append(ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
                }
            }
            sb.append('"');
        }
        return sb;
    }
}
