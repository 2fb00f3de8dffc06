/*
 * Loads two tag lists from the server into two flow layouts and keeps the chosen tag ids in
 * choseIdList. onResume reloads both lists every time, so tags added or edited on other screens
 * show on return. showTags gives each layout its own adapter, which draws a tag as selected when
 * choose mode is on and its id is in choseIdList; a tap toggles the id and redraws the layout.
 * Saving joins the chosen ids with commas and sends them with the patient and staff ids, and a new
 * tag is entered in a text dialog, after which the custom list reloads.
 */
package cn.taltelor.haoyi.doctor.view.healthmanage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.TagManageCtrl;
import cn.taltelor.haoyi.doctor.model.patient.HealthTagListModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.CustomEditTextDialog;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Health tag manager: shows the system tags and the doctor's own tags and adds new ones. Opened
 * with "choseTag" it picks tags for the patient "patientId" (preselected from "hasChoseTagList")
 * and saves them; otherwise "编辑" opens EditHealthTagActivity.
 */
public class HealthTagManageActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TextView tv_right;
    private TextView tv_addTag;
    private TagFlowLayout tag_system;
    private TagFlowLayout tag_custom;
    /**
     * Read once in init from the Intent; it decides the title, the right toolbar text, what that
     * button does and whether a tag tap changes anything.
     */
    private boolean choseTag;
    private String patientId;
    private String staffId;
    /**
     * Tag ids picked for the patient, shared by both layouts so that picks from either list are
     * saved together. It is seeded in init, toggled in showTags and sent by saveTag; ids keep the
     * order they were picked in.
     */
    private ArrayList<String> choseIdList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_tag_manage;
    }

    @Override
    protected void init() {
        choseTag = getIntent().getBooleanExtra("choseTag", false);
        patientId = getIntent().getStringExtra("patientId");
        staffId = MySpManger.getStaffID(this);
        // A missing extra gives null, which skips the loop and leaves nothing preselected.
        ArrayList<HealthTagListModel> hasChoseTagList =
                (ArrayList<HealthTagListModel>) getIntent().getSerializableExtra("hasChoseTagList");
        if (hasChoseTagList != null) {
            for (HealthTagListModel model : hasChoseTagList) {
                choseIdList.add(model.getId());
            }
        }
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText(choseTag ? "设置标签" : "标签管理");
        tv_right = findViewById(R.id.rightToolbarTtitle);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(choseTag ? "保存" : "编辑");
        tv_addTag = findViewById(R.id.tv_addTag);
        tag_system = findViewById(R.id.tag_system);
        tag_custom = findViewById(R.id.tag_custom);
    }

    @Override
    protected void initData() {

    }

    /**
     * Reloads both lists, also after returning from EditHealthTagActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The two requests run independently and each fills only its own layout, so if one fails
        // the other list still shows.
        getSysTagList();
        getDefineTagList();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_addTag.setOnClickListener(this);
    }

    private void getSysTagList() {
        TagManageCtrl.getSysTagList(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                showTags(tag_system, FastJsonUtil.getListObjects(data, HealthTagListModel.class));
            }

            @Override
            protected void onAPIFailure(String message) {
                ToastUtil.showMessage(message);
            }
        });
    }

    private void getDefineTagList() {
        TagManageCtrl.getDefineTagList(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                showTags(tag_custom, FastJsonUtil.getListObjects(data, HealthTagListModel.class));
            }

            @Override
            protected void onAPIFailure(String message) {
                ToastUtil.showMessage(message);
            }
        });
    }

    /**
     * Shows the tags in the flow layout; in choose mode a tap selects or deselects a tag.
     */
    private void showTags(final TagFlowLayout flowLayout, List<HealthTagListModel> tagList) {
        // A null parse result is replaced with an empty list, so the layout shows no tags instead
        // of the adapter getting null.
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        final TagAdapter<HealthTagListModel> adapter = new TagAdapter<HealthTagListModel>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, HealthTagListModel model) {
                // Outside choose mode every tag uses the unselected layout, even when its id was
                // passed in through hasChoseTagList.
                boolean checked = choseTag && choseIdList.contains(model.getId());
                // Inflating against the flow layout with attachToRoot false gives the tag that
                // parent's layout params without adding it to the parent here.
                TextView tv = (TextView) LayoutInflater.from(HealthTagManageActivity.this).inflate(
                        checked ? R.layout.tag_show_select_true : R.layout.tag_show_unselect, flowLayout, false);
                tv.setText(model.getTagName());
                return tv;
            }
        };
        flowLayout.setAdapter(adapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (choseTag) {
                    // The adapter is final and captured, so position indexes this layout's own
                    // list. For example, tapping a tag with id "7" adds "7" to choseIdList, and
                    // tapping it again removes it.
                    String tagId = adapter.getItem(position).getId();
                    if (choseIdList.contains(tagId)) {
                        choseIdList.remove(tagId);
                    } else {
                        choseIdList.add(tagId);
                    }
                    // Redrawing calls getView for every tag again, which picks the selected or
                    // unselected layout from the updated choseIdList.
                    adapter.notifyDataChanged();
                }
                // Returning true marks the tap as handled in both modes.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three listeners set in initListener by view id.
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:
                if (choseTag) {
                    saveTag();
                } else {
                    startActivity(new Intent(this, EditHealthTagActivity.class));
                }
                break;
            case R.id.tv_addTag:
                showAddTag();
                break;
        }
    }

    private void saveTag() {
        showProgressDialog();
        // Chosen ids are joined with commas, so ["3", "7"] is sent as "3,7", together with the
        // patient from the Intent and the stored staff id.
        TagManageCtrl.setTag(patientId, staffId, TextUtils.join(",", choseIdList), new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                // The progress dialog closes on both paths, but the screen closes only on success,
                // so after a failure the picks stay and saving can be tried again.
                dismissProgressDialog();
                ToastUtil.showMessage("已保存");
                finish();
            }

            @Override
            protected void onAPIFailure(String message) {
                dismissProgressDialog();
                ToastUtil.showMessage(message);
            }
        });
    }

    private void showAddTag() {
        final CustomEditTextDialog customDialog = new CustomEditTextDialog(this, "", "确定", "取消");
        customDialog.show();
        // Set after show; back and outside touches no longer close the dialog, so only confirm or
        // cancel ends it.
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomEditTextDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String tagName) {
                // On an empty name the dialog stays open and returns early, so the name can be
                // corrected in place.
                if (StringUtils.isEmptyWithNullStr(tagName)) {
                    ToastUtil.showMessage("标签名称不能为空");
                    return;
                }
                // The dialog closes before the request is sent, so a failure is reported only by
                // toast and the name has to be typed again.
                customDialog.dismiss();
                TagManageCtrl.addTag(tagName, new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String data) {
                        // Only the custom list reloads, since a new tag belongs there; choseIdList
                        // is left as it was, so any picks in choose mode survive.
                        getDefineTagList();
                    }

                    @Override
                    protected void onAPIFailure(String message) {
                        ToastUtil.showMessage(message);
                    }
                });
            }

            @Override
            public void doCancel() {
                customDialog.dismiss();
            }
        });
    }
}
