/*
 * Robolectric test that starts the app the way a launcher would, builds one wallpaper engine, and
 * prints what each shows without asserting anything.
 */
package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvinia.wallpaper.free.BaseWallpaperEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start with Robolectric as its host: the host's part and no more. It launches the
 * activity that the manifest marks MAIN/LAUNCHER, creates the wallpaper service and one engine as
 * the system would, and prints what the screen shows and what the engine's renderer holds.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first activity the package manager resolves for the MAIN/LAUNCHER intent
		// within this package.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		// The class named in the manifest is loaded reflectively, so the test does not depend on
		// which activity is the launcher.
		Class<? extends Activity> screen = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, main).setup().get();
		// Runs work already posted to the main looper, so the printed tree reflects it.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Screen " + screen.getSimpleName() + ":");
		print(activity.getWindow().getDecorView());

		WallpaperService service = Robolectric.setupService(Coccinella3DWallpaper.class);
		BaseWallpaperEngine engine = (BaseWallpaperEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		// Making the engine visible queues renderer.onResume on the GL thread.
		engine.onVisibilityChanged(true);
		// Gives the GL thread time to run the queued resume before the renderer's calls are
		// printed.
		Thread.sleep(200);
		System.out.println("Wallpaper engine's renderer: " + engine.getRenderer().getClass().getSimpleName()
				+ ", scene " + engine.getRenderer().mSettingItem.archiveType + " " + engine.getRenderer().mSettingItem.sceneName
				+ ", calls " + engine.getRenderer().calls);
		// The engine is destroyed before its service, the same order the other wallpaper test
		// checks.
		engine.onDestroy();
		service.onDestroy();
	}

	/**
	 * Walks the tree depth first. An invisible view is skipped together with all of its children.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only ids whose top byte is 0x7f are printed; Android gives that package id to the app's
		// own resources, so framework-owned views are left out.
		if (view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f) {
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " ("
					+ view.getClass().getSimpleName() + ")" + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
