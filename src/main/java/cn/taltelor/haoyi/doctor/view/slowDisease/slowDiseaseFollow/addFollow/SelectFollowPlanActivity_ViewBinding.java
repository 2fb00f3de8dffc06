/*
 * Fills SelectFollowPlanActivity's eight view fields from a source view and sends clicks on the
 * back image and the back layout to target.onClick through debouncing listeners. The one-argument
 * constructor takes the window's decor view, so the content view must already be set; any missing
 * id or wrong view type throws from Utils. unbind nulls all the fields and detaches both
 * listeners, and a second call throws IllegalStateException.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.addFollow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectFollowPlanActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the guard in unbind depends on that.
     */
    private SelectFollowPlanActivity target;

    /**
     * Held only so unbind can detach this view's listener.
     */
    private View imgGoBackView;
    private View commonBackView;

    public SelectFollowPlanActivity_ViewBinding(SelectFollowPlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectFollowPlanActivity_ViewBinding(final SelectFollowPlanActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the exception thrown when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.img_goBack, "field 'imgGoBack' and method 'onClick'");
        // castView throws if the view found at this id is not an ImageView.
        target.imgGoBack = Utils.castView(view, R.id.img_goBack, "field 'imgGoBack'", ImageView.class);
        imgGoBackView = view;
        // Debouncing means a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", RelativeLayout.class);
        commonBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rightToolbarTtitle = Utils.findRequiredViewAsType(source, R.id.rightToolbarTtitle, "field 'rightToolbarTtitle'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
        // Both lists and srlList must exist in the layout, because initView and initListener use
        // them without null checks.
        target.rvTitleData = Utils.findRequiredViewAsType(source, R.id.rv_title_data, "field 'rvTitleData'", RecyclerView.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SelectFollowPlanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call hits the guard above.
        this.target = null;

        target.imgGoBack = null;
        target.commonBack = null;
        target.rightToolbarTtitle = null;
        target.imgRight = null;
        target.commonTitle = null;
        target.rvTitleData = null;
        target.rvData = null;
        target.srlList = null;

        // Detaching the listeners releases their reference to the activity held through target.
        imgGoBackView.setOnClickListener(null);
        imgGoBackView = null;
        commonBackView.setOnClickListener(null);
        commonBackView = null;
    }
}
