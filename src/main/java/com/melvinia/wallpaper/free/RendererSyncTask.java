/*
 * Runnable that makes one renderer reload its settings. SettingsSyncTask queues one on the sync
 * queue of each engine it updates.
 */
package com.melvinia.wallpaper.free;

import com.melvinia.core.JellyFishRenderer;

class RendererSyncTask implements Runnable {
    final SettingsSyncTask 		outer;
    final JellyFishRenderer			sourceRenderer;
    JellyFishRenderer					renderer;

    RendererSyncTask(SettingsSyncTask outer, JellyFishRenderer renderer) {
        super();
        this.outer = outer;
        this.sourceRenderer = renderer;
        this.renderer = renderer;
    }

    @Override
    public void run() {
        renderer.reloadSettings();
    }
}
