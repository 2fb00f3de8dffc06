/*
 * Displays a set of tags in a TagFlowLayout under a titled toolbar that has a back button and a
 * "保存" action. initView finds the views, initData builds the tag list and its adapter, and
 * initListener attaches click handling. initListener uses views that initView finds, so initView
 * must run first. Each tag view offers two actions: tapping its title opens an edit dialog for
 * that tag, and tapping its delete icon shows a toast of the tag followed by a delete confirmation
 * dialog.
 */
package cn.taltelor.haoyi.doctor.view.home;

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

/**
 * Description: 编辑标签
 */

public class EditTagActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private View mCommonBack;
    private TagFlowLayout tag_custom;
    private TagAdapter<String> mTabAdapter;
    private TextView saveEdit;

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();

        saveEdit = findViewById(R.id.rightToolbarTtitle);
        saveEdit.setVisibility(View.VISIBLE);
        saveEdit.setText("保存");

        mCommonBack = findViewById(R.id.common_back);
        TextView tvTitle = findViewById(R.id.common_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("标签管理");

        tag_custom = (TagFlowLayout) findViewById(R.id.tag_custom);
    }

    @Override
    protected void initData() {

        // Fills the list with twelve sample labels by putting the loop index in front of a fixed
        // text, so the entries run from "0一个人" to "11一个人".
        List<String> tagList = new ArrayList<>();
        for(int i=0;i<12;i++){
            tagList.add(i+"一个人");
        }
        mTabAdapter = new TagAdapter<String>(tagList){

            @Override
            public View getView(FlowLayout parent, int position, String itemModel) {
                // Inflating against tag_custom without attaching gives the item the flow layout's
                // layout params and leaves adding the view to the adapter.
                View view = LayoutInflater.from(EditTagActivity.this).inflate(R.layout.edit_tag_show, tag_custom, false);
                TextView tv_title = view.findViewById(R.id.tv_title);
                ImageView iv_delete = view.findViewById(R.id.iv_delete);
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index this view was built for, so both the toast and the
                        // following dialog refer to that same tag.
                        ToastUtil.showMessage(mTabAdapter.getItem(position));
                        showDeleteTag("确认删除标签");
                    }
                });
                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the tag from the adapter at the captured position instead of using
                        // itemModel; both refer to the same entry of tagList.
                        String  tag = mTabAdapter.getItem(position);
                        showEditTag(tag);
                    }
                });
                tv_title.setText(itemModel);
                return view;
            }
        };
        tag_custom.setAdapter(mTabAdapter);

    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        saveEdit.setOnClickListener(this);
    }

    /**
     * A single handler serves every view registered in initListener, and it branches on the
     * clicked view's id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_back) {
            onBackPressed();
        }
    }

    /**
     * 编辑标签
     */
    public void showEditTag(String tag) {

        final CustomEditTextDialog customDialog = new CustomEditTextDialog(this,
                "", tag, "确定", "取消");
        customDialog.show();
        // setCancelable(false) stops the back key and outside touches from closing the dialog, so
        // it closes only through the dismiss calls in the listener below.
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomEditTextDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String text) {
                customDialog.dismiss();
            }

            @Override
            public void doCancel() {
                customDialog.dismiss();

            }
        });
    }


    /**
     * The caller passes the confirmation prompt as tag, and it is handed to CustomDialog in the
     * same argument position that showEditTag uses for the tag text.
     */
    public void showDeleteTag(String tag) {

        final CustomDialog customDialog = new CustomDialog(this,
                "", tag, "确定", "取消",false,false);
        customDialog.show();
        // As in showEditTag, the dialog cannot be cancelled, so it closes only when the user
        // presses one of its two buttons.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_tag;
    }

    @Override
    protected void init() {

    }
}
