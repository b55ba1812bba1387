/*
 * Gives F_Base channel 6, which its load passes to FoundPresenter with every page.
 */
package com.seltevel.lcb.decemberthree.ui.fragment.fragment_found;

public class FTFour extends F_Base {

    @Override
    protected int getChannel() {
        return 6;
    }
}
