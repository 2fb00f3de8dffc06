// Stand-in for the app's backend: the routes of service management, schedule, registration sources, prescriptions, renewal review (seed: /seed-service.json).
package cn.taltelor.haoyi.doctor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class ServiceRoutes {
    private ServiceRoutes() {
    }

    static void add(BackendServer server, Store store) {
        // Services of a doctor (path id = the login model's id): price is yuan x 1000, status 1 = on.
        server.on("GET", "ih-inquiry/inquiry/c/select/id/{id}", r -> {
            String staffId = staff(r, store, r.param("id"));
            synchronized (store) {
                JsonArray list = new JsonArray();
                for (JsonElement e : store.list("services")) {
                    if (staffId.equals(e.getAsJsonObject().get("staffId").getAsString())) {
                        list.add(e.deepCopy());
                    }
                }
                return list;
            }
        });
        server.on("GET", "ih-inquiry/inquiry/c/upda/id/{id}/{status}/{inquiryId}", r -> {
            String staffId = staff(r, store, r.param("id"));
            int status = Integer.parseInt(r.param("status"));
            synchronized (store) {
                JsonObject service = find(store.list("services"), staffId, "inquiryId", r.param("inquiryId"));
                if (status == 1 && !service.get("orgOpen").getAsBoolean()) {
                    throw Store.fail("医院未开通该服务");
                }
                service.addProperty("status", status == 1 ? 1 : 0);
                return null;
            }
        });
        server.on("PUT", "ih-inquiry/inquiry/c/{id}", r -> {
            String staffId = staff(r, store, r.param("id"));
            int price = r.intParam("price", -1);
            if (price < 0) {
                throw Store.fail("请设置价格");
            }
            synchronized (store) {
                JsonObject service = find(store.list("services"), staffId, "type", r.param("type"));
                if (!service.get("orgOpen").getAsBoolean()) {
                    throw Store.fail("医院未开通该服务");
                }
                service.addProperty("price", price);
                return null;
            }
        });
        // The doctor's weekly video-consult schedule: one record of the session's user, or null when none is set.
        server.on("GET", "ih-scheduling/scheduling", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonObject schedule = schedule(store, userId);
                return schedule == null ? null : schedule.deepCopy();
            }
        });
        server.on("POST", "ih-scheduling/scheduling", r -> {
            String userId = r.user();
            synchronized (store) {
                if (schedule(store, userId) != null) {
                    throw Store.fail("排班已存在");
                }
                JsonObject schedule = new JsonObject();
                schedule.addProperty("staffId", userId);
                schedule.addProperty("groupId", store.newId("g"));
                schedule.add("schedulingDetails", new JsonArray());
                for (JsonElement e : r.json.getAsJsonObject().getAsJsonArray("schedulingSettingDates")) {
                    JsonObject day = e.getAsJsonObject();
                    for (JsonElement time : day.getAsJsonArray("signalSourceTimes")) {
                        addSlot(store, schedule, day.get("week").getAsInt(), time.getAsString());
                    }
                }
                if (schedule.getAsJsonArray("schedulingDetails").size() == 0) {
                    throw Store.fail("请选择接诊时间");
                }
                store.list("schedulings").add(schedule);
                return null;
            }
        });
        server.on("PUT", "ih-scheduling/scheduling", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonObject schedule = schedule(store, userId);
                if (schedule == null || !schedule.get("groupId").getAsString().equals(r.param("groupId"))) {
                    throw Store.fail("排班不存在");
                }
                for (JsonElement e : r.json.getAsJsonObject().getAsJsonArray("schedulingOperationData")) {
                    JsonObject day = e.getAsJsonObject();
                    for (JsonElement source : day.getAsJsonArray("signalSources")) {
                        JsonObject operation = source.getAsJsonObject();
                        if (operation.get("operationStatus").getAsInt() == 1) {
                            addSlot(store, schedule, day.get("week").getAsInt(), operation.get("signalSourceTime").getAsString());
                        } else {
                            removeSlot(schedule, operation.get("id").getAsString());
                        }
                    }
                }
                return null;
            }
        });
        // Days from startTime to endTime (yyyy-MM-dd) whose weekday has slots: date, timeSlot ("AM", "PM" or "AM,PM"), closed.
        server.on("GET", "ih-scheduling/scheduling/calendars", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonArray days = new JsonArray();
                JsonObject schedule = schedule(store, userId);
                LocalDate end = LocalDate.parse(r.param("endTime"));
                for (LocalDate date = LocalDate.parse(r.param("startTime")); schedule != null && !date.isAfter(end); date = date.plusDays(1)) {
                    JsonObject detail = detail(schedule, date.getDayOfWeek().getValue());
                    if (detail != null) {
                        JsonObject day = new JsonObject();
                        day.addProperty("date", date.toString());
                        day.add("timeSlot", detail.get("timeSlot"));
                        day.addProperty("closed", false);
                        days.add(day);
                    }
                }
                return days;
            }
        });
        // One day's morning and afternoon spans with their bookings; null for a day without slots.
        server.on("GET", "ih-scheduling/scheduling/calendars/date/{date}", r -> {
            String userId = r.user();
            String date = r.param("date");
            synchronized (store) {
                JsonObject schedule = schedule(store, userId);
                JsonObject detail = schedule == null ? null : detail(schedule, LocalDate.parse(date).getDayOfWeek().getValue());
                if (detail == null) {
                    return null;
                }
                String[] am = {"", ""};
                String[] pm = {"", ""};
                for (JsonElement e : detail.getAsJsonArray("signalSourceData")) {
                    String[] time = e.getAsJsonObject().get("signalSourceTime").getAsString().split("-");
                    String[] span = time[0].compareTo("12:00") < 0 ? am : pm;
                    span[0] = span[0].isEmpty() || time[0].compareTo(span[0]) < 0 ? time[0] : span[0];
                    span[1] = time[1].compareTo(span[1]) > 0 ? time[1] : span[1];
                }
                int amCount = 0;
                int pmCount = 0;
                for (JsonElement e : store.list("videoBookings")) {
                    JsonObject booking = e.getAsJsonObject();
                    if (userId.equals(booking.get("staffId").getAsString()) && date.equals(booking.get("date").getAsString())) {
                        if (booking.get("time").getAsString().compareTo("12:00") < 0) {
                            amCount++;
                        } else {
                            pmCount++;
                        }
                    }
                }
                JsonObject source = new JsonObject();
                source.addProperty("amTime", am[0].isEmpty() ? "" : am[0] + "-" + am[1]);
                source.addProperty("amCount", amCount);
                source.addProperty("pmTime", pm[0].isEmpty() ? "" : pm[0] + "-" + pm[1]);
                source.addProperty("pmCount", pmCount);
                return source;
            }
        });
    }

    private static JsonObject schedule(Store store, String userId) {
        for (JsonElement e : store.list("schedulings")) {
            if (userId.equals(e.getAsJsonObject().get("staffId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject detail(JsonObject schedule, int week) {
        for (JsonElement e : schedule.getAsJsonArray("schedulingDetails")) {
            if (e.getAsJsonObject().get("week").getAsInt() == week) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds a "HH:mm-HH:mm" slot to the weekday (1 = Monday), once. */
    private static void addSlot(Store store, JsonObject schedule, int week, String time) {
        if (week < 1 || week > 7 || !time.matches("\\d\\d:\\d\\d-\\d\\d:\\d\\d")) {
            throw Store.fail("排班时间有误");
        }
        JsonObject detail = detail(schedule, week);
        if (detail == null) {
            detail = new JsonObject();
            detail.addProperty("week", week);
            detail.add("signalSourceData", new JsonArray());
            schedule.getAsJsonArray("schedulingDetails").add(detail);
        }
        for (JsonElement e : detail.getAsJsonArray("signalSourceData")) {
            if (time.equals(e.getAsJsonObject().get("signalSourceTime").getAsString())) {
                return;
            }
        }
        JsonObject slot = new JsonObject();
        slot.addProperty("id", store.newId("ss"));
        slot.addProperty("signalSourceTime", time);
        detail.getAsJsonArray("signalSourceData").add(slot);
        timeSlot(detail);
    }

    private static void removeSlot(JsonObject schedule, String id) {
        JsonArray details = schedule.getAsJsonArray("schedulingDetails");
        for (int d = 0; d < details.size(); d++) {
            JsonArray slots = details.get(d).getAsJsonObject().getAsJsonArray("signalSourceData");
            for (int i = 0; i < slots.size(); i++) {
                if (id.equals(slots.get(i).getAsJsonObject().get("id").getAsString())) {
                    slots.remove(i);
                    if (slots.size() == 0) {
                        details.remove(d);
                    } else {
                        timeSlot(details.get(d).getAsJsonObject());
                    }
                    return;
                }
            }
        }
        throw Store.fail("号源不存在");
    }

    /** "AM" when a slot starts before noon, "PM" when one starts after; both joined by a comma. */
    private static void timeSlot(JsonObject detail) {
        boolean am = false;
        boolean pm = false;
        for (JsonElement e : detail.getAsJsonArray("signalSourceData")) {
            boolean morning = e.getAsJsonObject().get("signalSourceTime").getAsString().compareTo("12:00") < 0;
            am |= morning;
            pm |= !morning;
        }
        detail.addProperty("timeSlot", am && pm ? "AM,PM" : am ? "AM" : "PM");
    }

    /** The staff id of the path, when it is the session's own account. */
    private static String staff(BackendServer.Request r, Store store, String id) {
        String userId = r.user();
        synchronized (store) {
            JsonObject model = store.existing(id).getAsJsonObject("model");
            if (!userId.equals(model.get("userId").getAsString())) {
                throw Store.fail("无权操作");
            }
            return model.get("id").getAsString();
        }
    }

    /** The record of this staff whose field has the value; refused when there is none. */
    private static JsonObject find(JsonArray list, String staffId, String field, String value) {
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            if (staffId.equals(item.get("staffId").getAsString()) && item.get(field).getAsString().equals(value)) {
                return item;
            }
        }
        throw Store.fail("服务不存在");
    }
}
