/*
 * Hosts a GL surface view driven by a JellyFishRenderer that the subclass supplies. onCreate sets
 * the layout, runs the prepareView hook, finds the surface view, loads the renderer's settings and
 * starts continuous rendering. Pause and resume are passed on to the surface view. Each touch is
 * wrapped in a task and queued so that the renderer receives it on the render thread.
 */
package com.melvinia.store;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.libso.LayoutIds;
import com.melvinia.libso.ViewIds;
import com.melvinia.util.AppConfig;
import com.melvinia.util.SceneConfigReader;
import com.melvinia.wallpaper.free.JellyFishGLSurfaceView20;

public abstract class E3dStoreBaseActivity extends Activity{
    public JellyFishGLSurfaceView20 glSurfaceView;	/**< views for the renderer */
    public JellyFishRenderer renderer; 				/**< renderer */
    Context activityContext;
    
    protected abstract JellyFishRenderer createRenderer();
    /**
     * This is called after setContentView but before glSurfaceView and renderer are assigned, so
     * an override cannot use either of them.
     */
    protected abstract void prepareView();
    protected abstract void releaseResources();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(LayoutIds.mainLayoutId);
	    
	    // For sub class to create in-interface
	    prepareView();
	    
	    activityContext = this;
		glSurfaceView = (JellyFishGLSurfaceView20)findViewById(ViewIds.glSurfaceId);  
		renderer = createRenderer();
    	// Load the renderer's setting item from the scene config
    	if (renderer != null) renderer.mSettingItem = SceneConfigReader.readTopSetting(this, SceneConfigReader.sceneConfigFileName);
		glSurfaceView.setRenderer(renderer);
		glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the surface view's render thread along with the activity; onResume below restarts
		// it.
		glSurfaceView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		glSurfaceView.onResume();
	}
	
	@Override
	public void onDestroy() {
		if(AppConfig.debugLog)Log.i("E3dWallpaperService","UI3DBaseActivity::onDestroy: begin++++++++++++++++++++++++++++++++++++++++");
		// Subclass cleanup runs before super.onDestroy.
		releaseResources();
		
		super.onDestroy();
		if(AppConfig.debugLog)Log.i("E3dWallpaperService", "UI3DBaseActivity::onDestroy: finish");
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		// Example: a second finger landing gives ACTION_POINTER_DOWN with index 1 in bits 8 to 15,
		// so action is 5 and pointerIndex is 1.
		int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        // The id is passed on rather than the index, because a pointer's id stays fixed while
        // indexes shift as other fingers lift.
        int pointerId = event.getPointerId(pointerIndex);
        float xCoord = 0.0f;
        float yCoord = 0.0f;
        
        switch(action) 
        {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
        	xCoord = event.getX(pointerIndex);
        	yCoord = event.getY(pointerIndex);
        	
			if (renderer != null) {
				glSurfaceView.queueEvent(new TouchDownTask(this, action, pointerId, xCoord, yCoord));
			}
    		break;
    		
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_OUTSIDE:
        	xCoord = event.getX(pointerIndex);
        	yCoord = event.getY(pointerIndex);
        	
			if (renderer != null) {
				glSurfaceView.queueEvent(new TouchUpTask(this, action, pointerId, xCoord, yCoord));
			}
    		break;
        case MotionEvent.ACTION_MOVE:
	        // A move event carries every active pointer, so one task is queued per pointer, each
	        // with its own id and position.
	        int pointCount = event.getPointerCount();
	        
	        for (int index = 0; index < pointCount; ++index) {
	        	pointerId = event.getPointerId(index);
	        	xCoord = event.getX(index);
	        	yCoord = event.getY(index);
	        	
				if (renderer != null) {
					glSurfaceView.queueEvent(new TouchMoveTask(this, action, pointerId, xCoord, yCoord));
				}
	        }
        	break;
        	
        default:
        	break;
        }
		
		return super.onTouchEvent(event);
	}
}
