// Stand-in for the app's backend: the routes of video consultation and video calls (seed: /seed-video.json).
package cn.taltelor.haoyi.doctor.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class VideoRoutes {
    private VideoRoutes() {
    }

    static void add(BackendServer server, Store store) {
        // A user's id and name: a staff account's, else the patient's of an order (the patients who call or are called).
        server.on("GET", "ih-platuser/user/p/getUserById/{id}", r -> {
            r.user();
            String id = r.param("id");
            synchronized (store) {
                JsonObject user = new JsonObject();
                JsonObject account = store.account(id);
                if (account != null) {
                    user.add("id", account.getAsJsonObject("model").get("userId"));
                    user.add("name", account.getAsJsonObject("model").get("staffName"));
                    return user;
                }
                for (JsonElement e : store.list("inquiries")) {
                    if (e.getAsJsonObject().has("userId") && id.equals(e.getAsJsonObject().get("userId").getAsString())) {
                        user.addProperty("id", id);
                        user.add("name", e.getAsJsonObject().get("patientName"));
                        return user;
                    }
                }
            }
            throw Store.fail("用户不存在");
        });
    }
}
