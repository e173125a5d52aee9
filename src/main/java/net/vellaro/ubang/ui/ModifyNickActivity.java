/*
 * Shows the nickname-editing screen: onCreate binds the views, prefills the input with the current
 * account's nickname, and wires the two title bar buttons. The left button closes the screen, and
 * the right button trims the input and shows a prompt toast when nothing is left.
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

/**
 * 修改个人昵称
 */
public class ModifyNickActivity extends IdoBaseActivity {
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.et_nickname)
    ClearEditText etNickname;
    IdoAccount account;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nickname);
        // Must follow setContentView, since the views are looked up in the layout just set;
        // titleBar and etNickname are null until this runs.
        ButterKnife.inject(this);
        account = UserManager.getInstance().getMyAccount();
        // The account from getMyAccount is dereferenced directly, so it must be non-null here or
        // this line throws a NullPointerException.
        etNickname.setText(account.nikename);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModifyNickActivity.this.finish();
            }
        });
        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first makes whitespace-only input count as empty; for example "   "
                // becomes "" and triggers the toast below.
                String nickname = etNickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)){
                    showToast("请输入昵称");
                }
            }
        });
    }

}
