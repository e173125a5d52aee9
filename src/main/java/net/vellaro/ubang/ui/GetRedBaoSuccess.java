/*
 * After a red envelope is grabbed, shows the member card attached to it with its tags and offers a
 * share panel. onCreate binds the views. If the intent carries redEvenlopeId, initData then sends
 * a grab request with the account id. On status 1 the response's member card id is stored, and
 * resumeView broadcasts push_rb_redevenlope, fills the card fields, attaches a tag adapter and
 * fetches the tags. The tag request must come after memberCardId and the adapter are set, since
 * its response refills mytagsList in place and notifies myTagAdapter. Both the back key and the
 * left title button open BaseOrderActivity1.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.litesuits.android.log.Log;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.RedEvenlopeApi;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.Mytags;
import net.vellaro.ubang.bean.NearRedEvenlopeListBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.view.flowlayout.FlowLayout;
import net.vellaro.ubang.view.flowlayout.TagAdapter;
import net.vellaro.ubang.view.flowlayout.TagFlowLayout;

/**
 * 领取红包成功界面：领取红包后显示会员卡信息和标签，并可以分享。
 */
public class GetRedBaoSuccess extends IdoBaseActivity {

    private static final String TAG = "GetRedBaoSuccess";
    @InjectView(R.id.tv_card_name)
    TextView tvCardName;
    @InjectView(R.id.tv_card_tel)
    TextView tvCardTel;
    @InjectView(R.id.tv_card_address)
    TextView tvCardAddress;
    @InjectView(R.id.flow_my_tag)
    TagFlowLayout flowMyTag;


