/*
 * Connects a HealthEducationActivity's view fields to views found in a view tree, and sends clicks
 * from two of those views to the activity's onClick. unbind undoes all of it. The one-argument
 * constructor searches the activity's window decor view, and the two-argument constructor does the
 * lookups. Each lookup throws if its view is missing or has the wrong type. The two clickable
 * views are kept in fields so unbind can remove their listeners, and unbind may run only once.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.healthEducation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.widget.DeletableEditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HealthEducationActivity_ViewBinding implements Unbinder {
  private HealthEducationActivity target;

  /**
   * Keeps the img_goBack view after binding so unbind can remove the click listener set on it.
   */
  private View view7f090253;

  private View view7f090106;

  public HealthEducationActivity_ViewBinding(HealthEducationActivity target) {
    // Uses the decor view as the search root, so the activity's content must already be in its
    // window, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public HealthEducationActivity_ViewBinding(final HealthEducationActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the view is absent. This view
    // needs both a field and a listener, so it is found once, then cast and kept.
    view = Utils.findRequiredView(source, R.id.img_goBack, "field 'imgGoBack' and method 'onClick'");
    target.imgGoBack = Utils.castView(view, R.id.img_goBack, "field 'imgGoBack'", ImageView.class);
    view7f090253 = view;
    // The debouncing listener suppresses a click that comes before the previous one has been
    // processed, so a quick double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", RelativeLayout.class);
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that need no listener use findRequiredViewAsType, which finds and casts in one step
    // and keeps no extra reference.
    target.rightToolbarTtitle = Utils.findRequiredViewAsType(source, R.id.rightToolbarTtitle, "field 'rightToolbarTtitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", DeletableEditText.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.tagFl = Utils.findRequiredViewAsType(source, R.id.tag_fl, "field 'tagFl'", TagFlowLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HealthEducationActivity target = this.target;
    // target is cleared right after this check, so a second unbind finds null and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGoBack = null;
    target.commonBack = null;
    target.rightToolbarTtitle = null;
    target.imgRight = null;
    target.commonTitle = null;
    target.etSearch = null;
    target.llEdit = null;
    target.tagFl = null;
    target.recyclerview = null;
    target.tvNoData = null;
    target.rlList = null;
    target.srlList = null;

    // Removing each listener drops its reference to the final target captured in the constructor,
    // so the views no longer hold the activity.
    view7f090253.setOnClickListener(null);
    view7f090253 = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
  }
}
