/*
 * Shows a centered, dimmed two-button dialog. The constructors and the chainable setters store the
 * title, message, button labels and message margins in fields. These values reach the views only
 * once: onCreate inflates the caller's layout, or the default one, and then calls initViews.
 * Settings changed after the dialog is first shown are therefore not displayed. Both buttons share
 * one SingleClickListener that reports a confirmed flag to OnDialogButtonListener. The click
 * handler never calls dismiss, so closing is left to the listener.
 */
package com.welnenex.ks.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnenex.ks.R;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.util.CommonUtils;

public class CommonDialog extends Dialog {
	private Context context;

	private TextView titleView;
	private TextView msgView;
	private Button cancelButton;
	private Button confirmButton;
	/**
	 * Null unless setMsgMargins was called; when set, initViews replaces the message view's layout
	 * params with it.
	 */
	private LinearLayout.LayoutParams msgLayoutParams;
	private String title;
	private String message;
	private OnDialogButtonListener listener;
	/**
	 * Package-private, so same-package code can also set these; both are read only in onCreate.
	 */
	boolean canceledOnTouchOutside = true;
	boolean cancelable = true;
	/**
	 * Color resource ids that initViews passes to CommonUtils.getColor2 for the button text
	 * colors.
	 */
	private int confirmTextColor=R.color.colorAccent;
	private int cancelTextColor=R.color.gray_9;
	/**
	 * Default button labels, replaced by setConfirmText and setCancelText.
	 */
	private String confirmText="确定";
	private String cancelText="取消";
	/**
	 * When non-null it takes precedence over message in initViews.
	 */
	private SpannableStringBuilder msgSpannable = null;
	/**
	 * Zero means no layout was supplied and onCreate uses R.layout.dialog_common instead. A custom
	 * layout must contain title, msg, cencle and confirm views of the cast types, because
	 * initViews uses each lookup without a null check.
	 */
	private int layoutRes = 0;

	/**
	 * Every other constructor chains here so the R.style.Custom_Progress theme is always applied.
	 */
	public CommonDialog(Context context) {
		super(context, R.style.Custom_Progress);
		this.context = context;
	}

	public CommonDialog(Context context, String message, OnDialogButtonListener l) {
		this(context);
		this.message = message;
		this.listener = l;
	}

	public CommonDialog(Context context, int layoutRes, String message, OnDialogButtonListener l) {
		this(context);
		this.layoutRes = layoutRes;
		this.message = message;
		this.listener = l;
	}

	public CommonDialog(Context context, String message, boolean cancelable, boolean canceledOnTouchOutside, OnDialogButtonListener l) {
		this(context);
		this.cancelable = cancelable;
		this.canceledOnTouchOutside = canceledOnTouchOutside;
		this.message = message;
		this.listener = l;
	}

	/**
	 * Leaves message null, so only the styled text is shown.
	 */
	public CommonDialog(Context context, SpannableStringBuilder msgSpannable, OnDialogButtonListener l) {
		this(context);
		this.msgSpannable = msgSpannable;
		this.listener = l;
	}

	public CommonDialog(Context context, String message, boolean cancelable, OnDialogButtonListener l) {
		this(context);
		this.cancelable = cancelable;
		this.message = message;
		this.listener = l;
	}

	public CommonDialog(Context context, int layoutRes, String message, boolean cancelable, boolean canceledOnTouchOutside, OnDialogButtonListener l) {
		this(context);
		this.layoutRes = layoutRes;
		this.cancelable = cancelable;
		this.canceledOnTouchOutside = canceledOnTouchOutside;
		this.message = message;
		this.listener = l;
	}

	/**
	 * Must run after setContentView, because every findViewById result is dereferenced directly.
	 */
	private void initViews() {
		this.titleView = (TextView) findViewById(R.id.title);
		this.msgView = (TextView) findViewById(R.id.msg);
		this.cancelButton = (Button) findViewById(R.id.cencle);
		this.confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setText(confirmText);
		cancelButton.setText(cancelText);
		confirmButton.setTextColor(CommonUtils.getColor2(confirmTextColor));
		cancelButton.setTextColor(CommonUtils.getColor2(cancelTextColor));

		this.cancelButton.setOnClickListener(this.buttonListener);
		this.confirmButton.setOnClickListener(this.buttonListener);

		// A null or empty title removes the title view from the layout (GONE), so it takes no
		// space.
		if (TextUtils.isEmpty(this.title)) {
			this.titleView.setVisibility(View.GONE);
		} else {
			this.titleView.setVisibility(View.VISIBLE);
			this.titleView.setText(this.title);
		}

		// With no spannable and an empty or null message, the msg view keeps whatever text the
		// layout defines.
		if (this.msgSpannable == null) {
			if (!TextUtils.isEmpty(this.message)) {
				this.msgView.setText(this.message);
			}
		} else {
			this.msgView.setText(this.msgSpannable);
		}

		if (this.msgLayoutParams != null) {
			this.msgView.setLayoutParams(msgLayoutParams);
		}
	}

	/**
	 * Margins are in pixels, for example (0, 20, 0, 20) gives 20px above and below a full-width,
	 * wrap-content message. These params only fit if msg's parent is a LinearLayout.
	 */
	public CommonDialog setMsgMargins(int left, int top, int right, int bottom) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, right, bottom);
		this.msgLayoutParams = layoutParams;
		return this;
	}

	public CommonDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	public CommonDialog setConfirmText(String confirmText){
		this.confirmText=confirmText;
		return this;
	}

	public CommonDialog setCancelText(String cancelText){
		this.cancelText=cancelText;
		return this;
	}

	/**
	 * Maps the clicked id to the result: cencle gives false, confirm gives true, and any other id
	 * is ignored. The dialog itself is passed so the listener can dismiss it.
	 */
	SingleClickListener buttonListener = new SingleClickListener() {
		@Override
		protected void onSingleClick(View view) {
			switch (view.getId()) {
			case R.id.cencle:
				if (listener != null) {
					listener.onResult(CommonDialog.this, false);
				}
				break;
			case R.id.confirm:
				if (listener != null) {
					listener.onResult(CommonDialog.this, true);
				}
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView so that a zero layoutRes falls back to the default layout.
		if (this.layoutRes == 0) {
			this.layoutRes = R.layout.dialog_common;
		}
		this.setContentView(this.layoutRes);
		this.setCanceledOnTouchOutside(canceledOnTouchOutside);
		this.setCancelable(cancelable);
		// Gravity is written onto the live attributes object, and setAttributes then applies it
		// together with a 0.6 dim, where 0 means no dim and 1 means fully dark.
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.dimAmount = 0.6f;
		this.getWindow().setAttributes(lp);
		initViews();
	}

	/**
	 * 对话框按钮监听接口
	 * 
	 */
	public interface OnDialogButtonListener {

		/**
		 * confirmed is true for the confirm button and false for cencle.
		 */
		public void onResult(Dialog dialog, boolean confirmed);

	}
}
