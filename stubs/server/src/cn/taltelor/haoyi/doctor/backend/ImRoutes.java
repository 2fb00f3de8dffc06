// Stand-in for the app's backend: the routes of IM: chat, group chat, invitations, pre-consultation, quick replies (seed: /seed-im.json).
package cn.taltelor.haoyi.doctor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.IMHost;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * Consultations are the store's "inquiries" (see ConsultRoutes: status "1" waiting, "2" in service, "3" finished,
 * "4" cancelled; sessionId is the patient's IM id). Family-doctor groups are "imGroups" ({id, groupName, managerDoctor,
 * remainingValidDays, members [{userId, name}], groupInquiryInfo or absent}); quick replies are "replyTemplates"
 * ({id, userId, templateContent}); evaluation forms shared into a chat are ToolRoutes' "evalForms", formStatus "CREATE" until filled in.
 */
final class ImRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ImRoutes() {
    }

    static void add(BackendServer server, Store store) {
        server.on("GET", "ih-inquiry/inquiry/i/verify", r -> {
            r.user();
            synchronized (store) {
                return verify(store, r.param("dId"), r.param("uId"));
            }
        });
        server.on("PUT", "ih-inquiry/inquiry/stop/doctor/inquiry", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonObject inquiry = inquiry(store, r.param("inquiryId"), userId);
                if (!is(inquiry, "status", "2")) {
                    throw Store.fail("问诊已结束");
                }
                inquiry.addProperty("status", "3");
                inquiry.addProperty("endTime", LocalDateTime.now().format(TIME));
                inquiry.addProperty("assessSuggest", r.param("assessSuggest"));
                inquiry.addProperty("assessResult", r.param("assessResult"));
                return null;
            }
        });
        server.on("GET", "ih-inquiry/inquiry/get/{id}", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonObject inquiry = inquiry(store, r.param("id"), userId).deepCopy();
                // The pre-consultation page's codes: 40009 the doctor may take it, 40004 taken, 40005 closed.
                String status = inquiry.get("status").getAsString();
                inquiry.addProperty("status", "1".equals(status) ? 40009 : "2".equals(status) ? 40004 : 40005);
                return inquiry;
            }
        });
        server.on("POST", "evaluating-service/evaluating/form/sharing/{type}/im", r -> {
            String userId = r.user();
            String patient = r.param("patientUserId");
            if (patient == null || patient.isEmpty() || "null".equals(patient)) {
                throw Store.fail("患者不存在");
            }
            synchronized (store) {
                // A form of the tool routes' shape (ToolRoutes), for the patient of the doctor's consultations to fill in.
                JsonObject form = new JsonObject();
                String now = LocalDateTime.now().format(TIME);
                form.addProperty("id", store.newId("ef"));
                form.addProperty("staffId", userId);
                form.addProperty("evaluatingType", r.param("type"));
                form.addProperty("evaluatingTypeDesc", ToolRoutes.typeName(r.param("type")));
                form.addProperty("formStatus", "CREATE");
                form.addProperty("doctorRead", true);
                form.addProperty("patientUserId", patient);
                for (JsonElement e : store.list("inquiries")) {
                    JsonObject inquiry = e.getAsJsonObject();
                    if (is(inquiry, "staffId", userId) && is(inquiry, "userId", patient)) {
                        form.add("patientName", inquiry.get("patientName"));
                        form.add("patientAge", inquiry.get("patientAge"));
                        form.add("patientGender", inquiry.get("patientGender"));
                    }
                }
                if (!form.has("patientName")) {
                    throw Store.fail("患者不存在");
                }
                form.addProperty("createTime", now);
                form.addProperty("updateTime", now);
                store.list("evalForms").add(form);
                // The form goes to the patient as the doctor's chat card.
                if (userId.equals(V2TIMManager.getInstance().getLoginUser())) {
                    IMHost.sendAs(patient, "{\"code\":\"EvaluatingForm\",\"msgTitle\":\"评估表\",\"content\":{\"title\":\"" + form.get("evaluatingTypeDesc").getAsString() + "\","
                            + "\"message\":\"请填写" + form.get("evaluatingTypeDesc").getAsString() + "表，医生将根据结果给出建议\",\"evaluatingFormId\":\"" + form.get("id").getAsString() + "\"}}");
                }
                return form;
            }
        });
        server.on("GET", "benefit-package/family-doctor/doctor/inquiry/group", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonObject group = group(store, r.param("userFamilyDoctorGroupId"), userId).deepCopy();
                group.remove("members");
                JsonObject inquiry = group.getAsJsonObject("groupInquiryInfo");
                if (inquiry != null) {
                    // Milliseconds left until the group inquiry's end.
                    long left = LocalDateTime.parse(inquiry.get("inquiryValidTime").getAsString(), TIME)
                            .atZone(ZoneId.systemDefault()).toEpochSecond() - System.currentTimeMillis() / 1000;
                    inquiry.addProperty("remainingInquiryTime", Math.max(left, 0) * 1000);
                }
                return group;
            }
        });
        server.on("PATCH", "benefit-package/family-doctor/doctor/group/inquiry/{id}/status/{status}", r -> {
            String userId = r.user();
            synchronized (store) {
                for (JsonElement e : store.list("imGroups")) {
                    JsonObject group = e.getAsJsonObject();
                    JsonObject inquiry = group.getAsJsonObject("groupInquiryInfo");
                    if (inquiry != null && inquiry.get("id").getAsString().equals(r.param("id"))) {
                        if (!manager(group).equals(userId)) {
                            throw Store.fail("只有主管医生可以结束问诊");
                        }
                        group.remove("groupInquiryInfo");
                        return null;
                    }
                }
                throw Store.fail("问诊不存在");
            }
        });
        server.on("GET", "benefit-package/family-doctor/doctor/group-members", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonArray doctors = new JsonArray();
                for (JsonElement member : group(store, r.param("userFamilyDoctorGroupId"), userId).getAsJsonArray("members")) {
                    if (!member.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                        doctors.add(member.deepCopy());
                    }
                }
                return doctors;
            }
        });
        server.on("POST", "benefit-package/family-doctor/doctor/group/inquiry", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonObject group = group(store, r.param("userFamilyDoctorGroupId"), userId);
                if (!manager(group).equals(userId)) {
                    throw Store.fail("只有主管医生可以邀请");
                }
                JsonArray invited = r.json.getAsJsonObject().getAsJsonArray("userIds");
                if (invited == null || invited.size() == 0) {
                    throw Store.fail("请至少选择一位家庭医生");
                }
                JsonObject inquiry = new JsonObject();
                inquiry.addProperty("id", store.newId("gi"));
                inquiry.addProperty("groupInquiryStatus", "PROCESSING");
                inquiry.addProperty("groupInquiryStatusDesc", "进行中");
                inquiry.addProperty("inquiryValidTime", LocalDateTime.now().plusDays(1).format(TIME));
                inquiry.add("invitedUserIds", invited);
                group.add("groupInquiryInfo", inquiry);
                // The group's chat tells who joined.
                if (userId.equals(V2TIMManager.getInstance().getLoginUser())) {
                    StringBuilder names = new StringBuilder();
                    for (JsonElement member : group.getAsJsonArray("members")) {
                        if (invited.contains(member.getAsJsonObject().get("userId"))) {
                            names.append(names.length() == 0 ? "" : "、").append(member.getAsJsonObject().get("name").getAsString());
                        }
                    }
                    String tip = "{\"code\":\"SystemTips\",\"msgTitle\":\"系统消息\",\"content\":{\"key\":\"GROUP_INQUIRY_START\",\"desc\":\"" + names + "加入了问诊\"}}";
                    IMHost.receive(V2TIMManager.getMessageManager().createCustomMessage(tip.getBytes(StandardCharsets.UTF_8)), userId,
                            group.getAsJsonObject("managerDoctor").get("name").getAsString(), group.get("id").getAsString(), group.get("groupName").getAsString());
                }
                return inquiry;
            }
        });
        server.on("POST", "user-ms/im/reply/template/getList", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonArray mine = new JsonArray();
                for (JsonElement e : store.list("replyTemplates")) {
                    if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                        mine.add(e);
                    }
                }
                return Store.listPage(mine, r.intParam("pageIndex", 1), r.intParam("pageSize", 8));
            }
        });
        server.on("POST", "user-ms/im/reply/template/save", r -> {
            String userId = r.user();
            String content = r.param("templateContent");
            if (content == null || content.trim().isEmpty()) {
                throw Store.fail("请输入回复内容");
            }
            synchronized (store) {
                JsonObject template = r.param("id") == null ? null : template(store, r.param("id"), userId);
                if (template == null) {
                    template = new JsonObject();
                    template.addProperty("id", store.newId("rt"));
                    template.addProperty("userId", userId);
                    store.list("replyTemplates").add(template);
                }
                template.addProperty("templateContent", content.trim());
                return template;
            }
        });
        server.on("POST", "user-ms/im/reply/template/delete", r -> {
            String userId = r.user();
            synchronized (store) {
                store.list("replyTemplates").remove(template(store, r.param("id"), userId));
                return null;
            }
        });
    }

    /** {status: 1 while the doctor's consultation with the patient is in service, else 0; uid; info of that or the latest one}, or {}. */
    private static JsonObject verify(Store store, String doctorId, String patientId) {
        JsonObject found = null;
        for (JsonElement e : store.list("inquiries")) {
            JsonObject inquiry = e.getAsJsonObject();
            if (is(inquiry, "staffId", doctorId) && is(inquiry, "sessionId", patientId) && (found == null || !is(found, "status", "2"))) {
                found = inquiry;
            }
        }
        JsonObject reply = new JsonObject();
        if (found == null) {
            return reply;
        }
        reply.addProperty("status", is(found, "status", "2") ? 1 : 0);
        reply.add("uid", found.get("userId"));
        JsonObject info = new JsonObject();
        info.add("pname", found.get("patientName"));
        info.add("pgender", found.get("patientGender"));
        info.add("page", found.get("patientAge"));
        info.add("pid", found.get("patientId"));
        info.add("lastInquiryId", found.get("id"));
        String over = found.has("orderOverTime") && !found.get("orderOverTime").isJsonNull() ? found.get("orderOverTime").getAsString() : "";
        info.addProperty("overTimestamp", over.isEmpty() ? 0 : LocalDateTime.parse(over, TIME).atZone(ZoneId.systemDefault()).toEpochSecond());
        reply.add("info", info);
        return reply;
    }

    /** The doctor's consultation of this id. */
    private static JsonObject inquiry(Store store, String id, String userId) {
        for (JsonElement e : store.list("inquiries")) {
            JsonObject inquiry = e.getAsJsonObject();
            if (is(inquiry, "id", id) && is(inquiry, "staffId", userId)) {
                return inquiry;
            }
        }
        throw Store.fail("问诊订单不存在");
    }

    /** Whether the record's field holds this value. */
    private static boolean is(JsonObject record, String field, String value) {
        JsonElement held = record.get(field);
        return held != null && !held.isJsonNull() && held.getAsString().equals(value);
    }

    /** The group of this id that the doctor belongs to. */
    private static JsonObject group(Store store, String id, String userId) {
        for (JsonElement e : store.list("imGroups")) {
            JsonObject group = e.getAsJsonObject();
            if (group.get("id").getAsString().equals(id)) {
                for (JsonElement member : group.getAsJsonArray("members")) {
                    if (member.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                        return group;
                    }
                }
            }
        }
        throw Store.fail("家医团队不存在");
    }

    private static String manager(JsonObject group) {
        return group.getAsJsonObject("managerDoctor").get("userId").getAsString();
    }

    private static JsonObject template(Store store, String id, String userId) {
        for (JsonElement e : store.list("replyTemplates")) {
            JsonObject template = e.getAsJsonObject();
            if (template.get("id").getAsString().equals(id) && template.get("userId").getAsString().equals(userId)) {
                return template;
            }
        }
        throw Store.fail("模板不存在");
    }
}
