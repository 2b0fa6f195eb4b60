/*
 * Declares the view fields and click handler of a dialog with a title, a message and two buttons.
 * The generated CustomDialog_ViewBinding fills in these fields and routes clicks to onClick, which
 * forwards cencle and confirm taps to a ButtonClickListener. The class inflates and binds nothing
 * itself.
 */
package com.welnenex.ks.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnenex.ks.R;

public class CustomDialog extends Dialog {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.cencle)
    TextView cencle;
    @BindView(R.id.confirm)
    TextView confirm;

    /**
     * Package-private, with no setter here; while it is null, clicks are ignored.
     */
    ButtonClickListener listener;

    /**
     * Protected, so this constructor can only be reached from subclasses.
     */
    protected CustomDialog(Context context) {
        super(context);
    }

    public interface ButtonClickListener{
        public void onConfirmClick();

        public void onCancelClick();
    }

    @OnClick
    public void onClick(View view){
        switch (view.getId()){
            case R.id.cencle:
                if(listener != null){
                    listener.onCancelClick();
                }
                break;
            case R.id.confirm:
                if(listener != null){
                    listener.onConfirmClick();
                }
                break;
        }
    }
}
