/*
 * Connects DoctorSignActivity's seven annotated fields to views under a root and routes three of
 * those views' clicks to the activity's onClick. The constructor finds each view and stores it in
 * a typed field. For clickable views it also keeps its own reference and sets a click listener.
 * unbind reverses both steps and may be called only once.
 */
package cn.taltelor.haoyi.doctor.view.doctorSign;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.widget.NoScrollViewPager;

import com.google.android.material.tabs.TabLayout;

public class DoctorSignActivity_ViewBinding implements Unbinder {
  private DoctorSignActivity target;

  /**
   * This reference and the two below let unbind remove the click listeners it set. The activity's
   * typed fields are cleared separately.
   */
  private View imgGoBackView;

  private View commonBackView;

  private View imgRightView;

  @UiThread
  public DoctorSignActivity_ViewBinding(DoctorSignActivity target) {
    // With no root given, views are looked up under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorSignActivity_ViewBinding(final DoctorSignActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the view is missing. It names
    // both the field and the handler method that depend on this view.
    view = Utils.findRequiredView(source, R.id.img_goBack, "field 'imgGoBack' and method 'onClick'");
    // The view is found once and then cast to the field's type, and the same instance is also used
    // for the click listener. A view of another type makes the cast throw.
    target.imgGoBack = Utils.castView(view, R.id.img_goBack, "field 'imgGoBack'", ImageView.class);
    imgGoBackView = view;
    // A debouncing listener collapses rapid repeated clicks, so a double tap on back does not call
    // onBackPressed twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", RelativeLayout.class);
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view has no click handler, so a single typed lookup is enough.
    target.rightToolbarTtitle = Utils.findRequiredViewAsType(source, R.id.rightToolbarTtitle, "field 'rightToolbarTtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPager_main, "field 'viewPagerMain'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorSignActivity target = this.target;
    // Nulling target before clearing means a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGoBack = null;
    target.commonBack = null;
    target.rightToolbarTtitle = null;
    target.imgRight = null;
    target.commonTitle = null;
    target.tabLayout = null;
    target.viewPagerMain = null;

    // Each listener is removed before its reference is dropped. After that the views no longer
    // call onClick on an activity whose fields are already null.
    imgGoBackView.setOnClickListener(null);
    imgGoBackView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
