/*
 * Launches the settings screen and checks the parts fed by server results. Ad images and links
 * come from the "serverinfo" preferences and reload when an ads request finishes. A promotion
 * dialog is built from a promo result bundle. A custom background comes from a picked picture sent
 * to a crop app, or from a camera photo scaled here, and the renderer is then updated on the GL
 * thread. MediaScanner stands in for the media provider in the camera case. The helpers write PNG
 * files to the cache folder, idle the main looper and read the URL of the next VIEW intent.
 */
package com.melvinia.wallpaper.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bririlor.livewallpaper.coccinella3d.solo.laucher.Coccinella3DSettingActivity;
import com.bririlor.livewallpaper.coccinella3d.solo.laucher.R;
import com.melvinia.wallpaper.datadroid.RequestFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The settings screen's ads, promo popup and custom background. */
@RunWith(RobolectricTestRunner.class)
public class SettingExtrasTest {

	@Test
	public void adsShowFromPreferencesOpenTheirLinksAndGoWhenAbsent() throws Exception {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("serverinfo", 0);
		// The images are 7 and 9 pixels wide, so a loaded bitmap's width shows which image reached
		// which view.
		prefs.edit().putString("topAdImg", "file://" + png(new File(tmp(), "top.png"), 7, 5))
				.putString("topAdUrl", "http://ads.example/top")
				.putString("bottomAdImg", "file://" + png(new File(tmp(), "bottom.png"), 9, 5))
				.putString("bottomAdUrl", "http://ads.example/bottom").commit();
		E3dWallpaperSettingActivity a = launch();
		ImageView top = a.findViewById(R.id.imageViewAdsPromotion), bottom = a.findViewById(R.id.adBottom);
		// The images load asynchronously; polling continues until both views hold the expected
		// bitmaps.
		await(() -> width(top) == 7 && width(bottom) == 9);
		assertTrue(top.isShown() && bottom.isShown());
		top.performClick();
		assertEquals("http://ads.example/top", nextUrl());
		bottom.performClick();
		assertEquals("http://ads.example/bottom", nextUrl());

		// the ads request's result reloads them: each ad on its own, then none
		prefs.edit().remove("topAdImg").putString("bottomAdUrl", "http://ads.example/new").commit();
		a.onRequestFinished(RequestFactory.createAdsRequest(), new Bundle());
		assertEquals(View.GONE, top.getVisibility());
		bottom.performClick();
		assertEquals("http://ads.example/new", nextUrl());
		prefs.edit().clear().commit();
		// With the preferences cleared, the bottom ad hides as well.
		a.onRequestFinished(RequestFactory.createAdsRequest(), new Bundle());
		assertEquals(View.GONE, bottom.getVisibility());
	}

	@Test
	public void promoPopupForMissingAppWithLink() {
		E3dWallpaperSettingActivity a = launch();
		// must_click true gives a MarketDialog that cannot be cancelled. It shows the promo text,
		// and its OK button opens the link and closes the dialog.
		a.onRequestFinished(RequestFactory.createPromoRequest(), promo("http://promo.example/app", true));
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof MarketDialog && d.isShowing());
		assertFalse(shadowOf(d).isCancelable());
		assertEquals("Try it", ((TextView) d.findViewById(R.id.download_content)).getText().toString());
		d.findViewById(R.id.download_solo_ok).performClick();
		assertEquals("http://promo.example/app", nextUrl());
		assertFalse(d.isShowing());

