/*
 * Shows an order's text and its images in a single-row grid. startOrderDetailActivity passes the
 * text and a comma-separated url string as extras. initData splits the string into imgList, which
 * MyAdapter reads for its count and for each cell's image. Tapping a cell opens GalleryImgActivity
 * with the tapped index and the original url string.
 */
package net.vellaro.ubang.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.ui.updateImage.GalleryImgActivity;
import net.vellaro.ubang.utils.BitmapHelp;

public class OrderContentDetail extends IdoBaseActivity {


    @InjectView(R.id.tv_ordercontent)
    TextView tv_ordercontent;

    private String imageUrls;
    @InjectView(R.id.mGridView)
    GridView mGridView;

    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;

    public static void startOrderDetailActivity(Context context, String ordercontent, String imgUrls){
        Intent intent=new Intent(context,OrderContentDetail.class);
        intent.putExtra("orderContent",ordercontent);
        intent.putExtra("imageUrls",imgUrls);
        context.startActivity(intent);
    }

    private List<String> imgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordercontent_detail);
        ButterKnife.inject(this);
        initData();
    }

    private void initData() {
        imgList=new ArrayList<>();
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter depends on the orderContent extra being present. Without that extra, or with
        // an empty imageUrls, the grid gets no adapter and shows no cells.
        if(getIntent().hasExtra("orderContent")){
            tv_ordercontent.setText(getIntent().getStringExtra("orderContent"));
            imageUrls = getIntent().getStringExtra("imageUrls");
            if(!TextUtils.isEmpty(imageUrls))
            {
                // split drops trailing empty strings, so "a,b," yields two urls. An empty segment
                // in the middle, as in "a,,b", stays in the list as an empty entry.
                String[] as = imageUrls.split(",");
                for (int i = 0; i < as.length; i++) {
                    imgList.add(as[i]);
                }
                MyAdapter adapter = new MyAdapter(OrderContentDetail.this);
                mGridView.setAdapter(adapter);
                // One column per image keeps every image on a single row, so three urls give three
                // columns.
                mGridView.setNumColumns(imgList.size());
            }
        }

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes imgList, which follows the order of the url string passed along
                // with it.
                GalleryImgActivity.startactivity(OrderContentDetail.this, position, imageUrls);
            }
        });

    }



    /**
     * Adapter over the outer imgList. Cells are identified only by position, so getItem and
     * getItemId return fixed placeholder values.
     */
    public class MyAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private BitmapUtils bitmapUtils;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
            if (bitmapUtils == null) {
                bitmapUtils = BitmapHelp.getBitmapUtils(context);
            }
        }

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {

                holder = new ViewHolder();
                // The item is inflated without a parent, so it gets no layout params from its XML
                // root. The square params set below supply its size instead.
                convertView = mInflater.inflate(R.layout.listview_item, null);
                holder.img = (ImageView) convertView.findViewById(R.id.iv_img);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each cell is a square with a side of getwidth() divided by the image count. With
            // getwidth() at 900 and 3 urls, each cell is 300 by 300. The size check avoids
            // dividing by zero.
            if (imgList.size() != 0)
                convertView.setLayoutParams(new AbsListView.LayoutParams(getwidth() / imgList.size(), getwidth() / imgList.size()));

            bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_error);
            bitmapUtils.configDefaultLoadingImage(R.drawable.img_banner2);
            // The placeholder and failure images are configured before each display call, which
            // loads the url at this position into the cell's ImageView.
            bitmapUtils.display(holder.img, imgList.get(position));

            return convertView;
        }


    }

    /**
     * The holder is stored as the cell's tag so that recycled cells skip findViewById.
     */
    public final class ViewHolder {
        public ImageView img;
    }

}
