// Stand-in for AlertView's OnDismissListener (com.bigkoo.alertview): a small working replacement.
package com.bigkoo.alertview;

/**
 * o: the AlertView that closed.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
