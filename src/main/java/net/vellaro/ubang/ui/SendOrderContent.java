/*
 * Edits order content held in the static Bimp fields, so the text and photos are shared with the
 * album, gallery and calling screens. onCreate loads Bimp.content into the edit box and builds the
 * photo grid from Bimp.tempSelectBitmap. A tap opens the album for the add cell or the gallery for
 * a photo, and onResume redraws the grid after those screens change the list. Only the confirm
 * button writes the text back; photo additions and deletions have already been made on the shared
 * list.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.lidroid.xutils.BitmapUtils;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.ui.album.AlbumActivity;
import net.vellaro.ubang.ui.updateImage.Bimp;
import net.vellaro.ubang.ui.updateImage.GalleryActivity;
import net.vellaro.ubang.ui.updateImage.PublicWay;
import net.vellaro.ubang.utils.BitmapHelp;
import net.vellaro.ubang.utils.DialogTool;

/**
 * 发单内容: edits the order text (from Bimp.content) and its photos (Bimp.tempSelectBitmap, added
 * from AlbumActivity). "确定" stores the text in Bimp.content and answers RESULT_OK; the caller
 * reads both from Bimp.
 */
public class SendOrderContent extends IdoBaseActivity {

    private BGATitlebar titleBar;
    private EditText etContent;
    private GridView gvImages;
    /**
     * Reads Bimp.tempSelectBitmap on every call, so notifying it is enough after that list
     * changes.
     */
    private GridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_order_content);
        titleBar = (BGATitlebar) findViewById(R.id.title_bar);
        etContent = (EditText) findViewById(R.id.et_order_content);
        gvImages = (GridView) findViewById(R.id.gv_order_images);

        titleBar.setTitleText("发单内容");
        titleBar.getRightCtv().setText("确定");
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is stored only here; leaving by the back button keeps Bimp.content as
                // it was.
                Bimp.content = etContent.getText().toString();
                // RESULT_OK is sent with no data intent, because the caller reads the text and
                // photos from Bimp.
                setResult(RESULT_OK);
                finish();
            }
        });

        // Restores the text the last confirm stored, so reopening the screen continues the same
        // draft.
        etContent.setText(Bimp.content);

        // A transparent selector hides the grid's default press highlight on the cells.
        gvImages.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter();
        gvImages.setAdapter(adapter);
        gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add cell sits at index size, just past the last photo; with 3 photos it is
                // position 3. When PublicWay.num photos are picked there is no add cell, so every
                // position is a photo.
                if (position == Bimp.tempSelectBitmap.size()) {
                    startActivity(new Intent(SendOrderContent.this, AlbumActivity.class));
                } else {
                    Intent intent = new Intent(SendOrderContent.this, GalleryActivity.class);
                    // The extras are "position" as the string "1" and "ID" as the photo's index in
                    // Bimp.tempSelectBitmap, which equals its grid position.
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The album and gallery screens change Bimp.tempSelectBitmap directly.
        adapter.notifyDataSetChanged();
    }

    /**
     * The picked photos in item_gridview cells, plus an add cell while fewer than PublicWay.num are
     * picked.
     */
    private class GridAdapter extends BaseAdapter {
        private BitmapUtils bitmapUtils = BitmapHelp.getBitmapUtils(SendOrderContent.this);

        /**
         * Example if PublicWay.num were 9: 4 photos give 5 cells, the last being the add cell,
         * while 9 photos give 9 cells and no add cell.
         */
        @Override
        public int getCount() {
            int size = Bimp.tempSelectBitmap.size();
            return size < PublicWay.num ? size + 1 : size;
        }

        @Override
        public Object getItem(int position) {
            // Returns null; getView and the click listener read Bimp.tempSelectBitmap by position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holder.imDelete = (ImageView) convertView.findViewById(R.id.im_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Both branches reset the cell because it may be recycled; the add cell hides the
            // delete mark a photo cell may have shown.
            if (position == Bimp.tempSelectBitmap.size()) {
                holder.image.setImageResource(R.drawable.icon_add);
                holder.imDelete.setVisibility(View.GONE);
            } else {
                bitmapUtils.display(holder.image, Bimp.tempSelectBitmap.get(position).getImagePath());
                holder.imDelete.setVisibility(View.VISIBLE);
                // A new listener is set on each bind so the captured position is this cell's
                // current one.
                holder.imDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogTool.showAlertDialogOptionFour(SendOrderContent.this, "删除图片", "是否删除图片", "确定",
                                "取消", new DialogTool.OnAlertDialogOptionListener() {

                                    @Override
                                    protected void onClickOption(int option) {
                                        super.onClickOption(option);
                                        // Only option 0 removes the photo. Removal shifts the
                                        // later photos down one index, and notifyDataSetChanged
                                        // rebinds them with their new positions.
                                        if (option == 0) {
                                            Bimp.tempSelectBitmap.remove(position);
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                    }
                });
            }
            return convertView;
        }
    }

    private static class ViewHolder {
        ImageView image;
        ImageView imDelete;
    }
}
