/*
 * Lets the user search points of interest by typing and returns the chosen one as a location
 * result. Each text change builds a new PoiSearch.Query from the city name plus the trimmed text,
 * then starts an async search. onPoiSearched accepts only the reply to the latest query, refills
 * the shared poiItems list and notifies the adapter. A row tap reads poiItems at that position,
 * packs an IDoLocation into the "location" extra with RESULT_OK and finishes. The city starts from
 * the stored "cityName" value and can be replaced by a pick from CityLocationActivity.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.ui.adapter.AddressSearchAdapter;
import net.vellaro.ubang.utils.SpUtil;

public class AddressSearchActivity2 extends IdoBaseActivity implements TextWatcher, PoiSearch.OnPoiSearchListener {

    @InjectView(R.id.tv_back)
    TextView tv_back;
    @InjectView(R.id.keyword_tv)
    AppCompatAutoCompleteTextView tvKeyword;
    @InjectView(R.id.lv_address)
    ListView lvAddress;
    /**
     * Cleared and refilled in place by onPoiSearched, and indexed by row position in the click
     * handler.
     */
    List<PoiItem> poiItems = new ArrayList<>();
    /**
     * Prefixed to every keyword. onCreate overwrites it with the stored "cityName" value, and
     * onActivityResult replaces it with a picked city.
     */
    private String city = "北京";
    AddressSearchAdapter addressSearchAdapter;
    /**
     * Always the most recently issued query. onPoiSearched drops any reply whose query does not
     * equal it.
     */
    PoiSearch.Query query;
    private TextView tv_city;
    private ImageView  iv_search_clear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
        ButterKnife.inject(this);
        tv_city = (TextView) findViewById(R.id.tv_city);
        iv_search_clear = (ImageView) findViewById(R.id.iv_search_clear);
        iv_search_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvKeyword.setText("");

            }
        });

        // The text watcher is attached only later, so this initial "address" text does not start a
        // search.
        tvKeyword.setText(getIntent().getStringExtra("address"));

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        tvKeyword.addTextChangedListener(this);
        addressSearchAdapter = new AddressSearchAdapter(mContext, poiItems);
        lvAddress.setAdapter(addressSearchAdapter);

        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes poiItems directly, so the rows must match the list's
                // current contents.
                PoiItem poiItem = poiItems.get(position);
                IDoLocation location = new IDoLocation();
                location.lat = poiItem.getLatLonPoint().getLatitude();
                location.lng = poiItem.getLatLonPoint().getLongitude();
                location.adCode = poiItem.getAdCode();
                // The four parts are joined with no separators between them.
                location.address = poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() + poiItem.getTitle();
                Log.e("TAG", "location" + location.toString());
                Intent intent = new Intent();
                intent.putExtra("location", location);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

         // Replaces the default city before any search can run, because typing is only possible
         // after onCreate.
         city=SpUtil.getString(this,"cityName");
         tv_city.setText(city);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With city "北京" and input "  cafe ", the keyword is "北京cafe". Clearing the box still
        // searches, using the city name alone.
        String keyword = city + s.toString().trim();
        IDoLocation lastMyLocation = IdoCache.getLastMyLocation();
        // Stays empty when no location is cached, so the query is then not tied to a city code.
        String cityCode = "";
        if (lastMyLocation != null) {
            cityCode = lastMyLocation.cityCode;
        }
        // Replacing the field here makes any reply to an earlier keystroke stale.
        query = new PoiSearch.Query(keyword, "", cityCode);
        // Only the first page (number 0) is requested, with at most 50 items.
        query.setPageSize(50);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Replies to older queries are ignored; otherwise the list is cleared before the checks,
        // so an error code still empties the list shown.
        if (poiResult != null && poiResult.getQuery() != null && !poiResult.getQuery().equals(query)) {
            return;
        }
        poiItems.clear();
        // Only result code 0 adds items. Any other code leaves the list empty.
        if (rCode == 0) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> items = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (items != null && items.size() > 0) {
                        poiItems.addAll(items);
                    }
                }
            }
        }
        // Runs for errors too, so the rows always reflect the cleared or refilled list.
        addressSearchAdapter.notifyDataSetChanged();

    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

    }

    /**
     * Starts CityLocationActivity with request code 1. Its answer arrives in onActivityResult.
     */
    public void cityLocation(View v) {
        Intent intent2 = new Intent(this, CityLocationActivity.class);
        startActivityForResult(intent2, 1);
        overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Branches on resultCode, not requestCode. Result code 1 carries the new "city" extra.
        // Clearing the keyword fires onTextChanged, which searches again with the new city.
        switch (resultCode) {
            case 1:


                city = data.getStringExtra("city");
                tv_city.setText(city);
                tvKeyword.setText("");
                break;


        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
