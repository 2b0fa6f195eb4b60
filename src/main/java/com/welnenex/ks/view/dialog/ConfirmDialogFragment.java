/*
 * Wraps a platform AlertDialog in a DialogFragment, with a title, a message and OK/Cancel buttons.
 * Callers create it with newInstance, which stores string resource ids and an optional theme in
 * the arguments Bundle. They then show it through showWithListener, which stores a ConfirmListener
 * in a field before showing. onCreateDialog reads the arguments back and wires the positive and
 * negative buttons to that listener's onPositive and onNegative.
 */
package com.welnenex.ks.view.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.welnenex.ks.R;

public class ConfirmDialogFragment extends DialogFragment {
	ConfirmListener listener;

	public ConfirmDialogFragment() {
	}

	/**
	 * title and message are string resource ids; a theme of 0 selects the default AlertDialog
	 * theme.
	 */
	public static ConfirmDialogFragment newInstance(int title, int message, int theme) {
		ConfirmDialogFragment frag = new ConfirmDialogFragment();
		Bundle args = new Bundle();
		args.putInt("title", title);
		args.putInt("message", message);
		args.putInt("THEME", theme);
		frag.setArguments(args);
		return frag;
	}

	public void showWithListener(FragmentManager fragmentManager, String tag, ConfirmListener listener) {
		this.listener = listener;
		super.show(fragmentManager, tag);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int title = getArguments().getInt("title");
		int message = getArguments().getInt("message");
		int THEME = getArguments().getInt("THEME");

		AlertDialog.Builder builder = null;
		// 0 is both the "no theme" value and what getInt returns for a missing key.
		if (THEME != (int) 0) {
			builder = new AlertDialog.Builder(getActivity(), THEME);
		} else {
			builder = new AlertDialog.Builder(getActivity());
		}

		return builder.setTitle(title).setMessage(message)
				.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// A null listener, as after a plain show(), leaves the button doing only
						// AlertDialog's default dismiss.
						if (listener != null) {
							listener.onPositive();
						}
					}
				})
				.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						if (listener != null) {
							listener.onNegative();
						}
					}
				}).create();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	    // getDialog is null when the fragment is not shown as a dialog, so there is no window to
	    // style.
	    if (getDialog() == null)
	        return;

		// On API 19 and below, gives progress and date picker dialogs a transparent window
		// background.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT && (getDialog() instanceof SafeProgressDialog || getDialog() instanceof DatePickerDialog))
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		Window window = getDialog().getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// A dim of zero leaves the content behind the dialog undarkened.
		layoutParams.dimAmount = 0.0f;
		window.setAttributes(layoutParams);
	}

	public interface ConfirmListener {
		public void onPositive();

		public void onNegative();
    }
}
