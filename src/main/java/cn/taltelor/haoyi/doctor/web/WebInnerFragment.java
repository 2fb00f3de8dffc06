/*
 * Shows a web page in a WebView inside a hosting WebOutShowBarActivity and connects that page to
 * native screens in both directions. When the view is created, initViews reads the URL and an
 * optional script from the arguments, and WebSetting configures the WebView, builds the request
 * headers, registers MyAndroidJavaScript under the name andInvokeObj and starts the first load.
 * MyWebViewClient and MyWebChromeClient drive the loading overlay, the error layout and the title
 * bar, and they run the optional script again each time a page finishes. Page script calls into
 * the bridge on a WebView background thread, and each call posts its work to the UI thread, where
 * it opens native activities, posts sticky EventBus events or passes parsed beans to the activity.
 * The activity calls back in through reload, mustReload, doRightMethod, doHadParamsCallMethod and
 * backOrFinish, and all of them require onViewCreated to have run.
 */
package cn.taltelor.haoyi.doctor.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.config.CommonMethod;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.constant.SState;
import cn.taltelor.haoyi.doctor.event.FixBillingRecordEvent;
import cn.taltelor.haoyi.doctor.event.FixImgContinueInquiryEvent;
import cn.taltelor.haoyi.doctor.event.FixImgInquiryPosEvent;
import cn.taltelor.haoyi.doctor.event.FixVideoInquiryPosEvent;
import cn.taltelor.haoyi.doctor.event.OrderNewChangeEvent;
import cn.taltelor.haoyi.doctor.event.RefreshPageEvent;
import cn.taltelor.haoyi.doctor.model.im.ParseVideoBean;
import cn.taltelor.haoyi.doctor.model.web.ConfigNavigation;
import cn.taltelor.haoyi.doctor.model.web.PhotoBrowser;
import cn.taltelor.haoyi.doctor.model.web.PresentViewController;
import cn.taltelor.haoyi.doctor.model.web.PushToOtherApp;
import cn.taltelor.haoyi.doctor.model.web.PushViewController;
import cn.taltelor.haoyi.doctor.model.web.SendCaRecipeParamsBean;
import cn.taltelor.haoyi.doctor.model.web.ShowAlertView;
import cn.taltelor.haoyi.doctor.model.web.ShowMenuView;
import cn.taltelor.haoyi.doctor.model.web.WebParametersModel;
import cn.taltelor.haoyi.doctor.utils.AppSPUtils;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil;
import cn.taltelor.haoyi.doctor.utils.NetUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.ContinuationMainTabActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.ImgConsultMainActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.PlayVideoActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.PreConsultMsgActivity;
import cn.taltelor.haoyi.doctor.view.IM.hotClinics.HotClinicsActivity;
import cn.taltelor.haoyi.doctor.view.IM.hotClinics.OnlineClinicsActivity;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;
import cn.taltelor.haoyi.doctor.view.billing.BillingRecordMainActivity;
import cn.taltelor.haoyi.doctor.view.billing.RecipeDetailActivity;
import cn.taltelor.haoyi.doctor.view.follow.PatientDetailActivity;
import cn.taltelor.haoyi.doctor.view.video.VideoConsultActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebInnerFragment extends BaseFragment {
    /**
     * Set in onViewCreated. reload and mustReload test it together with mWebView, so both do
     * nothing until the view exists.
     */
    private View mView;
    private WebView mWebView;
    private String webUrl;
    /**
     * Optional script body taken from the arguments. Each callback that uses it wraps it in an
     * immediately invoked function, so it runs in its own scope on every finished page.
     */
    private String mDoJavaScriptStr;
    /**
     * Made visible by onReceivedError. It is hidden again whenever a page starts loading or a key
     * other than Enter arrives, so a later successful load clears an earlier failure.
     */
    private LinearLayout errorLL;// 加载失败界面
    private TextView upPage;// 返回
    /**
     * Loading overlay. onProgressChanged shows it while progress is below 100 and hides it at 100.
     */
    private LinearLayout linerLayoutLogo;
    private TextView textViewlogo;

    /**
     * User id last sent as the Commons-Session header. reload compares the current id with it so
     * that it reloads only when the user has changed.
     */
    private String mUUId;

    /**
     * Extra HTTP headers passed with every loadUrl of webUrl. WebSetting fills all four entries,
     * and reload replaces only Commons-Session. loadUrl sends these headers on that request only,
     * not on links followed inside the page.
     */
    private Map<String, String> paramsMap = new HashMap<>();

    public WebInnerFragment() {
        // Required empty public constructor
    }

    /**
     * @param url
     * @param doJavaScriptStr
     *                        网页中临时需要JS配置作用的数据
     * @return
     */
    public static WebInnerFragment newInstance(String url, String doJavaScriptStr) {
        // The argument keys api_url and doJavaScriptStr must match the keys initViews reads. A
        // null or empty script turns off every injection step, because each callback checks it
        // with isEmptyWithNullStr first.
        WebInnerFragment fragment = new WebInnerFragment();
        Bundle args = new Bundle();
        args.putString("api_url", url);
        args.putString("doJavaScriptStr", doJavaScriptStr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_web_inner, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Storing the view is what allows reload and mustReload to run; both return without
        // loading until this line has executed.
        mView = view;
        // initViews ends by loading the page, so content starts loading here and not in
        // onLazyLoad.
        initViews(view);
        LogUtil.e("---WebInnerFragment --onViewCreated ----initViews");
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onLazyLoad() {
        // Only logs. The page is already loading from onViewCreated by this point.
        LogUtil.e("---WebInnerFragment --onLazyLoad");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 当前用户变化时重新加载页面
     */
    public void reload() {
        LogUtil.e("---WebInnerFragment --reload");
        try {
            if (mWebView != null && mView != null) {
                // The id is read again on every call, so a login or logout elsewhere is picked up
                // here.
                String mNewUUId = AppSPUtils.getCurrentUID();
                // If the user is the same, the loaded page already belongs to them and nothing
                // happens. If getCurrentUID were to return null, equals would throw, the catch
                // below would log the stack trace, and no reload would happen.
                if (mNewUUId.equals(mUUId)) {
                    return;
                } else {
                    mUUId = mNewUUId;
                    // Only the session header changes. App-Code, Org-Code and Version keep the
                    // values WebSetting put in.
                    paramsMap.put("Commons-Session", mUUId);
                }
                LogUtil.e("----reload webUrl = " + webUrl);
                // Resets the cache mode to LOAD_DEFAULT. doLocalBackMyself may have left it at
                // LOAD_CACHE_ELSE_NETWORK, which would otherwise serve the new user's page from
                // cache.
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                // Loads the original webUrl, not the page currently shown, so any navigation
                // inside the WebView is discarded.
                mWebView.loadUrl(webUrl, paramsMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 强制重新加载页面
     */
    public void mustReload() {
        LogUtil.e("---WebInnerFragment --mustReload");
        if (mWebView != null && mView != null) {
            LogUtil.e("----mustReload webUrl = " + webUrl);
            // Unlike reload, there is no user check and the session header is not refreshed. It
            // reloads with whatever mUUId was stored last.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            mWebView.loadUrl(webUrl, paramsMap);
        }
    }

    private void initViews(View view) {
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        mWebView = (WebView) view.findViewById(R.id.frag_webView);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        //从外部传入的需要加载的URL
        webUrl = NetUtils.Judgeurl(getArguments().getString("api_url"));
        // The URL above is passed through NetUtils.Judgeurl once, and that result becomes webUrl
        // for every later reload and mustReload.
        mDoJavaScriptStr = getArguments().getString("doJavaScriptStr");

        // Loading overlay and its percentage text are looked up here because MyWebChromeClient
        // updates them during each load.
        linerLayoutLogo = (LinearLayout) view.findViewById(R.id.linerLayoutLogo);

        // 网页加载失败布局
        errorLL = (LinearLayout) view.findViewById(R.id.errorPage);

        upPage = (TextView) view.findViewById(R.id.txt_upPage);
        textViewlogo = (TextView) view.findViewById(R.id.textViewlogo);
        // WebSetting starts loading, so it runs only after every view the clients touch (errorLL,
        // linerLayoutLogo, textViewlogo) has been found.
        WebSetting();
        initListener();
    }

    /**
     * WebView真正开启和配置
     */
    private void WebSetting() {

        //刷新使用
        mUUId = AppSPUtils.getCurrentUID();
        // The headers go into paramsMap before the loadUrl at the end of this method, so the first
        // request carries them. reload later compares against this same mUUId.
        paramsMap.put("Commons-Session", mUUId);
        paramsMap.put("App-Code", "haoyi_doctor ");
        paramsMap.put("Org-Code", SConstant.getOrgCode());
        // Version uses the same SConstant value that is appended to the user agent below, so the
        // header and the user agent agree.
        paramsMap.put("Version", SConstant.getVersionName());

        WebSettings mWebSettings = mWebView.getSettings();

        //接受第三方cookie
        if (Build.VERSION.SDK_INT >= 21) {
            // setAcceptThirdPartyCookies exists only from API 21, hence the version check. The
            // setting applies to this WebView only.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
        //处理http和https混合的问题
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets pages served over HTTPS load HTTP resources. The setting appeared in API 21,
            // and earlier releases allowed mixed content by default.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, images load at once. Below KitKat they start disabled and
            // onPageFinished turns them back on, so text appears before images are fetched.
            mWebSettings.setLoadsImagesAutomatically(true);
            // setWebContentsDebuggingEnabled is static, so in debug builds it enables remote
            // debugging for every WebView in the process, not only this one.
            if (SState.isDebug)
                WebView.setWebContentsDebuggingEnabled(true);
        } else {
            // 4.4 以下使用
            mWebSettings.setLoadsImagesAutomatically(false);
        }

        // Database and DOM storage give page script persistent storage. Without them, pages that
        // use localStorage or Web SQL lose their state.
        mWebSettings.setDatabaseEnabled(true);//数据库
        mWebSettings.setDomStorageEnabled(true);//DOM
        mWebSettings.setAllowFileAccess(false);//关闭file域
        mWebSettings.setJavaScriptEnabled(true);//支持js
        mWebSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        // Script may call window.open. With multiple windows turned off on the next line, WebView
        // loads the target in this same view instead of asking for a new window.
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setSupportMultipleWindows(false);//设置是否支持多窗口

        // These three settings turn off pinch zoom and the zoom buttons together.
        // setDisplayZoomControls matters only when built-in controls are on.
        mWebSettings.setSupportZoom(false);//不支持缩放
        mWebSettings.setBuiltInZoomControls(false);//设置是否出现缩放工具
        mWebSettings.setDisplayZoomControls(false);//是否不显示缩放按钮

        // Form data and passwords are not stored in the WebView's own database.
        mWebSettings.setSaveFormData(false);
        mWebSettings.setSavePassword(false);
        mWebSettings.setDefaultTextEncodingName("utf-8"); //设置编码格式:utf-8
        // Turning on geolocation here lets pages ask for location, but requests still pass through
        // the WebChromeClient permission callback, which MyWebChromeClient does not override.
        mWebSettings.setGeolocationEnabled(true);

        //更改UA:在原有UA的基础上追加自定义的文本信息
        String oldUA = mWebSettings.getUserAgentString();
        // The suffix is added after the existing user agent, so page script can find it in
        // navigator.userAgent, together with the version name, to detect that it runs in the app.
        mWebSettings.setUserAgentString(oldUA + " native_ZJInternetHospital_" + SConstant.getVersionName());
        LogUtil.e("--UA修改后：" + mWebSettings.getUserAgentString());

        //js接口
        MyAndroidJavaScript mAndroidJavaScript = new MyAndroidJavaScript(mWebView);
        // Page script reaches the bridge as window.andInvokeObj.methodName(args). On API 17 and
        // later, only methods annotated with @JavascriptInterface are visible.
        mWebView.addJavascriptInterface(mAndroidJavaScript, "andInvokeObj");

        // From API 11 up to, but not including, KitKat, the platform WebView registers these
        // objects by itself. Removing them leaves andInvokeObj as the only object added to page
        // script.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (mWebView != null) {
                mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
                mWebView.removeJavascriptInterface("accessibility");
                mWebView.removeJavascriptInterface("accessibilityTraversal");
            }
        }
        mWebView.setHorizontalScrollBarEnabled(false);

        // Both clients are set before the first loadUrl; otherwise the first page's start,
        // progress and title callbacks would be missed.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // First load, sending the headers built above. From here on the page drives itself through
        // the clients and the bridge.
        mWebView.loadUrl(webUrl, paramsMap);
    }

    /**
     * 页面的监听
     */
    @Override
    public void initListener() {
        // The back button on the error page finishes the whole activity; it does not step back in
        // WebView history.
        upPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    /**
     * 调用页面JS的goBack方法
     */
    public void reflesh() {
        LogUtil.e("---webInner片段触发刷新Js的goBack刷新方法 ---");
        // Calls the page's global goBack function through loadUrl, which returns no result. If the
        // page defines no goBack, nothing happens.
        mWebView.loadUrl("javascript:goBack()");
    }

    /**
     * 点击右上角执行js方法
     */
    public void doRightMethod(String webJavascript) {
        // The argument is plain script without the scheme. For example, save() becomes
        // javascript:save() and runs in the current page.
        String javaStr = "javascript:" + webJavascript;
        mWebView.loadUrl(javaStr);
        LogUtil.e("---webInner片段触发--右上角JS方法：" + javaStr);
        // The keyboard is hidden after the script is started, because the top-right action may
        // submit a form whose field still has focus.
        hintKbTwo(getActivity());
    }

    /**
     * 点击右上角执行存在参数且有回调函数的方法
     *
     * @param doMethod
     */
    public void doHadParamsCallMethod(String doMethod) {
        LogUtil.e("---WebInnerFragment --doHadParamsCallMethod");
        // Same mechanism as doRightMethod, but the keyboard is left open. The string usually
        // includes a callback name that the page calls back with.
        String javaStr = "javascript:" + doMethod;
        mWebView.loadUrl(javaStr);
        LogUtil.e("---webInner片段触发--replaceCallBacks的回调函数：" + javaStr);
    }


    /**
     * 执行返回或者关闭操作
     */
    public void backOrFinish() {
        if (null != mWebView) {
            // The history check and evaluateJavascript must run on the UI thread. This method is
            // also reached from the bridge's goback, which runs on a background thread.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    //获取webview的历史栈
                    WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
                    //获取到历史记录中的当前前一个(也就是要回退到的)界面中的Item，显示在标题栏上
                    int currentIndex = mWebBackForwardList.getCurrentIndex();
                    // Example: with history A, B, C and current index 2, the title of B is written
                    // to the bar. The title is set before the page is asked, so it changes even if
                    // the page then refuses to go back.
                    if (currentIndex > 0) {
                        // The cast assumes the host activity is WebOutShowBarActivity; any other
                        // host throws ClassCastException here.
                        String headTitle = mWebBackForwardList.getItemAtIndex(currentIndex - 1).getTitle();
                        LogUtil.e("---goToBack--历史title：" + headTitle);
                        ((WebOutShowBarActivity) getActivity()).setHeadTitle(headTitle);
                    }
                    LogUtil.e("------ 调用了JS的canGoback方法,等待回调结果 ---------");
                    // Only from KitKat can evaluateJavascript return the page's answer; older
                    // releases skip asking and go straight to the native back.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        /*
                         * .evaluateJavascript 这个函数作用注入js方法，参数一为方法名称，参数二为回调，回调有一个参数，是你所希望返回的值。
                         * 在不早于Android api19（ Android 4.4 ）时，API中提供了 android.webkit.ValueCallback
                         * <T>的一个回调接口，该接口只有一个方法 onReceiveValue (T value)，
                         * 而且该方法是运行在UI线程中的，这样，传回来的结果就能以返回值的形式来使用，
                         * 这样比起以前方法要方便得多。（当然这个是有回调的）
                         * loadUrl就没有回调了
                         * */
                        mWebView.evaluateJavascript("javascript:canGoback()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtil.e("------ 调用了JS的canGoback方法，返回值是：" + value);
                                // The value arrives JSON-encoded. Boolean false gives the string
                                // false, which means the page handles back itself. A missing
                                // canGoback function gives null, and true gives true, and both of
                                // those fall through to the native back.
                                if (!"false".equals(value)) {
                                    doLocalBackMyself();
                                }
                            }
                        });
                    } else {
                        // Below KitKat the page is never asked, so every back press goes through
                        // doLocalBackMyself.
                        doLocalBackMyself();
                    }
                }
            });

        } else {
            // With no WebView there is no history to walk back through, so the keyboard is hidden
            // and the activity closes at once.
            LogUtil.e("---goToBack--mWebView = null--finish页面");
            hintKbTwo(getActivity());
            getActivity().finish();
        }
    }

    /**
     * 网页返回自己处理
     */
    private void doLocalBackMyself() {
        if (mWebView != null) {
            // While history exists, back stays inside the WebView, and the activity is closed only
            // once the first page is reached.
            if (mWebView.canGoBack()) {
                LogUtil.e("---goToBack--web可以再canGoBack返回");
                // Going back reads from cache first so the previous page shows without being
                // fetched again. The mode stays set until reload, mustReload or a link click puts
                // it back to LOAD_DEFAULT.
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                mWebView.goBack();
            } else {
                LogUtil.e("---goToBack--web不能再goback,finish页面");
                //执行页面JS的window.getSocialize()方法
                String doReloadWebData = "javascript:" + "window.getSocialize()";
                LogUtil.e("--------0000000---webInner片段触发方法---------javaStript = " + "window.getSocialize()");
                doJSMethodAndGetBackValue(doReloadWebData);

                // getActivity returns null once the fragment is detached, and in that case nothing
                // is closed.
                if (getActivity() != null) {
                    hintKbTwo(getActivity());
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * 执行js方法
     *
     * @param doJsMethodName
     */
    private void doJSMethodAndGetBackValue(String doJsMethodName) {
        // Below KitKat nothing is run. Callers only use this for its side effect in the page, so
        // no value is lost.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(doJsMethodName, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtil.e("--------0000000---webInner片段触发方法---------getValueStr = " + value);
                }
            });
        }
    }

    /**
     * 关闭键盘事件
     *
     * @param context
     */
    private void hintKbTwo(Context context) {
        if (context != null) {
            // The manager comes from the given context, but focus and window token come from
            // getActivity, so both must refer to the same live activity.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // isActive means some view is currently the input target. Without a focused view there
            // is no window token to hide the keyboard from.
            if (getActivity() != null && imm.isActive() && getActivity().getCurrentFocus() != null) {
                if (getActivity().getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    @Override
    public void onResume() {
        if (mWebView != null) {
            // pauseTimers in onPause stops layout, parsing and script timers for every WebView in
            // the process, so they are resumed here before this WebView itself resumes.
            mWebView.resumeTimers();
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            // The order is the reverse of onResume: this WebView pauses first, then the global
            // timers pause.
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    /**
     * MyWebViewClient主要帮助'WebView'处理各种通知、请求事件的
     * <p>
     * 平常使用这个主要用来监听网页加载
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            LogUtil.e("---onPageFinished--url = " + url);
            // Only true on the pre-KitKat path, where WebSetting turned image loading off. Turning
            // it on here loads the images once the page's text has rendered.
            if (webView != null && !webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }

            // Example: a script of document.title='x'; becomes
            // javascript:(function(){document.title='x';})(), which is run with loadUrl. Because
            // it runs after every finished page, including pages reached by going back, the script
            // must be safe to repeat.
            if (!StringUtils.isEmptyWithNullStr(mDoJavaScriptStr)) {
                LogUtil.e("---MyWebViewClient--过滤掉一些不显示的内容 : " + mDoJavaScriptStr);
                url = "javascript:(function(){" +
                        mDoJavaScriptStr +
                        "})()";
                webView.loadUrl(url);

            }
            // When a script was injected, url now holds that script string, so the superclass
            // receives it in place of the page address.
            super.onPageFinished(webView, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            LogUtil.e("---onPageStarted--url = " + url);
            // Each new load starts with the error layout hidden, so a failure shown earlier does
            // not stay over a page that loads correctly.
            errorLL.setVisibility(View.GONE);

            // Both branches call the superclass in the same way; only the url argument differs,
            // which is the wrapped script when one is set.
            if (StringUtils.isEmptyWithNullStr(mDoJavaScriptStr)) {
                super.onPageStarted(view, url, favicon);
            } else {
                url = "javascript:(function(){" +
                        mDoJavaScriptStr +
                        "})()";
                super.onPageStarted(view, url, favicon);
            }
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error layout is shown over the WebView, and nothing else changes. The next
            // onPageStarted hides it again.
            errorLL.setVisibility(View.VISIBLE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            // Returning true tells WebView the host handles the key, so Enter never reaches the
            // page.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
            {
                return true;
            } else {
                // Any other key clears the error layout and goes on to the default handling.
                errorLL.setVisibility(View.GONE);
                return super.shouldOverrideKeyEvent(view, event);
            }
        }

        /**
         * 点击页面上的链接会跳转的页面
         *
         * @param webView
         * @param url
         * @return
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            LogUtil.e("---shouldOverrideUrlLoading--url = " + url);

            // Following a link always returns to LOAD_DEFAULT, undoing the cache-first mode that
            // doLocalBackMyself may have set.
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            if (!StringUtils.isEmptyWithNullStr(mDoJavaScriptStr)) {
                url = "javascript:(function(){" +
                        mDoJavaScriptStr +
                        "})()";
            }

            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                LogUtil.e("---shouldOverrideUrlLoading-- view.loadUrl(url)---" + url);
                webView.loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    // 更多选择UI操作接口
    private class MyWebChromeClient extends WebChromeClient {

        /**
         * 告知宿主数据库容量不足，并允许调用一下方法以增加每个数据库的容量限制，
         * 例子:quotaUpdater.updateQuota(newQuota)。
         *
         * @param url                   the URL for the security origin that has exceeded its database quota
         * @param databaseIdentifier    the identifier of the database on which the transaction that caused the quota overflow was run
         * @param quota                 the current quota for the origin.
         * @param estimatedDatabaseSize the estimated size of the database
         * @param totalQuota            the current total quota for all origins.
         * @param quotaUpdater          an instance of WebStorage.QuotaUpdater which must be used to provide a new quota for the origin
         */
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }

        /**
         * 告知宿主应用程序已达到应用程序缓存限制，并请求一个新的限制。
         * 调用回调运行程序updateQuota（newQuota）的允许新的限制。
         *
         * @param spaceNeeded the amount of cache space required
         * @param quotaUsed   the current total space used
         * @param quotaUpdater quotaUpdater-一个WebStorage.QuotaUpdater实例
         */
        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long quotaUsed, WebStorage.QuotaUpdater quotaUpdater) {
            super.onReachedMaxAppCacheSize(spaceNeeded, quotaUsed, quotaUpdater);
        }

        /**
         * 通知宿主关闭该WebView窗口。
         *
         * @param window the <code>WebView</code> that called window.close(), and which should be closed
         */
        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        /**
         * 获得 <title> 标签内容的回调，设置到标题栏使用
         *
         * @param view  WebView
         * @param title 这是时候的网页Title
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Every title the page reports, including titles from pages reached by going back,
            // replaces the bar title.
            LogUtil.e("---onReceivedTitle = " + title);
            // The WebView's context is taken as the hosting WebOutShowBarActivity, so this
            // fragment works only inside that activity. Empty titles are skipped, so the bar keeps
            // its previous text.
            WeakReference<WebView> mWebViewWeakReference = new WeakReference<WebView>(view);
            WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) mWebViewWeakReference
                    .get().getContext();
            if (mWebOutShowBarActivity != null && !StringUtils.isEmpty(title)) {
                mWebOutShowBarActivity.setHeadTitle(title);
            }
            super.onReceivedTitle(view, title);

        }

        /**
         * 获得网页的加载进度回调
         *
         * @param view     WebView
         * @param newProgress 当前的加载进度
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The views may not be set yet if progress arrives early, so in that case the update
            // is skipped, as is the superclass call.
            if (mWebView == null || linerLayoutLogo == null || textViewlogo == null) {
                return;
            } else {
                // 加载完成时隐藏加载布局，显示webview
                if (newProgress < 100) {
                    if (linerLayoutLogo.getVisibility() == View.GONE) {
                        linerLayoutLogo.setVisibility(View.VISIBLE);
                    }
                    // Example: a progress of 45 shows the text with 45% at the end, because %%
                    // prints a literal percent sign. The overlay becomes visible again at the
                    // start of any new load.
                    textViewlogo.setText(String.format(Locale.CHINESE, "正在加载中,请稍候...%d%%", newProgress));
                } else {
                    // At 100 the overlay is removed and the WebView is shown if an earlier state
                    // had hidden it.
                    linerLayoutLogo.setVisibility(View.GONE);
                    if (mWebView.getVisibility() == View.GONE) {
                        mWebView.setVisibility(View.VISIBLE);
                    }
                }

                super.onProgressChanged(view, newProgress);
            }
        }

        /**
         * 视频播放显示视图屏幕时回调
         *
         * @param view     WebView
         * @param callback CustomViewCallback
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            LogUtil.e("-----WebChromeClient-----调用了视频全屏方法onShowCustomView()");
        }


        // 不创建新窗口
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Returning true without sending resultMsg creates no new window. With multiple
            // windows turned off in WebSetting, WebView normally does not call this at all.
            return true;
        }
    }

    /**
     * 与JS交互的类，以"andInvokeObj"注册到WebView，供JS调用：
     * Java调用JS 主要通过mWebView.loadUrl(javaStr)方法调用；
     * JS调用Java时，通过WebView.addJavascriptInterface()方法来关联注册的JS方法，
     * 前提是在要交互的WebView中要设置 setJavaScriptEnabled 为 true 才可以。
     * 各方法通过mWebView.post切换到UI线程处理。
     */
    public class MyAndroidJavaScript {
        /**
         * Holds the same WebView instance that WebSetting passes in, and hides the fragment's
         * field of the same name. Each bridge method uses it only to post work to the UI thread.
         */
        private WebView mWebView;

        public MyAndroidJavaScript(WebView webView) {
            this.mWebView = webView;
        }

        /**
         * 弹出登录界面
         */
        @JavascriptInterface
        public void pushToLoginViewController() {
            LogUtil.e("-----WebInnerFragment---js调用了pushToLoginViewController弹出登录界面方法");
            if (mWebView != null) {
                // Bridge methods run on a WebView background thread, so every UI action is posted
                // to the WebView's thread. A null WebView means the call is ignored.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        // getActivity is read when the runnable runs, not when script calls the
                        // method, so it reflects the host at that moment.
                        CommonMethod.ToPopLoginWithNoClear(getActivity());
                    }
                });
            }
        }


        /**
         * 直接弹出登录界面
         */
        @JavascriptInterface
        public void pushToLoginViewControllerNew() {
            LogUtil.e("-----WebInnerFragment---js调用了pushToLoginViewControllerNew直接弹出登录界面方法");
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        CommonMethod.ToPopLoginWithNoClearNoAlert(getActivity());
                    }
                });
            }
        }


        /**
         * 获取sessionId(登录令牌)
         *
         * @param parasStr
         */
        @JavascriptInterface
        public void getSessionId(final String parasStr) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了getSessionId 获取sessionId(登录令牌)的方法:" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        //将javascript传入的字符串转-
                        PresentViewController mPresentViewController =
                                FastJsonUtil.getObject(parasStr, PresentViewController.class);

                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();

                    }
                });
            }
        }


        /**
         * 判断客户端是否支持指定js接口的方法
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void checkJSApi(final String parasStr) {
            LogUtil.e("----WebInnerFragment---js调用了checkJSApi判断客户端是否支持指定js接口的方法" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {

                        final WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();

                    }
                });
            }
        }

        /**
         * 弹出alert窗口。
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void showAlertView(final String parasStr) {
            LogUtil.e("----WebInnerFragment---js调用了showAlertView弹出alert窗口方法" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each of these delegating methods parses parasStr into its bean with
                        // FastJsonUtil. Parsing failures, and a detached fragment, both end the
                        // call without action.
                        ShowAlertView mShowAlertView = FastJsonUtil.getObject(parasStr, ShowAlertView.class);
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();
                        if (mWebOutShowBarActivity != null && mShowAlertView != null)
                            mWebOutShowBarActivity.setShowAlertView(mShowAlertView);
                    }
                });
            }
        }


        /**
         * 返回上一级
         * js端对应goback
         */
        @JavascriptInterface
        public void goback() {
            LogUtil.e("---WebInnerFragment-----js调用了goback返回/关闭页面方法");
            // No post is needed here because backOrFinish posts its own work to the UI thread.
            backOrFinish();
        }

        /**
         * 跳转界面(新开一个浏览器或者跳转到原生的指定页面)
         *
         * @param parasStr JSON格式参数，包含nativeVC、webUrl、isLucency、parameters
         */
        @JavascriptInterface
        public void pushViewController(final String parasStr) {
            LogUtil.e("-----WebInnerFragment---js调用了pushViewController新开一个浏览器或者跳转到原生的指定页面方法" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {

                        //将javascript传入的字符串转-
                        PushViewController mPushViewController = FastJsonUtil.getObject(parasStr, PushViewController.class);

                        //若将javascript的字符串转换为javaBean 为空
                        if (mPushViewController == null)
                            return;

                        //判断本地是否存在指定的viewController
                        String nativeVc = mPushViewController.getNativeVC();
                        // parameters is held as a string and parsed a second time into
                        // WebParametersModel below. Each native case reads only the getters it
                        // needs from it.
                        String parameters = mPushViewController.getParameters();
                        // The app's current activity is used as the Intent context, but every
                        // launch goes through the fragment's own startActivity.
                        Activity mContext = MyApplication.getInstance().currentActivity();

                        // If parameters is missing or malformed, mParams is null, and every native
                        // case returns before launching anything.
                        WebParametersModel mParams = FastJsonUtil.getObject(parameters, WebParametersModel.class);

                        // nativeVC takes priority: when it is set, webUrl is never looked at, even
                        // if nativeVC matches no case.
                        if (!StringUtils.isEmptyWithNullStr(nativeVc)) {
                            //判断本地有没有指定viewController
                            switch (nativeVc) {
                                // The chat screen opens only when getInquiryRecId is non-empty;
                                // otherwise the case ends without a launch.
                                case "ZJDispInfoVC"://跳转聊天

                                    // A return here leaves the whole runnable, not just the
                                    // switch.
                                    if (mParams == null || mContext == null)
                                        return;

                                    Activity mTempContext = MyApplication.getInstance().currentActivity();

                                    String inquiryRecId = mParams.getInquiryRecId();

                                    if (!StringUtils.isEmptyWithNullStr(inquiryRecId)) {
                                        Intent mDispInfoIntent = new Intent(mTempContext, PreConsultMsgActivity.class);
                                        mDispInfoIntent.putExtra("inquiry", inquiryRecId);
                                        startActivity(mDispInfoIntent);
                                    }

                                    break;

                                case "ZJPatientDispHomeVC"://患者主页

                                    if (mParams == null || mContext == null)
                                        return;

                                    // The patient id is passed on unchecked, so a null or empty
                                    // value still opens PatientDetailActivity.
                                    String patientId = mParams.getPatientId();

                                    Intent mPatientIntent = new Intent(mContext, PatientDetailActivity.class);
                                    mPatientIntent.putExtra("PatientID", patientId);
                                    startActivity(mPatientIntent);

                                    break;

                                case "ZJRecipeDetialVC"://处方笺详情

                                    if (mParams == null || mContext == null)
                                        return;

                                    String recipeId = mParams.getRecipeId();

                                    Activity mTempContexts = MyApplication.getInstance().currentActivity();

                                    Intent mRecipeIntent = new Intent(mTempContexts, RecipeDetailActivity.class);
                                    mRecipeIntent.putExtra("RecipeNo", recipeId);
                                    startActivity(mRecipeIntent);

                                    break;

                                case "ZJMyBillingVC":

                                    if (mParams == null || mContext == null)
                                        return;

                                    // The index is not put on the Intent. It travels in the sticky
                                    // event posted right after the launch.
                                    String bindex = mParams.getIndex();

                                    Intent mBillingIntent = new Intent(mContext, BillingRecordMainActivity.class);
                                    // postSticky keeps the most recent event of its type, so
                                    // BillingRecordMainActivity receives it when it registers
                                    // later, even though its creation follows this post.
                                    startActivity(mBillingIntent);

                                    /*--- 跳转到指定的pos */
                                    EventBus.getDefault().postSticky(new FixBillingRecordEvent(bindex));

                                    break;

                                case "ZJConsultVC"://跳转图文

                                    if (mParams == null || mContext == null)
                                        return;

                                    // dispType picks the target screen, and an empty value
                                    // launches nothing.
                                    String mDispType = mParams.getDispType();

                                    String mindex = mParams.getIndex();


                                    // Example: getDispType 2 opens HotClinicsActivity. Value 1
                                    // opens the continuation tabs with FixImgContinueInquiryEvent,
                                    // value 3 opens online clinics, and any other non-empty value,
                                    // such as 0, opens ImgConsultMainActivity with
                                    // FixImgInquiryPosEvent.
                                    if (!StringUtils.isEmptyWithNullStr(mDispType)) {

                                        if ("1".equals(mDispType)) {
                                            Intent mImgIntent = new Intent(mContext, ContinuationMainTabActivity.class);
                                            startActivity(mImgIntent);
                                            /*--- 跳转到指定的pos */
                                            EventBus.getDefault().postSticky(new FixImgContinueInquiryEvent(mindex));
                                        } else if ("2".equals(mDispType)) {
                                            Intent mClinicIntent = new Intent(mContext, HotClinicsActivity.class);
                                            startActivity(mClinicIntent);
                                        } else if ("3".equals(mDispType)) {
                                            Intent mOnlineIntent = new Intent(mContext, OnlineClinicsActivity.class);
                                            startActivity(mOnlineIntent);
                                        } else {
                                            Intent mImgIntent = new Intent(mContext, ImgConsultMainActivity.class);
                                            startActivity(mImgIntent);
                                            /*--- 跳转到指定的pos */
                                            EventBus.getDefault().postSticky(new FixImgInquiryPosEvent(mindex));
                                        }
                                        // Posted for every non-empty dispType, after whichever
                                        // screen was launched.
                                        EventBus.getDefault().postSticky(new OrderNewChangeEvent(true));
                                    }

                                    break;
                                case "ZJVideoInquiryNavVC"://视频问诊

                                    if (mParams == null || mContext == null)
                                        return;

                                    // The same pattern as billing: launch first, then pass the
                                    // index as a sticky FixVideoInquiryPosEvent for the new screen
                                    // to read.
                                    String vindex = mParams.getIndex();

                                    Intent mVideoIntent = new Intent(mContext, VideoConsultActivity.class);
                                    startActivity(mVideoIntent);

                                    //跳转到指定的pos */
                                    EventBus.getDefault().postSticky(new FixVideoInquiryPosEvent(vindex));

                                    break;

                                // An unknown nativeVC is ignored and does not fall back to webUrl.
                                default:
                                    break;
                            }
                        } else if (!StringUtils.isEmptyWithNullStr(mPushViewController.getWebUrl())) {

                            // Relative or partial URLs from the page pass through Judgeurl
                            // together with SConstant.Web_HOST before a new web activity is
                            // opened.
                            String webUrl = NetUtils.Judgeurl(mPushViewController.getWebUrl(), SConstant.Web_HOST);
                            LogUtil.e("--新开web页面的url ： " + webUrl);

                            //网页是否透明( 是否是镂空页面 )
                            boolean isLucency = !mPushViewController.isLucency();

                            // The flag passed here is the inverse of isLucency from the payload.
                            // For example, a payload marked lucency true opens the page with
                            // false.
                            MyIntentUtil.WebActivity(getActivity(), webUrl, isLucency);
                        }
                    }
                });
            }
        }

        /**
         * 从底部弹出
         *
         * @param parasStr JSON格式参数，包含nativeVC、webUrl、isLucency、parameters
         */
        @JavascriptInterface
        public void presentViewController(final String parasStr) {
            LogUtil.e("-----WebInnerFragment------js调用了presentViewController从底部弹出方法" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {

                        //将javascript传入的字符串转-
                        PresentViewController presentViewController =
                                FastJsonUtil.getObject(parasStr, PresentViewController.class);

                        if (presentViewController == null)
                            return;

                        //判断本地是否存在指定的viewController
                        String nativeVc = presentViewController.getNativeVC();
                        // parameters is parsed only inside the matching case, and each case parses
                        // it into the bean type that case needs.
                        String parameters = presentViewController.getParameters();


                        if (!StringUtils.isEmptyWithNullStr(nativeVc)) {
                            switch (nativeVc) {
                                // The only native target handled here is the video player. Any
                                // other nativeVC is ignored, just as in pushViewController.
                                case "UKSChatVideoPlayerVC":
                                    ParseVideoBean mVideoBean = FastJsonUtil.getObject(parameters, ParseVideoBean.class);
                                    // Both a parsed bean and a non-empty url are required;
                                    // otherwise nothing opens.
                                    if (mVideoBean != null && !StringUtils.isEmptyWithNullStr(mVideoBean.getUrl())) {
                                        Intent mLooVideoIntent = new Intent(getActivity(), PlayVideoActivity.class);
                                        mLooVideoIntent.putExtra("LookVideo", mVideoBean);
                                        startActivity(mLooVideoIntent);
                                        // The player slides up from the bottom, and 0 means the
                                        // current screen leaves without an animation.
                                        getActivity().overridePendingTransition(R.anim.in_bottomtoup, 0);
                                    }
                                    break;

                                default:
                                    break;
                            }
                        } else if (!StringUtils.isEmptyWithNullStr(presentViewController.getWebUrl())) {

                            // The same URL handling and inverted transparency flag as in
                            // pushViewController, so both calls open web pages in the same way.
                            String webUrl = NetUtils.Judgeurl(presentViewController.getWebUrl(), SConstant.Web_HOST);

                            LogUtil.e("--新开web页面的url ： " + webUrl);

                            //网页是否透明
                            boolean isLucency = !presentViewController.isLucency();

                            MyIntentUtil.WebActivity(getActivity(), webUrl, isLucency);
                        }
                    }
                });
            }
        }

        /**
         * 配置导航栏
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void configNavigation(final String parasStr) {
            LogUtil.e("---WebInnerFragment---js调用了configNavigation配置导航栏方法" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null bean from failed parsing, or a null activity, leaves the
                        // navigation bar unchanged.
                        ConfigNavigation mConfigNavigation = FastJsonUtil.getObject(parasStr, ConfigNavigation.class);
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();
                        if (mWebOutShowBarActivity != null && mConfigNavigation != null)
                            mWebOutShowBarActivity.setConfigNavigation(mConfigNavigation);
                    }
                });
            }
        }

        /**
         * 自定义菜单，客户端收到指令后，弹出一个菜单view。
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void showMenuView(final String parasStr) {
            LogUtil.e("----WebInnerTransparentFragment----js调用了showMenuView方法" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The menu bean is passed on only when it parsed and the activity is still
                        // attached.
                        ShowMenuView mShowMenuView = FastJsonUtil.getObject(parasStr, ShowMenuView.class);
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();
                        if (mWebOutShowBarActivity != null && mShowMenuView != null)
                            mWebOutShowBarActivity.setshowMenuView(mShowMenuView);
                    }
                });
            }
        }

        /**
         * 跳转至其他app。若客户端无安装此app，用浏览器打开。
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void pushToOtherApp(final String parasStr) {
            LogUtil.e("-----WebInnerFragment---webinner -- js调用了pushToOtherApp 跳转至其他app（客户端无安装此app用浏览器打开）的方法" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {

                        // Unlike the neighbouring methods, the bean is not checked here, so if
                        // parsing fails the activity receives null.
                        PushToOtherApp mPushToOtherApp = FastJsonUtil.getObject(parasStr, PushToOtherApp.class);
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();

                        if (mWebOutShowBarActivity != null) {
                            mWebOutShowBarActivity.setPushToOtherApp(mPushToOtherApp);
                        }
                    }
                });
            }
        }

        /**
         * 查看web图片（图片浏览器）
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void photoBrowser(final String parasStr) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了photoBrowser查看web图片（图片浏览器）的方法:" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {

                        // The image list is handled by the activity; here it is only parsed and
                        // passed on when both bean and activity exist.
                        PhotoBrowser mPhotoBrowser = FastJsonUtil.getObject(parasStr, PhotoBrowser.class);
                        final WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();

                        if (mWebOutShowBarActivity != null && mPhotoBrowser != null) {
                            mWebOutShowBarActivity.setPhotoBrowser(mPhotoBrowser);
                        }
                    }
                });
            }
        }

        /**
         * 获取当前网络状态
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void networkReachabilityStatus(final String parasStr) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了networkReachabilityStatus 获取当前网络状态的方法:" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();
                        PresentViewController mPresentViewController = FastJsonUtil.getObject(parasStr, PresentViewController.class);
                    }
                });
            }
        }

        /**
         * 赋值到剪贴板
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void generalPasteboard(final String parasStr) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了generalPasteboard 赋值到剪贴板的方法:" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();
                        PresentViewController mPresentViewController = FastJsonUtil.getObject(parasStr, PresentViewController.class);
                    }
                });
            }
        }

        /**
         * 本地是否安装了某app
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void isHasAppByScheme(final String parasStr) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了isHasAppByScheme 本地是否安装了某app的方法:" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();
                        PresentViewController mPresentViewController = FastJsonUtil.getObject(parasStr, PresentViewController.class);
                    }
                });
            }
        }


        /**
         * h5网页视频横屏播放
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void videoPlayerFullScreen(final String parasStr) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了videoPlayerFullScreen h5网页视频横屏播放的方法:" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();
                    }
                });
            }
        }

        /**
         * 调用播放器
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void initGLPlayer(final String parasStr) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了initGLPlayer调用播放器的方法:" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();
                    }
                });
            }
        }


        /**
         * 控制播放器行为
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void controlGLPlayer(final String parasStr) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了controlGLPlayer 控制播放器行为的方法:" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();
                    }
                });
            }
        }


        /**
         * 拨打电话
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void glCallPhone(final String parasStr) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了glCallPhone  拨打电话的方法:" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();
                        PresentViewController mPresentViewController = FastJsonUtil.getObject(parasStr, PresentViewController.class);
                    }
                });
            }
        }


        /**
         * 跳转到第三方地图应用规划路线
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void gotoMap(final String parasStr) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了gotoMap 跳转到第三方地图应用规划路线的方法:" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();
                        PresentViewController mPresentViewController = FastJsonUtil.getObject(parasStr, PresentViewController.class);
                    }
                });
            }
        }


        /**
         * CA证书是否存在
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void ywq_checkCert(final String parasStr) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了ywq_checkCert  CA证书是否存在的方法:" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();
                        PresentViewController mPresentViewController = FastJsonUtil.getObject(parasStr, PresentViewController.class);
                    }
                });
            }
        }


        /**
         * CA签章是否存在
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void ywq_checkStamp(final String parasStr) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了ywq_checkStamp  CA签章是否存在的方法:" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();
                        PresentViewController mPresentViewController = FastJsonUtil.getObject(parasStr, PresentViewController.class);
                    }
                });
            }
        }


        /**
         * 获取医网签openId
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void ywq_getOpenId(final String parasStr) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了ywq_getOpenId 获取医网签openId的方法:" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();
                        PresentViewController mPresentViewController = FastJsonUtil.getObject(parasStr, PresentViewController.class);
                    }
                });
            }
        }


        /**
         * 处方签名（单签）
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void ywq_signRecipe(final String parasStr) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了ywq_signRecipe 处方签名（单签）的方法:" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();
                        PresentViewController mPresentViewController = FastJsonUtil.getObject(parasStr, PresentViewController.class);
                    }
                });
            }
        }


        /**
         * 处方签名（批量）
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void ywq_batchsignList(final String parasStr) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了ywq_batchsignList  处方签名（批量）的方法:" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();
                        PresentViewController mPresentViewController = FastJsonUtil.getObject(parasStr, PresentViewController.class);
                    }
                });
            }
        }


        /**
         * 处方签名（批量全自动）
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void ywq_batchsignaAutoCheckList(final String parasStr) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了ywq_batchsignaAutoCheckList  处方签名（批量全自动）的方法:" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        //将javascript传入的字符串转-
                        SendCaRecipeParamsBean mCa = FastJsonUtil.getObject(parasStr, SendCaRecipeParamsBean.class);
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();
                        if (mWebOutShowBarActivity != null) {
                            mWebOutShowBarActivity.ywq_batchsignaAutoCheckList(mCa);
                        }
                    }
                });
            }
        }


        /**
         * CA证书管理页面跳转
         *
         * @param parasStr JSON格式参数
         */
        @JavascriptInterface
        public void ywq_pushUrlByPageType(final String parasStr) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了ywq_pushUrlByPageType  CA证书管理页面跳转的方法:" + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mWebOutShowBarActivity = (WebOutShowBarActivity) getActivity();
                        PresentViewController mPresentViewController = FastJsonUtil.getObject(parasStr, PresentViewController.class);
                    }
                });
            }
        }

        /**
         *  刷新原生页面数据
         */
        @JavascriptInterface
        public void refreshNativePage(final String parasStr) {
            LogUtil.e("---WebInnerFragment-----webinner -- refreshNativePage " + parasStr);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // Expects a payload such as {"refreshNames":["DrugAdverseEvent","X"]}.
                            // A missing key or malformed JSON throws somewhere in these steps and
                            // ends in the catch below.
                            JSONObject jsonObject = JSONObject.parseObject(parasStr);
                            String refreshNames = jsonObject.getString("refreshNames");
                            // refreshNames is read as a string and parsed again, so the JSON array
                            // may arrive either as an array or as a string holding one.
                            JSONArray jsonArray = JSONArray.parseArray(refreshNames);

                            //toArray()方法将json的数组转成Object[]数组
                            Object[] obj = jsonArray.toArray();

                            for(Object str: obj){

                                // Names are compared exactly and case-sensitively. Only
                                // DrugAdverseEvent triggers an action, and any other name is
                                // skipped.
                                if (str.equals("DrugAdverseEvent") ){
                                    // A sticky RefreshPageEvent reaches subscribers that register
                                    // later too. If the name appears twice, the event is posted
                                    // twice.
                                    EventBus.getDefault().postSticky(new RefreshPageEvent());
                                }

                            }
                        }catch (Exception e){
                            // Every failure in this block, including a null element in the array,
                            // only logs a message, and page script gets no error back.
                            LogUtil.e("H5参数转换错误");
                        }

                    }
                });
            }
        }
    }
}
