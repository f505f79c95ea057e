/*
 * Builds the shared base URI once, from the content scheme and E3dProvider.AUTHORITY.
 */
package com.melvinia.wallpaper.provider;

import android.net.Uri;

/**
 * Base of E3dProvider's tables: their content URIs start with the provider's.
 */
public abstract class AbstractTable {
	public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + E3dProvider.AUTHORITY);
}
