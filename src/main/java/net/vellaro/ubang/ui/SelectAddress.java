/*
 * Lets the user pick an address through AddressSearchActivity2 and type a detailed address. It
 * then broadcasts both, with the picked coordinates and area code, under the "save_address" action
 * and closes. The picked location arrives in onActivityResult and is held in fields until the
 * title bar's right button is pressed. The picked-address view starts with the text of the
 * launching intent's "address" extra.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.IDoLocation;

public class SelectAddress extends BaseOrderActivity {
    /**
     * These start empty. If the user never picks from the search screen, the broadcast carries
     * empty lat, lng and adcode, while the address text can still come from the launching intent.
     */
    private String address = "";
    private String lng = "";
    private String lat = "";
    private String adcode = "";

    private RelativeLayout searchaddress1;  //搜索地址
    private TextView writeaddress1;         //输入详细地址
    private BGATitlebar titlebar;           //标题头
    private TextView tv_searchAd2;          //选择地址

    /**
     * Request code that onActivityResult matches to recognise the result from the search screen.
     */
    private static final int CODE_ADDRESS = 103;

    private String myAddress1;
    private String myAddress;

    private String writeaddress;
    private String searchaddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectaddress);
        initView();
    }

    private void initView() {
        searchaddress1 = (RelativeLayout) findViewById(R.id.rl_selectAddress);
        tv_searchAd2 = (TextView) findViewById(R.id.tv_searchAd2);
        writeaddress1 = (TextView) findViewById(R.id.et_detailadress);
        titlebar = (BGATitlebar) findViewById(R.id.title_bar);

        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        searchaddress1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),AddressSearchActivity2.class);
                startActivityForResult(intent, CODE_ADDRESS);
            }
        });

        // This runs once during setup, before the user can type, so writeaddress holds only the
        // view's initial text. The save handler reads the view again.
        writeaddress = writeaddress1.getText().toString().trim();

        titlebar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myAddress = tv_searchAd2.getText().toString().trim();
                myAddress1 = writeaddress1.getText().toString().trim();
                // After trimming, both the picked address and the detail text must be non-empty;
                // if either is empty, nothing is broadcast.
                if(myAddress.equals("") || myAddress1.equals("")){
                    showToast("地址选择或者具体地址不能为空！");
                }else{
                    showToast("保存地址");

                    Intent intent = new Intent();//创建Intent对象
                    intent.setAction("save_address");//为Intent设置Action属性
                    // setPackage restricts delivery to receivers inside this app's package.
                    intent.setPackage(getPackageName());
                    intent.putExtra("address",myAddress);
                    intent.putExtra("address1",myAddress1);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("adcode", adcode);
                    // Sent through the application context, so any receiver in this app registered
                    // for this action gets it regardless of which activity started this one.
                    getApplicationContext().sendBroadcast(intent);

                    finish();
                }
            }
        });
        setData();
    }

    private void setData() {
        // A missing extra gives null, which TextView.setText shows as empty text.
        String address = getIntent().getStringExtra("address");
        tv_searchAd2.setText(address);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the previous selection in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_ADDRESS:
                // This needs the search screen to return an IDoLocation under "location" together
                // with RESULT_OK.
                IDoLocation mLocation = (IDoLocation) data.getSerializableExtra("location");
                address = mLocation.address;
                // Concatenating with an empty string turns the coordinates into strings for the
                // broadcast extras.
                lat = "" + mLocation.lat;
                lng = "" + mLocation.lng;
                adcode = mLocation.adCode;
                tv_searchAd2.setText(address);
                searchaddress = tv_searchAd2.getText().toString().trim();
                break;
            default:
                break;
        }
    }
}
