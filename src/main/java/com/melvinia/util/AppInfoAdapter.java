/*
 * Feeds a list or grid with one ImageView per AppInfoItem and loads each item's iconUrl through
 * the shared image loader instance. The constructor builds the display options once. setPadding
 * and setImageSize only affect views created after the call, because recycled views keep their
 * earlier layout params and padding. setItems and updateItems both just replace the list reference
 * and do not call notifyDataSetChanged, so the caller must refresh the view.
 */
package com.melvinia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.common.lib.util.ResourceResolver;
import com.melvinia.wallpaper.datadroid.operation.AppInfoItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class AppInfoAdapter extends BaseAdapter {

	private Context context = null;
	private ArrayList items;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions displayOptions;
	private int imageWidth = 100;
	private int imageHeight = 150;
	private int padding = 3;

	public AppInfoAdapter(Context c, ArrayList items) {
		context = c;
		this.items = items;
		
		// The same default drawable is shown while loading, for an empty URI and on failure.
		// Images are cached in memory and on disk, downsampled by powers of two and decoded as
		// RGB_565, which uses 2 bytes per pixel instead of 4.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(
				ResourceResolver.getInstance(context).getDrawableId("melvinia_image_default"))
				.showImageForEmptyUri(ResourceResolver.getInstance(context).getDrawableId("melvinia_image_default"))
				.showImageOnFail(ResourceResolver.getInstance(context).getDrawableId("melvinia_image_default"))
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public void setPadding(int padding) {
		this.padding = padding;
	}

	public void setImageSize(int width, int height) {
		imageWidth = width;
		imageHeight = height;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public void updateItems(ArrayList newItems) {
		items = newItems;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = null;
		// A new view is built only when no recycled view is passed in; a recycled view is reused
		// as is.
		if (convertView == null) {
			if (context != null) {
				imageView = new ImageView(context);
				imageView.setLayoutParams(new AbsListView.LayoutParams(imageWidth,
						imageHeight));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setPadding(padding, padding, padding, padding);
			}
		} else {
			imageView = (ImageView) convertView;
		}

		if (items != null) {
			// The untyped list must hold AppInfoItem objects, because each entry is cast here.
			AppInfoItem item = (AppInfoItem) items.get(position);
			imageLoader.displayImage(item.iconUrl, imageView,
					displayOptions, null);
		}

		return imageView;
	}
}
