/*
 * Shows one fragment in this screen's container; the base class's lifecycle hooks drive it, and
 * only initView does work while the other hooks stay empty.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

/**
 * Hosts ContinuationMainTabFragment (the "续方" status tabs) in R.id.container.
 */
public class ContinuationMainTabActivity extends BaseAppCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_consult_main;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        // The check stops a second copy being added when the activity is recreated and the
        // fragment manager has already restored the earlier one into R.id.container.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new ContinuationMainTabFragment()).commit();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
