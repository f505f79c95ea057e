/*
 * Used alike for up, pointer-up, cancel and outside. Its stored action code keeps these cases
 * distinct when run passes it, with the pointer id and position, to the renderer on the render
 * thread.
 */
package com.melvinia.store;

import com.melvinia.core.JellyFishRenderer;

class TouchUpTask implements Runnable {
	final E3dStoreBaseActivity activity;
	final int action;
	final int pointerId;
	final float x;
	final float y;
	JellyFishRenderer renderer;
	TouchUpTask(E3dStoreBaseActivity inActivity, int inAction, int inPointerId, float x, float y) {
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
