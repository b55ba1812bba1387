/*
 * Subclass of F_Base whose one override makes getChannel report channel 1.
 */
package com.seltevel.lcb.decemberthree.ui.fragment.fragment_found;

public class Fragment_Silver extends F_Base {

    @Override
    protected int getChannel() {
        return 1;
    }
}
