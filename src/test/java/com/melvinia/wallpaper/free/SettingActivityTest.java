/*
 * Drives the settings screen launched as Coccinella3DSettingActivity, seen here as its
 * E3dWallpaperSettingActivity type. The tests cover its launcher entry, the visible buttons, the
 * requests it starts, the top tip dialog, and both "set as wallpaper" branches, chosen by whether
 * home.solo.launcher.free is installed. They also cover moving to the promotion screen and how
 * touch reaches the preview renderer. Calls that happen on the GL or engine thread are read from
 * the renderer's calls list, and await() polls that list while idling the main looper.
 */
package com.melvinia.wallpaper.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bririlor.livewallpaper.coccinella3d.solo.laucher.*;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.melvinia.renderer.WallpaperRenderer;
import com.melvinia.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private E3dWallpaperSettingActivity open() {
		// setup() takes the activity through create, start and resume, so its views and first
		// requests exist.
		return Robolectric.buildActivity(Coccinella3DSettingActivity.class).setup().get();
	}

	private View view(Activity a, int id) {
		return a.findViewById(id);
	}

	/**
	 * Unlike the other test classes' await, this one fails with "timed out" after 500 polls of
	 * about 10 ms.
	 */
	private static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; !done.call(); i++) {
			assertTrue("timed out", i < 500);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void launcherOpensPreviewButtonsAndRequests() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// The first activity answering this package's launcher intent must be the settings screen.
		String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
		assertEquals(Coccinella3DSettingActivity.class.getName(), name);
		E3dWallpaperSettingActivity a = open();
		assertSame(a.glSurfaceView, view(a, R.id.wallpaper_view));
		assertTrue(a.renderer instanceof WallpaperRenderer);
		assertNotNull(a.renderer.mSettingItem);
		assertEquals(View.GONE, view(a, R.id.set_wallpaper_params).getVisibility());
		assertEquals(View.GONE, view(a, R.id.buttonSetWallpaperCustomBg).getVisibility());
		assertEquals(View.VISIBLE, view(a, R.id.buttonMoreWallpaper).getVisibility());
		assertEquals(View.VISIBLE, view(a, R.id.buttonShare).getVisibility());
		List<Integer> types = new ArrayList<>();
		// Pops every started service intent until none are left. Each must target the request
		// service, and the types must arrive in the order 13, 11, 14.
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
			assertEquals("com.melvinia.wallpaper.datadroid.E3dRequestService", i.getComponent().getClassName());
			types.add(((Request) i.getParcelableExtra(RequestService.EXTRA_REQUEST)).getRequestType());
		}
		assertEquals(List.of(13, 11, 14), types);

		a.showTopDialog(3, "tip");
		View top = view(a, R.id.topDialog);
		assertEquals(View.VISIBLE, top.getVisibility());
		assertEquals("tip", ((TextView) view(a, R.id.dialogTip)).getText().toString());
		view(a, R.id.dialogColse).performClick();
		// Clicking dialogColse hides the top dialog again.
		assertEquals(View.GONE, top.getVisibility());
	}

	@Test
	public void setAsWallpaperWithoutSoloPromptsForMarket() {
		E3dWallpaperSettingActivity a = open();
		view(a, R.id.set_as_wallpaper).performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		// Pressing back leaves the prompt showing and starts nothing, so the user has to confirm.
		prompt.onBackPressed();
		assertTrue(prompt.isShowing());
		assertNull(shadowOf(app).getNextStartedActivity());
		prompt.findViewById(R.id.download_solo_ok).performClick();
		assertFalse(prompt.isShowing());
		Intent market = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		Uri uri = market.getData();
		assertEquals("market://details", uri.getScheme() + "://" + uri.getHost());
		assertEquals("home.solo.launcher.free", uri.getQueryParameter("id"));
		// The referrer carries the app's package name between a fixed prefix and the medium
		// suffix.
		assertEquals("utm_source=SampleDev_LWP_" + app.getPackageName() + "&utm_medium=cpc", uri.getQueryParameter("referrer"));
		// This branch does not finish the screen; only the branch with the launcher installed
		// does.
		assertFalse(a.isFinishing());
	}

	@Test
	public void setAsWallpaperWithSoloSyncsEnginesAndOpensChooser() throws Exception {
		Coccinella3DWallpaper service = Robolectric.setupService(Coccinella3DWallpaper.class);
		BaseWallpaperEngine engine = (BaseWallpaperEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		// Making the engine visible leads to an onResume call on the engine's thread. That call is
		// recorded as "onResume" followed by a thread tag.
		engine.onVisibilityChanged(true);
		List<String> calls = engine.getRenderer().calls;
		await(() -> !calls.isEmpty());
		String engineThread = calls.get(0).replace("onResume", "");
		PackageInfo solo = new PackageInfo();
		solo.packageName = "home.solo.launcher.free";
		// With this package installed, the click takes the chooser branch instead of the market
		// prompt.
		shadowOf(app.getPackageManager()).installPackage(solo);
		E3dWallpaperSettingActivity a = open();
		view(a, R.id.set_as_wallpaper).performClick();
		await(() -> calls.contains("reloadSettings" + engineThread));
		// While the preview has a renderer, reloadSettings goes to the wallpaper engine only,
		// never to the preview.
		assertFalse(a.renderer.calls.stream().anyMatch(c -> c.startsWith("reloadSettings")));
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
		assertEquals(new ComponentName(app, Coccinella3DWallpaper.class),
				chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		// After sending the user to the live wallpaper chooser, the screen finishes.
		assertTrue(a.isFinishing());

		// a preview without a renderer syncs every engine
		a = open();
		a.renderer = null;
		view(a, R.id.set_as_wallpaper).performClick();
		// With no preview renderer, the click reloads every engine. The shared engine therefore
		// gets a second reloadSettings.
		await(() -> calls.stream().filter(c -> c.startsWith("reloadSettings")).count() == 2);
		engine.onDestroy();
		service.onDestroy();
	}

	@Test
	public void moreOpensPromotionScreen() {
		view(open(), R.id.buttonMoreWallpaper).performClick();
		assertEquals(Coccinella3DPromotionActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void previewTouchReachesRendererOnGlThread() throws Exception {
		E3dWallpaperSettingActivity a = open();
		// Movement is judged against AppConfig.touchSensitivity (s), so the x values are built
		// from it.
		float s = AppConfig.touchSensitivity;
		long t = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		// From 10, the first move covers s/2 and is missing from the expected list. The second
		// move covers 1 + s and is delivered, as is the up at 12 + s.
		float[] xs = {10, 10 + s / 2, 11 + s, 12 + s};
		for (int i = 0; i < 4; i++) {
			a.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], xs[i], 20, 0));
		}
		// The numbers after "onTouchEvent" are MotionEvent action codes: 0 for down, 2 for move, 1
		// for up.
		List<String> want = List.of("onTouchEvent 0 10.0,20.0", "onTouchEvent 2 " + (11 + s) + ",20.0",
				"onTouchEvent 1 " + (12 + s) + ",20.0");
		List<String> got = new ArrayList<>();
		await(() -> {
			got.clear();
			// Copies the list first, because the GL thread may append to it while it is being
			// read.
			for (String c : new ArrayList<>(a.renderer.calls)) {
				if (c.startsWith("onTouchEvent")) {
					// Every touch call has to carry the GL-thread marker; the marker is cut off
					// before comparing.
					assertTrue(c, c.contains(" @GLThread"));
					got.add(c.substring(0, c.indexOf(" @")));
				}
			}
			return got.size() >= 3;
		});
		assertEquals(want, got);
	}
}
