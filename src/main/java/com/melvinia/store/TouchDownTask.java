/*
 * Holds one down sample captured by onTouchEvent. Its run method, on the render thread, hands the
 * action, pointer id and x, y to the renderer captured at construction.
 */
package com.melvinia.store;

import com.melvinia.core.JellyFishRenderer;

class TouchDownTask implements Runnable {
	final E3dStoreBaseActivity activity;	
	final int action;
	final int pointerId;
	final float x;
	final float y;
	JellyFishRenderer renderer;
	TouchDownTask(E3dStoreBaseActivity inActivity, int inAction, int inPointerId, float x, float y) {
		activity = inActivity;
		action = inAction;
		pointerId = inPointerId;
		this.x = x;
		this.y = y;
		renderer = activity.renderer;
	}
	@Override
	public void run() {
		if (renderer != null) {
			renderer.surfaceTouchEvent(action, pointerId, x, y, renderer.mNativeClassId);
		}
	}
}
