package com.seltevel.lcb.decemberthree.servise.view;

import com.seltevel.lcb.decemberthree.servise.model.HomeBean;

/**
 * Both the success and the error callback carry the requested position alongside the result.
 */
public interface HomeView {
    void showHome(HomeBean home,int position);
    void showHomeError(String error,int position);
}
