/*
 * Binds ServeManageBean rows of a BaseQuickAdapter list: service name, price, an on/off switch, an
 * arrange-status label and two tappable areas. Switch flips go to the ItemClickInterface passed in
 * the constructor, while the price area and the arrange row start their screens directly. The
 * mseted flag set through setArrangeStatus is shared by every row, and like any data change it
 * only shows after the adapter is refreshed.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.setting.ServeManageBean;
import cn.taltelor.haoyi.doctor.modules.arrange.view.ArrangeSetActivity;
import cn.taltelor.haoyi.doctor.modules.service_manage.view.SetServicePriceActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;

import java.text.DecimalFormat;

public class ServiceManageChildAdapter extends BaseQuickAdapter<ServeManageBean, BaseViewHolder> {
    private ItemClickInterface mItemClickInterface;
    private Context context;
    /**
     * One arrange status for the whole list, false until setArrangeStatus is called.
     */
    private boolean mseted;

    public ServiceManageChildAdapter(Context context, ItemClickInterface itemClickInterface) {
        super(R.layout.service_manage_inner_item);
        this.context = context;
        this.mItemClickInterface = itemClickInterface;
    }

    public void setArrangeStatus(boolean mseted) {
        this.mseted = mseted;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ServeManageBean item) {

        if (item != null) {
            SwitchButton switchButton = ((SwitchButton) helper.getView(R.id.sb_service));
            // Zero duration makes the switch jump to its new state at once when a recycled row is
            // rebound.
            switchButton.setAnimationDuration(0);
            // The previous bind's listener goes first, so setting this row's state sends nothing.
            switchButton.setOnCheckedChangeListener(null);


            DecimalFormat format = new DecimalFormat("0.00");
            // The stored price is divided by 1000 and shown with two decimals, so 1500 becomes 1.5
            // and is shown as "1.50".
            double price = item.getPrice() / 1000.0d;

            // The switch is on only for status 1. setGone shows the arrange row only when the
            // inquiry id is the string "2" and hides it otherwise. addOnClickListener also
            // registers the switch for the adapter's child-click callback, separate from the
            // checked-change listener attached below.
            helper
                    //服务名
                    .setText(R.id.tv_serviceType, item.getInquiryName())
                    .setText(R.id.tv_price, format.format(price))
                    //开关显示
                    .setChecked(R.id.sb_service, (item.getStatus() == 1) ? true : false)
                    .setGone(R.id.arrange_RelativeLayout, "2".equals(item.getInquiryId()))
                    //开关监听
                    .addOnClickListener(R.id.sb_service);

            //开关监听
            final SwitchButton switchButton1 = (SwitchButton) helper.getView(R.id.sb_service);
            CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mItemClickInterface != null) {
                        // Hands over the switch and this very listener so the receiver can work
                        // with both; the two TextView arguments are always null here.
                        mItemClickInterface.onItemClick(item, isChecked, switchButton1, null, null, this);
                    }
                }
            };
            ((SwitchButton) helper.getView(R.id.sb_service)).setOnCheckedChangeListener(listener);

            // 已设置: B0   未设置:3
            final TextView textView = (TextView) helper.getView(R.id.arrangeStatus_TextView);
            // Both branches set text and color, so a recycled label never keeps the other state's
            // look.
            if (mseted) {
                textView.setText("已设置");
                textView.setTextColor(context.getResources().getColor(R.color.colorB0));
            } else {
                textView.setText("未设置");
                textView.setTextColor(context.getResources().getColor(R.color.color3));
            }

            //设置价格
            helper.getView(R.id.price_LinearLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the price screen for this row's inquiry id.
                    SetServicePriceActivity.startAction(context, item.getInquiryId());
                }
            });

            //设置排班
            helper.getView(R.id.arrange_RelativeLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the arrange screen with no row data attached.
                    ActivityUtils.startActivity(ArrangeSetActivity.class);
                }
            });

        }

    }


    public interface ItemClickInterface {
        void onItemClick(ServeManageBean bean, boolean isChecked, SwitchButton switchButton, TextView textView1, TextView textView2, CompoundButton.OnCheckedChangeListener listener);
    }
}
