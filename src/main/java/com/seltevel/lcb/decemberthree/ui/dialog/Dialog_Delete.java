/*
 * Dialog with cancel and submit radio buttons, bound by Dialog_Delete_ViewBinding, which sends
 * clicks on both buttons to onViewClicked.
 */
package com.seltevel.lcb.decemberthree.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltevel.lcb.newyear.decemberthree.R;

public class Dialog_Delete extends Dialog {
    @BindView(R.id.cancel)
    RadioButton cancel;
    @BindView(R.id.submit)
    RadioButton submit;

    /**
     * A submit click also reaches this method, but it matches no branch and returns without doing
     * anything; only the cancel id dismisses the dialog.
     */
    @OnClick({R.id.cancel, R.id.submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.cancel) {
            dismiss();
        }
    }

    protected Dialog_Delete() {
        super(null);
    }
}
