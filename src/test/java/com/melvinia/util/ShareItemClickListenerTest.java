/*
 * Checks which target each row of the share dialog opens as share apps are installed and removed
 * through Robolectric's package manager. targets() opens a new ShareDialogFragment for every row,
 * clicks that row and records the package of the activity it starts, or "chooser" for the system
 * chooser. The test changes the installed activities step by step and compares the row list after
 * each step, so every assertion depends on the package state left by the steps before it.
 */
package com.melvinia.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.bririlor.livewallpaper.coccinella3d.solo.laucher.Coccinella3DSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareItemClickListenerTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Where each row of a freshly shown share dialog sends: a package, or "chooser". */
	private List<String> targets(FragmentActivity host) {
		List<String> out = new ArrayList<>();
		for (int row = 0, rows = 1; row < rows; row++) {
			ShareDialogFragment f = ShareDialogFragment.newInstance("/none.png", "msg", "url", "");
			f.show(host.getSupportFragmentManager(), "s");
			// Runs the posted fragment transaction so the dialog exists before getDialog() is
			// called.
			shadowOf(Looper.getMainLooper()).idle();
			ListView list = (ListView) shadowOf((AlertDialog) f.getDialog()).getView();
			rows = list.getAdapter().getCount();
			list.performItemClick(null, row, row);
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(f.isAdded());
			Intent sent = shadowOf(app).getNextStartedActivity();
			// An ACTION_CHOOSER intent counts as "chooser". Otherwise the result is the intent's
			// explicit package, or failing that the package of its component.
			out.add(Intent.ACTION_CHOOSER.equals(sent.getAction()) ? "chooser"
					: sent.getPackage() != null ? sent.getPackage() : sent.getComponent().getPackageName());
		}
		return out;
	}

	@Test
	public void eachRowSendsToItsTargetForEachInstallCase() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(Coccinella3DSettingActivity.class).setup().get();
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		// With nothing extra installed, the dialog has a single row, and it opens the chooser.
		assertEquals(List.of("chooser"), targets(host));
		// WeChat installed without its timeline share screen: its row falls back to the chooser
		pm.addActivityIfNotPresent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
		assertEquals(List.of("chooser", "chooser"), targets(host));
		IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "image/*");
		send.addCategory(Intent.CATEGORY_DEFAULT);
		ComponentName timeline = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
		pm.addActivityIfNotPresent(timeline);
		pm.addIntentFilterForActivity(timeline, send);
		assertEquals(List.of("com.tencent.mm", "chooser"), targets(host));
		ComponentName weibo = new ComponentName("com.sina.weibo", "com.sina.weibo.Share");
		pm.addActivityIfNotPresent(weibo);
		pm.addIntentFilterForActivity(weibo, send);
		// The new package's row sits between the com.tencent.mm row and the chooser row, which
		// stays last.
		assertEquals(List.of("com.tencent.mm", "com.sina.weibo", "chooser"), targets(host));
		// Once the package is removed its row goes away, and the rows after it move up one place.
		pm.removePackage("com.tencent.mm");
		assertEquals(List.of("com.sina.weibo", "chooser"), targets(host));
	}
}
