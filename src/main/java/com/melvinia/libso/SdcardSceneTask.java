/*
 * Runs on the render thread when the sdcard button is pressed. It builds a path from external
 * storage and the scene at the shared cursor, loads that scene, calls surfaceChanged with the
 * stored size, then advances the cursor.
 */
package com.melvinia.libso;

import android.os.Environment;
import android.util.Log;

class SdcardSceneTask implements Runnable {
	final ClickHandler clickHandler;
	SdcardSceneTask(ClickHandler inClickHandler) {
		clickHandler = inClickHandler;
	}

	@Override
	public void run() {
        String basePath = Environment.getExternalStorageDirectory().toString();
        // scenePaths and sceneFiles are read at the same index. At index 0 the folder is the
        // storage root plus /jellyfish-data/ui3d_store and the file is scene.xml.
        String currentPath = basePath + clickHandler.activity.scenePaths[clickHandler.activity.sceneIndex];
        
        Log.i("e3d_store", "View.OnClickListener sdcard path " + currentPath + " mAssetIndex " + clickHandler.activity.sceneIndex);
        
        clickHandler.activity.renderer.createScene("FileSystem", currentPath, clickHandler.activity.sceneFiles[clickHandler.activity.sceneIndex], clickHandler.activity.renderer.mNativeClassId);
        clickHandler.activity.renderer.surfaceChanged(clickHandler.activity.renderer.mWidth, clickHandler.activity.renderer.mHeight, clickHandler.activity.renderer.mNativeClassId);
        
        clickHandler.activity.sceneIndex++;
        // After the last entry the cursor wraps: 1 becomes 2, which equals the length, so the next
        // press loads index 0.
        if (clickHandler.activity.sceneIndex >= clickHandler.activity.scenePaths.length) {
        	clickHandler.activity.sceneIndex = 0;
        }
	}
}
