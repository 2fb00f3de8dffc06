/*
 * Shows a text editor for content passed in as a JSON intent extra, with a live character count
 * beside the given maximum. It returns the trimmed text under ResultKey_keyboardContent with
 * result code Result_keyboard when the confirm view is tapped, and finishes with no result when
 * the outer view is tapped. The window lays out fullscreen, and a global layout listener pads the
 * content view's bottom by the height the soft keyboard covers, which keeps the editor above it.
 * onCreate runs initView before initData and initListener because both use the view fields it
 * fills.
 */
package cn.taltelor.haoyi.doctor.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.web.KeyboardEditViewModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

public class KeyboardAccessoryActivity extends Activity implements View.OnClickListener {

    private EditText mEdit_content;
    private TextView mContentSize;
    private TextView mTv_maxSize;
    private TextView mTv_sure;

    public static final String ResultKey_keyboardContent = "ResultKey_keyboardContent";
    /**
     * Passed to setResult as the result code in place of RESULT_OK.
     */
    public static final int Result_keyboard = 33331;

    /**
     * Kept as a String and only shown as text, so no length limit is enforced on the EditText
     * here.
     */
    private String mMaxLength;
    private String mPlaceholder;
    private String mKeyboardEditContent;
    private View mLay_outview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_accessory);
        init();
        initView();
        initData();
        initListener();
    }

    protected void init() {

    }

    protected void initView() {

        setBottomBar();

        // The listener sits on the decor view, so it runs on every layout pass, including when the
        // keyboard opens or closes.
        View decorView = getWindow().getDecorView();
        View contentView = findViewById(android.R.id.content);
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));


        mLay_outview = findViewById(R.id.lay_outview);
        mEdit_content = (EditText) findViewById(R.id.edit_content);
        mContentSize = (TextView) findViewById(R.id.contentSize);
        mTv_maxSize = (TextView) findViewById(R.id.tv_maxSize);
        mTv_sure = (TextView) findViewById(R.id.tv_sure);

    }

    protected void initData() {
        Intent intent = getIntent();
        String keyboardString = intent.getStringExtra(WebOutShowBarActivity.Key_keyboardContent);
        // When the extra is missing or empty, no hint, text or maximum is shown and the counter
        // keeps its layout text.
        if (!StringUtils.isEmptyWithNullStr(keyboardString)) {
            KeyboardEditViewModel mKeyboardEdit = FastJsonUtil.getObject(keyboardString, KeyboardEditViewModel.class);
            mMaxLength = mKeyboardEdit.getMaxLength();
            mPlaceholder = mKeyboardEdit.getPlaceholder();
            mKeyboardEditContent = mKeyboardEdit.getText();
            mEdit_content.setHint(mPlaceholder);
            if (!StringUtils.isEmptyWithNullStr(mKeyboardEditContent)) {
                mEdit_content.setText(mKeyboardEditContent);
                // The counter is set by hand here because the TextWatcher is only attached later,
                // in initListener.
                mContentSize.setText(String.valueOf(mEdit_content.getText().length()));
                // Puts the cursor after the preloaded text.
                mEdit_content.setSelection(mKeyboardEditContent.length());
            }
            mTv_maxSize.setText(" / " + mMaxLength);
        }
    }

    protected void initListener() {
        mLay_outview.setOnClickListener(this);
        mTv_sure.setOnClickListener(this);

        mEdit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the length of the whole text; for example "abc" shows 3, and an empty text
                // shows 0.
                if (!StringUtils.isEmptyWithNullStr(editable.toString())) {
                    mContentSize.setText(String.valueOf(mEdit_content.getText().length()));
                } else mContentSize.setText("0");
            }
        });

        mEdit_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEdit_content.setCursorVisible(true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_outview:
                // setResult is not called here, so the caller gets the default RESULT_CANCELED.
                hintKbTwo(KeyboardAccessoryActivity.this);
                finish();
                break;
            case R.id.tv_sure:
                // Leading and trailing spaces are dropped, so "  hi " returns "hi".
                String content = mEdit_content.getText().toString().trim();
                hintKbTwo(KeyboardAccessoryActivity.this);
                Intent intent = new Intent();
                intent.putExtra(ResultKey_keyboardContent, content);
                setResult(Result_keyboard, intent);
                finish();
                break;
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {

        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // For example, a 2000 px screen with the visible frame ending at 1200 gives 800 px
                // of padding; when the keyboard is hidden the frame reaches the bottom and diff is
                // 0.
                int diff = height - r.bottom;

                if (diff != 0) {
                    // setPadding triggers another layout and so another call to this listener; the
                    // equality checks stop repeated requests. Left, top and right padding are set
                    // to 0.
                    if (contentView.getPaddingBottom() != diff) {
                        contentView.setPadding(0, 0, 0, diff);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    public void hintKbTwo(Context context) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected void setBottomBar() {
        // Lets the content draw under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit uses no transition animation.
        overridePendingTransition(0, 0);
    }
}
