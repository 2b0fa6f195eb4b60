/*
 * Shows a centered loading spinner with an optional message, themed by R.style.Loading_Progress
 * unless another theme is given. configure inflates the layout and applies the message, the cancel
 * behavior and a light dim. It must be called before the dialog is shown, because
 * onWindowFocusChanged finds the spinner in that layout. The spinner's AnimationDrawable is
 * started on each window focus change.
 */
package com.welnenex.ks.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnenex.ks.R;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		this(context, R.style.Loading_Progress);
	}
	
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Returns this so it can be chained into show(). A null or empty message hides the message
	 * view.
	 */
	public LoadingDialog configure(String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
		setTitle("");
		setContentView(R.layout.loadingdialog);
		
		if (TextUtils.isEmpty(message)) {
            findViewById(R.id.message).setVisibility(View.GONE);
        } else {
        	TextView txt = ((TextView) findViewById(R.id.message));
            txt.setText(message);
        }
		//按返回键是否取消加载
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(cancelable);
        // 设置取消的监听
        if (listener != null) {
	        // Registered only when non-null, so a listener set earlier stays in place otherwise.
	        this.setOnCancelListener(listener);
        }
        LoadingDialog.this.getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = LoadingDialog.this.getWindow().getAttributes();
		// 0.2 darkens the background less than the 0.6 the other dialogs use.
		lp.dimAmount = 0.2f;
        this.getWindow().setAttributes(lp);
        
        return this;
	}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The spinner image's background must be an AnimationDrawable for this cast to succeed.
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }
}
