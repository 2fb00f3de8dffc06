package cn.taltelor.haoyi.doctor.im;

import android.app.Activity;

import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;

import com.tencent.imsdk.v2.V2TIMManager;

import static org.junit.Assert.assertTrue;

/**
 * The IM tests start signed in as the seeded doctor, through the login screen, with the IM signed in as the
 * home screen does it.
 */
public abstract class ImTest extends AppTest {

    protected HomeActivity signIn(String phone, String password) {
        Activity home = Session.signIn(phone, password);
        assertTrue(home instanceof HomeActivity);
        waitFor(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        settle();
        return (HomeActivity) home;
    }

    protected HomeActivity signInDoctor() {
        return signIn(Session.DOCTOR, "doctor123");
    }
}
