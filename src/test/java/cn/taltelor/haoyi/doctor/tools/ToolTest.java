package cn.taltelor.haoyi.doctor.tools;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.ShadowWXAPIFactory;
import cn.taltelor.haoyi.doctor.utils.AppSPUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tools' tests: the seeded doctor logged in as the login screen stores it, WeChat installed on
 * the device, and helpers to find and touch views.
 */
@Config(shadows = ShadowWXAPIFactory.class)
public abstract class ToolTest extends AppTest {

    @Before
    public void loginDoctor() {
        ShadowWXAPIFactory.SENT.clear();
        relogin();
    }

    /** A new session for the doctor, saved as LoginPresenter saves it. */
    protected void relogin() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
    }

    /** The data of a GET on the backend stand-in with the app's session, to see what its store holds. */
    protected JsonElement api(String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
            connection.setRequestProperty("Commons-Session", AppSPUtils.getCurrentUID());
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
                return JsonParser.parseString(scanner.useDelimiter("\\A").next()).getAsJsonObject().get("data");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Every view of this type under root, in layout order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A finger put down on the view, moved by dx, dy and lifted. */
    static void drag(View view, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        float x = 500, y = 500;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x + dx * step / 4, y + dy * step / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(getMainLooper()).idle();
    }

}
