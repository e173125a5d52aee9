/*
 * Collects a withdrawal request (Alipay account, real name and amount), checks it against the
 * balance passed in and sends it through WalletApi. onCreate reads the "blance" float extra and
 * the current account. commit validates the inputs in order, shows a loading dialog, builds the
 * request and passes it to startRequest. Both response listeners dismiss the dialog. On status 1,
 * an alert is shown whose first option closes the screen.
 */
package net.vellaro.ubang.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.utils.DialogTool;

public class ApplyWithdrawActivity extends IdoBaseActivity {


    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.et_money)
    EditText etMoney;
    @InjectView(R.id.tv_alipay_id)
    EditText tvAlipayId;
    @InjectView(R.id.btn_commit)
    Button btnCommit;
    private String zhifubao;
    /**
     * Defaults to 0 when the extra is missing. Every amount of at least 50 is then refused by the
     * balance check.
     */
    float blance;

    IdoAccount account;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_withdraw);
        ButterKnife.inject(this);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        blance = getIntent().getFloatExtra("blance", 0);
        // Its id identifies the user in the withdrawal request.
        account = UserManager.getInstance().getMyAccount();

    }


    @InjectView(R.id.tv_alias)
    EditText tvAlias;

    @OnClick(R.id.btn_commit)
    public void commit(View view) {
        // The checks run in a fixed order: account, name, empty amount, numeric amount, minimum,
        // balance. The first one that fails shows a toast and stops.
        zhifubao = tvAlipayId.getText().toString().trim();
        username = tvAlias.getText().toString().trim();

        if (TextUtils.isEmpty(zhifubao)) {
            showToast("无支付宝账号，请到账号中心修改");
            return;
        }
        if (TextUtils.isEmpty(username)) {
            showToast("请输入您的真实姓名");
            return;
        }
        String money = etMoney.getText().toString().trim();

        if (TextUtils.isEmpty(money)) {
            showToast("请输入提现金额");
            return;
        }
        // Text that is not a number, such as a lone ".", is refused like an empty amount.
        float amount;
        try {
            amount = Float.parseFloat(money);
        } catch (NumberFormatException e) {
            showToast("请输入提现金额");
            return;
        }
        // For example, "49.5" is refused, while "50" passes as long as the balance is at least 50.
        if (amount < 50) {
            showToast("提现金额不小于50");
            return;
        }
        // For example, "120" against a balance of 100 is refused.
        if (amount > blance) {
            showToast("提现金额不能大于余额");
            return;
        }
        showLoadingDialog("正在申请");

        // The trimmed text is sent, not the parsed float, so "050" goes out exactly as typed.
        Request request = WalletApi.buildApplyWithdrawRequest(account.id, zhifubao,username, money,
                new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {
                        dismissLoadingDialog();
                        // Status 1 means success. Any other status only shows the server's info
                        // text.
                        if (response.status == 1) {
                            DialogTool.showAlertDialogOptionThree(mContext, "提现申请成功！", "我们会在1-7个工作日内处理您的提现申请，请耐心等待。", "确定", new DialogTool.OnAlertDialogOptionListener() {
                                @Override
                                protected void onClickOption(int position) {
                                    super.onClickOption(position);
                                    if (position == 0) {
                                        finish();
                                    }
                                }
                            });

                        }
                        // Shown for success and failure alike, alongside the alert on success.
                        showToast(response.info);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadingDialog();
                // Network and server failures show the message that VolleyErrorHelper derives from
                // the error.
                showToast(VolleyErrorHelper.getErrorType(volleyError, ApplyWithdrawActivity.this));
            }
        });
        startRequest(request);
    }
}
