/*
 * Alert dialog built from a custom layout that shows a store image and a message. Tapping either
 * the OK button or the image opens a market URL. Callers set the market URL, image URL and message
 * before the dialog is first created, since onCreate reads them once to fill the views; setters
 * called later do not update those views. The image is loaded through the owning activity's image
 * loader with its storeOptions.
 */
package com.melvinia.wallpaper.free;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.util.ResourceResolver;

class MarketDialog extends AlertDialog {

	/**
	 * Supplies the imageLoader and storeOptions used for the store image in onCreate.
	 */
	final E3dWallpaperSettingActivity 	owner;

	/**
	 * OpenMarketClickListener reads this at click time, so it may still change while the dialog is
	 * open.
	 */
	String 						marketUrl;
	private String				message;
	private String				imageUrl;
	
	public String getMarketUrl() {
		return marketUrl;
	}

	public void setMarketUrl(String marketUrl) {
		this.marketUrl = marketUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}


	public String getMessage() {
		return message;
	}


	public void setMessage(String message) {
		this.message = message;
	}

    /**
     * Used both to inflate the layout and by the click listener to open the URL.
     */
    Context				context;

	public MarketDialog(E3dWallpaperSettingActivity owner, Context context) {
		super(context);
		
		this.owner = owner;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = LayoutInflater.from(context);
		ResourceResolver resolver = ResourceResolver.getInstance(context); 
		LinearLayout layout = (LinearLayout) inflater.inflate(resolver.getLayoutId("melvinia_download_store_dialog"), null);
		setContentView(layout);
		Button  okButton    = (Button) layout.findViewById(resolver.getId("download_solo_ok"));
		ImageView storeImageView    = (ImageView) layout.findViewById(resolver.getId("store_img"));
		owner.imageLoader.displayImage( imageUrl, storeImageView, owner.storeOptions);

		// One listener instance serves both the OK button and the image, so both open the same
		// URL.
		OpenMarketClickListener openMarketClickListener = new OpenMarketClickListener(this);
		okButton.setOnClickListener(openMarketClickListener);
		storeImageView.setOnClickListener(openMarketClickListener);
		
		TextView contentTextView = (TextView) layout.findViewById(resolver.getId("download_content")); 
        contentTextView.setText(message);
	}
}
