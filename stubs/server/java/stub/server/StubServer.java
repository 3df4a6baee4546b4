// Stand-in for the app's backend, for tests and local runs: it serves every route of net/UserApi,
// net/CourseApi and net/QuestionApi under /reading/ (port 8080), and the files the app loads from
// its file hosts under /attach/ and /userCertificate/ (the same port, and port 80 when it may bind
// it). It has no canned answers: everything lives in memory, starting from the catalogue in
// seed.json, and every answer is worked out from what it was sent. It sends no SMS (each code is
// printed and kept for smsCode) and takes no payment (an Alipay order stays unpaid; a balance grows
// only through addBalance). The app reaches it through stubs/hosts, not through code.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privovo.reading.utils.CryptoUtil;
import com.privovo.reading.utils.TokenUtil;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long CODE_LIFE = 10 * 60 * 1000L;
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final int MAX_FIELDS = 5;
    private static final Set<String> CODE_TYPES =
            new HashSet<>(Arrays.asList("login", "register", "forgetPassword", "updateTel"));
    /** Seed keys that link catalogue entries; they are never sent as they are. */
    private static final Set<String> LINKS = new HashSet<>(Arrays.asList("lecturerIds",
            "linkThemeIds", "courseList", "resources", "breakpointList", "itemList", "themeIds",
            "linkQuestionIds"));

    // Catalogue (seed.json)
    private final JsonObject categories;
    private final Map<String, JsonObject> lecturers = new LinkedHashMap<>();
    private final Map<String, JsonObject> themes = new LinkedHashMap<>();
    private final Map<String, JsonObject> courses = new LinkedHashMap<>();
    private final Map<String, JsonObject> items = new LinkedHashMap<>();
    private final Map<String, JsonObject> leadQuestions = new LinkedHashMap<>();
    private final List<JsonObject> pictures = new ArrayList<>();
    private final Map<String, UserField> fields = new LinkedHashMap<>();
    private final Set<String> recommendedFields = new LinkedHashSet<>();
    private final Map<String, JsonObject> packages = new LinkedHashMap<>();
    private final Map<String, JsonObject> couponCodes = new LinkedHashMap<>();

    // State
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, long[]> purchases = new HashMap<>();
    private final Map<String, Progress> progress = new LinkedHashMap<>();
    private final Map<String, String> quizAnswers = new HashMap<>();
    private final List<Note> notes = new ArrayList<>();
    private final List<Evaluate> evaluates = new ArrayList<>();
    private final Map<String, Question> questions = new LinkedHashMap<>();
    private final Map<String, Answer> answers = new LinkedHashMap<>();
    private final List<Reminder> reminders = new ArrayList<>();
    private final List<Record> records = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Bought> bought = new ArrayList<>();
    private final Map<String, Certificate> certificates = new LinkedHashMap<>();
    private final List<UserCoupon> coupons = new ArrayList<>();
    private final List<Invoice> invoices = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int lastId = 1000;

    private final List<Route> routes = new ArrayList<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private final int port;
    private final int filePort;

    /** Port from -Dstub.server.port (8080); file hosts also on -Dstub.server.filePort (80, 0 = off). */
    public StubServer() {
        this(Integer.getInteger("stub.server.port", 8080), Integer.getInteger("stub.server.filePort", 80));
    }

    public StubServer(int port, int filePort) {
        this.port = port;
        this.filePort = filePort;
        JsonObject seed;
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path (stubs/server)");
            }
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        categories = seed.getAsJsonObject("categories");
        for (JsonElement e : seed.getAsJsonArray("fields")) {
            UserField f = GSON.fromJson(e, UserField.class);
            fields.put(f.fieldId, f);
            recommendedFields.add(f.fieldId);
        }
        index(seed, "lecturers", "lecturerId", lecturers);
        index(seed, "themes", "themeId", themes);
        index(seed, "leadQuestions", "leadQuestionId", leadQuestions);
        index(seed, "packages", "packageId", packages);
        index(seed, "coupons", "couponNumber", couponCodes);
        for (JsonObject t : themes.values()) {
            for (JsonObject c : list(t, "courseList")) {
                c.addProperty("themeId", str(t, "themeId"));
                courses.put(str(c, "courseId"), c);
                for (JsonObject i : list(c, "itemList")) {
                    i.addProperty("courseId", str(c, "courseId"));
                    items.put(str(i, "itemId"), i);
                }
            }
        }
        pictures.addAll(list(seed, "rotationPictures"));
        pictures.sort(Comparator.comparingInt(p -> p.get("sortKey").getAsInt()));
        makeFiles(seed);
        routes();
    }

    public static void main(String[] args) throws IOException {
        new StubServer().start();
    }

    public synchronized StubServer start() throws IOException {
        servers.add(listen(port));
        int bound = port();
        String where = "http://www.service.example:" + bound + "/reading/ (127.0.0.1:" + bound + ")";
        if (filePort > 0 && filePort != port) {
            try {
                servers.add(listen(filePort));
                where += ", files also on port " + filePort;
            } catch (IOException e) {
                where += ", files only on port " + bound + " (port " + filePort + ": " + e.getMessage() + ")";
            }
        }
        System.out.println("[stub-server] stand-in backend listening at " + where);
        return this;
    }

    /** Stops outside the lock: HttpServer.stop waits for a request whose handler may be waiting for it. */
    public void stop() {
        List<HttpServer> running;
        synchronized (this) {
            running = new ArrayList<>(servers);
            servers.clear();
        }
        for (HttpServer s : running) {
            s.stop(0);
        }
    }

    /** The port the API listens on (the bound one, when 0 was asked for). */
    public synchronized int port() {
        return servers.isEmpty() ? port : servers.get(0).getAddress().getPort();
    }

    /** A test's own top-up, kept as a top-up record: the only way a balance grows. Returns the new balance. */
    public synchronized int addBalance(String userId, int amount) {
        Account a = accounts.get(userId);
        if (a == null) {
            throw new IllegalArgumentException("no user " + userId);
        }
        a.balance += amount;
        Record rec = new Record();
        rec.recordId = id("tr");
        rec.userId = a.userId;
        rec.recordType = "0";
        rec.transactionAmount = amount;
        rec.payType = "充值";
        rec.beginTime = System.currentTimeMillis();
        records.add(rec);
        return a.balance;
    }

    /** The last code made for the phone and purpose ("login", "register", "forgetPassword", "updateTel"). */
    public synchronized String smsCode(String phone, String type) {
        Code c = codes.get(phone + "/" + type);
        return c == null ? null : c.code;
    }

    private HttpServer listen(int p) throws IOException {
        // Binds the loopback address only, so just programs on this machine can reach it, unlike a
        // backend that phones reach over the network.
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), p), 0);
        s.createContext("/", this::exchange);
        s.start();
        return s;
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/reading/")) {
                api(ex, path.substring("/reading/".length()));
            } else {
                file(ex, path.substring(1));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json;charset=UTF-8", envelope(500, "服务器内部错误", null));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.headers = ex.getRequestHeaders();
        r.body = ex.getRequestBody().readAllBytes();
        form(ex.getRequestURI().getRawQuery(), r.form);
        String type = r.headers.getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(r.body, StandardCharsets.UTF_8), r.form);
        } else if (type != null && type.startsWith("multipart/")) {
            multipart(type, r);
        }
        String[] segs = path.split("/");
        byte[] out;
        synchronized (this) {
            Route route = null;
            for (Route candidate : routes) {
                if (candidate.match(r.method, segs, r.path)) {
                    route = candidate;
                    break;
                }
                r.path.clear();
            }
            if (route == null) {
                out = envelope(404, "无此接口: " + r.method + " " + path, null);
            } else {
                try {
                    out = envelope(200, "成功", route.handler.handle(r));
                } catch (Fail f) {
                    out = envelope(f.status, f.getMessage(), null);
                }
            }
        }
        send(ex, 200, "application/json;charset=UTF-8", out);
    }

    private void file(HttpExchange ex, String key) throws IOException {
        byte[] data;
        synchronized (this) {
            data = files.get(key);
        }
        if (data == null || !(ex.getRequestMethod().equals("GET") || ex.getRequestMethod().equals("HEAD"))) {
            send(ex, 404, "text/plain;charset=UTF-8", ("not found: /" + key).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = key.substring(key.lastIndexOf('.') + 1);
        String type = ext.equals("png") ? "image/png" : ext.equals("jpg") ? "image/jpeg"
                : ext.equals("wav") ? "audio/wav" : ext.equals("html") ? "text/html;charset=UTF-8"
                : ext.equals("txt") ? "text/plain;charset=UTF-8" : "application/octet-stream";
        send(ex, 200, type, ex.getRequestMethod().equals("HEAD") ? null : data);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            ex.getResponseBody().write(body);
        }
    }

    private static byte[] envelope(int status, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void form(String s, Map<String, List<String>> form) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Keeps each part's file name, type and bytes; text parts without a file name also go to the form. */
    private static void multipart(String type, Req r) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!m.find()) {
            return;
        }
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(r.body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2; // past the boundary and its CRLF
            int next = indexOf(r.body, delim, start);
            int headEnd = indexOf(r.body, sep, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(r.body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.data = Arrays.copyOfRange(r.body, headEnd + 4, next - 2); // less the CRLF before the boundary
            Matcher name = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            p.fileName = name.find() ? name.group(1) : null;
            Matcher ct = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(head);
            p.type = ct.find() ? ct.group(1) : null;
            r.parts.add(p);
            at = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- routes

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, path.split("/"), h));
    }

    /** Literal routes come before the templates that would also match them. */
    private void routes() {
        // UserApi
        on("POST", "fields/queries", r -> recommendedFields());
        on("POST", "aliPay/appPay", this::createAlipayOrder);
        on("POST", "users", this::register);
        on("GET", "users/login", this::login);
        on("GET", "users/{userId}", r -> own(r, r.p("userId")));
        on("POST", "totalAmountMoney/money", r -> (double) r.i("totalAmount", 0));
        on("PUT", "users/password", this::resetPassword);
        on("PUT", "users/{userId}/password", this::changePassword);
        on("PUT", "users/{userId}", r -> r.has("tel") || r.has("code") || r.has("password")
                ? updateCredentials(r) : updateProfile(r));
        on("PUT", "users/{userId}/balance", r -> r.has("themeId") || r.has("type")
                ? updateBalance(r) : own(r, r.p("userId")).balance);
        on("POST", "records/queries", this::transactionRecords);
        on("POST", "users/{userId}/photo", this::uploadPhoto);
        on("POST", "reminders/queries", this::reminderList);
        on("POST", "reminders/count-queries", this::reminderCount);
        on("PUT", "reminders/{reminderId}", this::markReminderRead);
        on("POST", "users/message", this::sendVerificationCode);
        on("POST", "feedbacks", this::postFeedback);
        on("POST", "users/{userId}/notes/themes", this::noteThemes);
        on("POST", "users/{userId}/themes", this::userThemes);
        on("DELETE", "fields/{userId}/{fieldId}", this::deleteUserField);
        on("POST", "fields/{userId}/userField", this::addUserField);
        on("POST", "users/{userId}/records", this::userRecords);
        on("POST", "invoices", this::applyInvoice);
        on("POST", "users/{userId}/invoices", this::invoiceList);
        on("POST", "users/{userId}/certificates/themes", this::certificateThemes);
        on("POST", "users/{userId}/certificates", this::applyCertificate);
        on("GET", "certificates/{certificateId}", this::downloadCertificate);
        on("POST", "users/{userId}/certificates/queries", this::certificateList);
        on("POST", "users/{userId}/coupons", this::couponList);
        on("POST", "users/{userId}/coupons/exchange", this::exchangeCoupon);
        // CourseApi
        on("POST", "rotationPictures/queries", r -> pictures);
        on("POST", "leadQuestions/queries", this::leadQuestionList);
        on("POST", "users/{userId}/courses/{courseId}", this::enrollCourse);
        on("POST", "themes/queries", this::searchThemes);
        on("POST", "lecturers/themes/{lecturerId}", this::lecturerThemes);
        on("POST", "users/{userId}/courses", this::userCourses);
        on("GET", "themes/{themeId}", r -> themeJson(theme(r.p("themeId")), viewer(r), true, true));
        on("PUT", "courses/{courseId}/notes/{noteId}", this::updateCourseNote);
        on("POST", "courses/course/{courseId}", r -> courseJson(course(r.p("courseId")), viewer(r), true));
        on("POST", "courses/{courseId}/answers", this::submitCourseAnswers);
        on("GET", "leadQuestions/{leadQuestionId}", this::leadQuestion);
        on("GET", "theme-works/{themeId}/u/{userId}", this::themeWork);
        on("POST", "users/{userId}/notes", this::userNotes);
        on("GET", "themes/{themeId}/linkThemes", this::linkedThemes);
        on("POST", "themes/{themeId}/resources/queries", r -> list(theme(r.p("themeId")), "resources"));
        on("POST", "courses/{courseId}/items/queries", this::courseItems);
        on("POST", "courses/{courseId}/notes", this::addCourseNote);
        on("DELETE", "courses/{courseId}/notes/{nodeId}", this::deleteCourseNote);
        on("POST", "themes/{themeId}/evaluates", this::postThemeEvaluate);
        on("POST", "themes/{themeId}/evaluates/queries", this::themeEvaluates);
        on("GET", "themePackages/{packageId}", r -> packageJson(pack(r.p("packageId")), viewer(r)));
        // QuestionApi
        on("POST", "questions/queries", this::searchQuestions);
        on("POST", "questions/answers", this::answerList);
        on("POST", "questions/answers/{answerId}/{userId}/likeAndUnlike", this::likeAnswer);
        on("POST", "questions", this::createQuestion);
        on("GET", "questions/{questionId}", r -> questionJson(question(r.p("questionId")), caller(r), null));
        on("POST", "questions/{questionId}/answers", this::postAnswer);
        on("PUT", "questions/{questionId}/answers/{answerId}", this::adoptAnswer);
    }

    // ---------------------------------------------------------------- accounts and auth

    private Object register(Req r) throws Fail {
        String tel = r.need("tel");
        if (byLoginId(tel) != null) {
            throw new Fail(422, "该手机号已注册");
        }
        String password = password(r.need("password"));
        useCode(tel, "register", r.need("code"));
        Account a = newAccount(tel);
        a.password = password;
        a.hasPassword = true;
        return 1;
    }

    private Object login(Req r) throws Fail {
        String loginId = r.headers.getFirst("loginId");
        String token = r.headers.getFirst("token");
        if (loginId == null || token == null) {
            throw new Fail(401, "账号或密码错误");
        }
        if ("2".equals(r.headers.getFirst("loginType"))) {
            Code c = codes.get(loginId + "/login");
            if (c == null || c.used || c.expiresAt < System.currentTimeMillis()
                    || !signedBy(loginId, token, TokenUtil.md5Short(c.code))) {
                throw new Fail(401, "验证码错误或已失效");
            }
            c.used = true;
            Account a = byLoginId(loginId);
            if (a == null) {
                a = newAccount(loginId);
            }
            a.keys.add(TokenUtil.md5Short(c.code));
            return a;
        }
        Account a = byLoginId(loginId);
        if (a == null || a.password == null || !signedBy(loginId, token, TokenUtil.md5Short(a.password))) {
            throw new Fail(401, "账号或密码错误");
        }
        return a;
    }

    private Object sendVerificationCode(Req r) throws Fail {
        String phone = r.need("phoneNum");
        String type = r.need("type");
        if (!CODE_TYPES.contains(type)) {
            throw new Fail(422, "验证码类型错误");
        }
        boolean registered = byLoginId(phone) != null;
        if ((registered && (type.equals("register") || type.equals("updateTel")))
                || (!registered && type.equals("forgetPassword"))) {
            return 0;
        }
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expiresAt = System.currentTimeMillis() + CODE_LIFE;
        codes.put(phone + "/" + type, c);
        System.out.println("[stub-server] SMS code for " + phone + " (" + type + "): " + c.code);
        return 1;
    }

    private Object resetPassword(Req r) throws Fail {
        String tel = r.need("tel");
        Account a = byLoginId(tel);
        if (a == null) {
            throw new Fail(422, "手机号未注册");
        }
        String password = password(r.need("password"));
        useCode(tel, "forgetPassword", r.need("code"));
        a.password = password;
        a.hasPassword = true;
        return 1;
    }

    private Object changePassword(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        String newPassword = password(r.need("newPassword"));
        if (a.password != null && !a.password.equals(password(r.need("oldPassword")))) {
            throw new Fail(422, "原密码错误");
        }
        a.password = newPassword;
        a.hasPassword = true;
        return 1;
    }

    /** Changes the phone; the password only confirms the account (the app keeps its signing key). */
    private Object updateCredentials(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        String tel = r.need("tel");
        Account other = byLoginId(tel);
        if (other != null && other != a) {
            throw new Fail(422, "该手机号已注册");
        }
        String password = password(r.need("password"));
        if (a.password != null && !a.password.equals(password)) {
            throw new Fail(422, "密码错误");
        }
        useCode(tel, "updateTel", r.need("code"));
        if (a.password == null) {
            a.password = password;
            a.hasPassword = true;
        }
        a.tel = tel;
        return 1;
    }

    private Object updateProfile(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        if (r.has("userName")) a.userName = r.f("userName");
        if (r.has("email")) a.email = r.f("email");
        if (r.has("school")) a.school = r.f("school");
        if (r.has("teachingSection")) a.teachingSection = r.f("teachingSection");
        if (r.has("workingLife")) a.workingLife = r.f("workingLife");
        return 1;
    }

    private Object uploadPhoto(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        Part image = null;
        for (Part p : r.parts) {
            if (image == null || (image.fileName == null && p.fileName != null)) {
                image = p;
            }
        }
        if (image == null || image.data.length == 0) {
            throw new Fail(422, "未收到图片");
        }
        String ext = image.fileName != null && image.fileName.contains(".")
                ? image.fileName.substring(image.fileName.lastIndexOf('.') + 1).toLowerCase()
                : "image/png".equals(image.type) ? "png" : "jpg";
        String path = "avatar/" + a.userId + "_" + System.currentTimeMillis() + "." + ext;
        files.put("attach/" + path, image.data);
        a.photoPath = path;
        return path;
    }

    private Object recommendedFields() {
        List<UserField> list = new ArrayList<>();
        for (String id : recommendedFields) {
            list.add(fields.get(id));
        }
        return list;
    }

    private Object addUserField(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        UserField f = r.has("fieldId") ? fields.get(r.f("fieldId")) : null;
        String name = r.f("fieldName");
        if (f == null) {
            if (name == null || name.trim().isEmpty()) {
                throw new Fail(422, "领域名称不能为空");
            }
            for (UserField known : fields.values()) {
                if (known.fieldName.equals(name.trim())) {
                    f = known;
                }
            }
        }
        for (UserField mine : a.userFields) {
            if (f != null && mine.fieldId.equals(f.fieldId)) {
                return mine;
            }
        }
        if (a.userFields.size() >= MAX_FIELDS) {
            throw new Fail(422, "最多添加" + MAX_FIELDS + "个领域");
        }
        if (f == null) {
            f = new UserField();
            f.fieldId = id("f");
            f.fieldName = name.trim();
            fields.put(f.fieldId, f);
        }
        a.userFields.add(f);
        return f;
    }

    private Object deleteUserField(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        return a.userFields.removeIf(f -> f.fieldId.equals(r.p("fieldId"))) ? 1 : 0;
    }

    private Object postFeedback(Req r) throws Fail {
        Account a = need(r);
        Feedback f = new Feedback();
        f.userId = a.userId;
        f.feedbackContent = nonBlank(r.f("feedbackContent"), "反馈内容不能为空");
        f.createTime = System.currentTimeMillis();
        feedbacks.add(f);
        return 1;
    }

    private Account newAccount(String tel) {
        Account a = new Account();
        a.userId = id("u");
        a.tel = tel;
        a.userName = tel.length() >= 11 ? tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4) : tel;
        accounts.put(a.userId, a);
        return a;
    }

    private Account byLoginId(String loginId) {
        for (Account a : accounts.values()) {
            if (loginId.equals(a.tel) || loginId.equals(a.email)) {
                return a;
            }
        }
        return null;
    }

    /** The user the loginId/token headers sign for, or null. */
    private Account caller(Req r) {
        String loginId = r.headers.getFirst("loginId");
        String token = r.headers.getFirst("token");
        Account a = loginId == null || token == null ? null : byLoginId(loginId);
        if (a == null) {
            return null;
        }
        Set<String> keys = new LinkedHashSet<>(a.keys);
        if (a.password != null) {
            keys.add(TokenUtil.md5Short(a.password));
        }
        for (String key : keys) {
            if (signedBy(loginId, token, key)) {
                return a;
            }
        }
        return null;
    }

    private Account need(Req r) throws Fail {
        Account a = caller(r);
        if (a == null) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        return a;
    }

    private Account own(Req r, String userId) throws Fail {
        Account a = need(r);
        if (!a.userId.equals(userId)) {
            throw new Fail(401, "无权访问其他用户的数据");
        }
        return a;
    }

    /** The user whose paid state and progress a read shows: the userId sent, else the caller. */
    private String viewer(Req r) {
        if (r.has("userId") && !r.f("userId").isEmpty()) {
            return r.f("userId");
        }
        Account a = caller(r);
        return a == null ? null : a.userId;
    }

    /** TokenUtil.sign(loginId, key) made yesterday, today or tomorrow (UTC). */
    private static boolean signedBy(String loginId, String token, String key) {
        String plain;
        try {
            plain = CryptoUtil.decrypt(token, key);
        } catch (RuntimeException e) {
            return false;
        }
        long now = System.currentTimeMillis();
        for (long d = -1; d <= 1; d++) {
            if ((loginId + TokenUtil.formatUtcDate(new Date(now + d * DAY))).equals(plain)) {
                return true;
            }
        }
        return false;
    }

    /** A password as the app sends it: CryptoUtil.encrypt(plain, TokenUtil.DOMAIN_TOKEN). */
    private static String password(String sent) throws Fail {
        String plain;
        try {
            plain = CryptoUtil.decrypt(sent, TokenUtil.DOMAIN_TOKEN);
        } catch (RuntimeException e) {
            plain = null;
        }
        if (plain == null || plain.isEmpty()) {
            throw new Fail(422, "密码格式错误");
        }
        return plain;
    }

    private void useCode(String phone, String type, String code) throws Fail {
        Code c = codes.get(phone + "/" + type);
        if (c == null || c.used || c.expiresAt < System.currentTimeMillis() || !c.code.equals(code)) {
            throw new Fail(422, "验证码错误或已失效");
        }
        c.used = true;
    }

    // ---------------------------------------------------------------- balance and payment

    /**
     * Buys a theme, or every theme of a package, at the server's price: the new balance, or -1 when
     * the balance is too small.
     */
    private Object updateBalance(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        if (!"1".equals(r.f("type"))) {
            throw new Fail(422, "不支持的余额操作");
        }
        if (packages.containsKey(r.need("themeId"))) {
            return buyPackage(a, packages.get(r.f("themeId")));
        }
        JsonObject t = theme(r.need("themeId"));
        String themeId = str(t, "themeId");
        if (paid(a.userId, themeId) != null) {
            return a.balance;
        }
        int price = t.get("price").getAsInt();
        if (a.balance < price) {
            return -1;
        }
        a.balance -= price;
        long now = System.currentTimeMillis();
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(now);
        end.add(Calendar.MONTH, t.get("usefulTime").getAsInt());
        purchases.put(a.userId + "/" + themeId, new long[]{now, end.getTimeInMillis()});
        Record rec = new Record();
        rec.recordId = id("tr");
        rec.userId = a.userId;
        rec.recordType = "1";
        rec.themeId = themeId;
        rec.themeName = str(t, "themeName");
        rec.transactionAmount = -price;
        rec.payType = "阅读豆";
        rec.beginTime = now;
        records.add(rec);
        bought.add(new Bought(a.userId, 0, themeId, t, price, now));
        return a.balance;
    }

    private Object buyPackage(Account a, JsonObject pk) {
        if (packagePaid(a.userId, pk)) {
            return a.balance;
        }
        int price = pk.get("newPrice").getAsInt();
        if (a.balance < price) {
            return -1;
        }
        a.balance -= price;
        long now = System.currentTimeMillis();
        for (String themeId : ids(pk, "themeIds")) {
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(now);
            end.add(Calendar.MONTH, themes.get(themeId).get("usefulTime").getAsInt());
            long[] before = purchases.get(a.userId + "/" + themeId);
            purchases.put(a.userId + "/" + themeId, new long[]{now, Math.max(end.getTimeInMillis(), before == null ? 0 : before[1])});
        }
        Record rec = new Record();
        rec.recordId = id("tr");
        rec.userId = a.userId;
        rec.recordType = "1";
        rec.themeId = str(pk, "packageId");
        rec.themeName = str(pk, "packageName");
        rec.transactionAmount = -price;
        rec.payType = "阅读豆";
        rec.beginTime = now;
        records.add(rec);
        bought.add(new Bought(a.userId, 1, str(pk, "packageId"), pk, price, now));
        return a.balance;
    }

    /** The payment stand-in: records the order as unpaid and never credits anything. */
    private Object createAlipayOrder(Req r) throws Fail {
        Account a = need(r);
        int coins = r.i("totalAmount", 0);
        if (coins <= 0) {
            throw new Fail(422, "充值金额错误");
        }
        Order o = new Order();
        o.orderId = id("order");
        o.userId = a.userId;
        o.coins = coins;
        o.status = "unpaid";
        orders.add(o);
        // The text sent back holds only the order id, amount and status, not an order string
        // signed for Alipay's app payment, so no real payment can be opened from it.
        return "stand-in-order=" + o.orderId + "&total_amount=" + coins + "&status=unpaid";
    }

    private Object transactionRecords(Req r) throws Fail {
        Account a = own(r, r.need("userId"));
        List<Record> list = new ArrayList<>();
        for (Record rec : records) {
            if (rec.userId.equals(a.userId) && rec.recordType.equals(r.f("recordType"))
                    && (!r.has("invoiced") || rec.invoiced == r.b("invoiced"))) {
                list.add(0, rec);
            }
        }
        return list;
    }

    private Object userRecords(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        List<Bought> list = new ArrayList<>();
        for (Bought b : bought) {
            if (b.userId.equals(a.userId)) {
                list.add(0, b);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- theme packages

    private JsonObject pack(String id) throws Fail {
        JsonObject pk = id == null ? null : packages.get(id);
        if (pk == null) {
            throw new Fail(422, "课程套餐不存在");
        }
        return pk;
    }

    /** A package counts as bought while the viewer holds every one of its themes. */
    private boolean packagePaid(String viewer, JsonObject pk) {
        for (String themeId : ids(pk, "themeIds")) {
            if (paid(viewer, themeId) == null) {
                return false;
            }
        }
        return true;
    }

    private JsonObject packageJson(JsonObject pk, String viewer) {
        JsonObject o = copy(pk);
        o.addProperty("paid", packagePaid(viewer, pk) ? 1 : 0);
        JsonArray list = new JsonArray();
        for (String themeId : ids(pk, "themeIds")) {
            list.add(themeJson(themes.get(themeId), viewer, false, false));
        }
        o.add("themes", list);
        return o;
    }

    // ---------------------------------------------------------------- invoices

    /** Invoices top-up records of the caller that are not invoiced yet, for exactly their sum. */
    private Object applyInvoice(Req r) throws Fail {
        Account a = need(r);
        if (!Arrays.asList("01", "02", "03", "04").contains(r.f("userType"))) {
            throw new Fail(422, "请选择用户类型");
        }
        nonBlank(r.f("invoiceTitle"), "请输入发票抬头");
        nonBlank(r.f("textno"), "请输入税号");
        nonBlank(r.f("email"), "请输入有效的邮箱");
        List<Record> chosen = new ArrayList<>();
        int sum = 0;
        for (String id : new LinkedHashSet<>(Arrays.asList(r.need("recordIds").split(",")))) {
            Record rec = null;
            for (Record known : records) {
                if (known.recordId.equals(id.trim()) && known.userId.equals(a.userId) && known.recordType.equals("0")) {
                    rec = known;
                }
            }
            if (rec == null) {
                throw new Fail(422, "充值记录不存在");
            }
            if (rec.invoiced) {
                throw new Fail(422, "所选充值记录已开票");
            }
            chosen.add(rec);
            sum += rec.transactionAmount;
        }
        if (r.i("invoiceMoney", -1) != sum) {
            throw new Fail(422, "开票金额与充值记录不符");
        }
        for (Record rec : chosen) {
            rec.invoiced = true;
        }
        Invoice inv = new Invoice();
        inv.invoiceId = id("inv");
        inv.userId = a.userId;
        inv.invoiceMoney = sum;
        inv.status = 0;
        inv.createTime = System.currentTimeMillis();
        invoices.add(inv);
        return inv.invoiceId;
    }

    private Object invoiceList(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        List<Invoice> list = new ArrayList<>();
        for (Invoice inv : invoices) {
            if (inv.userId.equals(a.userId)) {
                list.add(0, inv);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- certificates

    /** Every course of the theme finished by the user. */
    private boolean finished(String userId, JsonObject t) {
        for (JsonObject c : list(t, "courseList")) {
            Progress pr = progress.get(userId + "/" + str(c, "courseId"));
            if (pr == null || pr.learningProgress < 1) {
                return false;
            }
        }
        return true;
    }

    private Object certificateThemes(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : themes.values()) {
            if (finished(a.userId, t) && !covered(a.userId, str(t, "themeId"))) {
                list.add(themeJson(t, a.userId, true, false));
            }
        }
        return list;
    }

    /** Whether one of the user's certificates covers the theme. */
    private boolean covered(String userId, String themeId) {
        return certificates.values().stream()
                .anyMatch(c -> c.userId.equals(userId) && Arrays.asList(c.themeIds.split(",")).contains(themeId));
    }

    /** One to five finished themes no certificate covers yet; a theme counts one class hour a course. */
    private Object applyCertificate(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        String name = nonBlank(r.f("userName"), "请输入姓名").trim();
        Set<String> ids = new LinkedHashSet<>(Arrays.asList(r.need("themeIds").split(",")));
        if (ids.size() > 5) {
            throw new Fail(422, "一次最多勾选5门课程！");
        }
        int hours = 0;
        for (String id : ids) {
            JsonObject t = theme(id.trim());
            if (!finished(a.userId, t)) {
                throw new Fail(422, "课程「" + str(t, "themeName") + "」尚未学完");
            }
            if (covered(a.userId, id.trim())) {
                throw new Fail(422, "课程「" + str(t, "themeName") + "」已申请过证书");
            }
            hours += list(t, "courseList").size();
        }
        Certificate c = new Certificate();
        c.certificateId = id("cert");
        c.certificateNum = "RC" + c.certificateId.substring(4);
        c.certificatePath = "cert/" + c.certificateId + ".png";
        c.themeIds = String.join(",", ids);
        c.userId = a.userId;
        c.userName = name;
        c.classHour = hours;
        c.createTime = System.currentTimeMillis();
        certificates.put(c.certificateId, c);
        // The preview, before the certificate is downloaded, has its path behind a "v".
        files.put("userCertificate/v" + c.certificatePath, png("v" + c.certificatePath));
        return c;
    }

    private Object downloadCertificate(Req r) throws Fail {
        Account a = need(r);
        Certificate c = certificates.get(r.p("certificateId"));
        if (c == null || !c.userId.equals(a.userId)) {
            throw new Fail(422, "证书不存在");
        }
        files.computeIfAbsent("userCertificate/" + c.certificatePath, k -> png(c.certificatePath));
        return c;
    }

    private Object certificateList(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        List<Certificate> list = new ArrayList<>(certificates.values());
        list.removeIf(c -> !c.userId.equals(a.userId));
        Collections.reverse(list);
        return list;
    }

    // ---------------------------------------------------------------- coupons

    /** A code of the seed gives its coupon once to each user. */
    private Object exchangeCoupon(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        JsonObject cp = couponCodes.get(r.need("couponNumber").trim());
        if (cp == null) {
            throw new Fail(422, "兑换码无效");
        }
        for (UserCoupon known : coupons) {
            if (known.userId.equals(a.userId) && known.couponNumber.equals(str(cp, "couponNumber"))) {
                throw new Fail(422, "该兑换码已兑换过");
            }
        }
        UserCoupon c = new UserCoupon();
        c.userCouponId = id("uc");
        c.couponId = str(cp, "couponId");
        c.couponName = str(cp, "couponName");
        c.couponNumber = str(cp, "couponNumber");
        c.couponMoney = cp.get("couponMoney").getAsInt();
        c.couponType = cp.get("couponType").getAsInt();
        c.couponStatus = 1;
        c.userId = a.userId;
        c.userName = a.userName;
        c.createDate = System.currentTimeMillis();
        coupons.add(c);
        return 1;
    }

    private Object couponList(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        List<UserCoupon> list = new ArrayList<>();
        for (UserCoupon c : coupons) {
            if (c.userId.equals(a.userId)) {
                list.add(0, c);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- reminders

    private Object reminderList(Req r) throws Fail {
        Account a = own(r, r.need("userId"));
        List<Reminder> list = new ArrayList<>();
        for (Reminder m : reminders) {
            if (m.userId.equals(a.userId)) {
                list.add(0, m);
            }
        }
        return slice(list, r);
    }

    private Object reminderCount(Req r) throws Fail {
        Account a = own(r, r.need("userId"));
        boolean read = Boolean.parseBoolean(r.f("haveRead"));
        int n = 0;
        for (Reminder m : reminders) {
            if (m.userId.equals(a.userId) && m.haveRead == read) {
                n++;
            }
        }
        return n;
    }

    private Object markReminderRead(Req r) throws Fail {
        Account a = own(r, r.need("userId"));
        for (Reminder m : reminders) {
            if (m.reminderId.equals(r.p("reminderId")) && m.userId.equals(a.userId)) {
                m.haveRead = Boolean.parseBoolean(r.f("haveRead"));
                return 1;
            }
        }
        return 0;
    }

    private void remind(String userId, String content, String link) {
        Reminder m = new Reminder();
        m.reminderId = id("m");
        m.userId = userId;
        m.reminderContent = content;
        m.reminderLink = link;
        m.createTime = System.currentTimeMillis();
        m.haveRead = false;
        reminders.add(m);
    }

    // ---------------------------------------------------------------- catalogue

    private Object searchThemes(Req r) {
        List<JsonObject> list = new ArrayList<>();
        String category = r.f("categoryId");
        for (JsonObject t : byWeight()) {
            if (category == null || category.equals(str(t, "categoryId"))) {
                list.add(themeJson(t, viewer(r), r.b("withCourse"), r.b("withLecturer")));
            }
        }
        if (r.b("withLeadQuestion")) {
            for (JsonObject t : list) {
                JsonArray lead = new JsonArray();
                for (JsonObject q : leadQuestions.values()) {
                    if (ids(q, "themeIds").contains(str(t, "themeId"))) {
                        lead.add(copy(q));
                    }
                }
                t.add("leadQuestionList", lead);
            }
        }
        return slice(list, r);
    }

    private Object lecturerThemes(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : byWeight()) {
            if (ids(t, "lecturerIds").contains(r.p("lecturerId"))) {
                list.add(themeJson(t, viewer(r), false, true));
            }
        }
        return list;
    }

    private Object linkedThemes(Req r) throws Fail {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids(theme(r.p("themeId")), "linkThemeIds")) {
            list.add(themeJson(themes.get(id), viewer(r), false, true));
        }
        return list;
    }

    private Object leadQuestionList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : leadQuestions.values()) {
            list.add(copy(q));
        }
        list.sort(Comparator.comparingInt(q -> -q.get("leadQuestionRecommendWeight").getAsInt()));
        return slice(list, r);
    }

    private Object leadQuestion(Req r) throws Fail {
        JsonObject q = leadQuestions.get(r.p("leadQuestionId"));
        if (q == null) {
            throw new Fail(422, "问题不存在");
        }
        JsonObject o = copy(q);
        JsonArray list = new JsonArray();
        for (String id : ids(q, "themeIds")) {
            list.add(themeJson(themes.get(id), viewer(r), false, true));
        }
        o.add("themes", list);
        JsonArray links = new JsonArray();
        for (String id : ids(q, "linkQuestionIds")) {
            links.add(copy(leadQuestions.get(id)));
        }
        o.add("linkQuestions", links);
        return o;
    }

    private Object themeWork(Req r) throws Fail {
        own(r, r.p("userId"));
        JsonObject o = new JsonObject();
        o.addProperty("themeId", str(theme(r.p("themeId")), "themeId"));
        o.addProperty("userId", r.p("userId"));
        o.addProperty("initialWork", "");
        o.addProperty("workReview", "");
        return o;
    }

    private Object courseItems(Req r) throws Fail {
        JsonObject c = course(r.p("courseId"));
        String viewer = viewer(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject i : list(c, "itemList")) {
            JsonObject o = i.deepCopy();
            for (JsonObject option : list(o, "optionList")) {
                option.addProperty("checked", false);
            }
            o.addProperty("myAnswer", quizAnswers.getOrDefault(viewer + "/" + str(i, "itemId"), ""));
            list.add(o);
        }
        return list;
    }

    private Object submitCourseAnswers(Req r) throws Fail {
        Account a = need(r);
        JsonObject c = course(r.p("courseId"));
        List<String> itemIds = r.all("itemIds");
        List<String> given = r.all("answers");
        int stored = 0;
        for (int k = 0; k < itemIds.size() && k < given.size(); k++) {
            JsonObject i = items.get(itemIds.get(k));
            if (i != null && str(i, "courseId").equals(str(c, "courseId"))) {
                quizAnswers.put(a.userId + "/" + itemIds.get(k), given.get(k));
                stored++;
            }
        }
        return stored;
    }

    // ---------------------------------------------------------------- progress and the user's themes

    private Object enrollCourse(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        JsonObject c = course(r.p("courseId"));
        String key = a.userId + "/" + str(c, "courseId");
        Progress p = progress.remove(key);
        if (p == null) {
            p = new Progress();
            p.userId = a.userId;
            p.courseId = str(c, "courseId");
            p.courseName = str(c, "courseName");
            p.themeId = str(c, "themeId");
            p.learningProgress = -1;
        }
        // A finished course stays finished when it is played again.
        p.learningProgress = Math.max(p.learningProgress, r.i("courseStatus", 0));
        p.lastStudyTime = System.currentTimeMillis();
        progress.put(key, p); // kept in order of last study
        return 1;
    }

    private Object userCourses(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        List<Progress> list = new ArrayList<>();
        for (Progress p : progress.values()) {
            if (p.userId.equals(a.userId)) {
                list.add(0, p);
            }
        }
        return slice(list, r);
    }

    /** Themes bought or studied, the latest activity first. */
    private Object userThemes(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        Map<String, Long> last = new HashMap<>();
        for (String id : themes.keySet()) {
            long[] p = purchases.get(a.userId + "/" + id);
            if (p != null) {
                last.put(id, p[0]);
            }
        }
        for (Progress p : progress.values()) {
            if (p.userId.equals(a.userId)) {
                last.merge(p.themeId, p.lastStudyTime, Math::max);
            }
        }
        List<String> ids = new ArrayList<>(last.keySet());
        ids.sort(Comparator.comparingLong(id -> -last.get(id)));
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) {
            list.add(themeJson(themes.get(id), a.userId, false, true));
        }
        return slice(list, r);
    }

    // ---------------------------------------------------------------- notes

    private Object addCourseNote(Req r) throws Fail {
        Account a = need(r);
        Note n = new Note();
        n.noteId = id("n");
        n.courseId = str(course(r.p("courseId")), "courseId");
        n.userId = a.userId;
        n.noteContent = nonBlank(r.f("noteContent"), "笔记内容不能为空");
        n.createTime = n.modifyTime = System.currentTimeMillis();
        notes.add(n);
        return 1;
    }

    private Object updateCourseNote(Req r) throws Fail {
        Note n = note(need(r), r.p("courseId"), r.p("noteId"));
        n.noteContent = nonBlank(r.f("noteContent"), "笔记内容不能为空");
        n.modifyTime = System.currentTimeMillis();
        return 1;
    }

    private Object deleteCourseNote(Req r) throws Fail {
        notes.remove(note(need(r), r.p("courseId"), r.p("nodeId")));
        return 1;
    }

    private Note note(Account a, String courseId, String noteId) throws Fail {
        for (Note n : notes) {
            if (n.noteId.equals(noteId) && n.courseId.equals(courseId) && n.userId.equals(a.userId)) {
                return n;
            }
        }
        throw new Fail(422, "笔记不存在");
    }

    private Object userNotes(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        List<Note> list = new ArrayList<>();
        for (Note n : notes) {
            if (n.userId.equals(a.userId) && (!r.has("courseId") || n.courseId.equals(r.f("courseId")))) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparingLong(n -> -n.modifyTime));
        return slice(list, r);
    }

    /** Themes holding the user's notes, each with only the courses that have them. */
    private Object noteThemes(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        Set<String> noted = new HashSet<>();
        for (Note n : notes) {
            if (n.userId.equals(a.userId)) {
                noted.add(n.courseId);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : themes.values()) {
            JsonArray courseList = new JsonArray();
            for (JsonObject c : list(t, "courseList")) {
                if (noted.contains(str(c, "courseId"))) {
                    courseList.add(courseJson(c, a.userId, false));
                }
            }
            if (courseList.size() > 0) {
                JsonObject o = themeJson(t, a.userId, false, false);
                o.add("courseList", courseList);
                list.add(o);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- evaluations

    private Object postThemeEvaluate(Req r) throws Fail {
        Account a = need(r);
        JsonObject t = theme(r.p("themeId"));
        String themeId = str(t, "themeId");
        if (t.get("price").getAsInt() > 0 && paid(a.userId, themeId) == null) {
            throw new Fail(422, "购买课程后才能评价");
        }
        int score = r.i("score", 0);
        if (score < 1 || score > 5) {
            throw new Fail(422, "请给课程评分");
        }
        Evaluate e = null;
        for (Evaluate known : evaluates) {
            if (known.themeId.equals(themeId) && known.userId.equals(a.userId)) {
                e = known;
            }
        }
        if (e != null && e.evaluateContent != null && !e.evaluateContent.trim().isEmpty()) {
            throw new Fail(422, "您已经评论过了");
        }
        if (e == null) {
            e = new Evaluate();
            e.evaluateId = id("e");
            e.themeId = themeId;
            e.userId = a.userId;
            evaluates.add(e);
        }
        e.evaluateContent = r.f("evaluateContent");
        e.score = score;
        e.createTime = System.currentTimeMillis();
        return 1;
    }

    private Object themeEvaluates(Req r) throws Fail {
        String themeId = str(theme(r.p("themeId")), "themeId");
        List<Evaluate> list = new ArrayList<>();
        for (Evaluate e : evaluates) {
            if (e.themeId.equals(themeId) && (!r.has("userId") || e.userId.equals(r.f("userId")))) {
                Account author = accounts.get(e.userId);
                e.userName = author.userName;
                e.userPhoto = author.photoPath;
                list.add(e);
            }
        }
        list.sort(Comparator.comparingLong(e -> -e.createTime));
        return slice(list, r);
    }

    // ---------------------------------------------------------------- questions and answers

    private Object createQuestion(Req r) throws Fail {
        Account a = need(r);
        Question q = new Question();
        q.questionId = id("q");
        q.courseId = r.has("courseId") && !r.f("courseId").isEmpty() ? r.f("courseId") : "common";
        q.questionTitle = nonBlank(r.f("questionTitle"), "问题标题不能为空");
        q.questionContent = r.f("questionContent");
        q.questioner = a.userId;
        q.questionTime = q.lastAnswerTime = System.currentTimeMillis();
        q.resolved = false;
        questions.put(q.questionId, q);
        return 1;
    }

    private Object postAnswer(Req r) throws Fail {
        Account a = need(r);
        Question q = question(r.p("questionId"));
        Answer an = new Answer();
        an.answerId = id("a");
        an.questionId = q.questionId;
        an.answerContent = nonBlank(r.f("answerContent"), "回答内容不能为空");
        an.answerUser = a.userId;
        an.createTime = q.lastAnswerTime = System.currentTimeMillis();
        an.adopted = false;
        an.status = 0;
        answers.put(an.answerId, an);
        q.answers.add(an);
        if (!q.questioner.equals(a.userId)) {
            remind(q.questioner, a.userName + "回答了你的问题「" + q.questionTitle + "」", q.questionId);
        }
        return 1;
    }

    private Object adoptAnswer(Req r) throws Fail {
        Account a = need(r);
        Question q = question(r.p("questionId"));
        Answer an = answers.get(r.p("answerId"));
        if (an == null || !an.questionId.equals(q.questionId)) {
            throw new Fail(422, "回答不存在");
        }
        if (!q.questioner.equals(a.userId)) {
            throw new Fail(422, "只有提问者可以采纳回答");
        }
        if (q.resolved) {
            throw new Fail(422, "该问题已采纳过回答");
        }
        an.adopted = true;
        q.resolved = true;
        if (!an.answerUser.equals(a.userId)) {
            remind(an.answerUser, a.userName + "采纳了你对「" + q.questionTitle + "」的回答", q.questionId);
        }
        return 1;
    }

    /** One vote per user and answer; the same vote again takes it back. */
    private Object likeAnswer(Req r) throws Fail {
        Account a = own(r, r.p("userId"));
        Answer an = answers.get(r.p("answerId"));
        if (an == null) {
            throw new Fail(422, "回答不存在");
        }
        String type = r.need("type");
        if (!type.equals("like") && !type.equals("unlike")) {
            throw new Fail(422, "操作类型错误");
        }
        Boolean like = type.equals("like");
        if (like.equals(an.votes.get(a.userId))) {
            an.votes.remove(a.userId);
        } else {
            an.votes.put(a.userId, like);
        }
        return answerJson(an, a);
    }

    private Object answerList(Req r) throws Fail {
        return questionJson(question(r.need("questionId")), caller(r), null).get("answerList");
    }

    /** Questions by course, text, questioner or answerer; courseId "common" restricts nothing. */
    private Object searchQuestions(Req r) {
        String courseId = r.f("courseId");
        String text = r.has("text") ? r.f("text").toLowerCase() : null;
        String questioner = "1".equals(r.f("onlyMy")) ? r.f("questioner") : null;
        String answerer = r.f("answerUser");
        List<Question> list = new ArrayList<>();
        for (Question q : questions.values()) {
            if (courseId != null && !courseId.equals("common") && !courseId.equals(q.courseId)) continue;
            if (text != null && !(q.questionTitle + " " + q.questionContent).toLowerCase().contains(text)) continue;
            if (questioner != null && !questioner.equals(q.questioner)) continue;
            if (answerer != null && q.answers.stream().noneMatch(an -> an.answerUser.equals(answerer))) continue;
            list.add(q);
        }
        String sort = r.f("sort");
        if ("recommend".equals(sort)) {
            list.sort(Comparator.comparingInt((Question q) -> -q.answers.stream()
                    .mapToInt(an -> 1 + likes(an, true)).sum()).thenComparingLong(q -> -q.questionTime));
        } else if ("newAnswer".equals(sort)) {
            list.sort(Comparator.comparingLong(q -> -q.lastAnswerTime));
        } else {
            list.sort(Comparator.comparingLong(q -> -q.questionTime));
        }
        Account viewer = caller(r);
        List<JsonObject> out = new ArrayList<>();
        for (Question q : list) {
            out.add(questionJson(q, viewer, answerer));
        }
        return slice(out, r);
    }

    private JsonObject questionJson(Question q, Account viewer, String onlyAnswerer) {
        Account asker = accounts.get(q.questioner);
        q.questionerName = asker.userName;
        q.questionerPhoto = asker.photoPath;
        q.answerCount = q.answers.size();
        JsonObject o = GSON.toJsonTree(q).getAsJsonObject();
        List<Answer> list = new ArrayList<>(q.answers);
        list.sort(Comparator.comparing((Answer an) -> !an.adopted).thenComparingLong(an -> an.createTime));
        JsonArray answerList = new JsonArray();
        for (Answer an : list) {
            if (onlyAnswerer == null || an.answerUser.equals(onlyAnswerer)) {
                answerList.add(answerJson(an, viewer));
            }
        }
        o.add("answerList", answerList);
        return o;
    }

    private JsonObject answerJson(Answer an, Account viewer) {
        Account author = accounts.get(an.answerUser);
        an.answerUserName = author.userName;
        an.answerUserPhoto = author.photoPath;
        an.likeCount = likes(an, true);
        an.unlikeCount = likes(an, false);
        JsonObject o = GSON.toJsonTree(an).getAsJsonObject();
        Boolean vote = viewer == null ? null : an.votes.get(viewer.userId);
        if (vote != null) {
            o.addProperty("liked", vote.toString());
        }
        return o;
    }

    private static int likes(Answer an, boolean like) {
        return (int) an.votes.values().stream().filter(v -> v == like).count();
    }

    private Question question(String id) throws Fail {
        Question q = questions.get(id);
        if (q == null) {
            throw new Fail(422, "问题不存在");
        }
        return q;
    }

    // ---------------------------------------------------------------- rendering the catalogue

    private JsonObject theme(String id) throws Fail {
        JsonObject t = id == null ? null : themes.get(id);
        if (t == null) {
            throw new Fail(422, "课程不存在");
        }
        return t;
    }

    private JsonObject course(String id) throws Fail {
        JsonObject c = id == null ? null : courses.get(id);
        if (c == null) {
            throw new Fail(422, "课时不存在");
        }
        return c;
    }

    private List<JsonObject> byWeight() {
        List<JsonObject> list = new ArrayList<>(themes.values());
        list.sort(Comparator.comparingInt(t -> -t.get("recommendWeight").getAsInt()));
        return list;
    }

    /** The viewer's valid purchase {paidBegin, paidEnd} of the theme, or null. */
    private long[] paid(String userId, String themeId) {
        long[] p = userId == null ? null : purchases.get(userId + "/" + themeId);
        return p != null && p[1] > System.currentTimeMillis() ? p : null;
    }

    private JsonObject themeJson(JsonObject t, String viewer, boolean withCourses, boolean withLecturers) {
        JsonObject o = copy(t);
        String themeId = str(t, "themeId");
        o.addProperty("categoryName", str(categories, str(t, "categoryId")));
        long[] p = paid(viewer, themeId);
        o.addProperty("paid", p == null ? 0 : 1);
        if (p != null) {
            o.addProperty("paidBegin", p[0]);
            o.addProperty("paidEnd", p[1]);
        }
        int sum = 0, n = 0;
        for (Evaluate e : evaluates) {
            if (e.themeId.equals(themeId)) {
                sum += e.score;
                n++;
            }
        }
        if (n > 0) {
            o.addProperty("score", Math.round((float) sum / n));
        }
        long last = 0;
        boolean any = false, finished = true;
        for (JsonObject c : list(t, "courseList")) {
            Progress pr = progress.get(viewer + "/" + str(c, "courseId"));
            any |= pr != null;
            finished &= pr != null && pr.learningProgress >= 1;
            last = pr == null ? last : Math.max(last, pr.lastStudyTime);
        }
        if (any) {
            o.addProperty("LearningProgress", finished ? 1 : 0);
            o.addProperty("lastStudyTime", last);
        }
        if (withLecturers) {
            JsonArray list = new JsonArray();
            for (String id : ids(t, "lecturerIds")) {
                list.add(lecturers.get(id).deepCopy());
            }
            o.add("lecturerList", list);
        }
        if (withCourses) {
            JsonArray list = new JsonArray();
            for (JsonObject c : list(t, "courseList")) {
                list.add(courseJson(c, viewer, false));
            }
            o.add("courseList", list);
        }
        return o;
    }

    /** A course for the viewer; the full video or audio stays hidden until the theme is bought (or free). */
    private JsonObject courseJson(JsonObject c, String viewer, boolean withBreakpoints) {
        JsonObject o = copy(c);
        JsonObject t = themes.get(str(c, "themeId"));
        int price = t.get("price").getAsInt();
        boolean paid = paid(viewer, str(t, "themeId")) != null;
        o.addProperty("themePrice", price);
        o.addProperty("paid", paid ? 1 : 0);
        Progress pr = progress.get(viewer + "/" + str(c, "courseId"));
        o.addProperty("learningProgress", pr == null ? -1 : pr.learningProgress);
        if (price > 0 && !paid) {
            o.remove("videoId");
            o.remove("videoName");
        }
        if (withBreakpoints) {
            o.add("breakpointList", c.has("breakpointList") ? c.get("breakpointList").deepCopy() : new JsonArray());
        }
        return o;
    }

    private static JsonObject copy(JsonObject seed) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!LINKS.contains(e.getKey())) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return o;
    }

    // ---------------------------------------------------------------- small helpers

    private String id(String prefix) {
        return prefix + (++lastId);
    }

    private static String nonBlank(String s, String msg) throws Fail {
        if (s == null || s.trim().isEmpty()) {
            throw new Fail(422, msg);
        }
        return s;
    }

    private static <T> List<T> slice(List<T> list, Req r) {
        int lower = Math.max(0, r.i("lower", 0));
        int upper = Math.min(list.size(), r.i("upper", list.size()));
        return lower >= upper ? new ArrayList<>() : new ArrayList<>(list.subList(lower, upper));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static List<String> ids(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    private static void index(JsonObject seed, String key, String idKey, Map<String, JsonObject> into) {
        for (JsonObject o : list(seed, key)) {
            into.put(str(o, idKey), o);
        }
    }

    // ---------------------------------------------------------------- files the seed names

    private static final Pattern SEED_FILE =
            Pattern.compile("^(?:https?://[^/]+/attach/)?([\\w-]+(?:/[\\w.-]+)+\\.(png|txt|wav|html))$");

    /** Makes a placeholder for every file the seed names: a solid PNG, a page, a text or a silent sound. */
    private void makeFiles(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                makeFiles(m.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                makeFiles(x);
            }
        } else if (e.isJsonPrimitive()) {
            Matcher m = SEED_FILE.matcher(e.getAsString());
            if (m.matches() && !files.containsKey("attach/" + m.group(1))) {
                String path = m.group(1);
                String ext = m.group(2);
                byte[] data = ext.equals("png") ? png(path)
                        : ext.equals("wav") ? silence()
                        : ext.equals("html") ? ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path
                                + "</title></head><body><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8)
                        : ("Stand-in file " + path + "\n").getBytes(StandardCharsets.UTF_8);
                files.put("attach/" + path, data);
            }
        }
    }

    /** A PNG of one solid colour; the folder picks colour and size (themes blue, lecturers green...). */
    private static byte[] png(String path) {
        String folder = path.substring(0, path.indexOf('/'));
        int[] look = folder.equals("theme") ? new int[]{0x3F7FBF, 320, 180}
                : folder.equals("lecturer") ? new int[]{0x3FA060, 200, 200}
                : folder.equals("banner") ? new int[]{0x4E5D94, 750, 300}
                : folder.equals("bp") ? new int[]{0x8A5CC2, 320, 180}
                : folder.equals("lead") ? new int[]{0x2AA8A0, 200, 200}
                : folder.equals("package") ? new int[]{0xC0504D, 320, 180}
                : folder.equals("cert") ? new int[]{0xD4A93C, 600, 420}
                : folder.equals("vcert") ? new int[]{0xB8B8B8, 600, 420}
                : new int[]{0x9E9E9E, 160, 160};
        int w = look[1], h = look[2];
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (look[0] >> 16);
            row[2 + 3 * x] = (byte) (look[0] >> 8);
            row[3 + 3 * x] = (byte) look[0];
        }
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h,
                    8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int32(data.length));
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    /** One second of 8 kHz, 8-bit mono silence as a WAV file. */
    private static byte[] silence() {
        int n = 8000;
        byte[] wav = new byte[44 + n];
        System.arraycopy("RIFF".getBytes(StandardCharsets.US_ASCII), 0, wav, 0, 4);
        le(wav, 4, 36 + n);
        System.arraycopy("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, wav, 8, 8);
        le(wav, 16, 16);
        wav[20] = 1; // PCM
        wav[22] = 1; // mono
        le(wav, 24, n);
        le(wav, 28, n);
        wav[32] = 1;
        wav[34] = 8;
        System.arraycopy("data".getBytes(StandardCharsets.US_ASCII), 0, wav, 36, 4);
        le(wav, 40, n);
        Arrays.fill(wav, 44, wav.length, (byte) 0x80);
        return wav;
    }

    private static void le(byte[] b, int at, int v) {
        for (int k = 0; k < 4; k++) {
            b[at + k] = (byte) (v >> (8 * k));
        }
    }

    // ---------------------------------------------------------------- types

    private interface Handler {
        Object handle(Req r) throws Fail;
    }

    private static class Fail extends Exception {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private static class Route {
        final String method;
        final String[] segs;
        final Handler handler;

        Route(String method, String[] segs, Handler handler) {
            this.method = method;
            this.segs = segs;
            this.handler = handler;
        }

        boolean match(String m, String[] path, Map<String, String> vars) {
            if (!method.equals(m) || path.length != segs.length) {
                return false;
            }
            for (int k = 0; k < segs.length; k++) {
                if (segs[k].startsWith("{")) {
                    vars.put(segs[k].substring(1, segs[k].length() - 1),
                            URLDecoder.decode(path[k], StandardCharsets.UTF_8));
                } else if (!segs[k].equals(path[k])) {
                    return false;
                }
            }
            return true;
        }
    }

    private static class Req {
        String method;
        Headers headers;
        byte[] body;
        final Map<String, String> path = new HashMap<>();
        final Map<String, List<String>> form = new HashMap<>();
        final List<Part> parts = new ArrayList<>();

        String p(String name) {
            return path.get(name);
        }

        boolean has(String name) {
            return form.containsKey(name);
        }

        String f(String name) {
            List<String> v = form.get(name);
            return v == null ? null : v.get(0);
        }

        List<String> all(String name) {
            return form.getOrDefault(name, Collections.emptyList());
        }

        String need(String name) throws Fail {
            return nonBlank(f(name), "缺少参数 " + name);
        }

        int i(String name, int otherwise) {
            try {
                return has(name) ? Integer.parseInt(f(name).trim()) : otherwise;
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        boolean b(String name) {
            return Boolean.parseBoolean(f(name));
        }
    }

    private static class Part {
        String fileName;
        String type;
        byte[] data;
    }

    // Stored records; Gson writes their non-transient fields under the names the app's beans use.

    private static class Account {
        String userId, tel, email, userName, photoPath, school, teachingSection, workingLife;
        int balance;
        boolean hasPassword;
        List<UserField> userFields = new ArrayList<>();
        transient String password;
        transient Set<String> keys = new LinkedHashSet<>();
    }

    private static class UserField {
        String fieldId, fieldName;
    }

    private static class Code {
        String code;
        long expiresAt;
        boolean used;
    }

    private static class Progress {
        String userId, courseId, courseName, themeId;
        int learningProgress;
        long lastStudyTime;
    }

    private static class Note {
        String noteId, courseId, userId, noteContent;
        long createTime, modifyTime;
    }

    private static class Evaluate {
        String evaluateId, themeId, userId, userName, userPhoto, evaluateContent;
        int score;
        long createTime;
    }

    private static class Question {
        String questionId, courseId, questionTitle, questionContent, questioner, questionerName, questionerPhoto;
        long questionTime;
        boolean resolved;
        int answerCount;
        transient long lastAnswerTime;
        transient List<Answer> answers = new ArrayList<>();
    }

    private static class Answer {
        String answerId, questionId, answerContent, answerUser, answerUserName, answerUserPhoto;
        long createTime;
        boolean adopted;
        int status, likeCount, unlikeCount;
        transient Map<String, Boolean> votes = new HashMap<>();
    }

    private static class Reminder {
        String reminderId, userId, reminderContent, reminderLink;
        long createTime;
        boolean haveRead;
    }

    private static class Record {
        String recordId, userId, recordType, themeId, themeName, payType;
        int transactionAmount;
        long beginTime;
        transient boolean invoiced;
    }

    /** A theme (type 0) or package (type 1) bought, as the purchased list shows it. */
    private static class Bought {
        String userRecordId, userRecordName, illustrationPathSmall, illustrationPathMobile;
        int type, price;
        long userRecordDate;
        transient String userId;

        Bought(String userId, int type, String id, JsonObject item, int price, long date) {
            this.userId = userId;
            this.type = type;
            userRecordId = id;
            userRecordName = str(item, type == 0 ? "themeName" : "packageName");
            illustrationPathSmall = str(item, "illustrationPathSmall");
            illustrationPathMobile = str(item, "illustrationPathMobile");
            this.price = price;
            userRecordDate = date;
        }
    }

    private static class Certificate {
        String certificateId, certificateNum, certificatePath, themeIds, userId, userName;
        double classHour;
        long createTime;
    }

    private static class UserCoupon {
        String userCouponId, couponId, couponName, couponNumber, userId, userName;
        int couponMoney, couponStatus, couponType;
        long createDate;
    }

    private static class Invoice {
        String invoiceId, userId;
        int invoiceMoney, status;
        long createTime;
    }

    private static class Feedback {
        String userId, feedbackContent;
        long createTime;
    }

    private static class Order {
        String orderId, userId, status;
        int coins;
    }
}
