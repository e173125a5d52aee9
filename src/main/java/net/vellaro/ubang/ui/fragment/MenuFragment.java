package net.vellaro.ubang.ui.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.common.utils.AppUtil;
import com.litesuits.common.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OtherApi;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.base.IdoBaseFragment;
import net.vellaro.ubang.bean.AdItem;
import net.vellaro.ubang.bean.AreaAds;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.AboutUsActivity;
import net.vellaro.ubang.ui.AccountActivity;
import net.vellaro.ubang.ui.HelpActivity;
import net.vellaro.ubang.ui.InfoCenterActivity;
import net.vellaro.ubang.ui.LoginActivity;
import net.vellaro.ubang.ui.MyWalletActivity;
import net.vellaro.ubang.ui.ReceiverCardActivity;
import net.vellaro.ubang.ui.UserEvaluateActivity;
import net.vellaro.ubang.ui.adapter.AdsImageAdapter;
import net.vellaro.ubang.utils.DialogTool;
import net.vellaro.ubang.view.FlexibleRatingBar;

/**
 * Side menu fragment: shows the current account's avatar, name, VIP badge, rating and unread
 * message count, and routes menu clicks to other screens. Most destinations send a logged-out user
 * to the login screen instead.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class MenuFragment extends IdoBaseFragment {
    @InjectView(R.id.menuid)
    RelativeLayout menuid;
    @InjectView(R.id.touxaingid)
    NetworkImageView touxiang;
    @InjectView(R.id.nameid)
    TextView nametv;
    @InjectView(R.id.iv_vip)
    ImageView vipIv;
    @InjectView(R.id.comment_star)
    FlexibleRatingBar commentStar;
    @InjectView(R.id.tv_blance)
    TextView blanceTv;

    @InjectView(R.id.tv_version)
    TextView versionTv;

    @InjectView(R.id.ads_vp)
    AutoScrollViewPager viewpager;//当前定位城市的轮播广告
    private List<AdItem> listAds;//广告数据列表
    private AdsImageAdapter adsAdapter;//广告图片适配器

    @InjectView(R.id.tv_unread_count)
    TextView tvUnreadCount;//未读消息数量

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the root of fragment_menu are not
        // applied against the container.
        View v = inflater.inflate(R.layout.fragment_menu, null);
        // Binds every @InjectView field and @OnClick handler; the fields stay null until this call
        // and become null again after ButterKnife.reset in onDestroyView.
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //界面初始化
        initSlidingLayout();//初始化侧菜单布局
        initAdsView();
    }

    /**
     * 初始化轮播广告
     */
    private void initAdsView() {
        listAds = new ArrayList<AdItem>();
        adsAdapter = new AdsImageAdapter(getActivity(), listAds);
        viewpager.setAdapter(adsAdapter);
        // Interval is in milliseconds, so the ad pager advances every 5 seconds.
        viewpager.setInterval(5000);
        viewpager.startAutoScroll();
        String version = AppUtil.getPackageInfo(getActivity()).versionName;
        versionTv.setText("v" + version);

        // Ads are only requested when a cached location exists; with none, the pager keeps an
        // empty list.
        IDoLocation location = IdoCache.getLastMyLocation();
        if (location != null) {
            initAdsData(location.province, location.city);
        }
    }

    /**
     * 获取轮播广告
     *
     * @param city
     * @param province
     */
    public void initAdsData(String province, String city) {
        // Guards against calls made before initAdsView has set up the list and adapter, or after
        // the views have been reset.
        if (viewpager != null && listAds != null && adsAdapter != null) {
            Request request = OtherApi.getAreaAdsRequest(province, city,
                    new Response.Listener<BaseResultBean>() {
                        @Override
                        public void onResponse(BaseResultBean response) {
                            // Status 1 means success; any other status also clears the list, so
                            // stale ads are never left on screen.
                            if (response.status == 1) {
                                // 成功
                                listAds.clear();
                                if (response.data != null) {
                                    // Only the province list from the response is shown.
                                    listAds.addAll(((AreaAds) response.data).province);
                                }
                            } else {
                                listAds.clear();
                                // 失败
                            }
                            // The pager is hidden when there are no ads, so an empty response
                            // hides the area instead of showing a blank pager.
                            if (listAds.size() > 0) {
                                viewpager.setVisibility(View.VISIBLE);
                            } else {
                                viewpager.setVisibility(View.GONE);
                            }
                            adsAdapter.notifyDataSetChanged();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
            startRequest(request);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up account changes made in other activities, such as
        // editing the profile or logging out.
        refreshUserView();
    }

    /**
     * 初始化侧菜单布局
     */
    private void initSlidingLayout() {
        //初始化数据
        refreshUserView();
    }

    @Override
    public void onLoginResult() {
        refreshUserView();
        super.onLoginResult();
    }

    //切换账号之后刷新用户信息
    private void refreshUserView() {
        // mAccount is re-read on every refresh; logout and other callers rely on it being null
        // when no one is logged in.
        mAccount = UserManager.getInstance().getMyAccount();
        touxiang.setDefaultImageResId(R.drawable.ic_avatar_default);
        // Runs before the account check, so the unread badge updates even when logged out.
        refreshNewsUnread();
        if (mAccount != null) {
            // The corner radius is 70dp converted to pixels for the current screen density.
            touxiang.setRounded(DisplayUtil.dip2px(getActivity(), 70));
            touxiang.setImageUrl(mAccount.getAvatarUrl(), AgileVolley.getImageLoader());

            if (TextUtils.isEmpty(mAccount.nikename)) {
                nametv.setText("未命名");
            } else {
                nametv.setText(mAccount.nikename);
            }

            // Level "2" is the only value that shows the VIP badge.
            if ("2".equals(mAccount.level)) {
                vipIv.setVisibility(View.VISIBLE);
            } else {
                vipIv.setVisibility(View.GONE);
            }

            commentStar.setVisibility(View.VISIBLE);
            commentStar.setRating(mAccount.star);
            blanceTv.setText("");
        } else {
            // A null URL clears any previous avatar, so the default image shows after a logout.
            touxiang.setImageUrl(null, AgileVolley.getImageLoader());
            nametv.setText("未登录");
            commentStar.setVisibility(View.GONE);
            blanceTv.setText("");
        }
    }


    //设置点击事件
    @OnClick(R.id.menu_user_set)
    public void userSet() {
        if (UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), AccountActivity.class);
            startActivity(intent);
            // In this method the toast is shown after the screen is started, unlike the other
            // handlers.
            showToast("跳转到个人设置界面");
        } else {
            showToast("请先登录");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.redevenloperuleLl)
    public void redevenloperuleLl(View view) {
        if (UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), UserEvaluateActivity.class);
            startActivity(intent);
        } else {
            showToast("请先登录");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.menu_receiver_card)
    public void receiverCard() {
        if (UserManager.getInstance().isLogin()) {
            showToast("跳转到我收到的名片界面");
            Intent intent = new Intent(getActivity(), ReceiverCardActivity.class);
            startActivity(intent);
        } else {
            showToast("请先登录");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    // 跳到个人信息页面
    @OnClick(R.id.rl_user_info)
    public void goToUserInfo(View view) {
        if (UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), AccountActivity.class);
            startActivity(intent);
        } else {
            showToast("请先登录");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    // 到我的钱包
    @OnClick(R.id.ll_my_wallet)
    public void goToMyWallet(View view) {
        if (UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), MyWalletActivity.class);
            startActivity(intent);
        } else {
            showToast("请先登录");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    //信息中心
    @OnClick(R.id.ll_info_center)
    public void gotoInfoCenter(View view) {
        Intent intent = new Intent(getActivity(), InfoCenterActivity.class);
        startActivity(intent);
        //标记为已读
        IdoCache.setNewsUnreadCount(0);
        refreshNewsUnread();
    }

    //帮助和反馈
    @OnClick(R.id.helpLl)
    public void gotoHelp(View view) {
        HelpActivity.startHelpActivity(getActivity());
    }

    //注销
    @OnClick(R.id.tv_logout)
    public void logout(View view) {
        // Does nothing when no account is cached.
        if (mAccount != null) {
            DialogTool.showAlertDialogOptionFour(getActivity(),
                    "确认退出",
                    "是否要确认退出？",
                    "确认",
                    "取消",
                    new DialogTool.OnAlertDialogOptionListener() {
                        @Override
                        protected void onClickOption(int position) {
                            super.onClickOption(position);
                            switch (position) {
                                // Position 0 is the confirm ("确认") option; cancel falls through
                                // the switch with no action.
                                case 0:
                                    showLoadingDialog("正在退出");
                                    Request request = UserApi.buildLogoutRequest(mAccount.id,
                                            new Response.Listener<BaseResultBean>() {
                                                @Override
                                                public void onResponse(BaseResultBean response) {
                                                    dismissLoadingDialog();
                                                    // The local account is only cleared on status 1. Any
                                                    // other status closes the loading dialog silently
                                                    // and leaves the user logged in.
                                                    if (response.status == 1) {
                                                        UserManager.getInstance().saveMyAccount(null);
                                                        Intent intent = new Intent();
                                                        // Broadcasts the same login-result action used after
                                                        // login, so listeners can refresh their views after
                                                        // logout.
                                                        intent.setAction("action_ido_login_result");
                                                        getActivity().sendBroadcast(intent);
                                                        showToast("退出成功");
                                                        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                                                        startActivity(loginIntent);
                                                    }
                                                }
                                            }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            dismissLoadingDialog();
                                            showToast("退出失败，请稍后重试");
                                        }
                                    });
                                    startRequest(request);
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * 刷新未读数量
     */
    public void refreshNewsUnread() {
        int count = IdoCache.getNewsUnreadCount();
        // A count of zero hides the badge; any other value, including negative, is shown as text.
        if (count == 0) {
            tvUnreadCount.setVisibility(View.GONE);
        } else {
            tvUnreadCount.setText("" + count);
            tvUnreadCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关于我们
     *
     * @param view
     */
    @OnClick(R.id.aboutusLl)
    public void goTOAboutUs(View view) {
        if (UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), AboutUsActivity.class);
            startActivity(intent);
        } else {
            showToast("请先登录");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the injected view fields back to null so the destroyed view hierarchy can be
        // garbage collected.
        ButterKnife.reset(this);
    }

}
