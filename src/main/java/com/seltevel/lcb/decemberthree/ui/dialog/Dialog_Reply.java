/*
 * Reply dialog with a text input, a submit view and a cancel control. The constructor applies the
 * style and layout and binds the views. Cancel dismisses the dialog, and callers read the typed
 * text and the submit view through the getters.
 */
package com.seltevel.lcb.decemberthree.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltevel.lcb.newyear.decemberthree.R;

public class Dialog_Reply extends Dialog {

    private Context context;

    @BindView(R.id.reply_input)
    EditText replyInput;
    @BindView(R.id.reply_submit)
    TextView replySubmit;

    public Dialog_Reply(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        // The layout must be set before binding, because the binding looks up each id in the
        // dialog's view tree.
        setContentView(R.layout.dialog_reply);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.reply_cancel)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.reply_cancel) {
            dismiss();
        }

    }

    /**
     * Neither this class nor its binding sets a click listener on this view.
     */
    public TextView getReplySubmit() {
        return replySubmit;
    }

    public String getInputText() {
        return replyInput.getText().toString();
    }
}
