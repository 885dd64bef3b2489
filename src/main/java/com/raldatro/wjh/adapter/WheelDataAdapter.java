/*
 * Builds the three linked name lists for a province, city and district picker from records that
 * XmlUtils loads. The constructor loads all three record lists and then fills the levels in order.
 * Level one holds province names. Level two holds one list per province of the city names whose
 * PID equals that province's ID. Level three holds, per province, one list per matching city of
 * the district names whose CID equals that city's ID. Records keep their load order, so index i,
 * j, k points to the same place in every level.
 */
package com.raldatro.wjh.adapter;

import android.content.Context;
import android.util.Log;

import com.raldatro.wjh.entity.City;
import com.raldatro.wjh.entity.District;
import com.raldatro.wjh.entity.Province;
import com.raldatro.wjh.utils.XmlUtils;

import java.util.ArrayList;

/**
 * Description:区域选择数据适配器
 **/
public class WheelDataAdapter {
    private ArrayList<Province> provinces;
    private ArrayList<City> citys;
    private ArrayList<District> district;
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private Context context;

    private WheelDataAdapter(Context context) {
        this.context = context;
        provinces = XmlUtils.getProvinces(context);
        citys = XmlUtils.getCitys(context);
        district = XmlUtils.getDistricts(context);
        // Each init method appends to the field lists without clearing them, so calling one again
        // after construction adds a second copy of every row to that level.
        initOption1Items();
        initOptions2Items();
        initOptions3Items();
    }

    public ArrayList<String> getOptions1Items() {
        return options1Items;
    }

    /**
     * The setters swap in a new list object; any later init call appends to whatever list is set
     * at that moment.
     */
    public void setOptions1Items(ArrayList<String> options1Items) {
        this.options1Items = options1Items;
    }

    public ArrayList<ArrayList<String>> getOptions2Items() {
        return options2Items;
    }

    public void setOptions2Items(ArrayList<ArrayList<String>> options2Items) {
        this.options2Items = options2Items;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getOptions3Items() {
        return options3Items;
    }

    public void setOptions3Items(ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        this.options3Items = options3Items;
    }

    /**
     * Runs the constructor on every call, so each call repeats all the loading and matching
     * instead of reusing an earlier adapter.
     */
    public static WheelDataAdapter getInstance(Context context) {
        return new WheelDataAdapter(context);
    }

    /**一级数据加载*/
    public ArrayList<String> initOption1Items() {
        for (int i = 0; i < provinces.size(); i++) {
            options1Items.add(provinces.get(i).getName());
        }
        return options1Items;
    }

    /**二级数据加载*/
    public ArrayList<ArrayList<String>> initOptions2Items() {
        for (int i = 0; i < provinces.size(); i++) {
            ArrayList<String> list = new ArrayList<>();

            // Every city is scanned once per province, so the work grows with provinces times
            // cities; cities whose PID matches no province appear in no list.
            for (int j = 0; j < citys.size(); j++) {
                // Calls equals on the province ID, so a province whose getID() returns null throws
                // here.
                if (provinces.get(i).getID().equals(citys.get(j).getPID())) {
                    list.add(citys.get(j).getName());
                    Log.d("result", "" + citys.get(j).getName());
                }
            }
            options2Items.add(list);
        }
        return options2Items;
    }

    /**三级数据加载*/
    public ArrayList<ArrayList<ArrayList<String>>> initOptions3Items() {
        for (int i = 0; i < provinces.size(); i++) {

            //市
            ArrayList<ArrayList<String>> cityList = new ArrayList<>();

            // The loop walks the cities in the same order and with the same test as
            // initOptions2Items, so options3Items[i][j] holds the districts of the city named at
            // options2Items[i][j].
            for (int j = 0; j < citys.size(); j++) {

                //区
                ArrayList<String> districtList = new ArrayList<>();

                if (provinces.get(i).getID().equals(citys.get(j).getPID())) {
                    for (int k = 0; k < district.size(); k++) {
                        if (citys.get(j).getID().equals(district.get(k).getCID())) {
                            districtList.add(district.get(k).getDistrictName());
                        }
                    }
                    cityList.add(districtList);//添加地区数据
                }
            }
            options3Items.add(cityList);//添加城市数据
        }
        return options3Items;
    }

}
