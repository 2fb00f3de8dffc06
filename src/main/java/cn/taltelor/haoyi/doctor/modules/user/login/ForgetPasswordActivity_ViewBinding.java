/*
 * Fills ForgetPasswordActivity's view fields from its window and routes clicks on the get-code,
 * submit and both eye views into onClick, then undoes both on unbind. The four extra view fields
 * keep the clicked views so that unbind can detach their listeners after the activity's own fields
 * are cleared.
 */
package cn.taltelor.haoyi.doctor.modules.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View view7f0906b3;

  private View view7f090762;

  private View view7f090280;

  private View view7f090281;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // An activity is searched through its window's decor view, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mEdit_phoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEdit_phoneNum'", EditText.class);
    target.mEdit_validationCode = Utils.findRequiredViewAsType(source, R.id.edit_idengtifyCode, "field 'mEdit_validationCode'", EditText.class);
    target.mEdit_newPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEdit_newPassword'", EditText.class);
    target.mEdit_newPassword2 = Utils.findRequiredViewAsType(source, R.id.edit_password2, "field 'mEdit_newPassword2'", EditText.class);
    // These views are fetched once as a plain View, because the same object is both cast into the
    // field and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_getIdentifyCode, "field 'mTv_getIdentifyCode' and method 'onClick'");
    target.mTv_getIdentifyCode = Utils.castView(view, R.id.tv_getIdentifyCode, "field 'mTv_getIdentifyCode'", TextView.class);
    view7f0906b3 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending on the main thread. This comes in addition to the NoDoubleClickUtils checks
    // inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTv_submit' and method 'onClick'");
    target.mTv_submit = Utils.castView(view, R.id.tv_submit, "field 'mTv_submit'", TextView.class);
    view7f090762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pwdChange, "field 'img_pwdChange' and method 'onClick'");
    target.img_pwdChange = Utils.castView(view, R.id.img_pwdChange, "field 'img_pwdChange'", ImageView.class);
    view7f090280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pwdChange2, "field 'img_pwdChange2' and method 'onClick'");
    target.img_pwdChange2 = Utils.castView(view, R.id.img_pwdChange2, "field 'img_pwdChange2'", ImageView.class);
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Bindings can be cleared only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdit_phoneNum = null;
    target.mEdit_validationCode = null;
    target.mEdit_newPassword = null;
    target.mEdit_newPassword2 = null;
    target.mTv_getIdentifyCode = null;
    target.mTv_submit = null;
    target.img_pwdChange = null;
    target.img_pwdChange2 = null;

    // Removing the listeners stops the retained views from calling back into an activity whose
    // fields are already null.
    view7f0906b3.setOnClickListener(null);
    view7f0906b3 = null;
    view7f090762.setOnClickListener(null);
    view7f090762 = null;
    view7f090280.setOnClickListener(null);
    view7f090280 = null;
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
  }
}
