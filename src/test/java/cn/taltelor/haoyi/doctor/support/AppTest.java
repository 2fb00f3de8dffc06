package cn.taltelor.haoyi.doctor.support;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;



import cn.taltelor.haoyi.doctor.CustomSetIpTestActivity;
import cn.taltelor.haoyi.doctor.backend.BackendServer;

import com.yanzhenjie.permission.bridge.BridgeService;
import com.yz.baseframe.rxbase.RxBus;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;

/**
 * Base of the app's tests: the backend stand-in runs on this machine and the app's connect setting
 * points at it, as CustomSetIpTestActivity saves it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;
    protected Context context;

    @Before
    public void pointAppAtBackend() throws ReflectiveOperationException {
        context = RuntimeEnvironment.getApplication();
        Application application = RuntimeEnvironment.getApplication();
        // A device refuses to start an activity that the manifest does not declare.
        Shadows.shadowOf(application).checkActivities(true);
        // A device binds AndPermission's declared BridgeService when the app asks: hand out the binder its onBind returns.
        BridgeService bridge = Robolectric.setupService(BridgeService.class);
        Intent bind = new Intent(context.getPackageName() + ".andpermission.bridge").setPackage(context.getPackageName());
        Shadows.shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(context, BridgeService.class), bridge.onBind(bind));
        // Each test starts with empty buses: screens of earlier tests stay registered on the JVM's default ones.
        for (Field bus : new Field[]{EventBus.class.getDeclaredField("defaultInstance"), RxBus.class.getDeclaredField("instance")}) {
            bus.setAccessible(true);
            bus.set(null, null);
        }
        server = BackendServer.shared();
        server.store().reset();
        CustomSetIpTestActivity.save(context, server.apiUrl(), server.webUrl());
    }

    /**
     * Runs the main looper until the condition holds (answers arrive on OkHttp's threads), at most 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Lets pending requests finish for a moment and runs what they posted.
     */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            Shadows.shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        Shadows.shadowOf(getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static long lastClick;

    /**
     * Taps a view at a person's pace: the app ignores a second tap within a second (NoDoubleClickUtils).
     */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        long wait = lastClick + 1050 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        lastClick = System.currentTimeMillis();
        view.performClick();
        Shadows.shadowOf(getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }
}
