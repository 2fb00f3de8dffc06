/*
 * Connects LoginActivity to its layout. The constructor finds the two text fields and the login
 * button in the source view and assigns them into the activity, and unbind clears those references
 * again. Calling unbind a second time throws.
 */
package cn.taltelor.haoyi.doctor.modules.login.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131298020;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source given, the lookups search the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEdit_phone = Utils
        .findRequiredViewAsType(source, R.id.edit_phone, "field 'mEdit_phone'", EditText.class);
    target.mEdit_password = Utils
        .findRequiredViewAsType(source, R.id.edit_password, "field 'mEdit_password'",
            EditText.class
        );
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    view2131298020 = view;
    // The debouncing listener forwards a tap to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so any later unbind fails at the guard above.
    this.target = null;

    target.mEdit_phone = null;
    target.mEdit_password = null;

    view2131298020.setOnClickListener(null);
    view2131298020 = null;
  }
}
