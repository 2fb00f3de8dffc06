// Stand-in for the tag flow layout library (com.zhy.view.flowlayout), written from the app's calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Supplies one view per item to every TagFlowLayout it is set on. */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private final List<TagFlowLayout> layouts = new ArrayList<>();

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags of every layout showing this adapter. */
    public void notifyDataChanged() {
        for (TagFlowLayout layout : new ArrayList<>(layouts)) {
            layout.rebuildTags();
        }
    }

    void attach(TagFlowLayout layout) {
        if (!layouts.contains(layout)) {
            layouts.add(layout);
        }
    }

    void detach(TagFlowLayout layout) {
        layouts.remove(layout);
    }
}
