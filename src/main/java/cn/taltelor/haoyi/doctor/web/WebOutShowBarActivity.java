/*
 * Hosts a web page fragment under a title bar and carries out native actions for it: navigation
 * bar setup, alerts, share, keyboard and date menus, photo viewing, CA signing of recipes and
 * sending a medical record card. Intent extras read in initData choose the URL, the toolbar mode
 * and the record fields, and openWebFragment then attaches the WebInnerFragment that later results
 * are sent back to. Callback strings from the page mark with '#' where a native result goes, and
 * doHadParamsCallMethod then runs the filled string in the page. Alert callbacks and CA send state
 * live in fields between a request and the user's answer, so a newer request replaces what an
 * earlier pending dialog will use.
 */
package cn.taltelor.haoyi.doctor.web;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.PopShareMenuListActivity;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.BaseApiNoValidCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.RecipeCtrl;
import cn.taltelor.haoyi.doctor.config.AllUtilConfig;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.constant.SType;
import cn.taltelor.haoyi.doctor.event.SendMenzhenBingliEvent;
import cn.taltelor.haoyi.doctor.model.CaSignCallbackBean;
import cn.taltelor.haoyi.doctor.model.ImageBean;
import cn.taltelor.haoyi.doctor.model.ShareModel;
import cn.taltelor.haoyi.doctor.model.web.ConfigNavigation;
import cn.taltelor.haoyi.doctor.model.web.PhotoBrowser;
import cn.taltelor.haoyi.doctor.model.web.PushToOtherApp;
import cn.taltelor.haoyi.doctor.model.web.SendCaRecipeParamsBean;
import cn.taltelor.haoyi.doctor.model.web.ShowAlertView;
import cn.taltelor.haoyi.doctor.model.web.ShowMenuView;
import cn.taltelor.haoyi.doctor.model.web.ShowViewDatePick;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.KeyBoardListener;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.NetUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;
import cn.taltelor.haoyi.doctor.widget.ScanImageListActivity;
import cn.taltelor.haoyi.doctor.widget.SelectDialog;
import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.kit.YWXListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * WEB页面的包装器页，带标题栏和返回键
 */

