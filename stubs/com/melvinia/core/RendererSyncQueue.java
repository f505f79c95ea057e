/*
 * Stand-in for the 3D engine's renderer event queue (the native engine is not rebuilt): what a
 * wallpaper engine hands out so that others can run work on its renderer's GL thread.
 */
package com.melvinia.core;

public interface RendererSyncQueue {
	void queueEvent(Runnable r);
}
