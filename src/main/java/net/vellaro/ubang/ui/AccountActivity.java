/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, order counts, rating, VIP
 * status and the push notification sound setting. onCreate binds the views, then getUserInfo
 * fetches fresh profile data and stores it through UserManager. resumeView redraws from that
 * stored account, so it runs both from onResume with cached data and again after each successful
 * fetch. Saving posts the nickname and sex and closes the screen on success. Changing the avatar
 * runs from the chooser dialog to camera or gallery, then to cropping through onActivityResult,
 * then uploadAvatar, then uploadComfirm, which saves the new image name and reloads the avatar.
 */
package net.vellaro.ubang.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.google.gson.Gson;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.DisplayUtil;

import java.io.File;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.bean.response.UploadResponse;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.utils.CropImage;
import net.vellaro.ubang.utils.CropImageUtils;
import net.vellaro.ubang.utils.ViewUtils;
import net.vellaro.ubang.view.FlexibleRatingBar;

public class AccountActivity extends IdoBaseActivity {

    private static final String TAG = "AccountActivity";

    /**
     * ButterKnife.inject fills these in onCreate through the generated injector. They must not be
     * private, because that injector assigns them directly from the same package.
     */
    @InjectView(R.id.user_title)        TextView        mTitle;
    @InjectView(R.id.user_makesure)     TextView        mMakeSure;
    @InjectView(R.id.tv_star_number)    TextView        mStartNum;
    @InjectView(R.id.iv_avatar)         NetworkImageView        ivAvatar;
    @InjectView(R.id.tv_name)           TextView        tvName;
    @InjectView(R.id.iv_vip)            ImageView       vipIv;
    @InjectView(R.id.comment_star)      FlexibleRatingBar commentStar;
    @InjectView(R.id.tv_sendorder_num)  TextView        tvSendOrderNum;
    @InjectView(R.id.tv_recevierorder_num)  TextView    tvRecevierOrderNum;
    @InjectView(R.id.tv_complain_num)   TextView        tvComplainNum;
    @InjectView(R.id.tv_phone)          TextView        tvPhone;
    @InjectView(R.id.tv_nickname)       EditText        tvNickname;
    @InjectView(R.id.tv_user_name)      EditText        tvUsername;
    @InjectView(R.id.rb_man)            RadioButton     rbMan;
    @InjectView(R.id.rb_women)          RadioButton     rbWomen;
    @InjectView(R.id.tv_alipay_id)      EditText        tvAlipayId;
    @InjectView(R.id.tv_vip_info)       TextView        tvVipInfo;
    @InjectView(R.id.iv_voice_control)  ImageView       ivVoiceControl;

    /**
     * Working copy of the user's account. getUserInfo and resumeView reload it from UserManager, a
     * successful save replaces it, and the request builders read its id.
     */
    IdoAccount account;

    private CropImage cropImage = null;

    /**
     * Mirrors the stored voice setting: resumeView loads it from IdoCache and setVoiceControl
     * flips it.
     */
    boolean voiceControl;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        // inject must run after setContentView so the ids exist in the inflated layout; every view
        // field is null until then.
        ButterKnife.inject(this);

        cropImage = new CropImage(this);

        mTitle.setText("个人设置");
        mMakeSure.setText("保存");

