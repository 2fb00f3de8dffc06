/*
 * Binds OutpatientSchedulingActivity's toolbar views and its grid of day labels to a view
 * hierarchy, and clears them on unbind. Only the back layout and the right toolbar text get click
 * listeners, each a debouncing listener that forwards to target.onClick. Every other view is just
 * looked up and cast. The two clickable views are kept in fields so unbind can remove their
 * listeners, and the constructor and unbind each visit the same 27 target fields.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.outpatientScheduling;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

public class OutpatientSchedulingActivity_ViewBinding implements Unbinder {
  private OutpatientSchedulingActivity target;

  private View commonBackView;
  private View rightToolbarTitleView;

  /**
   * Roots the lookup at the window's decor view, so every id below must be found in the activity's
   * current content.
   */
  public OutpatientSchedulingActivity_ViewBinding(OutpatientSchedulingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutpatientSchedulingActivity_ViewBinding(final OutpatientSchedulingActivity target,
      View source) {
    this.target = target;

    View view;
    // Looked up and cast in one step with no listener, unlike commonBack and rightToolbarTtitle
    // below.
    target.imgGoBack = Utils.findRequiredViewAsType(source, R.id.img_goBack, "field 'imgGoBack'", ImageView.class);
    // Fetched first as a plain View, so the same reference can be stored for unbind and given a
    // listener after the cast.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", RelativeLayout.class);
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar text gets both a field and the onClick handler, and its view is kept as
    // rightToolbarTitleView for unbind.
    view = Utils.findRequiredView(source, R.id.rightToolbarTtitle, "field 'rightToolbarTtitle' and method 'onClick'");
    target.rightToolbarTtitle = Utils.castView(view, R.id.rightToolbarTtitle, "field 'rightToolbarTtitle'", TextView.class);
    rightToolbarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Days 1 to 4 come first, then their morning and afternoon labels, then days 5 to 7 in the
    // same pattern. A missing id in the layout makes the lookup throw rather than leave a null
    // field.
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tvDay1'", TextView.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tvDay2'", TextView.class);
    target.tvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'tvDay3'", TextView.class);
    target.tvDay4 = Utils.findRequiredViewAsType(source, R.id.tv_day4, "field 'tvDay4'", TextView.class);
    target.tvDay1AmView = Utils.findRequiredViewAsType(source, R.id.tv_day1AmView, "field 'tvDay1AmView'", TextView.class);
    target.tvDay2AmView = Utils.findRequiredViewAsType(source, R.id.tv_day2AmView, "field 'tvDay2AmView'", TextView.class);
    target.tvDay3AmView = Utils.findRequiredViewAsType(source, R.id.tv_day3AmView, "field 'tvDay3AmView'", TextView.class);
    target.tvDay4AmView = Utils.findRequiredViewAsType(source, R.id.tv_day4AmView, "field 'tvDay4AmView'", TextView.class);
    target.tvDay1PmView = Utils.findRequiredViewAsType(source, R.id.tv_day1PmView, "field 'tvDay1PmView'", TextView.class);
    target.tvDay2PmView = Utils.findRequiredViewAsType(source, R.id.tv_day2PmView, "field 'tvDay2PmView'", TextView.class);
    target.tvDay3PmView = Utils.findRequiredViewAsType(source, R.id.tv_day3PmView, "field 'tvDay3PmView'", TextView.class);
    target.tvDay4PmView = Utils.findRequiredViewAsType(source, R.id.tv_day4PmView, "field 'tvDay4PmView'", TextView.class);
    target.tvDay5 = Utils.findRequiredViewAsType(source, R.id.tv_day5, "field 'tvDay5'", TextView.class);
    target.tvDay6 = Utils.findRequiredViewAsType(source, R.id.tv_day6, "field 'tvDay6'", TextView.class);
    target.tvDay7 = Utils.findRequiredViewAsType(source, R.id.tv_day7, "field 'tvDay7'", TextView.class);
    target.tvDay5AmView = Utils.findRequiredViewAsType(source, R.id.tv_day5AmView, "field 'tvDay5AmView'", TextView.class);
    target.tvDay6AmView = Utils.findRequiredViewAsType(source, R.id.tv_day6AmView, "field 'tvDay6AmView'", TextView.class);
    target.tvDay7AmView = Utils.findRequiredViewAsType(source, R.id.tv_day7AmView, "field 'tvDay7AmView'", TextView.class);
    target.tvDay5PmView = Utils.findRequiredViewAsType(source, R.id.tv_day5PmView, "field 'tvDay5PmView'", TextView.class);
    target.tvDay6PmView = Utils.findRequiredViewAsType(source, R.id.tv_day6PmView, "field 'tvDay6PmView'", TextView.class);
    target.tvDay7PmView = Utils.findRequiredViewAsType(source, R.id.tv_day7PmView, "field 'tvDay7PmView'", TextView.class);
  }

  @Override
  public void unbind() {
    OutpatientSchedulingActivity target = this.target;
    // Throws on a repeat call, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 27 fields set by the constructor are nulled here, so the activity keeps no view
    // references after unbinding.
    target.imgGoBack = null;
    target.commonBack = null;
    target.rightToolbarTtitle = null;
    target.imgRight = null;
    target.commonTitle = null;
    target.tvName = null;
    target.tvDay1 = null;
    target.tvDay2 = null;
    target.tvDay3 = null;
    target.tvDay4 = null;
    target.tvDay1AmView = null;
    target.tvDay2AmView = null;
    target.tvDay3AmView = null;
    target.tvDay4AmView = null;
    target.tvDay1PmView = null;
    target.tvDay2PmView = null;
    target.tvDay3PmView = null;
    target.tvDay4PmView = null;
    target.tvDay5 = null;
    target.tvDay6 = null;
    target.tvDay7 = null;
    target.tvDay5AmView = null;
    target.tvDay6AmView = null;
    target.tvDay7AmView = null;
    target.tvDay5PmView = null;
    target.tvDay6PmView = null;
    target.tvDay7PmView = null;

    // Only these two views had listeners attached, so they are the only ones detached.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    rightToolbarTitleView.setOnClickListener(null);
    rightToolbarTitleView = null;
  }
}
