/*
 * Wraps a subclass's item list in a RecyclerView adapter with header views before the items and
 * footer views after them. Headers and footers get view types of (position + 1) * 100000, which
 * are recorded in type lists as getItemViewType returns them. onCreateViewHolder checks those
 * lists to tell header and footer types from the subclass's types and works the view index back
 * out of the number. Item positions reach the subclass with the header count taken away, and
 * Selected maps positions the same way.
 */
package cn.taltelor.haoyi.doctor.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class AdvancedAdapter<VH extends RecyclerView.ViewHolder>extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<View>mHeaderViews =new ArrayList<>();
    private ArrayList<View>mFooterViews =new ArrayList<>();
    /**
     * Every call to getItemViewType appends to these lists, so they gather duplicates and are only
     * read through contains.
     */
    private ArrayList<Integer>mHeaderViewTypes =new ArrayList<>();
    private ArrayList<Integer>mFooterViewTypes =new ArrayList<>();

    public abstract int getAdvanceViewType(int position);

    protected abstract RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup parent,int viewType);

    protected abstract void onBindAdvanceViewHolder(VH holder,int position);

    public abstract int getAdvanceCount();

    public void addHeaderView(View view){
        mHeaderViews.add(view);
    }

    public void addFooterView(View view){
        mFooterViews.add(view);
    }

    /**
     * Clears only the recorded types; the header and footer views stay.
     */
    public void ChangeData(){
        mHeaderViewTypes=new ArrayList<>();
        mFooterViewTypes=new ArrayList<>();
    }
    class HeaderHolder extends RecyclerView.ViewHolder{
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder{

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderViews.size()>0 && position < mHeaderViews.size()){
            // For example, position 0 gives 100000 and position 1 gives 200000.
            mHeaderViewTypes.add((position + 1) * 100000);
            return (position + 1) * 100000;
        }
        // With 2 headers and 5 items, positions 7 and later are footers.
        if (mFooterViews.size()>0 && position > mHeaderViews.size() + getAdvanceCount() - 1){
            mFooterViewTypes.add((position + 1) * 100000);
            return (position + 1) * 100000;
        }
        return getAdvanceViewType(position - mHeaderViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mHeaderViewTypes.contains(viewType)){
            // For example, type 200000 gives 200000 / 100000 - 1 = 1, the second header.
            return new HeaderHolder(mHeaderViews.get(viewType / 100000 - 1));
        }
        if (mFooterViewTypes.contains(viewType)){
            // With 2 headers and 5 items, the footer at position 7 has type 800000, so 8 - 1 - 5 -
            // 2 = 0, the first footer; this relies on getAdvanceCount being unchanged since the
            // type was made.
            int onBindSite=viewType / 100000 - 1 - getAdvanceCount() - mHeaderViews.size();
            return new FooterHolder(mFooterViews.get(onBindSite));
        }
        return onCreateAdvanceViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders wrap ready views, so nothing is bound for them.
        if (mFooterViews.size()>0 && position > mHeaderViews.size() + getAdvanceCount() - 1){
            return;
        }
        if (mHeaderViews.size()>0){
            if (position < mHeaderViews.size()){
                return;
            }
            onBindAdvanceViewHolder((VH) holder, position - mHeaderViews.size());
            return;
        }
        onBindAdvanceViewHolder((VH) holder, position - mHeaderViews.size());
    }

    @Override
    public int getItemCount() {
        // Each branch gives the item count plus the header and footer counts, since an empty list
        // adds 0.
        int count=0;
        if (mHeaderViews.size()>0 && mFooterViews.size()>0){
            count=getAdvanceCount()+mHeaderViews.size()+mFooterViews.size();
        }else if (mHeaderViews.size()>0){
            count=getAdvanceCount()+mHeaderViews.size();
        }else if (mFooterViews.size()>0){
            count=getAdvanceCount()+mFooterViews.size();
        }else {
            count=getAdvanceCount();
        }
        return count;
    }

    /**
     * Returns the item index for an adapter position, or -1 for a header or footer; with 2
     * headers, position 3 gives 1.
     */
    public int Selected(int position) {
        if (mHeaderViews.size() > 0 && position < mHeaderViews.size()) {
            return -1;
        }
        if (mFooterViews.size() > 0 && position > mHeaderViews.size() + getAdvanceCount() - 1) {
            return -1;
        }
        return position - mHeaderViews.size();
    }
}
