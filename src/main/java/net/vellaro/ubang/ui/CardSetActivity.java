/*
 * Lets the member save the name, phone and address on their card. onCreate adds the fragment into
 * R.id.fl_cardset only on a fresh start, and the title bar's right button calls saveCard. saveCard
 * reads three fields from the fragment's views and sends one request. A loading dialog stays up
 * until either the success listener or the error listener dismisses it.
 */
package net.vellaro.ubang.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OtherApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.ui.fragment.CardSetFragment;

/**
 * 我的名片: hosts CardSetFragment (card fields and tags); the title bar's "保存" sends the name,
 * phone and address the fragment shows with setMemberCard.
 */
public class CardSetActivity extends IdoBaseActivity {

    private BGATitlebar titlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardset_host);
        titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        titlebar.setTitleText("我的名片");
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titlebar.getRightCtv().setText("保存");
        titlebar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCard();
            }
        });
        // A saved state means the fragment manager is restoring the fragment that was already
        // added; adding another here would put a second copy into the same container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_cardset, new CardSetFragment()).commit();
        }
    }

    /**
     * The fields are the fragment's views, found through this activity's view tree. Nothing is
     * sent without an account.
     */
    private void saveCard() {
        if (mAccount == null) {
            return;
        }
        // These three ids must be in the fragment's attached layout, because findViewById returns
        // null for an id that is not in the view tree.
        String nickName = ((EditText) findViewById(R.id.et_editname)).getText().toString();
        String tel = ((EditText) findViewById(R.id.et_edittelphone)).getText().toString();
        String address = ((EditText) findViewById(R.id.et_serviceaddress)).getText().toString();
        // Both listeners below dismiss this dialog, so whichever answer comes back takes it down.
        showLoadingDialog("正在保存");
        Request request = OtherApi.setMemberCard(mAccount.id, nickName, tel, address, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                dismissLoadingDialog();
                // The server's info text is shown as it is, and status is not checked here, so
                // both a success and a refusal end in this toast.
                showToast(response.info);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadingDialog();
                // VolleyErrorHelper turns the failure into a readable message for the toast.
                showToast(VolleyErrorHelper.getErrorType(volleyError, CardSetActivity.this));
            }
        });
        // The request above is only built; this call passes it on to be run.
        startRequest(request);
    }
}
