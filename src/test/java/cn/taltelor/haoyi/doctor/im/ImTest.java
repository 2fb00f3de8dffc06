package cn.taltelor.haoyi.doctor.im;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.user.compositeview.CheckableImageView;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;

import com.tencent.imsdk.v2.V2TIMManager;

import static org.junit.Assert.assertTrue;

/**
 * The IM tests start signed in as the seeded doctor, through the login screen, with the IM signed in as the
 * home screen does it.
 */
public abstract class ImTest extends AppTest {

    protected HomeActivity signIn(String phone, String password) {
        Activity login = Screens.agreeAndPassGuide(Screens.launch());
        click(login, R.id.tv_changeLoginType);
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_password, password);
        ((CheckableImageView) login.findViewById(R.id.img_checkagreement)).setChecked(true);
        click(login, R.id.tv_login);
        Activity home = Screens.next(login);
        assertTrue(home instanceof HomeActivity);
        waitFor(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        settle();
        return (HomeActivity) home;
    }

    protected HomeActivity signInDoctor() {
        return signIn("13800000001", "doctor123");
    }

    /** The first view under root showing exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Row i of a list, after laying the list out on a phone-sized screen. */
    protected static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }
}
