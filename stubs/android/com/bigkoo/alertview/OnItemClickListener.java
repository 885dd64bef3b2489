// Stand-in for AlertView's OnItemClickListener (com.bigkoo.alertview): a small working replacement.
package com.bigkoo.alertview;

/**
 * o: the AlertView; position: index among the destructive then the other items, -1 for cancel.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
