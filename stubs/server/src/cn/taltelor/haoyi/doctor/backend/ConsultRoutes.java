// Stand-in for the app's backend: the routes of image-text and renewal consultation lists, refusal, hot clinics, history, orders (seed: /seed-consult.json).
package cn.taltelor.haoyi.doctor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Consultation orders live in the store's list "inquiries": the fields of the app's ImageConsulModel plus
 * staffId (the doctor's userId), inquiryType ("1" image-text, "2" video, "3" hot clinic), continuationFlag
 * ("1" renewal), status ("1" waiting, "2" in service, "3" finished, "4" cancelled or refused), createTime and
 * sessionId (the patient's IM id, also in userId).
 */
final class ConsultRoutes {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ConsultRoutes() {
    }

    static void add(BackendServer server, Store store) {
        server.on("GET", "ih-inquiry/inquiry/order/list/{orgCode}/{staffId}/{status}", r -> {
            r.user();
            synchronized (store) {
                JsonArray found = new JsonArray();
                for (JsonElement e : store.list("inquiries")) {
                    JsonObject order = e.getAsJsonObject();
                    if (matchesFilter(order, "staffId", r.param("staffId")) && matchesFilter(order, "status", r.param("status"))
                            && matchesFilter(order, "inquiryType", r.param("inquiryType"))
                            && matchesFilter(order, "continuationFlag", r.param("continuationFlag"))) {
                        found.add(order);
                    }
                }
                return Store.page(found, r.intParam("pageIndex", 1), r.intParam("pageSize", 10)).get("data");
            }
        });
        server.on("PUT", "ih-inquiry/inquiry/order/take", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonObject order = waiting(store, r.param("id"), userId);
                order.addProperty("status", "2");
                order.addProperty("orderOverTime", LocalDateTime.now().plusDays(1).format(TIME));
                return null;
            }
        });
        server.on("PUT", "ih-inquiry/inquiry/order/refuse", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonObject order = waiting(store, r.param("inquiryId"), userId);
                order.addProperty("status", "4");
                order.addProperty("refuseReason", r.param("refuseReason"));
                order.addProperty("refuseTime", LocalDateTime.now().format(TIME));
                return null;
            }
        });
        // A patient's consultations with this doctor, and the case records of the finished ones: {list: rows as JSON text, count}.
        server.on("GET", "ih-ms/ih/inquiryRec/getListByPatient", r -> history(store, r, false));
        server.on("GET", "ih-ms/pres/visit/getListByPatient", r -> history(store, r, true));
        server.on("POST", "zjjk-ih/api/tenant/patient/patientstaffapplyrec/quickInvite", r -> {
            r.user();
            synchronized (store) {
                JsonObject invite = new JsonObject();
                invite.addProperty("id", store.newId("inv"));
                invite.addProperty("orgCode", r.param("orgCode"));
                invite.addProperty("patientId", r.param("patientId"));
                invite.addProperty("staffId", r.param("staffId"));
                invite.addProperty("createTime", LocalDateTime.now().format(TIME));
                store.list("patientStaffApplyRecs").add(invite);
                return invite;
            }
        });
        // A stored file's address made playable for half an hour, as COS signs it.
        server.on("POST", "ih-ms/ih/api/cos/cosTransform", r -> {
            r.user();
            String url = r.param("url");
            if (url == null || url.isEmpty()) {
                throw Store.fail("文件地址不能为空");
            }
            long expires = System.currentTimeMillis() / 1000 + 1800;
            JsonObject signed = new JsonObject();
            // The sign value here is only the hex of Java's String.hashCode of the url plus the
            // expiry, unlike a real COS signed address, whose signature is an HMAC-SHA1 carried in
            // q- query parameters.
            signed.addProperty("url", url + "?sign=" + Integer.toHexString((url + expires).hashCode()) + "&expires=" + expires);
            return signed;
        });
    }

    private static JsonObject history(Store store, BackendServer.Request r, boolean cases) {
        String userId = r.user();
        synchronized (store) {
            JsonObject doctor = store.existing(userId).getAsJsonObject("model");
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("inquiries")) {
                JsonObject order = e.getAsJsonObject();
                if (!userId.equals(order.get("staffId").getAsString()) || !matchesFilter(order, "patientId", r.param("patientId"))
                        || (cases && !"3".equals(order.get("status").getAsString()))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "userId", "patientId", "patientName", "patientAge", "patientGender", "illState", "endTime"}) {
                    row.add(field, order.get(field));
                }
                row.add("inquiryRecId", order.get("id"));
                row.addProperty("status", order.get("status").getAsInt());
                row.addProperty("icdName", order.has("icdName") ? order.get("icdName").getAsString() : "");
                row.add("startTime", order.get("createTime"));
                if (cases) {
                    String type = order.get("inquiryType").getAsString();
                    row.addProperty("inquiryName", "2".equals(type) ? "视频问诊" : "3".equals(type) ? "热门门诊"
                            : "1".equals(order.get("continuationFlag").getAsString()) ? "续方" : "图文问诊");
                    row.add("deptName", doctor.get("detpName"));
                    row.add("visitDate", order.get("endTime"));
                    JsonObject staff = new JsonObject();
                    staff.add("userId", doctor.get("userId"));
                    staff.add("staffName", doctor.get("staffName"));
                    staff.add("titleCode", doctor.get("titleCode"));
                    row.add("doctor", staff);
                }
                rows.add(row);
            }
            JsonObject result = new JsonObject();
            result.addProperty("list", Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 10)).get("data").toString());
            result.addProperty("count", rows.size());
            return result;
        }
    }

    /** True when the filter is absent or empty, or the order's field holds it (or one of its comma-separated values). */
    private static boolean matchesFilter(JsonObject order, String field, String filter) {
        return filter == null || filter.isEmpty()
                || (order.has(field) && java.util.Arrays.asList(filter.split(",")).contains(order.get(field).getAsString()));
    }

    /** The doctor's order of this id, still waiting for the doctor. */
    static JsonObject order(Store store, String id, String userId) {
        for (JsonElement e : store.list("inquiries")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("id").getAsString().equals(id) && order.get("staffId").getAsString().equals(userId)) {
                return order;
            }
        }
        throw Store.fail("问诊订单不存在");
    }

    private static JsonObject waiting(Store store, String id, String userId) {
        JsonObject order = order(store, id, userId);
        if (!"1".equals(order.get("status").getAsString())) {
            throw Store.fail("该问诊已处理");
        }
        return order;
    }
}
