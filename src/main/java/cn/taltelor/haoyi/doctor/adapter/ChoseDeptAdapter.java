/*
 * Shows a department list in a RecyclerView grouped by the first letter of each item's sA value,
 * with a pinned header that follows the current group. The constructor and updateListView both
 * rebuild sortLettersList, which holds the start index of every group. Binding and the
 * pinned-header callbacks read that list along with list. Groups compare the upper-cased first
 * character of sA, and items with null or empty sA belong to no group. Clicks go to the
 * itemListener with the item and its current position.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.DeptModel;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.widget.recyclerView.PinnedHeaderRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChoseDeptAdapter extends RecyclerView.Adapter<ChoseDeptAdapter.ViewHolder>
        implements PinnedHeaderRecyclerView.PinnedHeaderAdapter {
    private Context mContext;
    private List<DeptModel> list;
    /**
     * May be null, in which case clicks are ignored.
     */
    private ChoseDeptAdapter.itemListener onClickListener;

    public ChoseDeptAdapter(Context mContext, List<DeptModel> list, ChoseDeptAdapter.itemListener onClickListener) {
        this.mContext = mContext;
        this.list = list;
        this.onClickListener = onClickListener;
        // Must run after list is assigned because it scans the list; with a null list it returns
        // at once and sortLettersList stays null.
        initSortLettersList();
    }

    public interface itemListener {
        void onItemClick(DeptModel item, int position);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public ChoseDeptAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChoseDeptAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.chose_dept_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChoseDeptAdapter.ViewHolder holder, final int position) {
        DeptModel model = list.get(position);
        if (model != null) {
            initView(holder, model, position);
        }
    }

    private void initView(ChoseDeptAdapter.ViewHolder holder, final DeptModel model, final int position) {
        holder.tvName.setText(StringUtils.processNullStr(model.getDeptName()));
        // The section is the code of the upper-cased first character, e.g. sA "b..." gives 'B'
        // (66); -1 means the item has no group and never shows a header.
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Position,则认为该位置为该分类的第一个Item
        if(section != -1) {
            if (position == getPositionForSection(section)) {
                holder.tvHeader.setVisibility(View.VISIBLE);
                holder.tvHeader.setText(model.getsA() + "");
            } else {
                holder.tvHeader.setVisibility(View.GONE);
            }
        } else {
            holder.tvHeader.setVisibility(View.GONE);
        }

        // Only the last row hides its divider.
        if (list.size() == position + 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvHeader;
        TextView tvName;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            // The position is read when the click happens, so it follows rows that moved since
            // binding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onItemClick(list.get(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
            tvHeader = itemView.findViewById(R.id.tv_header);
            tvName = itemView.findViewById(R.id.tv_name);
            line = itemView.findViewById(R.id.line_item);
        }
    }

    /**
     * The group starts are rebuilt before the redraw because binding reads them.
     */
    public void updateListView(List<DeptModel> list) {
        this.list = list;
        initSortLettersList();
        notifyDataSetChanged();
    }

    /**
     * 固定标题
     */
    private List<Integer> sortLettersList;

    /**
     * Walks backwards from the last item; after finding a group it sets i to that group's first
     * index, so the loop's i-- continues just above it. Each start is inserted at index 0, which
     * keeps the result ascending. Example: sA values A, A, B give i=2 → start 2, then i=1 → start
     * 0, jump to 0, result [0, 2]; items without sA are stepped over one at a time.
     */
    private void initSortLettersList() {
        if (list == null) {
            return;
        }
        if (sortLettersList == null) {
            sortLettersList = new ArrayList<>();
        } else {
            sortLettersList.clear();
        }

        for (int i = list.size() - 1; i >= 0; i--) {
            int section = getSectionForPosition(i);
            // 记录每个分类第一个Item的位置,并从该位置继续向前查找
            if(section != -1) {
                int position = getPositionForSection(section);
                i = position;
                sortLettersList.add(0, position);
            }
        }
    }

    /**
     * Returns the upper-cased first character of sA as an int, or -1 when sA is null or empty;
     * position must be a valid index into list.
     */
    public int getSectionForPosition(int position) {
        if (list.get(position).getsA() == null || list.get(position).getsA().equals("")) {
            return -1;
        } else {
            return list.get(position).getsA().toUpperCase().charAt(0);
        }
    }

    /**
     * Scans from the top for the first item whose upper-cased initial equals section and returns
     * -1 if none matches, so each call costs time in proportion to the list size.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sA = list.get(i).getsA();
            if (sA == null || sA.equals("")) {
                continue;
            }
            if (sA.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Position for which getPinnedHeaderState reports 0; while it stays -1 that check never
     * matches.
     */
    private int mLocationPosition = -1;

    // 返回值: 0 不显示固定标题, 1 显示, 2 被下一个标题顶起
    @Override
    public int getPinnedHeaderState(int position) {
        // A negative position means no row is at the top, so no header is shown.
        if (position < 0 || mLocationPosition != -1 && mLocationPosition == position) {
            return 0;
        }
        mLocationPosition = -1;

        // Returns 2 when position is the row just above a group start, so the next header pushes
        // the pinned one up; otherwise 1. With starts [0, 2], position 1 gives 2 and position 0
        // gives 1.
        for (int i = 0; i < sortLettersList.size(); i++) {
            if (position < sortLettersList.get(i) && position == sortLettersList.get(i) - 1) {
                return 2;
            }
        }
        return 1;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        if (position < 0) {
            return;
        }
        // The pinned header shows the sA of the item at the given position.
        TextView headerTextView = header.findViewById(R.id.head_title);
        DeptModel model = list.get(position);
        if (model != null) {
            headerTextView.setText(model.getsA() + "");
        }
    }

    @Override
    public long getItemId(int position) {
        // The adapter position doubles as the item id.
        return position;
    }
}
