/*
 * Holds the list that a TagFlowLayout builds its tags from, plus a back reference to that layout,
 * which lets notifyDataChanged make it rebuild every tag view.
 */
package net.vellaro.ubang.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout from a list. The list is used as given, so after
 * changing it call notifyDataChanged to rebuild the tags.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    /** The layout showing this adapter, set by TagFlowLayout.setAdapter. */
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * Called for every position on each rebuild, with the item that getItem returns for that
     * position.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Does nothing until the adapter has been set on a layout.
     */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.showTags();
        }
    }
}
