/*
 * Two callbacks: one receives a FoundBean, the other an error message.
 */
package com.seltevel.lcb.decemberthree.servise.view;

import com.seltevel.lcb.decemberthree.servise.model.FoundBean;

public interface FoundView {

    void showFound(FoundBean foundBean);

    void showFoundError(String error);

}
