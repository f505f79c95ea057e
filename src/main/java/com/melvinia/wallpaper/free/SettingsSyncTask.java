/*
 * Runnable that pushes new settings to the live wallpaper engines other than the one whose
 * renderer the activity holds. It captures the activity's renderer when constructed. While holding
 * the lock on E3dWallpaperService.engines, it walks the weak engine list. For each engine that is
 * still alive and has both a sync queue and a renderer, it queues a RendererSyncTask on that
 * engine's queue. Renderers are compared by mNativeClassId, so an engine whose renderer shares the
 * captured renderer's id is skipped.
 */
package com.melvinia.wallpaper.free;

import android.util.Log;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.core.RendererSyncQueue;
import com.melvinia.util.AppConfig;

import java.lang.ref.WeakReference;
import java.util.Iterator;

class SettingsSyncTask implements Runnable {
    final E3dWallpaperSettingActivity	activity;
    JellyFishRenderer					renderer;

    SettingsSyncTask(E3dWallpaperSettingActivity activity) {
        this.activity = activity;
        renderer = activity.renderer;
    }

    @Override
    public void run() {

        // A null captured renderer is only logged. The loop below still runs and syncs every engine.
        if (renderer == null) {
            if (AppConfig.debugLog) {
                Log.d("E3dWallpaperService", "E3dWallpaperSettingActivity::setAsWallpaper: current renderer is null ");
            }
        }

        // Same lock E3dWallpaperService holds when adding or clearing engines, so the list cannot
        // change during the walk.
        synchronized (E3dWallpaperService.engines) {

            if ( AppConfig.debugLog ) {
                Log.d("config", "E3dWallpaperSettingActivity::setAsWallpaper: begin to synchronize info to other " +  E3dWallpaperService.engines.size() + " JellyFishRenderers" );
                Log.d("E3dWallpaperService", "E3dWallpaperSettingActivity::setAsWallpaper: begin to synchronize info to other " +  E3dWallpaperService.engines.size() + " JellyFishRenderers" );
            }

            // Counts only the queued syncs, for the debug log. Collected engines, engines without
            // a queue or renderer, and the matching renderer are not counted.
            int synchronizedNum = 0;
            //for every engine
            for(Iterator it = E3dWallpaperService.engines.iterator(); it.hasNext();) {
                WeakReference weakReference = (WeakReference) it.next();
                // Null once the engine has been garbage-collected. That entry stays in the list
                // and is skipped.
                BaseWallpaperEngine engine = (BaseWallpaperEngine) weakReference.get();
                if(engine != null) {
                    RendererSyncQueue queue = engine.getSyncQueue();
                    if(queue != null) {
                        JellyFishRenderer rendererTemp = engine.getRenderer();
                        if(rendererTemp !=null) {
                            // Compares with the renderer captured when this task was made.
                            if(renderer != null && rendererTemp.mNativeClassId == renderer.mNativeClassId) {
                                //this is current native JellyFishRenderer
                                continue;
                            } else {
                                //this is other native JellyFishRenderer
                                queue.queueEvent(new RendererSyncTask(this, rendererTemp));
                                synchronizedNum++;
                            }
                        } 
                    }
                }
            }
            if ( AppConfig.debugLog ) {
                Log.d("config", "E3dWallpaperSettingActivity::setAsWallpaper: finish to synchronize info to other " +  synchronizedNum + " JellyFishRenderers" );
                Log.d("E3dWallpaperService", "E3dWallpaperSettingActivity::setAsWallpaper: finish to synchronize info to other " +  synchronizedNum + " JellyFishRenderers" );
            }
        }
    }
}
