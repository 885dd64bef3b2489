/*
 * Shows each string of the list as a centered dark gray TextView built in code, and reuses the
 * recycled view when one is passed in.
 */
package com.raldatro.wjh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 热门城市网格的适配器，每项是一个城市名
 */
public class HotCityAdapter extends MyBaseAdapter<String> {

    private Context context;

    /**
     * The list is kept by reference, so changes to it show after notifyDataSetChanged.
     */
    public HotCityAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The cast holds only if every recycled view came from this adapter.
        TextView textView = (TextView) view;
        if (textView == null) {
            textView = new TextView(context);
            // 8dp in pixels, for example 16 px at density 2.0.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.DKGRAY);
            // A single-argument setTextSize is in sp.
            textView.setTextSize(15);
        }
        textView.setText(list.get(position));
        return textView;
    }
}
