/*
 * Binds a list of strings to the given layout; convert fills no views, so each row shows its
 * layout exactly as inflated.
 */
package cn.taltelor.haoyi.doctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *
 * 随访列表adapter
 */
public class FollowListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FollowListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
