/*
 * Binds SourceNumModel items into schedule-slot rows with a type icon, a time range, a slot count
 * with its digits colored, and a stop label. Rows come through the AdvancedAdapter hooks: the
 * count and view type here, views created in onCreateAdvanceViewHolder and filled in
 * onBindAdvanceViewHolder. Taps on the stop label go to the ItemClickInterface with the bean and
 * its bind-time position. The list is held by reference, and setDataList swaps it without a
 * refresh.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.arrange.SourceNumModel;
import cn.taltelor.haoyi.doctor.widget.AdvancedAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SourceNumManageAdapter extends AdvancedAdapter<SourceNumManageAdapter.CustomHolder> {
    private Context mContext;
    private List<SourceNumModel> mDataList;
    private ItemClickInterface mListener;

    public SourceNumManageAdapter(Context context, List<SourceNumModel> list, ItemClickInterface listener){
        this.mContext = context;
        this.mDataList = list;
        this.mListener = listener;
    }

    public void setDataList(List<SourceNumModel> list) {
        this.mDataList = list;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_arrangingnum, viewGroup, false);
        return new CustomHolder(view);
    }

    @Override
    protected void onBindAdvanceViewHolder(final CustomHolder viewHolder, final int position) {
        final SourceNumModel bean = mDataList.get(position);
        if (bean != null) {
            // Source type 1 gets one icon drawable and any other value gets the other.
            if(1 == bean.getSourceType()) {
                viewHolder.tv_icon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.i_fuwuguanli_gudingpaiban));
            } else {
                viewHolder.tv_icon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.i_fuwuguanli_linshipaiban));
            }

            // Status 1 hides lay_zhezhao and shows 停诊 in orange; any other status shows
            // lay_zhezhao and 已停诊 in gray. Both branches set text, color and background, so
            // recycled rows keep no old state.
            if(1 == bean.getStatus()) {
                viewHolder.lay_zhezhao.setVisibility(View.GONE);

                viewHolder.tv_stopFlag.setText("停诊");
                viewHolder.tv_stopFlag.setTextColor(ContextCompat.getColor(mContext, R.color.orange_f759405));
                viewHolder.tv_stopFlag.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_f75940_stoke5));
            } else {
                viewHolder.lay_zhezhao.setVisibility(View.VISIBLE);
                viewHolder.tv_stopFlag.setText("已停诊");
                viewHolder.tv_stopFlag.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_grey3333_stoke5));
                viewHolder.tv_stopFlag.setTextColor(ContextCompat.getColor(mContext, R.color.gray_333333));
            }

            // Joined as "start - end", so "08:00" and "12:00" give "08:00 - 12:00".
            String srcTime = bean.getSourceStartTime() + " - " + bean.getSourceEndTime();
            viewHolder.tv_sourceTime.setText(srcTime);

            // The count sits between an ASCII "(" and a full-width "）".
            String numStr = "(" + bean.getSourceCount() + "个号）";
            SpannableStringBuilder span = new SpannableStringBuilder(numStr);

            // 创建一个正则表达式对象
            Pattern numPattern = Pattern.compile("[0-9]");
            // 创建一个匹配类对象,用来匹配正则表达式
            Matcher matcher = numPattern.matcher(numStr);

            List<Integer> arrList = new ArrayList<>();
            //如果匹配上了就返回true
            while (matcher.find()) {
                //当匹配上后再次匹配的时候, 会覆盖前面匹配的内容，。
                // 所以, 一定要在每次匹配之前，对匹配成功的起始索引和结束索引进行记录。
                int start = matcher.start();
                // Only the start index is kept; each match is one character long, so the end is
                // start + 1.
                arrList.add(start);
            }

            // Worked case: count 12 gives "(12个号）" with digits at indices 1 and 2, so spans cover
            // [1,2) and [2,3) and only "12" turns blue. Without any digit the plain string is set
            // instead.
            if(arrList.size() > 0) {
                for(int j = 0; j < arrList.size(); j++) {
                    span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blue_4785ff)), arrList.get(j), arrList.get(j) + 1,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                viewHolder.tv_sourceNum.setText(span);
            } else {
                viewHolder.tv_sourceNum.setText(numStr);
            }

            viewHolder.tv_stopFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null && null != mDataList) {
                        // The position is the one captured at bind time.
                        mListener.onItemClick(bean, position);
                    }
                }
            });
        }

    }

    @Override
    public int getAdvanceViewType(int position) {
        // Each position returns its own view type value.
        return position;
    }

    @Override
    public int getAdvanceCount() {
        // A null list counts as empty.
        return mDataList != null ? mDataList.size() : 0;
    }


    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        TextView tv_icon;
        TextView tv_sourceTime;

        TextView tv_sourceNum;

        TextView tv_stopFlag;
        TextView lay_zhezhao;

        CustomHolder(View v) {
            super(v);
            lay_itemView = v.findViewById(R.id.lay_itemView);
            tv_icon = (TextView) v.findViewById(R.id.tv_icon);
            tv_sourceTime = (TextView) v.findViewById(R.id.tv_sourceTime);
            tv_sourceNum = (TextView) v.findViewById(R.id.tv_sourceNum);

            tv_stopFlag = (TextView) v.findViewById(R.id.tv_stopFlag);
            lay_zhezhao = (TextView) v.findViewById(R.id.lay_zhezhao);
        }
    }


    /**
     * 点击回调
     */
    public interface ItemClickInterface {
        void onItemClick(SourceNumModel infoBean, int position);
    }
}
