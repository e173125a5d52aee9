/*
 * Shares a piece of content to WeChat friends, WeChat Moments or QQ through the Umeng social SDK.
 * onCreate reads the integer extra shareType to choose between the order layout and the general
 * layout, binds the views, then calls initShareSdk. initShareSdk registers the platform handlers
 * on the shared mController and builds content for each platform from the title, content, linkUrl
 * and imgUrl extras. Each share button calls directShare on that controller and shows a toast from
 * the result code, while onActivityResult routes sign-in results back to the SDK.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;

  public class ShareActivity extends IdoBaseActivity {

    /**
     * These are the values of the shareType extra. The two order types load the order layout, set
     * a tip line and use the content text as the Moments title. App, news and any unknown value
     * fall to the general layout.
     */
    public final static int SHARE_TYPE_RECEIVE_ORDER = 0;
    public final static int SHARE_TYPE_SEND_ORDER = 1;
    public final static int SHARE_TYPE_APP = 2;
    public final static int SHARE_TYPE_NEWS = 3;

    /**
     * Set in initShareSdk during onCreate; the share handlers and onActivityResult depend on it
     * already existing.
     */
    UMSocialService mController;

      @InjectView(R.id.title_bar)
      BGATitlebar titleBar;
      @InjectView(R.id.tv_share_qq)
      TextView tvShareQq;
      @InjectView(R.id.tv_share_wx_circle)
      TextView tvShareWxCircle;
      @InjectView(R.id.tv_share_wx)
      TextView tvShareWx;
      /**
       * Marked optional, so it stays null when the inflated layout lacks the view; onCreate only
       * writes to it for the two order types.
       */
      @Optional
      @InjectView(R.id.tv_share_tip)
      TextView tvShareTip;


      @Override
      protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);


          // A missing extra defaults to SHARE_TYPE_APP, and initShareSdk reads the same extra
          // again with the same default.
          int shareType = getIntent().getIntExtra("shareType", 2);

          switch (shareType){

              case SHARE_TYPE_RECEIVE_ORDER:

                  setContentView(R.layout.activity_share_order);

                  break;

              case SHARE_TYPE_SEND_ORDER:

                  setContentView(R.layout.activity_share_order);


                  break;

              case SHARE_TYPE_APP:

                  setContentView(R.layout.activity_share);

                  break;

              default:

                  setContentView(R.layout.activity_share);

                  break;
          }

          // Injection must come after setContentView, since views are looked up in the layout just
          // set, and before titleBar or the share views are used.
          ButterKnife.inject(this);

          titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  finish();
              }
          });

          initShareSdk();

          // Only the order types get a tip line. For example, shareType 0 sets the receive-order
          // tip, while 2 or 3 leave the possibly null view untouched.
          switch (shareType){

              case SHARE_TYPE_RECEIVE_ORDER:

                  tvShareTip.setText("我在APP接单，我为自己代言");

                  break;

              case SHARE_TYPE_SEND_ORDER:

                  tvShareTip.setText("小哥服务太棒了，晒单鼓励下");

                  break;
          }

      }


      private void initShareSdk() {

          // Every share and the SSO lookup in onActivityResult go through this one controller
          // instance.
          mController = UMServiceFactory.getUMSocialService("com.umeng.share");

          // The SDK's own toasts are turned off, so the share callbacks below show their own
          // success or failure toast.
          mController.getConfig().closeToast();

          // Two WeChat handlers are registered with the same credentials; only the second is given
          // setToCircle(true), which makes it the Moments target.
          UMWXHandler wxHandler = new UMWXHandler(ShareActivity.this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
          wxHandler.addToSocialSDK();
          // 添加微信朋友圈
          UMWXHandler wxCircleHandler = new UMWXHandler(ShareActivity.this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
          wxCircleHandler.setToCircle(true);
          wxCircleHandler.addToSocialSDK();
          // 添加qq

          UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
          qqSsoHandler.addToSocialSDK();


          final int shareType = getIntent().getIntExtra("shareType", 2);

          final String title = getIntent().getStringExtra("title");
          final String content = getIntent().getStringExtra("content");
          String linkUrl = getIntent().getStringExtra("linkUrl");
          final String imgUrl = getIntent().getStringExtra("imgUrl");

          // Generic text and image are set on the controller first, followed by one content object
          // per platform carrying the title, text, link and image.
          mController.setShareContent(content + linkUrl);
          mController.setShareMedia(new UMImage(ShareActivity.this, imgUrl));

          // 设置微信好友分享内容

          WeiXinShareContent weixinContent = new WeiXinShareContent();
          //设置分享文字
          weixinContent.setShareContent(content);
          //设置title
          weixinContent.setTitle(title);
          //设置分享内容跳转URL
          weixinContent.setTargetUrl(linkUrl);
          //设置分享图片
          weixinContent.setShareImage(new UMImage(ShareActivity.this, imgUrl));
          mController.setShareMedia(weixinContent);

          // 设置微信朋友圈分享内容

          CircleShareContent circleMedia = new CircleShareContent();
          // The Moments title depends on shareType. With shareType 1 it becomes the content
          // string, while with 2 or 3 it is the title extra.
          circleMedia.setShareContent(content);
          //设置朋友圈title

          if (shareType == SHARE_TYPE_SEND_ORDER || shareType == SHARE_TYPE_RECEIVE_ORDER){

              circleMedia.setTitle(content);

          }else{

              circleMedia.setTitle(title);

          }

          circleMedia.setShareMedia(new UMImage(ShareActivity.this, imgUrl));
          circleMedia.setShareImage(new UMImage(ShareActivity.this, imgUrl));
          circleMedia.setTargetUrl(linkUrl);
          mController.setShareMedia(circleMedia);


          //设置腾讯分享内容

          QQShareContent qqShareContent = new QQShareContent();
          qqShareContent.setShareContent(content);
          //设置分享title
          qqShareContent.setTitle(title);
          //设置分享图片
          qqShareContent.setShareImage(new UMImage(ShareActivity.this, imgUrl));
          //设置点击分享内容的跳转链接
          qqShareContent.setTargetUrl(linkUrl);
          mController.setShareMedia(qqShareContent);


          QZoneShareContent qzone = new QZoneShareContent();
          // 设置分享文字
          qzone.setShareContent(content);
          // 设置点击消息的跳转URL
          qzone.setTargetUrl(linkUrl);
          // 设置分享内容的标题
          qzone.setTitle(title);
          // 设置分享图片
          qzone.setShareImage(new UMImage(ShareActivity.this, imgUrl));
          mController.setShareMedia(qzone);


          mController.setAppWebSite(linkUrl);

      }


      /**
       * Sends straight to one platform with no chooser, treating result code 200 as success and
       * any other code as failure. shareWXC and shareWX do the same, differing only in the
       * SHARE_MEDIA value.
       */
      @OnClick(R.id.tv_share_qq)
      public void shareQQ(View view) {

          mController.directShare(mContext, SHARE_MEDIA.QQ, new SocializeListeners.SnsPostListener() {
              @Override
              public void onStart() {

              }

              @Override
              public void onComplete(SHARE_MEDIA share_media, int eCode, SocializeEntity socializeEntity) {

                  if (eCode == 200) {
                      Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                  } else {
                      Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
                  }
              }
          });
      }

      @OnClick(R.id.tv_share_wx_circle)
      public void shareWXC(View view) {

          mController.directShare(mContext, SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {
              @Override
              public void onStart() {

              }

              @Override
              public void onComplete(SHARE_MEDIA share_media, int eCode, SocializeEntity socializeEntity) {

                  if (eCode == 200) {
                      Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                  } else {
                      Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
                  }
              }
          });
      }

      @OnClick(R.id.tv_share_wx)
      public void shareWX(View view) {

          mController.directShare(mContext, SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {
              @Override
              public void onStart() {

              }

              @Override
              public void onComplete(SHARE_MEDIA share_media, int eCode, SocializeEntity socializeEntity) {

                  if (eCode == 200) {
                      Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                  } else {
                      Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
                  }
              }
          });
      }


      /**
       * Passes results from external sign-in screens to the SSO handler registered for this
       * request code; codes without a handler are ignored.
       */
      @Override
      protected void onActivityResult(int requestCode, int resultCode, Intent data) {

          super.onActivityResult(requestCode, resultCode, data);

          UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
          if (ssoHandler != null) {
              ssoHandler.authorizeCallBack(requestCode, resultCode, data);
          }
      }
}
