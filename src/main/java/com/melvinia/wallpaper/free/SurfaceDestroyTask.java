/*
 * Runnable that forwards a surface-destroyed event to the renderer the activity held when the task
 * was built. It does nothing when that renderer was null.
 */
package com.melvinia.wallpaper.free;

import com.melvinia.core.JellyFishRenderer;

class SurfaceDestroyTask implements Runnable {
    final E3dWallpaperSettingActivity	activity;
    JellyFishRenderer					renderer;

    SurfaceDestroyTask(E3dWallpaperSettingActivity activity) {
        this.activity = activity;
        renderer = activity.renderer;
    }

    @Override
    public void run() {
        if(renderer != null ) {
            renderer.onSurfaceDestroyed();
        }
    }
}
