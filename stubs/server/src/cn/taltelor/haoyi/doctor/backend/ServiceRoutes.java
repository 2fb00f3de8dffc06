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
                for (JsonElement e : store.list("inquiryServices")) {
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
                JsonObject service = find(store.list("inquiryServices"), staffId, "inquiryId", r.param("inquiryId"));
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
                JsonObject service = find(store.list("inquiryServices"), staffId, "type", r.param("type"));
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
                store.list("videoSchedulings").add(schedule);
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
        // Days from startTime to endTime (yyyy-MM-dd) whose weekday has slots or whose sources are stopped: date, timeSlot
        // ("AM", "PM" or "AM,PM"), closed (the day has registration sources and the source screen's 停诊 stopped them all).
        server.on("GET", "ih-scheduling/scheduling/calendars", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonArray days = new JsonArray();
                JsonObject schedule = schedule(store, userId);
                java.util.Map<String, Boolean> open = new java.util.HashMap<>();
                for (JsonObject source : sources(store, userId)) {
                    open.merge(source.get("sourceDate").getAsString(), source.get("status").getAsInt() == 1, Boolean::logicalOr);
                }
                LocalDate end = LocalDate.parse(r.param("endTime"));
                for (LocalDate date = LocalDate.parse(r.param("startTime")); schedule != null && !date.isAfter(end); date = date.plusDays(1)) {
                    JsonObject detail = detail(schedule, date.getDayOfWeek().getValue());
                    boolean closed = Boolean.FALSE.equals(open.get(date.toString()));
                    if (detail != null || closed) {
                        JsonObject day = new JsonObject();
                        day.addProperty("date", date.toString());
                        day.add("timeSlot", detail == null ? null : detail.get("timeSlot"));
                        day.addProperty("closed", closed);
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
                for (JsonElement e : store.list("scheduleBookings")) {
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
        // Registration sources (号源) of the session's doctor: made from the weekly templates for the coming 7 days, plus temporary ones.
        String base = "ih-plauser/ih/api/inquiry/scheduling/";
        server.on("POST", base + "source/getDateList", r -> {
            String userId = r.user();
            synchronized (store) {
                java.util.TreeSet<String> dates = new java.util.TreeSet<>();
                for (JsonObject source : sources(store, userId)) {
                    if (source.get("sourceDate").getAsString().compareTo(LocalDate.now().toString()) >= 0) {
                        dates.add(source.get("sourceDate").getAsString());
                    }
                }
                JsonArray days = new JsonArray();
                for (String date : dates) {
                    JsonObject day = new JsonObject();
                    day.addProperty("date", date);
                    day.addProperty("dayOfWeek", WEEK[LocalDate.parse(date).getDayOfWeek().getValue() - 1]);
                    days.add(day);
                }
                return days;
            }
        });
        server.on("POST", base + "source/list", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonArray list = new JsonArray();
                for (JsonObject source : sources(store, userId)) {
                    if (source.get("sourceDate").getAsString().equals(r.param("sourceDate")) && sameClinic(source, r)) {
                        list.add(source.deepCopy());
                    }
                }
                return list;
            }
        });
        server.on("POST", base + "source/getSourceCount", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonObject source = source(store, userId, r.param("id"));
                int count = 0;
                for (JsonElement e : store.list("regSourceOrders")) {
                    JsonObject order = e.getAsJsonObject();
                    count += source.get("id").equals(order.get("sourceId")) && "wait".equals(order.get("status").getAsString()) ? 1 : 0;
                }
                JsonObject result = new JsonObject();
                result.addProperty("count", count);
                return result;
            }
        });
        server.on("POST", base + "source/closeSource", r -> {
            String userId = r.user();
            String reason = r.param("closeReason");
            if (reason == null || reason.trim().isEmpty()) {
                throw Store.fail("请输入停诊原因");
            }
            synchronized (store) {
                JsonObject source = source(store, userId, r.param("id"));
                if (source.get("status").getAsInt() != 1) {
                    throw Store.fail("该号源已停诊");
                }
                source.addProperty("status", 0);
                source.addProperty("closeReason", reason);
                for (JsonElement e : store.list("regSourceOrders")) {
                    JsonObject order = e.getAsJsonObject();
                    if (source.get("id").equals(order.get("sourceId")) && "wait".equals(order.get("status").getAsString())) {
                        order.addProperty("status", "refunded");
                    }
                }
                return null;
            }
        });
        server.on("POST", base + "source/getInquirySourceTimeInterval", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonObject result = new JsonObject();
                result.addProperty("timeInterval", interval(store, userId, r));
                return result;
            }
        });
        server.on("POST", base + "source/saveInquirySourceTimeInterval", r -> {
            String userId = r.user();
            int minutes = r.intParam("timeInterval", 0);
            if (minutes < 10) {
                throw Store.fail("号源时长不能少于10分钟");
            }
            synchronized (store) {
                JsonObject interval = null;
                for (JsonElement e : store.list("regSourceIntervals")) {
                    if (userId.equals(e.getAsJsonObject().get("staffId").getAsString()) && sameClinic(e.getAsJsonObject(), r)) {
                        interval = e.getAsJsonObject();
                    }
                }
                if (interval == null) {
                    interval = clinic(userId, r);
                    store.list("regSourceIntervals").add(interval);
                }
                interval.addProperty("timeInterval", minutes);
                return null;
            }
        });
        server.on("POST", base + "template/calculateTimeList", r -> {
            JsonObject result = new JsonObject();
            result.add("list", slots(r.param("startTime"), r.param("endTime"), r.intParam("timeInterval", 0)));
            result.addProperty("count", result.getAsJsonArray("list").size());
            return result;
        });
        server.on("POST", base + "source/addTemporarySource", r -> {
            String userId = r.user();
            String date = r.param("sourceDate");
            if (date == null || date.compareTo(LocalDate.now().toString()) < 0) {
                throw Store.fail("请选择今天或以后的日期");
            }
            synchronized (store) {
                JsonArray slots = slots(r.param("startTime"), r.param("endTime"), interval(store, userId, r));
                for (JsonObject source : sources(store, userId)) {
                    if (source.get("sourceDate").getAsString().equals(date) && sameClinic(source, r) && source.get("status").getAsInt() == 1
                            && overlap(source.get("sourceStartTime").getAsString(), source.get("sourceEndTime").getAsString(), r.param("startTime"), r.param("endTime"))) {
                        throw Store.fail("该时段已有号源");
                    }
                }
                JsonObject source = clinic(userId, r);
                source.addProperty("id", store.newId("src"));
                source.addProperty("sourceDate", date);
                source.addProperty("sourceType", 2);
                source.addProperty("sourceStartTime", r.param("startTime"));
                source.addProperty("sourceEndTime", r.param("endTime"));
                source.addProperty("sourceCount", slots.size());
                source.addProperty("status", 1);
                store.list("regSources").add(source);
                return null;
            }
        });
        // Weekly templates: {list: [{id, weekName, startTime, endTime}]} of one weekday ("1" = Monday).
        server.on("POST", base + "template/getList", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonArray list = new JsonArray();
                for (JsonElement e : store.list("regSourceTemplates")) {
                    JsonObject template = e.getAsJsonObject();
                    if (userId.equals(template.get("staffId").getAsString()) && sameClinic(template, r)
                            && template.get("week").getAsString().equals(r.param("week"))) {
                        list.add(template.deepCopy());
                    }
                }
                JsonObject result = new JsonObject();
                result.add("list", list);
                result.addProperty("count", list.size());
                return result;
            }
        });
        server.on("POST", base + "template/delete", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonArray templates = store.list("regSourceTemplates");
                for (int i = 0; i < templates.size(); i++) {
                    JsonObject template = templates.get(i).getAsJsonObject();
                    if (userId.equals(template.get("staffId").getAsString()) && template.get("id").getAsString().equals(r.param("id"))) {
                        templates.remove(i);
                        return null;
                    }
                }
                throw Store.fail("排班不存在");
            }
        });
        // A template a weekday from the weekList ("1,3"); refused as a conflict when it overlaps a template of those days.
        server.on("POST", base + "template/add", r -> {
            String userId = r.user();
            String start = r.param("startTime");
            String end = r.param("endTime");
            slots(start, end, 1);
            synchronized (store) {
                StringBuilder conflicts = new StringBuilder();
                java.util.List<String> weeks = java.util.Arrays.asList(String.valueOf(r.param("weekList")).split(","));
                for (JsonElement e : store.list("regSourceTemplates")) {
                    JsonObject template = e.getAsJsonObject();
                    if (userId.equals(template.get("staffId").getAsString()) && sameClinic(template, r) && weeks.contains(template.get("week").getAsString())
                            && overlap(template.get("startTime").getAsString(), template.get("endTime").getAsString(), start, end)) {
                        conflicts.append(conflicts.length() == 0 ? "" : "、").append(template.get("weekName").getAsString())
                                .append(" ").append(template.get("startTime").getAsString()).append("-").append(template.get("endTime").getAsString());
                    }
                }
                if (conflicts.length() == 0) {
                    for (String week : weeks) {
                        int day = Integer.parseInt(week);
                        if (day < 1 || day > 7) {
                            throw Store.fail("请选择应用星期");
                        }
                        JsonObject template = clinic(userId, r);
                        template.addProperty("id", store.newId("t"));
                        template.addProperty("week", week);
                        template.addProperty("weekName", WEEK[day - 1]);
                        template.addProperty("startTime", start);
                        template.addProperty("endTime", end);
                        store.list("regSourceTemplates").add(template);
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("hasConflict", conflicts.length() > 0);
                result.addProperty("conflictList", conflicts.toString());
                return result;
            }
        });
        // The doctor's prescriptions; a seeded "daysAgo" dates one from today. Query status: "" all, "0" waiting, "1" passed, "2" not passed.
        server.on("GET", "ih-plauser/recipe/getListByDoctor", r -> {
            String userId = r.user();
            String start = r.param("startDate");
            String end = r.param("endDate");
            if (start == null || end == null || !start.matches("\\d{4}-\\d\\d-\\d\\d") || !end.matches("\\d{4}-\\d\\d-\\d\\d")) {
                throw Store.fail("请选择开单日期");
            }
            synchronized (store) {
                java.util.List<JsonObject> found = new java.util.ArrayList<>();
                for (JsonElement e : store.list("doctorRecipes")) {
                    JsonObject recipe = recipe(e.getAsJsonObject());
                    String day = recipe.get("recipeTime").getAsString().substring(0, 10);
                    int status = recipe.get("status").getAsInt();
                    String category = status == 0 ? "0" : status > 0 && status < 8 ? "1" : status == 61 ? "61" : "2";
                    String wanted = r.param("status");
                    if (userId.equals(recipe.get("staffId").getAsString()) && day.compareTo(start) >= 0 && day.compareTo(end) <= 0
                            && (wanted == null || wanted.isEmpty() || wanted.equals(category))) {
                        found.add(recipe);
                    }
                }
                found.sort((a, b) -> b.get("recipeTime").getAsString().compareTo(a.get("recipeTime").getAsString()));
                JsonArray all = new JsonArray();
                found.forEach(all::add);
                return Store.listPage(all, r.intParam("pageIndex", 1), r.intParam("pageSize", 10));
            }
        });
        server.on("GET", "ih-plauser/recipe/get", r -> {
            String userId = r.user();
            synchronized (store) {
                for (JsonElement e : store.list("doctorRecipes")) {
                    JsonObject recipe = e.getAsJsonObject();
                    if (recipe.get("id").getAsString().equals(r.param("recipeId")) && userId.equals(recipe.get("staffId").getAsString())) {
                        return recipe(recipe);
                    }
                }
                throw Store.fail("处方不存在");
            }
        });
        // A renewal (续方) consultation: an order of the shared "inquiries" list (status "1" waiting, "2" serving, "3" finished,
        // "4" refused), with its diagnosis and requested prescriptions, and the doctor's name, title and department.
        server.on("GET", "ih-plauser/ih/inquiryRec/getForContinue", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonObject order = renewal(store, userId, r.param("inquiryRecId"));
                JsonObject doctor = store.existing(userId).getAsJsonObject("model");
                JsonObject detail = new JsonObject();
                for (String field : new String[]{"id", "patientName", "patientAge", "patientGender"}) {
                    detail.add(field, order.get(field));
                }
                detail.addProperty("icdName", order.has("icdName") ? order.get("icdName").getAsString() : "");
                detail.addProperty("inquiryName", "续方咨询");
                detail.add("staffName", doctor.get("staffName"));
                detail.add("titleName", doctor.get("titleCode"));
                detail.add("deptName", doctor.get("detpName"));
                detail.add("startTime", order.get("createTime"));
                detail.add("recipes", order.has("recipes") ? order.get("recipes") : new JsonArray());
                return detail;
            }
        });
        server.on("GET", "ih-plauser/ih/inquiryRec/startInquiryForContinue", r -> {
            String userId = r.user();
            synchronized (store) {
                JsonObject order = renewal(store, userId, r.param("inquiryRecId"));
                if ("4".equals(order.get("status").getAsString())) {
                    throw Store.fail("该问诊已取消");
                }
                order.addProperty("status", "2");
                return order.get("id").getAsString();
            }
        });
    }

    private static JsonObject schedule(Store store, String userId) {
        for (JsonElement e : store.list("videoSchedulings")) {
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

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /** The request's deptId or inquiryId, "" when not sent. */
    private static String key(BackendServer.Request r, String name) {
        String value = r.param(name);
        return value == null || "null".equals(value) ? "" : value;
    }

    /** Whether the record is of the department and consult the request names (either may be left out). */
    private static boolean sameClinic(JsonObject record, BackendServer.Request r) {
        return (key(r, "deptId").isEmpty() || key(r, "deptId").equals(record.get("deptId").getAsString()))
                && (key(r, "inquiryId").isEmpty() || key(r, "inquiryId").equals(record.get("inquiryId").getAsString()));
    }

    /** A new record of this doctor for the request's department and consult. */
    private static JsonObject clinic(String userId, BackendServer.Request r) {
        JsonObject record = new JsonObject();
        record.addProperty("staffId", userId);
        record.addProperty("deptId", key(r, "deptId"));
        record.addProperty("inquiryId", key(r, "inquiryId"));
        return record;
    }

    /** The source duration in minutes set for the request's department and consult, 0 when none is set. */
    private static int interval(Store store, String userId, BackendServer.Request r) {
        for (JsonElement e : store.list("regSourceIntervals")) {
            JsonObject interval = e.getAsJsonObject();
            if (userId.equals(interval.get("staffId").getAsString()) && sameClinic(interval, r)) {
                return interval.get("timeInterval").getAsInt();
            }
        }
        return 0;
    }

    /** "HH:mm-HH:mm" slots of the given minutes from start to end. */
    private static JsonArray slots(String start, String end, int minutes) {
        if (start == null || end == null || !start.matches("\\d\\d:\\d\\d") || !end.matches("\\d\\d:\\d\\d") || start.compareTo(end) >= 0) {
            throw Store.fail("开始时间不能大于结束时间哦");
        }
        if (minutes <= 0) {
            throw Store.fail("请先设置号源时长");
        }
        JsonArray slots = new JsonArray();
        java.time.LocalTime last = java.time.LocalTime.parse(end);
        for (java.time.LocalTime time = java.time.LocalTime.parse(start); !time.plusMinutes(minutes).isAfter(last)
                && time.plusMinutes(minutes).isAfter(time); time = time.plusMinutes(minutes)) {
            slots.add(time + "-" + time.plusMinutes(minutes));
        }
        return slots;
    }

    private static boolean overlap(String start, String end, String otherStart, String otherEnd) {
        return start.compareTo(otherEnd) < 0 && otherStart.compareTo(end) < 0;
    }

    /** The doctor's sources, after making those of the templates for today and the 6 days after it. */
    private static java.util.List<JsonObject> sources(Store store, String userId) {
        JsonArray all = store.list("regSources");
        for (JsonElement t : store.list("regSourceTemplates")) {
            JsonObject template = t.getAsJsonObject();
            for (LocalDate date = LocalDate.now(); userId.equals(template.get("staffId").getAsString())
                    && date.isBefore(LocalDate.now().plusDays(7)); date = date.plusDays(1)) {
                boolean made = date.getDayOfWeek().getValue() != template.get("week").getAsInt();
                for (JsonElement s : all) {
                    made |= template.get("id").equals(s.getAsJsonObject().get("templateId")) && date.toString().equals(s.getAsJsonObject().get("sourceDate").getAsString());
                }
                if (!made) {
                    JsonObject source = template.deepCopy();
                    for (String field : new String[]{"week", "weekName", "startTime", "endTime"}) {
                        source.remove(field);
                    }
                    int minutes = 0;
                    for (JsonElement e : store.list("regSourceIntervals")) {
                        JsonObject interval = e.getAsJsonObject();
                        if (userId.equals(interval.get("staffId").getAsString()) && interval.get("deptId").equals(template.get("deptId"))
                                && interval.get("inquiryId").equals(template.get("inquiryId"))) {
                            minutes = interval.get("timeInterval").getAsInt();
                        }
                    }
                    source.addProperty("id", store.newId("src"));
                    source.addProperty("templateId", template.get("id").getAsString());
                    source.addProperty("sourceDate", date.toString());
                    source.addProperty("sourceType", 1);
                    source.add("sourceStartTime", template.get("startTime"));
                    source.add("sourceEndTime", template.get("endTime"));
                    source.addProperty("sourceCount", minutes <= 0 ? 1 : slots(template.get("startTime").getAsString(), template.get("endTime").getAsString(), minutes).size());
                    source.addProperty("status", 1);
                    all.add(source);
                }
            }
        }
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : all) {
            if (userId.equals(e.getAsJsonObject().get("staffId").getAsString())) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort(java.util.Comparator.comparing((JsonObject s) -> s.get("sourceDate").getAsString()).thenComparing(s -> s.get("sourceStartTime").getAsString()));
        return mine;
    }

    private static JsonObject source(Store store, String userId, String id) {
        for (JsonObject source : sources(store, userId)) {
            if (source.get("id").getAsString().equals(id)) {
                return source;
            }
        }
        throw Store.fail("号源不存在");
    }

    /** A copy of the prescription with its recipeTime ("yyyy-MM-dd HH:mm:ss"), from daysAgo when it has none. */
    private static JsonObject recipe(JsonObject stored) {
        JsonObject recipe = stored.deepCopy();
        if (!recipe.has("recipeTime")) {
            recipe.addProperty("recipeTime", LocalDate.now().minusDays(recipe.get("daysAgo").getAsInt()) + " " + recipe.get("time").getAsString());
        }
        return recipe;
    }

    private static JsonObject renewal(Store store, String userId, String id) {
        for (JsonElement e : store.list("inquiries")) {
            JsonObject renewal = e.getAsJsonObject();
            if (renewal.get("id").getAsString().equals(id) && userId.equals(renewal.get("staffId").getAsString())
                    && "1".equals(renewal.get("continuationFlag").getAsString())) {
                return renewal;
            }
        }
        throw Store.fail("问诊记录不存在");
    }
}
