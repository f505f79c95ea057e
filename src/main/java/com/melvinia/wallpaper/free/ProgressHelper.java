package com.melvinia.wallpaper.free;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Progress dialog shown while a task runs: a(manager, tag) shows it, a() dismisses it.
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

	public void a(FragmentManager manager, String tag) {
		show(manager, tag);
	}

	/**
	 * May be called off the main thread, before the show has taken effect: the dismissal is
	 * posted to the main thread, behind the show.
	 */
	public void a() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		});
	}
}
