/*
 * Async task that shares an image of the current rendering. onPreExecute shows a progress dialog.
 * The background step hands this task to the activity's queueRenderTask as a ResultCallback. When
 * onComplete runs, it saves the activity's cached bitmap to a temp file, sends it to share,
 * recycles the bitmap and dismisses the dialog. Cancellation only dismisses the dialog.
 */
package com.melvinia.wallpaper.free;

import android.os.AsyncTask;

import java.io.File;

class ShareImageTask extends AsyncTask<Void, Void, File> implements ResultCallback {

	final E3dWallpaperSettingActivity	activity;

	ProgressHelper				progressDialog;

	public ShareImageTask(E3dWallpaperSettingActivity activity) {
		super();
		this.activity = activity;
	}


	protected File prepareShareImage(final Void... v) {
		
		// Returns whatever file is cached at this moment. The new image is saved and shared later,
		// in onComplete.
		activity.queueRenderTask(this);
		return activity.cachedFile;
	}


	protected void onShareImageReady(File result) {

	}

	@Override
	public void onComplete() {
		if ( activity.cachedBitmap  != null ) {
        	activity.cachedFile = activity.saveBitmapToTempFile( activity.cachedBitmap );
        	activity.sendToShare( activity.cachedFile );

        	if(! activity.cachedBitmap.isRecycled() ) {
                activity.cachedBitmap.recycle();
		    }
        }


		if(progressDialog != null ) {
			progressDialog.postDismiss();
		}
	}

	@Override
	protected File doInBackground(Void... v) {
		return prepareShareImage(v);
	}

	@Override
	protected void onCancelled() {
		if(progressDialog != null ) {
			progressDialog.postDismiss();
		}
	}

	@Override
	protected void onPostExecute(File result) {
		onShareImageReady(result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressHelper.newInstance();
		progressDialog.show( activity.getSupportFragmentManager(), "share");
	}
}
