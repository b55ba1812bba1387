/*
 * Implementers supply four methods: RequestView's onRequest pair plus this showRequest pair, with
 * the same argument types.
 */
package com.seltevel.lcb.decemberthree.servise.view;

import com.seltevel.lcb.decemberthree.servise.model.RequestSuccessfulBean;

public interface RequestSuccessView extends RequestView {

    void showRequestSuccess(RequestSuccessfulBean successfulBean);

    void showRequestError(String error);
}
