package cn.taltelor.haoyi.doctor.modules.fnc_tools.model;

import cn.taltelor.haoyi.doctor.api.ApiServiceManager;
import cn.taltelor.haoyi.doctor.modules.bean.EvalRecordItem;
import cn.taltelor.haoyi.doctor.modules.bean.PageModel;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.contract.EvalRecordContract;

import com.yz.baseframe.rxbase.RxHelper;

import io.reactivex.Observable;

public class EvalRecordModel implements EvalRecordContract.Model {
    @Override
    public Observable<PageModel<EvalRecordItem>> getEvalRecord(int page, int pageSize) {
        // page and pageSize pass straight to the API; the record screen starts at page 1 with 20
        // per page.
        return ApiServiceManager.getInstance().getEvalRecord(page, pageSize)
                .compose(RxHelper.handleResult());
    }
}
