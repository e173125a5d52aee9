/*
 * Feeds a ViewPager with one network image per ad item, and each image opens the ad's link in
 * NewsDetailActivity when tapped. instantiateItem adds the image to the container and returns it,
 * and destroyItem removes that same view, which isViewFromObject relies on since the view itself
 * is the page key.
 */
package net.vellaro.ubang.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.common.utils.DisplayUtil;

import java.util.List;

import net.vellaro.ubang.bean.AdItem;
import net.vellaro.ubang.ui.NewsDetailActivity;

public class AdsImageAdapter extends PagerAdapter {

	private Context context;
	private List<AdItem> cnnmanagerimgs;

	public AdsImageAdapter(Context context, List<AdItem> cnnmanagerimgs) {
		this.context = context;
		this.cnnmanagerimgs = cnnmanagerimgs;
	}

	@Override
	public int getCount() {
		return cnnmanagerimgs.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		NetworkImageView image = new NetworkImageView(context);

		// The container's own LayoutParams object is changed here and then given to the image, so
		// both share full width and a height of 75 dp.
		ViewGroup.LayoutParams p = container.getLayoutParams();
		p.width = ViewGroup.LayoutParams.MATCH_PARENT;
		p.height = DisplayUtil.dip2px(context, 75);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setLayoutParams(p);
		String imageUrl = cnnmanagerimgs.get(position).getImg();
		// An empty or null URL leaves the image without a loaded picture.
		if(!TextUtils.isEmpty(imageUrl)){
			image.setImageUrl(imageUrl, AgileVolley.getImageLoader());
		}

		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// Reads the item at the captured position when clicked, passing its link twice
					// along with its image.
					NewsDetailActivity.startNewsDetailActivity(context,"广告",cnnmanagerimgs.get(position).getLink(),cnnmanagerimgs.get(position).getLink(),cnnmanagerimgs.get(position).getImg(),"广告");
			}
		});

		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
