/*
 * Robolectric tests of the settings screen's share button, both with no timeline share activity
 * installed and with one registered with the package manager. share() seeds the share URL
 * preference, builds the activity, gives its renderer an 8 by 6 surface and holds the GL thread on
 * a latch while clicking share, so it can check that no screenshot file appears before that thread
 * runs. Each test then polls with await() for the chooser or the share dialog fragment.
 * checkSent() checks the cached file and the send intent that both paths must produce.
 */
package com.melvinia.wallpaper.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.bririlor.livewallpaper.coccinella3d.solo.laucher.Coccinella3DSettingActivity;
import com.bririlor.livewallpaper.coccinella3d.solo.laucher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Expected link in the share text: the prefix seeded into the preference in share() with the
	 * package name appended, so the screen must add the package name itself.
	 */
	private final String url = "http://s.example/d?pid=" + app.getPackageName();

	/**
	 * Polls done until it returns true, idling the main looper and sleeping 10 ms between polls so
	 * posted callbacks and background threads can progress. After 500 failed polls, about 5 s plus
	 * idle time, it fails with "timed out". A condition that is already true returns at once,
	 * without idling.
	 */
	private static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; !done.call(); i++) {
			assertTrue("timed out", i < 500);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Opens the screen, sizes the preview as the GL host would and clicks share while the GL thread is busy. */
	private E3dWallpaperSettingActivity share() throws Exception {
		// commit() writes synchronously, so the preference is in place before the activity is
		// built on the next line.
		app.getSharedPreferences("serverinfo", 0).edit().putString("shareUrl", "http://s.example/d?pid=").commit();
		E3dWallpaperSettingActivity a = Robolectric.buildActivity(Coccinella3DSettingActivity.class).setup().get();
		// Sizes the renderer without a GL object; checkSent() expects the saved image to cover
		// these 8 by 6 = 48 pixels.
		a.renderer.onSurfaceChanged(null, 8, 6);
		CountDownLatch frame = new CountDownLatch(1);
		// Blocks the GL thread on the latch, so any capture queued after the click cannot run
		// until countDown().
		a.glSurfaceView.queueEvent(() -> {
			try {
				frame.await();
			} catch (InterruptedException e) {
			}
		});
		a.findViewById(R.id.buttonShare).performClick();
		// The sleep gives other threads time to act and idle() runs what they posted to the main
		// thread, so a capture that did not wait for the GL thread would have set cachedFile by
		// now.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		// Read before the latch is released; after countDown() the GL thread could write the file
		// and this check would race with it.
		boolean waited = a.cachedFile == null;
		// Released ahead of the assertion, so a failing assertion does not leave the GL thread
		// blocked.
		frame.countDown();
		assertTrue("the screenshot waits for the GL thread", waited);
		return a;
	}

	/** The shared image: a file in the cache with the preview's size, sent as the stream. */
	private void checkSent(E3dWallpaperSettingActivity a, Intent send) {
		assertEquals(a.getExternalCacheDir(), a.cachedFile.getParentFile());
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only the image header is decoded, which fills outWidth and
		// outHeight without allocating pixels.
		BitmapFactory.decodeFile(a.cachedFile.getPath(), size);
		// Compares the pixel count, so both 8 by 6 and 6 by 8 pass.
		assertEquals(8 * 6, size.outWidth * size.outHeight);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(a.cachedFile), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("I am using Coccinella 3D live wallpaper " + url, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareSendsScreenshotThroughSystemChooser() throws Exception {
		E3dWallpaperSettingActivity a = share();
		// getNextStartedActivity() removes the intent it returns, so the lambda keeps it in a
		// one-element array, which it may assign where it could not assign a local.
		Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
		// The send intent travels wrapped inside the chooser as EXTRA_INTENT.
		checkSent(a, (Intent) started[0].getParcelableExtra(Intent.EXTRA_INTENT));
		// After the looper runs, the latest dialog must be a ProgressDialog that is no longer
		// showing.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
	}

	@Test
	public void shareWithWeChatOffersDialogWhoseRowSendsToWeChat() throws Exception {
		ComponentName timeline = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
		// Registers the activity with a send-image filter in the default category, so default-only
		// package-manager matching for image sends resolves to it.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(timeline);
		IntentFilter sendImage = new IntentFilter(Intent.ACTION_SEND, "image/*");
		sendImage.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(timeline, sendImage);
		E3dWallpaperSettingActivity a = share();
		await(() -> a.getSupportFragmentManager().findFragmentByTag("sharedialogfragment") != null);
		DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("sharedialogfragment");
		ListView rows = (ListView) shadowOf((AlertDialog) f.getDialog()).getView();
		// A ListView creates its row views only during layout, so without measure and layout
		// getChildCount() would be 0.
		rows.measure(0, 0);
		rows.layout(0, 0, 480, 800);
		assertEquals(2, rows.getChildCount());
		assertEquals("WeChat Moments", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
		assertEquals("Other apps", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());
		// Nothing has been started while the dialog is open; the send happens only on a row click.
		assertNull(shadowOf(app).getNextStartedActivity());
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Intent send = shadowOf(app).getNextStartedActivity();
		// The first row sends an explicit intent to the registered component instead of going
		// through the chooser.
		assertEquals(timeline, send.getComponent());
		checkSent(a, send);
		shadowOf(Looper.getMainLooper()).idle();
		// getDialog() is null once the dialog has been dismissed and the looper has run.
		assertNull(f.getDialog());
	}
}
