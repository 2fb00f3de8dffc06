package cn.taltelor.haoyi.doctor.video;

import android.app.Activity;
import android.content.Intent;

import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.view.txCall.model.impl.TRTCCallingImpl;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ComponentController;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Base of the video tests: the patients' devices and the screens and services they open are closed after each test. */
abstract class VideoTest extends AppTest {
    private final List<ComponentController<?, ?>> opened = new ArrayList<>();
    private final List<Patient> patients = new ArrayList<>();

    Patient patient(String id) {
        Patient patient = new Patient(id);
        patients.add(patient);
        return patient;
    }

    /** Opens a screen with the intent it was started with, to be destroyed after the test. */
    Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            shadowOf(getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    void keep(ComponentController<?, ?> controller) {
        opened.add(controller);
    }

    /** Logs the doctor in through the login screen, as a user does; returns the home screen. */
    Activity loginDoctor() {
        Activity home = Session.signIn(Session.DOCTOR, "doctor123");
        settle();
        return home;
    }

    @After
    public void closeCalls() {
        for (Patient patient : patients) {
            patient.leave();
        }
        TRTCCallingImpl.sharedInstance(context).hangup();
        for (ComponentController<?, ?> controller : opened) {
            controller.destroy();
        }
        shadowOf(getMainLooper()).idle();
    }
}
