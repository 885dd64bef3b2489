/*
 * Looks up the title bar and the result list by id in source, casts them and stores them on
 * target. reset clears both fields again. The finder reports a missing view using the given field
 * name.
 */
package com.raldatro.wjh.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.CustomTitleBar;

public class SearchResult$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SearchResult target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
        target.customTitleBar = (CustomTitleBar) view;

        view = finder.findRequiredView(source, R.id.search_list, "field 'searchList'");
        target.searchList = (ListView) view;
    }

    public static void reset(SearchResult target) {
        target.customTitleBar = null;
        target.searchList = null;
    }
}
