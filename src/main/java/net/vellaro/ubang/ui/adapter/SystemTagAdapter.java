/*
 * Draws each SystemTag in an item_mytags cell, using xUtils ViewInject to bind the holder's fields
 * by their annotated ids. The list it reads belongs to the caller, and notifyDataSetChangedList
 * refills that same list, so both sides keep seeing one set of tags.
 */
package net.vellaro.ubang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.SystemTag;

/**
 * Grid of the tags the system offers; a tapped cell gives its SystemTag to be added to the
 * member's own tags.
 */
public class SystemTagAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is used directly, not copied.
     */
    private List<SystemTag> adatas;

    public SystemTagAdapter(Context context, List<SystemTag> adatas) {
        super();
        this.adatas = adatas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return adatas.size();
    }

    @Override
    public Object getItem(int position) {
        return adatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder vHolder = null;
        if (view == null) {
            // Inflated with a null parent, so the cell's root layout params from XML are dropped
            // and the grid gives it default ones.
            view = LayoutInflater.from(context).inflate(R.layout.item_mytags, null);
            vHolder = new ViewHolder();
            // ViewUtils.inject fills txt_city_name and item_img_xiong from the ids in their
            // annotations, so those ids must be in item_mytags.
            ViewUtils.inject(vHolder, view);
            view.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) view.getTag();
        }
        vHolder.txt_city_name.setText(adatas.get(position).getName());
        // The background is set in code on every bind rather than taken from the layout.
        vHolder.txt_city_name.setBackgroundResource(R.drawable.biaoqian_xitong);
        // System tags are only added, never deleted, so the delete mark stays hidden.
        vHolder.item_img_xiong.setVisibility(View.GONE);
        return view;
    }

    /**
     * Clears and refills the existing list, so the caller's list stays shared.
     */
    public void notifyDataSetChangedList(List<SystemTag> adatas) {
        // Clearing first makes this a replace, not an append: passing three tags leaves exactly
        // three cells.
        this.adatas.clear();
        this.adatas.addAll(adatas);
        notifyDataSetChanged();
    }

    class ViewHolder {
        @ViewInject(R.id.item_btn_xitong)
        TextView txt_city_name;
        @ViewInject(R.id.item_img_xiong)
        ImageView item_img_xiong;
    }
}
