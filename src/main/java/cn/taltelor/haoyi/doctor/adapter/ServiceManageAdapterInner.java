/*
 * Binds a list of InquiryListBean items into rows that each show a service name and an on/off
 * SwitchButton, and reports switch flips to the ItemClickInterface given at construction. The list
 * is held by reference and read on every bind and count, and setDataList swaps it without
 * refreshing, so the caller must notify the adapter afterwards. Each bind detaches the old switch
 * listener, applies the bean's active state and then attaches a new listener, so only user flips
 * reach the callback.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.setting.InquiryListBean;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

/**
 * 服务管理 内层adapter
 */
public class ServiceManageAdapterInner extends RecyclerView.Adapter<ServiceManageAdapterInner.CustomHolder> {
    private Context mContext;
    private List<InquiryListBean> mDataList;
    private ItemClickInterface mListener;

    public ServiceManageAdapterInner(Context context, List<InquiryListBean> list, ItemClickInterface listener){
        this.mContext = context;
        this.mDataList = list;
        this.mListener = listener;
    }

    public void setDataList(List<InquiryListBean> list) {
        this.mDataList = list;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_servicemanage_inner, viewGroup, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomHolder viewHolder, final int position) {
        // A null entry in the list leaves the recycled row showing whatever its previous bind set.
        final InquiryListBean bean = mDataList.get(position);
        if (bean != null) {

            // Cleared before setChecked because a recycled switch still carries the listener from
            // its last row, which would otherwise report that row's bean with this new state.
            viewHolder.switchBtn_service.setOnCheckedChangeListener(null);
            viewHolder.switchBtn_service.setChecked(bean.isActive());
            String inquiryName = bean.getInquiryName();
            viewHolder.tv_serviceType.setText(StringUtils.isEmpty(inquiryName) ? "" :inquiryName);

            viewHolder.switchBtn_service.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mListener != null && null != mDataList) {
                        // The position is the value captured at bind time, and isChecked is the
                        // switch's new state.
                        mListener.onItemClick(bean, position, isChecked);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mDataList != null ? mDataList.size() : 0;
    }


    public class CustomHolder extends RecyclerView.ViewHolder {
        TextView tv_serviceType;
        SwitchButton switchBtn_service;


        CustomHolder(View v) {
            super(v);
            tv_serviceType = (TextView) v.findViewById(R.id.tv_serviceType);
            switchBtn_service = (SwitchButton) v.findViewById(R.id.switchBtn_service);

        }
    }

    /**
     * 点击回调
     */
    public interface ItemClickInterface {
        void onItemClick(InquiryListBean infoBean, int position, boolean isCheched);
    }
}
