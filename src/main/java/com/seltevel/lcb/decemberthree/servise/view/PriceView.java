/*
 * Two callbacks: one receives a PriceBean, the other an error message.
 */
package com.seltevel.lcb.decemberthree.servise.view;

import com.seltevel.lcb.decemberthree.servise.model.PriceBean;

public interface PriceView {

    void showPrice(PriceBean priceBean);

    void showPriceError(String error);

}
