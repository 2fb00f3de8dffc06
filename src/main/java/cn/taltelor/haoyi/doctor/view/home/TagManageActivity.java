/*
 * Shows tags in two flow layouts, system and custom, and opens dialogs to add, rename or delete a
 * tag. Both layouts share one adapter over twelve generated strings. The toolbar button flips
 * isEdit and refreshes the adapter, and getView then shows or hides each tag's delete icon. Every
 * dialog button only dismisses its dialog, so the tag list never changes here.
 */
package cn.taltelor.haoyi.doctor.view.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;
import cn.taltelor.haoyi.doctor.widget.CustomEditTextDialog;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TagManageActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TagFlowLayout tag_custom;
    /**
     * Read in getView each time the adapter rebuilds its views; only onClick toggles it.
     */
    private boolean isEdit;
    private TextView tv_addTag;
    /**
     * getView reassigns this for every tag, so it ends up holding the delete icon of the last view
     * built. Each listener is attached to its own icon while that view is being built.
     */
    private ImageView iv_delete;
    private TagFlowLayout tag_system;
    private TextView rightText;
    private TagAdapter<String> mTabAdapter;
    private TextView tagEdit;

    @Override
    protected void init() {


    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        tagEdit = (TextView) findViewById(R.id.rightToolbarTtitle);
        tagEdit.setVisibility(View.VISIBLE);
        tagEdit.setText("编辑");

        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("标签管理");
        tv_addTag = (TextView) findViewById(R.id.tv_addTag);
         tag_system = (TagFlowLayout) findViewById(R.id.tag_system);
         tag_custom = (TagFlowLayout) findViewById(R.id.tag_custom);
         // Found by the same id as tagEdit, so both fields refer to one toolbar view.
         rightText = (TextView) findViewById(R.id.rightToolbarTtitle);
    }

    @Override
    protected void initData() {

        // Twelve strings, each an index from 0 to 11 followed by a fixed suffix.
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            mList.add(i+"一个人");
        }
        mTabAdapter = new TagAdapter<String>(mList) {

            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                // Inflated with tag_custom as the parent for layout params, also for the views
                // that tag_system shows.
                View convertView = LayoutInflater.from(TagManageActivity.this).inflate(R.layout.edit_tag_show, tag_custom, false);

                TextView tv_title = convertView.findViewById(R.id.tv_title);
                iv_delete = convertView.findViewById(R.id.iv_delete);
                if (isEdit) {
                    //显示删除图标
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    //隐藏删除图标
                    iv_delete.setVisibility(View.GONE);
                }
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The final position lets the click read this tag's text. The toast shows
                        // it, then the confirmation dialog opens.
                        ToastUtil.showMessage(mTabAdapter.getItem(position));
                        showDeleteTag("确认删除标签");
                    }
                });

                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String item = mTabAdapter.getItem(position);
                        showEditTag(item);

                    }
                });


                tv_title.setText(s);
                return convertView;
            }


        };
        // Because one adapter backs both layouts, a single notifyDataChanged rebuilds the tags in
        // both.
        tag_system.setAdapter(mTabAdapter);
        tag_custom.setAdapter(mTabAdapter);

    }

    @Override
    protected void initListener() {
        tv_addTag.setOnClickListener(this);
        mCommonBack.setOnClickListener(this);
        tagEdit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_addTag:
                //添加标签
                showSetTag();
                break;
            case R.id.rightToolbarTtitle:
                //切换编辑状态
                isEdit = !isEdit;
                if (isEdit){
                    rightText.setText("完成");
                    // The custom tags are edited on their own screen.
                    startActivity(new Intent(this, EditTagActivity.class));
                }else {
                    rightText.setText("编辑");
                }
                // Rebuilds every tag view so the delete icons follow the new isEdit value.
                mTabAdapter.notifyDataChanged();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }




    @Override
    protected int getLayoutId() {

        return R.layout.activity_tag_manage;

    }
    /**
     * 添加标签
     */
    public void showSetTag() {
        // The dialog can't be cancelled by back or an outside touch. Confirm and cancel both just
        // dismiss it, and the entered text is dropped.
        final CustomEditTextDialog customDialog = new CustomEditTextDialog(this, "", "确定", "取消");
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomEditTextDialog.ClickListenerInterface() {

            @Override
            public void doConfirm( String tag) {
                customDialog.dismiss();
            }

            @Override
            public void doCancel() {
                customDialog.dismiss();
            }
        });
    }

    /**
     * 编辑标签
     */
    public void showEditTag(String title) {
        // Opens with the tapped tag's text filled in. As with adding, confirming only closes the
        // dialog.
        final CustomEditTextDialog customDialog = new CustomEditTextDialog(this, "", title, "确定", "取消");
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomEditTextDialog.ClickListenerInterface() {

            @Override
            public void doConfirm(String tag) {
                customDialog.dismiss();
            }

            @Override
            public void doCancel() {
                customDialog.dismiss();
            }
        });
    }

    /**
     * 删除标签
     */
    public void showDeleteTag(String content) {
        // Shows the given message with confirm and cancel. Both buttons only dismiss, so no tag is
        // removed.
        final CustomDialog customDialog = new CustomDialog(this, "", content, "确定", "取消", false, false);
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                customDialog.dismiss();
            }

            @Override
            public void doCancel() {
                customDialog.dismiss();
            }
        });
    }

}
