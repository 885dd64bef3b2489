// Stand-in for PickerView's OptionsPickerView (com.bigkoo.pickerview), which Maven does not serve: a
// small working replacement, a Dialog with up to three linked NumberPicker columns.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one item of a list, or one of three linked lists (province, its cities, their districts):
 * turning a column resets the columns after it. "确定" reports the chosen indices.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Dialog dialog;
    private final TextView title;
    private final NumberPicker[] columns = new NumberPicker[3];
    private final boolean[] cyclic = new boolean[3];
    private ArrayList<T> items1;
    private ArrayList<ArrayList<T>> items2;
    private ArrayList<ArrayList<ArrayList<T>>> items3;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            columns[i] = new NumberPicker(context);
            columns[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            columns[i].setVisibility(NumberPicker.GONE);
            row.addView(columns[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        Button ok = new Button(context);
        ok.setText("确定");
        // "确定" is the only button here, while the library's picker also has a "取消" button that
        // closes it without reporting.
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOptionsSelect(columns[0].getValue(), columns[1].getValue(), columns[2].getValue());
            }
            dialog.dismiss();
        });
        root.addView(ok);
        dialog.setContentView(root);
        columns[0].setOnValueChangedListener((p, old, value) -> fill(1));
        columns[1].setOnValueChangedListener((p, old, value) -> fill(2));
    }

    public void setPicker(ArrayList<T> options1Items) {
        setPicker(options1Items, null, null, false);
    }

    /** The three columns are always linked here (the callers pass linkage true). */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(0);
    }

    /** Shows column index and the ones after it, from the current choices, at their first item. */
    private void fill(int index) {
        for (int i = index; i < 3; i++) {
            List<?> items = null;
            int v0 = columns[0].getValue(), v1 = columns[1].getValue();
            if (i == 0) items = items1;
            else if (i == 1 && items2 != null && v0 < items2.size()) items = items2.get(v0);
            else if (i == 2 && items3 != null && v0 < items3.size() && v1 < items3.get(v0).size()) items = items3.get(v0).get(v1);
            NumberPicker column = columns[i];
            boolean used = i == 0 || (i == 1 ? items2 : items3) != null;
            column.setVisibility(used ? NumberPicker.VISIBLE : NumberPicker.GONE);
            String[] texts = new String[Math.max(1, items == null ? 0 : items.size())];
            for (int k = 0; k < texts.length; k++) {
                texts[k] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(k));
            }
            column.setDisplayedValues(null);
            column.setMinValue(0);
            column.setValue(0);
            column.setMaxValue(texts.length - 1);
            column.setDisplayedValues(texts);
            column.setWrapSelectorWheel(cyclic[i]);
        }
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setCyclic(boolean on) {
        setCyclic(on, on, on);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
        for (int i = 0; i < 3; i++) columns[i].setWrapSelectorWheel(cyclic[i]);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
