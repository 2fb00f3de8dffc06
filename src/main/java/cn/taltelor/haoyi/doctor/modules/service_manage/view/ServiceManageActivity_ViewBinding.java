/*
 * Connects ServiceManageActivity to its layout by finding the RecyclerView with id recy in the
 * source view and assigning it to the activity's field. unbind clears that field and throws if it
 * is called a second time.
 */
package cn.taltelor.haoyi.doctor.modules.service_manage.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

public class ServiceManageActivity_ViewBinding implements Unbinder {
  private ServiceManageActivity target;

  public ServiceManageActivity_ViewBinding(ServiceManageActivity target) {
    // Without a source view, the lookup searches the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceManageActivity_ViewBinding(ServiceManageActivity target, View source) {
    this.target = target;

    target.mRecyclerview = Utils
        .findRequiredViewAsType(source, R.id.recy, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceManageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeat unbind fail at the guard above.
    this.target = null;

    target.mRecyclerview = null;
  }
}
