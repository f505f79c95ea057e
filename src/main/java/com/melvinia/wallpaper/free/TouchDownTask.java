/*
 * Runnable that carries a touch-down action and its coordinates to the renderer captured from the
 * activity at construction, passing that renderer's own mNativeClassId. It is skipped when the
 * renderer was null.
 */
package com.melvinia.wallpaper.free;

import com.melvinia.core.JellyFishRenderer;

class TouchDownTask implements Runnable {
    final E3dWallpaperSettingActivity	activity;
    JellyFishRenderer					renderer;

    final int action;
    final float x;
    final float y;

    TouchDownTask(E3dWallpaperSettingActivity activity, int action, float x, float y) {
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
