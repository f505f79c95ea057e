/*
 * Builds a JellyFishRenderer from the given context, with its boolean argument fixed to false.
 */
package com.melvinia.libso;

import android.content.Context;
import android.content.res.Resources;

import com.melvinia.core.JellyFishRenderer;

class StoreRenderer extends JellyFishRenderer{
	public StoreRenderer(Context context, Resources resources) {
		super(context, false);
	}
}
