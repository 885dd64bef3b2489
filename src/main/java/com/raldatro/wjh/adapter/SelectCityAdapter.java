/*
 * Shows cities and puts a letter header above the first city of each initial. Before a row is
 * bound, checkHeadPY compares that city's getHeadPY with the previous city's and stores 0 (show
 * header) or -1 (hide) in tagList. getView then shows or hides the tag view from that entry. Only
 * neighbouring rows are compared, so headers group correctly only when cities with the same
 * initial sit together.
 */
package com.raldatro.wjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldatro.wjh.R;
import com.raldatro.wjh.entity.CityListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 选择城市列表适配器
 */
public class SelectCityAdapter extends BaseAdapter {

    private List<CityListBean> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds one entry per city; it is filled with -1 once, in the constructor, and sized to the
     * list given there.
     */
    private List<Integer> tagList = new ArrayList<>();

    public SelectCityAdapter(List<CityListBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        for (int i = 0; i < list.size(); i++) {
            tagList.add(-1);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position is used as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CityListBean cityListBean = list.get(i);
        checkHeadPY(i, cityListBean);
        ViewHodler viewHodler;
        if (view == null) {
            view = inflater.inflate(R.layout.select_city_item_layout, viewGroup, false);
            viewHodler = new ViewHodler();
            viewHodler.hot_city = (TextView) view.findViewById(R.id.city);
            viewHodler.tag = (TextView) view.findViewById(R.id.tag);
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) view.getTag();
        }
        viewHodler.hot_city.setText(cityListBean.getName());
        // Example with initials A, A, B: row 0 gets 0 (header A), row 1 matches row 0 and gets -1,
        // and row 2 differs and gets 0 (header B).
        if (tagList.get(i) == 0) {
            viewHodler.tag.setVisibility(View.VISIBLE);
            viewHodler.tag.setText(cityListBean.getHeadPY());
        } else {
            viewHodler.tag.setVisibility(View.GONE);
        }
        return view;
    }

    private void checkHeadPY(int i, CityListBean bean) {
        // The first row always shows a header because it has no row before it.
        if(i == 0) {
            tagList.set(i, 0);
        }
        //与上一行比首字母，不依赖上一行是否已画过（如按索引直接跳到这一行）
        if (i > 0){
            CityListBean cityListBean = list.get(i - 1);
            String headPYNum = bean.getHeadPY();
            String headPYLast = cityListBean.getHeadPY();
            if (headPYNum.equals(headPYLast)) {
                tagList.set(i, -1);
            } else {
                tagList.set(i, 0);
            }
        }
    }

    static class ViewHodler {
        /**
         * Both views are looked up once per inflated row and reused when the row is recycled.
         */
        TextView hot_city, tag;
    }
}
