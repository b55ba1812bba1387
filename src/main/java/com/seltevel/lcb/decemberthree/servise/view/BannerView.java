/*
 * Two callbacks: one receives a loaded BannerBean, the other an error string.
 */
package com.seltevel.lcb.decemberthree.servise.view;

import com.seltevel.lcb.decemberthree.servise.model.BannerBean;

public interface BannerView {
    public void showBanner(BannerBean bean);
    public void showBannerError(String error);
}
