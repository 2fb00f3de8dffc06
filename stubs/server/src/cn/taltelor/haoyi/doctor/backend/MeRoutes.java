// Stand-in for the app's backend: the routes of the Me tab: account settings, fans, certification (seed: /seed-me.json).
package cn.taltelor.haoyi.doctor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;


final class MeRoutes {
    private MeRoutes() {
    }

    static void add(BackendServer server, Store store) {
        server.on("POST", "zjjk-base/api/user/focus/myFans", r -> {
            synchronized (store) {
                JsonObject page = Store.page(store.existing(r.user()).getAsJsonArray("fans"),
                        r.intParam("pageIndex", 1), r.intParam("pageSize", 10));
                JsonObject reply = new JsonObject();
                reply.addProperty("list", page.get("data").toString());
                reply.add("count", page.get("totalCount"));
                return reply;
            }
        });
        server.on("PUT", "ih-platuser/StaffUser/s/updateIntroAndSkill/{id}", r -> {
            synchronized (store) {
                JsonObject model = own(store, r, r.param("id"));
                for (String key : new String[]{"intro", "skill"}) {
                    if (r.param(key) != null) {
                        model.addProperty(key, r.param(key));
                    }
                }
                return model.deepCopy();
            }
        });
        server.on("PUT", "ih-platuser/StaffUser/s/findStaffPwd", r -> {
            synchronized (store) {
                JsonObject account = store.existing(r.user());
                if (!account.getAsJsonObject("model").get("mobile").getAsString().equals(r.param("username"))) {
                    throw Store.fail("账号与当前登录用户不符");
                }
                if (!account.get("password").getAsString().equals(r.param("oldPassword"))) {
                    throw Store.fail("原密码错误");
                }
                String password = r.param("newPassword");
                if (password == null || password.length() < 6) {
                    throw Store.fail("新密码至少6位");
                }
                account.addProperty("password", password);
                return true;
            }
        });
        server.on("POST", "user-ms/user/unbindMobile", r -> {
            synchronized (store) {
                JsonObject account = store.existing(r.user());
                String mobile = account.getAsJsonObject("model").get("mobile").getAsString();
                if (!mobile.equals(r.param("mobile"))) {
                    throw Store.fail("手机号与当前登录用户不符");
                }
                if ("1".equals(r.param("type"))) {
                    if (!account.get("password").getAsString().equals(r.param("password"))) {
                        throw Store.fail("密码错误");
                    }
                } else {
                    useCode(store, mobile, r.param("captcha"));
                }
                account.addProperty("unbound", true);
                return true;
            }
        });
        server.on("POST", "user-ms/user/swapMobile", r -> {
            synchronized (store) {
                JsonObject account = store.existing(r.user());
                JsonObject model = account.getAsJsonObject("model");
                if (!account.has("unbound") || !model.get("mobile").getAsString().equals(r.param("original"))) {
                    throw Store.fail("请先验证原手机号");
                }
                String now = r.param("now");
                if (now == null || !now.matches("1\\d{10}")) {
                    throw Store.fail("请输入有效的手机号");
                }
                if (store.account(now) != null) {
                    throw Store.fail("该手机号已注册");
                }
                useCode(store, now, r.param("captcha"));
                account.remove("unbound");
                model.addProperty("mobile", now);
                return model.deepCopy();
            }
        });
        server.on("POST", "user-ms/user/setting/get", r -> {
            synchronized (store) {
                return settings(store.existing(r.user())).deepCopy();
            }
        });
        server.on("POST", "user-ms/user/setting/save", r -> {
            synchronized (store) {
                JsonObject settings = settings(store.existing(r.user()));
                if (r.param("pushNoDisturb") != null) {
                    settings.addProperty("pushNoDisturb", Integer.parseInt(r.param("pushNoDisturb")));
                }
                return settings.deepCopy();
            }
        });
        server.on("POST", "user-ms/user/signOut", r -> {
            synchronized (store) {
                JsonObject model = store.existing(r.user()).getAsJsonObject("model");
                store.signOut(r.header("Commons-Session"), model.get("token").getAsString());
                return true;
            }
        });
        server.on("GET", "ih-system-config/versions/{appCode}/{version}/{platform}", r -> {
            synchronized (store) {
                JsonObject latest = null;
                for (JsonElement e : store.list("versions")) {
                    JsonObject version = e.getAsJsonObject();
                    if (version.get("appCode").getAsString().equals(r.param("appCode").trim())
                            && version.get("platform").getAsString().equals(r.param("platform"))
                            && (latest == null || compare(version.get("version").getAsString(), latest.get("version").getAsString()) > 0)) {
                        latest = version;
                    }
                }
                JsonObject reply = new JsonObject();
                boolean newer = latest != null && compare(latest.get("version").getAsString(), r.param("version")) > 0;
                reply.addProperty("needUpdate", newer);
                reply.addProperty("url", newer ? "http://" + r.header("Host") + "/" + latest.get("url").getAsString() : "");
                return reply;
            }
        });
        server.on("GET", "ih-platuser/qr/code/doctor/get", r -> {
            synchronized (store) {
                JsonObject model = store.existing(r.param("did")).getAsJsonObject("model");
                return new BackendServer.Raw("image/png", ToolRoutes.codeImage("doctor:" + model.get("id").getAsString()));
            }
        });
        addCertification(server, store);
    }

