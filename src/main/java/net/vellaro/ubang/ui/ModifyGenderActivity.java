/*
 * Lets the user pick a gender for the signed-in account, starting from the stored value. The
 * group's listener keeps gender in step with whichever button is checked, and the account's stored
 * sex preselects a button. The left title-bar button closes the screen.
 */
package net.vellaro.ubang.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.config.UserManager;

public class ModifyGenderActivity extends IdoBaseActivity {
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;

    @InjectView(R.id.rb_man)
    RadioButton rbMan;

    @InjectView(R.id.rb_women)
    RadioButton rbWomen;

    @InjectView(R.id.rg_gender)
    RadioGroup rgGender;


    IdoAccount account;

    //性别  1：男  2：女
    int gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_gender);
        ButterKnife.inject(this);

        account = UserManager.getInstance().getMyAccount();

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The listener is set before the stored sex is applied below. The setChecked call there
        // therefore fires it, and gender starts from the account's value rather than 0.
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId ==R.id.rb_man){
                    gender = 1;
                }else if(checkedId == R.id.rb_women) {
                    gender = 2;
                }
            }
        });

        // Only "1" and "2" preselect a button; any other stored value leaves both buttons
        // unchecked and gender at 0.
        if (account.getSex().equals("1")){
            rbMan.setChecked(true);
        }else if (account.getSex().equals("2")){
            rbWomen.setChecked(true);
        }


        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

}
