// Stand-in for the app's backend: the routes of health tools and web pages (seed: /seed-tools.json).
package cn.taltelor.haoyi.doctor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Tools ("evalTools"), evaluation forms ("evalForms": the inputs a form was submitted with; its results are
 * computed from them on every read), CA signing of prescriptions ("caRecipes") and outpatient records sent to
 * the chat ("medicalRecords").
 */
final class ToolRoutes {
    private static final String BASE = "evaluating-service/evaluating/";
    private static final String[][] TYPES = {{"DIABETES", "糖尿病风险评估"}, {"BLOOD_PRESSURE", "7天血压评估"}, {"NEPHROPATHY", "肾病风险评估"}};

    private ToolRoutes() {
    }

    static void add(BackendServer server, Store store) {
        server.on("GET", BASE + "doctor/tool", r -> {
            r.user();
            synchronized (store) {
                JsonArray tools = store.list("evalTools").deepCopy();
                for (JsonElement tool : tools) {
                    tool.getAsJsonObject().addProperty("h5Path", shareAddress(server, store, tool.getAsJsonObject().get("id").getAsString()));
                }
                return tools;
            }
        });
        server.on("GET", BASE + "form/unread", r -> {
            String user = r.user();
            synchronized (store) {
                int count = 0;
                for (JsonElement e : store.list("evalForms")) {
                    JsonObject form = e.getAsJsonObject();
                    count += user.equals(form.get("staffId").getAsString()) && !form.get("doctorRead").getAsBoolean() ? 1 : 0;
                }
                return count;
            }
        });
        server.on("GET", BASE + "form", r -> {
            String user = r.user();
            synchronized (store) {
                JsonArray rows = new JsonArray();
                JsonArray forms = store.list("evalForms");
                for (int i = forms.size() - 1; i >= 0; i--) {
                    JsonObject form = forms.get(i).getAsJsonObject();
                    if (user.equals(form.get("staffId").getAsString())) {
                        JsonObject row = new JsonObject();
                        for (String key : new String[]{"id", "evaluatingType", "evaluatingTypeDesc", "formStatus", "doctorRead", "patientName",
                                "patientGender", "createTime", "updateTime"}) {
                            row.add(key, form.get(key));
                        }
                        row.addProperty("patientAge", (int) number(form, "patientAge"));
                        rows.add(row);
                    }
                }
                return Store.page(rows, r.intParam("page", 1), r.intParam("pageSize", 20));
            }
        });
        server.on("GET", BASE + "doctor/tool/qr-code/{id}", r -> {
            r.user();
            synchronized (store) {
                return new BackendServer.Raw("image/png", codeImage(shareAddress(server, store, r.param("id"))));
            }
        });
        server.on("GET", BASE + "doctor/tool/share/address", r -> {
            r.user();
            synchronized (store) {
                JsonObject form = form(store, r.param("evaluatingFormId"), r.param("evaluatingType"));
                JsonObject share = new JsonObject();
                share.addProperty("title", form.get("patientName").getAsString() + "的" + form.get("evaluatingTypeDesc").getAsString() + "结果");
                share.addProperty("desc", "评估时间 " + form.get("createTime").getAsString());
                share.addProperty("h5Url", shareAddress(server, store, form.get("id").getAsString()));
                share.addProperty("qrCodeUrl", server.apiUrl() + BASE + "doctor/tool/qr-code/" + form.get("id").getAsString());
                return share;
            }
        });
        server.on("POST", BASE + "doctor/blood-pressure/evaluation", r -> {
            String user = r.user();
            JsonObject body = r.json.getAsJsonObject();
            if (!body.has("bloodPressureFormDetails") || body.getAsJsonArray("bloodPressureFormDetails").size() < 7) {
                throw Store.fail("请连续记录7天血压后再评估");
            }
            return save(store, user, "BLOOD_PRESSURE", body, "bloodPressureFormDetails", "patientHeight", "patientWeight", "patientBmi");
        });
        server.on("POST", BASE + "doctor/diabetes/evaluation", r -> {
            String user = r.user();
            JsonObject body = r.json.getAsJsonObject();
            if (body.getAsJsonArray("diabetesTimeSlotDetails").size() == 0) {
                throw Store.fail("请至少填写一个时段的血糖值");
            }
            return save(store, user, "DIABETES", body, "diabetesTimeSlotDetails", "patientWaistline");
        });
        server.on("POST", BASE + "doctor/nephropathy/evaluation", r -> save(store, r.user(), "NEPHROPATHY", r.json.getAsJsonObject(),
                "serumCreatinine", "urineProtein"));
        server.on("GET", BASE + "doctor/blood-pressure/{id}", r -> read(store, r.user(), r.param("id"), "BLOOD_PRESSURE"));
        server.on("GET", BASE + "doctor/diabetes/{id}", r -> read(store, r.user(), r.param("id"), "DIABETES"));
        server.on("GET", BASE + "doctor/nephropathy/{id}", r -> read(store, r.user(), r.param("id"), "NEPHROPATHY"));

        // Batch CA signing: the unsigned prescriptions of an inquiry with the content to sign, then their signed state.
        server.on("GET", "ih-plauser/pres/SyncDataToCA", r -> {
            String user = r.user();
            synchronized (store) {
                JsonObject contents = new JsonObject();
                for (JsonObject recipe : caRecipes(store, user, r.param("inquiryRecId"))) {
                    if (!recipe.get("signed").getAsBoolean()) {
                        contents.addProperty(recipe.get("recipeId").getAsString(), "<recipe id=\"" + recipe.get("recipeId").getAsString()
                                + "\" inquiry=\"" + recipe.get("inquiryRecId").getAsString() + "\">" + recipe.get("content").getAsString() + "</recipe>");
                    }
                }
                return contents;
            }
        });
        server.on("GET", "ih-plauser/pres/caSuccess", r -> {
            String user = r.user();
            synchronized (store) {
                List<JsonObject> recipes = caRecipes(store, user, r.param("inquiryRecId"));
                String ids = r.param("recipeIds");
                List<JsonObject> signed = new ArrayList<>();
                for (String id : ids == null ? new String[0] : ids.split(",", -1)) {
                    JsonObject found = null;
                    for (JsonObject recipe : recipes) {
                        found = recipe.get("recipeId").getAsString().equals(id) ? recipe : found;
                    }
                    if (found == null) {
                        throw Store.fail("处方不存在: " + id);
                    }
                    signed.add(found);
                }
                for (JsonObject recipe : signed) {
                    recipe.addProperty("signed", true);
                }
                return signed.size();
            }
        });
        // Before signing: the device certificate's openId ("clientId:mobile" as the signature SDK makes it) must be the
        // signed-in doctor's, and the doctor's stamp picture is kept on the account.
        server.on("GET", "zjjk-base/ih/staff/isTrueOpenId", r -> {
            String user = r.user();
            String openId = r.param("openId");
            synchronized (store) {
                return openId != null && openId.endsWith(":" + store.existing(user).getAsJsonObject("model").get("mobile").getAsString());
            }
        });
        server.on("GET", "zjjk-base/ih/staff/idSignature", r -> {
            String user = r.user();
            synchronized (store) {
                return store.existing(user).has("stampPic");
            }
        });
        server.on("POST", "zjjk-base/ih/staff/saveDoctorStampByUid", r -> {
            String user = r.user();
            String stampPic = r.param("stampPic");
            if (stampPic == null || stampPic.isEmpty()) {
                throw Store.fail("签章图片为空");
            }
            synchronized (store) {
                store.existing(user).addProperty("stampPic", stampPic);
                return true;
            }
        });
        // The outpatient record card the web shell sends into the chat of an inquiry.
        server.on("POST", "ih-reception/reception/medical-records/rcp/{lastInquiryId}", r -> {
            r.user();
            JsonObject message = r.json.getAsJsonObject().deepCopy();
            if (!message.has("to") || message.get("to").isJsonNull()) {
                throw Store.fail("会话不存在");
            }
            message.addProperty("lastInquiryId", r.param("lastInquiryId"));
            synchronized (store) {
                store.list("medicalRecords").add(message);
                return store.list("medicalRecords").size();
            }
        });
    }

