/*
 * Shows a list of tags followed by one blank cell, so the adapter always reports one more item
 * than it has tags. Real tags get the system tag background and a visible icon. The last position
 * gets a different background, empty text and no icon. addTag, removeTag and
 * notifyDataSetChangedList change the list that was passed to the constructor and then refresh the
 * view.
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

import java.util.Iterator;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.Mytags;

public class MyTagAdapter extends BaseAdapter{

	private Context context;
	/**
	 * The constructor stores this reference without copying it, so every change made here is also
	 * seen by the caller's list, and the reverse.
	 */
	private List<Mytags> adatas;

	public MyTagAdapter(Context context, List<Mytags> adatas) {
		super();
		this.adatas = adatas;
		this.context = context;
	}

	public void addTag(String tag){
		Mytags mytags=new Mytags();
		mytags.setLabelname(tag);
		adatas.add(mytags);
		notifyDataSetChanged();
	}

	public void removeTag(String tag){
		Iterator< Mytags> iterator=adatas.iterator();
		while (iterator.hasNext()){
			Mytags mytags=iterator.next();
			// The loop runs to the end and removes through the iterator, so it removes every tag
			// with this name, duplicates included. If no tag matches, nothing changes.
			if (mytags.getLabelname().equals(tag)){
				iterator.remove();
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The extra 1 is the blank trailing cell. With 3 tags the count is 4, and position 3 is
		// the blank cell.
		return adatas.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// The blank position returns a new Mytags with an empty name instead of indexing past the
		// end of the list.
		if (position==adatas.size()){
			Mytags mytags=new Mytags();
			mytags.setLabelname("");
			return mytags;
		}else{
			return adatas.get(position);
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder vHolder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_mytags, null);
			vHolder = new ViewHolder();
			// xUtils fills the @ViewInject fields of the holder from the inflated view. The holder
			// is then kept in the view's tag, so recycled views skip this lookup.
			ViewUtils.inject(vHolder,view);
			view.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) view.getTag();
		}
		// Every visual property is set again in both branches, because a recycled view may come
		// from the other kind of cell.
		if (position==adatas.size()){
			vHolder.txt_city_name.setBackgroundResource(R.drawable.biaoqian02);
			vHolder.txt_city_name.setText("");
			vHolder.item_img_xiong.setVisibility(View.GONE);

		}else{
			vHolder.txt_city_name.setText(adatas.get(position).getLabelname());
			vHolder.txt_city_name.setBackgroundResource(R.drawable.biaoqian_xitong);
			vHolder.item_img_xiong.setVisibility(View.VISIBLE);

		}

		return view;
	}
	/**
	 * The contents are replaced in place, so the list reference shared with the caller stays the
	 * same.
	 */
	public void notifyDataSetChangedList(List<Mytags> adatas){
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
