/*
 * Gives F_Base channel 4, which its load passes to FoundPresenter with every page.
 */
package com.seltevel.lcb.decemberthree.ui.fragment.fragment_found;

public class FTTwo extends F_Base {

    @Override
    protected int getChannel() {
        return 4;
    }
}
