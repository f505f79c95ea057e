/*
 * Stand-in for the 3D engine's renderer (native, not rebuilt): it draws nothing and keeps what it
 * is told, so that its callers can be followed.
 */
package com.melvinia.core;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.melvinia.util.ArchiveSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class JellyFishRenderer implements GLSurfaceView.Renderer {

	private static final AtomicInteger nextClassId = new AtomicInteger(1);

	public ArchiveSetting mSettingItem;
	public final int mNativeClassId = nextClassId.getAndIncrement();
	public int mWidth;
	public int mHeight;

	/** Each call that reached the renderer, in order, with its arguments and its thread. */
	public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	public JellyFishRenderer(Context context, boolean asBackground) {
	}

	private void keep(String call) {
		calls.add(call + " @" + Thread.currentThread().getName());
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		keep("onSurfaceCreated");
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		mWidth = width;
		mHeight = height;
		keep("onSurfaceChanged " + width + "x" + height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
	}

	public void createScene(String archiveType, String archivePath, String sceneName, int classId) {
		keep("createScene " + archiveType + " " + archivePath + " " + sceneName);
	}

	public void surfaceChanged(int width, int height, int classId) {
		keep("surfaceChanged " + width + "x" + height);
	}

	public void surfaceTouchEvent(int action, int pointerId, float x, float y, int classId) {
		keep("surfaceTouchEvent " + action + " " + pointerId + " " + x + "," + y);
	}

	public void onTouchEvent(int action, float x, float y, int classId) {
		keep("onTouchEvent " + action + " " + x + "," + y);
	}

	public void onPause() {
		keep("onPause");
	}

	public void onResume() {
		keep("onResume");
	}

	public void onSurfaceDestroyed() {
		keep("onSurfaceDestroyed");
	}

	public void setLastOperationTime(long time) {
		keep("setLastOperationTime");
	}

	public void setLicensed(boolean licensed) {
		keep("setLicensed " + licensed);
	}

	public void updateCustomBgImage(String path) {
		keep("updateCustomBgImage " + path);
	}

	public void reloadSettings() {
		keep("reloadSettings");
	}
}
