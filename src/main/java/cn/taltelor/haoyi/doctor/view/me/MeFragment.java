/*
 * Shows the signed-in staff member's profile page: avatar, masked phone number, fan count, name,
 * title, organisation, two authentication states, and rows that open other screens. onCreateView
 * creates the presenter and inflates the layout once. onLazyLoad then finds the views, asks the
 * presenter for staff info, wires clicks, and subscribes to sticky EventBus events. The presenter
 * answers through setStaffInfoView, setNoStaffInfo and setMyFansNum. The three onEventMainThread
 * handlers fill in name, title and organisation and update the authStatus field, which decides
 * whether gated rows open their screen or the authentication page.
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.CustomSetIpTestActivity;
import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.constant.SState;
import cn.taltelor.haoyi.doctor.event.LoginStatusChangeEvent;
import cn.taltelor.haoyi.doctor.event.RefreshAuthInfoEvent;
import cn.taltelor.haoyi.doctor.event.RefreshAuthStatusEvent;
import cn.taltelor.haoyi.doctor.model.im.UserInfoBean;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.modules.bean.AuthStatus;
import cn.taltelor.haoyi.doctor.modules.service_manage.view.ServiceManageActivity;
import cn.taltelor.haoyi.doctor.modules.user.auth.AuthActivity;
import cn.taltelor.haoyi.doctor.presenter.MePresenter;
import cn.taltelor.haoyi.doctor.utils.AppStoreUtils;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.NetUtils;
import cn.taltelor.haoyi.doctor.utils.SPUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.view.IM.histroy.MyOrderActivity;
import cn.taltelor.haoyi.doctor.view.IM.videocall.TRTCVideoCallActivity;
import cn.taltelor.haoyi.doctor.view.IView.IMeView;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;
import cn.taltelor.haoyi.doctor.view.billing.BillingRecordMainActivity;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeFragment extends BaseFragment implements IMeView, View.OnClickListener {
    private MePresenter mPresenter;
    private View mView;
    private View mLay_setting;
    private View mLay_EditIntroduce;
    private View mLay_shanchang;
    private View mLay_Billing;
    private View mLay_Myorder;
    private View mLay_serviceManage;
    private View mLay_chufang;
    private View mLay_customIpSet;
    private ImageView mImg_headview;
    private TextView mTv_doctorName;
    private TextView mTv_position;
    private TextView mTv_hospital;
    private TextView mTv_phoneName;
    private ImageView iv_qrCode;
    private LoginStatusModel mStaffModel;
    /**
     * Found from the same id as mLay_serviceManage, so hiding it in setLoginView also hides the
     * clickable row; lay_shanchang likewise shares its id with mLay_shanchang.
     */
    private RelativeLayout lay_serviceManage;
    private RelativeLayout lay_shanchang;
    private TextView tv1;
    private TextView tv_fans;
    private TextView mTv_libName;
    /**
     * Stays true until the presenter has answered the first staff-info request with either result;
     * onResume refetches only after that, so the first display does not fire a second request.
     */
    private boolean isFirstLoad = true;

    private View mLay_idcardauth;
    private View mLay_qualifyauth;

    private TextView mTv_idcardauthStatus;
    private TextView mTv_qualifyauthStatus;

    /**
     * Starts as a freshly constructed AuthStatus and only changes when a RefreshAuthStatusEvent
     * arrives; onClick reads it to gate the QR code, service management and prescription rows.
     */
    private AuthStatus authStatus = new AuthStatus();//用户认证状态

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new presenter is created and attached on every onCreateView call, even when the cached
        // mView is reused; onDetach detaches it.
        mPresenter = new MePresenter();
        mPresenter.attachView(this);
        mPresenter.setContext(getActivity());
        // The inflated view is kept across view recreation; onDestroyView removes it from its
        // parent so it can be returned here again without already having a parent.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_me, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onLazyLoad() {
        // Order matters: initView needs mView, initListener needs the views initView found, and
        // registration comes last. registerSticky delivers any pending sticky events at once to
        // the onEventMainThread handlers, which write to the text views and would hit null fields
        // if registered earlier.
        init();
        initView();
        initData();
        initListener();
        // The isRegistered check stops a second registration when onLazyLoad runs again; EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // On later resumes, for example returning from the settings or authentication screens,
        // staff info is fetched again and comes back through setStaffInfoView or setNoStaffInfo.
        if (!isFirstLoad) {
            //首次加载完成后，再次显示时刷新信息
            LogUtil.e("---MeFragment --onResume---getUserInfo");
            initData();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The fan count is requested each time the fragment becomes visible; the presenter's
        // result arrives in setMyFansNum.
        String useId = MySpManger.getUseId(MyApplication.getContext());
        mPresenter.getMyFansNum(useId);
        LogUtil.e("---MeFragment --onVisible---getUserInfo");
    }

    @Override
    public void init() {
        // Initial copy read from stored preferences; setLoginView replaces it with the model the
        // presenter returns.
        mStaffModel = MySpManger.getStaffInfoModel(getActivity());
    }

    @Override
    public void initView() {
        iv_qrCode = mView.findViewById(R.id.iv_qrCode); // 显示二维码界面Button
        tv_fans = mView.findViewById(R.id.tv_fans);
        mImg_headview = mView.findViewById(R.id.img_headview);

        mTv_doctorName = mView.findViewById(R.id.tv_doctorName);
        mTv_position = mView.findViewById(R.id.tv_position);
        mTv_hospital = mView.findViewById(R.id.tv_hospital);
        mTv_phoneName = mView.findViewById(R.id.tv_phoneName);

        mLay_setting = mView.findViewById(R.id.lay_setting);
        mLay_EditIntroduce = mView.findViewById(R.id.lay_EditIntroduce);
        mLay_shanchang = mView.findViewById(R.id.lay_shanchang);
        mLay_Billing = mView.findViewById(R.id.lay_Billing);
        mLay_Myorder = mView.findViewById(R.id.lay_Myorder);

        mLay_serviceManage = mView.findViewById(R.id.lay_serviceManage);
        mLay_chufang = mView.findViewById(R.id.lay_chufang);
        mTv_libName = mView.findViewById(R.id.tv_libName);
        mLay_customIpSet = mView.findViewById(R.id.lay_customIpSet);
        tv1 = mView.findViewById(R.id.tv1);
        lay_serviceManage = mView.findViewById(R.id.lay_serviceManage);
        lay_shanchang = mView.findViewById(R.id.lay_shanchang);
        tv1 = mView.findViewById(R.id.tv1);

        mTv_idcardauthStatus = mView.findViewById(R.id.tv_idcardauthStatus);
        mTv_qualifyauthStatus = mView.findViewById(R.id.tv_qualifyauthStatus);

        mLay_idcardauth = mView.findViewById(R.id.lay_idcardauth);
        mLay_qualifyauth = mView.findViewById(R.id.lay_qualifyauth);

        // Debug builds read the stored connection choice into the shared SConstant.LibStatus,
        // using "0" when nothing is stored. "0" and unknown values hide the custom-IP row, while
        // "1", "2" and "3" label it with the production, test or development database name.
        // Release builds hide both the row and its label.
        if (SState.isDebug) {
            //切换不同的库
            SConstant.LibStatus = (String) SPUtils.get(getActivity(), SConstant.Key_Connect_Lib, SConstant.Key_Connect_Lib, "0");
            switch (SConstant.LibStatus) {
                case "0":
                    mLay_customIpSet.setVisibility(View.GONE);
                    break;
                case "1":
                    mTv_libName.setText("正式库");
                    break;
                case "2":
                    mTv_libName.setText("测试库");
                    break;
                case "3":
                    mTv_libName.setText("开发库");
                    break;
                default:
                    mLay_customIpSet.setVisibility(View.GONE);
                    break;
            }

        } else {
            mLay_customIpSet.setVisibility(View.GONE);
            mTv_libName.setVisibility(View.GONE);
        }


        // The mobile number is read again from preferences; when AppStoreUtils.isReview returns
        // true for it, the prescription-settings row is hidden.
        String phone = MySpManger.getStaffInfoModel(getActivity()).getMobile();
        if (AppStoreUtils.isReview(phone)) {
            mLay_chufang.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Asynchronous: the result arrives later through setStaffInfoView or setNoStaffInfo, not
        // as a return value.
        mPresenter.getStaffInfo();
    }

    @Override
    public void setStaffInfoView(LoginStatusModel mStaffModel) {
        // Both outcomes clear isFirstLoad, so every later onResume refreshes.
        isFirstLoad = false;
        if (mStaffModel != null) {
            setLoginView(mStaffModel);
        } else {
            setNoLoginView();
        }
    }

    @Override
    public void setNoStaffInfo() {
        isFirstLoad = false;
        setNoLoginView();
    }

    @Override
    public void setMyFansNum(String num) {
        // When isEmptyWithNullStr treats the value as empty, the previous count stays on screen.
        if (!StringUtils.isEmptyWithNullStr(num)) {
            tv_fans.setText(num);
        }
    }

    /**
     * 状态（AUTHENTICATION_FAIL : 认证失败, IN_AUTHENTICATION: 认证中, AUTHENTICATION_SUCCESS : 认证成功, 其他: 未认证）
     */
    public void setAuthStatus(TextView textView, String status) {
        // Calling equals on the constant lets a null status fall through to the last branch
        // instead of throwing; a null status therefore shows 未认证 with the hint colour.
        if ("AUTHENTICATION_FAIL".equals(status)) {
            textView.setText("认证失败");
            textView.setTextColor(getResources().getColor(R.color.error_text));
        } else if("IN_AUTHENTICATION".equals(status)) {
            textView.setText("认证中");
            textView.setTextColor(getResources().getColor(R.color.highlight_text));
        } else if ("AUTHENTICATION_SUCCESS".equals(status)) {
            textView.setText("已认证");
            textView.setTextColor(getResources().getColor(R.color.highlight_text));
        } else {
            textView.setText("未认证");
            textView.setTextColor(getResources().getColor(R.color.hint_text));
        }
    }

    private void setLoginView(LoginStatusModel mStaffModel) {
        this.mStaffModel = mStaffModel;
        // Only numbers longer than 10 characters are masked and shown. The regex keeps the first
        // three and last four digits of an eleven-digit run, so "13812345678" becomes
        // "138****5678". Shorter or empty numbers leave the previous text in place.
        String temp = mStaffModel.getMobile();
        if (!TextUtils.isEmpty(temp) && temp.length() > 10) {
            temp = temp.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            mTv_phoneName.setText(temp);
        }

        // Glide needs a live activity, and presenter callbacks can arrive after the fragment has
        // left it, so the avatar is skipped then. An empty photo loads the default drawable;
        // otherwise the stored photo value goes through NetUtils.Judgeurl with the internet host
        // before loading.
        if (getActivity() != null) {
            if (TextUtils.isEmpty(mStaffModel.getPhoto())) {
                Glide.with(getActivity())
                        .load(R.drawable.defalut_doctorheadview)
                        .apply(GlideConfig.getOptionsWithCircleTransform(getActivity()))
                        .into(mImg_headview);
            } else {
                Glide.with(getActivity())
                        .load(NetUtils.Judgeurl(mStaffModel.getPhoto(), SConstant.Internet_HOST))
                        .apply(GlideConfig.getOptionsWithCircleTransform(getActivity()))
                        .into(mImg_headview);
            }
        }

        // Only the "DOCTOR" type shows the fan label and count, service management and expertise
        // rows; every other type hides all four.
        if (mStaffModel.getType().equals("DOCTOR")) {
            tv1.setVisibility(View.VISIBLE);
            tv_fans.setVisibility(View.VISIBLE);
            lay_serviceManage.setVisibility(View.VISIBLE);
            lay_shanchang.setVisibility(View.VISIBLE);
        } else {
            tv1.setVisibility(View.GONE);
            tv_fans.setVisibility(View.GONE);
            lay_serviceManage.setVisibility(View.GONE);
            lay_shanchang.setVisibility(View.GONE);
        }
    }

    private void setNoLoginView() {
        // Clears the text fields and resets the avatar to the default drawable. The DOCTOR-only
        // rows and the authentication labels keep whatever state they had.
        mTv_doctorName.setText("当前未登录");
        mTv_position.setText("");
        mTv_hospital.setText("");
        mTv_phoneName.setText("");

        if (getActivity() != null) {
            Glide.with(getActivity())
                    .load(R.drawable.defalut_doctorheadview)
                    .apply(GlideConfig.getOptionsWithCircleTransform(getActivity()))
                    .into(mImg_headview);
        }
    }

    @Override
    public void initListener() {
        // Requires initView to have run first; every listener is this fragment, and onClick
        // dispatches on the view id.
        iv_qrCode.setOnClickListener(this);
        tv_fans.setOnClickListener(this);
        mLay_setting.setOnClickListener(this);
        mLay_Billing.setOnClickListener(this);
        mLay_Myorder.setOnClickListener(this);
        mLay_shanchang.setOnClickListener(this);
        mLay_EditIntroduce.setOnClickListener(this);
        mLay_serviceManage.setOnClickListener(this);
        mLay_customIpSet.setOnClickListener(this);
        mLay_chufang.setOnClickListener(this);

        mLay_idcardauth.setOnClickListener(this);
        mLay_qualifyauth.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_qrCode: //显示二维码界面
                // The QR code, service management and prescription rows open their screen only
                // when isUserAuthed() is true for the states last copied from a
                // RefreshAuthStatusEvent; otherwise they open the authentication page.
                if (authStatus.isUserAuthed()) {
                    Intent intent = new Intent(getActivity(), ShareActivity.class);
                    startActivity(intent);
                } else {
                    gotoAuthPage();
                }
                break;
            case R.id.tv_fans: //我的粉丝
                Intent intent1 = new Intent(getActivity(), MyFansListActivity.class);
                startActivity(intent1);

                break;
            case R.id.lay_setting: //设置
                Intent intent2 = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent2);
                break;
            case R.id.lay_Billing: //账单
                Intent intent3 = new Intent(getActivity(), BillingRecordMainActivity.class);
                startActivity(intent3);
                break;
            case R.id.lay_Myorder: //我的订单
                Intent intent4 = new Intent(getActivity(), MyOrderActivity.class);
                startActivity(intent4);
                break;
            case R.id.lay_EditIntroduce: //编辑简介
                Intent intent5 = new Intent(getActivity(), EditIntroduceActivity.class);
                startActivity(intent5);
                break;
            case R.id.lay_shanchang: //擅长疾病
                Intent intent6 = new Intent(getActivity(), ExpertDiseaseActivity.class);
                startActivity(intent6);
                break;
            case R.id.lay_serviceManage: //服务管理
                if (authStatus.isUserAuthed()) {
                    Intent intent7 = new Intent(getActivity(), ServiceManageActivity.class);
                    startActivity(intent7);
                } else {
                    gotoAuthPage();
                }
                break;
            case R.id.lay_chufang: //处方笺设置
                if (authStatus.isUserAuthed()) {
                    Intent intent8 = new Intent(getActivity(), PrescribeManageActivity.class);
                    startActivity(intent8);
                } else {
                    gotoAuthPage();
                }
                break;
            case R.id.lay_customIpSet: //自定义Ip
                Intent intent9 = new Intent(getActivity(), CustomSetIpTestActivity.class);
                startActivity(intent9);
                break;
            // Both authentication rows fall through to the same page.
            case R.id.lay_idcardauth: // 身份认证
            case R.id.lay_qualifyauth: // 资质认证
                gotoAuthPage();
                break;
        }
    }

    /**
     * 去认证，进入认证页
     */
    public void gotoAuthPage() {
        Intent intent = new Intent(getActivity(), AuthActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the attachView in onCreateView.
        mPresenter.detachView();
    }

    @Override
    public void onDestroyView() {
        // Detaching the cached view lets the next onCreateView return it again. Unregistering here
        // means the next onLazyLoad registers afresh and receives any sticky events posted in
        // between.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        // Guards against calls after the fragment has left its activity; the cast requires the
        // host to extend BaseAppCompatActivity.
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void dismissProgress() {
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).dismissProgressDialog();
        }
    }

    //登录成功/退出登录时调用
    @SuppressWarnings("unused")
    public void onEventMainThread(LoginStatusChangeEvent event) {
        LogUtil.e("---MeFragment -- 收到登录成功/退出event通知--刷新数据");
        // The refresh is skipped when no presenter exists yet. The sticky event is then removed so
        // it is not replayed on the next registerSticky after the view is rebuilt.
        if (mPresenter != null) {
            initData();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Looks up a user by id on the platform-user endpoint, then starts a video call with the
     * logged-in user as caller and the fetched user as the only callee. Nothing happens when no
     * login model is stored or the request fails. If the response does not parse, the callee entry
     * is still added with empty fields.
     */
    private void call(String accountId) {
        Map<String, String> pms = new HashMap<>();
        String url = SConstant.Internet_HOST + "ih-platuser/user/p/getUserById/" + accountId;
        ApiRequest.getParamsNormalAPI(url, pms, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String response) {
                UserInfoBean userInfoBean = FastJsonUtil.getObject(response, UserInfoBean.class);
                //向特定用户发起音视频通话
                TRTCVideoCallActivity.UserInfo userInfo = new TRTCVideoCallActivity.UserInfo();
                LoginStatusModel loginStatusModel = MySpManger.getLoginUserInfoModel(getActivity());
                if (loginStatusModel != null) {
                    userInfo.userId = loginStatusModel.getUserId();
                    userInfo.userAvatar = loginStatusModel.getPhoto();
                    userInfo.userName = loginStatusModel.getStaffName();

                    TRTCVideoCallActivity.UserInfo userInfo1 = new TRTCVideoCallActivity.UserInfo();
                    if (userInfoBean != null) {
                        userInfo1.userId = userInfoBean.getId();
                        userInfo1.userAvatar = userInfoBean.getId();
                        userInfo1.userName = userInfoBean.getName();
                    }

                    List<TRTCVideoCallActivity.UserInfo> callingList = new ArrayList<>();
                    callingList.add(userInfo1);
                    TRTCVideoCallActivity.startCallSomeone(getActivity(), userInfo, callingList);
                }
            }

            @Override
            protected void onAPIFailure(String response) {

            }
        });
    }

    /**
     * 更新认证信息
     */
    public void onEventMainThread(RefreshAuthInfoEvent event) {
        // Only non-empty values overwrite the name, title and organisation; empty ones keep the
        // previous text. This is the only place in the class that sets the name, title and
        // organisation from real data.
        if (event != null && event.authInfo != null) {
            // 显示姓名
            if (!TextUtils.isEmpty(event.authInfo.ocrName)) {
                mTv_doctorName.setText(event.authInfo.ocrName);
            }

            //显示职称
            if (!TextUtils.isEmpty(event.authInfo.titleName)) {
                mTv_position.setText(event.authInfo.titleName);
            }
            //显示单位
            if (!TextUtils.isEmpty(event.authInfo.orgName)) {
                mTv_hospital.setText(event.authInfo.orgName);
            }

        }
        // Removed so the same information is not delivered again when the fragment registers after
        // its view is rebuilt.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 认证状态发生更新，更新认证状态显示
     */
    public void onEventMainThread(RefreshAuthStatusEvent event) {
        // Both states are copied into the authStatus field, which onClick uses for gating, and
        // then rendered through setAuthStatus. A null event or status leaves the previous values
        // and labels in place.
        if (event != null && event.authStatus != null) {
            authStatus.certificationState = event.authStatus.certificationState;
            authStatus.qualificationState = event.authStatus.qualificationState;

            setAuthStatus(mTv_idcardauthStatus, authStatus.certificationState);
            setAuthStatus(mTv_qualifyauthStatus, authStatus.qualificationState);
        }

        // Removed even when nothing was applied, so a stale status is not replayed on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
