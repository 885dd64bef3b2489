/*
 * Lists past searches with a delete control on each row. Tapping delete removes the entry's key
 * from SearchHistorySPUtils storage and the item from the in-memory list, then redraws. Rows reuse
 * a holder kept in the view tag.
 */
package com.raldatro.wjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldatro.wjh.R;
import com.raldatro.wjh.entity.FormerSearchBean;
import com.raldatro.wjh.utils.SearchHistorySPUtils;

import java.util.List;

/**
 * 功能描述： 搜索历史的列表适配器
 */
public class SearchHistoryListAdapter extends MyBaseAdapter<FormerSearchBean> {

    private Context context;
    private LayoutInflater layoutInflater;

    public SearchHistoryListAdapter(Context context,List<FormerSearchBean> list){
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FormerSearchBean formerSearchBean = list.get(i);
        ListViewHolder listViewHolder;
        if (view == null){
            listViewHolder = new ListViewHolder();
            view = layoutInflater.inflate(R.layout.search_list_item_layout, viewGroup, false);
            listViewHolder.search_result = (TextView) view.findViewById(R.id.search_result);
            listViewHolder.search_del = (TextView) view.findViewById(R.id.search_del);
            view.setTag(listViewHolder);
        }else {
            listViewHolder = (ListViewHolder) view.getTag();
        }
        //复用的条目也要绑定当前位置
        listViewHolder.search_del.setOnClickListener(new Listener(i));
        // Rows show the entry's value; the key is only used when deleting.
        listViewHolder.search_result.setText(formerSearchBean.getValue());
        return view;
    }

    class ListViewHolder{
        TextView search_result, search_del;
    }

    class Listener implements View.OnClickListener{

        private int position;

        public Listener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The key is read before list.remove, while the item is still in the list; the redraw
            // then rebinds listeners, so later deletes use the shifted positions.
            FormerSearchBean formerSearchBean = list.get(position);
            String key = formerSearchBean.getKey();
            SearchHistorySPUtils.remove(context, key);
            list.remove(position);
            notifyDataSetChanged();
        }
    }
}
