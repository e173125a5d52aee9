/*
 * Lists nearby users in a swipeable RecyclerView. Each row shows the user's avatar, nickname, sex
 * icon, motto, distance in km and a tip icon. Tapping the tip icon opens the red-envelope popup.
 * The amount chosen there goes to senRedEvaluate, which posts a red-envelope request for the
 * current account. On success, toPay opens PayActivity for a result. The context comes from the
 * RecyclerView's parent, and toPay casts it to NearUserListActivity, so the adapter must live in
 * that activity.
 */
package net.vellaro.ubang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.hwcx.core.widget.ProgressHUD;
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.DisplayUtil;
import com.malinskiy.superrecyclerview.swipe.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.RedEvenlopeApi;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.NearUser;
import net.vellaro.ubang.bean.RedEvenlopeBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IcRedBack;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.NearUserListActivity;
import net.vellaro.ubang.ui.PayActivity;
import net.vellaro.ubang.utils.RedPopwindowUtils;

public class NewNearUserAdapter extends BaseSwipeAdapter<NewNearUserAdapter.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount is 0 until setDatas is called.
     */
    private List<NearUser> datas = new ArrayList<>();
    private Context mContext;
    private int mType = 0;
    private View view;
    private PopupWindow pop = null;
    /**
     * Holds the row view inflated most recently, which every tip popup uses as its anchor.
     */
    public View view_layout;
    private LinearLayout ll_popup;
    ProgressHUD progressHUD;
    /**
     * Refreshed from UserManager each time a row holder is created. When it is null,
     * senRedEvaluate sends nothing.
     */
    protected IdoAccount mAccount = null;
    private RedEvenlopeBean redEvenlopeBean = null;

    public NewNearUserAdapter() {
    }

    public NewNearUserAdapter(int type) {
        this.mType = type;
    }

    public List<NearUser> getDatas() {
        return datas;
    }

    public void setDatas(List<NearUser> datas) {
        // The reference is replaced without a notify call, so the caller must refresh the adapter
        // afterwards.
        this.datas = datas;
    }

    public static class ViewHolder extends BaseSwipeAdapter.BaseSwipeableViewHolder {
        @InjectView(R.id.userNameTv)
        TextView userNameTv;
        @InjectView(R.id.userSexIv)
        ImageView userSexIv;
        @InjectView(R.id.userHeadIv)
        NetworkImageView userHeadIv;
        @InjectView(R.id.user_motto)
        TextView userMotto;
        @InjectView(R.id.userAddressDistance)
        TextView userDistance;
        @InjectView(R.id.user_dashang)
        ImageView userShang;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public NewNearUserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent here, and later toasts, HUDs and the pay intent
        // depend on it.
        mContext = parent.getContext();
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        view_layout = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_assessrecord, parent, false);
        mAccount = UserManager.getInstance().getMyAccount();
        ViewHolder viewHolder = new ViewHolder(view_layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final NewNearUserAdapter.ViewHolder holder, final int position) {
        final NearUser member;
        member = datas.get(position);
        holder.userHeadIv.setDefaultImageResId(R.drawable.ic_avatar_default);
        holder.userHeadIv.setRounded(DisplayUtil.dip2px(holder.userHeadIv.getContext(), 48));

        if (!TextUtils.isEmpty(member.getImg())) {
            holder.userHeadIv.setImageUrl(member.getImg(), AgileVolley.getImageLoader());
        } else {
            // Passing null clears any URL left by a recycled row, so the default avatar shows.
            holder.userHeadIv.setImageUrl(null, AgileVolley.getImageLoader());
        }
        holder.userNameTv.setText(member.getNikename());
        if (TextUtils.isEmpty(member.getSex())) {
            holder.userSexIv.setVisibility(View.GONE);
        } else {
            holder.userSexIv.setVisibility(View.VISIBLE);
            // "1" and "2" each pick their own icon. An empty sex hides the icon. Any other value
            // shows it without setting a new image.
            if ("1".equals(member.getSex())) {
                holder.userSexIv.setImageResource(R.drawable.nan);
            }

            if ("2".equals(member.getSex())) {
                holder.userSexIv.setImageResource(R.drawable.nv);
            }
        }

        holder.userMotto.setText(member.getRandomstatement());
        // The distance is shown with "km" appended, so 1.2 reads "1.2km".
        holder.userDistance.setText(member.getDistance() + "km");
        holder.userShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is anchored on view_layout, the last row inflated, and it receives the
                // member captured for this row.
                RedPopwindowUtils.showPopwindow(mContext, view_layout, "1", member);
                RedPopwindowUtils.setCallBack(new IcRedBack() {
                    @Override
                    public void SendRedEvaluate(double money) {
                        // A new HUD is created for each submission. senRedEvaluate hides it in
                        // both response callbacks.
                        progressHUD = new ProgressHUD(mContext);
                        progressHUD.setMessage("正在提交");
                        progressHUD.show();
                        // Uses the user captured when the row was bound.
                        senRedEvaluate(money, member);
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Sends a red-envelope request with the amount as text, e.g. 5.0 becomes "5.0". The request
     * also carries the account's id, address and coordinates. Nothing is sent when there is no
     * account.
     */
    private void senRedEvaluate(double allMoney, final NearUser member) {
        Log.e("allMoney:", allMoney + "");
        Log.e("memberid:", member.getId() + "");
        if (mAccount != null) {
            RequestQueue queue = AgileVolley.getRequestQueue();
            Request<BaseResultBean> request = RedEvenlopeApi.sendRedEnvelopeRequest(mAccount.id, "", "" + allMoney, "1",
                    mAccount.address, mAccount.lng, mAccount.lat,
                    new Response.Listener<BaseResultBean>() {
                        @Override
                        public void onResponse(BaseResultBean response) {
                            // A status of 1 with data leads to payment. Any other status shows the
                            // server's info text, and a null response shows a generic failure
                            // toast.
                            if (response != null) {
                                if (response.status == 1) {
                                    redEvenlopeBean = (RedEvenlopeBean) response.data;
                                    if (redEvenlopeBean != null) {

                                        toPay(redEvenlopeBean, member);
                                    }
                                } else {
                                    Toast.makeText(mContext, response.info, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(mContext, "失败", Toast.LENGTH_LONG).show();
                            }
                            // The HUD is hidden on every response path, and in the error listener
                            // below as well.
                            progressHUD.hide();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(mContext, "请求失败", Toast.LENGTH_LONG).show();
                    progressHUD.hide();
                }
            }
            );
            queue.add(request);
        }
    }

    private void toPay(RedEvenlopeBean redEvenlopeBean, NearUser member) {
        // The bean and the receiver's id, as text, go to PayActivity. The host cast to
        // NearUserListActivity lets the result come back to it under request code 1000.
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("redEvenlopeBean", redEvenlopeBean);
        intent.putExtra("receiverID", member.getId() + "");
        ((NearUserListActivity) mContext).startActivityForResult(intent, 1000);
    }

}
