/*
 * Binds AnnouncementDetail's title bar, title text, image and content text to its fields by id,
 * and clears them again in reset. No click listeners are attached here.
 */
package com.raldatro.wjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.CustomTitleBar;

public class AnnouncementDetail$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, com.raldatro.wjh.activity.AnnouncementDetail target, Object source) {
        View view;
        // findRequiredView fails on a layout lacking any of these ids and names the field from the
        // description.
        view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
        target.customTitleBar = (CustomTitleBar) view;
        view = finder.findRequiredView(source, R.id.announcement_title, "field 'announcementTitle'");
        target.announcementTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.announcement_img, "field 'announcementImg'");
        target.announcementImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.announcement_content, "field 'announcementContent'");
        target.announcementContent = (TextView) view;
    }

    public static void reset(com.raldatro.wjh.activity.AnnouncementDetail target) {
        target.customTitleBar = null;
        target.announcementTitle = null;
        target.announcementImg = null;
        target.announcementContent = null;
    }
}
