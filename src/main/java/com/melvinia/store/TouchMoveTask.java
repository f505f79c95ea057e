/*
 * One of these is created per pointer of a move event. It keeps that pointer's id and position
 * and, when run on the render thread, passes them with the move action to the renderer captured
 * when it was built.
 */
package com.melvinia.store;

import com.melvinia.core.JellyFishRenderer;

class TouchMoveTask implements Runnable {
	final E3dStoreBaseActivity activity;
	final int action;
	final int pointerId;
	final float x;
	final float y;
	JellyFishRenderer renderer;
	TouchMoveTask(E3dStoreBaseActivity inActivity, int inAction, int inPointerId, float x, float y) {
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
