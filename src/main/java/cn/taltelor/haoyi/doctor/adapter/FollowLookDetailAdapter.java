/*
 * Builds rows that each host a nested list. Every bind creates a FollowLookDetailInnerAdapter over
 * the same three-element list and attaches it to the row's recyclerview_inner with a vertical
 * LinearLayoutManager.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FollowLookDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
/**
 * Filled with three empty strings in the constructor, so every inner list has three rows; all
 * outer rows share this one list.
 */
private List<String> list=new ArrayList<>();
    public FollowLookDetailAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        for (int i=0;i<3;i++){
            list.add(new String());
          
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A fresh inner adapter and layout manager are created on each bind, replacing those of
        // the recycled row.
        FollowLookDetailInnerAdapter adapter=new FollowLookDetailInnerAdapter(R.layout.item_look_follow_inner,list);
        RecyclerView recyclerview=helper.getView(R.id.recyclerview_inner);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(adapter);

        // The registered child-click listener does nothing.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }
}
