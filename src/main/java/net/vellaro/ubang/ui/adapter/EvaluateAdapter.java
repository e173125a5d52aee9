/*
 * Shows a list of assessment records, one row per AssessRecordBean, with the other party's avatar,
 * nickname, order count, star rating, comment text and time. setDatas swaps in the backing list,
 * and onCreateViewHolder inflates the row, whose ViewHolder injects its views. onBindViewHolder
 * chooses the member and the direction of the comment for the record, then fills the row. The type
 * passed to the constructor decides whether the count shown is of orders published or orders
 * grabbed.
 */
package net.vellaro.ubang.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.common.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.AssessRecordBean;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.view.FlexibleRatingBar;

/**
 * 评论列表适配器
 */
public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.ViewHolder> {

    private List<AssessRecordBean> datas = new ArrayList<>();
    /**
     * 1 selects the published-order count in each row; any other value, including the default 0,
     * selects the grabbed-order count.
     */
    private int mType = 0;

    public EvaluateAdapter(){}

    public EvaluateAdapter(int pType){
        mType = pType;
    }

    public List<AssessRecordBean> getDatas() {
        return datas;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView; the caller must pass a
     * non-null list, because getItemCount calls size on it, and must trigger the refresh itself.
     */
    public void setDatas(List<AssessRecordBean> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_evaluate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AssessRecordBean bean = datas.get(position);
        Member member = null;
        // guzhumes wins when present and is cast to Member; otherwise huobaomes is used. One of
        // the two must be set, since member is dereferenced below.
        if (bean.guzhumes != null) {
            member = (Member) bean.guzhumes;
        } else {
            member = bean.huobaomes;
        }

        String comment_time = "";
        String comment_star = "";
        String comment_content = "";

        // A non-empty frommemberid selects the comment made to the person, otherwise the comment
        // from the person; time, star and content always come from the same side.
        if (!TextUtils.isEmpty(bean.frommemberid)){
            comment_time    = bean.commenttimetoperson;
            comment_star    = bean.commentstartoperson;
            comment_content = bean.commentcontenttoperson;
        }else {
            comment_time    = bean.commenttimefromperson;
            comment_star    = bean.commentstarfromperson;
            comment_content = bean.commentcontentfromperson;
        }

        String nickName        = member.getNikename();
        holder.userHeadIv.setDefaultImageResId(R.drawable.ic_avatar_default);
        // A rounding radius of 48 dp, converted to pixels for the current display density.
        holder.userHeadIv.setRounded(DisplayUtil.dip2px(holder.userHeadIv.getContext(), 48));
        if (!TextUtils.isEmpty(member.getAvatarUrl())) {
            holder.userHeadIv.setImageUrl(member.getAvatarUrl(), AgileVolley.getImageLoader());
        }
        holder.userNameTv.setText(nickName);
        if (mType == 1){
            holder.hasSendCountTv.setText("成功发单"+member.getFadannumber()+"次");
        }else {
            holder.hasSendCountTv.setText("成功抢单"+member.getJiedannumber()+"次");
        }

        // The star string is parsed for the rating bar, so "4.5" gives 4.5 stars; a null or
        // non-numeric value makes parseFloat throw.
        holder.starNumber.setRating(Float.parseFloat(comment_star));
        holder.tv_evaluate_content.setText(comment_content);
        holder.evaluate_time.setText(comment_time);
        holder.evaluate_star_number.setText(comment_star+"");
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Its views are filled by ButterKnife.inject through the matching injector, which assigns the
     * package-private fields directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.userHeadIv)
        NetworkImageView userHeadIv;
        @InjectView(R.id.userNameTv)
        TextView userNameTv;
        @InjectView(R.id.hasSendCountTv)
        TextView hasSendCountTv;
        @InjectView(R.id.comment_star)
        FlexibleRatingBar starNumber;
        @InjectView(R.id.tv_evaluate_content)
        TextView tv_evaluate_content;
        @InjectView(R.id.evaluate_time)
        TextView evaluate_time;
        @InjectView(R.id.tv_start_number)
        TextView evaluate_star_number;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
