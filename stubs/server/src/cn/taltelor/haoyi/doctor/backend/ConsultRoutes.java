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
                    if (same(order, "staffId", r.param("staffId")) && same(order, "status", r.param("status"))
                            && same(order, "inquiryType", r.param("inquiryType"))
                            && same(order, "continuationFlag", r.param("continuationFlag"))) {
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
    }

    /** True when the filter is absent or empty, or the order's field holds it. */
    private static boolean same(JsonObject order, String field, String filter) {
        return filter == null || filter.isEmpty() || (order.has(field) && filter.equals(order.get(field).getAsString()));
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
