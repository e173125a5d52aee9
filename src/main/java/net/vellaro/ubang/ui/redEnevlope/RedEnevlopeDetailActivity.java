/*
 * Shows one red envelope and makes its button open GetRedBaoSuccess with that envelope's id.
 * onCreate binds the injected views, then initData reads the intent, fills the views from
 * whichever extra is present and passes the id to chaiClick. onNewIntent swaps in the new intent
 * and runs initData again, so a reused instance shows the newly sent envelope. The two static
 * starters build the intents that initData reads: one carries an id alone, the other a list bean.
 */
package net.vellaro.ubang.ui.redEnevlope;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.common.utils.DisplayUtil;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.PushBean;
import net.vellaro.ubang.bean.NearRedEvenlopeListBean;
import net.vellaro.ubang.ui.GetRedBaoSuccess;

public class RedEnevlopeDetailActivity extends IdoBaseActivity {
    private static final String TAG = RedEnevlopeDetailActivity.class.getSimpleName();
    /**
     * initData finds tvName, headerIv and hongbaoMoney by the same ids as the injected tv_name,
     * touxaing and tv_money, so each pair names one view.
     */
    private TextView tvName;
    private BGATitlebar titlebar;
    private NetworkImageView headerIv;
    private TextView hongbaoMoney;
    private PushBean pushbean;
    @InjectView(R.id.tv_gethongbao)
    Button tvGethongbao;
    @InjectView(R.id.touxaingid)
    NetworkImageView touxaing;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_receivehongbao_money)
    TextView tv_money;
    private String redEvenlopeId;
    private String redEvenlopeType;
    private NearRedEvenlopeListBean bean;
    private boolean isPay=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redenevlope_detail);
        // Injection must come before initData, which uses touxaing and tvGethongbao.
        ButterKnife.inject(this);
        initData();

    }

    private void initData() {
        titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RedEnevlopeDetailActivity.this.finish();
            }
        });
        tvName = (TextView) findViewById(R.id.tv_name);

        headerIv = (NetworkImageView) findViewById(R.id.touxaingid);

        hongbaoMoney= (TextView) findViewById(R.id.tv_receivehongbao_money);

        // The push extra takes priority, then the bare id of startSendEnevlopeDetailActivity, then
        // the list's "bean" extra.
        if(getIntent().getSerializableExtra("redEvenlopeBean")!=null){
            // The push path fills the name, the amount and a 70dp rounded avatar from the
            // PushBean, and it takes the id from getRedId.
            PushBean pushbean = (PushBean) getIntent().getSerializableExtra("redEvenlopeBean");
            tvName.setText(pushbean.getName());

            hongbaoMoney.setText(pushbean.getMoney());

            touxaing.setRounded(DisplayUtil.dip2px(this, 70));
            touxaing.setImageUrl(pushbean.getAvatarUrl(), AgileVolley.getImageLoader());
            String hongbaoId = pushbean.getRedId();
            chaiClick(hongbaoId);

        }else if(getIntent().hasExtra("redEvenlopeId")){
            redEvenlopeId = getIntent().getStringExtra("redEvenlopeId");
            chaiClick(redEvenlopeId);
        }else{
            // This branch is taken whenever neither the push bean nor a bare id is present. It
            // reads the bean put there by startActivityForReceive.
            bean = (NearRedEvenlopeListBean) getIntent().getSerializableExtra("bean");
            resumeViewForReceive(bean);
            chaiClick(bean.getRedId());
        }

    }
    private void chaiClick(final String redEvenlopeId) {
        // Each call replaces the button's listener, so after onNewIntent the button uses the
        // latest id. The id goes out under the same "redEvenlopeId" key that this screen reads.
        tvGethongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),GetRedBaoSuccess.class);
                intent.putExtra("redEvenlopeId",redEvenlopeId);
                startActivity(intent);

            }
        });
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initData reads getIntent, so without setIntent it would read the old extras again.
        setIntent(intent);
        initData();
    }

    private void resumeViewForReceive(NearRedEvenlopeListBean redevenlopListToDoBean){
        String currMoney = redevenlopListToDoBean.getCurrMoney();
        String name = redevenlopListToDoBean.getName();
        touxaing.setRounded(DisplayUtil.dip2px(this, 70));
        touxaing.setImageUrl(redevenlopListToDoBean.getAvatarUrl(), AgileVolley.getImageLoader());
        tv_name.setText(name);
        tv_money.setText(currMoney);

    }

    /**
     * This passes only "redEvenlopeId", so the screen shows no sender or amount, only the button.
     */
    public static void startSendEnevlopeDetailActivity(Context context,String redEvenlopeId){
        Intent intent = new Intent(context,RedEnevlopeDetailActivity.class);
        intent.putExtra("redEvenlopeId",redEvenlopeId);
        context.startActivity(intent);
    }

    public static void startActivityForReceive(Context context, NearRedEvenlopeListBean bean) {
        Intent intent = new Intent(context, RedEnevlopeDetailActivity.class);
        // NEW_TASK lets a non-activity Context start this screen, and CLEAR_TOP finishes the
        // activities above an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
