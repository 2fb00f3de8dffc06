package cn.taltelor.haoyi.doctor.consult;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.Views;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the consultation tests: the seeded doctor is signed in as the login screen leaves it;
 * helpers read the rows the screens show and the records the backend stand-in holds.
 */
public abstract class ConsultTest extends AppTest {

    @Before
    public void signIn() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        // The lists below are those of this area's seed (other areas' seeds add orders of their own).
        JsonArray orders = server.store().list("inquiries");
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (!orders.get(i).getAsJsonObject().get("id").getAsString().startsWith("q6")) {
                orders.remove(i);
            }
        }
    }

    protected JsonObject order(String id) {
        for (JsonElement e : server.store().list("inquiries")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** Shows the pager's tab and returns the list on it once its answer has arrived. */
    protected static RecyclerView tab(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewPager_main);
        pager.setCurrentItem(index);
        settle();
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        return page.findViewById(R.id.recyclerview);
    }

    /** The text of the given view in each row the list holds. */
    protected static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) Views.row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
