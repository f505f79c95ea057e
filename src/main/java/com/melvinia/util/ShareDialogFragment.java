/*
 * Builds a share dialog with up to three rows: a weixin row if that app is installed, a weibo row
 * if installed, and always a generic share row. newInstance stores the strings as arguments.
 * onCreateDialog reads them into package-private fields and sets the availability flags.
 * ShareItemClickListener reads these fields on click to map a row position back to its target. The
 * image file is decoded once into bitmap and is also passed on as a file Uri.
 */
package com.melvinia.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.common.lib.util.ResourceResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ShareDialogFragment extends DialogFragment {

	public static final String TAG = ShareDialogFragment.class.getSimpleName();
	public static final String ARG_WEB_URL = "webUrl";
	public static final String ARG_URL = "url";
	public static final String ARG_FILEPATH = "filepath";
	public static final String ARG_DESCRIPTION = "description";
	String description;
	String shareUrl;
	String linkUrl;
	Uri imageUri;
	Bitmap bitmap;

	/**
	 * Set in onCreateDialog when the matching app is installed. The click listener relies on them
	 * to know which target each row holds.
	 */
	boolean weixinAvailable = false;
	boolean weiboAvailable = false;

	/**
	 * Only packs the four strings into the arguments bundle, so they survive fragment recreation
	 * and are read back in onCreateDialog.
	 */
	public static ShareDialogFragment newInstance(String filePath,
			String description, String url, String webUrl) {
		ShareDialogFragment f = new ShareDialogFragment();
		Bundle args = new Bundle();
		args.putString(ARG_DESCRIPTION, description);
		args.putString(ARG_FILEPATH, filePath);
		args.putString(ARG_URL, url);
		args.putString(ARG_WEB_URL, webUrl);

		f.setArguments(args);

		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final FragmentActivity act = getActivity();
		final AlertDialog.Builder dialog = new AlertDialog.Builder(act);

		// read arguments
		Bundle args = getArguments();
		description = args.getString(ARG_DESCRIPTION);
		shareUrl = args.getString(ARG_URL);
		String filePath = args.getString(ARG_FILEPATH);

		linkUrl = args.getString(ARG_WEB_URL);

		// load the image to share
		File imageFile = new File(filePath);
		// When the file is missing, imageUri and bitmap are not assigned, and the dialog is still
		// built.
		if (!imageFile.exists()) {
			Log.e(ShareDialogFragment.TAG,
					"file path is wrong!");
		} else {
			imageUri = Uri.fromFile(imageFile);
			bitmap = BitmapFactory.decodeFile(filePath);
		}

		final ArrayList<HashMap<String, Object>> menuList = new ArrayList<HashMap<String, Object>>();
		// Add regular/timeline share item
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The row order is fixed as weixin, weibo, then others, and an absent app shifts later
		// rows up. For example, with only weibo installed, weibo is row 0 and others is row 1.
		if (AppUtils.isAppInstalled(act, "com.tencent.mm")) {
			// 微信可用
			map.put("icon",
					ResourceResolver.getInstance(act).getDrawableId(
							"melvinia_logo_weixin"));
			map.put("title",
					getString(
							ResourceResolver.getInstance(act).getStringId("app_share_to_timeline")));
			menuList.add(map);
			weixinAvailable = true;
		}

		// Add Weibo share item

		if (AppUtils.isAppInstalled(act, "com.sina.weibo")) {
			// Weibo available.
			map = new HashMap<String, Object>();
			map.put("icon",
					ResourceResolver.getInstance(act).getDrawableId(
							"melvinia_logo_weibo"));
			map.put("title",
					getString(ResourceResolver.getInstance(act).getStringId(
							"sharebyweibo")));
			menuList.add(map);
			weiboAvailable = true;
		}
		// add others
		map = new HashMap<String, Object>();
		map.put("icon",
				ResourceResolver.getInstance(act).getDrawableId(
						"melvinia_logo_share"));
		map.put("title",
				getString(
						ResourceResolver.getInstance(act).getStringId("share_others")));
		menuList.add(map);

		ResourceResolver resolver = ResourceResolver.getInstance(act);
		// SimpleAdapter copies each map value into the view with the resolved id; an int bound to
		// an ImageView is treated as a drawable resource id.
		SimpleAdapter saMenuItem = new SimpleAdapter(act,
				menuList,
				resolver.getLayoutId("melvinia_share_item"),
				// 需要跟上面保存的map键值对一致
				new String[] { "icon", "title" }, new int[] {
						resolver.getId("icon"),
						resolver.getId("title") });

		ListView lv = new ListView(act);

		lv.setAdapter(saMenuItem);

		// The listener keeps this fragment so it can read the parsed fields and dismiss the dialog
		// after a choice.
		lv.setOnItemClickListener(new ShareItemClickListener(this, act));

		// setTitle is given a string resource id, and the builder resolves it to text.
		dialog.setView(lv).setTitle(
				ResourceResolver.getInstance(act).getStringId("share_title"));

		return dialog.create();
	}

}
