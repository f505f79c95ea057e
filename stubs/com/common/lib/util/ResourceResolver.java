/*
 * Stand-in for the SDK's resource resolver (the SDK is not available): it looks a resource's id up
 * by its name in the app's package.
 */
package com.common.lib.util;

import android.content.Context;

public class ResourceResolver {
	private final Context context;

	private ResourceResolver(Context context) {
		this.context = context;
	}

	public static ResourceResolver getInstance(Context context) {
		return new ResourceResolver(context);
	}

	private int find(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public int getId(String name) {
		return find(name, "id");
	}

	public int getDrawableId(String name) {
		return find(name, "drawable");
	}

	public int getLayoutId(String name) {
		return find(name, "layout");
	}

	public int getStringId(String name) {
		return find(name, "string");
	}

	public int getArrayId(String name) {
		return find(name, "array");
	}
}
