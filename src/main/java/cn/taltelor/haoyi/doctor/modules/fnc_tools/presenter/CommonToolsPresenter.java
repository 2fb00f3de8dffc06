package cn.taltelor.haoyi.doctor.modules.fnc_tools.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.taltelor.haoyi.doctor.modules.bean.EvalToolInfo;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.contract.CommonToolsContract;

import com.yz.baseframe.rxbase.RxSubscriber;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

public class CommonToolsPresenter extends CommonToolsContract.Presenter {

    @Override

    public void getTools() {
        // The view's setTools ignores a null list, so the rows already shown stay in place.
        mModel.getTools().subscribe(new RxSubscriber<List<EvalToolInfo>>(this, mContext, true, "加载中...") {
            @Override
            protected void _onNext(List<EvalToolInfo> toolList) {
                mView.setTools(toolList);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        });
    }

    @Override
    public void getUnreadEval() {
        mModel.getUnreadEval().subscribe(new RxSubscriber<Integer>(this, mContext, true, "加载中...") {
            @Override
            protected void _onNext(Integer count) {
                // count may be null; the view hides the badge for null, zero or negative values.
                mView.setUnreadEval(count);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        });
    }

    @Override
    public void downloadPicQrCode(String url) {

        // The download and decode run on a new thread, and the result is delivered on the main
        // thread, where mView is touched.
        mModel.downloadPicQrCode(url)
                .subscribeOn(Schedulers.newThread()).map(new Function<ResponseBody, Bitmap>() {
            @Override
            public Bitmap apply(ResponseBody response) throws Exception {
                // decodeStream returns null for bytes that are not an image. RxJava 2 rejects null
                // from map, so such a body ends in onError instead of onNext.
                return BitmapFactory.decodeStream(response.byteStream());
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the Disposable to mRxManage so this request is tracked with the
                        // presenter's other subscriptions.
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Any failure, including a failed decode, reaches showErrorTip;
                        // e.getMessage() may be null.
                        mView.showErrorTip(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
