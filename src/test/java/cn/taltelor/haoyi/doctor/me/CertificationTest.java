/*
 * Takes a newly registered doctor through certification from the Me tab, with a stub camera app.
 * Each photo box is answered by writing a JPEG to the path that box gave and returning RESULT_OK.
 * Photographing both sides of the ID card fills in the 18-digit ID number, and pickers set the
 * area, hospital, department and title. Submitting returns to home, and the server then marks the
 * account as in authentication. Other tests check that a missing certificate is refused locally,
 * that a sample dialog survives recreation, and that a certified doctor sees a filled form with no
 * submit.
 */
package cn.taltelor.haoyi.doctor.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.user.auth.AuthActivity;
import cn.taltelor.haoyi.doctor.modules.user.compositeview.AuthPicImageView;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import static cn.taltelor.haoyi.doctor.me.MeSupport.meText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Doctor certification: photos, ID recognition, the pickers and the submit, from the Me tab. */
public class CertificationTest extends AppTest {
    /**
     * The new doctor's number; tests read this account back from the server store.
     */
    private static final String MOBILE = "13900000041";

    /** FileProvider keeps each authority's roots for the process; each test has its own data folder. */
    @Before
    @After
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // sCache is FileProvider's private static map of roots for each authority. Clearing it
        // before and after each test makes the next lookup build the roots again under the current
        // test's data folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Opens certification from the Me tab of a newly registered doctor. */
    private Activity[] homeAndAuth() {
        MeSupport.registerDoctor(server, context, MOBILE);
        // Granting the camera permission up front lets a photo tap go straight to the capture
        // intent.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The device's camera app, which answers the capture intent.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        ShadowPackageManager packages = Shadows.shadowOf(context.getPackageManager());
        // A resolvable activity with an ACTION_IMAGE_CAPTURE filter lets the app find a camera.
        // The DEFAULT category is needed because implicit intents only match filters that carry
        // it.
        packages.addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(camera, capture);
        Activity home = MeSupport.meTab();
        // The Me tab's own row is tapped, since other tabs hold views with the same ids.
        MeSupport.tap(MeSupport.meView(home, R.id.lay_idcardauth));
        Activity auth = Screens.next(home);
        assertTrue(auth instanceof AuthActivity);
        settle();
        // Home is returned along with the certification screen because the submit test later reads
        // the Me tab's status rows.
        return new Activity[]{home, auth};
    }

