/*
 * Runnable that delivers a touch-up action and position to the activity's renderer as captured at
 * construction, passing its mNativeClassId. It does nothing when no renderer was captured.
 */
package com.melvinia.wallpaper.free;

import com.melvinia.core.JellyFishRenderer;

class TouchUpTask implements Runnable {
    final E3dWallpaperSettingActivity	activity;
    JellyFishRenderer					renderer;

    final int action;
    final float x;
    final float y;

    TouchUpTask(E3dWallpaperSettingActivity activity, int action, float x, float y) {
        this.activity = activity;
        this.action = action;
        this.x = x;
        this.y = y;
        renderer = activity.renderer;
    }

    @Override
    public void run() {
        if(renderer != null ) {
            renderer.onTouchEvent(action, x, y, renderer.mNativeClassId);
        }
    }

}
