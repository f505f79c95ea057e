/*
 * Drives one wallpaper engine through the calls the system makes, and checks that renderer work
 * lands on the GL thread in order. Each created engine is registered in
 * E3dWallpaperService.engines as a weak reference. Destroying the engine and then the service must
 * empty that list and clear instance.
 */
package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.renderer.WallpaperRenderer;
import com.melvinia.wallpaper.free.BaseWallpaperEngine;
import com.melvinia.wallpaper.free.E3dWallpaperService;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Coccinella3DWallpaperTest {

	/** The system makes an engine, shows/hides it, touches it, then destroys the service. */
	@Test
	public void engineRendersSceneFollowsVisibilityAndTouchOnGlThread() throws Exception {
		Coccinella3DWallpaper service = Robolectric.setupService(Coccinella3DWallpaper.class);
		BaseWallpaperEngine engine = (BaseWallpaperEngine) service.onCreateEngine();
		assertSame(engine, ((WeakReference<?>) E3dWallpaperService.engines.getLast()).get());
		// Called by hand with the engine's own holder, just as the system would call it after
		// creating the engine.
		engine.onCreate(engine.getSurfaceHolder());

		JellyFishRenderer renderer = engine.getRenderer();
		assertTrue(renderer instanceof WallpaperRenderer);
		assertEquals("Zip", renderer.mSettingItem.archiveType);
		assertEquals(service.getApplicationInfo().sourceDir, renderer.mSettingItem.archivePath);
		assertEquals("main", renderer.mSettingItem.sceneName);

		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
		long end = System.currentTimeMillis() + 5000;
		// Polls for up to about 5 s, because the three calls run on the GL thread and not on the
		// test thread.
		while (renderer.calls.size() < 3 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		// Each recorded call ends in " @" plus its thread name. The suffix is taken from the first
		// call and reused in the expected list, so all three calls must come from one GL thread.
		// The order pause, resume, touch must match the order the events were queued.
		String gl = " @" + renderer.calls.get(0).split(" @")[1];
		assertTrue(gl, gl.startsWith(" @GLThread"));
		assertEquals(Arrays.asList("onPause" + gl, "onResume" + gl, "onTouchEvent 0 10.0,20.0" + gl), renderer.calls);

		engine.onDestroy();
		service.onDestroy();
		assertTrue(E3dWallpaperService.engines.isEmpty());
		assertNull(E3dWallpaperService.instance);
	}
}
