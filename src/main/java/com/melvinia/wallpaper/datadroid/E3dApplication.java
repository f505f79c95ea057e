package com.melvinia.wallpaper.datadroid;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.b.a.a.a.a.d;
import com.b.a.b.f;
import com.b.a.c.b.e;
import com.b.a.c.g;
import com.b.a.c.h;
import com.b.a.c.j;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.c;

import java.io.File;
import java.util.ArrayList;

public class E3dApplication extends Application implements c {

  protected static final String TAG = E3dApplication.class.getSimpleName();

  protected E3dRequestManager requestManager;

  protected ArrayList pendingRequests;
  
  
  /**
   * The display options are built first because the configuration chain below takes them as an
   * argument.
   */
  public static void initImageLoader(Context context) {
    com.b.a.c.d options = new com.b.a.c.f()
      .b(true)
      .c(true)
      .a(com.b.a.c.b.c.IN_SAMPLE_POWER_OF_2)
      .a(Bitmap.Config.RGB_565)
      .d();

    File cacheDir = f.a(context, "imgcache");
    h config = new j(context)
      .b(3)
      .a()
      .a(e.LIFO)
      .a(new com.b.a.a.a.b.b())
      .e(100 * 1024 * 1024) //100mb
      .f(300)
      .a(new com.b.a.a.b.a.f(1024 * 1024))
      .c(1 * 1024 * 1024)
      .a(new d(cacheDir))
      .a(new com.b.a.c.f.c(context))
      .a(new com.b.a.c.a.a(false))
      .a(options)
      .c();

    g.a().a( config );
  }


  protected void executeRequest(final Request request) {
    // The request is handed over first and only then recorded; this class only ever adds to
    // pendingRequests.
    requestManager.a(request, this);

    pendingRequests.add(request);
  }

  /**
   * The four callbacks below are empty, so results and errors are ignored unless a subclass
   * overrides them.
   */
  @Override
  public void a(Request request, int resultCode) {
  }

  @Override
  public void a(Request request, Bundle resultData) {
  }

  @Override
  public void b(Request request) {
  }

  @Override
  public void b(Request request, Bundle resultData) {
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Initialization of the pendingRequests list
    pendingRequests = new ArrayList();

    // Initialization of the requestManager
    requestManager = E3dRequestManager.from(this);

    // The application context is passed so the image loader keeps no reference to a shorter-lived
    // context.
    initImageLoader(getApplicationContext());
  }
}
