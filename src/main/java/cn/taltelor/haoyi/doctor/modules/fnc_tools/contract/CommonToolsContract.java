/*
 * Model, view and presenter contract for the common tools screen. The model supplies the tool
 * list, the unread evaluation count and a QR code image as a raw response body. The view receives
 * the tool list and the count. The presenter exposes matching calls, binding views to models
 * through BasePresenter.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.contract;

import cn.taltelor.haoyi.doctor.modules.bean.EvalToolInfo;

import com.yz.baseframe.base.BaseModel;
import com.yz.baseframe.base.BasePresenter;
import com.yz.baseframe.base.BaseView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

public interface CommonToolsContract {
    interface Model extends BaseModel {

        Observable<List<EvalToolInfo>> getTools();

        Observable<Integer> getUnreadEval();

        /**
         * Returns the raw HTTP body, so the caller must read and close the stream itself.
         */
        Observable<ResponseBody> downloadPicQrCode(String qrCode);
    }

    interface Views extends BaseView {
        void setTools(List<EvalToolInfo> toolsInfo);

        void setUnreadEval(Integer unReadEvalCount);
    }

    public abstract class Presenter extends BasePresenter<CommonToolsContract.Views, CommonToolsContract.Model> {
        public abstract void getTools();

        public abstract void getUnreadEval();

        public abstract void downloadPicQrCode(String qrCode);
    }
}
