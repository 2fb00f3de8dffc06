// Stand-in for the app's backend: its in-memory data (accounts, sessions, SMS codes, articles...), seeded from /backend-seed.json.
package cn.taltelor.haoyi.doctor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Store {

    /** A refused request: code "1" with a message, or "1000" for a missing session. */
    public static class Failure extends RuntimeException {
        public final String code;

        public Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final String[] AREAS = {"me", "home", "im", "consult", "video", "follow", "service", "tools"};
    private final SecureRandom random = new SecureRandom();
    private final byte[] signKey = new byte[32];
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private JsonObject data;
    private int nextId;

    public Store() {
        random.nextBytes(signKey);
        reset();
    }

    /** Reloads the seed and forgets every session and SMS code. */
    public synchronized void reset() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String area : AREAS) {
            mergeSeed("/seed-" + area + ".json");
        }
        sessions.clear();
        smsCodes.clear();
        nextId = 5001;
    }

    /** An area's seed adds its lists to the data; a list that is there already gets its items appended. */
    private void mergeSeed(String name) {
        InputStream stream = Store.class.getResourceAsStream(name);
        if (stream == null) {
            return;
        }
        try (Reader in = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                if (data.has(entry.getKey()) && entry.getValue().isJsonArray()) {
                    data.getAsJsonArray(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                } else {
                    data.add(entry.getKey(), entry.getValue());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The stored list of this name (created empty when missing); callers synchronize on the store. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A new id for a record made by a request. */
    synchronized String newId(String prefix) {
        return prefix + nextId++;
    }

    static Failure fail(String msg) {
        return new Failure("1", msg);
    }

    public synchronized String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** The last code sent to this mobile and not yet used, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private void checkCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw fail("验证码错误");
        }
    }

    public synchronized JsonObject loginByCode(String mobile, String code, String session) {
        JsonObject account = findByMobile(mobile);
        if (account == null) {
            throw fail("该手机号未注册");
        }
        checkCode(mobile, code);
        smsCodes.remove(mobile);
        return bind(account, session);
    }

    public synchronized JsonObject loginByPassword(String mobile, String password, String session) {
        JsonObject account = findByMobile(mobile);
        if (account == null || !account.get("password").getAsString().equals(password)) {
            throw fail("用户名或密码错误");
        }
        return bind(account, session);
    }

    /** A new doctor account, not yet certified, logged in on the given session. */
    public synchronized JsonObject register(String mobile, String password, String code, String session) {
        if (findByMobile(mobile) != null) {
            throw fail("该手机号已注册");
        }
        checkCode(mobile, code);
        smsCodes.remove(mobile);
        int n = nextId++;
        JsonObject model = new JsonObject();
        model.addProperty("userId", "u" + n);
        model.addProperty("id", "d" + n);
        model.addProperty("mobile", mobile);
        model.addProperty("type", "DOCTOR");
        for (String key : new String[]{"token", "staffName", "photo", "orgCode", "orgRegName", "titleCode", "detpName", "skill", "intro"}) {
            model.addProperty(key, "");
        }
        JsonObject account = new JsonObject();
        account.addProperty("password", password);
        account.addProperty("certificationState", "NO_AUTHENTICATION");
        account.addProperty("qualificationState", "NO_AUTHENTICATION");
        account.add("model", model);
        account.add("authInfo", new JsonObject());
        account.add("fans", new JsonArray());
        data.getAsJsonArray("accounts").add(account);
        return bind(account, session);
    }

    public synchronized void resetPassword(String mobile, String code, String password, String repeat) {
        JsonObject account = findByMobile(mobile);
        if (account == null) {
            throw fail("该手机号未注册");
        }
        checkCode(mobile, code);
        if (password == null || !password.equals(repeat)) {
            throw fail("两次输入的密码不一致");
        }
        smsCodes.remove(mobile);
        account.addProperty("password", password);
    }

    /** Gives the account a new token and binds it and the client's session id to the user; returns the login model. */
    private JsonObject bind(JsonObject account, String session) {
        JsonObject model = account.getAsJsonObject("model");
        String userId = model.get("userId").getAsString();
        String token = UUID.randomUUID().toString().replace("-", "");
        model.addProperty("token", token);
        sessions.put(token, userId);
        if (session != null && !session.isEmpty()) {
            sessions.put(session, userId);
        }
        return model.deepCopy();
    }

    /** Ends a session: its session id and token no longer name a user. */
    public synchronized void signOut(String session, String token) {
        sessions.remove(session);
        sessions.remove(token);
    }

    /** The userId bound to the session id or the token, or null. */
    public synchronized String sessionUser(String session, String token) {
        String userId = session == null ? null : sessions.get(session);
        if (userId == null && token != null) {
            userId = sessions.get(token);
        }
        return userId;
    }

    /** A copy of the account (password, states, model, authInfo, fans...) with this userId, id or mobile, or null. */
    public synchronized JsonObject account(String key) {
        JsonObject account = find(key);
        return account == null ? null : account.deepCopy();
    }

    private JsonObject find(String key) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject model = e.getAsJsonObject().getAsJsonObject("model");
            if (model.get("userId").getAsString().equals(key) || model.get("id").getAsString().equals(key)
                    || model.get("mobile").getAsString().equals(key)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject findByMobile(String mobile) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().getAsJsonObject("model").get("mobile").getAsString().equals(mobile)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject existing(String key) {
        JsonObject account = find(key);
        if (account == null) {
            throw fail("用户不存在");
        }
        return account;
    }

    /** An IM user signature: base64 of "userId:expiry:hmac", valid for 7 days. */
    public synchronized String imSign(String userId) {
        existing(userId);
        String payload = userId + ":" + (System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signKey, "HmacSHA256"));
            String hmac = Base64.getEncoder().encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString((payload + ":" + hmac).getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void savePushToken(String userId, String token) {
        existing(userId).addProperty("pushToken", token);
    }

    /** One page of a list: {data, currPage, pageSize, totalCount}; pages count from 1. */
    static JsonObject page(JsonArray list, int page, int pageSize) {
        JsonArray slice = new JsonArray();
        for (int i = Math.max(page - 1, 0) * pageSize; i < list.size() && slice.size() < pageSize; i++) {
            slice.add(list.get(i).deepCopy());
        }
        JsonObject result = new JsonObject();
        result.add("data", slice);
        result.addProperty("currPage", page);
        result.addProperty("pageSize", pageSize);
        result.addProperty("totalCount", list.size());
        return result;
    }

    /** One page in the app's other form: {list, count}. */
    static JsonObject listPage(JsonArray list, int page, int pageSize) {
        JsonObject result = new JsonObject();
        result.add("list", page(list, page, pageSize).get("data"));
        result.addProperty("count", list.size());
        return result;
    }

    public synchronized JsonObject articles(String type, int page, int pageSize) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            if (type == null || type.equals(e.getAsJsonObject().get("type").getAsString())) {
                list.add(e);
            }
        }
        return page(list, page, pageSize);
    }

    public synchronized JsonArray menus() {
        return data.getAsJsonArray("menus").deepCopy();
    }

    /** The doctor's consultations of the given day, its week (from Monday) and its month. */
    public synchronized JsonObject serveCount(String userId, String onDate) {
        if (onDate == null || onDate.isEmpty()) {
            throw fail("请选择日期");
        }
        java.time.LocalDate today = java.time.LocalDate.parse(onDate);
        java.time.LocalDate monday = today.with(java.time.DayOfWeek.MONDAY);
        int day = 0, week = 0, month = 0;
        for (JsonElement element : data.getAsJsonArray("inquiries")) {
            JsonObject inquiry = element.getAsJsonObject();
            if (!inquiry.has("staffId") || !inquiry.has("createTime") || !userId.equals(inquiry.get("staffId").getAsString())) {
                continue;
            }
            java.time.LocalDate date = java.time.LocalDate.parse(inquiry.get("createTime").getAsString().substring(0, 10));
            day += date.equals(today) ? 1 : 0;
            week += !date.isBefore(monday) && !date.isAfter(today) ? 1 : 0;
            month += date.getYear() == today.getYear() && date.getMonth() == today.getMonth() ? 1 : 0;
        }
        JsonObject count = new JsonObject();
        count.addProperty("staffId", userId);
        count.addProperty("dayNum", day);
        count.addProperty("weekNum", week);
        count.addProperty("monNum", month);
        return count;
    }

    public synchronized JsonObject authStatus(String doctorId) {
        JsonObject account = existing(doctorId);
        JsonObject status = new JsonObject();
        status.add("certificationState", account.get("certificationState"));
        status.add("qualificationState", account.get("qualificationState"));
        return status;
    }

    /** The account's authInfo, with the doctor's id, mobile, hospital and department from its model. */
    public synchronized JsonObject authInfo(String doctorId) {
        JsonObject account = existing(doctorId);
        JsonObject model = account.getAsJsonObject("model");
        JsonObject info = account.getAsJsonObject("authInfo").deepCopy();
        info.add("doctorId", model.get("userId"));
        info.add("mobile", model.get("mobile"));
        info.add("orgCode", model.get("orgCode"));
        info.add("orgName", model.get("orgRegName"));
        info.add("deptName", model.get("detpName"));
        return info;
    }

    public synchronized int fansCount(String userId) {
        return existing(userId).getAsJsonArray("fans").size();
    }

    /** How many prescriptions this pharmacist has audited this week (status other than "initial", auditTime from Monday on). */
    public synchronized int auditedRecipeCount(String pharmacistId) {
        String userId = existing(pharmacistId).getAsJsonObject("model").get("userId").getAsString();
        String monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY).toString();
        int count = 0;
        for (JsonElement e : data.getAsJsonArray("recipes")) {
            JsonObject recipe = e.getAsJsonObject();
            if (recipe.has("pharmacistId") && recipe.get("pharmacistId").getAsString().equals(userId) && !"initial".equals(recipe.get("status").getAsString())
                    && recipe.has("auditTime") && recipe.get("auditTime").getAsString().compareTo(monday) >= 0) {
                count++;
            }
        }
        return count;
    }
}
