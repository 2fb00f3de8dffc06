/*
 * Shows the first QR-code card style: the logged-in doctor's name, hospital, title and department,
 * introduction and photo from the stored staff profile, plus a QR image whose URL is built from
 * the login user's id. The root view is inflated once and cached in mView. Each time the view is
 * created, onViewCreated runs init, initView, initData and initListener, then registers with
 * EventBus. When ShareActivity posts a sticky ShareEvent for page 0, onEventMainThread opens a
 * bottom popup whose buttons snapshot the card into a bitmap and pass it to ShareSDKUtil.
 * onDestroyView detaches the cached view and unregisters.
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.PersonalCtrl;
import cn.taltelor.haoyi.doctor.common.localctrl.QrCodeCtrl;
import cn.taltelor.haoyi.doctor.config.CommonMethod;
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.ShareEvent;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.KeyboardUtils;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.NetUtils;
import cn.taltelor.haoyi.doctor.utils.ShareSDKUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

public class Type1Fragment extends BaseFragment {
    private View mView;
    private RelativeLayout rel_share_pic;
    private ImageView iv_qrCode, img_headview;
    private TextView tv_doctorName, tv_position, tv_hospital, tv_content;

    /**
     * Keeps param1 in the fragment arguments under the key inquiryId, so the value survives the
     * fragment being recreated by the framework.
     */
    public static Type1Fragment newInstance(String param1) {
        Type1Fragment fragment = new Type1Fragment();
        Bundle args = new Bundle();
        //这里是传递字符串，可以有多个字符串，那么就在bundle里再添加putString就可以
        args.putString("inquiryId", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only once keeps the same card view across the pager's view-destroy cycles;
        // onDestroyView detaches it so it can be returned here again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_type1, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
        initData();
        initListener();

        // 注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // Sticky registration hands over a ShareEvent posted before this view existed, such as
            // a share tapped while page 0's view was being rebuilt; the check avoids registering
            // twice.
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        // All lookups go through the cached mView, which is the same root that onViewCreated
        // received.
        rel_share_pic = (RelativeLayout) mView.findViewById(R.id.rel_share_pic);
        iv_qrCode = (ImageView) mView.findViewById(R.id.iv_qrCode);
        img_headview = (ImageView) mView.findViewById(R.id.img_headview);
        tv_doctorName = (TextView) mView.findViewById(R.id.tv_doctorName);
        tv_position = (TextView) mView.findViewById(R.id.tv_position);
        tv_hospital = (TextView) mView.findViewById(R.id.tv_hospital);
        tv_content = (TextView) mView.findViewById(R.id.tv_content);
    }

    @Override
    public void initData() {
        LoginStatusModel loginStatusModel = MySpManger.getStaffInfoModel(getActivity());
        // With no stored staff profile, the text fields and photo keep their layout defaults, but
        // the QR code below is still loaded.
        if (loginStatusModel != null) {
            tv_doctorName.setText(StringUtils.processNullStr(loginStatusModel.getStaffName()));
            tv_hospital.setText(StringUtils.processNullStr(loginStatusModel.getOrgRegName()));
            // Example: title code A with department B shows "A | B", and with no department it
            // shows just "A"; with no title code the line is hidden even when a department exists.
            if (!StringUtils.isEmptyWithNullStr(loginStatusModel.getTitleCode())) {
                String title;
                if (!StringUtils.isEmptyWithNullStr(loginStatusModel.getDetpName()))
                    title = loginStatusModel.getTitleCode() + " | " + loginStatusModel.getDetpName();
                else
                    title = loginStatusModel.getTitleCode();
                tv_position.setText(title);
                tv_position.setVisibility(View.VISIBLE);
            } else {
                tv_position.setVisibility(View.GONE);
            }
            // Skill text takes precedence over the intro, and the placeholder appears only when
            // both are empty.
            if (!StringUtils.isEmptyWithNullStr(loginStatusModel.getSkill())) {
                tv_content.setText("医生介绍：" + loginStatusModel.getSkill());
            } else if (!StringUtils.isEmptyWithNullStr(loginStatusModel.getIntro())) {
                tv_content.setText("医生介绍：" + loginStatusModel.getIntro());
            } else {
                tv_content.setText("暂无介绍");
            }
            // Both branches apply the same circle transform, so the default drawable and a remote
            // photo render in the same shape.
            if (TextUtils.isEmpty(loginStatusModel.getPhoto())) {
                Glide.with(this)
                        .load(R.drawable.defalut_doctorheadviewcircle)
                        .apply(GlideConfig.getOptionsWithCircleTransform(getActivity()))
                        .into(img_headview);
            } else {
                Glide.with(this)
                        .load(NetUtils.Judgeurl(loginStatusModel.getPhoto(), SConstant.Internet_HOST))
                        .apply(GlideConfig.getOptionsWithCircleTransform(getActivity()))
                        .into(img_headview);
            }
        }
        // The QR URL is the QrCodeCtrl base string with the login user's id appended directly; no
        // separator is added here.
        String staffId = MySpManger.getLoginUserInfoModel(getActivity()).getId(); // 医生ID
        Glide.with(getActivity())
                .load(QrCodeCtrl.getDoctorQrCodeUrl + staffId)
                .apply(GlideConfig.getOptionsWithRoundTransform(getActivity(), 5))
                .into(iv_qrCode);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onDestroyView() {
        // A View can have only one parent, so the cached mView is removed from its old container
        // before onCreateView returns it for a new one.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }

        // Pairs with the registration in onViewCreated, so no ShareEvent reaches this fragment
        // while it has no view; a sticky event still waiting is delivered once the view returns.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * 获取我的二维码
     */
    private void getMyQrCode() {
        // Both callbacks dismiss the progress dialog shown here. On success, the returned string
        // goes through NetUtils.Judgeurl with the host and is loaded into the QR image with the
        // same rounded options that initData uses.
        showProgressDialog();
        PersonalCtrl.getMyQrCode(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(final String data) {
                dismissProgressDialog();
                LogUtil.e("QRCodeActivity --getMyQrCode操作---- 成功！" + data);
                Glide.with(getActivity())
                        .load(NetUtils.Judgeurl(data, SConstant.Internet_HOST))
                        .apply(GlideConfig.getOptionsWithRoundTransform(getActivity(), 5))
                        .into(iv_qrCode);
            }

            @Override
            protected void onAPIFailure(String errMessage) {
                LogUtil.e("QRCodeActivity --getMyQrCode操作----失败！" + errMessage);
                ToastUtil.showMessage(errMessage);
                dismissProgressDialog();
            }
        });
    }


    private void shareQrCode() {
        // The card is captured when a share target is tapped, so the capture happens after the card
        // has been laid out and its images have had time to load.

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_pup_share, null);
        //分享的pop
        final PopupWindow overPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The popup fills the screen and is focusable; each of its three controls dismisses it
        // after acting.
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        ImageView iv_weixin = (ImageView) contentView.findViewById(R.id.iv_weixin);
        ImageView iv_friend = (ImageView) contentView.findViewById(R.id.iv_friend);
        //分享微信
        iv_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot is taken at tap time, so the bitmap shows whatever the profile and
                // QR images display at that moment; empty strings fill the other three arguments.
                Bitmap bitmap = CommonMethod.viewToBitmap(rel_share_pic);
                ShareSDKUtil.WeiXinShare(getActivity(), "", "", "", bitmap);
                overPopupWindow.dismiss();
            }
        });
        //分享朋友圈
        iv_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = CommonMethod.viewToBitmap(rel_share_pic);
                // Same capture as the chat share above, but sent to the moments target.
                ShareSDKUtil.WeiXinMomentsShare(getActivity(), "", "", "", bitmap);
                overPopupWindow.dismiss();
            }
        });
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overPopupWindow.dismiss();
            }
        });
        //设置弹出窗体可点击
        overPopupWindow.setTouchable(true);
        // 弹出窗体随软键盘调整大小，这样就不会被键盘遮挡住了
        overPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 这里如果返回true的话，touch事件将被拦截
        // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
        overPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // 先隐藏键盘
                KeyboardUtils.hideSoftKeyboard(getActivity(), contentView);
                return false;
            }
        });
        //设置弹出窗体的背景
        overPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.transparent80));
        //从底部弹出
        overPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void onEventMainThread(ShareEvent event) {
        LogUtil.e("---Type1Fragment -- 分享");
        if (event != null) {
            // Only index 0 triggers the popup here. Removing the sticky event after handling stops
            // it from being replayed, which would reopen the popup when this fragment registers
            // again. Events for other indexes are left in place.
            if (event.mPosition == 0) {
                shareQrCode();
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }
}
