/*
 * Builds and shows a full-screen popup where the user types a per-person red-envelope amount, sees
 * a running total, and on a valid send passes the amount to the registered callback. The static
 * showPopwindow methods construct an instance, whose constructor inflates the layout, wires the
 * views and listeners, and stores the window in the static pop field. The methods then show that
 * window centred on the given view. Because pop, view, ll_popup, mcontext and call_back are
 * static, each new popup replaces the previous one's references. setCallBack must have been called
 * before the send button is pressed.
 */
package net.vellaro.ubang.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.DisplayUtil;

import java.text.DecimalFormat;

import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.NearUser;
import net.vellaro.ubang.config.IcRedBack;

public class RedPopwindowUtils {
	private static Context mcontext;
	private static View view = null;
	private static RedPopwindowUtils mobj = null;
	private static LinearLayout ll_popup = null;
	private static PopupWindow pop = null;
	private LinearLayout ll;
	private LinearLayout parent;
	TextView redSend;
	NetworkImageView userHeadIv;
	TextView tvNick;
	ImageView userSexIv;
	TextView closewindows;
	TextView userNum;
	TextView allMoney;

	private static IcRedBack call_back = null;
	EditText edMoney;
	/**
	 * Recipient count kept as text. The constructor overwrites it, and both the userNum label and
	 * the running total come from it, so it must parse as an int.
	 */
	String mType = "1";

	public RedPopwindowUtils() {

	}

	public RedPopwindowUtils(Context pcontext) {
		mcontext = pcontext;
	}

	public static void setCallBack(IcRedBack pback) {
		call_back = pback;
	}

	/**
	 * A type of "1" shows the single recipient from puser, which may be null and then leaves the
	 * image and nickname as laid out. Any other type hides the nickname and sex views, puts the
	 * default head image in the background and shows the ll section.
	 */
	public RedPopwindowUtils(Context pcontext, View anchorView, String type, final NearUser puser) {
		mcontext = pcontext;
		pop = new PopupWindow(pcontext);
		mType = type;
		view = LayoutInflater.from(mcontext).inflate(R.layout.popwindow_dashang_layout, null);
		ll_popup =  (LinearLayout) view.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.activity_translate_in));

		ll  = (LinearLayout) view.findViewById(R.id.linear_user);
		parent = (LinearLayout) view.findViewById(R.id.parent);

		redSend = (TextView) view.findViewById(R.id.red_send);
		userHeadIv = (NetworkImageView) view.findViewById(R.id.userHeadIv);
		tvNick = (TextView) view.findViewById(R.id.tvNick);
		userSexIv = (ImageView) view.findViewById(R.id.userSexIv);
		closewindows = (TextView) view.findViewById(R.id.close_windows);

		if (mType.equals("1")){
			ll.setVisibility(View.GONE);
			final NearUser member = puser;

			if (member != null) {
				userHeadIv.setDefaultImageResId(R.drawable.red_all_person);
				userHeadIv.setRounded(DisplayUtil.dip2px(userHeadIv.getContext(), 48));
				if (!TextUtils.isEmpty(member.getImg())) {
					userHeadIv.setImageUrl(member.getImg(), AgileVolley.getImageLoader());
				}
				tvNick.setText(member.nikename);
				if (TextUtils.isEmpty(member.getSex())) {
					userSexIv.setVisibility(View.GONE);
				} else {
					userSexIv.setVisibility(View.VISIBLE);
					// Only the sex values "1" and "2" set an image; any other non-empty value
					// leaves the sex view visible with whatever image the layout gives it.
					if ("1".equals(member.getSex())) {
						userSexIv.setImageResource(R.drawable.nan);
					}
					if ("2".equals(member.getSex())) {
						userSexIv.setImageResource(R.drawable.nv);
					}
				}
			}
		}else{
			userSexIv.setVisibility(View.GONE);
			tvNick.setVisibility(View.GONE);
			userHeadIv.setBackgroundResource(R.drawable.red_all_person);
			ll.setVisibility(View.VISIBLE);
		}
		pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		pop.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(false);
		pop.setContentView(view);

		userNum = (TextView) view.findViewById(R.id.userNum);
		// The count is shown as-is here and is later multiplied by the typed amount.
		userNum.setText(mType);
		allMoney  = (TextView)view.findViewById(R.id.allMoney);
		edMoney = (EditText) view.findViewById(R.id.edMoney);
		edMoney.setText("");
		edMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.e("s", "-----------" + s);
				DecimalFormat df = new DecimalFormat("0.00");//格式化小数
				// An empty field or a lone "." would make Double.parseDouble throw, so both show a
				// zero total. Otherwise the total is count × amount, formatted to two decimals;
				// for example, type "3" and input "0.5" give "¥1.50元".
				if (s.length() == 0 || ".".equals(""+s)){
					allMoney.setText("¥ 0.0 元");
				}else{
					int mNum = Integer.parseInt(mType);
					double mSingle = Double.parseDouble("" + s);
					String sum =  df.format(mNum * mSingle); //返回的是String类型的
					allMoney.setText("¥" + sum +"元");
				}

			}
		});

		closewindows.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		redSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The amount must be non-empty, not a lone ".", and between 0.20 and 2.00
				// inclusive. Each failure shows a toast and returns, leaving the popup open.
				if (edMoney.getText().toString().trim().length()==0 || ".".equals(edMoney.getText().toString().trim())){
					Toast.makeText(mcontext,"红包金额不能为空！",Toast.LENGTH_LONG).show();
					return;
				}
				double money = Double.parseDouble(edMoney.getText().toString().trim());
				if (money > 2.00){
					Toast.makeText(mcontext,"红包金额不能大于2元！",Toast.LENGTH_LONG).show();
					return;
				}
				if (money < 0.20){
					Toast.makeText(mcontext,"红包金额不能小于0.2元！",Toast.LENGTH_LONG).show();
					return;
				}
				// Only an amount that passed every check reaches the callback. The popup then
				// closes and its entry animation is cleared, the same as the close button does.
				call_back.SendRedEvaluate(money);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
	}


	public static void showPopwindow(Context pcontext, View view ,String size){
		new RedPopwindowUtils(pcontext,view,size,null);
		// pop is the static field the constructor on the previous line just assigned, so this
		// shows the newly built window.
		pop.showAtLocation(view ,Gravity.CENTER, 0, 0);
	}
	public static void showPopwindow(Context pcontext, View view ,String size,NearUser user){
		new RedPopwindowUtils(pcontext,view,size,user);
		pop.showAtLocation(view ,Gravity.CENTER, 0, 0);
	}
}
