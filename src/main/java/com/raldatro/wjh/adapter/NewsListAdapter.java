/*
 * Turns news items into list rows that show a logo loaded by Glide, the title, the creation time
 * in a shorter format, and the area. Rows are recycled through a ViewHolder kept in each view's
 * tag, and refreshList swaps the whole backing list and redraws.
 */
package com.raldatro.wjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldatro.wjh.R;
import com.raldatro.wjh.entity.ListBean;
import com.raldatro.wjh.utils.DateTimeUtils;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.List;

/**
 * 功能描述： 资讯列表适配器
 */
public class NewsListAdapter extends MyBaseAdapter<ListBean.ValueBean.MsgInfoListBean> {

    private LayoutInflater layoutInflater;
    private Context context;

    public NewsListAdapter(Context context, List<ListBean.ValueBean.MsgInfoListBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ListBean.ValueBean.MsgInfoListBean listBean = list.get(i);
        ViewHolder viewHolder;
        // Inflates and caches a holder only for new rows; recycled rows reuse theirs, and every
        // field is set again below so no old data shows.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.listview_item_layout, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //使用Glide加载网络图片
        Glide.with(context).load(listBean.getMsgLogo())
                .placeholder(context.getResources().getDrawable(R.drawable.item_placeholder))
                .error(context.getResources().getDrawable(R.drawable.item_placeholder))
                .into(viewHolder.newsImg);
        viewHolder.newsTitle.setText(listBean.getMsgTitle());
        //转换时间
        try {
            // Parses the time with the full date-time pattern into millis, then formats it as
            // month-day hour:minute, which drops the year and seconds; text that does not match
            // the pattern throws ParseException.
            String date = DateTimeUtils.getDateTimeForMillis(DateTimeUtils.getMillisForDate
                    (listBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm");
            viewHolder.publishTime.setText(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // A bad time only affects this row's time label; the rest of the row still fills in.
            viewHolder.publishTime.setText("日期显示错误！");
        }
        viewHolder.location.setText(listBean.getMsgArea());
        return view;
    }

    /**
     * 刷新列表
     *
     * @param data 刷新数据
     */
    public void refreshList(List<ListBean.ValueBean.MsgInfoListBean> data) {
        // Stores the given list itself rather than a copy, then asks the list view to redraw every
        // row.
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter.
     */
    class ViewHolder {
        @InjectView(R.id.news_img)
        ImageView newsImg;
        @InjectView(R.id.news_title)
        TextView newsTitle;
        @InjectView(R.id.publish_time)
        TextView publishTime;
        @InjectView(R.id.content_layout)
        LinearLayout contentLayout;
        @InjectView(R.id.location)
        TextView location;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
