/*
 * Shows PoiItem results from the AMap search services, one row per item. It reads the caller's
 * list by position on every call, so that list is the only state. Rows come from
 * item_address_search and are reused through a ViewHolder kept in the view's tag.
 */
package net.vellaro.ubang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.List;

import net.vellaro.ubang.R;

/**
 * Rows of the places found by the address search: title over snippet. The caller's list is used
 * directly; it calls notifyDataSetChanged after changing it.
 */
public class AddressSearchAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared with the caller, not copied, and it must not be null because getCount calls size on
     * it.
     */
    private List<PoiItem> poiItems;

    public AddressSearchAdapter(Context context, List<PoiItem> poiItems) {
        this.context = context;
        this.poiItems = poiItems;
    }

    @Override
    public int getCount() {
        return poiItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the PoiItem itself, so a caller can cast the item it gets from an item click.
        return poiItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching keeps the row's layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_search, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_poi_title);
            holder.tvSnippet = (TextView) convertView.findViewById(R.id.tv_poi_snippet);
            convertView.setTag(holder);
        } else {
            // A recycled row has both texts overwritten below, so nothing from its old item
            // remains.
            holder = (ViewHolder) convertView.getTag();
        }
        PoiItem poiItem = poiItems.get(position);
        holder.tvTitle.setText(poiItem.getTitle());
        holder.tvSnippet.setText(poiItem.getSnippet());
        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvSnippet;
    }
}
