/*
 * Robolectric tests of how LicensedWallpaperEngine reacts to licence answers, using a minimal paid
 * service whose hooks do nothing and whose engine draws with a WallpaperRenderer. create() takes
 * the engine from onCreateEngine() and runs its onCreate() by hand, because no wallpaper host does
 * so here. Both tests read the last entry of the renderer's calls list, whether the service
 * stopped itself, and the latest toast. The first checks these right after creation. The second
 * feeds LicenseCallbackHandler codes directly.
 */
package com.melvinia.wallpaper.pro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.service.wallpaper.WallpaperService;

import com.bririlor.livewallpaper.coccinella3d.solo.laucher.R;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.renderer.WallpaperRenderer;
import com.melvinia.wallpaper.free.E3dWallpaperService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LicensedWallpaperEngineTest {

	/** A paid wallpaper as its maker would write it. */
	public static class PaidWallpaper extends E3dWallpaperService {
		@Override protected void initService() {}
		@Override protected void releaseService() {}
		@Override protected WallpaperService.Engine createCustomEngine() {
			return new PaidEngine(this);
		}
	}

	static class PaidEngine extends LicensedWallpaperEngine {
		PaidEngine(E3dWallpaperService s) {
			super(s, s);
			// Assigned after the super call, so the key is in place before create() runs
			// onCreate().
			licenseKey = "MIIBIjANBgkq";
		}
		@Override protected void initEngine() {}
		@Override protected JellyFishRenderer createRenderer() {
			return new WallpaperRenderer(service.getBaseContext(), true);
		}
	}

	private static PaidEngine create(PaidWallpaper service) {
		// The cast holds only while onCreateEngine() hands back the engine from
		// createCustomEngine().
		PaidEngine engine = (PaidEngine) service.onCreateEngine();
		// Called by hand, because no wallpaper host calls it in this test.
		engine.onCreate(engine.getSurfaceHolder());
		return engine;
	}

	/** The licence stand-in refuses, so the renderer is unlicensed, the service stops, a toast says so. */
	@Test
	public void refusedLicenceStopsTheWallpaper() {
		PaidWallpaper service = Robolectric.setupService(PaidWallpaper.class);
		PaidEngine engine = create(service);
		assertTrue(last(engine.getRenderer().calls).startsWith("setLicensed false"));
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertEquals(service.getString(R.string.dont_allow), ShadowToast.getTextOfLatestToast());
		engine.onDestroy();
		service.onDestroy();
	}

	/** RETRY refuses only from the fourth, LICENSED allows, an application error refuses with its code name. */
	@Test
	public void callbackRules() {
		PaidWallpaper service = Robolectric.setupService(PaidWallpaper.class);
		PaidEngine engine = create(service);
		List<String> calls = engine.getRenderer().calls;
		LicenseCallbackHandler handler = new LicenseCallbackHandler(engine);
		// Baselines taken after creation, whose own refusal already added a call and a toast.
		int toasts = ShadowToast.shownToastCount();
		int before = calls.size();
		// Three calls with 291 must change neither the call list nor the toast count; the fourth
		// call, below, refuses.
		for (int i = 0; i < 3; i++) {
			handler.allow(291);
		}
		assertEquals(before, calls.size());
		assertEquals(toasts, ShadowToast.shownToastCount());
		handler.allow(291);
		assertTrue(last(calls).startsWith("setLicensed false"));
		assertEquals(service.getString(R.string.dont_allow), ShadowToast.getTextOfLatestToast());

		// 256 after a refusal switches the renderer back to licensed.
		handler.allow(256);
		assertTrue(last(calls).startsWith("setLicensed true"));

		handler.applicationError(3);
		assertTrue(last(calls).startsWith("setLicensed false"));
		// For code 3 the toast is the application_error string with "(errorCode:
		// ERROR_NOT_MARKET_MANAGED)" appended directly, with no space between them.
		assertEquals(service.getString(R.string.application_error) + "(errorCode: ERROR_NOT_MARKET_MANAGED)",
				ShadowToast.getTextOfLatestToast());
		engine.onDestroy();
		service.onDestroy();
	}

	/**
	 * Last recorded call; on an empty list, get(-1) throws IndexOutOfBoundsException.
	 */
	private static String last(List<String> calls) {
		return calls.get(calls.size() - 1);
	}
}
