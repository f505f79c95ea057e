/*
 * Runnable that pauses the renderer the activity held when the task was built. A null renderer
 * makes it do nothing.
 */
package com.melvinia.wallpaper.free;

import com.melvinia.core.JellyFishRenderer;

class RendererPauseTask implements Runnable {

    final E3dWallpaperSettingActivity	activity;
    JellyFishRenderer					renderer;


    RendererPauseTask(E3dWallpaperSettingActivity activity) {
        this.activity = activity;
        renderer = activity.renderer;
    }

    @Override
    public void run() {
        if(renderer != null ) {
            renderer.onPause();
        }
    }
}
