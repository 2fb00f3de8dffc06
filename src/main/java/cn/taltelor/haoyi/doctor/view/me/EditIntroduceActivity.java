/*
 * Edits the user's personal introduction. init loads the stored staff info, and setDataView fills
 * the editor with the current text. A TextWatcher compares every edit with that original, keeps
 * the save button enabled only while the text differs and is not empty, and updates a character
 * count. Saving sends the trimmed text through PersonalCtrl.staffSave; when the reply parses to a
 * user with an id, it is stored as the new staff info and the screen closes. Leaving with unsaved
 * edits asks first, and a layout listener hides the cursor when the content area grows by more
 * than a quarter of the screen height.
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.PersonalCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.AndroidBug5497Workaround;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;

/** 类描述：编辑个人简介
 */
public class EditIntroduceActivity extends BaseAppCompatActivity implements View.OnClickListener, View.OnLayoutChangeListener {
    private View mCommonBack;
    private LoginStatusModel mStaffInfo;
    private EditText mEdit_content;
    private TextView mTv_contentSize;
    private View mLay_outview;
    /**
     * True only while the text is non-empty and differs from mIntroduce_original; it decides
     * whether leaving asks to save.
     */
    private boolean isModify;
    /**
     * Set in initData to a quarter of the display height; a layout that grows by more than this is
     * treated as the keyboard closing.
     */
    private int keyHeight = 0;
    private TextView mTv_save;
    private String mStaffId;
    /**
     * Starts as an empty string so the comparisons and setDataView have a value even when no staff
     * info is stored.
     */
    private String mIntroduce_original = "";
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_introduce;
    }
    
    @Override
    protected void init() {
        mStaffInfo = MySpManger.getStaffInfoModel(this);
        // The guard checks the user id, but the id later sent to the server is getId(), so
        // mStaffId stays null when no staff info or user id is stored.
        if (mStaffInfo != null && !StringUtils.isEmpty(mStaffInfo.getUserId())) {
            mStaffId = mStaffInfo.getId();
            mIntroduce_original = mStaffInfo.getIntro();
        }
    }
    
    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        setImmerseLayout();
        mCommonBack = findViewById(R.id.common_back);
        TextView mCommonTitle = findViewById(R.id.common_title);
        mCommonTitle.setVisibility(View.VISIBLE);
        mCommonTitle.setText("个人简介");
    
        mEdit_content = (EditText) findViewById(R.id.edit_content);
    
        /*保存*/
        mTv_save = findViewById(R.id.rightToolbarTtitle);
        mTv_save.setText("保存");
        mTv_save.setVisibility(View.VISIBLE);
    
        // The cursor stays hidden until the editor is tapped, and is hidden again on any other
        // click or when the keyboard closes.
        mEdit_content.setCursorVisible(false);
        mTv_contentSize = (TextView) findViewById(R.id.contentSize);
        mLay_outview = findViewById(R.id.lay_outview);
    }
    
    @Override
    protected void initData() {
        Display display = getWindowManager().getDefaultDisplay();// 获取屏幕高度
        // For example, a display 2000 pixels high gives keyHeight 500.
        keyHeight = display.getHeight() / 4;
        setDataView();
    }
    
    private void setDataView() {
        // Save starts disabled because the editor begins with the unchanged original; an
        // introduction of 12 characters shows a count of 12.
        setUnEnabled();
        if (!StringUtils.isEmpty(mIntroduce_original)) {
            mEdit_content.setText(mIntroduce_original);
            mTv_contentSize.setText(String.valueOf(mIntroduce_original.length()));
        } else {
            mTv_contentSize.setText("0");
        }
    }
    
    
    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_save.setOnClickListener(this);
        mLay_outview.setOnClickListener(this);
        mLay_outview.addOnLayoutChangeListener(this);
        
        mEdit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
    
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
    
            @Override
            public void afterTextChanged(Editable s) {
                // The comparison uses the untrimmed text, so adding only a trailing space counts
                // as a change and enables save, even though the saved value is trimmed back to the
                // original.
                if (!StringUtils.isEmptyWithNullStr(s.toString())) {
                    /*判断是否有修改*/
                    if (s.toString().equals(mIntroduce_original)) {/*未修改*/
                        isModify = false;
                        setUnEnabled();
                    } else {    /*有修改*/
                        isModify = true;
                        setEnabled();
                    }
                    
                    // The count is the raw length including spaces, so "abc " shows 4.
                    mTv_contentSize.setText(String.valueOf(mEdit_content.getText().length()));
                } else {
                    mTv_contentSize.setText("0");
                    isModify = false;
                    setUnEnabled();
                }
            }
        });
    
        mEdit_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdit_content.setCursorVisible(true);
            }
        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    public void onClick(View v) {
        // Every click runs these two calls first, including taps on the background layout, which
        // has no case below.
        mEdit_content.setCursorVisible(false);
        hintKbTwo(EditIntroduceActivity.this);
        switch (v.getId()) {
            case R.id.common_back://返回
                showQuitSaveDialog();
                break;
            case R.id.rightToolbarTtitle:
                //保存个人简介
                String introduce = mEdit_content.getText().toString().trim();
                savePersonalIntroduce(introduce);
                break;
        }
    }
    
    /*保存编辑的简介*/
    private void savePersonalIntroduce(String introduce) {
        PersonalCtrl.staffSave(mStaffId, introduce, "", new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("修改用户资料 -- 简介--成功,data = ", data);
                LoginStatusModel staffInfoModel = FastJsonUtil.getObject(data, LoginStatusModel.class);
                // A reply that does not parse or has no user id leaves the screen open with no
                // message, and nothing is stored.
                if (staffInfoModel != null && !StringUtils.isEmpty(staffInfoModel.getUserId())) {
                    // The raw reply string is stored rather than a re-serialised model, so the
                    // stored staff info is exactly what the server returned.
                    MySpManger.saveStaffInfoModel(EditIntroduceActivity.this, data);
                    EditIntroduceActivity.this.finish();
                }
            }
            
            @Override
            protected void onAPIFailure(String errorMsg) {
                ToastUtil.showMessage(errorMsg, SConstant.LongToastTime);
            }
        });
    }
    
    /*退出编辑的提示*/
    private void showQuitSaveDialog() {
        hintKbTwo(this);
        if (isModify) {
            final CustomDialog customDialog = new CustomDialog(this, "", "个人简介已编辑，是否保存？", "保存", "取消", false, false);
            // Not cancelable, so the dialog can only be left through its two buttons.
            customDialog.setCancelable(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    // Confirm closes the screen only through the save callback, so a failed save
                    // leaves the user in the editor with the edits kept; cancel discards them and
                    // finishes.
                    if (customDialog != null) {
                        customDialog.dismiss();
                        String introduce = mEdit_content.getText().toString().trim();
                        savePersonalIntroduce(introduce);
                    }
                }
                
                @Override
                public void doCancel() {
                    if (customDialog != null) {
                        customDialog.dismiss();
                        EditIntroduceActivity.this.finish();
                    }
                }
            });
            customDialog.show();
        } else {
            this.finish();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key goes through the same unsaved-changes prompt as the toolbar
            // back button, which closes the screen itself.
            showQuitSaveDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private void setUnEnabled() {
        mTv_save.setTextColor(ContextCompat.getColor(EditIntroduceActivity.this, R.color.white30));
        mTv_save.setClickable(false);
        mTv_save.setEnabled(false);
    }
    
    private void setEnabled() {
        mTv_save.setTextColor(ContextCompat.getColor(EditIntroduceActivity.this, R.color.black));
        mTv_save.setClickable(true);
        mTv_save.setEnabled(true);
    }
    
    /**
     * @see View#addOnLayoutChangeListener(OnLayoutChangeListener)
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero values are skipped, as on a layout with no earlier bounds. With keyHeight 500, a
        // bottom going from 1200 to 2000 counts as the keyboard closing, while a 300-pixel change
        // does not.
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            LogUtil.e("监听到软件盘关闭...");
            mEdit_content.setCursorVisible(false);
        }
    }
}
