/*
 * Subclass of JellyFishRenderer that loads a native library once, when the class is initialized,
 * and clears the shared depth-test flag on every construction.
 */
package com.melvinia.renderer;

import android.content.Context;

import com.melvinia.util.AppConfig;
import com.melvinia.core.JellyFishRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class WallpaperRenderer extends JellyFishRenderer {
	
	static {
		System.loadLibrary("lwp_coccinella3d");
	}
	
	public WallpaperRenderer(Context p, boolean asBackground) {
		super(p, asBackground);
		// This writes a global static, so every later reader of AppConfig.useDepthTest sees false.
		AppConfig.useDepthTest = false;
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);		
	}
}
