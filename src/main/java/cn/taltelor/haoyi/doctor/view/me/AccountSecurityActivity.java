/*
 * Shows the account security screen, whose rows open the change-phone and change-password screens
 * and whose back control leaves it.
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

public class AccountSecurityActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private View mCommonBack, mLay_modifyPhone, mLay_modifyPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        // Uses the shared header ids common_back and common_title, as the about screen does, and
        // makes the title visible before setting its text.
        TextView tvTitle=findViewById(R.id.common_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("账号安全");
        mLay_modifyPhone = findViewById(R.id.lay_modifyPhone);
        mLay_modifyPwd = findViewById(R.id.lay_modifyPwd);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mLay_modifyPhone.setOnClickListener(this);
        mLay_modifyPwd.setOnClickListener(this);
    }

    /**
     * Only forwards to the base class, so this screen reloads nothing when it returns to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The three views registered in initListener route here, and each row starts its screen as
        // a new activity on top of this one.
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.lay_modifyPhone://修改手机号码
                startActivity(new Intent(this, ChangePhoneMenuActivity.class));
                break;
            case R.id.lay_modifyPwd://修改/重置密码
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
        }
    }

}
