/*
 * VideoPresenter calls showVideo with a non-null body, and otherwise calls showVideoError with a
 * message.
 */
package com.seltevel.lcb.decemberthree.servise.view;

import com.seltevel.lcb.decemberthree.servise.model.VedioBean;

public interface VideoView {

    void showVideo(VedioBean vedioBean);

    void showVideoError(String error);
}
