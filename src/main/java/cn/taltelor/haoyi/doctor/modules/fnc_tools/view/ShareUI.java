/*
 * Shows a bottom share sheet for a tool. From that sheet it can open a full-screen face-to-face
 * dialog with the staff member's name, avatar and a QR code. popShare wires up three buttons. Two
 * of them pass the title, link, icon and description to ShareSDKUtil. The third routes on the QR
 * value: one starting with http goes straight to Glide in the dialog, and any other value is
 * fetched as image bytes by downloadPicQrCode, decoded, then shown. Only the download path reports
 * to the ShareResultListener.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.api.ApiServiceManager;
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.KeyboardUtils;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.NetUtils;
import cn.taltelor.haoyi.doctor.utils.ShareSDKUtil;

import com.bumptech.glide.Glide;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.style.MaterialStyle;
import com.yz.baseframe.base.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class ShareUI {

    /**
     * 弹出分享框
     *
     * @param activity      当前Activity
     * @param bitmap        分享图标
     * @param title         工具标题
     * @param webUrl        web链接
     * @param description   描述
     * @param qrCodeUrl     面对面链接
     * @param listener      面对面下载二维码获取结果回调
     */
    public static void popShare(BaseActivity activity, Bitmap bitmap, String title, String webUrl, String description, String qrCodeUrl,
                                ShareResultListener listener) {
        // Inflated with a null parent, so the root's own layout params are dropped; the
        // PopupWindow below gives it MATCH_PARENT in both directions and it covers the whole
        // window.
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_pup_share, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ImageView weixin = (ImageView) view.findViewById(R.id.iv_weixin);
        ImageView friends = (ImageView) view.findViewById(R.id.iv_friend);
        ImageView faceToFace = (ImageView) view.findViewById(R.id.iv_face);
        LinearLayout llFace = (LinearLayout) view.findViewById(R.id.ll_face);
        // The face-to-face entry is made visible only when a QR value is given; with an empty one
        // it keeps the visibility the layout declares.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            llFace.setVisibility(View.VISIBLE);
        }
        weixin.setOnClickListener(v -> {
            ShareSDKUtil.WeiXinShareWebPage(activity, title, webUrl, bitmap, description);
            popupWindow.dismiss();
        });
        friends.setOnClickListener(v -> {
            ShareSDKUtil.WeiXinMomentsShareWebPage(activity, title, webUrl, bitmap, description);
            popupWindow.dismiss();
        });
        faceToFace.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (!TextUtils.isEmpty(qrCodeUrl) && qrCodeUrl.toLowerCase().startsWith("http")) {
                showFaceToFaceShare(activity, title, qrCodeUrl, null);
            } else {
                downloadPicQrCode(activity, title, qrCodeUrl, listener);
            }
        });
        cancel.setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchInterceptor((v, event) -> {
            //点击外部隐藏软键盘
            KeyboardUtils.hideSoftKeyboard(activity, view);
            // 这里如果返回true的话，touch事件将被拦截，也就意味着点击外部无法使popupWindow消失
            // 如果返回false的话，touch事件将继续传播，那么外部的view将可以响应到相应的事件
            return false;
        });

        // 点击抽屉以外的区域关闭抽屉
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.transparent80));
        // Anchoring to the activity's decor view needs no particular child view; BOTTOM gravity
        // with zero offsets pins the popup to the window's bottom edge.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 面对面分享作为渲染imv的data，可以是Bitmap或者String(url)
     * @param activity 当前Activity
     * @param title 标题
     * @param faceToFaceImgUrl    面对面线上地址
     * @param faceToFaceBitmap   面对面本地二维码图片
     */
    public static void showFaceToFaceShare(BaseActivity activity, String title, String faceToFaceImgUrl, Bitmap faceToFaceBitmap) {
        LoginStatusModel mStaffModel = MySpManger.getStaffInfoModel(activity);
        // DialogX.globalStyle is static, so this assignment also sets the style of every DialogX
        // dialog created afterwards, not only this one.
        DialogX.globalStyle = MaterialStyle.style();
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_face_share) {
                    @Override
                    public void onBind(CustomDialog dialog, View view) {
                        View close = view.findViewById(R.id.iv_close);
                        ImageView headPic = view.findViewById(R.id.iv_head_pic);
                        ImageView qrCode = view.findViewById(R.id.iv_qr_code);
                        TextView name = view.findViewById(R.id.tv_name);
                        TextView toolName = view.findViewById(R.id.tv_tool_name);
                        TextView toolUrl = view.findViewById(R.id.tv_tool_value);
                        toolName.setText(title);
                        toolUrl.setText(title);
                        name.setText(mStaffModel.getStaffName());
                        if (TextUtils.isEmpty(mStaffModel.getPhoto())) {
                            Glide.with(activity).load(R.drawable.defalut_doctorheadview)
                                    .apply(GlideConfig.getOptionsWithCircleTransform(activity)).into(headPic);
                        } else {
                            // A non-empty photo path goes through NetUtils.Judgeurl with the host
                            // constant; an empty one falls back to the bundled default avatar, and
                            // both use the same circle options.
                            Glide.with(activity).load(NetUtils.Judgeurl(mStaffModel.getPhoto(), SConstant.Internet_HOST))
                                    .apply(GlideConfig.getOptionsWithCircleTransform(activity)).into(headPic);
                        }
                        // Callers pass exactly one QR source: popShare passes a URL and a null
                        // bitmap, and downloadPicQrCode passes a null URL and the decoded bitmap.
                        // An empty URL selects the bitmap.
                        if (TextUtils.isEmpty(faceToFaceImgUrl)) {
                            Glide.with(activity).load(faceToFaceBitmap).into(qrCode);
                        } else {
                            Glide.with(activity).load(faceToFaceImgUrl).into(qrCode);
                        }
                        if (close != null) {
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                })
                .setFullScreen(true)
                .setCancelable(true)
                .setMaskColor(ResourcesCompat.getColor(activity.getResources(), R.color.black30, null));
    }

    public static void downloadPicQrCode(BaseActivity activity, String title, String faceToFaceImgUrl, ShareResultListener listener) {
        // subscribeOn puts the network call and the decoding map on a new thread. observeOn then
        // moves onNext and onError to the main thread, where the dialog can be shown.
        ApiServiceManager.getInstance()
                .downloadPicQrCode(faceToFaceImgUrl)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap apply(ResponseBody responseBody) throws Exception {
                        // If the bytes can't be decoded, decodeStream returns null, and RxJava 2
                        // rejects a null from map, so that case reaches onError, not onNext.
                        return BitmapFactory.decodeStream(responseBody.byteStream());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is handed to the activity's RxManager so the request is
                        // tracked along with the activity's other subscriptions.
                        activity.getRxManager().add(d);
                    }

                    @Override
                    public void onNext(Bitmap value) {
                        // The listener hears of success only after the dialog has been shown.
                        showFaceToFaceShare(activity, title, null, value);
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // Throwable.getMessage can return null, so a listener may receive a
                            // null msg.
                            listener.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Used only by the download path: onSuccess after the QR dialog opens, and onError with the
     * failure message.
     */
    public interface ShareResultListener {
        void onSuccess();

        void onError(String msg);
    }
}
