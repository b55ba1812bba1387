/*
 * Supplies 2 as the channel number that N_Base asks for through getChannel.
 */
package com.seltevel.lcb.decemberthree.ui.fragment.fragment_Home;

public class N_Two extends N_Base {

    @Override
    protected int getChannel() {
        return 2;
    }
}
