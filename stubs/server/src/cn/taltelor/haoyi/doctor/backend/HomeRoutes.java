// Stand-in for the app's backend: the routes of the home tab: menu, news, prescription audit, admission notices, service report, message centre (seed: /seed-home.json).
package cn.taltelor.haoyi.doctor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

final class HomeRoutes {
    private static final String MSG_CENTRE_KEY = "menu_msgcenter";

    private HomeRoutes() {
    }

    static void add(BackendServer server, Store store) {
        // Prescription audit: the pharmacist's recipes of one status, and a pass or reject of several.
        server.on("GET", "ih-reception/pharmacist/recipes", r -> {
            r.user();
            synchronized (store) {
                return Store.page(matching(store.list("recipes"), "pharmacistId", r.param("userId"), "status", r.param("status")),
                        r.intParam("page", 1), r.intParam("pageSize", 10));
            }
        });
        server.on("PUT", "ih-reception/pharmacist/recipes/{status}/{userId}", r -> audit(store, r.user(), r.param("status"), r.json));
        // Admission notices.
        server.on("POST", "zjjk-ih/api/inquiry/in/patient/getListByStaff", r -> notices(store, r.user(), r.param("status"),
                r.intParam("pageIndex", 1), r.intParam("pageSize", 8)));
        server.on("POST", "zjjk-ih/api/inquiry/in/patient/get", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonObject notice = notice(store, r.param("id")).deepCopy();
                notice.addProperty("checkStaffStatus", notice.getAsJsonArray("passedBy").contains(new JsonPrimitive(userId)) ? 1 : 0);
                return notice;
            }
        });
        server.on("POST", "zjjk-ih/api/inquiry/in/patient/check", r -> check(store, r.user(), r.param("id"), r.param("status")));
        server.on("POST", "zjjk-ih/api/inquiry/in/patient/getDefault", r -> defaultNotice(store, r.user(), r.param("inquiryRecId")));
        server.on("POST", "zjjk-ih/api/inquiry/in/patient/save", r -> save(store, r.user(), r.json));
        server.on("POST", "zjjk-ih/api/inquiry/in/patient/getInpatientDeptList", r -> {
            r.user();
            synchronized (store) {
                return containing(store.list("inpatientDepts"), "deptName", r.param("key"));
            }
        });
        server.on("POST", "zjjk-ih/api/inquiry/in/patient/getInpatientIcdList", r -> {
            r.user();
            synchronized (store) {
                return outPage(containing(store.list("icds"), "icd10Name", r.param("key")), r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
            }
        });
        server.on("POST", "zjjk-base/ih/api/staff/getListByType", r -> doctors(store, r.user(), r.param("key"),
                r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        // Service report: the doctor's consultations per day of the range.
        server.on("POST", "ih-plauser/bi/report/list", r -> report(store, r.user(), r.param("paramList")));
        // Message centre: the user's message categories and their read marking.
        server.on("GET", "ih-chatservice/im/sync/group/{userId}", r -> {
            r.user();
            synchronized (store) {
                return matching(store.list("msgClassifies"), "userId", r.param("userId"));
            }
        });
        server.on("POST", "user-ms/user/msg/readForClassifyMsg", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonArray found = matching(store.list("msgClassifies"), "userId", userId, "classify", r.param("classify"));
                if (found.size() == 0) {
                    throw Store.fail("消息分类不存在");
                }
                for (JsonElement e : store.list("msgClassifies")) {
                    JsonObject item = e.getAsJsonObject();
                    if (userId.equals(text(item, "userId")) && r.param("classify").equals(text(item, "classify"))) {
                        item.addProperty("notReadNum", 0);
                    }
                }
                return found.size();
            }
        });
    }

    /** The seeded menu groups, the message centre's item counting the user's unread messages. */
    static JsonArray menus(Store store, String userId) {
        synchronized (store) {
            int unread = 0;
            for (JsonElement e : matching(store.list("msgClassifies"), "userId", userId)) {
                unread += e.getAsJsonObject().get("notReadNum").getAsInt();
            }
            JsonArray menus = store.menus();
            for (JsonElement group : menus) {
                for (JsonElement item : group.getAsJsonObject().getAsJsonArray("menuList")) {
                    if (MSG_CENTRE_KEY.equals(text(item.getAsJsonObject(), "key"))) {
                        item.getAsJsonObject().addProperty("unReadCount", unread);
                    }
                }
            }
            return menus;
        }
    }

    private static String text(JsonObject item, String name) {
        return item.has(name) && !item.get(name).isJsonNull() ? item.get(name).getAsString() : null;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Copies of the items whose fields equal the given values (pairs of name and value). */
    private static JsonArray matching(JsonArray list, String... fieldsAndValues) {
        JsonArray found = new JsonArray();
        for (JsonElement e : list) {
            boolean same = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                same &= String.valueOf(fieldsAndValues[i + 1]).equals(text(e.getAsJsonObject(), fieldsAndValues[i]));
            }
            if (same) {
                found.add(e.deepCopy());
            }
        }
        return found;
    }

    /** Copies of the items whose field contains the key (all of them for an empty key). */
    private static JsonArray containing(JsonArray list, String field, String key) {
        JsonArray found = new JsonArray();
        for (JsonElement e : list) {
            String value = text(e.getAsJsonObject(), field);
            if (key == null || key.isEmpty() || (value != null && value.contains(key))) {
                found.add(e.deepCopy());
            }
        }
        return found;
    }

    /** A page in the {list: JSON text of the rows, count} form of the app's CommonOutPageModel. */
    private static JsonObject outPage(JsonArray list, int page, int pageSize) {
        JsonObject result = new JsonObject();
        result.addProperty("list", Store.page(list, page, pageSize).getAsJsonArray("data").toString());
        result.addProperty("count", list.size());
        return result;
    }

    private static int audit(Store store, String userId, String status, JsonElement ids) {
        if (!"pass".equals(status) && !"no_pass".equals(status)) {
            throw Store.fail("审核状态错误");
        }
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw Store.fail("请至少选择一条记录！");
        }
        synchronized (store) {
            JsonArray pending = matching(store.list("recipes"), "pharmacistId", userId, "status", "initial");
            for (JsonElement id : ids.getAsJsonArray()) {
                if (matching(pending, "id", id.getAsString()).size() == 0) {
                    throw Store.fail("处方" + id.getAsString() + "不是待审核的处方");
                }
            }
            for (JsonElement e : store.list("recipes")) {
                JsonObject recipe = e.getAsJsonObject();
                if (ids.getAsJsonArray().contains(recipe.get("id"))) {
                    recipe.addProperty("status", status);
                    recipe.addProperty("auditTime", now());
                }
            }
            return ids.getAsJsonArray().size();
        }
    }

    private static JsonObject notice(Store store, String id) {
        for (JsonElement e : store.list("inpatientNotices")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw Store.fail("住院通知单不存在");
    }

    private static boolean concerns(JsonObject notice, String userId) {
        String checkers = text(notice, "checkStaff");
        return userId.equals(text(notice, "applyStaffId")) || (checkers != null && Arrays.asList(checkers.split(",")).contains(userId));
    }

    /** The notices the staff applied for or is asked to check, of one tab: "0" holds the pending and the partly passed ones. */
    private static JsonObject notices(Store store, String userId, String status, int page, int pageSize) {
        synchronized (store) {
            JsonArray found = new JsonArray();
            for (JsonElement e : store.list("inpatientNotices")) {
                JsonObject notice = e.getAsJsonObject();
                int own = notice.get("status").getAsInt();
                if (concerns(notice, userId) && (String.valueOf(own).equals(status) || ("0".equals(status) && own == 2))) {
                    found.add(notice);
                }
            }
            return outPage(found, page, pageSize);
        }
    }

    /** A checking doctor passes ("1") or rejects ("9") a notice; it is passed once every checking doctor has passed it. */
    private static int check(Store store, String userId, String id, String status) {
        synchronized (store) {
            JsonObject notice = notice(store, id);
            int current = notice.get("status").getAsInt();
            if (userId.equals(text(notice, "applyStaffId")) || !concerns(notice, userId)) {
                throw Store.fail("无权审核该住院通知单");
            }
            if (current != 0 && current != 2) {
                throw Store.fail("该住院通知单已审核");
            }
            String name = store.existing(userId).getAsJsonObject("model").get("staffName").getAsString();
            notice.addProperty("checkStaffId", userId);
            notice.addProperty("checkStaffName", name);
            if ("9".equals(status)) {
                notice.addProperty("status", 9);
            } else if ("1".equals(status)) {
                JsonArray passed = notice.getAsJsonArray("passedBy");
                passed.add(userId);
                notice.addProperty("status", passed.size() >= text(notice, "checkStaff").split(",").length ? 1 : 2);
            } else {
                throw Store.fail("审核状态错误");
            }
            return notice.get("status").getAsInt();
        }
    }

    /** The notice of the consultation if one was saved, else a new form with the consultation's patient and the applying doctor. */
    private static JsonObject defaultNotice(Store store, String userId, String inquiryRecId) {
        synchronized (store) {
            JsonArray saved = matching(store.list("inpatientNotices"), "inquiryRecId", inquiryRecId);
            if (saved.size() > 0) {
                return saved.get(0).getAsJsonObject();
            }
            JsonObject form = new JsonObject();
            copyPatient(store, inquiryRecId, form, "patientName", "patientGender", "patientIdCard", "patientId", "userId");
            // The consultation's gender code (1 男, else 女) in the notice's own form.
            if (form.has("patientGender") && form.getAsJsonPrimitive("patientGender").isNumber()) {
                form.addProperty("patientGender", form.get("patientGender").getAsInt() == 1 ? "男" : "女");
            }
            JsonObject doctor = store.existing(userId).getAsJsonObject("model");
            form.addProperty("inquiryRecId", inquiryRecId);
            form.addProperty("applyStaffId", userId);
            form.add("applyStaffName", doctor.get("staffName"));
            form.add("orgCode", doctor.get("orgCode"));
            form.addProperty("status", 0);
            return form;
        }
    }

    /** Copies the consultation's patient fields that the form lacks. */
    private static void copyPatient(Store store, String inquiryRecId, JsonObject form, String... fields) {
        for (JsonElement e : matching(store.list("inquiries"), "id", inquiryRecId)) {
            for (String field : fields) {
                if (e.getAsJsonObject().has(field) && text(form, field) == null) {
                    form.add(field, e.getAsJsonObject().get(field));
                }
            }
        }
    }

    /** Stores a submitted notice form (a new one, or the pending one of the same consultation) as pending, with the consultation's patient. */
    private static String save(Store store, String userId, JsonElement body) {
        if (body == null || !body.isJsonObject()) {
            throw Store.fail("住院通知单内容为空");
        }
        JsonObject form = body.getAsJsonObject().deepCopy();
        if (text(form, "patientName") == null || text(form, "patientName").isEmpty()) {
            throw Store.fail("请填写患者姓名");
        }
        if (text(form, "checkStaff") == null || text(form, "checkStaff").isEmpty()) {
            throw Store.fail("请选择会诊医生");
        }
        synchronized (store) {
            JsonArray notices = store.list("inpatientNotices");
            JsonArray saved = matching(notices, "inquiryRecId", text(form, "inquiryRecId"));
            String id = saved.size() > 0 ? text(saved.get(0).getAsJsonObject(), "id") : store.newId("n");
            if (saved.size() > 0) {
                if (saved.get(0).getAsJsonObject().get("status").getAsInt() != 0) {
                    throw Store.fail("该住院通知单已审核，不能修改");
                }
                notices.remove(notice(store, id));
            }
            copyPatient(store, text(form, "inquiryRecId"), form, "patientId", "userId");
            form.addProperty("id", id);
            form.addProperty("applyStaffId", userId);
            form.addProperty("status", 0);
            form.addProperty("createTime", now());
            form.add("passedBy", new JsonArray());
            notices.add(form);
            return id;
        }
    }

    /** The hospital's doctors other than the user, as consulting doctors to choose from. */
    private static JsonObject doctors(Store store, String userId, String key, int page, int pageSize) {
        synchronized (store) {
            JsonArray found = new JsonArray();
            for (JsonElement e : containing(store.list("hospitalStaff"), "staffName", key)) {
                if (!userId.equals(text(e.getAsJsonObject(), "id"))) {
                    found.add(e);
                }
            }
            return outPage(found, page, pageSize);
        }
    }

    private static JsonObject report(Store store, String userId, String paramList) {
        if (paramList == null) {
            throw Store.fail("缺少报表参数");
        }
        JsonObject range = JsonParser.parseString(paramList).getAsJsonObject();
        LocalDate start = LocalDate.parse(range.get("startDate").getAsString());
        LocalDate end = LocalDate.parse(range.get("endDate").getAsString());
        Map<String, Integer> days = new TreeMap<>();
        synchronized (store) {
            for (JsonElement e : matching(store.list("inquiries"), "staffId", userId)) {
                String created = text(e.getAsJsonObject(), "createTime");
                LocalDate date = created == null ? null : LocalDate.parse(created.substring(0, 10));
                if (date != null && !date.isBefore(start) && !date.isAfter(end)) {
                    days.merge(date.toString(), 1, Integer::sum);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> day : days.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("date", day.getKey());
            row.addProperty("count", String.valueOf(day.getValue()));
            list.add(row);
        }
        return outPage(list, 1, Math.max(list.size(), 1));
    }
}
