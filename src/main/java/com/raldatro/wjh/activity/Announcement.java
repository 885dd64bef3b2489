/*
 * Shows two announcement tabs, official and personal, above a container that holds one fragment
 * per tab. Tapping a tab row resets both rows to the unselected look, highlights the tapped row
 * and then switches fragments. setTabSelection hides every existing fragment and adds or shows the
 * chosen one in a single transaction. Fragments are tagged "official" and "personal", so after
 * recreation onCreate finds the restored ones instead of adding new ones. The title bar's left
 * button closes the screen.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldatro.wjh.R;
import com.raldatro.wjh.fragment.OfficialAnnouncementFragment;
import com.raldatro.wjh.fragment.PersonalAnnouncementFragment;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.view.CustomTitleBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 公告
 */
public class Announcement extends BaseActivity implements OnButtonClickListener {

    /**
     * Tab indexes used by setTabSelection and selectStatus; the fragment tags here are fixed
     * strings, not these numbers.
     */
    public static final int TABONE = 0;//官方公告标识符
    public static final int TABTWO = 1;//本人公告标识符

    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @InjectView(R.id.official_announcement_tv)
    TextView officialAnnouncementTv;
    @InjectView(R.id.official_announcement_tag)
    View officialAnnouncementTag;
    @InjectView(R.id.official_announcement)
    RelativeLayout officialAnnouncement;
    @InjectView(R.id.personal_announcement_tv)
    TextView personalAnnouncementTv;
    @InjectView(R.id.personal_announcement_tag)
    View personalAnnouncementTag;
    @InjectView(R.id.personal_announcement)
    RelativeLayout personalAnnouncement;
    @InjectView(R.id.announcement_layout)
    FrameLayout announcementLayout;

    private FragmentManager manager;
    /**
     * Each stays null until first shown or found again by tag, and hideFragments skips null ones.
     */
    private PersonalAnnouncementFragment personalAnnouncementFragment;
    private OfficialAnnouncementFragment officialAnnouncementFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_layout);
        ButterKnife.inject(this);
        initListener();

        manager = getSupportFragmentManager();
        // These tags must match the ones passed to transaction.add in setTabSelection, or a
        // recreated screen would stack a second copy of each fragment.
        officialAnnouncementFragment = (OfficialAnnouncementFragment) manager.findFragmentByTag("official");
        personalAnnouncementFragment = (PersonalAnnouncementFragment) manager.findFragmentByTag("personal");
        // Only the fragment is switched here; the tab rows keep their layout look until the first
        // click runs cleanStatus and selectStatus.
        setTabSelection(TABONE);
    }

    private void initListener() {
        customTitleBar.setOnButtonClickListener(this);
    }

    /**
     * 跳转启动方法
     *
     * @param context
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Announcement.class);
        context.startActivity(intent);
    }

    @Override
    public void onLeftClick() {
        // The title bar's left button closes this activity.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    private void setTabSelection(int index) {
        FragmentTransaction transaction = manager.beginTransaction();
        // Both fragments are hidden before the chosen one is added or shown, so only that one is
        // visible after commit; hidden fragments stay added and keep their state.
        hideFragments(transaction);
        switch (index) {
            case TABONE:
                if (officialAnnouncementFragment == null) {
                    officialAnnouncementFragment = new OfficialAnnouncementFragment();
                    transaction.add(R.id.announcement_layout, officialAnnouncementFragment, "official");
                } else {
                    transaction.show(officialAnnouncementFragment);
                }
                break;
            case TABTWO:
                if (personalAnnouncementFragment == null) {
                    personalAnnouncementFragment = new PersonalAnnouncementFragment();
                    transaction.add(R.id.announcement_layout, personalAnnouncementFragment, "personal");
                } else {
                    transaction.show(personalAnnouncementFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {

        if (officialAnnouncementFragment != null) {
            transaction.hide(officialAnnouncementFragment);
        }

        if (personalAnnouncementFragment != null) {
            transaction.hide(personalAnnouncementFragment);
        }

    }

    /**
     * Puts both rows into the unselected look: each indicator is gone, and both labels and both
     * row backgrounds get the same shared unselected colours.
     */
    private void cleanStatus() {
        personalAnnouncementTag.setVisibility(View.GONE);
        officialAnnouncementTag.setVisibility(View.GONE);
        officialAnnouncementTv.setTextColor(Color.parseColor("#CACACA"));
        personalAnnouncementTv.setTextColor(Color.parseColor("#CACACA"));
        personalAnnouncement.setBackgroundColor(Color.parseColor("#EFEFEF"));
        officialAnnouncement.setBackgroundColor(Color.parseColor("#EFEFEF"));
    }

    /**
     * Highlights only the given tab and never clears the other, so callers run cleanStatus first.
     * For example, a click on the personal row runs cleanStatus, then selectStatus(1) shows the
     * personal indicator and applies its highlight colours.
     */
    private void selectStatus(int index) {
        switch (index) {
            case TABONE:
                officialAnnouncementTag.setVisibility(View.VISIBLE);
                officialAnnouncementTv.setTextColor(Color.parseColor("#3F51B5"));
                officialAnnouncement.setBackgroundColor(Color.parseColor("#F8F8F8"));
                break;
            case TABTWO:
                personalAnnouncementTag.setVisibility(View.VISIBLE);
                personalAnnouncementTv.setTextColor(Color.parseColor("#3F51B5"));
                personalAnnouncement.setBackgroundColor(Color.parseColor("#F8F8F8"));
                break;
        }
    }

    @OnClick({R.id.official_announcement, R.id.personal_announcement})
    public void onClick(View view) {
        // Clicks arrive through the listeners set by the injector; any id other than the two rows
        // does nothing.
        switch (view.getId()) {
            case R.id.official_announcement:
                cleanStatus();
                selectStatus(TABONE);
                setTabSelection(TABONE);
                break;
            case R.id.personal_announcement:
                cleanStatus();
                selectStatus(TABTWO);
                setTabSelection(TABTWO);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to the analytics agent in matching pairs.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
