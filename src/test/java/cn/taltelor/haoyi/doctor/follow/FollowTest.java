package cn.taltelor.haoyi.doctor.follow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.utils.AppSPUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Base of the follow-up area's tests: the seeded doctor is logged in as the login screen stores it,
 * and the stand-in's data is read back through its own endpoints.
 */
public abstract class FollowTest extends AppTest {
    protected String session;

    @Before
    public void logInDoctor() {
        session = AppSPUtils.getNewUUID();
        Session.login(server, context, Session.DOCTOR, "doctor123", session);
    }

    /** The data of a POST to the stand-in with the doctor's session, as a JSON tree (code "0" required). */
    protected JsonObject api(String path, String... pairs) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Commons-Session", session);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < pairs.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            JsonObject reply = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
            if (!"0".equals(reply.get("code").getAsString())) {
                throw new AssertionError(reply.toString());
            }
            return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : reply;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A plan as the stand-in holds it. */
    protected JsonObject plan(String id) {
        return api("zjjk-ih/api/ih/follow/up/followup/rec/get", "id", id);
    }

    /** The patient's plans, as the patient home lists them. */
    protected com.google.gson.JsonArray plans(String patientId) {
        return api("zjjk-ih/api/ih/follow/up/followup/rec/getList", "patientId", patientId, "pageSize", "50").getAsJsonArray("list");
    }

    /** Opens a screen with the intent its caller builds. */
    protected Activity open(Class<? extends Activity> type, String... extras) {
        Intent intent = new Intent(context, type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        Activity activity = Screens.open(intent);
        settle();
        return activity;
    }

    protected static int rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the view showing this text (or its clickable parent, as a swipe-menu item). */
    protected static void tap(View root, String text) {
        View view = Views.withText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Confirms the dialog on top, after typing into its input when it has one. */
    protected static void confirm(String input) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (input != null) {
            ((TextView) dialog.findViewById(R.id.et_widget_dialog_content)).setText(input);
        }
        dialog.findViewById(R.id.tv_widget_dialog_confirm).performClick();
        settle();
    }
}
