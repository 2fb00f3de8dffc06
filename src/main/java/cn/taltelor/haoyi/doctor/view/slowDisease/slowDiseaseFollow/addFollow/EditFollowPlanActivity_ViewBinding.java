/*
 * Binds EditFollowPlanActivity's annotated fields to views in its layout and routes clicks on the
 * back icon, the back area and the follow-up date field to its onClick. The one-argument
 * constructor binds against the window's decor view, and the two-argument constructor does the
 * lookups. Utils reports an error when a required view is missing or has the wrong type. unbind
 * clears every field and listener and can run only once; a second call throws.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.addFollow;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

public class EditFollowPlanActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can clear the bound fields; it is nulled on unbind, which is how a
     * repeat call is detected.
     */
    private EditFollowPlanActivity target;

    /**
     * Views that were given click listeners are kept so that unbind can remove those listeners;
     * fields that are only bound need no such reference.
     */
    private View view2131296851;
    private View view2131296518;
    private View view2131297965;

    @UiThread
    public EditFollowPlanActivity_ViewBinding(EditFollowPlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditFollowPlanActivity_ViewBinding(final EditFollowPlanActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_goBack, "field 'imgGoBack' and method 'onClick'");
        target.imgGoBack = Utils.castView(view, R.id.img_goBack, "field 'imgGoBack'", ImageView.class);
        view2131296851 = view;
        // DebouncingOnClickListener passes a click on to the activity's onClick while collapsing
        // rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", RelativeLayout.class);
        view2131296518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handling are looked up and cast in one step.
        target.rightToolbarTtitle = Utils.findRequiredViewAsType(source, R.id.rightToolbarTtitle, "field 'rightToolbarTtitle'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.editFollowName = Utils.findRequiredViewAsType(source, R.id.edit_followName, "field 'editFollowName'", EditText.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.editDes = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'editDes'", EditText.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_followTime, "field 'tvFollowTime' and method 'onClick'");
        target.tvFollowTime = Utils.castView(view, R.id.tv_followTime, "field 'tvFollowTime'", TextView.class);
        view2131297965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditFollowPlanActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgGoBack = null;
        target.commonBack = null;
        target.rightToolbarTtitle = null;
        target.imgRight = null;
        target.commonTitle = null;
        target.tv1 = null;
        target.editFollowName = null;
        target.tv2 = null;
        target.editDes = null;
        target.tv3 = null;
        target.tvFollowTime = null;
        target.rvData = null;
        target.tvSave = null;

        // Listeners are removed from the kept views so that they no longer hold the activity
        // through the anonymous listener classes.
        view2131296851.setOnClickListener(null);
        view2131296851 = null;
        view2131296518.setOnClickListener(null);
        view2131296518 = null;
        view2131297965.setOnClickListener(null);
        view2131297965 = null;
    }
}
