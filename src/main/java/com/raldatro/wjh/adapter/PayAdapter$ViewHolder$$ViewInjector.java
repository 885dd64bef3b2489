/*
 * Binds the four row views of PayAdapter.ViewHolder by id, through ButterKnife.inject in the
 * holder's constructor; findRequiredView throws and names the field if an id is missing.
 */
package com.raldatro.wjh.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;

public class PayAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, PayAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) view;
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = (TextView) view;
        view = finder.findRequiredView(source, R.id.price_tag, "field 'priceTag'");
        target.priceTag = (TextView) view;
    }

    /**
     * Nulls all four references so the holder drops its row views.
     */
    public static void reset(PayAdapter.ViewHolder target) {
        target.title = null;
        target.checkbox = null;
        target.price = null;
        target.priceTag = null;
    }
}
