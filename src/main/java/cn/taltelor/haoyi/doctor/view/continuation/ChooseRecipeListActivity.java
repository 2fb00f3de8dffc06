/*
 * Sets up a prescription-choosing screen with the title "选择处方" and looks up the back button, the
 * patient text views, the count label and the continue button. Clicks on the back and continue
 * buttons come back to this activity's onClick. No data is loaded, and pressing continue only
 * shows a toast.
 */
package cn.taltelor.haoyi.doctor.view.continuation;

import android.view.View;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

public class ChooseRecipeListActivity extends BaseAppCompatActivity implements View.OnClickListener {


    private View mCommonBack;
    private TextView mTv_patientName;
    private TextView mTv_patientGender;
    private TextView mTv_patientAge;
    private TextView mTv_chooseNum;
    private TextView mTv_continue;


    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();

        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("选择处方");

        mTv_patientName = (TextView) findViewById(R.id.tv_patientName);
        mTv_patientGender = (TextView) findViewById(R.id.tv_patientGender);
        mTv_patientAge = (TextView) findViewById(R.id.tv_patientAge);
        mTv_chooseNum = (TextView) findViewById(R.id.tv_chooseNum);
        mTv_continue = (TextView) findViewById(R.id.tv_continue);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        mCommonBack.setOnClickListener(this);
        mTv_continue.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Both registered views share this one listener, so the view id decides the action. Any other
     * id falls through to the default branch and does nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.common_back:

                onBackPressed();

                break;

            case R.id.tv_continue:

                // Only a short toast is shown here, so the selected count and patient views keep
                // their layout text.
                ToastUtil.showMessage("续方");

                break;

            default:
                break;

        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_recipe_list;
    }


}
