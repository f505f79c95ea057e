package com.melvinia.wallpaper.datadroid;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Application object that sets up a shared DataDroid request manager and a global image loader
 * when the process starts. Requests go through executeRequest, which registers this object as
 * their listener and records them in pendingRequests. The result callbacks here are empty, so
 * outcomes are not handled at this level. initImageLoader configures the process-wide ImageLoader
 * singleton with memory and disk caching.
 */
public class E3dApplication extends Application implements RequestManager.RequestListener {

  protected static final String TAG = E3dApplication.class.getSimpleName();

  protected WallpaperRequestManager requestManager;

  /**
   * Raw list of submitted requests. Entries are added only in executeRequest, and none of the
   * callbacks in this class remove them.
   */
  protected ArrayList pendingRequests;
  
  
  /**
   * Static, so it can be called with any context. It must run before any ImageLoader display or
   * load call, because it initialises the singleton.
   */
  public static void initImageLoader(Context context) {
    DisplayImageOptions options = new DisplayImageOptions.Builder()
      .cacheInMemory(true)
      .cacheOnDisk(true)
      .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
      .bitmapConfig(Bitmap.Config.RGB_565)
      .build();

    // Disk images are kept in an imgcache directory that belongs to this app.
    File cacheDir = StorageUtils.getOwnCacheDirectory(context, "imgcache");
    // Uses three loader threads and LIFO ordering, so the most recently queued image loads first.
    // The memory LRU holds 1024*1024 = 1048576 bytes, and the disk figures are 100*1024*1024 =
    // 104857600 bytes and 300 files.
    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
      .threadPoolSize(3)
      .denyCacheImageMultipleSizesInMemory()
      .tasksProcessingOrder(QueueProcessingType.LIFO)
      .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
      .diskCacheSize(100 * 1024 * 1024) //100mb
      .diskCacheFileCount(300)
      .memoryCache(new LruMemoryCache(1024 * 1024))
      .memoryCacheSize(1 * 1024 * 1024)
      .diskCache(new UnlimitedDiskCache(cacheDir))
      .imageDownloader(new BaseImageDownloader(context))
      .imageDecoder(new BaseImageDecoder(false))
      .defaultDisplayImageOptions(options)
      .build();

    ImageLoader.getInstance().init( config );
  }


  protected void executeRequest(final Request request) {
    // Passes this application as the listener, so the four callbacks below receive the outcome of
    // the request.
    requestManager.execute(request, this);

    pendingRequests.add(request);
  }

  /**
   * All four result callbacks are empty, so connection, custom and data errors as well as
   * successful results are ignored here.
   */
  @Override
  public void onRequestConnectionError(Request request, int statusCode) {
  }

  @Override
  public void onRequestCustomError(Request request, Bundle resultData) {
  }

  @Override
  public void onRequestDataError(Request request) {
  }

  @Override
  public void onRequestFinished(Request request, Bundle resultData) {
  }

  @Override
  public void onCreate() {
    // pendingRequests and requestManager are created here, so executeRequest can only be used
    // after onCreate has run.
    super.onCreate();

    // Initialization of the pendingRequests list
    pendingRequests = new ArrayList();

    // Initialization of the requestManager
    requestManager = WallpaperRequestManager.from(this);

    initImageLoader(getApplicationContext());
  }
}
