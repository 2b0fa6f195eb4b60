/*
 * Shows a centered, dimmed two-button dialog from R.layout.dialog_gps_hint, with an optional title
 * and a plain or styled message. Settings are held in fields and copied to the views by initViews
 * during onCreate, so they must be set before the dialog is first shown. Both buttons share a
 * SingleClickListener that passes the dialog and a confirmed flag to OnDialogButtonListener, and
 * dismissal is left to the listener.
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

public class GpsHintDialog extends Dialog {
	private Context context;

	private TextView titleView;
	private TextView msgView;
	private Button cancelButton;
	private Button confirmButton;
	private LinearLayout.LayoutParams msgLayoutParams;
	private String title;
	private String message;
	private OnDialogButtonListener listener;
	/**
	 * Package-private defaults of true, read only in onCreate.
	 */
	boolean canceledOnTouchOutside = true;
	boolean cancelable = true;
	private int confirmTextColor=R.color.colorAccent;
	private int cancelTextColor=R.color.gray_9;
	private String confirmText="确定";
	private String cancelText="取消";
	private SpannableStringBuilder msgSpannable = null;

	/**
	 * Every constructor ends here, so the Custom_Progress theme always applies.
	 */
	public GpsHintDialog(Context context) {
		super(context, R.style.Custom_Progress);
		this.context = context;
	}

	public GpsHintDialog(Context context, String message, OnDialogButtonListener l) {
		this(context);
		this.message = message;
		this.listener = l;
	}

	/**
	 * The layout must provide title, msg, cencle and confirm views of the cast types, because
	 * every lookup is used without a null check.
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

		// A null or empty title sets the view to GONE so it takes no space.
		if (TextUtils.isEmpty(this.title)) {
			this.titleView.setVisibility(View.GONE);
		} else {
			this.titleView.setVisibility(View.VISIBLE);
			this.titleView.setText(this.title);
		}

		// Styled text wins over the plain message; an empty message keeps the layout's own text.
		if (this.msgSpannable == null){
			if (!TextUtils.isEmpty(this.message)){
				this.msgView.setText(this.message);
			}
		}else{
			this.msgView.setText(this.msgSpannable);
		}

		if (this.msgLayoutParams != null) {
			this.msgView.setLayoutParams(msgLayoutParams);
		}
	}

	/**
	 * Chainable. initViews reads title only once, so this has to be called before the first show.
	 */
	public GpsHintDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	/**
	 * cencle reports false and confirm reports true; other ids are ignored.
	 */
	SingleClickListener buttonListener = new SingleClickListener() {
		@Override
		protected void onSingleClick(View view) {
			switch (view.getId()) {
				case R.id.cencle:
					if (listener != null) {
						listener.onResult(GpsHintDialog.this, false);
					}
					break;
				case R.id.confirm:
					if (listener != null) {
						listener.onResult(GpsHintDialog.this, true);
					}
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before initViews looks up its children.
		this.setContentView(R.layout.dialog_gps_hint);
		this.setCanceledOnTouchOutside(canceledOnTouchOutside);
		this.setCancelable(cancelable);
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// 0.6 dims the background, on a scale where 0 means none and 1 means fully dark.
		lp.dimAmount = 0.6f;
		this.getWindow().setAttributes(lp);
		initViews();
	}

	/**
	 * 对话框按钮监听接口
	 *
	 */
	public interface OnDialogButtonListener {

		public void onResult(Dialog dialog, boolean confirmed);

	}
}
