/*
 * Displays one announcement's title, image and text, taken from a sticky EventBus event of type
 * MsgInfoListBean rather than from the starting intent. The activity registers on the bus in
 * onCreate and receives the latest posted announcement on the main thread. It fills its views from
 * that event and unregisters in onDestroy.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldatro.wjh.R;
import com.raldatro.wjh.entity.ListBean;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.view.CustomTitleBar;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公告详细信息
 */
public class AnnouncementDetail extends BaseActivity implements OnButtonClickListener {

    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @InjectView(R.id.announcement_title)
    TextView announcementTitle;
    @InjectView(R.id.announcement_img)
    ImageView announcementImg;
    @InjectView(R.id.announcement_content)
    TextView announcementContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_detail);
        ButterKnife.inject(this);
        // Must come after ButterKnife.inject: an already posted sticky event is delivered as soon
        // as the subscriber registers, and onEvent writes straight into the bound views.
        EventBus.getDefault().register(this);
        initListener();
    }

    private void initListener() {
        customTitleBar.setOnButtonClickListener(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ListBean.ValueBean.MsgInfoListBean msgInfoListBean) {
        announcementTitle.setText(msgInfoListBean.getMsgTitle());
        Glide.with(this).load(msgInfoListBean.getMsgLogo())
                .placeholder(getResources().getDrawable(R.drawable.banner_placeholder))
                .error(getResources().getDrawable(R.drawable.banner_placeholder))
                .centerCrop().into(announcementImg);
        announcementContent.setText(msgInfoListBean.getMsgContent());
    }

    /**
     * 跳转启动方法
     *
     * @param context
     */
    public static void actionStart(Context context) {
        // The intent carries no extras; what is shown depends on the sticky announcement event.
        Intent intent = new Intent(context, AnnouncementDetail.class);
        context.startActivity(intent);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() throws UnsupportedEncodingException, FileNotFoundException {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops deliveries to the destroyed activity; the sticky event itself stays on the bus.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
