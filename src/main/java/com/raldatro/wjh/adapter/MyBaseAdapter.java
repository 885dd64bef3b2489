/*
 * Base adapter that serves items from the list a subclass assigns, using the position itself as
 * the item id.
 */
package com.raldatro.wjh.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：子类给 list 赋值并实现 getView
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected List<T> list;

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows show before a subclass sets it.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
