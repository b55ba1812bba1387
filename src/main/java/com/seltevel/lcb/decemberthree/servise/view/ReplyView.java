/*
 * ReplyPresenter calls showReply with a non-null body, and otherwise calls showReplyError with a
 * message.
 */
package com.seltevel.lcb.decemberthree.servise.view;

import com.seltevel.lcb.decemberthree.servise.model.ReplyBean;

public interface ReplyView {

    void showReply(ReplyBean replyBean);

    void showReplyError(String error);

}
