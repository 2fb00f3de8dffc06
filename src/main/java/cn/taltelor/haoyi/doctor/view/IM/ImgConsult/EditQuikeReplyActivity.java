/*
 * Edits or deletes one quick-reply template passed in the intent under "defaultIntentKey", or
 * starts a new one when no template with an id is passed. mId holds that template's id, or "" when
 * there is none, and is sent with every save and delete. When either request succeeds, the code
 * posts a sticky RefreshReplyPageEvent and finishes. The save button's clickable state and
 * background, and the character count, follow the text through a TextWatcher.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ReplyCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.RefreshReplyPageEvent;
import cn.taltelor.haoyi.doctor.model.im.ReplytemplateListBean;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.NoDoubleClickUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;

import de.greenrobot.event.EventBus;

public class EditQuikeReplyActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TextView mTvSave, mTvDelete;
    private EditText mEditContent;
    private TextView mTv_contentSize;
    /**
     * mId stays "" unless initData finds a template with a non-empty id, and saveImTemplate
     * receives it unchanged.
     */
    private String mId = "";
    private View mLay_outview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_quike_reply;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();

        mCommonBack = findViewById(R.id.common_back);
        TextView mCommonTilte = findViewById(R.id.common_title);
        mCommonTilte.setVisibility(View.VISIBLE);
        mCommonTilte.setText("快捷回复内容");
        mTvDelete = findViewById(R.id.rightToolbarTtitle);
        mTvDelete.setText("删除模板");

        mTvSave = findViewById(R.id.tv_save);
        mEditContent = findViewById(R.id.edit_content);
        mTv_contentSize = findViewById(R.id.contentSize);
        mLay_outview = findViewById(R.id.lay_outview);
    }

    @Override
    protected void initData() {
        // When there is no parcel, or the id is empty, nothing here runs: the fields keep their
        // layout state and mId stays "".
        ReplytemplateListBean templateListBean = getIntent().getParcelableExtra("defaultIntentKey");
        if (templateListBean != null &&   //判断模板
                !StringUtils.isEmptyWithNullStr(templateListBean.getId())) {
            mId = templateListBean.getId();

            String contentString = templateListBean.getTemplateContent();
            // A template with an id but no content disables saving, hides the delete action and
            // shows a count of "0".
            if (StringUtils.isEmptyWithNullStr(contentString)) {
                mTvSave.setClickable(false);
                mTvSave.setBackground(ContextCompat.getDrawable(EditQuikeReplyActivity.this, R.drawable.shape_blue_transt50_solid5));
                mTv_contentSize.setText("0");
                mTvDelete.setVisibility(View.INVISIBLE);
            } else {
                mTvSave.setClickable(true);
                mTvSave.setBackground(ContextCompat.getDrawable(EditQuikeReplyActivity.this, R.drawable.shape_blue_solid25));
                mTvDelete.setVisibility(View.VISIBLE);
                mEditContent.setText(contentString);
                // Puts the cursor after the existing text, and the count is the raw length; for
                // example, "hello" shows "5".
                mEditContent.setSelection(contentString.length());
                mTv_contentSize.setText(String.valueOf(contentString.length()));
            }
        }
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mLay_outview.setOnClickListener(this);
        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The count uses the untrimmed length while saving trims. For example, "  ab " shows 5
            // but saves "ab", and text made only of spaces still enables the button until onClick
            // rejects it.
            @Override
            public void afterTextChanged(Editable s) {
                String str_content = s.toString();
                if (StringUtils.isEmptyWithNullStr(str_content)) {
                    mTvSave.setClickable(false);
                    mTvSave.setBackground(ContextCompat.getDrawable(EditQuikeReplyActivity.this, R.drawable.shape_blue_transt50_solid5));
                    mTv_contentSize.setText("0");
                } else {
                    mTvSave.setClickable(true);
                    mTvSave.setBackground(ContextCompat.getDrawable(EditQuikeReplyActivity.this, R.drawable.shape_blue_solid25));
                    mTv_contentSize.setText(String.valueOf(str_content.length()));
                }
            }
        });
    }

    /**
     * 新增/修改模板
     */
    private void saveImTemplate(String msgStr, String templateId) {
        // On success the sticky RefreshReplyPageEvent reaches a subscriber even if it registers
        // later, and the screen closes. On failure it stays open, so the user can try again.
        ReplyCtrl.saveImTemplate(msgStr, templateId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("---QuikeReplyTemplateActivity获取快捷回复模板list数据 -- 成功----data = " + data);
                ToastUtil.showMessage("操作成功");
                EventBus.getDefault().postSticky(new RefreshReplyPageEvent());
                finish();
            }

            @Override
            protected void onAPIFailure(String msg) {
                LogUtil.e("----QuikeReplyTemplateActivity获取快捷回复模板list数据--失败,msg = " + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    private void toDelete() {
        // The dialog is built each time delete is tapped and is made non-cancelable, so only its
        // two buttons close it.
        CustomDialog mCustomDialog = new CustomDialog(EditQuikeReplyActivity.this,
                "", "确定删除该模板?", "确定", "取消", false, false);
        if (!isFinishing() || !mCustomDialog.isShowing()) {
            mCustomDialog.show();
        }
        mCustomDialog.setCancelable(false);

        mCustomDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (mCustomDialog != null) {
                    mCustomDialog.dismiss();
                    // The dialog is dismissed before the delete request starts, and the request
                    // uses the id loaded in initData.
                    deleteTemplate(mId);
                }
            }

            @Override
            public void doCancel() {
                if (mCustomDialog != null) {
                    mCustomDialog.dismiss();
                }
            }
        });
    }

    /**
     * 删除快捷回复模板
     */
    private void deleteTemplate(String templateId) {
        // Like saving, a successful delete posts the sticky refresh event and closes the screen,
        // while a failure shows a long toast and keeps it open.
        ReplyCtrl.deleteImTemplate(templateId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("---QuikeReplyTemplateActivity-- 删除 快捷回复模板list数据 --成功----data = " + data);
                ToastUtil.showMessage("操作成功");
                EventBus.getDefault().postSticky(new RefreshReplyPageEvent());
                finish();
            }

            @Override
            protected void onAPIFailure(String msg) {
                LogUtil.e("---QuikeReplyTemplateActivity-- 删除 快捷回复模板list数据--失败,msg = " + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                //新增或者修改 修改需要id
                String content = mEditContent.getText().toString().trim();
                if (StringUtils.isEmptyWithNullStr(content)) {
                    ToastUtil.showMessage("请输入回复内容");
                } else {
                    // NoDoubleClickUtils blocks a second tap in quick succession, so a double tap
                    // does not send the save request twice.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        ToastUtil.showMessage(R.string.NoDoubleClick);
                    } else {
                        saveImTemplate(content, mId);
                    }
                }
                break;
            case R.id.rightToolbarTtitle:
                //删除快捷回复
                toDelete();
                break;
            case R.id.lay_outview:
                hintKbTwo(this);
                break;
            default:
                break;
        }
    }
}
