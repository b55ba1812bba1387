/*
 * Two callbacks: one receives a MyCollectBean, the other an error message string.
 */
package com.seltevel.lcb.decemberthree.servise.view;

import com.seltevel.lcb.decemberthree.servise.model.MyCollectBean;

public interface MyCollectView {

    void showMyCollect(MyCollectBean myCollectBean);

    void showMyCollectError(String error);

}
