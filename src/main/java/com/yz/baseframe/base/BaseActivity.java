/*
 * Base activity for MVP screens. onCreate sets the layout, binds views, creates the presenter and
 * model from the class's first and second type arguments, gives the presenter this context, and
 * joins the application's activity list. It then calls initPresenter and initView in that order,
 * so the presenter is wired before the view setup uses it. onDestroy undoes all of this: presenter
 * teardown, RxManager clear, view unbinding and removal from the list.
 */
package com.yz.baseframe.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.taltelor.haoyi.doctor.MyApplication;

import com.demon.baseframe.R;
import com.yz.baseframe.rxbase.RxManager;
import com.yz.baseframe.widgets.LoadingDialog;

/**
 * MVP activity: creates P and M from its type arguments, binds the views and joins the app's
 * activity stack.
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {
    public P mPresenter;
    public M mModel;
    public Context mContext;
    private RxManager mRxManager;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxManager = new RxManager();
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        // Null when the matching type argument is absent or not a plain class (see TUtil); the
        // guard below covers the presenter.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        MyApplication.getInstance().addActivity(this);
        // initPresenter runs first so that a presenter given its view and model by setVM is ready
        // when initView starts requests.
        initPresenter();
        initView(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    public RxManager getRxManager() {
        return mRxManager;
    }

    public void showCustomToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Lays the screen out under a transparent status bar.
     */
    public void fullScreen() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Without this flag setStatusBarColor has no effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Shows the title in the layout's title bar, whose back button closes the screen.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        View titleView = findViewById(R.id.common_title);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
        View back = findViewById(R.id.common_back);
        // A listener is added only if none exists, so a screen's own back handler stays and
        // repeated setTitle calls do not stack handlers.
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(v -> finish());
        }
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    public void setTranslucentStatus(boolean on) {
        if (on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void startProgressDialog() {
        // Cancelable, so the back key can dismiss it; the dialog is shared app-wide through
        // LoadingDialog.
        LoadingDialog.showDialogForLoading(this, "加载中...", true);
    }

    public void stopProgressDialog() {
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // mRxManager is created in onCreate, so it is never null here.
        mRxManager.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        MyApplication.getInstance().popActivity(this);
    }
}