    private TagAdapter<Mytags> myTagAdapter;
    private BGATitlebar titlebar;
    private String redEvenlopeId;
    private String memberCardId;
    /**
     * One service object is shared by configPlatforms, setShareContent and the share panel, so the
     * platform and content settings made on click are what openShare shows.
     */
    private  UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    /**
     * The adapter is built over this list object, so the list is cleared and refilled rather than
     * replaced when tags arrive.
     */
    private List<Mytags> mytagsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getredsuccess);
        ButterKnife.inject(this);
        // The title bar is not injected, so it is looked up here, after setContentView and before
        // initView uses it.
        titlebar = (BGATitlebar) findViewById(R.id.title_bar);

        initView();
        initData();


    }

    private void initView() {

        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            // Opens the order screen without finishing this one, so this screen stays on the back
            // stack below it.
            @Override
            public void onClick(View v) {
                //打开订单页
                startActivity(new Intent(getApplicationContext(), BaseOrderActivity1.class));
            }
        });
        titlebar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Platforms are configured and content is set again on every tap before the panel
                // opens. setPlatforms then limits the panel to the WEIXIN, WEIXIN_CIRCLE and QZONE
                // entries.
                configPlatforms();
                setShareContent();
                //设置要弹出那些平台到窗口
                mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE);
                mController.openShare(GetRedBaoSuccess.this, false);
            }
        });


    }

    /**
     * 设置分享内容
     */
    private void setShareContent() {
        //设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        //设置分享文字
        weixinContent.setTitle("悠帮");
        //设置内容
        weixinContent.setShareContent("悠帮测试微信分享");
        //设置分享图片
        UMImage image = new UMImage(this, R.drawable.ic_launcher);
        weixinContent.setShareImage(image);
        //设置微信好友分享跳转url
        weixinContent.setTargetUrl("www.baidu.com");
        //朋友圈对象
        CircleShareContent circleMedia = new CircleShareContent();
        // The circle content is built like the friend content but as a separate CircleShareContent
        // object. Both objects are then handed to mController, one per content type.
        circleMedia.setTitle("悠帮");
        circleMedia.setShareContent("悠帮微信朋友圈分享测试");
        circleMedia.setTargetUrl("www.goole.com");
        UMImage image2 = new UMImage(this, R.drawable.ic_launcher);
        circleMedia.setShareImage(image2);

        //设置微信好友分享
        mController.setShareMedia(weixinContent);
        //设置微信朋友圈分享
        mController.setShareMedia(circleMedia);

    }

    /**
     * 配置分享平台参数
     */
    private void configPlatforms() {
        // TENCENT is removed before the QQ, QZone and WeiXin handlers are added to the SDK.
        mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT); //移除腾讯微博平台
        addQQQZonePlatform();
        addWXPlatform();

    }

    /**
     * @功能描述 : 添加微信平台分享
     */
    private void addWXPlatform() {
        String appId = "YOUR_WX_APP_ID";
        String appSecret = "YOUR_WX_APP_SECRET";
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
        wxHandler.addToSocialSDK();

        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(this, appId, appSecret);
        // A second handler with the same credentials, marked with setToCircle(true), registers the
        // circle target separately from the friend target above.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    /**
     * @功能描述 : 添加QQ和QQ空间平台支持
     */
    private void addQQQZonePlatform() {
        String appId = "YOUR_QQ_APP_ID";
        String appKey = "YOUR_QQ_APP_KEY";
        // 添加QQ支持, 并且设置QQ分享内容的target url
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId,
                appKey);
        qqSsoHandler.setTitle("悠帮");
        qqSsoHandler.setTargetUrl("www.baidu.com");
        qqSsoHandler.addToSocialSDK();

        // 添加QZone平台
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, appId,
                appKey);
        // QZone's handler uses the same appId and appKey as QQ's.
        qZoneSsoHandler.setTargetUrl("www.baidu.com");
        qZoneSsoHandler.addToSocialSDK();
    }

    private void initData() {
        // Without redEvenlopeId no request is made, and the card fields stay as the layout defines
        // them.
        if (getIntent().hasExtra("redEvenlopeId")) {
            redEvenlopeId = getIntent().getStringExtra("redEvenlopeId");
            GetGrabRed();

        }

    }

    private void GetGrabRed() {
        showLoadingDialog("请稍后");
        // mAccount.id comes from the base activity and is sent with the envelope id. A status
        // other than 1 shows response.info and skips resumeView, so no tags are fetched.
        startRequest(RedEvenlopeApi.GetGRABREDRequest(mAccount.id, redEvenlopeId, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {

                if (response.status == 1) {
                    Log.e("===================", "" + response.toString());
                    // response.data is cast to NearRedEvenlopeListBean. memberCardId is stored
                    // before resumeView because getMyTag reads that field.
                    NearRedEvenlopeListBean nearRedEvenlopeListBean= (NearRedEvenlopeListBean) response.data;
                     memberCardId = nearRedEvenlopeListBean.getMemberCardId();
                    resumeView(nearRedEvenlopeListBean);

                } else {
                    showToast(response.info);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(VolleyErrorHelper.getErrorType(error, GetRedBaoSuccess.this));
            }
        }));

        dismissLoadingDialog();

    }

    //恢复数据
    private void resumeView(NearRedEvenlopeListBean nearRedEvenlopeListBean) {

        Intent intent=new Intent();
        // Sends an implicit broadcast with action push_rb_redevenlope and no extras, once per
        // successful grab.
        intent.setAction("push_rb_redevenlope");
        sendBroadcast(intent);
        String cardName = nearRedEvenlopeListBean.getMemberCardNickName();
        String cardAddress = nearRedEvenlopeListBean.getMemberCardAddress();
        String cardTel = nearRedEvenlopeListBean.getMemberCardTel();
        tvCardName.setText(cardName);
        tvCardTel.setText(cardTel);
        tvCardAddress.setText(cardAddress);

        //设置TagFlowLayout的adapter
        myTagAdapter = new TagAdapter<Mytags>(mytagsList) {
            @Override
            public View getView(FlowLayout parent, int position, Mytags s) {
                // Each tag is an item_tags1 view, whose root must be a RelativeLayout for this
                // cast to work. It is inflated against flowMyTag to get layout params but not
                // attached, since the flow layout adds the returned view itself.
                RelativeLayout tv = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_tags1, flowMyTag, false);
                TextView mytag = (TextView) tv.findViewById(R.id.tv_tag);
                mytag.setText(s.getLabelname());
                return tv;
            }
        };
        flowMyTag.setAdapter(myTagAdapter);
        //获取我的标签
        getMyTag();



    }


    //获取我的标签
    private void getMyTag() {

        // With no account nothing is requested, and the tag list stays empty.
        if (mAccount != null) {
            Request request = UserApi.buildMyTags(memberCardId, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    dismissLoadingDialog();
                    if (response.status == 1) {
                        List<Mytags> ll = (List<Mytags>) response.data;
                        mytagsList.clear();
                        mytagsList.addAll(ll);
                        Log.e("GetRedBaoSuccess", "tag数据的长度是ssssssssssssssss");
                        myTagAdapter.notifyDataChanged();

                    } else {
                        // Any status other than 1 empties the list and redraws, so no stale tags
                        // stay on screen. A network error only dismisses the dialog and leaves the
                        // list as it was.
                        mytagsList.clear();
                        myTagAdapter.notifyDataChanged();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissLoadingDialog();
                }
            });
            startRequest(request);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first, and then the order screen is opened in its place.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),BaseOrderActivity1.class));
    }
}
