/*
 * Base callback for requests that skip login validation. It uses the same body parsing and code
 * dispatch as BaseApiCallback. The difference is that the session codes "1000" and "1004" trigger
 * no login redirect: the bare code string is passed to onAPIFailure, so subclasses must compare
 * the failure text with these codes to detect an expired session. Null models, null codes and
 * transport errors go to onClientError, which shows a toast with a fixed message and then reports
 * that same text as a failure.
 */
package cn.taltelor.haoyi.doctor.common;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.model.base.BaseDataModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.NetUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class BaseApiNoValidCallback extends Callback<BaseDataModel> {


    @Override
    public BaseDataModel parseNetworkResponse(Response response, int id) {
        BaseDataModel baseDataModel = null;
        try {
            // The raw body is logged before parsing. An IOException yields an empty model, which
            // onResponse then checks like any other response.
            String responseData = response.body().string();
            LogUtil.e("----responseData----->>"+responseData);
            baseDataModel = FastJsonUtil.getObject(responseData,BaseDataModel.class);
        } catch (IOException e) {
            LogUtil.e("BaseApiCallback解析异常"+response.body());
            baseDataModel = new BaseDataModel();
            e.printStackTrace();
        }
        return baseDataModel;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onClientError(call.request() + e.toString());
    }

    @Override
    public void onResponse(BaseDataModel response, int id) {
        //服务器返回数据为null时，即有异常
        if (response != null && response.getCode() != null) {
            switch (response.getCode()) {
                case "0":
                    onAPISuccess(response.getData());
                    break;
                case "1":
                    onAPIFailure(response.getMsg());
                    break;
                case "1000":
                    // Here the failure text is the code itself, not a server message, so
                    // subclasses can tell expiry apart from ordinary failures.
                    onAPIFailure("1000");
                    break;
                case "1004":
                    onAPIFailure("1004");
                    break;
                default:
                    onAPIFailure((response.getMsg()));
                    break;
            }
        } else {
            onClientError("接口返回异常");
        }
    }

    /**
     * API业务逻辑处理失败回调
     *
     * @param msg 失败信息
     */
    protected abstract void onAPIFailure(String msg);

    /**
     * API业务逻辑处理成功回调
     *
     * @param data API返回的json对象
     */
    protected abstract void onAPISuccess(String data);

    /**
     * API逻辑错误
     *
     * @param msg 错误码
     */
    protected void onAPIError(String msg) {
        LogUtil.e("服务端异常" + msg);
    }

    /**
     * 链接错误
     */
    protected void onClientError(String msg) {
        LogUtil.e("链接异常" + msg);
        // The toast duration is passed as 6000. In the connected branch the failure callback runs
        // before the toast, and in the other branch after it.
        if (NetUtils.isConnected(MyApplication.getInstance())) {
            onAPIFailure("网络连接失败，请检查网络是否开启");
            ToastUtil.showMessage("网络连接失败，请检查网络是否开启", 6000);
        } else {
            ToastUtil.showMessage("网络连接失败，请检查网络是否开启", 6000);
            onAPIFailure("网络连接失败，请检查网络是否开启");
        }
    }


}
