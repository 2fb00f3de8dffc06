package cn.taltelor.haoyi.doctor.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.view.welcome.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.WeakHashMap;

import static android.os.Looper.getMainLooper;

/**
 * Walks the app's screens as a user does: each step starts the screen the previous one asked for.
 */
public class Screens {

    /** The controller of each screen opened here, so that a test can have it recreated. */
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();

    /**
     * Waits until the given screen starts another one (answers come from the backend stand-in) and
     * returns its intent. Dexter's permission screen, which the splash starts, is passed over.
     */
    public static Intent awaitIntent(Activity from) {
        Intent[] found = new Intent[1];
        AppTest.waitFor(() -> (found[0] = started(from)) != null);
        return found[0];
    }

    /** The screen started since the last look (Dexter's permission screen aside), or null. */
    public static Intent started(Activity from) {
        Intent found = null;
        Intent intent;
        while ((intent = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            if (found == null && !intent.getComponent().getClassName().startsWith("com.karumi.dexter")) {
                found = intent;
            }
        }
        return found;
    }

    /** Opens the screen the given one starts next, with the intent it was started with. */
    public static Activity next(Activity from) {
        return open(awaitIntent(from));
    }

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            Shadows.shadowOf(getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Recreates a screen opened here, as the system does on rotation, and returns the new one. */
    public static Activity recreate(Activity screen) {
        ActivityController<? extends Activity> controller = CONTROLLERS.remove(screen).recreate();
        CONTROLLERS.put(controller.get(), controller);
        Shadows.shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    /** The launcher activity, as the launcher starts it. */
    public static WelcomeActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        Shadows.shadowOf(getMainLooper()).idle();
        return welcome;
    }

    /** Agrees to the first-run agreement and leaves the guide from its last page: the login screen. */
    public static Activity agreeAndPassGuide(WelcomeActivity welcome) {
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.tv_agree).performClick();
        return agreeAndPassGuideFrom(next(welcome));
    }

    /** Leaves the guide from its last page. */
    public static Activity agreeAndPassGuideFrom(Activity guide) {
        ViewPager pager = guide.findViewById(R.id.viewpager_guide);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Shadows.shadowOf(getMainLooper()).idle();
        pager.findViewById(R.id.tv_to_experience).performClick();
        return next(guide);
    }
}
