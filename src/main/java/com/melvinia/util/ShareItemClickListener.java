/*
 * Maps a clicked row of the share dialog to a share action, then dismisses the dialog. It uses the
 * dialog's availability flags to work out which target each position holds. Row 0 is weixin if
 * available, otherwise weibo, otherwise the generic share.
 */
package com.melvinia.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
	
	final ShareDialogFragment dialog;
	final Activity activity;
	
	ShareItemClickListener(ShareDialogFragment dialog, Activity act){
		this.dialog = dialog;
		this.activity = act;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		switch (position) {
		case 0:// 微信、微博或第三方分享
			if (dialog.weixinAvailable) {
				// If the image share to weixin returns false, this falls back to a web page share
				// when linkUrl is non-empty, and otherwise to the generic share.
				if (!AppUtils.shareImageToWeixin(activity, dialog.imageUri,
						dialog.description)) {
					if(!TextUtils.isEmpty(dialog.linkUrl))
						AppUtils.shareWebPageToWeixin(activity,
								dialog.linkUrl, dialog.shareUrl,
								dialog.bitmap, dialog.description);
					else
						AppUtils.shareToOthers(activity,
								dialog.imageUri, dialog.description, dialog.shareUrl);
				}
			} else if (dialog.weiboAvailable) {
				// 微信不可用，微博可用
				AppUtils.shareToWeibo(activity, dialog.imageUri,
						dialog.description);
			} else {
				// 微信和微博都不可用，跳转到第三方分享
				AppUtils.shareToOthers(activity, dialog.imageUri,
						dialog.description, dialog.shareUrl);
			}
			break;
		case 1:// 第三方分享或者微博
			// Row 1 is weibo when both apps exist, and the generic share when only one of them
			// does.
			if (dialog.weixinAvailable) {
				if (dialog.weiboAvailable) {
					AppUtils.shareToWeibo(activity, dialog.imageUri,
							dialog.description);
				} else {
					AppUtils.shareToOthers(activity, dialog.imageUri,
							dialog.description, dialog.shareUrl);
				}
			} else {
				// 微信不可用
				if (dialog.weiboAvailable) {
					AppUtils.shareToOthers(activity, dialog.imageUri,
							dialog.description, dialog.shareUrl);
				}
			}
			break;
		case 2:// 第三方分享
			// Row 2 exists only when both apps are installed, and it is then the generic entry.
			if (dialog.weixinAvailable && dialog.weiboAvailable) {
				// 另选分享app
				AppUtils.shareToOthers(activity, dialog.imageUri,
						dialog.description, dialog.shareUrl);
			}

			break;
		default:
			break;
		}
		// Runs for every position, including ones that start no share.
		dialog.dismiss();
	}
}
