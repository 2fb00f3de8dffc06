package cn.taltelor.haoyi.doctor.modules.fnc_tools.model;

import cn.taltelor.haoyi.doctor.api.ApiServiceManager;
import cn.taltelor.haoyi.doctor.modules.bean.EvalToolInfo;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.contract.CommonToolsContract;

import com.yz.baseframe.rxbase.RxHelper;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Model for the tools screen; every call goes through the shared ApiServiceManager instance.
 */
public class CommonToolsModel implements CommonToolsContract.Model {
    @Override
    public Observable<List<EvalToolInfo>> getTools() {
        // The compose step turns the raw API stream into the list type the presenter subscribes
        // to.
        return ApiServiceManager.getInstance().getTools()
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Integer> getUnreadEval() {
        return ApiServiceManager.getInstance().getUnreadEval()
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<ResponseBody> downloadPicQrCode(String url) {
        // Returns the raw body with no handleResult step, so the caller decodes the bytes itself.
        return ApiServiceManager.getInstance().downloadPicQrCode(url);
    }
}
