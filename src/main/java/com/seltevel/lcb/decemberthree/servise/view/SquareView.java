/*
 * Two callbacks: one receives a SquareBean, the other an error message.
 */
package com.seltevel.lcb.decemberthree.servise.view;

import com.seltevel.lcb.decemberthree.servise.model.SquareBean;

public interface SquareView {

    void showSquare(SquareBean squareBean);

    void showSquareError(String error);

}
