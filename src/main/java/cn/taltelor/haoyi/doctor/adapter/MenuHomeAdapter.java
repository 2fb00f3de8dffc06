/*
 * Fills the home-screen menu by implementing the AdvancedAdapter hooks for creating, binding,
 * counting and typing rows. Each MenuModel shows a title, an icon, an unread badge and an optional
 * tag image. A non-empty remote icon URL is joined with SConstant.Internet_HOST by
 * NetUtils.Judgeurl and loaded by Glide. Otherwise a drawable is looked up by its local name.
 * Tapping the icon sends the item and its position to the listener.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.menu.MenuModel;
import cn.taltelor.haoyi.doctor.utils.NetUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.widget.AdvancedAdapter;
import cn.taltelor.haoyi.doctor.widget.BadgeView;

import com.bumptech.glide.Glide;

import java.util.List;

public class MenuHomeAdapter extends AdvancedAdapter<MenuHomeAdapter.CustomHolder>  {

    private Context mContext;
    private List<MenuModel> mDataList;
    private ItemClickInterface mListener;

    public interface ItemClickInterface
    {
        /**
         * The second argument receives the row position, not a view id.
         */
        void  onItemClick(MenuModel bean,int type);
    }
    public MenuHomeAdapter(Context mContext, List<MenuModel> mDataList, ItemClickInterface Listener)
    {
        this.mContext=mContext;
        this.mDataList=mDataList;
        this.mListener=Listener;
    }
    /**
     * Swaps the list reference without any refresh call, so the caller must trigger a redraw.
     */
    public void setDataList(List<MenuModel> mDataList)
    {
        this.mDataList=mDataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.home_menu_item, parent, false); //选择R文件中的文件布局
        return new CustomHolder(convertView);
    }
    @Override
    protected void onBindAdvanceViewHolder(CustomHolder holder, final int position)
    {
        final MenuModel itemData = mDataList.get(position);
        if (itemData != null)
        {
            holder.tv_name.setText(itemData.getTitle());
            // The remote URL wins whenever it is non-empty. Glide loads it into the image content,
            // while the local branch sets a background resource.
            if(!StringUtils.isEmpty(itemData.getRemoteIconUrl())){//网络
                String headUrl = itemData.getRemoteIconUrl();
                Glide.with(mContext).load(NetUtils.Judgeurl(headUrl, SConstant.Internet_HOST)).into(holder.img_menu);
            }else{//本地
                // getIdentifier returns 0 when no drawable has that name, and
                // setBackgroundResource(0) then clears the background.
                int ResId=mContext.getResources().getIdentifier(itemData.getLocalIconName(),"drawable",mContext.getPackageName());
                holder.img_menu.setBackgroundResource(ResId);
            }

            // Counts above 99 get a "+" prefix. For example, 150 sets prefix "+" and number 150,
            // while 42 sets an empty prefix and 42. A count of 0 or less hides the badge and
            // resets its number and showNum before the redraw.
            holder.badview_imgType.setText("");
            if(itemData.getUnReadCount()>0){
                holder.badview_imgType.setVisibility(View.VISIBLE);
                if(itemData.getUnReadCount()>99){
                    holder.badview_imgType.setBadgeNumPre("+");
                }else{
                    holder.badview_imgType.setBadgeNumPre("");
                }
                holder.badview_imgType.setShowNum(true);
                holder.badview_imgType.setBadgeNum(itemData.getUnReadCount());
            }else{
                holder.badview_imgType.setVisibility(View.GONE);
                holder.badview_imgType.setBadgeNum(0);
                holder.badview_imgType.setShowNum(false);
            }
            holder.badview_imgType.redraw();
            // The tag image is shown only when unReadTag is exactly 1.
            holder.img_tag.setVisibility((itemData.getUnReadTag()==1)?View.VISIBLE:View.GONE);
            // Only the icon is clickable. A tap on the title does nothing here.
            holder.img_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null){
                        mListener.onItemClick(itemData,position);
                    }
                }
            });
        }
    }
    @Override
    public int getAdvanceCount() {
        return (mDataList != null) ? mDataList.size() : 0;
    }
    /**
     * Returns the same list this adapter reads, so changes made through it affect later binds.
     */
    public List<MenuModel> getMenuList(){
        return mDataList;
    }

    @Override
    public int getAdvanceViewType(int position) {
        // Every position reports itself as its view type, so no two rows share a type value.
        // onCreateAdvanceViewHolder ignores viewType and inflates the same layout for all of them.
        return position;
    }

    public class CustomHolder extends RecyclerView.ViewHolder
    {
        ImageView img_menu;//菜单Image
        ImageView img_tag;
        TextView tv_name;
        BadgeView badview_imgType;
        CustomHolder(View itemview) {
            super(itemview);
            img_menu=itemview.findViewById(R.id.img_menu);
            img_tag=itemview.findViewById(R.id.img_tag);
            tv_name=itemview.findViewById(R.id.tv_name);
            badview_imgType=itemview.findViewById(R.id.badview_imgType);
        }
    }


}
