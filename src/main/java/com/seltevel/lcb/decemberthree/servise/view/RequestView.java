/*
 * Base success and error callback pair that the other request view interfaces extend.
 */
package com.seltevel.lcb.decemberthree.servise.view;

import com.seltevel.lcb.decemberthree.servise.model.RequestSuccessfulBean;

public interface RequestView {

    void onRequestSuccess(RequestSuccessfulBean successfulBean);
    void onRequestError(String error);
}
