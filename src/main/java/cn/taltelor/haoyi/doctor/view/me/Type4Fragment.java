/*
 * Fills a doctor card from the locally stored staff profile (name, hospital, title and department,
 * intro, circular avatar) and adds a QR image loaded from a URL built from the logged-in user's
 * id. The card is then shared as a bitmap. Sharing is driven by EventBus: the fragment registers
 * for sticky events in onViewCreated, and a ShareEvent whose mPosition is 3 opens a bottom popup
 * whose two targets capture rel_share_pic and pass it to ShareSDKUtil. The inflated root is cached
 * in mView and reused when the view is recreated, so onDestroyView detaches it from its parent and
 * unregisters from the bus.
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.annotation.SuppressLint;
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

public class Type4Fragment extends BaseFragment {
    /**
     * Root view cached across view recreations; onCreateView inflates it only once, and initView
     * looks every child up from it rather than from the view argument.
     */
    private View mView;
    private TextView tv_content;
    private TextView tv_doctorName;
    private TextView tv_position;
    private TextView tv_hospital;

    /**
     * Container rendered to a bitmap when a share target is tapped, so whatever is drawn inside it
     * at that moment is exactly what gets shared.
     */
    private RelativeLayout rel_share_pic;
    private ImageView iv_qrCode;
    private ImageView img_headview;

    /**
     * Stores the given id in the fragment arguments under the key "inquiryId"; nothing else is
     * configured here.
     */
    public static Type4Fragment newInstance(String id) {
        Type4Fragment fragment = new Type4Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("inquiryId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A second onCreateView returns the same tree, which only works because onDestroyView
        // removes it from its old parent first; a view with a parent cannot be added to another
        // container.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_type4, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, because initData writes into the fields that initView
        // assigns; in the other order those fields would still be null.
        init();
        initView();
        initData();
        initListener();
        // Sticky registration immediately delivers the latest sticky ShareEvent, so a share
        // request posted before this view existed is still handled; the isRegistered check avoids
        // a second registration when the view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        rel_share_pic = (RelativeLayout)mView.findViewById(R.id.rel_share_pic);
        iv_qrCode = (ImageView)mView.findViewById(R.id.iv_qrCode);
        img_headview = (ImageView)mView.findViewById(R.id.img_headview);
        tv_doctorName = (TextView)mView.findViewById(R.id.tv_doctorName);
        tv_position = (TextView)mView.findViewById(R.id.tv_position);
        tv_hospital = (TextView)mView.findViewById(R.id.tv_hospital);
        tv_content = (TextView)mView.findViewById(R.id.tv_content);
    }

    @Override
    public void initData() {
        // With no stored staff profile, all the text and avatar views keep their layout defaults;
        // only the QR code below is loaded regardless.
        LoginStatusModel loginStatusModel = MySpManger.getStaffInfoModel(getActivity());
        if (loginStatusModel != null) {
            tv_doctorName.setText(StringUtils.processNullStr(loginStatusModel.getStaffName()));
            tv_hospital.setText(StringUtils.processNullStr(loginStatusModel.getOrgRegName()));
            // Title and department are joined as "title | department", so "A" and "B" give "A |
            // B"; a department alone is never shown, because an empty title hides the whole line.
            if (!StringUtils.isEmptyWithNullStr(loginStatusModel.getTitleCode())) {
                String position;
                if (!StringUtils.isEmptyWithNullStr(loginStatusModel.getDetpName())) {
                    position = loginStatusModel.getTitleCode() + " | " + loginStatusModel.getDetpName();
                } else {
                    position = loginStatusModel.getTitleCode();
                }
                tv_position.setText(position);
                tv_position.setVisibility(View.VISIBLE);
            } else {
                tv_position.setVisibility(View.GONE);
            }
            // Skill text takes priority over the intro: the intro appears only when skill is
            // empty, and the placeholder only when both are empty.
            if (!StringUtils.isEmptyWithNullStr(loginStatusModel.getSkill())) {
                tv_content.setText("医生介绍：" + loginStatusModel.getSkill());
            } else {
                if (!StringUtils.isEmptyWithNullStr(loginStatusModel.getIntro())) {
                    tv_content.setText("医生介绍：" + loginStatusModel.getIntro());
                } else {
                    tv_content.setText("暂无介绍");
                }
            }

            // An empty photo path loads the bundled default avatar; otherwise NetUtils.Judgeurl
            // resolves the path against SConstant.Internet_HOST. Both branches apply the same
            // circle transform.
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

        // The QR URL is the fixed prefix with the logged-in user's id appended. This runs outside
        // the profile null check and calls getId directly on the model returned from storage.
        String staffId = MySpManger.getLoginUserInfoModel(getActivity()).getId();
        Glide.with(getActivity())
                .load(QrCodeCtrl.getDoctorQrCodeUrl + staffId)
                .apply(GlideConfig.getOptionsWithRoundTransform(getActivity(), 5))
                .into(iv_qrCode);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public void onDestroyView() {
        // Detaching the cached root here lets the next onCreateView hand the same view to a new
        // container.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Pairs with the registration in onViewCreated, so share events are handled only while
        // this view exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Fetches the QR image path from the server while a progress dialog is shown, and both
     * callbacks dismiss that dialog. On success the path is resolved against the host and loaded
     * with the same rounded corners initData uses. On failure the error text is shown as a toast.
     */
    private void getMyQrCode() {
        showProgressDialog();
        PersonalCtrl.getMyQrCode(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String result) {
                dismissProgressDialog();
                LogUtil.e("QRCodeActivity --getMyQrCode操作---- 成功！" + result);
                Glide.with(getActivity())
                        .load(NetUtils.Judgeurl(result, SConstant.Internet_HOST))
                        .apply(GlideConfig.getOptionsWithRoundTransform(getActivity(), 5))
                        .into(iv_qrCode);
            }

            @Override
            protected void onAPIFailure(String errMsg) {
                LogUtil.e("QRCodeActivity --getMyQrCode操作----失败！" + errMsg);
                ToastUtil.showMessage(errMsg);
                dismissProgressDialog();
            }
        });
    }

    private void shareQrCode() {
        // The card is captured when a share target is tapped, so the capture happens after the card
        // has been laid out and its images have had time to load.

        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.activity_pup_share, null);
        // The final true makes the popup focusable, so it takes input and the back key closes it;
        // full-screen size lets the translucent background cover the whole screen.
        final PopupWindow overPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        ImageView iv_weixin = (ImageView) contentView.findViewById(R.id.iv_weixin);
        ImageView iv_friend = (ImageView) contentView.findViewById(R.id.iv_friend);

        iv_weixin.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SdCardPath")
            @Override
            public void onClick(View v) {
                // Title, text and link are passed as empty strings, so only the captured bitmap is
                // shared; the popup closes right after the bitmap is handed off.
                Bitmap bitmap = CommonMethod.viewToBitmap(rel_share_pic);
                ShareSDKUtil.WeiXinShare(getActivity(), "", "", "", bitmap);
                overPopupWindow.dismiss();
            }
        });
        iv_friend.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SdCardPath")
            @Override
            public void onClick(View v) {
                // Same capture as the first target, but passed to the Moments share call.
                Bitmap bitmap = CommonMethod.viewToBitmap(rel_share_pic);
                ShareSDKUtil.WeiXinMomentsShare(getActivity(), "", "", "", bitmap);
                overPopupWindow.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overPopupWindow.dismiss();
            }
        });
        overPopupWindow.setTouchable(true);
        overPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The interceptor sees each touch on the popup first; it hides the soft keyboard and
        // returns false so the touch still reaches the buttons.
        overPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftKeyboard(getActivity(),contentView);
                return false;
            }
        });
        // Paints the translucent color behind the share panel across the full-screen popup.
        overPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.transparent80));
        // Anchored to the activity's decor view at the bottom edge, with no offset.
        overPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * EventBus calls this on the main thread for each ShareEvent, including the sticky one
     * replayed at registration. Only mPosition 3 opens this fragment's popup. Removing the sticky
     * event afterwards stops it from reopening the popup the next time a view registers.
     */
    public void onEventMainThread(ShareEvent event) {
        LogUtil.e("---Type4Fragment -- 分享");
        if (event != null) {
            if (event.mPosition == 3) {
                shareQrCode();
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }
}
