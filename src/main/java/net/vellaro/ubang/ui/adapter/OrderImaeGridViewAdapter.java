/*
 * Grid adapter that shows order images named in one comma-separated string of paths. The
 * constructor splits the string into the cell array, and getView reuses cell views through a tag
 * holder, trims a leading slash from the path and loads the image from a fixed upload base URL.
 * The no-argument constructor leaves the array null, so getCount throws NullPointerException on
 * such an instance.
 */
package net.vellaro.ubang.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.litesuits.android.log.Log;

import net.vellaro.ubang.R;
import net.vellaro.ubang.utils.BitmapHelp;

public class OrderImaeGridViewAdapter extends BaseAdapter{
    private Context mContext;
    private String [] imgs;
    public OrderImaeGridViewAdapter(){

    }
    public OrderImaeGridViewAdapter(String  pimgs, Context pContext){
        Log.e("------------",""+pimgs);
        // Splitting "a.jpg,,b.jpg" gives three cells with an empty middle one that getView leaves
        // without a load; trailing empties are dropped, while an empty string still yields one
        // empty cell.
        imgs = pimgs.split(",");
        this.mContext = pContext;
    }

    @Override
    public int getCount() {
        return imgs.length;
    }
    @Override
    public Object getItem(int position) {
        return imgs[position];
    }
    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell cells apart.
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder = null;
        if(convertView==null){
            //如果缓存为空,我们就new一个
            convertView =  LayoutInflater.from(mContext).inflate(R.layout.item_layout,null);
            vHolder = new ViewHolder();
            //把findViewById的结果保存起来
            vHolder.img=(ImageView)convertView.findViewById(R.id.item_img);
            convertView.setTag(vHolder);
        }
        else{
            //如果缓存存在，再次利用就好
            vHolder = (ViewHolder)convertView.getTag();
        }
        if (!TextUtils.isEmpty(imgs[position])) {
            // Trims the slash in the array itself, so "/x/y.jpg" is stored as "x/y.jpg" and later
            // redraws find no slash to strip.
            if(imgs[position].startsWith("/")){
                imgs[position]=imgs[position].substring(1,imgs[position].length());
            }
            Log.e("orderImg",""+"http://images.example/img_server/uploads/order/"+ imgs[position]);
            String imageUrl = imgs[position];
            // A path that was only "/" is empty after trimming, and this check skips loading it.
            if (!TextUtils.isEmpty(imageUrl)) {
                Log.e("","==========");
                // The error drawable is passed twice, serving both as the placeholder and as the
                // failure image.
                BitmapHelp.displayOnImageView(mContext,vHolder.img,"http://images.example/img_server/uploads/order/"+ imgs[position],R.drawable.ic_error, R.drawable.ic_error);
            }
        }
        return convertView;
    }
    //优化findViewById
    class ViewHolder {
        ImageView img;
    }
}
