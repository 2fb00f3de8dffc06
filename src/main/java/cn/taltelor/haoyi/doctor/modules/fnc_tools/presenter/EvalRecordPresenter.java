package cn.taltelor.haoyi.doctor.modules.fnc_tools.presenter;

import cn.taltelor.haoyi.doctor.modules.bean.EvalRecordItem;
import cn.taltelor.haoyi.doctor.modules.bean.PageModel;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.contract.EvalRecordContract;

import com.yz.baseframe.rxbase.RxSubscriber;

public class EvalRecordPresenter extends EvalRecordContract.Presenter {
    @Override
    public void getEvalList(int page,int pageSize) {
        // Passes false where the tools presenter passes true; this list shows its progress through
        // the refresh layout.
        mModel.getEvalRecord(page,pageSize).subscribe(new RxSubscriber<PageModel<EvalRecordItem>>(this,mContext,false,"加载中...") {
            @Override
            protected void _onNext(PageModel<EvalRecordItem> model) {
                // currPage is taken from the response, not the request, and the view uses it to
                // decide between replacing and appending.
                mView.setEvalList(model.getData(), model.getCurrPage(), model.getTotalCount());
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        });

    }
}
