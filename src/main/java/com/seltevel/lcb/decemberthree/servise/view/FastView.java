/*
 * Two callbacks: one receives a FastBean, the other an error message.
 */
package com.seltevel.lcb.decemberthree.servise.view;

import com.seltevel.lcb.decemberthree.servise.model.FastBean;

public interface FastView {

    void showFast(FastBean fastBean);

    void showFastError(String error);

}
