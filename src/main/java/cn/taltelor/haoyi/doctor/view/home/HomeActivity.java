package cn.taltelor.haoyi.doctor.view.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.event.HasChangeIMDataStatusEvent;
import cn.taltelor.haoyi.doctor.event.HasUnreadIMMsgEvent;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.modules.im.view.MessageFragment;
import cn.taltelor.haoyi.doctor.presenter.HomePresenter;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.view.IView.IMainView;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.view.me.MeFragment;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: hosts the tabs of a logged-in user and keeps the IM session and push
 * registration going (HomePresenter).
 */
public class HomeActivity extends BaseAppCompatActivity implements IMainView {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private int currentTab = -1;
    private HomePresenter mPresenter;
    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            initImUnRead();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void init() {
        LoginStatusModel staff = MySpManger.getStaffInfoModel(this);
        // Doctors get the doctor home, every other staff type the pharmacist home (as MeFragment decides).
        if (staff != null && "DOCTOR".equals(staff.getType())) {
            addTab("首页", new HomeFragment());
        } else {
            addTab("首页", new HomePraFragment());
        }
        addTab("消息", new MessageFragment());
        addTab("我的", new MeFragment());
    }

    private void addTab(String title, Fragment fragment) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    protected void initView() {
        setStatusBarView(R.color.colorPrimary);
        LinearLayout tabBar = findViewById(R.id.ll_home_tabs);
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            final int index = i;
            tab.setOnClickListener(v -> showTab(index));
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabViews.add(tab);
        }
        showTab(0);
    }

    private void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    transaction.add(R.id.fl_home_content, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
            tabViews.get(i).setTextColor(ContextCompat.getColor(this, i == index ? R.color.colorPrimary : R.color.gray_999999));
        }
        transaction.commitNowAllowingStateLoss();
        // The tabs load their data when they become visible to the user.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).isAdded()) {
                fragments.get(i).setUserVisibleHint(i == index);
            }
        }
        currentTab = index;
    }

    @Override
    protected void initData() {
        mPresenter = new HomePresenter();
        mPresenter.attachView(this);
        mPresenter.setContext(this);
        mPresenter.loginTxIm();
        mPresenter.initXGPush();
        showNotification(getIntent());
    }

    @Override
    protected void initListener() {
        EventBus.getDefault().registerSticky(this);
    }

    /** Back from a chat, whose messages are now read. */
    @Override
    protected void onResume() {
        super.onResume();
        initImUnRead();
    }

    /** The message tab shows how many IM messages are unread. */
    public void onEventMainThread(HasUnreadIMMsgEvent event) {
        TextView tab = tabViews.get(titles.indexOf("消息"));
        tab.setText(event.count > 0 ? "消息(" + (event.count > 99 ? "99+" : event.count) + ")" : "消息");
    }

    /** Messages were marked read: the unread count is taken again. */
    public void onEventMainThread(HasChangeIMDataStatusEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        initImUnRead();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showNotification(intent);
    }

    /**
     * A tapped push notification (HomePresenter) brings its text here in the "notification" extra.
     */
    private void showNotification(Intent intent) {
        String notification = intent.getStringExtra("notification");
        if (TextUtils.isEmpty(notification)) {
            return;
        }
        LogUtil.e("HomeActivity 通知 customContent = " + intent.getStringExtra("customContent"));
        CustomDialog dialog = new CustomDialog(this, "消息通知", notification, "确定", false, false);
        dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Tells the tabs how many IM messages are unread.
     */
    public void initImUnRead() {
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long count) {
                EventBus.getDefault().postSticky(new HasUnreadIMMsgEvent(count.intValue()));
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.e("获取未读消息数失败 " + code + " " + desc);
            }
        });
    }

    /**
     * Recounts the unread messages whenever a new one arrives.
     */
    public void initMessageListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    @Override
    protected void onDestroy() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
