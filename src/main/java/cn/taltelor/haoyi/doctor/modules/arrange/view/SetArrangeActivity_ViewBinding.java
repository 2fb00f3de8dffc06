/*
 * Connects a SetArrangeActivity's week grid and pager to its fields and sends debounced clicks on
 * the confirm view to its onClick. unbind nulls the fields and detaches the listener, and it can
 * run only once.
 */
package cn.taltelor.haoyi.doctor.modules.arrange.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

import com.yz.baseframe.widgets.ViewPagerFixed;

public class SetArrangeActivity_ViewBinding implements Unbinder {
  private SetArrangeActivity target;

  /**
   * Kept so unbind can remove the click listener; the confirm view itself is not stored on the
   * activity.
   */
  private View sureTextView;

  public SetArrangeActivity_ViewBinding(SetArrangeActivity target) {
    // With no source given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SetArrangeActivity_ViewBinding(final SetArrangeActivity target, View source) {
    this.target = target;

    View view;
    target.weekRecy = Utils.findRequiredViewAsType(source, R.id.week_RecyclerView, "field 'weekRecy'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.sure_TextView, "method 'onClick'");
    sureTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetArrangeActivity target = this.target;
    // Throws IllegalStateException if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekRecy = null;
    target.viewPager = null;

    // Detaching the listener stops later clicks from reaching the cleared activity.
    sureTextView.setOnClickListener(null);
    sureTextView = null;
  }
}
