// Stand-in for the app's backend: the routes of follow-up plans, health management, adverse drug events (seed: /seed-follow.json).
package cn.taltelor.haoyi.doctor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

final class FollowRoutes {
    private static final String PATIENT = "ih-plauser/ih/api/org/patientstaffrlat/";
    private static final String TAG = "ih-plauser/ih/api/org/staff/patient/tag/";
    private static final String FOLLOW = "zjjk-ih/api/ih/follow/up/";

    private FollowRoutes() {
    }

    static void add(BackendServer server, Store store) {
        // Managed patients of the doctor ("followPatients": one relation a patient, with its tag ids).
        server.on("POST", PATIENT + "getList", r -> {
            String staff = staff(r);
            String name = r.param("patientName") == null ? "" : r.param("patientName").trim();
            List<String> tags = ids(r.param("tagList"));
            synchronized (store) {
                JsonArray rows = new JsonArray();
                for (JsonElement e : store.list("followPatients")) {
                    JsonObject p = e.getAsJsonObject();
                    JsonArray own = p.getAsJsonArray("tagIds");
                    boolean tagged = tags.isEmpty() || (own.size() == 0 && tags.contains("0"));
                    for (JsonElement t : own) {
                        tagged |= tags.contains(t.getAsString());
                    }
                    if (staff.equals(str(p, "staffId")) && str(p, "patientName").contains(name) && tagged) {
                        JsonObject row = copy(p, "id", "patientId", "patientName", "patientGender", "patientBirthday", "patientPhoto");
                        JsonArray names = new JsonArray();
                        for (JsonObject tag : tagsOf(store, own)) {
                            names.add(tag.get("tagName"));
                        }
                        row.add("tagList", names);
                        rows.add(row);
                    }
                }
                return page(rows, r);
            }
        });
        server.on("POST", PATIENT + "patientHome", r -> {
            String staff = staff(r);
            synchronized (store) {
                JsonObject p = patient(store, r.param("patientId"), staff);
                JsonObject home = copy(p, "manageId", "patientName", "patientGender", "patientMobile", "patientPhoto");
                LocalDate birthday = LocalDate.parse(str(p, "patientBirthday"));
                home.addProperty("patientAge", String.valueOf(birthday.until(LocalDate.now()).getYears()));
                JsonArray tags = new JsonArray();
                for (JsonObject tag : tagsOf(store, p.getAsJsonArray("tagIds"))) {
                    tags.add(copy(tag, "id", "tagName"));
                }
                home.add("tagList", tags);
                return home;
            }
        });
        server.on("POST", PATIENT + "delete", r -> {
            String staff = staff(r);
            synchronized (store) {
                JsonArray patients = store.list("followPatients");
                for (int i = 0; i < patients.size(); i++) {
                    JsonObject p = patients.get(i).getAsJsonObject();
                    if (str(p, "id").equals(r.param("id")) && staff.equals(str(p, "staffId"))) {
                        patients.remove(i);
                        return new JsonObject();
                    }
                }
                throw Store.fail("该患者不在管理列表中");
            }
        });
        server.on("POST", "ih-plauser/ih/api/org/patientstaffapplyrec/getApplyList", r -> {
            String staff = staff(r);
            synchronized (store) {
                JsonArray rows = new JsonArray();
                for (JsonElement e : store.list("followApplies")) {
                    if (staff.equals(str(e.getAsJsonObject(), "staffId"))) {
                        rows.add(e);
                    }
                }
                return page(rows, r);
            }
        });

        // Tags: system tags (tagType "1") and each doctor's own (tagType "2").
        server.on("POST", TAG + "rec/list", r -> tags(store, staff(r), null));
        server.on("POST", TAG + "rec/sys/list", r -> tags(store, staff(r), "1"));
        server.on("POST", TAG + "rec/self/define/list", r -> tags(store, staff(r), "2"));
        server.on("POST", TAG + "rec/add", r -> {
            String staff = staff(r);
            String name = required(r.param("tagName"), "标签名称不能为空");
            synchronized (store) {
                for (JsonElement tag : tags(store, staff, null)) {
                    if (name.equals(str(tag.getAsJsonObject(), "tagName"))) {
                        throw Store.fail("标签已存在");
                    }
                }
                JsonObject tag = new JsonObject();
                tag.addProperty("id", store.newId("t"));
                tag.addProperty("tagName", name);
                tag.addProperty("tagType", "2");
                tag.addProperty("staffId", staff);
                store.list("followTags").add(tag);
                return copy(tag, "id", "tagName");
            }
        });
        server.on("POST", TAG + "rec/edit", r -> {
            String staff = staff(r);
            String name = required(r.param("tagName"), "标签名称不能为空");
            synchronized (store) {
                JsonObject tag = ownTag(store, staff, r.param("id"));
                tag.addProperty("tagName", name);
                return copy(tag, "id", "tagName");
            }
        });
        server.on("POST", TAG + "rec/delete", r -> {
            String staff = staff(r);
            synchronized (store) {
                JsonObject tag = ownTag(store, staff, r.param("id"));
                store.list("followTags").remove(tag);
                for (JsonElement e : store.list("followPatients")) {
                    e.getAsJsonObject().getAsJsonArray("tagIds").remove(tag.get("id"));
                }
                return new JsonObject();
            }
        });
        server.on("POST", TAG + "rlat/setTag", r -> {
            String staff = staff(r);
            synchronized (store) {
                JsonObject p = patient(store, r.param("patientId"), staff);
                JsonArray ids = new JsonArray();
                for (String id : ids(r.param("tagIdList"))) {
                    boolean known = false;
                    for (JsonElement tag : tags(store, staff, null)) {
                        known |= id.equals(str(tag.getAsJsonObject(), "id"));
                    }
                    if (!known) {
                        throw Store.fail("标签不存在");
                    }
                    ids.add(id);
                }
                p.add("tagIds", ids);
                return new JsonObject();
            }
        });

        // Plan types and questionnaire types ("followDicts", dictName "200" and "100"), templates, questionnaires.
        server.on("POST", FOLLOW + "dict/getListByStaff", r -> {
            staff(r);
            synchronized (store) {
                return page(filter(store.list("followDicts"), "dictName", r.param("dictName"), null, null), r);
            }
        });
        server.on("POST", FOLLOW + "followup/template/getListByStaff", r -> {
            staff(r);
            synchronized (store) {
                return page(filter(store.list("followTemplates"), "followUpTypeId", r.param("followUpTypeId"),
                        "followUpName", r.param("followUpName")), r);
            }
        });
        server.on("POST", FOLLOW + "question/getListByStaff", r -> {
            staff(r);
            synchronized (store) {
                return page(filter(store.list("followQuestions"), "questionTypeId", r.param("questionTypeId"),
                        "questionName", r.param("questionName")), r);
            }
        });
        server.on("POST", FOLLOW + "followup/template/get", r -> {
            staff(r);
            synchronized (store) {
                JsonObject plan = find(store.list("followTemplates"), r.param("id"), "模板不存在").deepCopy();
                // A new plan from a template starts today, each node dated from the one before.
                plan.addProperty("status", 0);
                plan.addProperty("startDate", LocalDate.now() + " 00:00:00");
                if (plan.has("detailList")) {
                    LocalDate date = LocalDate.now();
                    JsonArray nodes = plan.getAsJsonArray("detailList");
                    for (int i = 0; i < nodes.size(); i++) {
                        JsonObject node = nodes.get(i).getAsJsonObject();
                        date = i == 0 ? date : after(date, node);
                        node.addProperty("planFollowUpDate", date + " 00:00:00");
                        node.addProperty("status", 0);
                    }
                }
                return plan;
            }
        });

        // Plans ("followPlans"): status 0 not started, 1 running, 9 ended.
        server.on("POST", FOLLOW + "followup/rec/getList", r -> {
            String staff = staff(r);
            synchronized (store) {
                JsonArray rows = new JsonArray();
                for (JsonElement e : store.list("followPlans")) {
                    JsonObject plan = e.getAsJsonObject();
                    if (str(plan, "patientId").equals(r.param("patientId")) && staff.equals(str(plan, "staffId"))) {
                        JsonObject row = copy(plan, "id", "status", "followUpName", "intro", "startDate");
                        int total = 0, done = 0;
                        for (JsonElement node : plan.getAsJsonArray("detailList")) {
                            total++;
                            done += node.getAsJsonObject().get("status").getAsInt() == 9 ? 1 : 0;
                        }
                        row.addProperty("status", String.valueOf(plan.get("status").getAsInt()));
                        row.addProperty("finishDetailCount", done);
                        row.addProperty("totalDetailCount", total);
                        rows.add(row);
                    }
                }
                return page(rows, r);
            }
        });
        server.on("POST", FOLLOW + "followup/rec/get", r -> {
            staff(r);
            synchronized (store) {
                return find(store.list("followPlans"), r.param("id"), "随访计划不存在").deepCopy();
            }
        });
        server.on("POST", FOLLOW + "followup/rec/delete", r -> {
            staff(r);
            synchronized (store) {
                JsonObject plan = find(store.list("followPlans"), r.param("id"), "随访计划不存在");
                if (plan.get("status").getAsInt() != 0) {
                    throw Store.fail("随访计划已开始，不能删除");
                }
                store.list("followPlans").remove(plan);
                return new JsonObject();
            }
        });
        server.on("POST", FOLLOW + "followup/rec/endFollowUp", r -> {
            staff(r);
            String reason = required(r.param("endReason"), "请输入结束原因");
            synchronized (store) {
                JsonObject plan = find(store.list("followPlans"), r.param("id"), "随访计划不存在");
                if (plan.get("status").getAsInt() != 1) {
                    throw Store.fail("只能结束进行中的随访计划");
                }
                plan.addProperty("status", 9);
                plan.addProperty("endReason", reason);
                return new JsonObject();
            }
        });
        server.on("POST", FOLLOW + "followup/rec/save", r -> {
            String staff = staff(r);
            required(r.param("followUpName"), "请填写随访计划名称");
            LocalDate start = LocalDate.parse(required(r.param("startDate"), "请选择随访计划开始时间").substring(0, 10));
            JsonObject body = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
            synchronized (store) {
                JsonObject plan;
                if (r.param("id") != null && !r.param("id").isEmpty()) {
                    plan = find(store.list("followPlans"), r.param("id"), "随访计划不存在");
                    if (plan.get("status").getAsInt() == 9) {
                        throw Store.fail("随访计划已提前结束");
                    }
                } else {
                    patient(store, required(r.param("patientId"), "缺少患者"), staff);
                    plan = new JsonObject();
                    plan.addProperty("id", store.newId("fp"));
                    plan.addProperty("patientId", r.param("patientId"));
                    plan.addProperty("staffId", staff);
                    plan.addProperty("templateId", r.param("templateId"));
                    store.list("followPlans").add(plan);
                }
                plan.addProperty("followUpName", r.param("followUpName"));
                plan.addProperty("intro", r.param("intro") == null ? "" : r.param("intro"));
                plan.addProperty("startDate", start + " 00:00:00");
                plan.addProperty("status", start.isAfter(LocalDate.now()) ? 0 : 1);
                JsonArray nodes = body.has("detailList") && body.get("detailList").isJsonArray()
                        ? body.getAsJsonArray("detailList") : new JsonArray();
                for (JsonElement e : nodes) {
                    JsonObject node = e.getAsJsonObject();
                    String date = str(node, "planFollowUpDate");
                    boolean due = !date.isEmpty() && !LocalDate.parse(date.substring(0, 10)).isAfter(LocalDate.now());
                    if (!date.isEmpty()) {
                        node.addProperty("planFollowUpDate", date.substring(0, 10) + " 00:00:00");
                    }
                    int status = node.has("status") && node.get("status").getAsInt() == 9 ? 9 : due ? 1 : 0;
                    node.addProperty("status", status);
                    if (!node.has("questionList") || !node.get("questionList").isJsonArray()) {
                        node.add("questionList", new JsonArray());
                    }
                    for (JsonElement q : node.getAsJsonArray("questionList")) {
                        JsonObject item = q.getAsJsonObject();
                        if (str(item, "id").isEmpty()) {
                            item.addProperty("id", store.newId("fq"));
                            item.addProperty("remindCount", 0);
                        }
                        if (!item.has("status") || item.get("status").getAsInt() != 9) {
                            item.addProperty("status", status);
                        }
                    }
                }
                plan.add("detailList", nodes);
                return plan.get("id").getAsString();
            }
        });
        server.on("POST", FOLLOW + "followup/question/remind", r -> {
            staff(r);
            synchronized (store) {
                for (JsonElement e : store.list("followPlans")) {
                    for (JsonElement node : e.getAsJsonObject().getAsJsonArray("detailList")) {
                        for (JsonElement q : node.getAsJsonObject().getAsJsonArray("questionList")) {
                            JsonObject item = q.getAsJsonObject();
                            if (str(item, "id").equals(r.param("id"))) {
                                if (item.get("status").getAsInt() != 1) {
                                    throw Store.fail("该内容无需提醒");
                                }
                                item.addProperty("remindCount", item.get("remindCount").getAsInt() + 1);
                                return new JsonObject();
                            }
                        }
                    }
                }
                throw Store.fail("随访内容不存在");
            }
        });

        // Adverse drug event reports ("adverseResults") of the doctor's patients, newest first.
        server.on("GET", "ih-ms/ih/questionresult/get", r -> {
            String staff = staff(r);
            synchronized (store) {
                JsonArray rows = new JsonArray();
                for (JsonElement e : store.list("adverseResults")) {
                    if (staff.equals(str(e.getAsJsonObject(), "staffId"))) {
                        rows.add(e);
                    }
                }
                List<JsonElement> sorted = new java.util.ArrayList<>();
                rows.forEach(sorted::add);
                sorted.sort((a, b) -> str(b.getAsJsonObject(), "createTime").compareTo(str(a.getAsJsonObject(), "createTime")));
                JsonArray newest = new JsonArray();
                sorted.forEach(newest::add);
                return page(newest, r);
            }
        });
    }

