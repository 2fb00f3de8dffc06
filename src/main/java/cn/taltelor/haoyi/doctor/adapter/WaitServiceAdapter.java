/*
 * Shows group-inquiry entries through BaseQuickAdapter, one wait_service_item row per
 * GroupInquiryListModel. Each row shows the date part of its group date and gives its nested
 * RecyclerView a vertical LinearLayoutManager. Separately, showDialog pops a notice that a video
 * consultation cannot be received yet.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.consult.GroupInquiryListModel;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WaitServiceAdapter extends BaseQuickAdapter<GroupInquiryListModel, BaseViewHolder> {

    private String mPermissionDescribe = "";


    public WaitServiceAdapter(List<GroupInquiryListModel> items) {
        super(R.layout.wait_service_item, items);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GroupInquiryListModel item) {
        if(item!=null){
            //拼单日期
            if(!TextUtils.isEmpty(item.getGroupDate()) && item.getGroupDate().length()>=10){
                helper.setText(R.id.tv_date,item.getGroupDate().substring(0,10));
            }

            RecyclerView recyclerView = helper.getView(R.id.rv_child);
            // A fresh layout manager is set every time the row is bound, including recycled rows.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    /**
     * 提示未到接诊时间
     *
     */
    public void showDialog() {
        CustomDialog customDialog = new CustomDialog(mContext, "", "视频问诊最早可以提前30分钟接诊，您还未到接诊时间。", "确定", false, false);
        customDialog.show();
        // Back presses and outside taps both leave the dialog open, so only its own button closes
        // it.
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        // Confirm and cancel both just dismiss the dialog.
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null) {
                    customDialog.dismiss();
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
