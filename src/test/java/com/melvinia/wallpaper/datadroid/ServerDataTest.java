/*
 * Tests the server-data pipeline from start to finish. A Request with an integer type goes through
 * WallpaperRequestManager to E3dRequestService. There the matching operation takes a canned answer
 * from PromoClient, stores fields in the "serverinfo" preferences and returns a Bundle to the
 * listener. send() covers the whole trip: it executes the request, pops the started service
 * intent, runs the service and polls the main looper until onRequestFinished fires. pendingTypes()
 * reads a screen's unfinished requests back from its saved instance state.
 */
package com.melvinia.wallpaper.datadroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.bririlor.livewallpaper.coccinella3d.solo.laucher.Coccinella3DSettingActivity;
import com.bririlor.promotion.sdk.rpc.client.PromoClient;
import com.bririlor.promotion.sdk.thrift.model.*;
import com.bririlor.promotion.thrift.PromotionInfo;
import com.bririlor.promotion.thrift.ShareUrl;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.foxykeep.datadroid.service.RequestService;
import com.melvinia.wallpaper.datadroid.operation.AppInfoItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ServerDataTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Resets PromoClient's answers after every test, so answers set in one test are not seen in
	 * another.
	 */
	@After
	public void clearAnswers() {
		PromoClient.clearAnswers();
	}

	/** The screen's requests run in the service, its listener drops them; pending ones survive recreation. */
	@Test
	public void screenRequestsRunAndSurviveRecreation() throws Exception {
		ShareUrl share = new ShareUrl();
		share.errCode = ErrorCode.SUCCESS;
		share.data = "http://share";
		// Only a ShareUrl answer is set, so only the share request can succeed.
		PromoClient.setAnswer(share);
		ActivityController<Coccinella3DSettingActivity> screen =
				Robolectric.buildActivity(Coccinella3DSettingActivity.class).setup();
		// Setting up the screen starts three requests, of types 13, 11 and 14 in that order. None
		// has run yet, so all three appear in the saved state.
		assertEquals(Arrays.asList(13, 11, 14), pendingTypes(screen));
		screen.recreate(); // the first screen's requests are still running
		// The recreated screen keeps the first screen's three pending requests and adds its own
		// three, for six in total.
		assertEquals(Arrays.asList(13, 11, 14, 13, 11, 14), pendingTypes(screen));
		// All six service intents are popped in start order. Only the last three, which belong to
		// the recreated screen, are run; the first three are dropped and never finish.
		for (int n = 0; n < 6; n++) { // only the new screen's own requests are answered
			Intent sent = shadowOf(app).getNextStartedService();
			if (n >= 3) {
				run(sent);
			}
		}
		// The count falls to three once the new screen's requests finish. The three left are the
		// first screen's requests, which were never run.
		await(() -> pendingTypes(screen).size() == 3);
		assertEquals(Arrays.asList(13, 11, 14), pendingTypes(screen));
		// Type 13 succeeded with the share answer, so its data was written under "shareUrl".
		assertEquals("http://share", prefs().getString("shareUrl", null));
	}

	/** Each type answered: what it stores and returns; an unknown type gets EmptyOperation. */
	@Test
	public void answeredTypesStoreAndReturn() throws Exception {
		PromotionInfo apps = new PromotionInfo();
		apps.errCode = ErrorCode.SUCCESS;
		apps.errMsg = "10";
		apps.data = new Recommendation();
		apps.data.storeUrl = "store";
		apps.data.iconUrlPrefix = "icons/";
		RecommendApp one = new RecommendApp();
		one.packageName = "a.b";
		one.appName = "AB";
		apps.data.apps = Arrays.asList(one);
		AdInfoResponse ads = new AdInfoResponse();
		ads.errCode = ErrorCode.SUCCESS;
		ads.errMsg = "11";
		ads.data = new AdInfo();
		ads.data.topAdImg = "topImg";
		ads.data.bottomAdUrl = "bottomUrl";
		MoreAdResponse more = new MoreAdResponse();
		more.errCode = ErrorCode.SUCCESS;
		more.errMsg = "12";
		more.data = new MoreAdInfo();
		more.data.moreAdImg = "moreImg";
		ShareUrl share = new ShareUrl();
		share.errCode = ErrorCode.SUCCESS;
		share.errMsg = "13";
		share.data = "shareUrl";
		PromotionResponse promo = new PromotionResponse();
		promo.errCode = ErrorCode.SUCCESS;
		promo.errMsg = "14";
		promo.data = new PromotionAd();
		promo.data.packageName = "x.y";
		promo.data.clickUrl = "click";
		promo.data.mustClick = true;
		promo.data.imgUrl = "img";
		promo.data.text = "text";
		for (Object answer : new Object[] { apps, ads, more, share, promo }) {
			PromoClient.setAnswer(answer);
		}

		// Sized 15 so the array can be indexed by type directly; slots 0 to 9 stay unused.
		Bundle[] b = new Bundle[15];
		for (int type = 10; type <= 14; type++) {
			b[type] = send(type);
			// SUCCESS comes back as ErrCode 0. The default of -1 makes a missing key fail the
			// check.
			assertEquals(0, b[type].getInt("ErrCode", -1));
			assertEquals(String.valueOf(type), b[type].getString("errMsg")); // which operation ran
		}
		ArrayList<AppInfoItem> items = b[10].getParcelableArrayList("appList");
		assertEquals(1, items.size());
		assertEquals("AB", items.get(0).appName);
		// The icon URL is iconUrlPrefix followed by packageName: "icons/" + "a.b".
		assertEquals("icons/a.b", items.get(0).iconUrl);
		assertEquals("x.y", b[14].getString("packagename"));
		assertEquals("click", b[14].getString("click_url"));
		assertTrue(b[14].getBoolean("must_click"));
		assertEquals("img", b[14].getString("img_url"));
		assertEquals("text", b[14].getString("text"));
		// null fields are stored as ""
		assertEquals(Map.of("storeUrl", "store", "topAdImg", "topImg", "topAdUrl", "", "bottomAdImg", "",
				"bottomAdUrl", "bottomUrl", "moreAdImg", "moreImg", "moreAdUrl", "", "shareUrl", "shareUrl"),
				prefs().getAll());

		// Type 99 matches no operation. Its bundle has the null-result message and a "token" key,
		// but no ErrCode.
		Bundle empty = send(99);
		assertEquals("Data Result Is Null", empty.getString("errMsg"));
		assertTrue(empty.containsKey("token"));
		assertFalse(empty.containsKey("ErrCode"));
	}

	/** No answer (PARAM_ERROR) or an answer without data: stored values stay. */
	@Test
	public void unansweredTypesKeepStoredValues() throws Exception {
		prefs().edit().putString("storeUrl", "s").putString("topAdImg", "t").putString("moreAdImg", "m")
				.putString("shareUrl", "u").commit();
		for (int type = 10; type <= 14; type++) {
			Bundle b = send(type);
			// With no answer set, every type returns exactly two keys: PARAM_ERROR and the
			// null-result message.
			assertEquals(2, b.size());
			assertEquals(ErrorCode.PARAM_ERROR.getValue(), b.getInt("ErrCode"));
			assertEquals("Data Result Is Null", b.getString("errMsg"));
		}
		PromotionInfo apps = new PromotionInfo();
		apps.errCode = ErrorCode.SUCCESS;
		apps.data = new Recommendation();
		// Every answer now succeeds but carries no data, or an empty storeUrl. Type 14 gets no
		// answer in this round.
		apps.data.storeUrl = "";
		AdInfoResponse ads = new AdInfoResponse();
		ads.errCode = ErrorCode.SUCCESS;
		MoreAdResponse more = new MoreAdResponse();
		more.errCode = ErrorCode.SUCCESS;
		ShareUrl share = new ShareUrl();
		share.errCode = ErrorCode.SUCCESS;
		for (Object answer : new Object[] { apps, ads, more, share }) {
			PromoClient.setAnswer(answer);
		}
		for (int type = 10; type <= 13; type++) {
			assertEquals(0, send(type).getInt("ErrCode", -1));
		}
		// Even though each request reports success, the values stored before stay as they were:
		// empty or missing data never overwrites them.
		assertEquals(Map.of("storeUrl", "s", "topAdImg", "t", "moreAdImg", "m", "shareUrl", "u"), prefs().getAll());
	}

	/** The manifest's application sets up the image loader and the manager; executeRequest sends. */
	@Test
	public void applicationStartsLoaderAndSends() {
		// This cast only works because Robolectric builds the application class named in the
		// manifest.
		E3dApplication application = (E3dApplication) app;
		assertTrue(ImageLoader.getInstance().isInited());
		assertSame(WallpaperRequestManager.from(app), application.requestManager);
		Request request = new Request(12);
		application.executeRequest(request);
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(E3dRequestService.class.getName(), intent.getComponent().getClassName());
		assertEquals(12, ((Request) intent.getParcelableExtra(RequestService.EXTRA_REQUEST)).getRequestType());
		// executeRequest both starts the service and records the request in pendingRequests.
		assertEquals(Arrays.asList(request), application.pendingRequests);
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences("serverinfo", 0);
	}

	/**
	 * Saves the screen's instance state into a new Bundle and lists the request types kept under
	 * "savedStateRequestList".
	 */
	private static List<Integer> pendingTypes(ActivityController<?> screen) {
		Bundle state = new Bundle();
		screen.saveInstanceState(state);
		List<Integer> types = new ArrayList<>();
		for (Object r : state.getParcelableArrayList("savedStateRequestList")) {
			types.add(((Request) r).getRequestType());
		}
		return types;
	}

	private static void run(Intent intent) {
		// Creates the service with this intent and delivers one start command (flags 0, start id
		// 1). The result can reach the listener later, which is why callers use await.
		Robolectric.buildService(E3dRequestService.class, intent).create().startCommand(0, 1);
	}

	/** Sends through the manager and the started service; returns the bundle the listener gets. */
	private Bundle send(int type) throws InterruptedException {
		final Request request = new Request(type);
		final Bundle[] result = new Bundle[1];
		WallpaperRequestManager.from(app).execute(request, new RequestManager.RequestListener() {
			public void onRequestConnectionError(Request r, int code) {
			}

			public void onRequestCustomError(Request r, Bundle data) {
			}

			public void onRequestDataError(Request r) {
			}

			public void onRequestFinished(Request r, Bundle data) {
				assertSame(request, r);
				result[0] = data;
			}
		});
		run(shadowOf(app).getNextStartedService());
		await(() -> result[0] != null);
		return result[0];
	}

	/**
	 * Runs up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 s in all. On
	 * timeout it returns without failing, and the caller's assertion reports the problem.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int n = 0; n < 500 && !done.getAsBoolean(); n++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
