/*
 * Hosts a live wallpaper's renderer on a GLSurfaceView that draws into the engine's surface
 * holder, not into a window of its own. onCreate builds the view and the renderer, attaches the
 * scene config and starts continuous rendering. The engine's surface callbacks are then forwarded
 * to the view. Visibility changes and touches are copied and queued to the GL thread, so the
 * renderer is only ever called there.
 */
package com.melvinia.wallpaper.free;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.core.RendererSyncQueue;
import com.melvinia.util.SceneConfigReader;

/**
 * Wallpaper engine that runs its renderer on a GL view drawn into the engine's surface. All
 * renderer work is queued onto that view's GL thread.
 */
public abstract class BaseWallpaperEngine extends WallpaperService.Engine {

	/**
	 * Kept because the inner view's constructor needs it as its Context. It is assigned in the
	 * constructor, before onCreate builds the view.
	 */
	final WallpaperService wallpaperService;
	protected JellyFishRenderer renderer;
	/**
	 * Null until onCreate, which the visibility, touch and surface callbacks assume has already
	 * run.
	 */
	EngineGLSurfaceView glSurfaceView;

	/**
	 * GL view bound to the engine's surface holder instead of a window of its own.
	 */
	class EngineGLSurfaceView extends JellyFishGLSurfaceView20 implements RendererSyncQueue {
		EngineGLSurfaceView() {
			super(wallpaperService);
		}

		/**
		 * Returning the engine's holder makes the view create its EGL surface on the wallpaper's
		 * surface.
		 */
		@Override
		public SurfaceHolder getHolder() {
			return getSurfaceHolder();
		}

		/**
		 * The view is never attached to a window, so the detach callback is invoked directly to
		 * tear it down.
		 */
		void release() {
			onDetachedFromWindow();
		}
	}

	public BaseWallpaperEngine(WallpaperService service) {
		// Engine is an inner class of WallpaperService, so its constructor must be called
		// qualified by the enclosing service.
		service.super();
		wallpaperService = service;
	}

	/**
	 * May return null; onCreate then skips loading the scene config.
	 */
	protected abstract JellyFishRenderer createRenderer();

	/**
	 * Returns the GL view as the queue that runs work on the GL thread; null before onCreate.
	 */
	public RendererSyncQueue getSyncQueue() {
		return glSurfaceView;
	}

	public JellyFishRenderer getRenderer() {
		return renderer;
	}

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		glSurfaceView = new EngineGLSurfaceView();
		renderer = createRenderer();
		if (renderer != null) {
			// The config is attached before setRenderer, so the renderer already holds it when the
			// GL thread first calls it.
			renderer.mSettingItem = SceneConfigReader.readTopSetting(wallpaperService, SceneConfigReader.sceneConfigFileName);
		}
		glSurfaceView.setRenderer(renderer);
		// setRenderMode is only valid after setRenderer, which is why it comes second.
		glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		setTouchEventsEnabled(true);
	}

	@Override
	public void onVisibilityChanged(final boolean visible) {
		super.onVisibilityChanged(visible);
		// Queued events still run while the GL thread is paused.
		glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				if (visible) {
					renderer.onResume();
				} else {
					renderer.onPause();
				}
			}
		});
		if (visible) {
			glSurfaceView.onResume();
		} else {
			glSurfaceView.onPause();
		}
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// The values are copied now because the MotionEvent may be recycled before the queued
		// runnable runs.
		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();
		glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				renderer.onTouchEvent(action, x, y, renderer.mNativeClassId);
			}
		});
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		glSurfaceView.surfaceCreated(holder);
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		glSurfaceView.surfaceChanged(holder, format, width, height);
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		// The view's surfaceDestroyed waits for the GL thread to let go of the surface, so it runs
		// before the engine's own teardown.
		glSurfaceView.surfaceDestroyed(holder);
		super.onSurfaceDestroyed(holder);
	}

	@Override
	public void onDestroy() {
		// Stops the GL thread, which releases its EGL context.
		glSurfaceView.release();
		super.onDestroy();
	}
}
