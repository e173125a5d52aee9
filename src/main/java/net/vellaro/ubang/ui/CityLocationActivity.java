/*
 * Builds the city picker from two parallel string arrays and the cached location. onCreate sets
 * the located-city state once from IdoCache. It then pairs names[i] with pinyins[i] into City
 * objects, sorts them by pinyin and hands that one list to CityAdapter, which reads it by
 * position. A tap on the located city and a tap on a row both go through back, so the caller gets
 * the answer the same way either way.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.model.LocateState;
import net.vellaro.ubang.utils.city.PinyinUtils;

/**
 * 城市选择: the located city on top and the cities of R.array.city_names grouped by the first
 * letter of their pinyin. A tap answers result code 1 with the extra "city" (AddressSearchActivity2
 * switches on the result code).
 */
public class CityLocationActivity extends IdoBaseActivity {

    /**
     * This is the result code the caller switches on. It is 1, the same value as
     * RESULT_FIRST_USER, and not RESULT_OK (-1).
     */
    private static final int RESULT_CITY = 1;

    private BGATitlebar titleBar;
    private TextView tvLocatedCity;
    private ListView lvCity;
    /**
     * Filled and sorted once in onCreate. The adapter and the item click listener both index it by
     * list position, so its order is the order shown on screen.
     */
    private final List<City> cities = new ArrayList<City>();
    /**
     * Set once to LocateState.SUCCESS or FAILED. Only SUCCESS lets a tap on the located city
     * return an answer.
     */
    private int locateState;
    /**
     * Holds a non-empty city name when locateState is SUCCESS, and stays null otherwise.
     */
    private String locatedCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_location);
        titleBar = (BGATitlebar) findViewById(R.id.title_bar);
        tvLocatedCity = (TextView) findViewById(R.id.tv_located_city);
        lvCity = (ListView) findViewById(R.id.lv_city);

        titleBar.setTitleText("选择城市");
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        IDoLocation lastMyLocation = IdoCache.getLastMyLocation();
        // An empty city name counts as a failed locate, so the header never offers an empty name
        // as the answer.
        if (lastMyLocation != null && !TextUtils.isEmpty(lastMyLocation.city)) {
            locateState = LocateState.SUCCESS;
            locatedCity = lastMyLocation.city;
            tvLocatedCity.setText(locatedCity);
        } else {
            locateState = LocateState.FAILED;
            tvLocatedCity.setText("定位失败");
        }
        tvLocatedCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On FAILED the tap does nothing, and no new locate is started from here.
                if (locateState == LocateState.SUCCESS) {
                    back(locatedCity);
                }
            }
        });

        String[] names = getResources().getStringArray(R.array.city_names);
        String[] pinyins = getResources().getStringArray(R.array.city_pinyins);
        // The arrays are paired by index, so the i-th pinyin must belong to the i-th name; the
        // loop length comes from names.
        for (int i = 0; i < names.length; i++) {
            cities.add(new City(names[i], pinyins[i]));
        }
        // String.compareTo orders by character code, so "baoding", "beijing" and "chengdu" come
        // out in that order. Cities sharing a first letter therefore sit together, which the
        // letter headers in CityAdapter rely on.
        Collections.sort(cities, new Comparator<City>() {
            @Override
            public int compare(City lhs, City rhs) {
                return lhs.pinyin.compareTo(rhs.pinyin);
            }
        });
        lvCity.setAdapter(new CityAdapter());
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the sorted list, the same one the adapter draws.
                back(cities.get(position).name);
            }
        });
    }

    /**
     * Both pick paths end here: the chosen name goes under the extra "city" with result code 1,
     * and the screen closes.
     */
    private void back(String city) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        setResult(RESULT_CITY, intent);
        finish();
    }

    private static class City {
        final String name;
        final String pinyin;

        City(String name, String pinyin) {
            this.name = name;
            this.pinyin = pinyin;
        }
    }

    /**
     * Reads the outer cities list directly, so it always shows the sorted order built in onCreate.
     */
    private class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflating against the parent without attaching keeps the row's layout params
                // from XML.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false);
                holder = new ViewHolder();
                holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_city_letter);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_city_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            City city = cities.get(position);
            // Each row compares its first letter with the row above. For the sorted pinyins
            // baoding, beijing, chengdu: row 0 shows B, row 1 hides it, and row 2 shows C.
            String letter = PinyinUtils.getFirstLetter(city.pinyin);
            // The letter heads only the first city of its group.
            if (position == 0 || !letter.equals(PinyinUtils.getFirstLetter(cities.get(position - 1).pinyin))) {
                // Visibility is set on both branches because a recycled row may still carry the
                // previous row's header state.
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(letter);
            } else {
                holder.tvLetter.setVisibility(View.GONE);
            }
            holder.tvName.setText(city.name);
            return convertView;
        }
    }

    private static class ViewHolder {
        TextView tvLetter;
        TextView tvName;
    }
}
