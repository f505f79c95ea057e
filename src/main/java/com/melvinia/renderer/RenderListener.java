/*
 * Two callbacks: one for a finished frame, one for a new width and height.
 */
package com.melvinia.renderer;

public interface RenderListener {
    public void onFrameReady();
    public void onSizeChanged(int width, int height);
}