		// without must_click it can be cancelled; its image opens the link too
		a.onRequestFinished(RequestFactory.createPromoRequest(), promo("http://promo.example/app", false));
		d = ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(d).isCancelable());
		d.findViewById(R.id.store_img).performClick();
		assertEquals("http://promo.example/app", nextUrl());

		// no link, or the app is installed: nothing
		a.onRequestFinished(RequestFactory.createPromoRequest(), promo(null, false));
		PackageInfo info = new PackageInfo();
		info.packageName = "com.promo.app";
		shadowOf(a.getPackageManager()).installPackage(info);
		a.onRequestFinished(RequestFactory.createPromoRequest(), promo("http://promo.example/app", false));
		assertSame(d, ShadowDialog.getLatestDialog());
	}

	@Test
	public void customBackgroundIsPickedCroppedOrScaledAndReachesTheRenderer() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		E3dWallpaperSettingActivity a = launch();
		// The background file goes under external storage, in a folder named after the package, so
		// storage has to be mounted first.
		String bg = Environment.getExternalStorageDirectory() + "/" + a.getPackageName() + "/local_background_image0.jpg";
		BooleanSupplier renderedOnGlThread = () -> a.renderer.calls.stream()
				.anyMatch(c -> c.startsWith("updateCustomBgImage " + bg + " @GLThread"));
		// dialog mode: item 0 picks a local picture, which goes to the crop app
		a.chooseCustomBg(0);
		idle();
		AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
		// Dialog mode offers two choices. Item 0 starts an ACTION_GET_CONTENT pick.
		assertEquals(2, choice.getListView().getAdapter().getCount());
		shadowOf(choice).clickOnItem(0);
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent crop = shadowOf(a).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(picked, crop.getData());
		// The picked picture goes to a crop intent with aspectX 304 and its output set to the
		// background path. A successful crop result then updates the renderer.
		assertEquals(304, crop.getIntExtra("aspectX", 0));
		assertEquals(bg, ((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
		await(renderedOnGlThread);

		// popup mode: take a photo; with no crop app it is scaled to the aspect here
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		a.renderer.calls.clear();
		// With dialog mode off, the same choice shows a PopupWindow instead of a dialog.
		a.useDialogMode = false;
		a.chooseCustomBg(0);
		PopupWindow popup = a.popupWindow;
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.buttonTakePhoto).performClick();
		assertFalse(popup.isShowing());
		Intent take = shadowOf(a).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
		// Writes a 600 by 400 photo at the path passed to MediaScanner.call, standing in for the
		// camera.
		png(new File(MediaScanner.scanned), 600, 400); // the camera writes the photo
		// From here on, starting an activity that nothing resolves fails. The crop intent cannot
		// start, so the photo is scaled in the app instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(a).receiveResult(take, Activity.RESULT_OK, null);
		await(renderedOnGlThread);
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(bg, size);
		assertEquals(304, size.outWidth);
		// The scaled result is 304 by 304, checked from the file's bounds without decoding the
		// pixels.
		assertEquals(304, size.outHeight);

		// a picked picture that the media provider has no row for: the background stays
		a.renderer.calls.clear();
		// MediaScanner.query returns no rows, so the picked URI cannot be resolved. The screen
		// stays open and the renderer gets no background update.
		a.onActivityResult(ActivityRequest.CHOOSE_LOCAL_PHOTO.ordinal(), Activity.RESULT_OK, new Intent().setData(picked));
		idle();
		assertFalse(a.isFinishing());
		assertTrue(a.renderer.calls.stream().noneMatch(c -> c.startsWith("updateCustomBgImage")));
	}

	/** The system's media provider, as far as a camera intent's file output asks it: a scan of the file. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Static, so the test can read the path MediaScanner was handed. It holds the arg of the
		 * latest call().
		 */
		static String scanned;
		@Override public Bundle call(String method, String arg, Bundle extras) {
			scanned = arg;
			Bundle out = new Bundle();
			// Returns a fixed media URI in EXTRA_STREAM whatever the path, and records the path in
			// scanned.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
			return out;
		}
		@Override public boolean onCreate() { return true; }
		/**
		 * An empty cursor whose columns are the requested projection: every query finds no row.
		 */
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(p); }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	private static E3dWallpaperSettingActivity launch() {
		E3dWallpaperSettingActivity a = Robolectric.buildActivity(Coccinella3DSettingActivity.class).setup().get();
		// Idles after setup so work the screen posted during launch has run.
		idle();
		return a;
	}

	private static Bundle promo(String link, boolean mustClick) {
		Bundle b = new Bundle();
		b.putString("packagename", " com.promo.app ");
		b.putString("click_url", link);
		b.putBoolean("must_click", mustClick);
		b.putString("img_url", "drawable://" + android.R.drawable.star_on);
		b.putString("text", "Try it");
		return b;
	}

	private static String nextUrl() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		// Fails unless the next started activity is a VIEW intent, and gives back its data URI as
		// a string.
		return i.getDataString();
	}

	private static int width(ImageView v) {
		// Gives -1 until the view holds a BitmapDrawable, so a view whose image has not loaded yet
		// never matches a real width.
		return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() : -1;
	}

	private static File tmp() {
		return RuntimeEnvironment.getApplication().getCacheDir();
	}

	private static String png(File f, int w, int h) throws Exception {
		f.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
		return f.getAbsolutePath();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 100 times at 50 ms (about 5 s), idling the main looper each time, then fails
		// if the condition is still false.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
