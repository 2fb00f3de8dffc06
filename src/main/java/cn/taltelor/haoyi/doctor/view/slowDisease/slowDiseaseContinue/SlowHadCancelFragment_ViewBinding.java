/*
 * Assigns the four view fields of SlowHadCancelFragment from views found by id under the given
 * root, and clears them on unbind. Each lookup fails if its id is absent or the view has another
 * type, so the shared list layout must contain all four views.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseContinue;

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

public class SlowHadCancelFragment_ViewBinding implements Unbinder {
  private SlowHadCancelFragment target;

  @UiThread
  public SlowHadCancelFragment_ViewBinding(SlowHadCancelFragment target, View source) {
    // The fragment is held here so that unbind can reach it.
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    target.layOutview = Utils.findRequiredViewAsType(source, R.id.lay_outview, "field 'layOutview'", RelativeLayout.class);
    target.layRefleshlayout = Utils.findRequiredViewAsType(source, R.id.lay_refleshlayout, "field 'layRefleshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlowHadCancelFragment target = this.target;
    // target is cleared just below, so a second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvNoData = null;
    target.layOutview = null;
    target.layRefleshlayout = null;
  }
}
