/*
 * Runs on the GL render thread when the asset button is pressed. It loads one fixed scene entry
 * out of the installed APK, then calls surfaceChanged with the renderer's stored size, then
 * advances the scene cursor it shares with SdcardSceneTask.
 */
package com.melvinia.libso;

import android.util.Log;

class AssetSceneTask implements Runnable {
	final ClickHandler clickHandler;
	AssetSceneTask(ClickHandler inClickHandler) {
		clickHandler = inClickHandler;
	}

	@Override
	public void run() {
        /**
         * Get the apk source path
         */
        String packageCachePath = clickHandler.activity.getApplicationInfo().sourceDir;
        
        Log.i("e3d_store", "View.OnClickListener sdcard path " + packageCachePath);

        clickHandler.activity.renderer.createScene("Zip", packageCachePath, "assets/beach-data/beach.obj.xml", clickHandler.activity.renderer.mNativeClassId); 
        clickHandler.activity.renderer.surfaceChanged(clickHandler.activity.renderer.mWidth, clickHandler.activity.renderer.mHeight, clickHandler.activity.renderer.mNativeClassId); 
        clickHandler.activity.sceneIndex++;
        // This wraps with the two-entry list: an index of 1 becomes 2, which equals the length, so
        // it resets to 0.
        if (clickHandler.activity.sceneIndex >= clickHandler.activity.scenePaths.length) {
        	clickHandler.activity.sceneIndex = 0;
        }
	}
}
