/*
 * Two callbacks: one receives a HotBean, the other an error message.
 */
package com.seltevel.lcb.decemberthree.servise.view;

import com.seltevel.lcb.decemberthree.servise.model.HotBean;

public interface HotView {

    void showHot(HotBean hotBean);

    void showHotError(String error);

}
