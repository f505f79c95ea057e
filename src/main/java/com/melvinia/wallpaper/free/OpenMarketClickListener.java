/*
 * Opens the dialog's market URL using the dialog's context, then dismisses the dialog. The URL is
 * read when the click happens.
 */
package com.melvinia.wallpaper.free;

import android.view.View;

import com.melvinia.util.AppUtils;

class OpenMarketClickListener implements android.view.View.OnClickListener {
	final MarketDialog 		dialog;
	
    OpenMarketClickListener(MarketDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        
        AppUtils.openUrl(dialog.context, dialog.marketUrl);
        
        dialog.dismiss();
    }
}
