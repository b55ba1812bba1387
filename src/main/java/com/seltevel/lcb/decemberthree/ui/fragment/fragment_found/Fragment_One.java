/*
 * Subclass of F_Base whose one override makes getChannel report channel 2.
 */
package com.seltevel.lcb.decemberthree.ui.fragment.fragment_found;

public class Fragment_One extends F_Base {

    @Override
    protected int getChannel() {
        return 2;
    }
}
