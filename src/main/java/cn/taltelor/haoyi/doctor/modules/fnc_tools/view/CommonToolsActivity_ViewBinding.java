package cn.taltelor.haoyi.doctor.modules.fnc_tools.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

/**
 * Binds the activity's views by id and wires the record button. Unbind may run only once.
 */
public class CommonToolsActivity_ViewBinding implements Unbinder {
  private CommonToolsActivity target;

  private View view7f090734;

  public CommonToolsActivity_ViewBinding(CommonToolsActivity target) {
    // The views are looked up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommonToolsActivity_ViewBinding(CommonToolsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'mTvUnread'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onClick'");
    // Kept in a field so that unbind can detach the listener.
    view7f090734 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap opens one record screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonToolsActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.mTvUnread = null;

    view7f090734.setOnClickListener(null);
    view7f090734 = null;
  }
}
