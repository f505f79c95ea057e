package com.melvinia.wallpaper.free;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;

public class JellyFishGLSurfaceView20 extends GLSurfaceView {

    private static final boolean DEBUG = false;
    static String logTag = "JellyFishGLSurfaceView";

    public JellyFishGLSurfaceView20(Context context) {
        super(context);
        configureContext(false, 0, 0);
    }

    /**
     * Standard View constructor. In order to render something, you must call
     * {@link #setRenderer} to register a renderer.
     *
     * @param context
     */
    public JellyFishGLSurfaceView20(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        configureContext(false, 0, 0);
    }

    /**
     * Standard View constructor. In order to render something, you must call
     * {@link #setRenderer} to register a renderer.
     * @param context The application context.
     */
    public JellyFishGLSurfaceView20(Context context, boolean translucent, int depth, int stencil) {
        super(context);
        configureContext(translucent, depth, stencil);
    }

    /**
     * Must run before setRenderer. GLSurfaceView rejects a client version change once a renderer
     * is set.
     */
    private void configureContext(boolean translucent, int depth, int stencil) {
        // Only an OpenGL ES 2.0 context is requested; the parameters are not used.
        setEGLContextClientVersion(2);
    }

    static void logEglErrors(String prefix, EGL10 egl) {
        // eglGetError returns the pending error and resets it to EGL_SUCCESS, so the loop stops
        // once nothing is pending.
        for (int error = egl.eglGetError(); error != EGL10.EGL_SUCCESS; error = egl.eglGetError()) {
            Log.e( logTag, String.format("%s: EGL error: 0x%x", prefix, error) );
        }
    }
}
