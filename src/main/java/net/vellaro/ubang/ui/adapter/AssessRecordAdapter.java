/*
 * Binds assess records into RecyclerView rows that show a member's avatar, name, sex icon and a
 * completed-order count. Each row's member is taken from guzhumes when present, otherwise from
 * huobaomes, and which count is shown depends on the type given at construction. The views come
 * from the holder, which ButterKnife fills from the inflated row layout.
 */
package net.vellaro.ubang.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class AssessRecordAdapter extends RecyclerView.Adapter<AssessRecordAdapter.ViewHolder> {
    /**
     * Type 1, the default, shows the member's fadan count; any other value shows the jiedan count.
     */
    private int mType = 1;
    private List<AssessRecordBean> datas = new ArrayList<>();

    public AssessRecordAdapter() {
    }

    public AssessRecordAdapter(int type) {
        this.mType = type;
    }

    public List<AssessRecordBean> getDatas() {
        return datas;
    }

    /**
     * A null list is ignored and the current list kept; a non-null list is held by reference, so
     * later changes to it show up after a notify.
     */
    public void setDatas(List<AssessRecordBean> datas) {
        if (datas != null) {
            this.datas = datas;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_assessrecord, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String commentTime;
        String commentStar;
        String commentContent;
        Member member;
        AssessRecordBean assess = datas.get(position);
        // Only guzhumes is tested; when it is null, huobaomes is used as it is.
        if (assess.guzhumes == null) {
            member = assess.huobaomes;
        } else {
            member = assess.guzhumes;
        }

        // A non-empty frommemberid selects the 'to person' comment fields, otherwise the 'from
        // person' ones are taken.
        if (!TextUtils.isEmpty(assess.frommemberid)) {
            commentTime = assess.commenttimetoperson;
            commentStar = assess.commentstartoperson;
            commentContent = assess.commentcontenttoperson;
        } else {
            commentTime = assess.commenttimefromperson;
            commentStar = assess.commentstarfromperson;
            commentContent = assess.commentcontentfromperson;
        }

        String commentPerson = member.getNikename();

        // The default image and the rounding are set on every bind because holders are reused
        // across rows.
        holder.userHeadIv.setDefaultImageResId(R.drawable.ic_avatar_default);
        holder.userHeadIv.setRounded(DisplayUtil.dip2px(holder.userHeadIv.getContext(), 48));
        if (!TextUtils.isEmpty(member.getAvatarUrl())) {
            holder.userHeadIv.setImageUrl(member.getAvatarUrl(), AgileVolley.getImageLoader());
        } else {
            // Passing null clears any avatar left from the row this holder showed before.
            holder.userHeadIv.setImageUrl(null, AgileVolley.getImageLoader());
        }
        holder.userNameTv.setText(commentPerson);
        // An empty sex hides the icon; code 1 shows the nan image and code 2 the nv image.
        if (TextUtils.isEmpty(member.getSex())) {
            holder.userSexIv.setVisibility(View.GONE);
        } else {
            holder.userSexIv.setVisibility(View.VISIBLE);
            if ("1".equals(member.getSex())) {
                holder.userSexIv.setImageResource(R.drawable.nan);
            }
            if ("2".equals(member.getSex())) {
                holder.userSexIv.setImageResource(R.drawable.nv);
            }
        }
        // Example: with mType 2 and a jiedan count of 5, the text reads 成功抢单5次.
        if (mType == 1) {
            holder.hasSendCountTv.setText("成功发单" + member.getFadannumber() + "次");
        } else {
            holder.hasSendCountTv.setText("成功抢单" + member.getJiedannumber() + "次");
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.userHeadIv)
        NetworkImageView userHeadIv;
        @InjectView(R.id.userSexIv)
        ImageView userSexIv;
        @InjectView(R.id.userNameTv)
        TextView userNameTv;
        @InjectView(R.id.hasSendCountTv)
        TextView hasSendCountTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
