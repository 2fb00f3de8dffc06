/*
 * Shows a single ConsultStatusMainListFragment in R.id.container, under a full-screen layout with
 * a coloured, light-mode status bar.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.utils.StatusBarUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

public class ImgConsultMainActivity extends BaseAppCompatActivity {

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_consult_main;
    }

    @Override
    protected void initView() {
       setBottomBar();

        setFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }



    private void setFragment() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager restores the fragment on its own,
        // so adding again would stack a second copy.
        if (fragmentManager.findFragmentById(R.id.container) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.add(R.id.container, new ConsultStatusMainListFragment());
        transaction.commit();//显示

    }


    @Override
    protected void setImmerseLayout() {

        //全透状态栏
        StatusBarUtil.transparencyBar(this);

        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);

        //判断是否支持状态栏文字黑色，如果支持设置黑色文字 并获取是否设置黑色文字
        boolean isSuport = StatusBarUtil.StatusBarLightMode(this);

        StatusBarUtil.StatusBarLightMode(this, isSuport);

    }

    @Override
    protected void setBottomBar() {

        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets the content lay out under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );

    }




}
