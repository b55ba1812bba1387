/*
 * Callback for a row click that passes an extra string, the row's position and a url.
 */
package com.seltevel.lcb.decemberthree.util;

public interface ItemClickListener {

    void onItemClick(String extra, int position, String url);
}
