/*
 * Binds the five row views of NewsListAdapter.ViewHolder by id; it runs through
 * ButterKnife.inject(this, view) in the holder's constructor. findRequiredView throws and names
 * the field if the row layout lacks one of these ids, and each view is cast to its field's type.
 */
package com.raldatro.wjh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;

public class NewsListAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, NewsListAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.news_img, "field 'newsImg'");
        target.newsImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.news_title, "field 'newsTitle'");
        target.newsTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.publish_time, "field 'publishTime'");
        target.publishTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.contentLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.location, "field 'location'");
        target.location = (TextView) view;
    }

    /**
     * Nulls all five references so the holder no longer keeps its row views.
     */
    public static void reset(NewsListAdapter.ViewHolder target) {
        target.newsImg = null;
        target.newsTitle = null;
        target.publishTime = null;
        target.contentLayout = null;
        target.location = null;
    }
}
