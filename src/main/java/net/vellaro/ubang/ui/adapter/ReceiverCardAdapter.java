/*
 * Feeds a RecyclerView of member cards; each row shows a name, star rating, score, phone, address
 * and a flowing set of tags. onCreateViewHolder gives each row delete and call buttons. Their
 * listeners find the row's card by adapter position at click time and ask for confirmation in a
 * dialog first. Deleting sends a remove request and drops the card from the list locally. Binding
 * fills the views and requests that member's tags. The memberId field passes the id between these
 * steps, so it must be set right before removeCard or getMyTag runs, because both read it instead
 * of taking a parameter.
 */
package net.vellaro.ubang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.toolbox.Volley;
import com.litesuits.android.log.Log;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OtherApi;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.MemberCardView;
import net.vellaro.ubang.bean.Mytags;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.utils.DialogTool;
import net.vellaro.ubang.view.FlexibleRatingBar;
import net.vellaro.ubang.view.flowlayout.FlowLayout;
import net.vellaro.ubang.view.flowlayout.TagAdapter;
import net.vellaro.ubang.view.flowlayout.TagFlowLayout;

/***************************************************************************************
 * @declare : 名片夹的适配器
 ***************************************************************************************/

public class ReceiverCardAdapter extends RecyclerView.Adapter<ReceiverCardAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before any data arrives. setDatas replaces it by
     * reference.
     */
    private List<MemberCardView> datas = new ArrayList<>();
    private static final String TAG = "ReceiverCardAdapter";
    /**
     * Null when the no-argument constructor is used. Dialogs, tag inflation, the call intent and
     * both request queues take their context from here.
     */
    private Context context1;
    /**
     * Remove and tag requests are sent only while this is non-null. With the one-argument
     * constructors, rows show no tags and deletions stay local.
     */
    private IdoAccount mAccount1;
    private String memberId;
    private String cardTel;
    private RequestQueue mTagQueue;

    public ReceiverCardAdapter() {
    }

    public ReceiverCardAdapter(Context context) {
        this.context1 = context;
    }

    public ReceiverCardAdapter(Context context, IdoAccount mAccount) {
        this.context1 = context;
        this.mAccount1 = mAccount;
    }

    public List<MemberCardView> getDatas() {
        return datas;
    }

    /**
     * Does not notify the view, so the caller must call a notify method after swapping the list.
     */
    public void setDatas(List<MemberCardView> datas) {


        this.datas = datas;
    }

    @Override
    public ReceiverCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_receiverecard, parent, false);
        final ViewHolder holder = new ViewHolder(view);

        /******************** 点 击 删 除 按  钮 *************/
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogTool.showAlertDialogOptionFour(context1, "您是否要删除名片", "", "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
                    @Override
                    protected void onClickOption(int positon) {
                        super.onClickOption(positon);
                        // Option 1 is the confirm button: the card of this row is removed.
                        if (positon == 1) {
                            // The position is read when the user confirms, not when the row was
                            // created, so it points at the row's current index after earlier
                            // removals. memberId must be set before removeCard, which reads the
                            // field.
                            int i = holder.getAdapterPosition();
                            memberId = datas.get(i).getMemberId();
                            removeCard();
                            // notifyDataSetChanged rebinds every visible row, and each rebind
                            // sends a fresh tag request through getMyTag.
                            datas.remove(datas.get(i));
                            notifyDataSetChanged();
                        }
                    }
                });

            }
        });
         /*************在这里给接单人打电话需要权限处理*****/
        view.findViewById(R.id.iv_card_tel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "给接单人打电话吗？？？？？？");
                final String tel = datas.get(holder.getAdapterPosition()).getTel();
                DialogTool.showAlertDialogOptionFour(context1, "您是否要拨打客服电话:", tel, "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
                    @Override
                    protected void onClickOption(int positon) {
                        super.onClickOption(positon);
                        if (positon == 1) {
                            // ACTION_CALL needs the CALL_PHONE permission, or startActivity
                            // throws a SecurityException.
                            Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                            context1.startActivity(in);
                        }
                    }
                });
            }
        });
        /******************** 流 布 局 标 签 的 加 载**********/
        holder.cardTags = (TagFlowLayout) view.findViewById(R.id.flow_my_tag);
        // The tag adapter wraps this holder's own list. getMyTag therefore refills that list in
        // place and calls notifyDataChanged, rather than building a new adapter on each bind.
        holder.myTagAdapter = new TagAdapter<Mytags>(holder.mytagsList) {
            @Override
            public View getView(FlowLayout parent, int position, Mytags s) {
                RelativeLayout tv = (RelativeLayout) LayoutInflater.from(context1).inflate(R.layout.item_tags1, holder.cardTags, false);
                TextView tv_tag = (TextView) tv.findViewById(R.id.tv_tag);
                tv_tag.setText(s.getLabelname());
                return tv;
            }
        };

        holder.cardTags.setAdapter(holder.myTagAdapter);


        return holder;
    }

    /****************
     * 移 除 名 片*****/
    private void removeCard() {
        // Without an account nothing is sent, yet the click handler still removes the card from
        // the list.
        if (mAccount1 != null) {
            // 实例化一个请求队列
            RequestQueue queue = Volley.newRequestQueue(context1);
            // memberId is read at this moment. The server's answer is only logged, since the row
            // is already gone locally whether the removal succeeds or not.
            Request request = OtherApi.removeMemberCard(mAccount1.id, memberId, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    if (response.status == 1) {
                        Log.e(TAG, "删除成功");
                    } else {
                        Log.e(TAG, "删除失败");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(TAG, "删除失败拜拜拜拜");
                }
            });
            queue.add(request);
        }
    }
    /************获取个人多个标签数据**********/

    private void getMyTag(final ViewHolder holder) {
        if (mAccount1 != null) {
            if (mTagQueue == null) {
                mTagQueue = Volley.newRequestQueue(context1);
            }
            // requestedId copies the shared memberId, and tagMemberId records it as this holder's
            // latest request. Example: a holder bound to member A is recycled and bound to B
            // before A's reply arrives. The reply then finds tagMemberId set to B, not A, and is
            // dropped, so A's tags do not show on B's row.
            final String requestedId = memberId;
            holder.tagMemberId = requestedId;
            Request request = UserApi.buildMyTags(requestedId, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    if (!TextUtils.equals(requestedId, holder.tagMemberId)) {
                        return;
                    }
                    if (response.status == 1) {
                        // Status 1 replaces the whole list with the returned tags. Any other
                        // status clears it, so no old tags remain.
                        List<Mytags> ll = (List<Mytags>) response.data;
                        holder.mytagsList.clear();
                        holder.mytagsList.addAll(ll);
                        Log.e("ReceiverCardAdapter", "tag数据的长度是jingubang");
                        holder.myTagAdapter.notifyDataChanged();

                    } else {
                        holder.mytagsList.clear();
                        holder.myTagAdapter.notifyDataChanged();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            mTagQueue.add(request);
        }

    }

    @Override
    public void onBindViewHolder(ReceiverCardAdapter.ViewHolder holder, int position) {
        holder.receiverCardName.setText(datas.get(position).getNickName());
        // The star string feeds both the rating bar and the score text. "4.5" becomes rating 4.5,
        // while a null or non-numeric string makes Float.parseFloat throw.
        holder.commentStar.setRating(Float.parseFloat(datas.get(position).getStar()));
        holder.tv_Pingfen.setText(datas.get(position).getStar());
        holder.cardTel.setText(datas.get(position).getTel());
        holder.address.setText(datas.get(position).getAddress());
        // memberId and cardTel are adapter-wide fields, overwritten on each bind; getMyTag reads
        // memberId.
        memberId = datas.get(position).getMemberId();
        cardTel =datas.get(position).getTel();
        // Every bind sends a tag request, even when the holder is rebound to the same member.
        getMyTag(holder);

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * ButterKnife.inject fills the annotated views in the constructor. cardTags and myTagAdapter
     * are assigned afterwards in onCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_cardName)
        TextView receiverCardName;
        @InjectView(R.id.comment_star)
        FlexibleRatingBar commentStar;
        @InjectView(R.id.tv_pingfen)
        TextView tv_Pingfen;
        @InjectView(R.id.tv_card_tel)
        TextView cardTel;
        @InjectView(R.id.tv_card_adresss)
        TextView address;
        @InjectView(R.id.iv_card_tel)
        ImageView iv_callTel;
        TagFlowLayout cardTags;
        TagAdapter<Mytags> myTagAdapter;
        /**
         * Belongs to one holder and is shared with its myTagAdapter. The shown code only clears
         * and refills it and never replaces it.
         */
        List<Mytags> mytagsList = new ArrayList<>();
        /**
         * The member whose tags were last requested for this holder. Null until the first bind.
         */
        String tagMemberId;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

        }

    }
}
