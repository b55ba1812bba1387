/*
 * Gives F_Base channel 7, which its load passes to FoundPresenter with every page.
 */
package com.seltevel.lcb.decemberthree.ui.fragment.fragment_found;

public class FTFive extends F_Base {

    @Override
    protected int getChannel() {
        return 7;
    }
}
