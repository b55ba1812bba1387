/*
 * Supplies 4 as the channel number that N_Base asks for through getChannel.
 */
package com.seltevel.lcb.decemberthree.ui.fragment.fragment_Home;

public class N_Four extends N_Base {

    @Override
    protected int getChannel() {
        return 4;
    }
}
