/*
 * Builds a flat image list from AlbumHelper's buckets and lets the member toggle picks held in a
 * private copy of Bimp.tempSelectBitmap. A tap changes only that copy, then redraws the grid and
 * the count on the finish button. The finish button copies the picks into Bimp and finishes every
 * activity in PublicWay.activityList. Picks are matched by image path, so the same path shown
 * twice toggles one pick.
 */
package net.vellaro.ubang.ui.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.ui.updateImage.Bimp;
import net.vellaro.ubang.ui.updateImage.PublicWay;
import net.vellaro.ubang.utils.BitmapHelp;

/**
 * 相册: the device's pictures in a grid with a check on each. The extra "bucketName" (from
 * ImageFile) limits the grid to that folder; without it every picture is shown. At most
 * PublicWay.num photos can be picked in all; the finish button makes the picks the new
 * Bimp.tempSelectBitmap and closes the picking screens, back leaves it unchanged.
 */
public class AlbumActivity extends IdoBaseActivity {

    private BGATitlebar titleBar;
    private GridView gvAlbum;
    private Button btnFinish;
    private final List<ImageItem> images = new ArrayList<ImageItem>();
    /**
     * Copied when the activity is constructed, so taps leave Bimp.tempSelectBitmap alone until
     * finish; leaving by back drops the changes.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<ImageItem>(Bimp.tempSelectBitmap);
    private AlbumAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // Registered so the finish button can close this screen along with the other listed ones.
        PublicWay.activityList.add(this);
        titleBar = (BGATitlebar) findViewById(R.id.title_bar);
        gvAlbum = (GridView) findViewById(R.id.gv_album);
        btnFinish = (Button) findViewById(R.id.btn_album_finish);

        String bucketName = getIntent().getStringExtra("bucketName");
        titleBar.setTitleText(bucketName == null ? "相册" : bucketName);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AlbumHelper helper = AlbumHelper.getHelper();
        // init is given the application context, which outlives this activity.
        helper.init(getApplicationContext());
        for (ImageBucket bucket : helper.getImagesBucketList(true)) {
            // Without a bucket name, every bucket's images are added in bucket order; with one,
            // only buckets whose name is equal to it.
            if (bucketName == null || bucketName.equals(bucket.bucketName)) {
                images.addAll(bucket.imageList);
            }
        }

        adapter = new AlbumAdapter();
        gvAlbum.setAdapter(adapter);
        gvAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position).getImagePath();
                // Lookup is by path rather than by object, so a pick copied in from Bimp still
                // matches its row.
                int index = indexOfSelected(path);
                if (index >= 0) {
                    selected.remove(index);
                } else if (selected.size() >= PublicWay.num) {
                    showToast("最多只能选择" + PublicWay.num + "张图片");
                    return;
                } else {
                    selected.add(images.get(position));
                }
                adapter.notifyDataSetChanged();
                updateFinishText();
            }
        });

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear then addAll replaces the shared list in place, so SendOrderContent's grid
                // shows the new picks when it redraws on resume.
                Bimp.tempSelectBitmap.clear();
                Bimp.tempSelectBitmap.addAll(selected);
                // Closes this screen and the folder list and gallery it may have come through.
                for (int i = 0; i < PublicWay.activityList.size(); i++) {
                    if (null != PublicWay.activityList.get(i)) {
                        PublicWay.activityList.get(i).finish();
                    }
                }
                finish();
            }
        });
        updateFinishText();
    }

    /**
     * Linear scan over the picks that returns -1 when the path is not picked. It runs for every
     * cell bound, so its cost grows with the number of picks.
     */
    private int indexOfSelected(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (path.equals(selected.get(i).getImagePath())) {
                return i;
            }
        }
        return -1;
    }

    private void updateFinishText() {
        // Shows the picks over the limit, for example "完成(3/9)" if PublicWay.num were 9.
        btnFinish.setText("完成(" + selected.size() + "/" + PublicWay.num + ")");
    }

    private class AlbumAdapter extends BaseAdapter {
        private BitmapUtils bitmapUtils = BitmapHelp.getBitmapUtils(AlbumActivity.this);

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_album_image, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.iv_album_image);
                holder.check = (ImageView) convertView.findViewById(R.id.iv_album_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = images.get(position).getImagePath();
            bitmapUtils.display(holder.image, path);
            // The check mark is recomputed from the picks on each bind, so a recycled cell does
            // not keep a stale mark.
            holder.check.setImageResource(indexOfSelected(path) >= 0
                    ? R.drawable.ic_pay_check : R.drawable.ic_pay_uncheck);
            return convertView;
        }
    }

    private static class ViewHolder {
        ImageView image;
        ImageView check;
    }
}
