/*
 * Generated binder that fills the activity's three view fields from the layout and routes clicks
 * on the add_doctor view to the activity's onClick. It keeps that clicked view so unbind can
 * remove its listener, and unbind clears the fields and the listener and throws if called a second
 * time.
 */
package cn.taltelor.haoyi.doctor.modules.im.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

public class InviteDoctorActivity_ViewBinding implements Unbinder {
  private InviteDoctorActivity target;

  private View view7f09005b;

  public InviteDoctorActivity_ViewBinding(InviteDoctorActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public InviteDoctorActivity_ViewBinding(final InviteDoctorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_doctor, "field 'mRecyclerView'", RecyclerView.class);
    target.mCheckBoxAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'mCheckBoxAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.add_doctor, "method 'onClick'");
    view7f09005b = view;
    // The debouncing listener ignores further clicks until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.mCheckBoxAll = null;

    view7f09005b.setOnClickListener(null);
    view7f09005b = null;
  }
}
