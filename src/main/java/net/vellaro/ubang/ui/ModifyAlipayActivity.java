/*
 * Shows the signed-in account's stored zhifubao value in an editable field. The left title-bar
 * button closes the screen. The right one reads the trimmed entry and shows a toast when it is
 * empty.
 */
package net.vellaro.ubang.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.view.ClearEditText;

public class ModifyAlipayActivity extends IdoBaseActivity {
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;

    @InjectView(R.id.et_alipay_id)
    ClearEditText etAlipayId;

    IdoAccount account;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_alipay);
        ButterKnife.inject(this);

        // The account is read once here, and its zhifubao value pre-fills the field, so the user
        // starts by editing the stored value.
        account = UserManager.getInstance().getMyAccount();

        etAlipayId.setText(account.zhifubao);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of trimming, an entry made of only spaces counts as empty.
                String alipayID = etAlipayId.getText().toString().trim();

                if (TextUtils.isEmpty(alipayID)){
                    showToast("请输入支付宝账号");
                }


            }
        });
    }
}
