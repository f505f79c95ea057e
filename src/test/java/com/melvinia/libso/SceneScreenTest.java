/*
 * Runs the 3D store screen and a caller's UI3DBaseActivity subclass under Robolectric, and checks
 * what reaches the renderer on its GL thread. The renderer records each call as text ending with
 * the GL thread's name, and waitCalls strips that name before comparing. The tests cover scene
 * switching from storage and assets, multi-touch forwarding, pausing and resuming the GL view with
 * the screen, and resource release on destroy.
 */
package com.melvinia.libso;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.ui3d.UI3DBaseActivity;
import com.melvinia.wallpaper.free.JellyFishGLSurfaceView20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class SceneScreenTest {

	@Test
	public void sceneScreen() throws Exception {
		// Mounted storage lets the sdcard button load scenes from external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<UI3dStoreActivity> c = Robolectric.buildActivity(UI3dStoreActivity.class).setup();
		UI3dStoreActivity a = c.get();
		JellyFishRenderer r = a.renderer;
		assertSame(a.findViewById(ViewIds.glSurfaceId), a.glSurfaceView);
		// Stores the surface size, which is sent again after every scene the test loads.
		r.onSurfaceChanged(null, 320, 480);
		String fs = "createScene FileSystem " + Environment.getExternalStorageDirectory() + "/jellyfish-data/";
		String size = "surfaceChanged 320x480";

		// storage scenes in turn, wrapping; unmounted storage loads nothing
		for (int i = 0; i < 3; i++) {
			a.findViewById(ViewIds.sdcardButtonId).performClick();
		}
		// With storage removed, the next sdcard click loads nothing, while the asset button loads
		// the scene from the APK zip.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		a.findViewById(ViewIds.sdcardButtonId).performClick();
		a.findViewById(ViewIds.assetButtonId).performClick();
		// The first recorded call is left out. Each scene load is followed by a surfaceChanged
		// with the stored 320x480.
		assertEquals(List.of(fs + "ui3d_store scene.xml", size, fs + "style_beach beach.obj.xml", size,
				fs + "ui3d_store scene.xml", size,
				"createScene Zip " + a.getApplicationInfo().sourceDir + " assets/beach-data/beach.obj.xml", size),
				waitCalls(r, 9).subList(1, 9));

		// every pointer of a move, and the pointer named by the action's index, with its id
		a.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1));
		a.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2));
		a.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2));
		a.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2));
		assertEquals(List.of("surfaceTouchEvent 0 3 10.0,20.0", "surfaceTouchEvent 5 7 30.0,40.0",
				"surfaceTouchEvent 2 3 10.0,20.0", "surfaceTouchEvent 2 7 30.0,40.0",
				"surfaceTouchEvent 6 7 30.0,40.0"), waitCalls(r, 14).subList(9, 14));
		// The field setter lets the helper swap in a recording GL view.
		assertPausesWithScreen(c, v -> a.glSurfaceView = v);
	}

	/** A caller's screen over UI3DBaseActivity gets the layout, its renderer with the scene config, a GL thread. */
	@Test
	public void baseActivityForCaller() throws Exception {
		// Building the screen runs setupViews and createRenderer, which record their effects in
		// the fields below.
		ActivityController<CallerScreen> c = Robolectric.buildActivity(CallerScreen.class).setup();
		CallerScreen a = c.get();
		assertTrue(a.viewsThere);
		assertEquals("main", a.made.mSettingItem.sceneName);
		JellyFishGLSurfaceView20 view = (JellyFishGLSurfaceView20) a.findViewById(ViewIds.glSurfaceId);
		// Queued on the view's GL thread, so waitCalls sees the call arrive with that thread's
		// name.
		view.queueEvent(() -> a.made.surfaceChanged(1, 2, a.made.mNativeClassId));
		assertEquals(List.of("surfaceChanged 1x2"), waitCalls(a.made, 1));
		assertPausesWithScreen(c, v -> a.glSurfaceView(v));
		c.destroy();
		// Destroying the screen must call releaseResources.
		assertTrue(a.released);
	}

	/**
	 * Subclass of UI3DBaseActivity whose hooks only record that they ran, so the test can see the
	 * base class calls them.
	 */
	public static class CallerScreen extends UI3DBaseActivity {
		JellyFishRenderer made;
		boolean viewsThere, released;

		void glSurfaceView(JellyFishGLSurfaceView20 view) {
			glSurfaceView = view;
		}

		@Override
		protected void setupViews() {
			viewsThere = findViewById(ViewIds.assetButtonId) != null;
		}

		@Override
		protected void releaseResources() {
			released = true;
		}

		@Override
		protected JellyFishRenderer createRenderer() {
			return made = new JellyFishRenderer(this, false);
		}
	}

	/** Leaving the screen pauses its GL view, coming back resumes it (Robolectric's own GL view ignores both). */
	private static void assertPausesWithScreen(ActivityController<?> c, Consumer<JellyFishGLSurfaceView20> setView) {
		List<String> told = new ArrayList<>();
		setView.accept(new JellyFishGLSurfaceView20(c.get()) {
			@Override public void onPause() { told.add("pause"); }
			@Override public void onResume() { told.add("resume"); }
		});
		c.pause().resume();
		assertEquals(List.of("pause", "resume"), told);
	}

	/**
	 * Pointer 0 gets id 3 at (10,20) and pointer 1 gets id 7 at (30,40), so each forwarded call
	 * shows which pointer it came from.
	 */
	private static MotionEvent touch(int action, int pointers) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
		for (int i = 0; i < pointers; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i == 0 ? 3 : 7;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 10 + 20 * i;
			coords[i].y = 20 + 20 * i;
		}
		return MotionEvent.obtain(0, 0, action, pointers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** Waits for the renderer's first n calls, each made on the GL thread; returns them without the thread. */
	private static List<String> waitCalls(JellyFishRenderer r, int n) throws InterruptedException {
		// Gives up after 250 passes of 20 ms, about 5 s, and prints the calls recorded so far.
		for (int i = 0; r.calls.size() < n; i++) {
			assertTrue("timed out: " + r.calls, i < 250);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		List<String> calls = new ArrayList<String>();
		for (String call : r.calls.subList(0, n)) {
			// Removes the trailing " @GLThread <number>", so a call made on any other thread would
			// keep its suffix and fail the comparison.
			calls.add(call.replaceAll(" @GLThread \\d+$", ""));
		}
		return calls;
	}
}
