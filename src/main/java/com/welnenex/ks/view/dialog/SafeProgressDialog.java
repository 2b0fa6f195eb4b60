package com.welnenex.ks.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog type that the confirm fragment checks for when choosing a background.
 */
public class SafeProgressDialog extends ProgressDialog {

	/**
	 * Protected, so this can only be reached from subclasses.
	 */
	protected SafeProgressDialog(Context context) {
		super(context);
	}
}
