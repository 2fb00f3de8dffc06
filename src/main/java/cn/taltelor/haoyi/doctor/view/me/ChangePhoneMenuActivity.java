/*
 * Shows the user's current mobile number from the stored staff info and offers two ways to start
 * changing it. Each option opens ModifyPhoneActivity with a boolean IsPasswordFlag extra: the
 * message option sends false and the password option sends true. This screen itself changes
 * nothing.
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

public class ChangePhoneMenuActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private View mCommonBack;
    private TextView mTvPhoneNum;
    private TextView mTvMsgToValid;
    private TextView mTvPwdToValid;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_menu;
    }
    
    @Override
    protected void init() {
    
    }
    
    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        
        mCommonBack = findViewById(R.id.common_back);
        TextView mCommonTitle = findViewById(R.id.common_title);
        mCommonTitle.setVisibility(View.VISIBLE);
        mCommonTitle.setText("更换手机号");
    
        mTvPhoneNum = (TextView) findViewById(R.id.tv_phoneNum);
        mTvMsgToValid = (TextView) findViewById(R.id.tv_msgToValid);
        mTvPwdToValid = (TextView) findViewById(R.id.tv_pwdToValid);
    }
    
    @Override
    protected void initData() {
        // If there is no stored staff info or its mobile is empty, the number view keeps whatever
        // text the layout gives it.
        LoginStatusModel staffInfoModel = MySpManger.getStaffInfoModel(this);
        if (staffInfoModel != null && !TextUtils.isEmpty(staffInfoModel.getMobile())) {
            mTvPhoneNum.setText(staffInfoModel.getMobile());
        }
    }
    
    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTvMsgToValid.setOnClickListener(this);
        mTvPwdToValid.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        // Only the three views given this listener in initListener reach here, so no default case
        // is needed.
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_msgToValid:
                // Both options start the same activity without finishing this one, so backing out
                // returns here; the extra is the only difference between them.
                Intent intent = new Intent(ChangePhoneMenuActivity.this, ModifyPhoneActivity.class);
                intent.putExtra("IsPasswordFlag", false);
                startActivity(intent);
                break;
            case R.id.tv_pwdToValid:
                Intent intent2 = new Intent(ChangePhoneMenuActivity.this, ModifyPhoneActivity.class);
                intent2.putExtra("IsPasswordFlag", true);
                startActivity(intent2);
                break;
        }
    }
}
