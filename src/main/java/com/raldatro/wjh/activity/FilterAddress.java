/*
 * Lets the user pick a city and hands the choice back through EventBus. onCreate inflates a
 * hot-city grid as the list header and fills it from a fixed array of eight names. It then builds
 * the city list from XmlUtils.getCitys, tags each entry with a head-pinyin key, sorts by that key
 * and hands the list to SelectCityAdapter. The side index bar jumps the list to a section, and a
 * tap on a list row or a grid cell posts a CityEvent with the name and closes the screen.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldatro.wjh.R;
import com.raldatro.wjh.adapter.HotCityAdapter;
import com.raldatro.wjh.adapter.SelectCityAdapter;
import com.raldatro.wjh.entity.City;
import com.raldatro.wjh.entity.CityListBean;
import com.raldatro.wjh.event.CityEvent;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.utils.CustomIndexer;
import com.raldatro.wjh.utils.Utils;
import com.raldatro.wjh.utils.XmlUtils;
import com.raldatro.wjh.view.CustomTitleBar;
import com.raldatro.wjh.view.IndexSideBar;
import com.raldatro.wjh.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterAddress extends BaseActivity implements IndexSideBar.ChooseListner
        , AdapterView.OnItemClickListener,OnButtonClickListener {

    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    private SelectCityAdapter selectCityAdapter;
    @InjectView(R.id.city_listview)
    ListView cityListView;
    /**
     * Raw cities as read from XML; only used to build cityListBeanList.
     */
    List<City> citys = null;
    private LayoutInflater inflater;
    private MyGridView hotCityGridView;
    private HotCityAdapter hotCityAdapter;
    private List<String> hotCitysList;
    //保存城市列表
    private ArrayList<CityListBean> cityListBeanList =
            new ArrayList<CityListBean>();
    /**
     * Fixed names shown in the header grid, in this order.
     */
    private static final String[] hotCitys = {"北京", "上海", "广州", "深圳", "武汉", "重庆", "成都",
            "天津"};
    private View hotCityView;
    @InjectView(R.id.index_slide_bar)
    IndexSideBar indexSlideBar;
    @InjectView(R.id.mIndexBlockDialog)
    TextView mIndexBlockDialog;
    private String cityResult;
    private CityEvent cityEvent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_address);
        // Must run before the init methods below, which use the injected cityListView and the
        // other bound views.
        ButterKnife.inject(this);
        inflater = LayoutInflater.from(this);
        // Runs before initHotCityData because that method needs hotCityGridView, which is created
        // here, and the header is added before setAdapter on the next lines, as ListView required
        // before API 19.
        initHotCity();
        initHotCityData();
        initCityListData();
        // The adapter receives the list only after initCityListData has filled and sorted it.
        selectCityAdapter = new SelectCityAdapter(cityListBeanList, this);
        cityListView.setAdapter(selectCityAdapter);
        initListener();
    }

    public static void actionStart(Context context){
        Intent intent = new Intent(context,FilterAddress.class);
        context.startActivity(intent);
    }

    private void initHotCity() {
        // Inflated with no parent because the ListView takes it as a header and gives it its
        // layout params.
        hotCityView = inflater.inflate(R.layout.hot_city_header_layout, null);
        hotCityGridView = (MyGridView) hotCityView.findViewById(R.id.hot_city_view);
        cityListView.addHeaderView(hotCityView);
    }

    private void initListener() {
        indexSlideBar.setChoosedListener(this);
        // Gives the side bar the TextView it uses to show the chosen letter.
        indexSlideBar.setIndicatorTv(mIndexBlockDialog);
        // The same listener serves both the list and the grid; onItemClick tells them apart by the
        // parent's id.
        cityListView.setOnItemClickListener(this);
        hotCityGridView.setOnItemClickListener(this);
        customTitleBar.setOnButtonClickListener(this);
    }

    // 填充城市列表数据
    private void initCityListData() {
        citys = XmlUtils.getCitys(this);
        for (City city : citys) {
            CityListBean cityListBean = new CityListBean();
            // The key used for sorting and for section lookup comes from the city name through
            // Utils.HanZichangePy.
            cityListBean.setHeadPY(Utils.HanZichangePy(city.getName()));
            cityListBean.setName(city.getName());
            cityListBeanList.add(cityListBean);
        }
        sortCityList();
    }

    //初始化热门地区
    private void initHotCityData() {
        hotCitysList = new ArrayList<>();
        for (int i = 0; i < hotCitys.length; i++) {
            hotCitysList.add(hotCitys[i]);
        }
        hotCityAdapter = new HotCityAdapter(hotCitysList, this);
        hotCityGridView.setAdapter(hotCityAdapter);
    }

    //根据拼音栏排序
    private void sortCityList() {
        // Collections.sort is stable, so cities with equal keys keep the order they had in the
        // XML.
        Collections.sort(cityListBeanList, new SortCityListComparator());
    }

    //自定义比较器
    class SortCityListComparator implements Comparator {

        /**
         * Orders entries by the integer parsed from Utils.stringToAscii of each head-pinyin key:
         * smaller first, equal keys give 0, and result also stays 0 if no branch matches.
         */
        @Override
        public int compare(Object lhs, Object rhs) {
            int result = 0;
            CityListBean o1 = (CityListBean) lhs;
            CityListBean o2 = (CityListBean) rhs;
            if (Integer.parseInt(Utils.stringToAscii(o1.getHeadPY())) < Integer.parseInt(Utils.stringToAscii(o2.getHeadPY()))) {
                result = -1;
            } else if (Integer.parseInt(Utils.stringToAscii(o1.getHeadPY())) > Integer.parseInt(Utils.stringToAscii(o2.getHeadPY()))) {
                result = 1;
            } else if (Integer.parseInt(Utils.stringToAscii(o1.getHeadPY())) == Integer.parseInt(Utils.stringToAscii(o2.getHeadPY()))) {
                result = 0;
            }
            return result;
        }
    }


    @Override
    public void onChoosed(int pos, String text) {
        // Built anew on each touch from the current sorted list and IndexSideBar.b, so it always
        // reflects the list the adapter shows.
        CustomIndexer indexer = new CustomIndexer(cityListBeanList, IndexSideBar.b);
        int position = indexer.getPositionForSection(pos);
        // The +1 skips the hot-city header, which takes list row 0; if a section's first city is
        // adapter item 5, the list must select row 6.
        cityListView.setSelection(position + 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A fresh event per click, so a posted event is never changed afterwards.
        cityEvent = new CityEvent();
        switch (parent.getId()) {
            case R.id.city_listview:
                CityListBean cityListBean = (CityListBean) parent.getItemAtPosition(position);
                // The hot-city header (position 0) is no city.
                if (cityListBean == null) {
                    break;
                }
                cityResult = cityListBean.getName();
                cityEvent.setCityName(cityResult);
                sendEvent();
                break;
            case R.id.hot_city_view:
                // The cast expects the grid to yield the name strings from hotCitysList.
                cityResult = (String) parent.getItemAtPosition(position);
                cityEvent.setCityName(cityResult);
                sendEvent();
                break;
        }
    }

    /**
     * The choice goes to EventBus subscribers rather than through setResult, so the caller must be
     * registered to receive it before this screen closes.
     */
    private void sendEvent() {
         EventBus.getDefault().post(cityEvent);
        finish();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume so the analytics agent can time this screen's sessions.
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


}
