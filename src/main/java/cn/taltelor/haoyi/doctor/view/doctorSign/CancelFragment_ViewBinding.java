/*
 * Fills CancelFragment's four annotated view fields from views found under a given root, and
 * clears them again on unbind. The constructor looks up each view by id and type. unbind nulls the
 * same four fields and may be called only once.
 */
package cn.taltelor.haoyi.doctor.view.doctorSign;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CancelFragment_ViewBinding implements Unbinder {
  private CancelFragment target;

  @UiThread
  public CancelFragment_ViewBinding(CancelFragment target, View source) {
    this.target = target;

    // If the id is missing from the layout, or the view has a different type, the lookup throws an
    // exception naming the field. The layout must therefore contain all four views with these
    // types.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    target.layOutview = Utils.findRequiredViewAsType(source, R.id.lay_outview, "field 'layOutview'", RelativeLayout.class);
    target.layRefleshlayout = Utils.findRequiredViewAsType(source, R.id.lay_refleshlayout, "field 'layRefleshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelFragment target = this.target;
    // The target is read and then nulled, so a second unbind call finds null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvNoData = null;
    target.layOutview = null;
    target.layRefleshlayout = null;
  }
}