    /** The staff model with this id, when it is the caller's own. */
    private static JsonObject own(Store store, BackendServer.Request r, String id) {
        JsonObject model = store.existing(id).getAsJsonObject("model");
        if (!model.get("userId").getAsString().equals(r.user())) {
            throw Store.fail("无权修改他人资料");
        }
        return model;
    }

    private static void useCode(Store store, String mobile, String code) {
        if (code == null || !code.equals(store.smsCode(mobile))) {
            throw Store.fail("验证码错误");
        }
    }

    private static JsonObject settings(JsonObject account) {
        if (!account.has("settings")) {
            JsonObject settings = new JsonObject();
            settings.addProperty("pushNoDisturb", 0);
            account.add("settings", settings);
        }
        return account.getAsJsonObject("settings");
    }

    /** Compares dotted version numbers part by part (1.10 after 1.9). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** Certification: the pickers' lists, photo upload, ID recognition, submit and the doctor's details. */
    private static void addCertification(BackendServer server, Store store) {
        server.on("GET", "ih-base/area/get/all", r -> {
            r.user();
            synchronized (store) {
                return store.list("areas").deepCopy();
            }
        });
        server.on("GET", "ih-base/org/cityCode/{cityCode}", r -> {
            r.user();
            synchronized (store) {
                JsonObject page = Store.page(filter(store.list("orgs"), "cityCode", r.param("cityCode")),
                        r.intParam("page", 1), r.intParam("pageSize", 10));
                page.addProperty("totalPage", (page.get("totalCount").getAsInt() + page.get("pageSize").getAsInt() - 1) / page.get("pageSize").getAsInt());
                return page;
            }
        });
        server.on("GET", "ih-base/norm/dept/get", r -> {
            r.user();
            synchronized (store) {
                JsonObject page = Store.page(filter(store.list("depts"), "orgCode", r.param("orgCode")),
                        r.intParam("page", 1), r.intParam("pageSize", 10));
                JsonObject paging = new JsonObject();
                paging.add("totalCount", page.remove("totalCount"));
                paging.add("currentPage", page.remove("currPage"));
                paging.add("pageSize", page.remove("pageSize"));
                page.add("paging", paging);
                return page;
            }
        });
        // The app reads this reply unwrapped: {fileName, fileUrl, uploadId}.
        server.on("POST", "ih-resources/images", r -> {
            String user = r.user();
            String head = new String(r.body, StandardCharsets.ISO_8859_1);
            int name = head.indexOf("filename=\"");
            int start = head.indexOf("\r\n\r\n");
            int end = head.lastIndexOf("\r\n--");
            if (name < 0 || start < 0 || end <= start) {
                throw Store.fail("没有上传文件");
            }
            String fileName = new String(head.substring(name + 10, head.indexOf('"', name + 10)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = new byte[end - start - 4];
            System.arraycopy(r.body, start + 4, content, 0, content.length);
            JsonObject file = new JsonObject();
            synchronized (store) {
                file.addProperty("uploadId", store.newId("img"));
                file.addProperty("fileName", fileName);
                file.addProperty("fileUrl", "http://" + r.header("Host") + "/api/v2/ih-resources/images/" + file.get("uploadId").getAsString());
                JsonObject stored = file.deepCopy();
                stored.addProperty("userId", user);
                stored.addProperty("scope", r.param("scope"));
                stored.addProperty("content", Base64.getEncoder().encodeToString(content));
                store.list("images").add(stored);
            }
            return new BackendServer.Raw("application/json; charset=utf-8", file.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.on("GET", "ih-resources/images/{uploadId}", r -> {
            synchronized (store) {
                JsonObject image = image(store, r.param("uploadId"), null);
                return new BackendServer.Raw("image/jpeg", Base64.getDecoder().decode(image.get("content").getAsString()));
            }
        });
        server.on("POST", "ih-base/authentication/orc", r -> {
            String user = r.user();
            synchronized (store) {
                JsonObject info = authInfo(store, r, user);
                JsonObject idCard = idCard(r);
                image(store, string(idCard, "frontUploadId"), user);
                image(store, string(idCard, "backUploadId"), user);
                if (!info.has("ocrIdNumber") || info.get("ocrIdNumber").getAsString().length() != 18) {
                    info.addProperty("ocrIdNumber", idNumber(areaOf(info), user));
                }
                return info.get("ocrIdNumber").getAsString();
            }
        });
        server.on("POST", "ih-base/authentication", r -> {
            String user = r.user();
            synchronized (store) {
                JsonObject account = store.existing(user);
                JsonObject info = authInfo(store, r, user);
                JsonObject idCard = r.json.getAsJsonObject().getAsJsonObject("certificationInfoAddDetail");
                JsonArray qualifications = r.json.getAsJsonObject().getAsJsonArray("qualificationInfoAddDetails");
                if (idCard == null && qualifications == null) {
                    throw Store.fail("请上传认证照片");
                }
                if (idCard != null) {
                    JsonObject detail = new JsonObject();
                    detail.add("frontUrl", image(store, string(idCard, "frontUploadId"), user).get("fileUrl"));
                    detail.add("backUrl", image(store, string(idCard, "backUploadId"), user).get("fileUrl"));
                    detail.addProperty("verifyStatus", "WAIT_VERIFY");
                    info.add("idCardInfoDetail", detail);
                    account.addProperty("certificationState", "IN_AUTHENTICATION");
                }
                if (qualifications != null) {
                    for (JsonElement e : qualifications) {
                        JsonObject item = e.getAsJsonObject();
                        String type = string(item, "authenticationImageType");
                        String key = "PRACTICE".equals(type) ? "practiceInfoDetail" : "QUALIFICATION".equals(type) ? "qualificationInfoDetail"
                                : "PROFESSIONAL".equals(type) ? "professionalInfoDetail" : null;
                        if (key == null) {
                            throw Store.fail("未知的证书类型");
                        }
                        JsonObject detail = new JsonObject();
                        detail.add("frontUrl", image(store, string(item, "uploadId"), user).get("fileUrl"));
                        detail.addProperty("backUrl", "");
                        detail.addProperty("verifyStatus", "WAIT_VERIFY");
                        info.add(key, detail);
                    }
                    account.addProperty("qualificationState", "IN_AUTHENTICATION");
                }
                return true;
            }
        });
        server.on("PATCH", "ih-base/authentication/doctor/info", r -> {
            String user = r.user();
            synchronized (store) {
                JsonObject account = store.existing(user);
                JsonObject model = account.getAsJsonObject("model");
                JsonObject info = authInfo(store, r, user);
                JsonObject dept = firstOrFail(filter(store.list("depts"), "id", r.param("deptId")), "科室不存在");
                JsonObject org = firstOrFail(filter(store.list("orgs"), "orgCode", r.param("orgCode")), "医疗机构不存在");
                JsonObject title = firstOrFail(filter(store.list("titles"), "code", r.param("titleCode")), "职称不存在");
                if (!dept.get("orgCode").equals(org.get("orgCode"))) {
                    throw Store.fail("科室不属于该医疗机构");
                }
                model.add("orgCode", org.get("orgCode"));
                model.add("orgRegName", org.get("name"));
                model.add("detpName", dept.get("deptName"));
                model.add("titleCode", title.get("name"));
                info.add("deptId", dept.get("id"));
                info.add("titleCode", title.get("code"));
                info.add("titleName", title.get("name"));
                info.add("cityCode", org.get("cityCode"));
                info.addProperty("areaInfo", areaName(store.list("areas"), org.get("cityCode").getAsString()));
                return true;
            }
        });
    }

    /** The caller's stored authInfo; the request's doctorId, when given, must be the caller. */
    private static JsonObject authInfo(Store store, BackendServer.Request r, String user) {
        String doctorId = r.param("doctorId");
        JsonObject account = store.existing(user);
        if (doctorId != null && !doctorId.equals(user)) {
            throw Store.fail("只能提交本人的认证信息");
        }
        return account.getAsJsonObject("authInfo");
    }

    private static JsonObject idCard(BackendServer.Request r) {
        JsonObject idCard = r.json == null ? null : r.json.getAsJsonObject().getAsJsonObject("certificationInfoAddDetail");
        if (idCard == null) {
            throw Store.fail("请上传身份证正反面照片");
        }
        return idCard;
    }

    /** An uploaded image (of this user, when given). */
    private static JsonObject image(Store store, String uploadId, String user) {
        for (JsonElement e : store.list("images")) {
            JsonObject image = e.getAsJsonObject();
            if (image.get("uploadId").getAsString().equals(uploadId) && (user == null || user.equals(image.get("userId").getAsString()))) {
                return image;
            }
        }
        throw Store.fail("图片不存在");
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    private static JsonArray filter(JsonArray list, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                found.add(e);
            }
        }
        return found;
    }

    private static JsonObject firstOrFail(JsonArray list, String missing) {
        if (list.size() == 0) {
            throw Store.fail(missing);
        }
        return list.get(0).getAsJsonObject();
    }

    private static String areaOf(JsonObject info) {
        String code = string(info, "areaCode");
        return code != null && code.length() == 6 ? code : "330106";
    }

    /** "Province City" of a city code in the area tree, or "". */
    private static String areaName(JsonArray areas, String code) {
        for (JsonElement e : areas) {
            JsonObject area = e.getAsJsonObject();
            if (area.get("areaCode").getAsString().equals(code)) {
                return area.get("areaName").getAsString();
            }
            String below = areaName(area.getAsJsonArray("lowerArea"), code);
            if (!below.isEmpty()) {
                return area.get("areaName").getAsString() + " " + below;
            }
        }
        return "";
    }

    /** An 18-digit ID number with a valid check digit (the recognition service itself is not here). */
    private static String idNumber(String area, String user) {
        String body = area + "19800101" + String.format("%03d", Math.abs(user.hashCode()) % 1000);
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }
}
