/*
 * Base live wallpaper service that leaves setup, teardown and engine creation to a subclass. It
 * keeps two static, weakly held registries: instance refers to the running service, and engines
 * lists every engine it has created. Both onCreateEngine and onDestroy change the engine list only
 * while holding its lock. Other classes, such as the settings sync task, walk the list under the
 * same lock. onDestroy releases subclass resources first, then clears the instance and every
 * engine reference and empties the list.
 */
package com.melvinia.wallpaper.free;

import android.service.wallpaper.WallpaperService;
import android.util.Log;

import com.melvinia.util.AppConfig;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * createCustomEngine must return a BaseWallpaperEngine, or the cast in onCreateEngine throws
 * ClassCastException.
 */
public abstract class E3dWallpaperService extends WallpaperService {

    protected abstract void 			initService();
    protected abstract void 			releaseService();
    protected abstract WallpaperService.Engine  createCustomEngine();

    /**
     * Weak, so that this static field does not keep a destroyed service alive. It is cleared and
     * set to null in onDestroy.
     */
    public static WeakReference 		instance = null;
    /**
     * Holds WeakReference entries. Any code that iterates or changes the list must synchronize on
     * it. Entries whose engine was collected stay until onDestroy clears the list.
     */
    public static LinkedList engines = new LinkedList();	

    int	engineCount = 0;

    @Override
    public void onCreate() {

        super.onCreate();

        if ( AppConfig.debugLog ) {
            Log.d("E3dWallpaperService", "----------------------------------------------------------------------------------------------------------- ");
            Log.d("E3dWallpaperService", "E3dWallpaperService::onCreate(), gCount=" +  engineCount );
        }

        instance = new WeakReference(this);

        initService();

        engineCount = 0;
    }


    @Override
    public WallpaperService.Engine onCreateEngine() {

        BaseWallpaperEngine engine = (BaseWallpaperEngine) createCustomEngine();

        if ( AppConfig.debugLog ) {
            Log.d("E3dWallpaperService", "E3dWallpaperService::onCreateEngine(), gCount=" + engineCount );
        }

        synchronized (engines) {
            //begin to add engine to engine list
            engines.addLast(new WeakReference(engine));
        }
        return engine;
    }


    @Override
    public void onDestroy() {

        // Subclass release runs before the static references are cleared.
        releaseService();

        if(instance != null) {
            instance.clear();
            instance = null;
        }

        synchronized (engines) {
            for(Iterator it = engines.iterator(); it.hasNext();) {
                WeakReference weakReference = (WeakReference) it.next();
                if(weakReference.get() != null) {
                    weakReference.clear();
                }
            }
            engines.clear();
        }

        if ( AppConfig.debugLog ) {
            Log.d("E3dWallpaperService", "E3dWallpaperService::onDestroy(), gCount=" + engineCount );
        }
        super.onDestroy();
    }
}
