/*
 * Connects each annotated field of SelectPatientActivity to the view with the matching id under a
 * root view. It attaches click listeners to the six ids in the activity's click list, each
 * forwarding to target.onClick. unbind reverses this by nulling the fields and detaching the
 * listeners. The one-argument constructor searches the window's decor view, so it has to be
 * created after the activity's content view is set. A binding can be unbound once; a second call
 * throws.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.outpatientReport;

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

public class SelectPatientActivity_ViewBinding implements Unbinder {
  private SelectPatientActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the target fields are
   * cleared.
   */
  private View imgGoBackClickView;
  private View commonBackClickView;
  private View imgRightClickView;
  private View tagFlClickView;
  private View ivDownClickView;
  private View llyTagClickView;

  /**
   * Uses the whole window as the search root for every id.
   */
  public SelectPatientActivity_ViewBinding(SelectPatientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPatientActivity_ViewBinding(final SelectPatientActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error quoting the given description if the id is absent from the layout;
    // castView fails the same way if the view has another type.
    view = Utils.findRequiredView(source, R.id.img_goBack, "field 'imgGoBack' and method 'onClick'");
    target.imgGoBack = Utils.castView(view, R.id.img_goBack, "field 'imgGoBack'", ImageView.class);
    imgGoBackClickView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to the activity,
    // so a double tap toggles the tag strip only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", RelativeLayout.class);
    commonBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain field binding: this title gets no click listener.
    target.rightToolbarTtitle = Utils.findRequiredViewAsType(source, R.id.rightToolbarTtitle, "field 'rightToolbarTtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", DeletableEditText.class);
    // The tag layout gets a whole-view click listener here, in addition to the per-tag listener
    // the activity registers.
    view = Utils.findRequiredView(source, R.id.tag_fl, "field 'tagFl' and method 'onClick'");
    target.tagFl = Utils.castView(view, R.id.tag_fl, "field 'tagFl'", TagFlowLayout.class);
    tagFlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onClick'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    ivDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_tag, "field 'llyTag' and method 'onClick'");
    target.llyTag = Utils.castView(view, R.id.lly_tag, "field 'llyTag'", LinearLayout.class);
    llyTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectPatientActivity target = this.target;
    // Guards against a second unbind; nulling target below makes any later call land here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these fields throws NullPointerException.
    target.imgGoBack = null;
    target.commonBack = null;
    target.rightToolbarTtitle = null;
    target.imgRight = null;
    target.commonTitle = null;
    target.etSearch = null;
    target.tagFl = null;
    target.ivDown = null;
    target.llyTag = null;
    target.recyclerview = null;
    target.tvNoData = null;
    target.rlList = null;
    target.srlList = null;

    // Each listener captures target, so detaching them lets the views stop referencing the
    // activity.
    imgGoBackClickView.setOnClickListener(null);
    imgGoBackClickView = null;
    commonBackClickView.setOnClickListener(null);
    commonBackClickView = null;
    imgRightClickView.setOnClickListener(null);
    imgRightClickView = null;
    tagFlClickView.setOnClickListener(null);
    tagFlClickView = null;
    ivDownClickView.setOnClickListener(null);
    ivDownClickView = null;
    llyTagClickView.setOnClickListener(null);
    llyTagClickView = null;
  }
}
