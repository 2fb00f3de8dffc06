/*
 * Builds a shareable doctor card from locally stored staff data: name, hospital, title with
 * department, an introduction and a circular head photo, plus a QR code image fetched by the
 * logged-in user's id. On view creation it binds the widgets, fills them, and registers with
 * EventBus as a sticky subscriber, so a ShareEvent posted earlier is still delivered. A ShareEvent
 * with position 1 opens a full-screen bottom popup with two WeChat targets. Tapping a target
 * renders the card container to a bitmap and hands it to the share helper. The inflated root is
 * kept across view recreation and detached from its old parent when the view is destroyed.
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class Type2Fragment extends BaseFragment {
    /**
     * Cached root view; onCreateView reuses it, so the widget fields found by initView keep
     * pointing into the same tree.
     */
    private View mView;
    private RelativeLayout rel_share_pic;
    private ImageView iv_qrCode,img_headview;
    private TextView tv_doctorName,tv_position,tv_hospital,tv_content;

    /**
     * Puts the id in the arguments bundle under the key "inquiryId".
     */
    public static Type2Fragment newInstance(String inquiryId) {
        Type2Fragment fragment = new Type2Fragment();
        Bundle args = new Bundle();
        args.putString("inquiryId", inquiryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the same tree, which is why
        // onDestroyView must remove it from its previous parent first.
        if (mView == null){
            mView = inflater.inflate(R.layout.fragment_type2,container,false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, because initData writes into the fields that initView
        // looks up.
        init();
        initView();
        initData();
        initListener();
        // Sticky registration immediately delivers the latest sticky ShareEvent, so a share
        // request posted before this view existed still opens the popup; the guard avoids
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        rel_share_pic = mView.findViewById(R.id.rel_share_pic);
        iv_qrCode = mView.findViewById(R.id.iv_qrCode);
        img_headview = mView.findViewById(R.id.img_headview);
        tv_doctorName = mView.findViewById(R.id.tv_doctorName);
        tv_position = mView.findViewById(R.id.tv_position);
        tv_hospital = mView.findViewById(R.id.tv_hospital);
        tv_content = mView.findViewById(R.id.tv_content);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // When no staff model is stored, the text and photo keep their layout defaults, but the QR
        // code below is still loaded.
        LoginStatusModel loginStatusModel = MySpManger.getStaffInfoModel(getActivity());
        if (loginStatusModel != null) {
            tv_doctorName.setText(StringUtils.processNullStr(loginStatusModel.getStaffName()));
            tv_hospital.setText(StringUtils.processNullStr(loginStatusModel.getOrgRegName()));

            // With title "Chief" and department "Cardiology" the line reads "Chief | Cardiology";
            // with only the title it reads "Chief"; with no title the line is hidden even if a
            // department exists.
            if (!StringUtils.isEmptyWithNullStr(loginStatusModel.getTitleCode())) {
                String positionTemp = "";
                //判断是否有科室
                if ( !StringUtils.isEmptyWithNullStr(loginStatusModel.getDetpName())) {
                    //有职称 有科室
                    positionTemp = loginStatusModel.getTitleCode() + " | " + loginStatusModel.getDetpName();
                } else {
                    //有职称 无科室
                    positionTemp = loginStatusModel.getTitleCode();
                }
                tv_position.setText(positionTemp);
                tv_position.setVisibility(View.VISIBLE);
            } else {
                tv_position.setVisibility(View.GONE);
            }

            // Skill wins over intro, and both get the same label prefix; only when both are empty
            // is the placeholder text shown.
            if(!StringUtils.isEmptyWithNullStr(loginStatusModel.getSkill())) {
                tv_content.setText("医生介绍："+loginStatusModel.getSkill());
            }else  if(!StringUtils.isEmptyWithNullStr(loginStatusModel.getIntro())){
                tv_content.setText("医生介绍："+loginStatusModel.getIntro());
            }else {
                tv_content.setText("暂无介绍");
            }

            // A null or empty photo falls back to the bundled circular default; otherwise the path
            // is resolved against the host through NetUtils.Judgeurl before loading.
            if (TextUtils.isEmpty(loginStatusModel.getPhoto())) {
                Glide.with(this).load(R.drawable.defalut_doctorheadviewcircle).apply(GlideConfig.getOptionsWithCircleTransform(getActivity())).into(img_headview);
            } else {
                Glide.with(this).load(NetUtils.Judgeurl(loginStatusModel.getPhoto(), SConstant.Internet_HOST)).apply(GlideConfig.getOptionsWithCircleTransform(getActivity())).into(img_headview);
            }

        }

        // The QR id comes from the login user model, not from the staff model read above, and is
        // appended directly to the base QR URL.
        String staffCode = MySpManger.getLoginUserInfoModel(getActivity()).getId();

        // Loads the QR image with corner radius 5 through GlideConfig's round transform.
        Glide.with(getActivity()).load(QrCodeCtrl.getDoctorQrCodeUrl+staffCode).apply(GlideConfig.getOptionsWithRoundTransform(getActivity(), 5)).into(iv_qrCode);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {
        // A view can have only one parent, so the cached root is detached here; reattaching it
        // while it is still attached elsewhere would throw.
        if (mView!=null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent!=null){
                parent.removeView(mView);
            }

        }
        // Pairs with the registration in onViewCreated, so events stop reaching this fragment
        // while it has no view.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * The progress dialog is shown before the request and dismissed in both callbacks; on success
     * the returned message is treated as an image path and resolved against the host.
     */
    private void getMyQrCode() {
        showProgressDialog();
        PersonalCtrl.getMyQrCode(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String message) {
                dismissProgressDialog();
                LogUtil.e("QRCodeActivity --getMyQrCode操作----" + " 成功！" + message);
                Glide.with(getActivity()).load(NetUtils.Judgeurl(message, SConstant.Internet_HOST)).apply(GlideConfig.getOptionsWithRoundTransform(getActivity(), 5)).into(iv_qrCode);
            }

            @Override
            protected void onAPIFailure(String message) {
                LogUtil.e("QRCodeActivity --getMyQrCode操作----" + "失败！" + message);
                ToastUtil.showMessage(message);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 分享二维码
     */
    private void shareQrCode() {
        // The card is captured when a share target is tapped, so the capture happens after the card
        // has been laid out and its images have had time to load.
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_pup_share, null);
        // Focusable and sized MATCH_PARENT in both directions, so the popup takes input and covers
        // the whole screen.
        final PopupWindow overPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        ImageView iv_weixin = contentView.findViewById(R.id.iv_weixin);
        ImageView iv_friend = contentView.findViewById(R.id.iv_friend);
        iv_weixin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Renders the current card container to a bitmap; the empty title, text and link
                // arguments leave the image as the only shared content.
                Bitmap bitmap = CommonMethod.viewToBitmap(rel_share_pic);
                ShareSDKUtil.WeiXinShare(getActivity(),"", "", "",bitmap);
                overPopupWindow.dismiss();
            }
        });
        iv_friend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bitmap = CommonMethod.viewToBitmap(rel_share_pic);
                // Same capture as the first target, sent through the moments share call instead.
                ShareSDKUtil.WeiXinMomentsShare(getActivity(),"", "", "",bitmap);
                overPopupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                overPopupWindow.dismiss();
            }
        });
        overPopupWindow.setTouchable(true);
        overPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Hides the soft keyboard on every touch; returning false lets the popup still handle the
        // touch normally.
        overPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 点击隐藏键盘
                KeyboardUtils.hideSoftKeyboard(getActivity(), contentView);
                return false;
            }
        });
        overPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.transparent80));
        // Anchored to the activity's decor view at the bottom with zero offsets.
        overPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void onEventMainThread(ShareEvent event) {
        LogUtil.e("---Type2Fragment -- 分享");
        // Position 1 selects this fragment's card; other positions are ignored and left sticky.
        // Removing the handled sticky event stops a later re-registration from opening the popup
        // again.
        if (event!=null && event.mPosition==1){
            shareQrCode();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }


}
