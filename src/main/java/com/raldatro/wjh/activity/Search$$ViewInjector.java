/*
 * Binds the Search screen's views. inject looks each view up by id in source, casts it to the
 * declared widget type and stores it in the matching field of target. It also wires the search
 * button and the clear-history text to target.onClick. reset nulls the same fields afterwards, so
 * it only makes sense after inject on the same target.
 */
package com.raldatro.wjh.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.ClearEditText;
import com.raldatro.wjh.view.CustomTitleBar;

public class Search$$ViewInjector {
    /**
     * target is final because the two anonymous click listeners capture it. Each findRequiredView
     * call passes a text naming the field (and method), which the finder uses to describe a view
     * missing from the layout.
     */
    public static void inject(ButterKnife.Finder finder, final Search target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
        target.customTitleBar = (CustomTitleBar) view;

        view = finder.findRequiredView(source, R.id.search_list, "field 'searchList'");
        target.searchList = (ListView) view;

        view = finder.findRequiredView(source, R.id.search_news, "field 'searchNews'");
        target.searchNews = (RadioButton) view;

        view = finder.findRequiredView(source, R.id.search_announcement, "field 'searchAnnouncement'");
        target.searchAnnouncement = (RadioButton) view;

        view = finder.findRequiredView(source, R.id.search_notify, "field 'searchNotify'");
        target.searchNotify = (RadioButton) view;

        view = finder.findRequiredView(source, R.id.search_classify, "field 'searchClassify'");
        target.searchClassify = (RadioGroup) view;

        view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
        target.editSearch = (ClearEditText) view;

        view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onClick'");
        target.searchBtn = (ImageButton) view;
        // Both clickable views forward to the single onClick(View), and Search tells them apart by
        // the view id.
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View p0) {
                    target.onClick(p0);
                }
            }
        );

        view = finder.findRequiredView(source, R.id.clean_history, "field 'cleanHistory' and method 'onClick'");
        target.cleanHistory = (TextView) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View p0) {
                    target.onClick(p0);
                }
            }
        );
    }

    /**
     * Drops every reference that inject set, so target no longer holds the view hierarchy through
     * these fields.
     */
    public static void reset(Search target) {
        target.customTitleBar = null;
        target.searchList = null;
        target.searchNews = null;
        target.searchAnnouncement = null;
        target.searchNotify = null;
        target.searchClassify = null;
        target.editSearch = null;
        target.searchBtn = null;
        target.cleanHistory = null;
    }
}
