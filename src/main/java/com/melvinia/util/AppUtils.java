/*
 * Static helpers that wrap PackageManager lookups, ACTION_VIEW links, pixel and dip conversion,
 * and ACTION_SEND shares. The share methods build an Intent, optionally aim it at one package or
 * component, and pass it to startShare. startShare checks that something can receive the Intent
 * before starting it. Only shareToOthers goes through the system chooser instead.
 */
package com.melvinia.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.util.ResourceResolver;

/**
 * Helpers for installed apps, links, sizes and sharing. Sharing goes through Intents to the
 * target apps' packages.
 */
public class AppUtils {

	private static final String WEIXIN_PACKAGE = "com.tencent.mm";
	private static final String WEIBO_PACKAGE = "com.sina.weibo";

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// Any installed package resolves; only NameNotFoundException counts as not installed.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * A value of the application's meta-data, or null when it has none under that name.
	 */
	public static String getMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			// String.valueOf turns non-string values, such as integer meta-data, into text.
			return (metaData == null || metaData.get(name) == null) ? null : String.valueOf(metaData.get(name));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * The client's version: the Android API level it runs on.
	 */
	public static int getClientVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static void openUrl(Context context, String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK
		// for the start to be accepted.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.e(AppConfig.errorTag, "AppUtils::openUrl no activity for " + url);
		}
	}

	/**
	 * Opens an app's store page: a details URL that ends in "id=" is completed with the package.
	 */
	public static void openAppDetails(Context context, String packageName, String url) {
		// A URL ending in id= with package a.b opens as that URL followed by a.b; any other URL
		// opens unchanged.
		openUrl(context, url.endsWith("id=") ? url + packageName : url);
	}

	public static int pxToDip(Context context, int px) {
		// Adding 0.5 before the int cast rounds to nearest: at density 1.5, 100 px gives 66.67 +
		// 0.5, so 67 dip.
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, int dip) {
		// At density 1.5, 10 dip gives 15 + 0.5, which truncates to 15 px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	private static Intent imageShareIntent(Uri image, String description) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, image);
		intent.putExtra(Intent.EXTRA_TEXT, description);
		return intent;
	}

	/**
	 * Starts the share, or returns false when no installed activity takes it.
	 */
	private static boolean startShare(Activity activity, Intent intent) {
		// Checking first avoids the ActivityNotFoundException that startActivity throws when the
		// target app is missing.
		if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
			return false;
		}
		activity.startActivity(intent);
		return true;
	}

	/**
	 * The system share chooser. The description already holds the share URL.
	 */
	public static void shareToOthers(Activity activity, Uri image, String description, String url) {
		Intent intent = imageShareIntent(image, description);
		// The chooser title is the share_title string, resolved by name at run time; this path
		// does not use startShare.
		activity.startActivity(Intent.createChooser(intent, activity.getString(
				ResourceResolver.getInstance(activity).getStringId("share_title"))));
	}

	/**
	 * True only when WeChat's share screen was started.
	 */
	public static boolean shareImageToWeixin(Activity activity, Uri image, String description) {
		Intent intent = imageShareIntent(image, description);
		// An explicit component targets one screen of that package, so startShare returns false if
		// that screen is absent, even when the package is installed.
		intent.setComponent(new ComponentName(WEIXIN_PACKAGE, "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
		intent.putExtra("Kdescription", description);
		return startShare(activity, intent);
	}

	/**
	 * Shares the link as text to WeChat; a plain Intent carries no thumbnail.
	 */
	public static void shareWebPageToWeixin(Activity activity, String linkUrl, String shareUrl,
			Bitmap thumb, String description) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage(WEIXIN_PACKAGE);
		// The description and link are joined with one space into the text the target app
		// receives.
		intent.putExtra(Intent.EXTRA_TEXT, description + " " + linkUrl);
		startShare(activity, intent);
	}

	public static void shareToWeibo(Activity activity, Uri image, String description) {
		Intent intent = imageShareIntent(image, description);
		// The result of startShare is dropped, so callers cannot tell whether the share started.
		intent.setPackage(WEIBO_PACKAGE);
		startShare(activity, intent);
	}
}
