/*
 * Binds SlowDiseaseContinueActivity's view fields to views found by id and wires its two back
 * views to its onClick. The constructor looks up each id under a root view and assigns the result
 * to the activity, failing if a view is absent or has the wrong type. unbind clears those fields
 * and detaches the click listeners. The two clickable views are also kept in fields of their own
 * so that unbind can reach them.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseContinue;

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

public class SlowDiseaseContinueActivity_ViewBinding implements Unbinder {
  private SlowDiseaseContinueActivity target;

  private View imgGoBackView;
  private View commonBackView;

  /**
   * Uses the window's decor view as the root, so each id is looked up in the whole activity
   * layout.
   */
  @UiThread
  public SlowDiseaseContinueActivity_ViewBinding(SlowDiseaseContinueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SlowDiseaseContinueActivity_ViewBinding(final SlowDiseaseContinueActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing, naming both the
    // field and the method that need this view.
    view = Utils.findRequiredView(source, R.id.img_goBack, "field 'imgGoBack' and method 'onClick'");
    target.imgGoBack = Utils.castView(view, R.id.img_goBack, "field 'imgGoBack'", ImageView.class);
    imgGoBackView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until a reset posted to the
    // main thread has run, so a quick double tap reaches onClick only once.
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
    // Views with no click handler are found and cast in a single step.
    target.rightToolbarTtitle = Utils.findRequiredViewAsType(source, R.id.rightToolbarTtitle, "field 'rightToolbarTtitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPager_main, "field 'viewPagerMain'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlowDiseaseContinueActivity target = this.target;
    // target is set to null just below, so a repeated unbind fails here instead of touching the
    // already cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGoBack = null;
    target.commonBack = null;
    target.rightToolbarTtitle = null;
    target.imgRight = null;
    target.commonTitle = null;
    target.tabLayout = null;
    target.viewPagerMain = null;

    // Removing the listeners drops their hold on the activity, which the anonymous listeners
    // capture as target.
    imgGoBackView.setOnClickListener(null);
    imgGoBackView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
