package cn.taltelor.haoyi.doctor.modules.fnc_tools.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Looks up the title, list and refresh layout by id. Each is required, so a missing id fails when
 * binding.
 */
public class EvalRecordActivity_ViewBinding implements Unbinder {
  private EvalRecordActivity target;

  public EvalRecordActivity_ViewBinding(EvalRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvalRecordActivity_ViewBinding(EvalRecordActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_assess_record, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EvalRecordActivity target = this.target;
    // Unbinding twice throws. The fields are nulled so the activity holds no views after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
