/*
 * Binds the Announcement screen's title bar, fragment container, both tab rows, their labels and
 * their indicator views to the activity's fields. It also forwards clicks on both tab rows to the
 * activity's onClick. reset undoes only the field binding.
 */
package com.raldatro.wjh.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.CustomTitleBar;

public class Announcement$$ViewInjector {
    /**
     * target is final because both anonymous click listeners capture it. They pass the clicked
     * view on unchanged, so onClick tells the two rows apart by view id.
     */
    public static void inject(ButterKnife.Finder finder, final com.raldatro.wjh.activity.Announcement target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
        target.customTitleBar = (CustomTitleBar) view;
        view = finder.findRequiredView(source, R.id.announcement_layout, "field 'announcementLayout'");
        target.announcementLayout = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.official_announcement_tv, "field 'officialAnnouncementTv'");
        target.officialAnnouncementTv = (TextView) view;
        // The indicator views are assigned without a cast because their fields are declared as
        // plain View; only their visibility is changed later.
        view = finder.findRequiredView(source, R.id.official_announcement_tag, "field 'officialAnnouncementTag'");
        target.officialAnnouncementTag = view;
        // One lookup serves both the field and the click method, which is why the description
        // names both. A missing id fails here, before any listener is set.
        view = finder.findRequiredView(source, R.id.official_announcement, "field 'officialAnnouncement' and method 'onClick'");
        target.officialAnnouncement = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.personal_announcement_tv, "field 'personalAnnouncementTv'");
        target.personalAnnouncementTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.personal_announcement_tag, "field 'personalAnnouncementTag'");
        target.personalAnnouncementTag = view;
        view = finder.findRequiredView(source, R.id.personal_announcement, "field 'personalAnnouncement' and method 'onClick'");
        target.personalAnnouncement = (RelativeLayout) view;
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
     * Nulls all eight bound fields; the click listeners set during inject stay attached to the
     * views.
     */
    public static void reset(com.raldatro.wjh.activity.Announcement target) {
        target.customTitleBar = null;
        target.announcementLayout = null;
        target.officialAnnouncementTv = null;
        target.officialAnnouncementTag = null;
        target.officialAnnouncement = null;
        target.personalAnnouncementTv = null;
        target.personalAnnouncementTag = null;
        target.personalAnnouncement = null;
    }
}
