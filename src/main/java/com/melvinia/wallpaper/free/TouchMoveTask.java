/*
 * Runnable that delivers a touch-move action and position to the renderer captured at
 * construction, tagged with its mNativeClassId. A renderer swapped in later is not seen, and a
 * null capture does nothing.
 */
package com.melvinia.wallpaper.free;

import com.melvinia.core.JellyFishRenderer;

class TouchMoveTask implements Runnable {
    final E3dWallpaperSettingActivity	activity;
    JellyFishRenderer					renderer;

    final int action;
    final float x;
    final float y;

    TouchMoveTask(E3dWallpaperSettingActivity activity, int action, float x, float y) {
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
