/*
 * Shows a blank settings-titled screen from activity_test_base; its only behaviour is the back
 * control, which calls onBackPressed. initListener uses mCommonBack, so it needs initView to have
 * run first.
 */
package cn.taltelor.haoyi.doctor.view;

import android.view.View;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

public class TestBaseActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_base;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView textView = (TextView) findViewById(R.id.common_title);
        textView.setVisibility(View.VISIBLE);
        // The title view is hidden until this makes it visible and sets its fixed text.
        textView.setText("设置");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Only the back control is handled; clicks from any other view fall through.
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }
}
