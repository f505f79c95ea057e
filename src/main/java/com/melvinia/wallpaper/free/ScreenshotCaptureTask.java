/*
 * Reads the current GL framebuffer into an RGB_565 Bitmap, stores that bitmap as the activity's
 * cachedBitmap and then calls the callback. The pixels are read as RGBA bytes, flipped vertically
 * while being copied into the bitmap, and then have their red and blue channels swapped in place
 * before onComplete runs.
 */
package com.melvinia.wallpaper.free;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

class ScreenshotCaptureTask implements Runnable {
	
	final E3dWallpaperSettingActivity activity;
	final ResultCallback callback;
	
	ScreenshotCaptureTask(E3dWallpaperSettingActivity activity, ResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public void run()
    {
		int w = activity.renderer.mWidth;
        int h = activity.renderer.mHeight;
        int size = w * h;
        // Four bytes per pixel, matching the GL_RGBA / GL_UNSIGNED_BYTE read below.
        ByteBuffer pixelBuffer = ByteBuffer.allocateDirect(size * 4);
        pixelBuffer.order(ByteOrder.nativeOrder());
        // glReadPixels reads from the GL context that is current on the calling thread, so run
        // must execute where the renderer's context is current.
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
        int pixels[] = new int[size];
        pixelBuffer.asIntBuffer().get(pixels);
        Bitmap bitmap = Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.RGB_565);
        
        // The field receives this same Bitmap object, so the pixel writes below also change what
        // activity.cachedBitmap holds.
        activity.cachedBitmap = bitmap;
        
        // GL rows run bottom-up; starting at the last row with a negative stride flips the image.
        bitmap.setPixels(pixels, size - w, -w, 0, 0, w, h);
        
        short pixels565[] = new short[size];
        ShortBuffer buffer565 = ShortBuffer.wrap(pixels565);
        bitmap.copyPixelsToBuffer(buffer565);        
        
        // Swap the red and blue channels of each RGB565 pixel.
        for(int i = 0; i < size; i++)
        {
            int pixel = pixels565[i];
            // Example: a pure red RGB565 pixel 0xF800 gives (0xF800 & 0x1F) << 11 = 0, a middle
            // green field of 0, and (0xF800 & 0xF800) >> 11 = 0x1F, so it becomes 0x001F, pure
            // blue. The masks also drop the sign bits that come from widening the short.
            pixel = (pixel & 0x1F) << 11 | pixel & 0x07E0 | (pixel & 0xF800) >> 11;
            pixels565[i] = (short)pixel;
        }

        // copyPixelsToBuffer advanced the buffer's position. Rewinding lets copyPixelsFromBuffer
        // read again from the first pixel.
        buffer565.rewind();
        bitmap.copyPixelsFromBuffer(buffer565);
        
        buffer565.clear();
        
        callback.onComplete();	
    }
}
