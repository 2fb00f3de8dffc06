/*
 * Reuses the parent's layout, tab wiring and titles and changes only the fragments built in init
 * and the title text; its third tab uses HasFinishFragment where the parent uses
 * HotHasFinishFragment.
 */
package cn.taltelor.haoyi.doctor.view.IM.hotClinics;

import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.CancelFragment;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.HasFinishFragment;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.ServingFragment;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.WaitServeFragment;

/**
 * 在线门诊：图文问诊（问诊参数 "1"，非续方）的四个状态列表
 */
public class OnlineClinicsActivity extends HotClinicsActivity {

    /**
     * super.init() is not called, so the parent's fragments are not added as well; addTitles is
     * still needed to keep the titles in step with these four fragments.
     */
    @Override
    protected void init() {
        mFragmentsList.add(WaitServeFragment.newInstance("1"));
        mFragmentsList.add(ServingFragment.newInstance("1"));
        mFragmentsList.add(HasFinishFragment.newInstance("1"));
        mFragmentsList.add(CancelFragment.newInstance("1"));
        addTitles();
    }

    @Override
    protected String getTitleText() {
        return "在线门诊";
    }
}
