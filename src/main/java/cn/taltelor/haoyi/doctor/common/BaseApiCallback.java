/*
 * Base callback for session-checked API calls. It reads the response body into a BaseDataModel and
 * dispatches on its code string. "0" passes the data field to onAPISuccess. "1000" sends the user
 * to the login screen and then reports a token failure. "1004" reports a token failure only. "1"
 * and any other code pass the server message to onAPIFailure. A null model or a null code, and
 * transport errors, go to onClientError, which shows a toast. Every failure path ends in the
 * subclass's onAPIFailure.
 */
package cn.taltelor.haoyi.doctor.common;

import android.util.Log;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.config.CommonMethod;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.base.BaseDataModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.GsonUtils;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.NetUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class BaseApiCallback extends Callback<BaseDataModel> {

    @Override
    public BaseDataModel parseNetworkResponse(Response response, int id) {
        BaseDataModel baseDataModel = null;
        try {
            String responseData = response.body().string();
            LogUtil.e("-------response------->"+responseData);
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
        // The request description and the exception text are only logged. The user sees the fixed
        // network message from onClientError.
        onClientError(call.request() + e.toString());
    }

    @Override
    public void onResponse(BaseDataModel response, int id) {
        //服务器返回数据为null时，即有异常
        if (response != null && response.getCode() != null) {
            LogUtil.e(GsonUtils.toJsonString(response));
            switch (response.getCode()) {
                case "0":
                    Log.e("tag", "----------RESPONSE_SUCCESS_CODE------------" + response.getData());
                    onAPISuccess(response.getData());
                    break;
                case "1":
                    onAPIFailure(response.getMsg());
                    break;
                case "1000":
                    MyApplication.getInstance().currentActivity();
                    // The login redirect happens first. Token_Invalid then still calls
                    // onAPIFailure, so the subclass's failure handling runs as well.
                    CommonMethod.toLoginAct("您的账号信息已过期，请重新登录");
                    Token_Invalid("1000");
                    break;
                case "1004":
                    // Unlike "1000", this code causes no login redirect; the subclass only
                    // receives a failure.
                    Token_Invalid("1004");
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
        // Both branches show the same long toast and pass the same text to onAPIFailure, so the
        // subclass gets one message whether or not the device reports a connection.
        if (NetUtils.isConnected(MyApplication.getInstance())) {
            ToastUtil.showMessage("网络连接失败，请检查网络是否开启", SConstant.LongToastTime);
            onAPIFailure("网络连接失败，请检查网络是否开启");
        } else {
            ToastUtil.showMessage("网络连接失败，请检查网络是否开启", SConstant.LongToastTime);
            onAPIFailure("网络连接失败，请检查网络是否开启");
        }
    }

    /**
     * Reports an invalid session to the subclass as a failure whose text includes the code. For
     * example, "1004" gives onAPIFailure("Token失效(code = 1004)"). Subclasses can override this
     * method to handle expiry differently.
     */
    protected void Token_Invalid(String msg) {
        LogUtil.e("---BaseApiCallback--Token_Invalid，Token失效,发送eventBus，将要下线操作---");
        onAPIFailure("Token失效(code = "+msg+")");
    }


}