public class WebOutShowBarActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mLay_webTitle;
    private TextView mTitle;
    private ImageView mImgGoBack;
    private View mCommonBack;
    /**
     * Starts empty; initData replaces it with the Intent_URl extra after passing it through
     * NetUtils.Judgeurl with SConstant.Web_HOST, and openWebFragment hands it to the fragment.
     */
    private String webUrl = "";
    /**
     * Receives every callback string this activity builds; it is null until openWebFragment runs,
     * which is why the back handlers check it first.
     */
    private WebInnerFragment webfragment;
    /**
     * When false, setLayToolbarAlpshaShow leaves the toolbar alpha untouched and forces
     * isTranslate to false; initData sets it from the isShowToolBar extra.
     */
    private boolean isLucencyEnable = true;//是否有透明度的能力
    /**
     * True when the last applied alpha was below 0.6; setBackIconShow then swaps the back arrow
     * for the white icon.
     */
    private boolean isTranslate = false;
    /**
     * JavaScript run by the right-hand toolbar text when not in medical-record mode; it is only
     * replaced when a navigation config supplies right text, so hiding the text keeps the old
     * value.
     */
    private String mRightCallback = "";
    /**
     * Request code for KeyboardAccessoryActivity; onActivityResult also requires that activity's
     * Result_keyboard result code before using the text.
     */
    public static final int RequestCode_keyboard = 3333;
    /**
     * Extra key carrying the page's parameters string into KeyboardAccessoryActivity.
     */
    public static final String Key_keyboardContent = "Key_keyboardContent";
    private TextView mTv_rightBarTitle;
    private FrameLayout mViewWebOut;
    private String mDoJavaScriptStr;//页面初始化之后需要调用的js方法
    /**
     * Lets onResume skip the reload on the activity's first resume; every later resume reloads the
     * page.
     */
    private boolean isFirstLoad = true; // 标识是否第一次加载

    /**
     * Title and message of the latest alert request, passed into each CustomDialog that the show
     * helpers build.
     */
    private String mGetAlertTitle = "", mGetAlertMessage = "";
    /**
     * Cancel text of the latest alert; empty or null means no cancel button, and it decides which
     * dialog shape the helpers build.
     */
    private String cacelButtonText = "";
    /**
     * Callback of the latest alert, with '#' standing for the pressed button code; listeners read
     * this field when clicked, so a newer alert replaces it for dialogs still showing.
     */
    private String mGetAlertCallbacks = "";
    /**
     * True when the alert supplied a callback; when false the dialog buttons only dismiss.
     */
    private boolean mDoAlertMethod;
    /**
     * One date picker reused for every PickView request; created in init and given its select
     * listener in initListener.
     */
    private TimePickerView mShowviewTimePicker;
    /**
     * Callback for the picker's current request; the select listener replaces '#' in it with the
     * quoted date.
     */
    private String mPickViewcallbacks;
    private String mPickTitle;
    private String datePickFormater;
    private int mPickDatePickerMode;//选择器模式
    private String mKeyboardCallbackStr;//键盘输入完成后要回调的方法

    //caSend
    private String mSignClientID = AllUtilConfig.CASignClientId;
    private String mRecipeIds = "";//因为ca签名和签章可能不会立刻成功，所以先保存处方ids，等数据真正发送成功后，再进行回调
    /**
     * Set at the start of each CA send and read again in the sign callback, where it goes to
     * caSuccessCallBack and on into the posted SendMenzhenBingliEvent.
     */
    private String mInquiryRecId = "";//remark 回调
    /**
     * Run by callBackCaSendError with any '#' removed; null means send failures are not reported
     * to the page.
     */
    private String mCaSendErrorCallback;//CaSend  失败时调用的回调

    //发送病历
    private static final String sendMedical = "ih-reception/reception/medical-records/rcp/";
    private String getCurrentDay;
    /**
     * Chat and patient fields read from intent extras in initData and sent unchanged by
     * setSendMedical.
     */
    private String to;
    private String pName;
    private String pid;
    private String id;
    private String msg;
    private String from;
    private String lastInquiryId;
    /**
     * From the isShowToolBar extra, default false; true keeps the toolbar opaque and turns off
     * alpha changes.
     */
    private boolean isShowToolBar;
    /**
     * From the bl extra; true shows the send-record text on the right and makes its click send the
     * record instead of running mRightCallback.
     */
    private boolean isBl;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            LogUtil.e("---web不透明页 -- onResume方法 -- 调用reflesh方法执行goback（）方法刷新");
            if (webfragment != null) {
                webfragment.reload();
            }

            mCommonBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webfragment.reflesh();//执行goback方法刷新web页面
                }
            }, 300);
        }
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().finishActivity(this);
        super.onDestroy();
    }

    @Override
    protected void init() {
        KeyBoardListener.getInstance().init(this);
        setImmerseLayout();
        setHideBottomMenuView();
        // 时间选择器
        mShowviewTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        mShowviewTimePicker.setRange(1900, 2070);//设置可选取的时间范围
        Date time = new Date(System.currentTimeMillis());
        mShowviewTimePicker.setTime(time);
        mShowviewTimePicker.setCyclic(false);
        mShowviewTimePicker.setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_out_show_bar;
    }

    @Override
    public void initView() {
        mLay_webTitle = findViewById(R.id.toolbar_webview);
        mCommonBack = findViewById(R.id.common_back);
        mTitle = findViewById(R.id.common_title);
        mTitle.setVisibility(View.VISIBLE);
        mTv_rightBarTitle = findViewById(R.id.rightToolbarTtitle);
        mImgGoBack = findViewById(R.id.img_goBack);
        mViewWebOut = findViewById(R.id.content_frame);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtil.e("----onKeyDown--KeyEvent.KEYCODE_BACK");
            if (webfragment != null) {
                webfragment.backOrFinish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void initData() {

        getCurrentDay = DateUtils.DATE_FORMAT_DATE(new Date());
        webUrl = getIntent().getStringExtra("Intent_URl");
        webUrl = NetUtils.Judgeurl(webUrl, SConstant.Web_HOST);
        isShowToolBar = getIntent().getBooleanExtra("isShowToolBar", false);
        isBl = getIntent().getBooleanExtra("bl", false);
        from = getIntent().getStringExtra("from");
        to = getIntent().getStringExtra("to");
        msg = getIntent().getStringExtra("msg");
        pName = getIntent().getStringExtra("pName");
        pid = getIntent().getStringExtra("pid");
        id = getIntent().getStringExtra("id");
        lastInquiryId = getIntent().getStringExtra("lastInquiryId");
        mDoJavaScriptStr = getIntent().getStringExtra("doJavaScriptStr");

        // Opaque mode turns alpha changes off first, so the following 1.0f call only sets
        // isTranslate false and leaves the toolbar's alpha as it is. Transparent mode turns alpha
        // on and applies 0.0f, which also sets isTranslate true.
        if (isShowToolBar) {
            setLayToolbarShowEnable(false);
            setLayToolbarAlpshaShow(1.0f);
            LogUtil.e("---- initData -- 标题栏不透明，显示toolbar，web要顶下去64");
        } else {
            setLayToolbarShowEnable(true);
            setLayToolbarAlpshaShow(0.0f);
            LogUtil.e("---- initData -- 标题栏透明，不显示toolbar");
        }

        // Only sets the label; the change in click behaviour is made in onClick.
        if (isBl) {
            mTv_rightBarTitle.setVisibility(View.VISIBLE);
            mTv_rightBarTitle.setText("发送病历");
        }
        openWebFragment();
    }

    @Override
    public void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_rightBarTitle.setOnClickListener(this);
        //选择好时间后的回调监听器
        mShowviewTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Example: the callback setDate(#) becomes setDate('formatted date'); the single
                // quotes are added here so the page receives a string literal. A callback without
                // '#' runs unchanged and receives no date.
                String showTime = DateUtils.DATE_FORMAT_DATE(date);
                LogUtil.e("---mShowviewTimePicker -- 选择时间为：" + showTime);
                showTime = "'" + showTime + "'";
                //回调显示相应的时间到对应的条文上
                String callbacks = mPickViewcallbacks;
                if (callbacks.contains("#")) {
                    callbacks = callbacks.replace("#", showTime);
                }
                webfragment.doHadParamsCallMethod(callbacks);
            }
        });
    }

    /**
     * 打开Web fragment加载页面()
     */
    public void openWebFragment() {
        // Each call builds a new fragment from the current webUrl and mDoJavaScriptStr and
        // replaces the reference. commitAllowingStateLoss lets the commit go ahead even after the
        // activity state is saved, and in that case the change is not kept in the saved state.
        webfragment = WebInnerFragment.newInstance(webUrl, mDoJavaScriptStr);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (!webfragment.isAdded()) {
            fragmentTransaction.add(R.id.content_frame, webfragment).commitAllowingStateLoss();
        } else {
            fragmentTransaction.show(webfragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                if (webfragment != null) {
                    webfragment.backOrFinish();
                }
                break;
            case R.id.rightToolbarTtitle:
                LogUtil.e("---页面点击了右上角的文字，调用方法：" + mRightCallback);
                // In medical-record mode the right text always sends the record; otherwise it runs
                // the page's right callback only when one is configured.
                if (isBl) {
                    setSendMedical();
                } else {
                    if (webfragment != null && !StringUtils.isEmptyWithNullStr(mRightCallback)) {
                        webfragment.doRightMethod(mRightCallback);
                    }
                }
                break;
        }
    }

    /**
     * Titles that StringUtils.isEmptyWithNullStr rejects clear the bar's text instead of being
     * shown.
     */
    public void setHeadTitle(String title) {
        if (StringUtils.isEmptyWithNullStr(title)) {
            mTitle.setText("");
        } else {
            mTitle.setText(title);
        }
    }

    /**
     * 设置页面导航栏的back图标的显示问题
     *
     * @param isShow
     */
    public void setBackIconShow(String isShow) {
        // A missing value shows the arrow. Only the exact string "false" hides it, as INVISIBLE so
        // the bar keeps its space; any other value shows it.
        if (StringUtils.isEmptyWithNullStr(isShow)) {
            LogUtil.e("------配置导航栏方法,没有配置，默认显示back图标");
            mCommonBack.setVisibility(View.VISIBLE);
        } else {
            if ("false".equals(isShow)) {
                mCommonBack.setVisibility(View.INVISIBLE);
            } else {
                LogUtil.e("------配置导航栏方法,back图标可见");
                mCommonBack.setVisibility(View.VISIBLE);
            }
        }
        // Uses isTranslate from the previous alpha call: setConfigNavigation calls this method
        // before applying its new alpha, so the icon follows the earlier bar state.
        if (isTranslate) {
            mImgGoBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_back_white));
        }
    }

    /**
     * 设置标题栏的透明度情况
     *
     * @param alpha
     */
    public void setLayToolbarAlpshaShow(float alpha) {
        // Example: 0.5 sets isTranslate true and applies alpha 0.5; 0.6 or more sets it false.
        // With isLucencyEnable false the given alpha is ignored.
        LogUtil.e("------设置导航栏的透明度,get -- alpha = " + alpha);
        if (isLucencyEnable) {
            if (0.6 > alpha) {
                isTranslate = true;
            } else {
                isTranslate = false;
            }
            mLay_webTitle.setAlpha(alpha);
        } else {
            LogUtil.e("--isLucencyEnable = false，没有透明能力，web要顶下来");
            isTranslate = false;
        }
    }

    /**
     * 设置标题栏的显示情况
     *
     * @param enable
     */
    public void setLayToolbarShowEnable(boolean enable) {
        if (enable) {
            LogUtil.e("----新开一个浏览器...方法 -- 有透明能力");
            isLucencyEnable = true;
        } else {
            LogUtil.e("----新开一个浏览器...方法 --没有有透明能力--始终显示toolbar，web要顶下去64dp");
            isLucencyEnable = false;
        }
    }

    /**
     * 配置导航栏 - 显示toolbar右边的文字
     *
     * @param navigation 设置Item内容的类
     */
    private void setRightTextBout(ConfigNavigation navigation) {
        // Empty text hides the label but keeps the previous mRightCallback. Non-empty text also
        // takes the new callback, even an empty one, and in that case onClick then does nothing.
        if (StringUtils.isEmptyWithNullStr(navigation.getRightItemText())) {
            mTv_rightBarTitle.setVisibility(View.GONE);
        } else {
            mTv_rightBarTitle.setText(navigation.getRightItemText());
            mTv_rightBarTitle.setVisibility(View.VISIBLE);
            mRightCallback = navigation.getRightCallback();
        }
    }

    /**
     * web内容查看大图
     *
     * @param mPhotoBrowser
     */
    public void setPhotoBrowser(PhotoBrowser mPhotoBrowser) {
        // Wraps each image path in an ImageBean and opens ScanImageListActivity at the page's
        // current index with no transition. imageArray must be non-null; an empty array still
        // opens the viewer with an empty list.
        List<ImageBean> imgBeanList = new ArrayList<>();
        String[] imageArray = mPhotoBrowser.getImageArray();
        for (int i = 0; i < imageArray.length; i++) {
            ImageBean imgBean = new ImageBean();
            imgBean.setPath(imageArray[i]);
            imgBeanList.add(imgBean);
        }
        Intent intent = new Intent();
        intent.putExtra("LookPos", mPhotoBrowser.getCurrentIndex());
        intent.putExtra("ScanImageList", (ArrayList) imgBeanList);
        intent.setClass(WebOutShowBarActivity.this, ScanImageListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * 配置导航栏
     *
     * @param configNavi
     */
    public void setConfigNavigation(ConfigNavigation configNavi) {
        //back图标显示情况
        setBackIconShow(configNavi.getIsShowBackItem());
        //标题栏透明情况
        if (configNavi.getAlpha() > 0) {//传了透明度的值
            // Only a positive alpha is used as given. Zero or a negative value falls back to the
            // title: no title gives a fully clear bar and a title gives an opaque one.
            setLayToolbarAlpshaShow(configNavi.getAlpha());
        } else {//没有传对应的值
            if (StringUtils.isEmptyWithNullStr(configNavi.getTitle())) {
                setLayToolbarAlpshaShow(0.0f);
            } else {
                setLayToolbarAlpshaShow(1.0f);
            }
        }

        setRightTextBout(configNavi);

        // An empty title leaves the current title text in place rather than clearing it.
        if (!StringUtils.isEmptyWithNullStr(configNavi.getTitle())) {
            setHeadTitle(configNavi.getTitle());
        }
    }

    /**
     * 显示菜单视图（分享面板、键盘工具栏、日期选择器）
     *
     * @param showMenuView
     */
    public void setshowMenuView(ShowMenuView showMenuView) {
        // Maps the menu type name to a code, then acts on that code. menuType must be non-null,
        // because a switch on a null String throws NullPointerException. "SelectPhoto" (code 1)
        // and unknown names (code -1) match no action below.
        String menuType = showMenuView.getMenuType();
        String parameters = showMenuView.getParameters();
        int menuCode = -1;
        switch (menuType) {
            case "ShareView":
                menuCode = 0;
                break;
            case "SelectPhoto":
                menuCode = 1;
                break;
            case "KeyboardAccessoryView":
                menuCode = 2;
                break;
            case "PickView":
                menuCode = 3;
                break;
        }
        switch (menuCode) {
            case 0:
                // Share parameters are parsed into a ShareModel and passed to the share popup,
                // which slides in from the bottom.
                ShareModel shareModel = FastJsonUtil.getObject(parameters, ShareModel.class);
                Intent mIntent = new Intent(WebOutShowBarActivity.this, PopShareMenuListActivity.class);
                mIntent.putExtra("defaultIntentKey", shareModel);
                startActivity(mIntent);
                overridePendingTransition(R.anim.in_bottomtoup, 0);
                break;
            case 2:
                // The keyboard screen opens only when a callback is given, because its text comes
                // back only through that callback in onActivityResult.
                mKeyboardCallbackStr = showMenuView.getCallbacks();
                if (!StringUtils.isEmptyWithNullStr(mKeyboardCallbackStr)) {
                    Intent intent = new Intent(WebOutShowBarActivity.this, KeyboardAccessoryActivity.class);
                    intent.putExtra(Key_keyboardContent, showMenuView.getParameters());
                    startActivityForResult(intent, RequestCode_keyboard);
                    overridePendingTransition(0, 0);
                }
                break;
            case 3:
                // Stores this request's callback, retitles the picker and shows it; the chosen
                // date is reported by the listener set in initListener.
                ShowViewDatePick showViewDatePick = FastJsonUtil.getObject(parameters, ShowViewDatePick.class);
                mPickViewcallbacks = showMenuView.getCallbacks();
                mPickTitle = showViewDatePick.getTitle(); //选择器名称
                datePickFormater = showViewDatePick.getDateFormater();  //返回给前端的日期格式
                mPickDatePickerMode = showViewDatePick.getDatePickerMode();//选择模式
                mShowviewTimePicker.setTitle(mPickTitle);
                mShowviewTimePicker.show();
                break;
        }
    }

    /**
     * Stores the alert's text and callback in fields and marks messages containing "<html>" as
     * HTML, then chooses a dialog by button count. Nothing is shown when the request has neither
     * other buttons nor cancel text.
     */
    public void setShowAlertView(ShowAlertView showAlertView) {
        String title = showAlertView.getTitle();
        mGetAlertTitle = title;
        String message = showAlertView.getMessage();
        mGetAlertMessage = message;
        boolean isHtml = false;
        if (message != null && !StringUtils.isEmptyWithNullStr(message)) {
            if (mGetAlertMessage.contains("<html>")) {
                isHtml = true;
            }
        }
        String callbacks = showAlertView.getCallbacks();
        if (StringUtils.isEmptyWithNullStr(callbacks)) {
            mDoAlertMethod = false;
        } else mDoAlertMethod = true;

        mGetAlertCallbacks = callbacks;

        // One other button goes to showOneConfirmTextDialog, two go to showTwoConfirmTextDialog,
        // more than two give a single-button notice, and cancel text alone goes to
        // showNoConfigDialog.
        if ((showAlertView.getOtherBtn() != null && showAlertView.getOtherBtn().length > 0)
                || !StringUtils.isEmptyWithNullStr(showAlertView.getCancelBtn())) {

            cacelButtonText = showAlertView.getCancelBtn();        //每个alert用自己的cancelBtn 取消按钮字符串，没有则不显示取消按钮

            String[] otherBtn = showAlertView.getOtherBtn();
            if (otherBtn != null && otherBtn.length > 0) {
                if (otherBtn.length == 1) {    //只有一个确认out按钮
                    String s = otherBtn[0];
                    showOneConfirmTextDialog(s, isHtml);
                } else if (2 == otherBtn.length) {    //够用，多的不考虑
                    String s = otherBtn[0];
                    String s2 = otherBtn[1];
                    showTwoConfirmTextDialog(s, s2, isHtml);
                } else {                            //超过两个时只显示默认按钮
                    toastNormalDialog(isHtml);
                }

            } else {
                showNoConfigDialog(isHtml);
            }
        }
    }


    //有两个确认出去数据的按钮
    private void showTwoConfirmTextDialog(String sout1, String sout2, boolean isHtml) {
        // Only built when there is no cancel text; with cancel text the plain notice is shown
        // instead. Codes sent through '#': the first button sends 1 and the second sends 2.
        if (StringUtils.isEmptyWithNullStr(cacelButtonText)) {    //不显示取消按钮
            final CustomDialog customDialog = new CustomDialog(this, mGetAlertTitle, mGetAlertMessage, sout1, sout2, isHtml, false);
            customDialog.show();
            // Not cancelable, so back cannot close it without a button choice.
            customDialog.setCancelable(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (customDialog != null) {
                        if (mDoAlertMethod) {
                            String callbacks = mGetAlertCallbacks;
                            if (mGetAlertCallbacks.contains("#")) {
                                callbacks = mGetAlertCallbacks.replace("#", "1");
                            }
                            webfragment.doHadParamsCallMethod(callbacks);
                        }
                        customDialog.dismiss();
                    }
                }

                @Override
                public void doCancel() {
                    if (customDialog != null) {
                        if (mDoAlertMethod) {
                            String callbacks = mGetAlertCallbacks;
                            if (mGetAlertCallbacks.contains("#")) {
                                callbacks = mGetAlertCallbacks.replace("#", "2");
                            }
                            webfragment.doHadParamsCallMethod(callbacks);
                        }
                        customDialog.dismiss();
                    }
                }
            });
        } else {                            //加上取消按钮超过两个时只显示默认按钮
            toastNormalDialog(isHtml);
        }
    }

    //确认按钮只有一个，一般是有选择性的提示信息需要显示时调用
    private void showOneConfirmTextDialog(String endConfirm, boolean isHtml) {
        // Without cancel text there is one button that sends 1, and doCancel only dismisses. With
        // cancel text, confirm sends 1 and cancel sends 0.
        if (StringUtils.isEmptyWithNullStr(cacelButtonText)) {    //不显示取消按钮
            final CustomDialog customDialog = new CustomDialog(this, mGetAlertTitle, mGetAlertMessage, endConfirm, isHtml, false);
            customDialog.show();
            customDialog.setCancelable(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (customDialog != null) {
                        if (mDoAlertMethod) {
                            String callbacks = mGetAlertCallbacks;
                            if (mGetAlertCallbacks.contains("#")) {
                                callbacks = mGetAlertCallbacks.replace("#", "1");
                            }
                            webfragment.doHadParamsCallMethod(callbacks);
                        }
                        customDialog.dismiss();
                    }
                }

                @Override
                public void doCancel() {
                    if (customDialog != null)
                        customDialog.dismiss();
                }
            });
        } else {
            final CustomDialog customDialog = new CustomDialog(this, mGetAlertTitle, mGetAlertMessage, endConfirm, cacelButtonText, isHtml, false);
            customDialog.show();
            customDialog.setCancelable(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (customDialog != null) {
                        if (mDoAlertMethod) {
                            String callbacks = mGetAlertCallbacks;
                            if (mGetAlertCallbacks.contains("#")) {
                                callbacks = mGetAlertCallbacks.replace("#", "1");
                            }
                            webfragment.doHadParamsCallMethod(callbacks);
                        }
                        customDialog.dismiss();
                    }
                }

                @Override
                public void doCancel() {
                    if (customDialog != null) {
                        if (mDoAlertMethod) {
                            String callbacks = mGetAlertCallbacks;
                            if (mGetAlertCallbacks.contains("#")) {
                                callbacks = mGetAlertCallbacks.replace("#", "0");
                            }
                            webfragment.doHadParamsCallMethod(callbacks);
                        }
                        customDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Uses the cancel text as the dialog's only button and sends 0 through doConfirm, the same
     * code as the cancel button in showOneConfirmTextDialog. Empty cancel text shows nothing;
     * setShowAlertView only calls this when cancel text exists.
     */
    private void showNoConfigDialog(boolean isHtml) {
        if (!StringUtils.isEmptyWithNullStr(cacelButtonText)) {    //只显示取消按钮文字

            final CustomDialog customDialog = new CustomDialog(this, mGetAlertTitle, mGetAlertMessage, cacelButtonText, isHtml, false);
            customDialog.show();
            customDialog.setCancelable(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (customDialog != null) {
                        if (mDoAlertMethod) {
                            String callbacks = mGetAlertCallbacks;
                            if (mGetAlertCallbacks.contains("#")) {
                                callbacks = mGetAlertCallbacks.replace("#", "0");
                            }
                            webfragment.doHadParamsCallMethod(callbacks);
                        }
                        customDialog.dismiss();
                    }
                }

                @Override
                public void doCancel() {
                    if (customDialog != null)
                        customDialog.dismiss();
                }
            });
        }
    }

    /**
     * ca签名发送数据
     */
    public void ywq_batchsignaAutoCheckList(SendCaRecipeParamsBean caSignParams) {

        // Entry to the CA send chain: checkLocalCAValid, judgeStamp, caCheckSync, BJCASDK.sign,
        // then caSuccessCallBack. Without stored login user info the checks and signing are
        // skipped and the recipe ids go straight to caSuccessCallBack. A null request does
        // nothing.
        if (caSignParams != null) {
            mInquiryRecId = caSignParams.getInquiryRecId();
            mCaSendErrorCallback = caSignParams.getErrorCallback();

            if (MySpManger.getLoginUserInfoModel(WebOutShowBarActivity.this) == null) {
                caSuccessCallBack(caSignParams.getRecipeIds(), mInquiryRecId);
            } else {
                checkLocalCAValid(mInquiryRecId);
            }

        }
    }

    /**
     * 检测本地CA证书是否存在
     * 1.SDK调用检查本地证书方法，返回True，调用后台接口，进行判断openId。如果openId与当前账号匹配，则继续判断签章
     * 2.如果本地证书不存在，则提示用户去设置
     * 3.如果openId与当前账号不匹配，则提示用户重新下载
     * 4.如果请求报错，则继续判断签章
     */
    public void checkLocalCAValid(String inquiryRecId) {

        // A failed backend openId check is treated like a match and moves on to judgeStamp; only a
        // reply other than "true" stops the chain with the re-download prompt.
        boolean isExist = BJCASDK.getInstance().existsCert(WebOutShowBarActivity.this);
        if (isExist) {
            LogUtil.e("本地证书已存在");

            String mOpenId = BJCASDK.getInstance().getOpenId(WebOutShowBarActivity.this);

            RecipeCtrl.isTrueOpenId(mOpenId, new BaseApiCallback() {
                @Override
                protected void onAPISuccess(String data) {
                    LogUtil.e("检测本地CA证书与当前登录账号是否匹配(后台) --- 成功,data = " + data);
                    if ("true".equals(data)) {
                        //判断用户的签章是否存在
                        judgeStamp(inquiryRecId);
                    } else {
                        showHintDialog("本地CA证书与当前登录账号不匹配，是否重新下载证书？", 1);
                    }
                }

                @Override
                protected void onAPIFailure(String msg) {
                    LogUtil.e("检测本地CA证书与当前登录账号是否匹配(后台 --- 失败！" + msg);
                    judgeStamp(inquiryRecId);
                }
            });

        } else {
            // Prompt 1 leads to certificate download in showHintDialog.
            showHintDialog("本地证书不存在，是否去设置？", 1);
        }
    }

    private void judgeStamp(String inquiryRecId) {
        // Without a local stamp the chain stops at the stamp-drawing prompt (page 3). With one,
        // caCheckSync runs after the backend stamp check whether that check succeeds or fails.
        // When the backend lacks the picture, the upload starts first and signing goes on without
        // waiting for it.
        boolean existsStamp = BJCASDK.getInstance().existsStamp(WebOutShowBarActivity.this);
        if (existsStamp) {
            LogUtil.e("sdk判断本地签章已存在");
            RecipeCtrl.idSignatureValid(new BaseApiCallback() {
                @Override
                protected void onAPISuccess(String data) {
                    LogUtil.e("判断是否有签章(后台) --- 成功,data = " + data);
                    if ("true".equals(data)) {
                        LogUtil.e("本地签章/后台签章图片都已存在 -- 打开病历页");
                    } else {
                        String stampPic = BJCASDK.getInstance().getStampPic(WebOutShowBarActivity.this);
                        LogUtil.e("---WebOutShowBarActivity -- CA签章存在，但后台签章图片不存在，需要上传给它，stampPic = " + stampPic);
                        saveDoctorStampByUid(stampPic);
                    }
                    caCheckSync(inquiryRecId);//数据校验
                }

                @Override
                protected void onAPIFailure(String msg) {
                    LogUtil.e("判断是否有签章(后台) --- 失败！" + msg);
                    caCheckSync(inquiryRecId);//数据校验
                }
            });
        } else {
            showHintDialog("本地签章不存在，是否去设置？", 3);
        }
    }

    private void saveDoctorStampByUid(String stampPic) {

        // The upload result is only logged; success or failure does not change the signing chain.
        RecipeCtrl.saveDoctorStampByUid(stampPic, new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("---WebOutShowBarActivity -上传base64位签章图片给后台(后台) --- 成功,data = " + data);
            }

            @Override
            protected void onAPIFailure(String msg) {
                LogUtil.e("---WebOutShowBarActivity -上传base64位签章图片给后台(后台) --- 失败！" + msg);
            }
        });
    }

    /**
     * 发送数据到ca的sdk，进行sdk验签
     */
    public void caCheckSync(String recipeIds) {
        // The backend reply is a JSON object whose keys are recipe ids and whose values are the
        // content to sign. The keys are joined with commas into mRecipeIds, for example keys a and
        // b give "a,b", and all values go to one BJCASDK.sign call. An empty object skips signing
        // and reports success with an empty id list.
        RecipeCtrl.syncDataToCA(recipeIds, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {

                LogUtil.e("WebOutShowBarActivity --发送审方数据到ca --操作--成功,返回data = " + data);
                try {
                    List<String> mAllXmlValues = new ArrayList<>();

                    JSONObject jsonObj = JSON.parseObject(data);               //总的处方
                    Set<String> stringSet = jsonObj.keySet();
                    Iterator<String> it = stringSet.iterator();

                    StringBuffer sb = new StringBuffer();
                    while (it.hasNext()) {
                        //遍历到每一个处方了
                        String t = it.next();
                        LogUtil.e("-getListForClassifyMsg --- key: " + t);
                        sb.append(t).append(",");

                        String signContent = jsonObj.getString(t);//签名内容
                        mAllXmlValues.add(signContent);
                    }
                    // Drops the trailing comma; with no keys the buffer is empty and the result is
                    // "".
                    mRecipeIds = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";

                    if (mAllXmlValues.size() > 0) {
                        BJCASDK.getInstance().sign(WebOutShowBarActivity.this, mSignClientID, mAllXmlValues, new YWXListener() {
                            @Override
                            public void callback(String value) {
                                CaSignCallbackBean item = FastJsonUtil.getObject(value, CaSignCallbackBean.class);
                                if (item != null) {
                                    // Status "0" means success. Every other status runs the page's
                                    // error callback and shows a toast. For the listed codes it
                                    // also offers the matching repair prompt.
                                    if ("0".equals(item.getStatus())) {
                                        caSuccessCallBack(mRecipeIds, mInquiryRecId);
                                    } else {
                                        callBackCaSendError();
                                        if (!StringUtils.isEmptyWithNullStr(item.getMessage())) {
                                            ToastUtil.showMessage("签名失败!\n错误码：" + item.getStatus() + "\n错误提示：" + item.getMessage(), SConstant.LongToastTime);
                                            LogUtil.e("签名失败!\n错误码：" + item.getStatus() + "\n错误提示：" + item.getMessage());

                                            switch (item.getStatus()) {
                                                case SType.CAFlag_004x030://用户证书已过期
                                                    showHintDialog("用户证书已过期，是否进行证书更新？", 4);
                                                    break;
                                                case SType.CAFlag_002x039://非绑定设备
                                                    showHintDialog("当前设备不是用户绑定的设备，是否去找回证书？", 1);
                                                    break;
                                                case SType.CAFlag_1002://签章不存在
                                                    showHintDialog("签章不存在，是否去重新下载或找回？", 3);
                                                    break;
                                                case SType.CAFlag_1001:    //本地证书不存在
                                                    showHintDialog("本地证书不存在，是否去重新下载或找回？", 1);
                                                    break;
                                                case SType.CAFlag_004x007:   //用户证书不存在
                                                    showHintDialog("用户证书不存在，是否去重新下载或找回？", 1);
                                                    break;
                                                default:
                                            }
                                        } else {
                                            ToastUtil.showMessage("签名失败!\n错误码：" + item.getStatus(), SConstant.LongToastTime);
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        caSuccessCallBack(mRecipeIds, mInquiryRecId);
                    }
                } catch (Exception e) {
                    // Any exception while parsing the reply or starting the signing, such as a
                    // reply that is not a JSON object, is reported to the page as a send error.
                    ToastUtil.showMessage("操作失败！");
                    callBackCaSendError();
                    e.printStackTrace();
                }

            }

            @Override
            protected void onAPIFailure(String msg) {
                // A failed sync shows the server message and reports the send error to the page.
                LogUtil.e("WebOutShowBarActivity --发送审方数据到ca -- 操作----失败！" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
                callBackCaSendError();
            }
        });

    }

    public void setPushToOtherApp(PushToOtherApp mPushToOtherApp) {
        if (mPushToOtherApp != null) {
            StringUtils.isEmptyWithNullStr(mPushToOtherApp.getScheme());
        }
    }

    /**
     * 提示其设置本地证书
     */
    public void showHintDialog(String title, int gotoPage) {

        // gotoPage picks the BJCASDK action on confirm: 1 downloads the certificate for the staff
        // member's mobile, 3 opens stamp drawing and 4 updates the certificate; other values only
        // dismiss. The SDK results are only logged, and nothing here restarts the CA send chain.
        final CustomDialog customDialog = new CustomDialog(this, "", title, "去设置", "取消", false, false);
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);//点击其他区域不会消失
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null) {
                    customDialog.dismiss();

                    // Read before the switch for every gotoPage value, so getStaffInfoModel must
                    // return a model whenever this confirm runs.
                    String mobile = MySpManger.getStaffInfoModel(WebOutShowBarActivity.this).getMobile();
                    switch (gotoPage) {
                        case 1://去下载CA证书
                            BJCASDK.getInstance().certDown(WebOutShowBarActivity.this, mSignClientID, mobile, new YWXListener() {
                                @Override
                                public void callback(String value) {
                                    CaSignCallbackBean item = FastJsonUtil.getObject(value, CaSignCallbackBean.class);
                                    if (item != null) {
                                        if ("0".equals(item.getStatus()))
                                            LogUtil.e("----WebOutShowBarActivity -- 下载证书成功ok");
                                    }
                                }
                            });
                            break;
                        case 3://去设置电子印章
                            BJCASDK.getInstance().drawStamp(WebOutShowBarActivity.this, mSignClientID, new YWXListener() {
                                @Override
                                public void callback(String value) {
                                    CaSignCallbackBean item = FastJsonUtil.getObject(value, CaSignCallbackBean.class);
                                    if (item != null) {
                                        if ("0".equals(item.getStatus()))
                                            LogUtil.e("----WebOutShowBarActivity -- 签章设置 -- 成功ok");
                                    }
                                }
                            });
                            break;
                        case 4:    //证书更新
                            BJCASDK.getInstance().certUpdate(WebOutShowBarActivity.this, mSignClientID, new YWXListener() {
                                @Override
                                public void callback(String value) {
                                    CaSignCallbackBean item = FastJsonUtil.getObject(value, CaSignCallbackBean.class);
                                    if (item != null) {
                                        if ("0".equals(item.getStatus()))
                                            LogUtil.e("----WebOutShowBarActivity -- 证书更新 -- 成功ok");
                                    }
                                }
                            });
                            break;
                    }


                }
            }

            @Override
            public void doCancel() {
                if (customDialog != null)
                    customDialog.dismiss();
            }
        });
    }

    /**
     * @param mRecipeIds 开方时，一次开多个处方，这里可以有多个recipeIds
     * @desc caSend成功后的回调
     */
    public void caSuccessCallBack(String mRecipeIds, final String inquiryRecId) {

        // Reports the signed recipe ids and the inquiry to the backend. On success it posts a
        // sticky SendMenzhenBingliEvent, which EventBus keeps for subscribers that register later,
        // and closes this page. On failure the page stays open and the error callback runs.
        RecipeCtrl.caCallBack(mRecipeIds, inquiryRecId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("WebOutShowBarActivity --ca审方成功回调--操作--成功,返回data = " + data);

                EventBus.getDefault().postSticky(new SendMenzhenBingliEvent(inquiryRecId));
                finish();
            }

            @Override
            protected void onAPIFailure(String msg) {
                LogUtil.e("WebOutShowBarActivity --ca审方成功回调 -- 操作----失败！" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
                callBackCaSendError();
            }
        });

    }


    /**
     * CASend 签名失败时的回调
     */
    private void callBackCaSendError() {
        // Every '#' is removed, not filled, so onCaError(#) becomes onCaError(). Nothing runs when
        // no error callback was given or the fragment is missing.
        String mErrorCallback = mCaSendErrorCallback;
        if (mCaSendErrorCallback != null && mCaSendErrorCallback.contains("#")) {
            mErrorCallback = mCaSendErrorCallback.replace("#", "");
        }
        if (webfragment != null && mErrorCallback != null) {
            webfragment.doHadParamsCallMethod(mErrorCallback);
        }
    }

    //执行页面键盘工具栏回传的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the keyboard screen's result is handled. The text is escaped before it replaces
        // '#', but no quotes are added, so the page's callback must quote '#' itself, for example
        // onText('#'), unlike the date picker, which adds its own quotes.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == KeyboardAccessoryActivity.Result_keyboard && requestCode == RequestCode_keyboard) {
            String getEditContent = data.getStringExtra(KeyboardAccessoryActivity.ResultKey_keyboardContent);
            LogUtil.e("---执行了  编辑框填写完毕  getEditContent = " + getEditContent);
            String callBackName = mKeyboardCallbackStr;
            if (callBackName.contains("#")) {
                callBackName = callBackName.replace("#", escapeJsString(getEditContent));
            }
            webfragment.doHadParamsCallMethod(callBackName);
        }
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '<':
                    sb.append("\\u003C");
                    break;
                case '>':
                    sb.append("\\u003E");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }


    private void setSendMedical() {
        // Sends the record with the fields read from the intent in initData.
        sendMedicalRecord(msg, pName, pid, id, from, to, lastInquiryId);
    }

    /** Sends the outpatient record of inquiry id into the chat (from, to) as a medical-case card. */
    public static void sendMedicalRecord(String msg, String pName, String pid, String id, String from, String to, String lastInquiryId) {
        // Builds {from, to, code, values: {msg, pName, pId, inquiryId}}, with pid stored under pId
        // and id under inquiryId. It posts this to the host plus sendMedical plus lastInquiryId,
        // and either result only shows a toast. Being static, it needs no activity instance.
        JSONObject jsonObject = new JSONObject();
        JSONObject result = new JSONObject();
        result.put("msg", msg);
        result.put("pName", pName);
        result.put("pId", pid);
        result.put("inquiryId", id);
        jsonObject.put("from", from);
        jsonObject.put("to", to);
        jsonObject.put("code", "4fea1c69-70f7-40c1-b72a-d50211c1b863");
        jsonObject.put("values", result);
        String content = jsonObject.toJSONString();
        Log.e("tag", id + "-----------content---------" + content);
        ApiRequest.postStringAPI(SConstant.Internet_HOST + sendMedical + lastInquiryId, content, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                ToastUtil.showMessage("发送成功");
            }

            @Override
            protected void onAPIFailure(String msg) {
                ToastUtil.showMessage("发送失败," + msg);
            }
        });
    }

    private void toastNormalDialog(boolean isHtml) {
        // A single acknowledgement button; both handlers only dismiss, so no callback reaches the
        // page.
        final CustomDialog customDialog = new CustomDialog(this, mGetAlertTitle, mGetAlertMessage, "我知道了", isHtml, false);
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null)
                    customDialog.dismiss();
            }

            @Override
            public void doCancel() {
                if (customDialog != null)
                    customDialog.dismiss();
            }
        });
    }

    /**
     * 显示选择对话框
     *
     * @param listener
     * @param names
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // Shows a SelectDialog with the given names and listener in the transparent frame style,
        // and returns it so the caller can dismiss it later.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        dialog.show();
        return dialog;
    }

    /**
     * 隐藏底部导航栏
     */
    private void setHideBottomMenuView() {
        // Sets the flags through the window's layout params rather than on a view; HIDE_NAVIGATION
        // together with IMMERSIVE keeps the navigation bar hidden until the user swipes in from
        // the screen edge.
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏导航栏
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        params.systemUiVisibility = flag;
        window.setAttributes(params);
    }

    /**
     * 查看是否存在底部导航
     *
     * @param context
     * @return
     */
    public static boolean hasNavBar(Context context) {
        // Reads the framework's config_showNavigationBar boolean and lets the qemu.hw.mainkeys
        // property override it: "1" means no bar and "0" means a bar. If that resource is missing,
        // a device without a permanent menu key is taken to have a bar.
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }

            return hasNav;
        } else { // fallback
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }


    /**
     * 读取系统属性qemu.hw.mainkeys，用于判断是否有底部导航栏
     *
     * @return
     */
    private static String getNavBarOverride() {
        // Calls SystemProperties.get through reflection because the class is not public API. Below
        // API 19, or on any error, it returns null, and hasNavBar then keeps the resource value.
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                sNavBarOverride = null;
            }
        }
        return sNavBarOverride;
    }

}
