/*
 * Shows the current account's wallet totals and links to the bill, withdrawal history and
 * withdraw-application screens. Each onResume sends a wallet-info request for the account id. A
 * status-1 response is stored in walletInfoBean and written into the four amount views, while
 * other statuses and request errors show a toast. applyWithdraw reads the stored bean, so
 * withdrawing only opens after a successful load.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.WalletApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.WalletInfoBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.UserManager;

//我的钱包
public class MyWalletActivity extends IdoBaseActivity {

    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @InjectView(R.id.tv_balance)
    TextView tvBalance;
    @InjectView(R.id.tv_consume)
    TextView tvConsume;
    @InjectView(R.id.tv_extract)
    TextView tvExtract;
    @InjectView(R.id.rl_billdetail)
    RelativeLayout rlBilldetail;
    @InjectView(R.id.rl_withdraw_detail)
    RelativeLayout rlWithdrawDetail;

    @InjectView(R.id.btn_apply_withdraw)
    Button btnApplyWithdraw;

    WalletInfoBean walletInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallet);
        // Must follow setContentView so the bound views exist and the @OnClick methods below get
        // their listeners.
        ButterKnife.inject(this);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWalletActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.rl_billdetail)
    public void goToBillDetail(View v){
        Intent intent = new Intent(this,BillActivity.class);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the totals each time the screen comes back
        // to the front, including on return from any of the three screens it opens.
        getWalletInfo();
    }

    @OnClick(R.id.rl_withdraw_detail)
    public void goToWithDrawDetail(View v){
        Intent intent = new Intent(this, WithDrawHistroyActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.btn_apply_withdraw)
    public void applyWithdraw(View v){
        // walletInfoBean stays null until a status-1 response arrives, so a tap before that, or
        // after only failed loads, does nothing.
        if (walletInfoBean != null) {
            Intent intent = new Intent(this, ApplyWithdrawActivity.class);
            // The balance is stored as text and parsed to a float under the key "blance", for
            // example "12.50" becomes 12.5f; text that is not a number throws
            // NumberFormatException.
            intent.putExtra("blance", Float.parseFloat(walletInfoBean.yue));
            startActivity(intent);
        }
    }


    /**
     * 获取钱包余额
     */
    public void getWalletInfo(){

        // The dialog is dismissed in both the response and the error listener, so it closes
        // whichever way the request ends.
        showLoadingDialog("请稍后");
        IdoAccount account = UserManager.getInstance().getMyAccount();
        Request request=WalletApi.buildWalletInfoRequest(account.id, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                dismissLoadingDialog();
                if (response.status==1){
                    // The cast assumes the request built by WalletApi puts a WalletInfoBean in
                    // data when status is 1.
                    walletInfoBean = (WalletInfoBean) response.data;
                    setViewData(walletInfoBean);

                }else {
                    showToast(response.info);
                }
                // This runs after either branch, so on a non-1 status it follows the info toast.
                showToast("返回的数据："+response.status);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                showToast(VolleyErrorHelper.getErrorType(error,MyWalletActivity.this));
            }
        });
        startRequest(request);

    }

    /**
     * Copies the bean's four amount values into their text views; it is called only from the
     * status-1 branch, with the freshly stored walletInfoBean.
     */
    private void setViewData(WalletInfoBean data) {
        tvTotalIncome.setText(data.shourumoney);
        tvBalance.setText(data.yue);
        tvConsume.setText(data.xiaofeimoney);
        tvExtract.setText(data.txmoney);
    }
}
