/*
 * A popup with a reply input field and a submit button; clicking submit closes it.
 */
package com.seltevel.lcb.decemberthree.ui.popup;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltevel.lcb.newyear.decemberthree.R;

public class PopupWindow_Reply extends PopupWindow {
    @BindView(R.id.reply_input)
    EditText replyInput;
    @BindView(R.id.reply_submit)
    TextView replySubmit;

    @OnClick(R.id.reply_submit)
    public void onViewClicked() {
        // update applies the new exit style to the popup while it is showing, so dismiss plays
        // ReplyPopupExit.
        setAnimationStyle(R.style.ReplyPopupExit);
        update();
        dismiss();
    }
}
