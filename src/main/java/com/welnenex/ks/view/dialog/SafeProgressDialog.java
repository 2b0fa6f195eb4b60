package com.welnenex.ks.view.dialog;

import android.app.ProgressDialog;

/**
 * Progress dialog type that the confirm fragment checks for when choosing a background.
 */
public class SafeProgressDialog extends ProgressDialog {

	/**
	 * Passes a null context, so this can only be reached from subclasses.
	 */
	protected SafeProgressDialog() {
		super(null);
	}
}
