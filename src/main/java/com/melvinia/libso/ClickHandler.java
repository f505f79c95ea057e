/*
 * One listener serves both buttons and tells them apart by view id. Each branch only queues a
 * scene task on the GL surface view, so scene loading runs on the render thread and never on the
 * UI thread.
 */
package com.melvinia.libso;

import android.os.Environment;
import android.util.Log;
import android.view.View;

class ClickHandler implements View.OnClickListener{
	final UI3dStoreActivity activity;
	ClickHandler(UI3dStoreActivity inActivity) {
		activity = inActivity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.assetButtonId) { 
			if (activity.glSurfaceView != null) {
				activity.glSurfaceView.queueEvent(new AssetSceneTask(this));
			}
		}else if (id == ViewIds.sdcardButtonId) {
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 
		        // The catch covers only the queueing call; anything thrown inside
		        // SdcardSceneTask.run happens later, on the render thread.
		        try { 
		        	if ( activity.glSurfaceView != null) {
			        	activity.glSurfaceView.queueEvent(new SdcardSceneTask(this));
		        	}
		        } catch (Exception e) { 
		            Log.i("e3d_store", "View.OnClickListener sdcard path failed! " + e.toString()); 
		        } 
		    } else { 
		        Log.i("e3d_store", "View.OnClickListener 此时SDcard不存在或者不能进行读写操作"); 
		    } 
		}
	}
}
