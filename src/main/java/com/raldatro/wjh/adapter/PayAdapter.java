/*
 * Shows fee items with their name, amount and paid or unpaid state, and lets the user tick one
 * row. The selection lives in checks, which holds NORMAL or SELECT for each position. getView
 * redraws each checkbox from checks, CheckListener writes to it, and obtainChecks gives callers
 * the same list to read. Items with status 1 hide the checkbox.
 */
package com.raldatro.wjh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldatro.wjh.R;
import com.raldatro.wjh.entity.MemberPriceListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能描述： 支付列表的适配器
 */
public class PayAdapter extends MyBaseAdapter<MemberPriceListBean.ValueBean.PayTableListBean>{

    private LayoutInflater layoutInflater;
    private Context context;
    private MemberPriceListBean.ValueBean.PayTableListBean payTableListBean;
    private int paymentStatus;
    private String paymentGuid;
    /**
     * Must be the same length as list, or checks.get(position) in getView throws; both the
     * constructor and refreshList keep that length.
     */
    private List<Integer> checks = new ArrayList<>();
    public static final int NORMAL = 0;
    public static final int SELECT = 1;

    public PayAdapter(Context context, List<MemberPriceListBean.ValueBean.PayTableListBean> list){
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        for (int i = 0; i < list.size(); i++) {
            checks.add(NORMAL);
        }
    }

    /**
     * Returns the live list, so callers see later ticks; refreshList swaps in a new list, so a
     * reference held from before goes out of date.
     */
    public List<Integer> obtainChecks(){
        return checks;
    }

    public void refreshList(List<MemberPriceListBean.ValueBean.PayTableListBean> list){
        this.list = list;
        //新列表的选中状态重新记起，长度与之一致
        checks = new ArrayList<>(Collections.nCopies(list.size(), NORMAL));
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Overwritten on each call, so the field only holds the row drawn last.
        payTableListBean = list.get(position);
        ViewHolder viewHolder;
        if (view == null){
            view = layoutInflater.inflate(R.layout.pay_list_item_layout, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //先摘掉旧监听再按 checks 设勾选状态，复用的行和别处取消的选中都与 checks 一致
        viewHolder.checkbox.setOnCheckedChangeListener(null);
        viewHolder.checkbox.setChecked(checks.get(position) == SELECT);
        viewHolder.checkbox.setOnCheckedChangeListener(new CheckListener(position, viewHolder));
        viewHolder.title.setText(payTableListBean.getFeeName());
        // Shows the amount followed by "元".
        viewHolder.price.setText(payTableListBean.getAmount() + "元");
        paymentStatus = payTableListBean.getPaymentStatus();

        // Only status 1 counts as paid; any other value is drawn as unpaid. INVISIBLE hides the
        // checkbox but keeps its space, so the row layout does not shift.
        if (paymentStatus==1){
            viewHolder.price.setBackgroundColor
                    (Color.parseColor("#2EA7E0"));
            viewHolder.priceTag.setBackgroundColor
                    (Color.parseColor("#2B7CA3"));
            viewHolder.priceTag.setText("已缴纳");
            viewHolder.checkbox.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.price.setBackgroundColor
                    (Color.parseColor("#CE1743"));
            viewHolder.priceTag.setBackgroundColor
                    (Color.parseColor("#9A1736"));
            viewHolder.priceTag.setText("未缴纳");
            viewHolder.checkbox.setVisibility(View.VISIBLE);
        }

        // Sets the drawable from checks so it matches the checked state; a value other than NORMAL
        // or SELECT leaves the previous background.
        if (checks.get(position) == SELECT){
            viewHolder.checkbox.setBackgroundResource(R.drawable.select);
        }else if (checks.get(position) == NORMAL){
            viewHolder.checkbox.setBackgroundResource(R.drawable.normal);
        }
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.checkbox)
        CheckBox checkbox;
        @InjectView(R.id.price)
        TextView price;
        @InjectView(R.id.price_tag)
        TextView priceTag;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * A new listener is made on every getView call, so a recycled row always writes to its current
     * position.
     */
    class CheckListener implements CompoundButton.OnCheckedChangeListener {

        private int position;
        private ViewHolder viewHolder;

        public CheckListener(int position, ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            //当复选框由未选中状态变为选中状态
            if (b){
                // Example with four rows, row 1 selected and row 3 tapped: the loop resets row 1,
                // row 3 becomes SELECT, and notifyDataSetChanged redraws so row 1's box is
                // unticked on screen.
                for (int i = 0; i < checks.size(); i++) {
                    if (checks.get(i) == SELECT) {
                        //将已经选中项的复选框改为未选中
                        checks.set(i, NORMAL);
                    }
                }
                //保存点击项的位置并改变选择状态
                checks.set(position, SELECT);
                viewHolder.checkbox.setBackgroundResource(R.drawable.select);
                PayAdapter.this.notifyDataSetChanged();
            }else {
                // Unticking only clears this position; no other row changes, so no full redraw is
                // needed.
                checks.set(position, NORMAL);
                viewHolder.checkbox.setBackgroundResource(R.drawable.normal);
            }
        }
    }
}
