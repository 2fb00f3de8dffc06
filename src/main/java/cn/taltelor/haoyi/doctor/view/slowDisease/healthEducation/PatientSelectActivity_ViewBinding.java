/*
 * Connects PatientSelectActivity's eighteen view fields to views in a given tree, and sends clicks
 * from six of them to the activity's onClick. Those six are img_goBack, common_back,
 * ll_all_select, tv_send, tag_fl and lly_tag, and unbind releases everything. Every lookup throws
 * if its view is missing or has the wrong type, so the layout must hold all eighteen ids. Views
 * that get a listener are also kept in fields here, because unbind must remove those listeners.
 * Views without a listener are only assigned to the target.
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

public class PatientSelectActivity_ViewBinding implements Unbinder {
  private PatientSelectActivity target;

  /**
   * This field and the five below keep the six views that get click listeners, in binding order:
   * img_goBack, common_back, ll_all_select, tv_send, tag_fl, lly_tag.
   */
  private View view7f090253;

  private View view7f090106;

  private View view7f0903a8;

  private View view7f090747;

  private View view7f090578;

  private View view7f0903c9;

  public PatientSelectActivity_ViewBinding(PatientSelectActivity target) {
    // The decor view is the search root, so the activity's layout must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PatientSelectActivity_ViewBinding(final PatientSelectActivity target, View source) {
    this.target = target;

    View view;
    // A view that needs both a field and a listener is found once, cast into the field and kept,
    // so the listener and unbind use the same instance.
    view = Utils.findRequiredView(source, R.id.img_goBack, "field 'imgGoBack' and method 'onClick'");
    target.imgGoBack = Utils.castView(view, R.id.img_goBack, "field 'imgGoBack'", ImageView.class);
    view7f090253 = view;
    // Each debouncing listener ignores a click that comes before the previous one is processed,
    // then forwards to the activity's onClick, which switches on the view id.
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
    target.rightToolbarTtitle = Utils.findRequiredViewAsType(source, R.id.rightToolbarTtitle, "field 'rightToolbarTtitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", DeletableEditText.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    // Clicks on ll_all_select go to the same onClick as the back and send views.
    view = Utils.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect' and method 'onClick'");
    target.llAllSelect = Utils.castView(view, R.id.ll_all_select, "field 'llAllSelect'", LinearLayout.class);
    view7f0903a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view7f090747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llBottom is bound only as a field, and unbind clears it like the others.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // tag_fl gets a plain click listener here, besides the tag-click listener the activity sets on
    // it in initListener.
    view = Utils.findRequiredView(source, R.id.tag_fl, "field 'tagFl' and method 'onClick'");
    target.tagFl = Utils.castView(view, R.id.tag_fl, "field 'tagFl'", TagFlowLayout.class);
    view7f090578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on lly_tag reach the activity's branch that expands or collapses the tag strip.
    view = Utils.findRequiredView(source, R.id.lly_tag, "field 'llyTag' and method 'onClick'");
    target.llyTag = Utils.castView(view, R.id.lly_tag, "field 'llyTag'", LinearLayout.class);
    view7f0903c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivDown is bound only as a field, with no listener here; the activity swaps its image each
    // time the strip toggles.
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
  }

  @Override
  public void unbind() {
    PatientSelectActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these activity fields sees null.
    target.imgGoBack = null;
    target.commonBack = null;
    target.rightToolbarTtitle = null;
    target.imgRight = null;
    target.commonTitle = null;
    target.etSearch = null;
    target.llEdit = null;
    target.recyclerview = null;
    target.tvNoData = null;
    target.rlList = null;
    target.srlList = null;
    target.ivSelect = null;
    target.llAllSelect = null;
    target.tvSend = null;
    target.llBottom = null;
    target.tagFl = null;
    target.llyTag = null;
    target.ivDown = null;

    // Each listener is removed before its field is cleared, since the field is the only handle to
    // that view here. This drops the listener's captured reference to the activity.
    view7f090253.setOnClickListener(null);
    view7f090253 = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
    view7f0903a8.setOnClickListener(null);
    view7f0903a8 = null;
    view7f090747.setOnClickListener(null);
    view7f090747 = null;
    view7f090578.setOnClickListener(null);
    view7f090578 = null;
    view7f0903c9.setOnClickListener(null);
    view7f0903c9 = null;
  }
}