    /** The doctor: the request's staffId when it is sent, else the session's user; the session must be valid. */
    private static String staff(BackendServer.Request r) {
        String user = r.user();
        String staff = r.param("staffId");
        return staff == null || staff.isEmpty() ? user : staff;
    }

    /** The app's page: {list, count}, pages counted from 1 by pageIndex. */
    private static JsonObject page(JsonArray rows, BackendServer.Request r) {
        return Store.listPage(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 10));
    }

    private static JsonArray filter(JsonArray list, String key, String value, String nameKey, String name) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            boolean same = value == null || value.isEmpty() || value.equals(str(item, key));
            if (same && (name == null || str(item, nameKey).contains(name.trim()))) {
                rows.add(item);
            }
        }
        return rows;
    }

    private static JsonArray tags(Store store, String staff, String type) {
        synchronized (store) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("followTags")) {
                JsonObject tag = e.getAsJsonObject();
                boolean mine = "1".equals(str(tag, "tagType")) || staff.equals(str(tag, "staffId"));
                if (mine && (type == null || type.equals(str(tag, "tagType")))) {
                    rows.add(copy(tag, "id", "tagName", "tagType"));
                }
            }
            return rows;
        }
    }

    private static List<JsonObject> tagsOf(Store store, JsonArray ids) {
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : store.list("followTags")) {
            if (ids.contains(e.getAsJsonObject().get("id"))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject ownTag(Store store, String staff, String id) {
        JsonObject tag = find(store.list("followTags"), id, "标签不存在");
        if (!"2".equals(str(tag, "tagType")) || !staff.equals(str(tag, "staffId"))) {
            throw Store.fail("只能修改自定义标签");
        }
        return tag;
    }

    private static JsonObject patient(Store store, String patientId, String staff) {
        for (JsonElement e : store.list("followPatients")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "patientId").equals(patientId) && staff.equals(str(p, "staffId"))) {
                return p;
            }
        }
        throw Store.fail("该患者不在管理列表中");
    }

    private static JsonObject find(JsonArray list, String id, String missing) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw Store.fail(missing);
    }

    /** The node's date: timeLong DAY/WEEK/MONTH/YEAR after the one before; a node without a type keeps it. */
    private static LocalDate after(LocalDate date, JsonObject node) {
        int n = node.has("timeLong") ? node.get("timeLong").getAsInt() : 0;
        switch (str(node, "timeType")) {
            case "DAY": return date.plusDays(n);
            case "WEEK": return date.plusWeeks(n);
            case "MONTH": return date.plusMonths(n);
            case "YEAR": return date.plusYears(n);
            default: return date;
        }
    }

    private static List<String> ids(String joined) {
        return joined == null || joined.trim().isEmpty() ? java.util.Collections.emptyList() : Arrays.asList(joined.split(","));
    }

    private static String required(String value, String msg) {
        if (value == null || value.trim().isEmpty()) {
            throw Store.fail(msg);
        }
        return value.trim();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key).deepCopy());
            }
        }
        return to;
    }
}
