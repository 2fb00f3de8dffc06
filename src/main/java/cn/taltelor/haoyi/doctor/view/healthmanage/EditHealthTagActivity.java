/*
 * Lists the user's custom health tags in a flow layout and lets each one be renamed or deleted.
 * getList fetches the tags and builds a new TagAdapter on each success. Every tag view gets a tap
 * on its text that opens a rename dialog and a tap on its delete icon that opens a confirmation
 * dialog. A successful rename or delete calls getList again, so the layout is rebuilt from the
 * server rather than patched locally. A failed request only shows the server's message as a toast.
 */
package cn.taltelor.haoyi.doctor.view.healthmanage;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.TagManageCtrl;
import cn.taltelor.haoyi.doctor.model.patient.HealthTagListModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.KeyboardUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;
import cn.taltelor.haoyi.doctor.widget.CustomEditTextDialog;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class EditHealthTagActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private TagFlowLayout tag_custom;

    private View mCommonBack;

    /**
     * Replaced on each successful load; the click handlers read this field at click time, so they
     * use the adapter built by the latest load.
     */
    private TagAdapter<HealthTagListModel> mTabAdapter;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView tv_common_title = findViewById(R.id.common_title);
        tv_common_title.setVisibility(View.VISIBLE);
        tv_common_title.setText("标签管理");
        tag_custom = findViewById(R.id.tag_custom);
    }

    @Override
    protected void initData() {
        getList();
    }

    private void getList() {
        TagManageCtrl.getDefineTagList(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                List<HealthTagListModel> healthTagListModelList = FastJsonUtil.getListObjects(data, HealthTagListModel.class);
                // A null parse result leaves the previous adapter and its tags on screen.
                if (healthTagListModelList != null) {
                    mTabAdapter = new TagAdapter<HealthTagListModel>(healthTagListModelList) {

                        @Override
                        public View getView(FlowLayout parent, final int position, HealthTagListModel s) {
                            // attachToRoot is false because the layout adds the returned view
                            // itself; the parent is passed only for layout parameters.
                            View view = LayoutInflater.from(EditHealthTagActivity.this).inflate(R.layout.edit_tag_show, tag_custom, false);
                            TextView tv = (TextView) view.findViewById(R.id.tv_title);
                            ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
                            iv_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The position is captured when the view is built and looked
                                    // up at click time; a tap on a tag with an empty id does
                                    // nothing.
                                    String tagId = mTabAdapter.getItem(position).getId();
                                    if (!StringUtils.isEmptyWithNullStr(tagId)) {
                                        deleteTag(tagId);
                                    }

                                }
                            });

                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Checks for an empty adapter or a missing item before opening
                                    // the rename dialog with the tag's current id and name.
                                    if (mTabAdapter.getCount() > 0 && mTabAdapter.getItem(position) != null) {
                                        showEditTag(mTabAdapter.getItem(position).getId(), mTabAdapter.getItem(position).getTagName());
                                    }
                                }
                            });
                            tv.setText(s.getTagName());
                            return view;
                        }

                    };
                    tag_custom.setAdapter(mTabAdapter);
                }
            }

            @Override
            protected void onAPIFailure(String message) {
                ToastUtil.showMessage(message);
            }
        });
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_health_tag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                KeyboardUtils.hideSoftKeyboard(EditHealthTagActivity.this, v);
                onBackPressed();
                break;
        }
    }

    public void showEditTag(String tagId, String tagName) {
        // The dialog is filled with the current name; because it is not cancelable, only its two
        // buttons close it.
        final CustomEditTextDialog customDialog = new CustomEditTextDialog(this, "", tagName, "确定", "取消");
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomEditTextDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String said) {
                // An empty name shows a toast and leaves the dialog open for correction; a valid
                // name closes it and is saved under the same tag id.
                if (StringUtils.isEmptyWithNullStr(said)) {
                    ToastUtil.showMessage("标签名称不能为空");
                } else {
                    customDialog.dismiss();
                    TagManageCtrl.editOrSaveTag(tagId, said, new BaseApiCallback() {
                        @Override
                        protected void onAPISuccess(String data) {
                            // Reloads the whole list so the renamed tag shows the value stored on
                            // the server.
                            getList();
                        }

                        @Override
                        protected void onAPIFailure(String message) {
                            ToastUtil.showMessage(message);
                        }
                    });
                }
            }

            @Override
            public void doCancel() {
                customDialog.dismiss();
            }
        });
    }

    public void deleteTag(String tagId) {
        // Asks for confirmation first; nothing is sent until the user confirms.
        final CustomDialog customDialog = new CustomDialog(this, "", "确定删除标签？", "确定", "取消", false, false);
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null) {
                    customDialog.dismiss();
                    // The dialog closes before the request is sent, so on failure only a toast
                    // appears and the tag stays in the list.
                    TagManageCtrl.deleteTag(tagId, new BaseApiCallback() {
                        @Override
                        protected void onAPISuccess(String data) {
                            ToastUtil.showMessage("已删除");
                            // Reloads so the removed tag disappears and the remaining views are
                            // rebuilt with fresh positions.
                            getList();
                        }

                        @Override
                        protected void onAPIFailure(String message) {
                            ToastUtil.showMessage(message);
                        }
                    });
                }
            }

            @Override
            public void doCancel() {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }
        });
    }

}
