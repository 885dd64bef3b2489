/*
 * Starts the app on the test host and prints where it lands. It builds LaunchActivity, starts the
 * screen LaunchActivity asked for, and walks that screen's visible views for their texts.
 */
package com.raldatro.wjh;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): the host creates MyApplication, starts
 * LaunchActivity against the server replacement, and prints the screen it lands on.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity launch = launch();
        Intent intent = shadowOf(launch).getNextStartedActivity();
        // The landing class is read from the intent because it depends on whether a User is
        // stored: visitor registration without one, the main screen with one.
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("Server: " + server.url());
        System.out.println("Landed on: " + screen.getClass().getSimpleName());
        System.out.println("It shows: " + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view hides its whole subtree, so nothing below it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Shown text prints in brackets, and empty text falls back to the hint with an
            // ellipsis; a view with neither adds nothing.
            texts.append(t.length() > 0 ? "[" + t + "] " : hint != null ? "[" + hint + "…] " : "");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
