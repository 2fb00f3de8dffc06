/*
 * Connects the views of an ArrangeSetActivity to its fields and click handler. The constructor
 * finds each view by id under a source view and casts it to the field's type. It sends clicks on
 * the right and month text views through debouncing listeners to target.onClick. unbind nulls
 * those fields and detaches the listeners, and it works only once.
 */
package cn.taltelor.haoyi.doctor.modules.arrange.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

public class ArrangeSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ArrangeSetActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View rightTextViewClickView;

  private View monthTextViewClickView;

  public ArrangeSetActivity_ViewBinding(ArrangeSetActivity target) {
    // With no source given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ArrangeSetActivity_ViewBinding(final ArrangeSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.right_TextView, "field 'rightTextView' and method 'onClick'");
    target.rightTextView = Utils.castView(view, R.id.right_TextView, "field 'rightTextView'", TextView.class);
    rightTextViewClickView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_TextView, "field 'monthTextView' and method 'onClick'");
    target.monthTextView = Utils.castView(view, R.id.month_TextView, "field 'monthTextView'", TextView.class);
    monthTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only bound to fields and get no listeners.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecyclerview'", RecyclerView.class);
    target.calendarsSourceLinearLayout = Utils.findRequiredViewAsType(source, R.id.calendarsSource_LinearLayout, "field 'calendarsSourceLinearLayout'", LinearLayout.class);
    target.noSourceTextView = Utils.findRequiredViewAsType(source, R.id.noSource_TextView, "field 'noSourceTextView'", TextView.class);
    target.ampm_LinearLayout = Utils.findRequiredViewAsType(source, R.id.ampm_LinearLayout, "field 'ampm_LinearLayout'", LinearLayout.class);
    target.amTime_TextView = Utils.findRequiredViewAsType(source, R.id.amTime_TextView, "field 'amTime_TextView'", TextView.class);
    target.amCount_TextView = Utils.findRequiredViewAsType(source, R.id.amCount_TextView, "field 'amCount_TextView'", TextView.class);
    target.pmTime_TextView = Utils.findRequiredViewAsType(source, R.id.pmTime_TextView, "field 'pmTime_TextView'", TextView.class);
    target.pmCount_TextView = Utils.findRequiredViewAsType(source, R.id.pmCount_TextView, "field 'pmCount_TextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ArrangeSetActivity target = this.target;
    // Throws IllegalStateException if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTextView = null;
    target.monthTextView = null;
    target.mRecyclerview = null;
    target.calendarsSourceLinearLayout = null;
    target.noSourceTextView = null;
    target.ampm_LinearLayout = null;
    target.amTime_TextView = null;
    target.amCount_TextView = null;
    target.pmTime_TextView = null;
    target.pmCount_TextView = null;

    // Detaching the listeners stops the views from calling back into the cleared activity.
    rightTextViewClickView.setOnClickListener(null);
    rightTextViewClickView = null;
    monthTextViewClickView.setOnClickListener(null);
    monthTextViewClickView = null;
  }
}