    private static List<JsonObject> caRecipes(Store store, String user, String inquiryRecId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("caRecipes")) {
            JsonObject recipe = e.getAsJsonObject();
            if (user.equals(recipe.get("staffId").getAsString()) && recipe.get("inquiryRecId").getAsString().equals(inquiryRecId)) {
                found.add(recipe);
            }
        }
        if (found.isEmpty()) {
            throw Store.fail("该问诊没有待签名的处方");
        }
        return found;
    }

    /** Stores a submitted form (or replaces the one with the body's id) and answers it with its results. */
    private static JsonObject save(Store store, String user, String type, JsonObject body, String... fields) {
        for (String key : new String[]{"patientName", "patientAge", "patientGender"}) {
            if (!body.has(key) || body.get(key).isJsonNull() || body.get(key).getAsString().isEmpty()) {
                throw Store.fail("请填写完整的患者信息");
            }
        }
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        synchronized (store) {
            JsonObject form = new JsonObject();
            form.addProperty("id", body.has("id") ? body.get("id").getAsString() : store.newId("ef"));
            form.addProperty("staffId", user);
            form.addProperty("evaluatingType", type);
            form.addProperty("evaluatingTypeDesc", typeName(type));
            form.addProperty("formStatus", "SUBMITTED");
            form.addProperty("doctorRead", true);
            form.addProperty("createTime", now);
            form.addProperty("updateTime", now);
            for (String key : new String[]{"patientName", "patientAge", "userMobile"}) {
                form.addProperty(key, body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "");
            }
            form.addProperty("patientGender", body.get("patientGender").getAsInt());
            for (String key : fields) {
                if (!body.has(key) || body.get(key).isJsonNull()) {
                    throw Store.fail("请填写完整的评估数据");
                }
                form.add(key, body.get(key));
            }
            JsonArray forms = store.list("evalForms");
            for (int i = 0; i < forms.size(); i++) {
                if (forms.get(i).getAsJsonObject().get("id").getAsString().equals(form.get("id").getAsString())) {
                    forms.remove(i);
                }
            }
            forms.add(form);
            return withResults(form);
        }
    }

    private static JsonObject read(Store store, String user, String id, String type) {
        synchronized (store) {
            JsonObject form = form(store, id, type);
            if (!user.equals(form.get("staffId").getAsString())) {
                throw Store.fail("无权查看该评估记录");
            }
            form.addProperty("doctorRead", true);
            return withResults(form);
        }
    }

    private static JsonObject form(Store store, String id, String type) {
        for (JsonElement e : store.list("evalForms")) {
            JsonObject form = e.getAsJsonObject();
            if (form.get("id").getAsString().equals(id) && (type == null || type.equals(form.get("evaluatingType").getAsString()))) {
                return form;
            }
        }
        throw Store.fail("评估记录不存在");
    }

    static String typeName(String type) {
        for (String[] t : TYPES) {
            if (t[0].equals(type)) {
                return t[1];
            }
        }
        throw Store.fail("未知的评估类型");
    }

    /** The web page of a tool (by tool id) or of an evaluation result (by form id), on the stand-in's /h5/. */
    private static String shareAddress(BackendServer server, Store store, String id) {
        for (JsonElement e : store.list("evalTools")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return server.webUrl() + e.getAsJsonObject().get("h5Path").getAsString().replaceFirst("^/", "");
            }
        }
        JsonObject form = form(store, id, null);
        return server.webUrl() + "pagesA/evaluating/result?type=" + form.get("evaluatingType").getAsString() + "&id=" + id;
    }

    /** A PNG of the address as a QR symbol (ZXing's encoder). */
    static byte[] codeImage(String text) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The form with its results; a form shared into a chat that the patient has not yet filled in has none. */
    private static JsonObject withResults(JsonObject form) {
        JsonObject answer = form.deepCopy();
        if (!"SUBMITTED".equals(form.get("formStatus").getAsString())) {
            return answer;
        }
        switch (form.get("evaluatingType").getAsString()) {
            case "BLOOD_PRESSURE":
                bloodPressure(answer);
                break;
            case "DIABETES":
                diabetes(answer);
                break;
            default:
                answer.add("nephropathySuggestions", nephropathy(answer));
        }
        return answer;
    }

    private static double number(JsonObject object, String key) {
        try {
            return Double.parseDouble(object.get(key).getAsString().trim());
        } catch (RuntimeException e) {
            throw Store.fail("数值格式不正确: " + key);
        }
    }

    private static String oneDecimal(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    /**
     * 7-day home blood pressure monitoring as the 2018 Chinese Guidelines for the Management of Hypertension
     * (中国高血压防治指南 2018) read it: hypertension when the home average is at least 135/85 mmHg; averages,
     * sample standard deviation and coefficient of variation (SD / mean) of each measure over the readings.
     */
    private static void bloodPressure(JsonObject form) {
        JsonArray readings = form.getAsJsonArray("bloodPressureFormDetails");
        String[][] measures = {{"HIGH_PRESSURE", "收缩压", "highPressureValue"}, {"LOW_PRESSURE", "舒张压", "lowPressureValue"},
                {"HEART_RATE", "心率", "heartRateValue"}};
        double[] means = new double[3];
        JsonArray results = new JsonArray();
        for (int m = 0; m < 3; m++) {
            double sum = 0;
            for (JsonElement e : readings) {
                sum += number(e.getAsJsonObject(), measures[m][2]);
            }
            double mean = sum / readings.size();
            double squares = 0;
            for (JsonElement e : readings) {
                squares += Math.pow(number(e.getAsJsonObject(), measures[m][2]) - mean, 2);
            }
            double sd = Math.sqrt(squares / (readings.size() - 1));
            means[m] = mean;
            JsonObject result = new JsonObject();
            result.addProperty("evaluationCode", measures[m][0]);
            result.addProperty("evaluationName", measures[m][1]);
            result.addProperty("averageValue", oneDecimal(mean));
            result.addProperty("standardDeviationValue", oneDecimal(sd));
            result.addProperty("coefficientValue", oneDecimal(sd / mean * 100) + "%");
            results.add(result);
        }
        String average = oneDecimal(means[0]) + "/" + oneDecimal(means[1]) + " mmHg";
        String pressure;
        if (means[0] >= 135 || means[1] >= 85) {
            pressure = "7天家庭血压平均值" + average + "，达到家庭血压诊断高血压的标准（≥135/85 mmHg），建议到医院就诊，在医生指导下明确诊断和治疗。";
        } else if (means[0] < 90 || means[1] < 60) {
            pressure = "7天家庭血压平均值" + average + "，低于90/60 mmHg，提示血压偏低，如有头晕乏力请及时就诊。";
        } else {
            pressure = "7天家庭血压平均值" + average + "，在正常范围（<135/85 mmHg），请保持健康生活方式并定期监测。";
        }
        String rate;
        if (means[2] > 100) {
            rate = "平均心率" + oneDecimal(means[2]) + "次/分，高于100次/分（心动过速），建议就医查明原因。";
        } else if (means[2] < 60) {
            rate = "平均心率" + oneDecimal(means[2]) + "次/分，低于60次/分（心动过缓），如有不适请就医。";
        } else {
            rate = "平均心率" + oneDecimal(means[2]) + "次/分，在正常范围（60–100次/分）。";
        }
        JsonArray suggestions = new JsonArray();
        suggestions.add(suggestion("BLOOD_PRESSURE", "血压评估", pressure));
        suggestions.add(suggestion("HEART_RATE", "心率评估", rate));
        form.add("bloodPressureEvaluatingResults", results);
        form.add("bloodPressureSuggestions", suggestions);
    }

    private static JsonObject suggestion(String code, String name, String text) {
        JsonObject suggestion = new JsonObject();
        if (code != null) {
            suggestion.addProperty("evaluationCode", code);
        }
        suggestion.addProperty("evaluationName", name);
        suggestion.addProperty("suggestion", "<p>" + text + "</p>");
        return suggestion;
    }

    /**
     * Blood glucose by the WHO 1999 criteria (venous plasma, mmol/L) that the Chinese guideline for type 2
     * diabetes (2020) uses: fasting >= 7.0 or 2-hour / random >= 11.1 is in the diabetic range, fasting 6.1-7.0
     * impaired fasting glucose, 2-hour 7.8-11.1 impaired glucose tolerance, below 3.9 hypoglycaemia; central
     * obesity from a waist of 90 cm (men) / 85 cm (women).
     */
    private static void diabetes(JsonObject form) {
        String[][] slots = {{"FASTING", "空腹"}, {"AFTER_BREAKFAST", "早餐后2小时"}, {"BEFORE_LUNCH", "午餐前"}, {"AFTER_LUNCH", "午餐后2小时"},
                {"BEFORE_DINNER", "晚餐前"}, {"AFTER_DINNER", "晚餐后2小时"}, {"BEFORE_SLEEP", "睡前"}};
        JsonArray indices = new JsonArray();
        boolean diabetic = false, impaired = false, low = false;
        for (JsonElement e : form.getAsJsonArray("diabetesTimeSlotDetails")) {
            JsonObject reading = e.getAsJsonObject();
            String slot = reading.get("diabetesRecordType").getAsString();
            String name = null;
            for (String[] s : slots) {
                name = s[0].equals(slot) ? s[1] : name;
            }
            if (name == null) {
                throw Store.fail("未知的血糖时段: " + slot);
            }
            double value = number(reading, "diabetesRecordValue");
            boolean fasting = slot.equals("FASTING");
            boolean afterMeal = slot.startsWith("AFTER_");
            String indicate = "NORMAL";
            if (value < 3.9) {
                indicate = "LOW";
                low = true;
            } else if (fasting ? value >= 7.0 : value >= 11.1) {
                indicate = "HEIGHT";
                diabetic = true;
            } else if (fasting ? value >= 6.1 : afterMeal && value >= 7.8) {
                indicate = "HEIGHT";
                impaired = true;
            }
            indices.add(index(slot, name + "血糖", oneDecimal(value) + " mmol/L", indicate));
        }
        double waist = number(form, "patientWaistline");
        boolean obese = waist >= (form.get("patientGender").getAsInt() == 1 ? 90 : 85);
        indices.add(index("WAISTLINE", "腰围", oneDecimal(waist) + " cm", obese ? "HEIGHT" : "NORMAL"));
        JsonArray suggestions = new JsonArray();
        if (diabetic) {
            suggestions.add(suggestion(null, "血糖评估", "血糖达到糖尿病诊断范围（空腹≥7.0 mmol/L 或餐后2小时/随机≥11.1 mmol/L），建议到医院复查确诊并规范治疗。"));
        } else if (impaired) {
            suggestions.add(suggestion(null, "血糖评估", "存在糖调节受损（空腹6.1–7.0 mmol/L 或餐后2小时7.8–11.1 mmol/L），属糖尿病前期，建议控制饮食、增加运动并定期复查。"));
        } else {
            suggestions.add(suggestion(null, "血糖评估", "所测血糖在正常范围，请保持健康生活方式，定期监测。"));
        }
        if (low) {
            suggestions.add(suggestion(null, "低血糖", "有血糖低于3.9 mmol/L，属低血糖，请及时进食含糖食物并就医调整用药。"));
        }
        if (obese) {
            suggestions.add(suggestion(null, "腰围", "腰围达到中心型肥胖标准（男≥90 cm，女≥85 cm），糖尿病风险增加，建议减重。"));
        }
        form.add("evaluationIndexResultData", indices);
        form.add("evaluatingSuggestionsData", suggestions);
    }

    private static JsonObject index(String code, String name, String value, String indicate) {
        JsonObject index = new JsonObject();
        index.addProperty("evaluationCode", code);
        index.addProperty("evaluationName", name);
        index.addProperty("evaluationValue", value);
        index.addProperty("indicate", indicate);
        return index;
    }

    /**
     * Chronic kidney disease risk by the KDIGO 2012 heat map: eGFR from serum creatinine (umol/L) by the
     * CKD-EPI 2009 equation, and the proteinuria category from 24-hour urine protein (A1 < 0.15 g, A2 0.15-0.5 g,
     * A3 > 0.5 g). Low risk NORISK, moderately increased MIDDLE, high HIGH, very high SEVERE (G3) or OVERLY (G4),
     * G5 (eGFR < 15) RENALFAILURE.
     */
    private static JsonObject nephropathy(JsonObject form) {
        double creatinine = number(form, "serumCreatinine") / 88.4;
        double protein = number(form, "urineProtein");
        double age = number(form, "patientAge");
        boolean female = form.get("patientGender").getAsInt() != 1;
        double kappa = female ? 0.7 : 0.9;
        double egfr = 141 * Math.pow(Math.min(creatinine / kappa, 1), female ? -0.329 : -0.411)
                * Math.pow(Math.max(creatinine / kappa, 1), -1.209) * Math.pow(0.993, age) * (female ? 1.018 : 1);
        int a = protein < 0.15 ? 0 : protein <= 0.5 ? 1 : 2;
        int g = egfr >= 60 ? 0 : egfr >= 45 ? 1 : egfr >= 30 ? 2 : egfr >= 15 ? 3 : 4;
        // Rows G1-2, G3a, G3b, G4, G5; columns A1-A3: 0 low, 1 moderate, 2 high, 3 very high (G3), 4 very high (G4), 5 failure.
        int[][] heat = {{0, 1, 2}, {1, 2, 3}, {2, 3, 3}, {4, 4, 4}, {5, 5, 5}};
        String[][] levels = {{"NORISK", "低风险"}, {"MIDDLE", "中度风险"}, {"HIGH", "高风险"}, {"SEVERE", "很高风险"}, {"OVERLY", "极高风险"},
                {"RENALFAILURE", "肾衰竭"}};
        String[] advice = {"肾功能和尿蛋白在正常范围，请保持健康生活方式，每年体检复查。",
                "慢性肾病风险中度增加，建议控制血压、血糖，低盐饮食，3–6个月复查肾功能和尿蛋白。",
                "慢性肾病风险高，建议到肾内科就诊，明确病因并规范治疗。",
                "慢性肾病风险很高，请尽快到肾内科就诊，评估肾功能进展并调整用药。",
                "肾功能严重下降，请立即到肾内科就诊，准备肾脏替代治疗评估。",
                "已达肾衰竭（eGFR<15），请立即就医，评估透析或肾移植。"};
        int level = heat[g][a];
        JsonObject result = new JsonObject();
        result.addProperty("subjectName", levels[level][0]);
        result.addProperty("subjectNameDesc", levels[level][1]);
        result.addProperty("suggestion", "<p>估算肾小球滤过率 " + oneDecimal(egfr) + " ml/min/1.73m²。" + advice[level] + "</p>");
        return result;
    }
}
