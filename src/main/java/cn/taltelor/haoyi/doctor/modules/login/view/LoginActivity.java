/*
 * Login screen that reads the phone and password from two text fields and asks LoginPresenter to
 * log in when the login button is tapped. The presenter answers through returnUserInfo, which
 * shows a toast, or through showErrorTip. The loading hooks are empty, so any progress display
 * comes from the presenter's subscriber.
 */
package cn.taltelor.haoyi.doctor.modules.login.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.modules.login.contract.LoginContract;
import cn.taltelor.haoyi.doctor.modules.login.model.LoginModel;
import cn.taltelor.haoyi.doctor.modules.login.presenter.LoginPresenter;

import com.yz.baseframe.base.BaseActivity;

public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel>
    implements LoginContract.Views {
  @BindView(R.id.edit_phone)
  EditText mEdit_phone;
  @BindView(R.id.edit_password)
  EditText mEdit_password;

  /**
   * Login type sent with every request; nothing on this screen changes it from 1.
   */
  private int mLoginType = 1;

  @Override
  public int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  public void initPresenter() {
    mPresenter.setVM(this, mModel);
  }

  @Override
  public void initView(Bundle savedInstanceState) {

  }

  @Override
  public void showLoading(String title) {

  }

  @Override
  public void stopLoading() {

  }

  @Override
  public void showErrorTip(String msg) {
    showCustomToast(msg);
  }

  @OnClick(R.id.tv_login)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_login:
        // Both fields are trimmed, so input made only of spaces reaches the presenter as an empty
        // string. No check is made here before sending.
        String phone = mEdit_phone.getText().toString().trim();
        String password = mEdit_password.getText().toString().trim();
        mPresenter.login(mLoginType, phone, password, "123");
        break;
    }
  }

  @Override
  public void returnUserInfo(LoginStatusModel model) {
    showCustomToast("登陆成功");
  }
}
