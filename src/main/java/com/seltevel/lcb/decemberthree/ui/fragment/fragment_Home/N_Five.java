/*
 * Supplies 5 as the channel number that N_Base asks for through getChannel.
 */
package com.seltevel.lcb.decemberthree.ui.fragment.fragment_Home;

public class N_Five extends N_Base {

    @Override
    protected int getChannel() {
        return 5;
    }
}
