/*
 * Lists the device's picture folders and opens the picked folder's pictures. onCreate sets up the
 * title bar, reads a fresh folder list from AlbumHelper into buckets and hands it to
 * BucketAdapter. The same list backs both the rows and the click handler, so a row's position
 * always finds its folder. The screen also adds itself to PublicWay.activityList.
 */
package net.vellaro.ubang.ui.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.ui.updateImage.PublicWay;

/**
 * 相册列表: one row per picture folder (name and number of pictures); a row opens AlbumActivity
 * for that folder with the extra "bucketName".
 */
public class ImageFile extends IdoBaseActivity {

    private BGATitlebar titleBar;
    private ListView lvBucket;
    private List<ImageBucket> buckets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_file);
        PublicWay.activityList.add(this);
        titleBar = (BGATitlebar) findViewById(R.id.title_bar);
        lvBucket = (ListView) findViewById(R.id.lv_image_bucket);

        titleBar.setTitleText("选择相册");
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AlbumHelper helper = AlbumHelper.getHelper();
        // init must come before the list is asked for, because the query runs through the resolver
        // it stores. refresh true rereads MediaStore, so pictures added since the last visit
        // appear.
        helper.init(getApplicationContext());
        buckets = helper.getImagesBucketList(true);

        lvBucket.setAdapter(new BucketAdapter());
        lvBucket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ImageFile.this, AlbumActivity.class);
                // Only the folder name travels in the intent, not its pictures.
                intent.putExtra("bucketName", buckets.get(position).bucketName);
                startActivity(intent);
            }
        });
    }

    private class BucketAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return buckets.size();
        }

        @Override
        public Object getItem(int position) {
            return buckets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a row is inflated and its views looked up once, and later calls
            // reuse them through the holder stored as the view's tag.
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_image_bucket, parent, false);
                holder = new ViewHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_bucket_name);
                holder.tvCount = (TextView) convertView.findViewById(R.id.tv_bucket_count);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageBucket bucket = buckets.get(position);
            holder.tvName.setText(bucket.bucketName);
            // The count is the folder's number of pictures with 张 added, e.g. 12 pictures show as
            // 12张.
            holder.tvCount.setText(bucket.imageList.size() + "张");
            return convertView;
        }
    }

    private static class ViewHolder {
        TextView tvName;
        TextView tvCount;
    }
}