    /** Taps a photo box and answers as the camera does: the picture goes to the file it was given. */
    private static void photograph(Activity auth, int id) throws IOException {
        MeSupport.tap(auth.findViewById(id));
        ShadowActivity shadow = Shadows.shadowOf(auth);
        // Other screens may have been started for a result before the camera, so entries are
        // skipped until the capture intent turns up.
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction())) {
            camera = shadow.getNextStartedActivityForResult();
        }
        // A small single-colour 64x40 bitmap is enough to give the app a picture it can decode.
        Bitmap picture = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366AA);
        // The box reports the file path it gave the camera, so the app reads back exactly what is
        // written here.
        try (FileOutputStream out = new FileOutputStream(((AuthPicImageView) auth.findViewById(id)).getImageFilePath())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The capture intent is also listed among plain started activities; draining them keeps
        // later checks of started screens from seeing it.
        while (shadow.getNextStartedActivity() != null) {
            // the camera's intent, also listed among the started ones
        }
        // The result is matched to the request through its intent, and it carries no data because
        // the picture is already in the file.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        settle();
    }

    /** Opens a picker and confirms its first choice once its list has arrived. */
    private static void pick(Activity auth, int id) {
        // Remembering the previous dialog lets the wait below tell the new picker apart from one
        // shown earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        MeSupport.tap(auth.findViewById(id));
        // A picker counts as ready only once it is showing and its submit button exists, which is
        // when its list has arrived.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_picker_submit) != null);
        MeSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_picker_submit));
    }

    private void photographIdCard(Activity auth) throws IOException {
        photograph(auth, R.id.img_idcardfront);
        photograph(auth, R.id.img_idcardback);
        // Recognition runs once both sides are in; an 18-character number shows that the ID has
        // been read.
        waitFor(() -> ((TextView) auth.findViewById(R.id.et_idcardNo)).length() == 18);
    }

    @Test
    public void certificationIsSubmittedAndTheMeTabShowsItPending() throws IOException {
        Activity[] screens = homeAndAuth();
        Activity home = screens[0], auth = screens[1];
        photographIdCard(auth);
        photograph(auth, R.id.img_cert1);
        photograph(auth, R.id.img_cert2);
        photograph(auth, R.id.img_cert3);
        // Each picker takes its first choice; each result is checked before the next picker, since
        // the hospital list may depend on the area.
        pick(auth, R.id.tv_area);
        assertEquals("浙江省 杭州市 西湖区", text(auth, R.id.tv_area));
        pick(auth, R.id.tv_hospital);
        assertEquals("好医互联网医院", text(auth, R.id.tv_hospital));
        pick(auth, R.id.tv_department);
        assertEquals("内分泌科", text(auth, R.id.tv_department));
        pick(auth, R.id.tv_level);
        assertEquals("住院医师", text(auth, R.id.tv_level));
        MeSupport.tap(auth.findViewById(R.id.tv_submit));
        // Submit uploads and then starts home; awaitIntent waits for that start.
        Intent back = Screens.awaitIntent(auth);
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("认证已提交", ShadowToast.getTextOfLatestToast());
        JsonObject account = server.store().account(MOBILE);
        // Both states become IN_AUTHENTICATION, the chosen title is stored as code RESIDENT, and
        // the professional details wait for verification.
        assertEquals("IN_AUTHENTICATION", account.get("certificationState").getAsString());
        assertEquals("IN_AUTHENTICATION", account.get("qualificationState").getAsString());
        assertEquals("好医互联网医院", account.getAsJsonObject("model").get("orgRegName").getAsString());
        assertEquals("RESIDENT", account.getAsJsonObject("authInfo").get("titleCode").getAsString());
        assertEquals("WAIT_VERIFY", account.getAsJsonObject("authInfo").getAsJsonObject("professionalInfoDetail").get("verifyStatus").getAsString());
        // The Me tab refreshes on its own to show both rows as pending.
        waitFor(() -> "认证中".equals(meText(home, R.id.tv_qualifyauthStatus)));
        assertEquals("认证中", meText(home, R.id.tv_idcardauthStatus));
    }

    @Test
    public void submitWithACertificateMissingIsRefusedBeforeAnyRequest() throws IOException {
        Activity auth = homeAndAuth()[1];
        photographIdCard(auth);
        photograph(auth, R.id.img_cert1);
        photograph(auth, R.id.img_cert2);
        // With only two of the three certificates, submit shows a toast and sends nothing: no
        // screen starts and the server state stays NO_AUTHENTICATION.
        MeSupport.tap(auth.findViewById(R.id.tv_submit));
        assertEquals("请上传医师职称证书", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(Screens.started(auth));
        assertEquals("NO_AUTHENTICATION", server.store().account(MOBILE).get("qualificationState").getAsString());
        assertFalse(auth.isFinishing());
    }

    @Test
    public void aSampleCertificateComesBackWhenTheScreenIsRecreated() {
        Activity auth = homeAndAuth()[1];
        // Tapping the second certificate's header shows a sample dialog fragment tagged "dialog".
        // After recreation, the fragment manager restores it, showing and with its image set
        // again.
        MeSupport.tap(auth.findViewById(R.id.layout_cert2_top));
        Activity again = Screens.recreate(auth);
        DialogFragment sample = (DialogFragment) ((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(sample.getDialog().isShowing());
        assertNotNull(((ImageView) sample.getView()).getDrawable());
    }

    @Test
    public void certifiedDoctorSeesTheFilledFormWithoutSubmit() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity auth = Screens.open(new Intent(context, AuthActivity.class));
        // A certified account loads its saved form from the server; the department is waited for
        // because the fields arrive asynchronously.
        waitFor(() -> "内分泌科".equals(text(auth, R.id.tv_department)));
        assertEquals("浙江省 杭州市 西湖区", text(auth, R.id.tv_area));
        assertEquals("330106198501010011", text(auth, R.id.et_idcardNo));
        // An already certified doctor gets no submit button.
        assertEquals(android.view.View.GONE, auth.findViewById(R.id.tv_submit).getVisibility());
    }
}
