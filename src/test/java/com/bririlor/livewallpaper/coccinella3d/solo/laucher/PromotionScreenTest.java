/*
 * Builds the promotion screen under Robolectric, feeds it server data through the "serverinfo"
 * preferences and through onRequestFinished replies, and checks links, ad images, the app grid and
 * the store launch. Images load asynchronously through the image loader, so checks on them poll
 * with waitFor. The main looper is idled on each pass so that posted results get delivered.
 */
package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.melvinia.wallpaper.datadroid.operation.AppInfoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PromotionScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The screen reads storeUrl, moreAdImg and moreAdUrl from this preferences file. Each test
	 * writes the keys it needs before the screen reads them.
	 */
	private final SharedPreferences serverinfo = app.getSharedPreferences("serverinfo", 0);

	@Test
	public void promotionScreen() throws Exception {
		serverinfo.edit().putString("storeUrl", "http://store.test/dev")
				.putString("moreAdImg", "drawable://" + R.drawable.melvinia_logo_share)
				.putString("moreAdUrl", "http://ad.test/more").commit();
		Coccinella3DPromotionActivity a = Robolectric.buildActivity(Coccinella3DPromotionActivity.class).setup().get();

		assertEquals(View.GONE, a.findViewById(R.id.textViewProVersionPromotion).getVisibility());
		assertEquals("http://store.test/dev", link(a, R.id.textViewStorePromotionTag));
		assertEquals("Thank you for using our wallpaper. Find more wallpapers in our store.",
				((TextView) a.findViewById(R.id.textViewStorePromotionTag)).getText().toString());

		ImageView ad = (ImageView) a.findViewById(R.id.imageViewAdsPromotion);
		// The check waits for the loaded drawable itself, not the placeholder, which has no bitmap
		// to test.
		waitFor(() -> shows(ad, 0x1976D2));
		ad.performClick();
		assertEquals("http://ad.test/more", shadowOf(app).getNextStartedActivity().getDataString());

		// A reply to request 10 with two packages fills the grid with two entries.
		a.onRequestFinished(new Request(10), appList("com.test.one", "com.test.two"));
		GridView grid = (GridView) a.findViewById(R.id.gridViewWallpaperPromotion);
		assertEquals(2, grid.getAdapter().getCount());
		waitFor(() -> grid.getChildCount() == 2 && shows((ImageView) grid.getChildAt(1), 0xFB8C00));
		// Clicking the second cell opens the store details page for that cell's package,
		// com.test.two.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals("https://play.google.com/store/apps/details?id=com.test.two",
				shadowOf(app).getNextStartedActivity().getDataString());

		// the delayed task opens the store market page once, 500 ms after the screen is built
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("market://details?id="));
		// Two more seconds pass with no further launch, which shows the delayed task runs only
		// once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(app).getNextStartedActivity());

		a.findViewById(R.id.buttonReturn).performClick();
		assertTrue(a.isFinishing());
	}

	/** Server replies: 10 rereads storeUrl, 12 reloads the more-ad (hidden when absent or failing). */
	@Test
	public void repliesUpdateLinksAndAd() throws Exception {
		// With no stored values, the ad stays hidden and the link falls back to the screen's
		// built-in store address.
		Coccinella3DPromotionActivity a = Robolectric.buildActivity(Coccinella3DPromotionActivity.class).setup().get();
		ImageView ad = (ImageView) a.findViewById(R.id.imageViewAdsPromotion);
		assertEquals(View.GONE, ad.getVisibility());
		assertEquals("http://store.example", link(a, R.id.textViewStorePromotionTag));

		serverinfo.edit().putString("storeUrl", "http://store.test/new").commit();
		// An empty app list still makes reply 10 reread storeUrl.
		a.onRequestFinished(new Request(10), appList());
		assertEquals("http://store.test/new", link(a, R.id.textViewStorePromotionTag));

		serverinfo.edit().putString("moreAdImg", "file:///no/such/ad.png").commit();
		// Reply 12 shows the ad at once and hides it again when the loader reports that the file
		// is missing.
		a.onRequestFinished(new Request(12), new Bundle());
		assertEquals(View.VISIBLE, ad.getVisibility());
		waitFor(() -> ad.getVisibility() == View.GONE);

		serverinfo.edit().putString("moreAdImg", "drawable://" + R.drawable.melvinia_logo_weibo)
				.putString("moreAdUrl", "http://ad.test/12").commit();
		// A readable image and a new link make the ad visible again, and a click then follows the
		// new link.
		a.onRequestFinished(new Request(12), new Bundle());
		waitFor(() -> ad.getVisibility() == View.VISIBLE && shows(ad, 0xE53935));
		ad.performClick();
		assertEquals("http://ad.test/12", shadowOf(app).getNextStartedActivity().getDataString());
	}

	/**
	 * Builds a reply bundle under "appList" with one AppInfoItem per package. Every item shares
	 * the same drawable icon.
	 */
	private static Bundle appList(String... packages) {
		ArrayList<AppInfoItem> list = new ArrayList<AppInfoItem>();
		for (String p : packages) {
			AppInfoItem item = new AppInfoItem();
			item.packageName = p;
			item.iconUrl = "drawable://" + R.drawable.melvinia_myshare_store;
			list.add(item);
		}
		Bundle result = new Bundle();
		result.putParcelableArrayList("appList", list);
		return result;
	}

	/** The loaded image, not the loading drawable, is on the view: its colour (RGB_565) is rgb's. */
	private static boolean shows(ImageView view, int rgb) {
		// Returns false while the view still holds the loading drawable, which is not a
		// BitmapDrawable.
		if (!(view.getDrawable() instanceof BitmapDrawable)) {
			return false;
		}
		Bitmap image = ((BitmapDrawable) view.getDrawable()).getBitmap();
		int c = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
		// Only the centre pixel is tested. For example, rgb 0x102030 expects red 0x10, green 0x20
		// and blue 0x30. A difference below 9 in each channel absorbs the precision lost when a
		// channel is stored in 5 or 6 bits.
		return Math.abs(Color.red(c) - (rgb >> 16 & 0xff)) < 9 && Math.abs(Color.green(c) - (rgb >> 8 & 0xff)) < 9
				&& Math.abs(Color.blue(c) - (rgb & 0xff)) < 9;
	}

	/**
	 * Fails unless the text carries exactly one URLSpan, then returns that span's target.
	 */
	private static String link(Activity a, int id) {
		Spanned text = (Spanned) ((TextView) a.findViewById(id)).getText();
		URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
		assertEquals(1, spans.length);
		return spans[0].getURL();
	}

	/**
	 * Gives up after 250 passes of 20 ms, about 5 s.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			assertTrue("timed out", i < 250);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