        // The request is asynchronous. onResume, which runs after onCreate, draws the cached
        // account first, and the response redraws it later.
        getUserInfo();
    }

    private void getUserInfo() {
        // A stored account must exist, since its id is read straight away to build the request.
        account = UserManager.getInstance().getMyAccount();
        Request request = UserApi.buildGetUserInfoRequest(account.id, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response.status == 1) {
                    IdoAccount idoAccount = (IdoAccount) response.data;
                    // The local hasApplyVip and isDo values are copied onto the fresh account
                    // before it is saved, so the cached values win over whatever the response
                    // carries.
                    idoAccount.hasApplyVip = account.hasApplyVip;
                    idoAccount.isDo = account.isDo;
                    UserManager.getInstance().saveMyAccount(idoAccount);
                    resumeView();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        startRequest(request);
    }

    public void resumeView() {
        // mAccount is inherited from the base activity, not declared here. When it is null nothing
        // is drawn. The VIP badge below reads mAccount.level, while the rest of the method reads
        // the reloaded account.
        if (mAccount == null) {
            return;
        }
        account  = UserManager.getInstance().getMyAccount();
        ivAvatar.setRounded(DisplayUtil.dip2px(this, 70.0F));
        ivAvatar.setImageUrl(account.getAvatarUrl(), AgileVolley.getImageLoader());

        // An empty or null nickname shows the placeholder in both the header and the edit box.
        if (!TextUtils.isEmpty(account.nikename)) {
            tvName.setText(account.nikename);
            tvNickname.setText(account.nikename);
        } else {
            tvName.setText("未命名");
            tvNickname.setText("未命名");
        }

        if ("2".equals(mAccount.level)) {
            vipIv.setVisibility(View.VISIBLE);
        } else {
            vipIv.setVisibility(View.GONE);
        }

        commentStar.setRating(account.star);
        mStartNum.setText("" + account.star);

        // Each counter box is built from a styled number span, the getNumSpan text, a line break
        // and a styled label. For example, fadannumber 12 puts "12" and the getNumSpan text on the
        // first line and the label on the second.
        SpannableStringBuilder sendOrderBuilder = new SpannableStringBuilder();
        sendOrderBuilder.append(ViewUtils.getOrderNumSpan(this, String.valueOf(account.fadannumber)));
        sendOrderBuilder.append(ViewUtils.getNumSpan(this));
        sendOrderBuilder.append("\n");
        sendOrderBuilder.append(ViewUtils.getOrderTypeSpan(this, "发单"));

        tvSendOrderNum.setText(sendOrderBuilder);

        SpannableStringBuilder recevierOrderBuilder = new SpannableStringBuilder();
        recevierOrderBuilder.append(ViewUtils.getOrderNumSpan(this, String.valueOf(account.jiedannumber)));
        recevierOrderBuilder.append(ViewUtils.getNumSpan(this));
        recevierOrderBuilder.append("\n");
        recevierOrderBuilder.append(ViewUtils.getOrderTypeSpan(this, "抢单"));

        tvRecevierOrderNum.setText(recevierOrderBuilder);

        SpannableStringBuilder complainBuilder = new SpannableStringBuilder();
        // The third box uses a plain "%" in place of getNumSpan, so a positiveRatio of 98 shows
        // "98%" above its label.
        complainBuilder.append(ViewUtils.getOrderNumSpan(this, String.valueOf(account.positiveRatio)));
        complainBuilder.append("%");
        complainBuilder.append("\n");
        complainBuilder.append(ViewUtils.getOrderTypeSpan(this, "好评率"));

        tvComplainNum.setText(complainBuilder);

        tvPhone.setText(account.tel + "(不可修改)");
        // Only "1" checks the male button; any other value, including null, checks the female one.
        if ("1".equals(account.getSex())) {
            rbMan.setChecked(true);
        } else {
            rbWomen.setChecked(true);
        }

        tvAlipayId.setText(account.zhifubao);
        // Like the badge check above, a null account.level is treated as not VIP.
        if ("2".equals(account.level)) {
            // When the level is VIP but the end time is empty, tvVipInfo is left as it was rather
            // than cleared. Otherwise the string resource is formatted with the start and end
            // times.
            if (!TextUtils.isEmpty(account.vipendtime)) {
                tvVipInfo.setText(String.format(getResources().getString(R.string.vip_info), account.vipstarttime, account.vipendtime));
            }
        } else {
            tvVipInfo.setText("");
        }

        voiceControl = IdoCache.getVoiceControl();
        if (voiceControl) {
            ivVoiceControl.setImageResource(R.drawable.zhanghu4);
        } else {
            ivVoiceControl.setImageResource(R.drawable.zhanghu3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeView();
    }

    @OnClick(R.id.user_cancel)
    public void mCancelClick(View v) {
        finish();
    }

    @OnClick(R.id.user_makesure)
    public void mMakeSureClick(View v) {

        // Sex is sent as "1" for the male button and "2" otherwise, the same codes resumeView
        // reads.
        String sex = rbMan.isChecked() ? "1" : "2";
        showLoadingDialog("正在修改");
        // The request carries the trimmed nickname and the sex code, with mAccount supplying the
        // id.
        Request request = UserApi.buildUpdateUserInfoRequest(mAccount.id, tvNickname.getText().toString().trim(), sex,
                new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                dismissLoadingDialog();
                // On success the returned account replaces the local one, keeping the local
                // hasApplyVip and isDo as getUserInfo does, and the screen closes even when
                // account was null. Any other status shows the server's info text and leaves the
                // screen open.
                if(response.status == 1) {
                    if(account != null){
                        IdoAccount updated = (IdoAccount) response.data;
                        updated.hasApplyVip = account.hasApplyVip;
                        updated.isDo = account.isDo;
                        account = updated;
                        UserManager.getInstance().saveMyAccount(account);
                    }
                    finish();
                }else {
                    showToast(response.info);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                // A network error closes the loading dialog and shows a message that
                // VolleyErrorHelper picks for the error type.
                showToast(VolleyErrorHelper.getErrorType(error, AccountActivity.this));
            }
        });
        startRequest(request);
    }

    @OnClick(R.id.iv_avatar)
    public void picPhoto(View v) {
        showSelectPicDialog();
    }

    @OnClick(R.id.iv_voice_control)
    public void setVoiceControl(View v) {
        // Each tap flips the setting, swaps the icon and registers a new default notification
        // builder under id 1 with JPush. The new value is then persisted, so resumeView restores
        // it next time.
        if (!voiceControl) {
            voiceControl = true;
            ivVoiceControl.setImageResource(R.drawable.zhanghu4);
            BasicPushNotificationBuilder basicPushNotificationBuilder = new BasicPushNotificationBuilder(this);
            // sound and vibration
            basicPushNotificationBuilder.notificationDefaults = 3;
            JPushInterface.setPushNotificationBuilder(1, basicPushNotificationBuilder);
        } else {
            voiceControl = false;
            ivVoiceControl.setImageResource(R.drawable.zhanghu3);
            BasicPushNotificationBuilder basicPushNotificationBuilder = new BasicPushNotificationBuilder(this);
            // A value of 0 clears the defaults, so notifications built with id 1 come without
            // default sound or vibration.
            basicPushNotificationBuilder.notificationDefaults = 0;
            JPushInterface.setPushNotificationBuilder(1, basicPushNotificationBuilder);
        }
        IdoCache.saveVoiceControl(voiceControl);
    }

    //处理回调切图
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored entirely, including the super call. Request code 0 is the
        // code that both camera and gallery use in showSelectPicDialog, so an image from either
        // source goes on to cropping.
        if(resultCode!= Activity.RESULT_CANCELED){

            switch (requestCode){
                case 0:
                    CropImageUtils.cropPicture(data,this);
                    break;
                case 2:
                    // Code 2 reads the cropped image location from the static
                    // CropImageUtils.cropImageUri. The upload starts only if that URI resolves to
                    // a file that exists.
                    if(CropImageUtils.cropImageUri!= null){
                        File file = new File(CropImageUtils.getPath(this,CropImageUtils.cropImageUri));
                        if (file.exists()){
                            uploadAvatar(file);
                        }
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**显示选取图片方式列表*/
    private void showSelectPicDialog() {
        final String[] mList = {"照相机","相册选取"};
        AlertDialog.Builder listDia = new AlertDialog.Builder(this);
        listDia.setTitle("选择图片");
        listDia.setItems(mList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The item index picks the source: 0 is the camera and 1 is the gallery. Both use
                // request code 0, so onActivityResult handles them the same way.
                switch (which){
                    case 0:
                        CropImageUtils.takeFromCamera(AccountActivity.this,0,CropImageUtils.fileName);
                        break;
                    case 1:
                        CropImageUtils.takeFromGallery(AccountActivity.this,0);
                }
            }
        });

        listDia.create().show();
    }

    /**上传图片*/
    public void uploadAvatar(File file){
        // Upload is the first of two requests. The file goes up, and only a parsed response whose
        // success flag is true leads on to uploadComfirm with the returned image name.
        Request uploadRequest = UserApi.buildUploadImageRequest(account.id, file, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any exception while parsing or handling the response is caught and logged, so a
                // bad response ends the flow without any message to the user.
                try {
                    Gson gson = new Gson();
                    UploadResponse uploadResponse = gson.fromJson(response, UploadResponse.class);
                    System.out.println("youjiemguo" + uploadResponse.toString().trim());
                    Log.i(TAG,"上传图片成功！！ ！");
                    if (uploadResponse.success) {
                        //修改用户图片
                        uploadComfirm(uploadResponse.img);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("catch------：","");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An upload error is only logged, and the avatar on screen stays as it was.
                Log.e("上传图片失败------：", error);
            }
        });
        startRequest(uploadRequest);
    }

    private void uploadComfirm(final String img) {
        // Second step: tells the server to use the uploaded image. Only after status 1 are
        // account.img changed, the account saved and the avatar reloaded, so a failed confirm
        // leaves the old avatar both on screen and in storage.
        Request request = UserApi.buildUploadComfirmRequest(account.id, img, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response.status == 1) {
                    account.img = img;
                    UserManager.getInstance().saveMyAccount(account);
                    ivAvatar.setImageUrl(account.getAvatarUrl(), AgileVolley.getImageLoader());
                    Log.e(TAG,"头像修改成功！");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("修改头像确认失败：", "" + error.getMessage());
            }
        });
        startRequest(request);
    }
}
