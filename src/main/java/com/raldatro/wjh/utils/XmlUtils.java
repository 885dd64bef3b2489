/*
 * Reads the region.xml asset into lists of provinces, cities and districts. Each getter asks parse
 * for one tag name. parse streams the whole file with a pull parser and returns rows of id, name
 * and parent id, and the getter copies those rows into entity objects in file order. Parent ids
 * come from the most recent province or city start tag, so cities must follow their province and
 * districts must follow their city in the file.
 */
package com.raldatro.wjh.utils;

import android.content.Context;
import android.util.Xml;

import com.raldatro.wjh.entity.City;
import com.raldatro.wjh.entity.District;
import com.raldatro.wjh.entity.Province;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 解析 assets/region.xml 中的地区数据（省 > 市 > 区），各列表保持文件中的顺序
 */
public class XmlUtils {

    private static final String REGION_FILE = "region.xml";

    public static ArrayList<Province> getProvinces(Context context) {
        ArrayList<Province> provinces = new ArrayList<>();
        for (String[] row : parse(context, "province")) {
            Province province = new Province();
            province.setID(row[0]);
            province.setName(row[1]);
            provinces.add(province);
        }
        return provinces;
    }

    public static ArrayList<City> getCitys(Context context) {
        ArrayList<City> citys = new ArrayList<>();
        for (String[] row : parse(context, "city")) {
            City city = new City();
            city.setID(row[0]);
            city.setName(row[1]);
            city.setPID(row[2]);
            citys.add(city);
        }
        return citys;
    }

    public static ArrayList<District> getDistricts(Context context) {
        ArrayList<District> districts = new ArrayList<>();
        for (String[] row : parse(context, "district")) {
            District district = new District();
            // Districts take only the name and the parent city id from each row.
            district.setDistrictName(row[1]);
            district.setCID(row[2]);
            districts.add(district);
        }
        return districts;
    }

    /**
     * 取出所有名为 tag 的元素：{id, name, 上一级元素的 id}
     */
    private static ArrayList<String[]> parse(Context context, String tag) {
        ArrayList<String[]> rows = new ArrayList<>();
        // These hold the ids of the last province and the last city opened, which become the
        // parents of the city and district rows that follow.
        String provinceId = null, cityId = null;
        // Each getter call opens and parses the whole asset again.
        try (InputStream in = context.getAssets().open(REGION_FILE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                // A missing id or name attribute leaves null in the row.
                String id = parser.getAttributeValue(null, "id");
                if ("province".equals(name)) {
                    provinceId = id;
                } else if ("city".equals(name)) {
                    cityId = id;
                }
                if (tag.equals(name)) {
                    // Provinces get a null parent. Example: a city with id 0102 that follows a
                    // province with id 01 gives the row {0102, its name, 01}.
                    String parent = "city".equals(name) ? provinceId : "district".equals(name) ? cityId : null;
                    rows.add(new String[]{id, parser.getAttributeValue(null, "name"), parent});
                }
            }
        } catch (Exception e) {
            // Any read or parse error becomes an unchecked exception that keeps the cause, so
            // callers never get a partial list.
            throw new IllegalStateException("地区数据读取失败: " + REGION_FILE, e);
        }
        return rows;
    }
}
