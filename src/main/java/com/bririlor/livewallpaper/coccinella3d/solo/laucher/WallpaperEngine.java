/*
 * Supplies the base engine's renderer. Each renderer is built from the owning wallpaper service's
 * base context.
 */
package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

import android.service.wallpaper.WallpaperService;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.renderer.WallpaperRenderer;
import com.melvinia.wallpaper.free.BaseWallpaperEngine;

public class WallpaperEngine extends BaseWallpaperEngine {

    /**
     * Kept only to reach its base context when the renderer is created.
     */
    final Coccinella3DWallpaper wallpaper;

    public WallpaperEngine(Coccinella3DWallpaper wallpaper,
            WallpaperService context) {
        super(context);
        this.wallpaper = wallpaper;
    }
    
    @Override
    protected JellyFishRenderer createRenderer() {
        return new WallpaperRenderer(wallpaper.getBaseContext(), true);
    }

}
