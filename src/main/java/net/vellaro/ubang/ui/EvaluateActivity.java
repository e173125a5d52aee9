/*
 * Lets the user rate an order with one to five stars and a text comment, then submits both.
 * onCreate reads the order id from the intent, wires the title bar and starts a detail request
 * whose response fills in the poster's name and avatar. Each star handler sets the shared star
 * field and redraws all five star images. The right title button checks that star is non-zero and
 * that the trimmed comment is non-empty before uploadComment sends orderid, star and comm. A
 * successful submit broadcasts the order id and returns RESULT_OK.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.common.utils.DisplayUtil;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.response.BaseResultBean;

/**
 * 评价界面：显示发单人头像和名字，五个星星评分和评价内容。提交的时候判断下星级和评价内容是否为空。
 */
public class EvaluateActivity extends IdoBaseActivity {
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.iv_avatar)
    NetworkImageView ivAvatar;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.userSexIv)
    ImageView userSexIv;

    @InjectView(R.id.star1id)
    ImageView star1;
    @InjectView(R.id.star2id)
    ImageView star2;
    @InjectView(R.id.star3id)
    ImageView star3;
    @InjectView(R.id.star4id)
    ImageView star4;
    @InjectView(R.id.star5id)
    ImageView star5;
    @InjectView(R.id.starid)
    TextView starid;
    /**
     * Selected rating: 0 until a star is tapped, then 1 to 5. A value of 0 blocks submission.
     */
    int star = 0;

    //传进来的就是一个订单id
    String orderid;
    // 获取订单详情的时候需要。
    Order mOrder;
    //评论内容
    String comm;
    @InjectView(R.id.et_comment)
    EditText edittv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judge);
        // Must follow setContentView, because injection looks the fields up in the inflated layout
        // and fails if any one is missing.
        ButterKnife.inject(this);

        //获取订单的id
        orderid = getIntent().getExtras().getString("orderID");

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (star == 0) {
                    showToast("请选择评价星级");
                } else {
                    // comm is saved in the field because uploadComment reads it from there rather
                    // than taking a parameter. Trimming means a comment of only spaces counts as
                    // empty.
                    comm = edittv.getText().toString().trim();
                    if (TextUtils.isEmpty(comm)) {
                        showToast("请填写评价内容");
                    } else {
                        uploadComment();
                    }

                }
            }
        });

        // Set before the detail request starts, so the default avatar is in place whether or not
        // the poster's image URL ever arrives.
        ivAvatar.setDefaultImageResId(R.drawable.ic_avatar_default);


        //获取订单详细信息
        getOrderDetailFromServer(orderid);
    }

    @OnClick(R.id.star1id)
    public void star1(View v) {
        // Every star handler follows one pattern: for rating n, stars 1..n get wait_14, the rest
        // get wait_16, and starid shows n followed by 星. Tapping star 3 after star 5, for example,
        // sets star to 3 and switches stars 4 and 5 back to wait_16.
        star = 1;
        star1.setImageResource(R.drawable.wait_14);
        star2.setImageResource(R.drawable.wait_16);
        star3.setImageResource(R.drawable.wait_16);
        star4.setImageResource(R.drawable.wait_16);
        star5.setImageResource(R.drawable.wait_16);
        starid.setText("1星");
    }

    @OnClick(R.id.star2id)
    public void star2(View v) {
        star = 2;
        star1.setImageResource(R.drawable.wait_14);
        star2.setImageResource(R.drawable.wait_14);
        star3.setImageResource(R.drawable.wait_16);
        star4.setImageResource(R.drawable.wait_16);
        star5.setImageResource(R.drawable.wait_16);
        starid.setText("2星");
    }

    @OnClick(R.id.star3id)
    public void star3(View v) {
        star = 3;
        star1.setImageResource(R.drawable.wait_14);
        star2.setImageResource(R.drawable.wait_14);
        star3.setImageResource(R.drawable.wait_14);
        star4.setImageResource(R.drawable.wait_16);
        star5.setImageResource(R.drawable.wait_16);
        starid.setText("3星");
    }

    @OnClick(R.id.star4id)
    public void star4(View v) {
        star = 4;
        star1.setImageResource(R.drawable.wait_14);
        star2.setImageResource(R.drawable.wait_14);
        star3.setImageResource(R.drawable.wait_14);
        star4.setImageResource(R.drawable.wait_14);
        star5.setImageResource(R.drawable.wait_16);
        starid.setText("4星");
    }

    @OnClick(R.id.star5id)
    public void star5(View v) {
        star = 5;
        star1.setImageResource(R.drawable.wait_14);
        star2.setImageResource(R.drawable.wait_14);
        star3.setImageResource(R.drawable.wait_14);
        star4.setImageResource(R.drawable.wait_14);
        star5.setImageResource(R.drawable.wait_14);
        starid.setText("5星");
    }

    //上传评论
    private void uploadComment() {
        showLoadingDialog("正在提交");
        // orderid and star are sent as strings, so star 4 becomes "4". Every returned response
        // closes the screen, but only status 1 broadcasts and sets RESULT_OK. A network error only
        // shows a toast and leaves the screen open for another try.
        Request request = OrderApi.commentOrder(2, "" + orderid, "" + star, comm, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                dismissLoadingDialog();
                if (response.status == 1) { //1 成功，发送广播
                    sendOperateOrderBroatCast();
                    setResult(RESULT_OK);
                } else {
                    showToast(response.info);
                }
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                showToast(VolleyErrorHelper.getErrorType(error, EvaluateActivity.this));

            }
        });
        startRequest(request);
    }

    //获取订单详情
    private void getOrderDetailFromServer(String orderid) {
        showLoadingDialog("请稍后");
        Request request = OrderApi.orderDetailRequest(false, orderid, "2", new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                dismissLoadingDialog();
                if (response != null) {
                    if (response.status == 1) {     // 返回是个对象
                        // response.data is cast to Order here, so this request's parser must
                        // produce an Order. The name and the avatar both come from the object
                        // returned by getFadanren.
                        mOrder = (Order) response.data;
                        tvName.setText(mOrder.getFadanren().getNikename());
                        // The rounding value is 47 dp converted to pixels for this screen's
                        // density.
                        ivAvatar.setRounded(DisplayUtil.dip2px(EvaluateActivity.this, 47));
                        ivAvatar.setImageUrl(mOrder.getFadanren().getImg(), AgileVolley.getImageLoader());
                    } else {
                        showToast(response.info);
                    }
                } else {
                    showToast("获取数据失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                showToast(VolleyErrorHelper.getErrorType(error, EvaluateActivity.this));
            }
        });
        startRequest(request);
    }

    /**
     * Sends an implicit broadcast with action ido_action_opearate_order. Any receiver for that
     * action gets the order id under key orderid.
     */
    private void sendOperateOrderBroatCast() {     //发送订单操作广播，携带订单id
        Intent intent = new Intent();
        intent.putExtra("orderid", orderid);

        intent.setAction("ido_action_opearate_order");
        sendBroadcast(intent);
    }


}
