/*
 * Indeterminate progress dialog fragment whose dialog is built afresh in onCreateDialog, with the
 * host activity as its context.
 */
package com.melvinia.wallpaper.free;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

/**
 * Progress dialog shown while a task runs: show(manager, tag) shows it, postDismiss() dismisses it.
 */
public class ProgressHelper extends DialogFragment {

	public static ProgressHelper newInstance() {
		return new ProgressHelper();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setIndeterminate(true);
		return dialog;
	}

	/**
	 * May be called off the main thread, before the show has taken effect: the dismissal is
	 * posted to the main thread, behind the show.
	 */
	public void postDismiss() {
		// The Handler is bound to the main looper, so the calling thread needs no looper of its
		// own.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		});
	}
}
