/*
 * Abstract activity that inflates the main layout, lets the subclass wire its views, then finds
 * the GL surface view and drives it with a renderer that the subclass creates. onCreate fixes the
 * order of these steps: setupViews, the host context, the surface lookup, createRenderer, the
 * optional scene settings, and finally the renderer with continuous render mode. The lifecycle
 * callbacks pass pause and resume on to the surface view. On destroy, releaseResources runs before
 * the framework teardown.
 */
package com.melvinia.ui3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.libso.LayoutIds;
import com.melvinia.libso.ViewIds;
import com.melvinia.util.AppConfig;
import com.melvinia.util.SceneConfigReader;
import com.melvinia.wallpaper.free.JellyFishGLSurfaceView20;

public abstract class UI3DBaseActivity extends Activity {

  protected JellyFishGLSurfaceView20 glSurfaceView;
  protected JellyFishRenderer renderer;
  Context hostContext;

  protected ImageView previewImage;
  protected ImageView resultImage;

  float posX, posY;

  protected abstract void setupViews();
  protected abstract void releaseResources();
  protected abstract  JellyFishRenderer createRenderer();
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
    // The request code is used directly as an ordinal, so only codes 0 to 3 map to a constant. A
    // code such as 4 or -1 throws ArrayIndexOutOfBoundsException before the switch is reached.
    ActionType actionType = ActionType.values()[requestCode];
    // The switch has only a default branch, so every decoded action is passed to the superclass
    // unchanged.
    switch (actionType) {
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.mainLayoutId);
    setupViews();
    // Assigned after setupViews, so hostContext is still unset while subclass view setup runs.
    hostContext = this;
    glSurfaceView = (JellyFishGLSurfaceView20) findViewById( ViewIds.glSurfaceId );

    renderer = this.createRenderer();
    if (renderer != null) {
      // Scene settings are attached only when the subclass returned a renderer.
      renderer.mSettingItem = SceneConfigReader.readTopSetting(this, SceneConfigReader.sceneConfigFileName);
    }

    glSurfaceView.setRenderer(renderer);
    // GLSurfaceView accepts a render mode only after setRenderer, so these two calls must stay in
    // this order.
    glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
  }

  @Override
  public void onDestroy() {
    if (AppConfig.debugLog) Log.i("E3dWallpaperService", "UI3DBaseActivity::onDestroy: begin++++++++++++++++++++++++++++++++++++++++");

    // Subclass cleanup runs while the activity is still intact, before super.onDestroy.
    releaseResources();

    super.onDestroy();
    
    if (AppConfig.debugLog) Log.i("E3dWallpaperService", "UI3DBaseActivity::onDestroy: finish");
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The GL thread must be paused together with the activity, or rendering continues in the
    // background.
    glSurfaceView.onPause();
    if (AppConfig.debugLog) Log.i("status", "UI3DBaseActivity::onPause");
  }

  @Override
  protected void onResume() {
    super.onResume();
    glSurfaceView.onResume();

    if (AppConfig.debugLog) Log.i("status", "UI3DBaseActivity::onResume");
  }

  @Override
  public boolean onTouchEvent(final MotionEvent event) {
    return super.onTouchEvent(event);
  }
}
