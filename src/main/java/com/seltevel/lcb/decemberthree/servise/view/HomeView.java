package com.seltevel.lcb.decemberthree.servise.view;

import com.seltevel.lcb.decemberthree.servise.model.HomeBean;

/**
 * Both the success and the error callback carry an mStatus int alongside the result.
 */
public interface HomeView {
    void showHome(HomeBean home,int mStatus);
    void showHomeError(String error,int mStatus);
}
