/*
 * Tests the push library in two ways: the registration of push tokens, which depends on the
 * reported device maker, and the broadcast that a vendor push service sends when a notification is
 * tapped. tapNotification builds and sends that broadcast, then returns the last screen it
 * started. The first test checks the offline push business ID set for each maker. The second
 * checks that a tap leads to the splash screen when signed out and to the sender's chat when
 * signed in.
 */
package cn.taltelor.haoyi.doctor.im;

import android.app.Application;
import android.content.Intent;

import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;
import cn.taltelor.haoyi.doctor.view.welcome.WelcomeActivity;

import com.tencent.imsdk.v2.IMHost;
import com.yz.pushlib.BuildConfig;
import com.yz.pushlib.PushMessageReceiver;
import com.yz.pushlib.PushRegisterSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Push tokens and notification taps, with the device maker set as a device has it. */
public class PushTest extends ImTest {

    /** The vendor push service reports a tapped notification to the app's receiver. */
    private Intent tapNotification(String channel, String sender) {
        // The message extra holds JSON inside JSON: the outer content field is an escaped JSON
        // string whose entity.sender names the chat to open.
        Intent tap = new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED).setClassName(context, BuildConfig.PUSHRECEIVESERVICE)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, "{\"content\":\"{\\\"entity\\\":{\\\"sender\\\":\\\"" + sender + "\\\"}}\"}");
        // A null channel leaves the extra out, so the test can check a tap that has no channel.
        if (channel != null) {
            tap.putExtra(PushMessageReceiver.EXTRA_CHANNEL, channel);
        }
        context.sendBroadcast(tap);
        settle();
        Application application = RuntimeEnvironment.getApplication();
        Intent started = null;
        // Drains every started activity and keeps the last one not from com.karumi.dexter, so a
        // permission helper started along the way is ignored; the result is null when nothing else
        // was started.
        for (Intent next; (next = Shadows.shadowOf(application).getNextStartedActivity()) != null; ) {
            if (!next.getComponent().getClassName().startsWith("com.karumi.dexter")) {
                started = next;
            }
        }
        return started;
    }

    @Test
    public void tokensAreRegisteredForTheFourVendorsOnly() {
        // Under an unlisted maker, sign-in still stores a push token on the server, but no offline
        // push business ID is set, so it stays -1.
        ShadowBuild.setManufacturer("Google");
        HomeActivity home = signInDoctor();
        assertNotNull(server.store().account("u1001").get("pushToken"));
        assertEquals(-1, IMHost.offlinePushBusinessID());
        String[] makers = {"Xiaomi", "HUAWEI", "OPPO", "vivo"};
        long[] ids = {13970, 13972, 13975, 13977};
        // makers and ids pair by index: re-registering under each maker must set that maker's
        // business ID.
        for (int i = 0; i < makers.length; i++) {
            ShadowBuild.setManufacturer(makers[i]);
            PushRegisterSet.registerInitPush(home);
            settle();
            assertEquals(ids[i], IMHost.offlinePushBusinessID());
        }
    }

    @Test
    public void aTapOpensTheSplashWhenSignedOutAndTheChatWhenSignedIn() {
        Intent splash = tapNotification("xiaomi", "p2101");
        assertEquals(WelcomeActivity.class.getName(), splash.getComponent().getClassName());
        // The tap arrives in a broadcast receiver, not an activity, so the started intent must
        // carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // With no channel extra, the tap starts nothing.
        assertNull(tapNotification(null, "p2101"));

        signInDoctor();
        // The same tap after sign-in opens the single chat of the sender named in the payload.
        Intent chat = tapNotification("xiaomi", "p2101");
        assertEquals(SingleChatTxActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("p2101", chat.getStringExtra("sessionId"));
        assertTrue((chat.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
