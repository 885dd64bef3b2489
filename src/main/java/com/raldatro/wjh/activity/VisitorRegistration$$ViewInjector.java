/*
 * Binds VisitorRegistration's six views by layout id into its fields, and sends clicks on three of
 * them to its one onClick method. inject runs when the activity calls ButterKnife.inject(this)
 * after setContentView, so the views already exist. findRequiredView throws if an id is missing,
 * and its description string names the field that failed.
 */
package com.raldatro.wjh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldatro.wjh.R;
import com.raldatro.wjh.view.CustomTitleBar;

public class VisitorRegistration$$ViewInjector {
    /**
     * target is final because the anonymous listeners below capture it. Each lookup reuses the
     * local view and then casts it to the field's type, so a layout view of another class fails at
     * inject time.
     */
    public static void inject(ButterKnife.Finder finder, final VisitorRegistration target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.custom_title_bar, "field 'customTitleBar'");
        target.customTitleBar = (CustomTitleBar) view;
        view = finder.findRequiredView(source, R.id.come_into, "field 'comeInto' and method 'onClick'");
        target.comeInto = (Button) view;
        // All three listeners forward to target.onClick, which tells the views apart by id, so a
        // single handler serves every clickable view.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.input_phone, "field 'inputPhone'");
        target.inputPhone = (EditText) view;
        view = finder.findRequiredView(source, R.id.input_identifying, "field 'inputIdentifying'");
        target.inputIdentifying = (EditText) view;
        view = finder.findRequiredView(source, R.id.obtain_identifying, "field 'obtainIdentifying' and method 'onClick'");
        target.obtainIdentifying = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
        target.login = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls each injected field so the activity drops its view references; fields unrelated to
     * views are left untouched.
     */
    public static void reset(VisitorRegistration target) {
        target.customTitleBar = null;
        target.comeInto = null;
        target.inputPhone = null;
        target.inputIdentifying = null;
        target.obtainIdentifying = null;
        target.login = null;
    }
}
