/*
 * Binds LoginActivity's annotated fields to views found under a source view and routes taps on
 * eight views to the activity's onClick, then undoes all of it in unbind. The one-argument
 * constructor uses the activity window's decor view as the source. findRequiredView throws if an
 * id is missing, so the layout must contain every id listed here. unbind clears the fields,
 * detaches every listener and drops target, so a second call throws.
 */
package cn.taltelor.haoyi.doctor.modules.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.user.compositeview.CheckableImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each of these eight fields holds one view that was given a click listener. They are used only
   * so unbind can detach those listeners.
   */
  private View view7f090652;

  private View view7f0906af;

  private View view7f0906b3;

  private View view7f09073b;

  private View view7f0906e4;

  private View view7f09024b;

  private View view7f090280;

  private View view7f090635;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window, so this must run after the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast with a type check, and
    // given a debouncing listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.tv_changeLoginType, "field 'mTv_changeLoginType' and method 'onClick'");
    target.mTv_changeLoginType = Utils.castView(view, R.id.tv_changeLoginType, "field 'mTv_changeLoginType'", TextView.class);
    view7f090652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view that is only a field and has no click handler is found and type-checked in a single
    // call.
    target.mTv_loginTitle = Utils.findRequiredViewAsType(source, R.id.tv_loginTitle, "field 'mTv_loginTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "field 'mTv_forgetPwd' and method 'onClick'");
    target.mTv_forgetPwd = Utils.castView(view, R.id.tv_forgetPwd, "field 'mTv_forgetPwd'", TextView.class);
    view7f0906af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getIdentifyCode, "field 'mTv_getIdentifyCode' and method 'onClick'");
    target.mTv_getIdentifyCode = Utils.castView(view, R.id.tv_getIdentifyCode, "field 'mTv_getIdentifyCode'", TextView.class);
    view7f0906b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEdit_phone'", EditText.class);
    target.mEdit_idengtifyCode = Utils.findRequiredViewAsType(source, R.id.edit_idengtifyCode, "field 'mEdit_idengtifyCode'", EditText.class);
    target.mEdit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEdit_password'", EditText.class);
    target.mLay_identifyCode = Utils.findRequiredViewAsType(source, R.id.lay_identifyCode, "field 'mLay_identifyCode'", RelativeLayout.class);
    target.mLay_password = Utils.findRequiredViewAsType(source, R.id.lay_password, "field 'mLay_password'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTv_register' and method 'onClick'");
    target.mTv_register = Utils.castView(view, R.id.tv_register, "field 'mTv_register'", TextView.class);
    view7f09073b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTv_login' and method 'onClick'");
    target.mTv_login = Utils.castView(view, R.id.tv_login, "field 'mTv_login'", TextView.class);
    view7f0906e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTv_errorTips = Utils.findRequiredViewAsType(source, R.id.tv_errorTips, "field 'mTv_errorTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_checkagreement, "field 'mImg_checkagreement' and method 'onClick'");
    target.mImg_checkagreement = Utils.castView(view, R.id.img_checkagreement, "field 'mImg_checkagreement'", CheckableImageView.class);
    view7f09024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pwdChange, "field 'mImg_pwdChange' and method 'onClick'");
    target.mImg_pwdChange = Utils.castView(view, R.id.img_pwdChange, "field 'mImg_pwdChange'", ImageView.class);
    view7f090280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_agreeProtocol has no field, only a click route, so it is found but never cast.
    view = Utils.findRequiredView(source, R.id.tv_agreeProtocol, "method 'onClick'");
    view7f090635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target doubles as the "still bound" flag. It is read and cleared before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_changeLoginType = null;
    target.mTv_loginTitle = null;
    target.mTv_forgetPwd = null;
    target.mTv_getIdentifyCode = null;
    target.mEdit_phone = null;
    target.mEdit_idengtifyCode = null;
    target.mEdit_password = null;
    target.mLay_identifyCode = null;
    target.mLay_password = null;
    target.mTv_register = null;
    target.mTv_login = null;
    target.mTv_errorTips = null;
    target.mImg_checkagreement = null;
    target.mImg_pwdChange = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, each of which
    // references the activity.
    view7f090652.setOnClickListener(null);
    view7f090652 = null;
    view7f0906af.setOnClickListener(null);
    view7f0906af = null;
    view7f0906b3.setOnClickListener(null);
    view7f0906b3 = null;
    view7f09073b.setOnClickListener(null);
    view7f09073b = null;
    view7f0906e4.setOnClickListener(null);
    view7f0906e4 = null;
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f090280.setOnClickListener(null);
    view7f090280 = null;
    view7f090635.setOnClickListener(null);
    view7f090635 = null;
  }
}
