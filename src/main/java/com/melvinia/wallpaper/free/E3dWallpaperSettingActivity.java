/*
 * Abstract settings screen for a live wallpaper. It previews the scene in a GL surface view that
 * draws with a renderer supplied by the subclass, and it sends touch, pause, resume, settings and
 * background changes to that renderer as tasks queued onto the GL thread. onCreate first shows ads
 * cached in the "serverinfo" preferences. It then sends config, ads and promo requests, and
 * onRequestFinished reacts to each request type by reloading ads, refreshing the share URL or
 * offering a promo dialog. Custom backgrounds come from the gallery or the camera and pass through
 * an external crop activity, or an in-process resize when that fails, before saveCustomBg hands
 * them to the renderer. Flags that subclasses set through the protected setters are read during
 * onCreate, after setupViews and initViews have run.
 */
package com.melvinia.wallpaper.free;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.util.AdListener;
import com.common.lib.util.BillingHelper;
import com.common.lib.util.Callback;
import com.common.lib.util.PayListener;
import com.common.lib.util.ResourceResolver;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.util.AppConfig;
import com.melvinia.util.AppUtils;
import com.melvinia.util.BitmapUtils;
import com.melvinia.util.CacheUtils;
import com.melvinia.util.SceneConfigReader;
import com.melvinia.util.ShareDialogFragment;
import com.melvinia.wallpaper.datadroid.RequestFactory;
import com.melvinia.wallpaper.datadroid.WallpaperRequestManager;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Implementing RequestListener lets the request manager report each finished or failed request
 * back to this activity.
 */
public abstract class E3dWallpaperSettingActivity extends FragmentActivity implements RequestManager.RequestListener {
	public static final String STORE_URL_KEY = "storeUrl";
	public static final String CMCC_PREFS_NAME = "cmccpay";
	public static final String PAY_KEY = "pay";
	public static final int INITIAL_MODE = 1;
	static final String ACTION_CHANGE_BACKGROUND = "bubbles.changebackground";
	/**
	 * onActivityResult sends codes at or above ActivityRequest.values().length to this branch, so
	 * this value must stay larger than the number of ActivityRequest constants or it would collide
	 * with an ordinal.
	 */
	static final int REQUEST_CODE_SDK = 10001;
	public static final String IMAGE_MIME_TYPE = "image/*";
	private static final int mDefaultMode = INITIAL_MODE;
	private static final String SAVED_REQUEST_LIST_KEY = "savedStateRequestList";
	private static final String PAYCODE_KEY = "Paycode";
	/**
	 * Starting value of shareUrl, and through it of shareMessage, until sendToShare builds the
	 * real ones.
	 */
	private static final String DEFAULT_HOME_URL = "http://www.wallshare.example";
	public static final String TAG = "E3dWallpaperSettingActivity";
	public static final boolean ENABLE_FEATURE = false;
	
	/**
	 * 服务器信息保存在此处
	 */
	public static final String SERVER_INFO_PREFS = "serverinfo";
	/**
	 * Image URL and click link pairs for the top and bottom ad views, read from SERVER_INFO_PREFS
	 * by onCreate and loadAds.
	 */
	public static final String TOP_AD_IMG_KEY = "topAdImg";
	public static final String TOP_AD_URL_KEY = "topAdUrl";
	public static final String BOTTOM_AD_IMG_KEY = "bottomAdImg";
	public static final String BOTTOM_AD_URL_KEY = "bottomAdUrl";
	public static final String MORE_AD_IMG_KEY = "moreAdImg";
	public static final String MORE_AD_URL_KEY = "moreAdUrl";
	public static final String SHARE_URL_KEY = "shareUrl";
	protected DisplayImageOptions loadingOptions;
	protected DisplayImageOptions storeOptions;
	/**
	 * 当前顶部对话框的代码
	 */
	int dialogCode;
	/**
	 * Created only in onCreate, and only while usePayment is still true there; otherwise null, and
	 * onActivityResult returns early on REQUEST_CODE_SDK.
	 */
	BillingHelper sdkHelper;
	/**
	 * 动画渲染器
	 */
	protected JellyFishRenderer renderer;
	/**
	 * 动画View
	 */
	protected JellyFishGLSurfaceView20 glSurfaceView;
	/**
	 * 上一次点击屏幕点的坐标
	 */
	float lastTouchX;
	/**
	 * Reference point for move filtering: a move is forwarded only when it strays more than
	 * AppConfig.touchSensitivity from here on either axis, and it then becomes the new reference.
	 */
	float lastTouchY;
	/**
	 * 动态壁纸的包名
	 */
	protected String wallpaperPackage;
	/**
	 * 动态壁纸的服务名称
	 */
	protected String wallpaperService; 
	/**
	 * 分享主题
	 */
	private String shareSubject;
	File cachedFile;
	Bitmap cachedBitmap;
	/**
	 * 正在加载
	 */
	private ProgressDialog progressDialog;
	/**
	 * Set by setAdPackage and passed to the BillingHelper constructor in onCreate.
	 */
	private String promoPackage;
	/**
	 * 数据访问管理器
	 */
	private WallpaperRequestManager requestManager;
	/**
	 * 待完成的访问请求队列
	 */
	private ArrayList pendingRequests;
	/**
	 * 自定义壁纸对话框
	 */
	private CustomBgDialog customBgDialog;
	/**
	 * 顶部广告图地址
	 */
	private String topAdImage;
	/**
	 * 顶部广告链接
	 */
	String topAdLink;
	/**
	 * 底部广告图地址
	 */
	private String bottomAdImage;
	/**
	 * 底部广告链接
	 */
	String bottomAdLink;
	/**
	 * 扩展标题
	 */
	private String extraTitle;
	/**
	 * 扩展信息 
	 */
	private String extraInfo;
	/**
	 * 支付代码
	 */
	private String defaultPaycode; 
	/**
	 * 设置壁纸参数按钮
	 */
	protected Button paramsButton = null;
	/**
	 * 设置壁纸自定义背景按钮
	 */
	protected Button customBgButton = null;
	/**
	 * 设为壁纸按钮
	 */
	protected Button setWallpaperButton = null;
	/**
	 * 更多壁纸按钮
	 */
	protected Button moreButton = null;
	/**
	 * 分享壁纸按钮
	 */
	protected Button shareButton = null;
	/**
	 * 是否将渲染事件放入队列，默认放入队列
	 */
	private boolean queueRenderEvents = true;
	/**
	 * 是否显示参数设置按钮
	 */
	private boolean showParamsButton = true;
	/**
	 * 采取哪种模式，Dialog模式或者Activity模式
	 */
	boolean useDialogMode = true;
	private boolean showExtraFlag = true;
	/**
	 * 是否显示更多壁纸按钮
	 */
	private boolean showMoreButton = true;
	/**
	 * 是否显示分享按钮
	 */
	private boolean showShareButton = false;
	/**
	 * 是否开启支付，默认不开启
	 */
	boolean usePayment = false;
	/**
	 * Prefix used by sendToShare when the server gave no share URL; setShareUrl replaces it, and
	 * the package name is appended to it.
	 */
	protected String DEFAULT_SHARE_URL = "http://www.wallshare.example/myshare/download.jsp?cid=4&&pid=";
	protected boolean useDefaultShareUrl = false;
	long lastClickTime = -1L;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private String imageSuffix = ".jpg";
	/**
	 * A value of zero means unset: cropImage and cropImageFile then fill all four fields with the
	 * display size through setAspect.
	 */
	private int aspectX = 0;
	private int aspectY = 0;
	private int outputX = 0;
	private int outputY = 0;
	boolean payEnabled = false;
	private String shareDescription = "";
	private String shareUrl = DEFAULT_HOME_URL;
	/**
	 * Field initializers run in order, so this copies DEFAULT_HOME_URL, which shareUrl already
	 * holds.
	 */
	private String shareMessage = shareUrl;
	private int pendingMode = INITIAL_MODE;
	/**
	 * Slot chosen in chooseCustomBg; it is part of the saved file name, so index 2 gives
	 * "local_background_image2.jpg" and each slot keeps its own file.
	 */
	private int customBgIndex = 0;
	PopupWindow popupWindow = null;
	/**
	 * Camera output path set by takePhoto and read back when the TAKE_PHOTO result arrives.
	 */
	private String takePhotoPath = null;
	/**
	 * Crop destination; the CROP_IMAGE result only knows where the file went through this field,
	 * so it must not change between the launch and the result.
	 */
	private String customBgImagePath = null;
	/**
	 * 图片的本地路径
	 */
	private String picturePath = null;
	/**
	 * 本地图片名字
	 */
	private String LOCAL_BG_FILE_NAME = "local_background_image";
	/**
	 * 是否需要加载额外的广告，默认需要加载
	 */
	private boolean loadExtraAds = true;
	/**
	 * 是否启动营销推广
	 */
	private boolean promoEnabled = true;
	/**
	 * Both listeners hold this activity, so their callbacks can reach its fields and methods.
	 */
	AdListener adListener = new SettingAdListener(this);
	PayListener payListener = new SettingPayListener(this);

	/**
	 * 显示加载信息
	 */
	private void showLoading() { 
		// The dialog is created once and reused, and the isShowing check keeps repeated calls from
		// stacking it.
		if(progressDialog == null) { 
			progressDialog = new ProgressDialog(this);
				progressDialog.setIndeterminate(true);
				progressDialog.setMessage("请稍候.....");
				 
		}
		if(!progressDialog.isShowing()){
			progressDialog.show();
		}
	}


	/**
	 * 显示营销提示对话框
	 */
	private void showPromoDialog(Context context, String pkg, boolean mustClick, String imageUrl, String marketUrl, String message) {
		// The promo is offered only when its package is not installed and a market link exists;
		// otherwise nothing is shown.
		if (!AppUtils.isAppInstalled(context, pkg)) {
			if (!TextUtils.isEmpty(marketUrl)) {
				MarketDialog dialog = new MarketDialog(this, this);
				// A promo marked must-click cannot be dismissed with back or an outside tap.
				dialog.setCancelable(!mustClick);
				dialog.setImageUrl(imageUrl);
				dialog.setMarketUrl(marketUrl);
				dialog.setMessage(message);
				dialog.show();
			}
		}
	}


	/**
	 * 保存支付代码
	 */
	private void savePaycode(String paycode) {
		SharedPreferences preferences;
		SharedPreferences.Editor editor;
		// The code lives in the "data" preferences, apart from "serverinfo" and "cmccpay";
		// loadPaycode reads the same file and key.
		preferences = getSharedPreferences("data", MODE_PRIVATE);
		editor = preferences.edit();
		editor.putString(PAYCODE_KEY, paycode); 
		editor.commit();
	}
	
	/**
	 * 保存自定义背景
	 * @param customBgImage
	 */
	private void saveCustomBg(String customBgImage) {
		if(AppConfig.debugLog) {
			Log.i("E3dWallpaperService", "E3dWallpaperSettingActivity::saveCustomBgSetting: begin...");
		}
		// Queuing the update hands the new image path to the renderer on the GL thread; a null
		// path is only logged and leaves the background unchanged.
		if(customBgImage != null) {
			glSurfaceView.queueEvent(new CustomBgUpdateTask(this, customBgImage));
		} else {
			if(AppConfig.debugLog) {
				Log.i("E3dWallpaperService", "E3dWallpaperSettingActivity::saveCustomBgSetting: customBgImage is null");
			}
		}
	}


	/**
	 * 保存支付标志
	 */
	final void savePayFlag() {
		// onCreate reads this flag back from the same file and key, with false as the default.
		SharedPreferences preferences = getSharedPreferences(
				CMCC_PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(PAY_KEY, payEnabled);
		editor.commit();
	}




	/**
	 * Reads the ad values from preferences again instead of using the fields, so a call after the
	 * ads request finishes picks up freshly stored values. Views are found by resource name, and a
	 * layout without them is skipped. An empty image URL hides its view.
	 */
	private void loadAds() {
		SharedPreferences preferences = getSharedPreferences(
				SERVER_INFO_PREFS, MODE_PRIVATE);
		topAdImage = preferences.getString(TOP_AD_IMG_KEY, null);
		topAdLink = preferences.getString(TOP_AD_URL_KEY, null);
		ImageView topAdView = (ImageView) findViewById(ResourceResolver.getInstance(this).getId("imageViewAdsPromotion"));
		bottomAdImage = preferences.getString(BOTTOM_AD_IMG_KEY, null);
		bottomAdLink = preferences.getString(BOTTOM_AD_URL_KEY, null);
		ImageView bottomAdView = (ImageView) findViewById(ResourceResolver.getInstance(this).getId("adBottom"));
		if (!TextUtils.isEmpty(topAdImage) && topAdView != null) {
			imageLoader.displayImage(topAdImage, topAdView,
					loadingOptions, new TopAdLoadingListener(this));
			topAdView.setOnClickListener(new TopAdClickListener(this));

			topAdView.setVisibility(View.VISIBLE);
		} else {
			if(topAdView != null) {
				topAdView.setVisibility(View.GONE);
			}
		}
		if (!TextUtils.isEmpty(bottomAdImage) && bottomAdView != null) {
			imageLoader.displayImage(bottomAdImage, bottomAdView,
					loadingOptions, new BottomAdLoadingListener(this));
			bottomAdView.setOnClickListener(new BottomAdClickListener(this));

			bottomAdView.setVisibility(View.VISIBLE);
		} else {
			if(bottomAdView != null) {
				bottomAdView.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 载入支付代码
	 */
	private String loadPaycode() {
		// Falls back to defaultPaycode when nothing is stored; that stays null unless
		// setDefaultPaycode was called.
		return getSharedPreferences("data", MODE_PRIVATE).getString(PAYCODE_KEY, defaultPaycode);

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	
	/**
	 * Keeps one dialog instance, and the isAdded check keeps the same fragment from being shown a
	 * second time while it is already attached.
	 */
	final void showCustomBgDialog() {
		if(customBgDialog == null) {
			customBgDialog = new CustomBgDialog();
		}
		if(!customBgDialog.isAdded()) {
			customBgDialog.show(getSupportFragmentManager(), "tagCustomBG");
		} else {
			if(AppConfig.debugLog) {
				Log.i("E3dWallpaperService", "E3dWallpaperSettingActivity::settingCustomBackground: mCustomBgDialog has been added");
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		SharedPreferences preferences;
		super.onCreate(savedInstanceState);
		// The layout is looked up by name through ResourceResolver instead of a generated R
		// constant.
		setContentView(ResourceResolver.getInstance(getApplicationContext()).getLayoutId("melvinia_config"));
		// Restores the requests saved by onSaveInstanceState, so the list survives re-creation.
		if (savedInstanceState != null) {
			pendingRequests = savedInstanceState
					.getParcelableArrayList(SAVED_REQUEST_LIST_KEY);
		} else {
			pendingRequests = new ArrayList();
		}

		// The manager must exist before the first enqueueRequest call below.
		requestManager = WallpaperRequestManager.from(this);

		// Subclass hook; it runs before the image options, the requests and any view lookups.
		setupViews();

		// Both option sets differ only in their placeholder drawable; RGB_565 uses two bytes per
		// pixel and power-of-two sampling shrinks large images, which keeps ad bitmaps small.
		loadingOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(ResourceResolver.getInstance(this).getDrawableId("melvinia_ad_loading")).showImageForEmptyUri(ResourceResolver.getInstance(this).getDrawableId("melvinia_ad_loading"))
				.showImageOnFail(ResourceResolver.getInstance(this).getDrawableId("melvinia_ad_loading")).cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(android.graphics.Bitmap.Config.RGB_565).build();
		storeOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(ResourceResolver.getInstance(this).getDrawableId("melvinia_myshare_store")).showImageForEmptyUri(ResourceResolver.getInstance(this).getDrawableId("melvinia_myshare_store"))
		.showImageOnFail(ResourceResolver.getInstance(this).getDrawableId("melvinia_myshare_store")).cacheInMemory(true).cacheOnDisk(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(android.graphics.Bitmap.Config.RGB_565).build();
		// Cached server values are loaded before the requests go out, so loadAds() can show the
		// ads from the previous run at once. The ads request refreshes them later through the type
		// 11 branch of onRequestFinished().
		preferences = getSharedPreferences(SERVER_INFO_PREFS, MODE_PRIVATE);
		topAdImage = preferences.getString(TOP_AD_IMG_KEY, null);
		topAdLink = preferences.getString(TOP_AD_URL_KEY, null);
		bottomAdImage = preferences.getString(BOTTOM_AD_IMG_KEY, null);
		bottomAdLink = preferences.getString(BOTTOM_AD_URL_KEY, null);

		enqueueRequest(RequestFactory.createConfigRequest());
   
		if(loadExtraAds) { 
			enqueueRequest(RequestFactory.createAdsRequest());
		} 
		

		loadAds();
 
		enqueueRequest(RequestFactory.createPromoRequest());

		// Without the store package checked here, payment and dialog mode are both switched off
		// before the billing helper would be created.
		if (usePayment && !AppUtils.isAppInstalled(this, "com.android.vending")) {
			usePayment = false;
			useDialogMode = false;
		}
		if (usePayment) {
			sdkHelper = new BillingHelper(this, promoPackage);
			if (sdkHelper != null) {
				sdkHelper.setDebugMode(true);
				sdkHelper.startSetup(new BillingSetupListener(this));
			} else {
				useDialogMode = false;
			}
		}

		// Loads the flag that savePayFlag persists.
		payEnabled = getSharedPreferences(CMCC_PREFS_NAME, MODE_PRIVATE).getBoolean(PAY_KEY, false);


		// Subclass hook; it runs before the surface view and buttons below are looked up.
		initViews();

		glSurfaceView = (JellyFishGLSurfaceView20) findViewById(ResourceResolver
				.getInstance(this).getId("wallpaper_view"));
		// Every later use checks renderer for null; the scene's top setting is attached only when
		// a renderer exists.
		renderer = createRenderer();
		glSurfaceView.setRenderer(renderer);
		if(renderer != null) {
			renderer.mSettingItem = SceneConfigReader.readTopSetting(this, SceneConfigReader.sceneConfigFileName);
		}
		// One listener serves the set, more and share buttons; the params button gets no listener
		// here, only its visibility.
		ButtonClickListener listener = new ButtonClickListener(this);

		setWallpaperButton = (Button) findViewById(ResourceResolver.getInstance(this).getId("set_as_wallpaper"));
		setWallpaperButton.setOnClickListener(listener);
		paramsButton = (Button) findViewById(ResourceResolver.getInstance(this).getId("set_wallpaper_params"));
		if(!showParamsButton) {
			paramsButton.setVisibility(View.GONE);
		}
		
		customBgButton = (Button) findViewById(ResourceResolver.getInstance(this).getId("buttonSetWallpaperCustomBg"));
		if(customBgButton != null) {
			// The custom background button is always hidden here, whatever the flags say.
			customBgButton.setVisibility(View.GONE);
		}
		moreButton = (Button) findViewById(ResourceResolver.getInstance(this).getId("buttonMoreWallpaper"));
		if(showMoreButton) {
			moreButton.setOnClickListener(listener);
		} else {
			moreButton.setVisibility(View.GONE);
		}
		
		shareButton = (Button) findViewById(ResourceResolver.getInstance(this).getId("buttonShare"));
		if(showShareButton) {
			shareButton.setOnClickListener(listener);
		} else {
			shareButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		// The subclass releases its renderer before the surface destroy task is queued for the GL
		// thread.
		releaseRenderer();
		if (glSurfaceView != null) {
			glSurfaceView.queueEvent(new SurfaceDestroyTask(this));
		}
		super.onDestroy();
	}


	@Override
	protected void onPause() {
		// Analytics are reported only when AppConfig.enableTrace is set; the renderer is paused
		// through a task queued on the GL thread.
		super.onPause();

		if (AppConfig.enableTrace) {
			MobclickAgent.onPause(this);
		}

		if (AppConfig.debugLog) {
			Log.i("status", "E3dWallpaperSettingActivity::onPause");
		}
		if (renderer != null) {
			if (glSurfaceView != null) {
				glSurfaceView.queueEvent(new RendererPauseTask(this));
			}
		}
	}

	@Override
	protected void onResume() {
		// Mirrors onPause: analytics, then a resume task queued for the renderer on the GL thread.
		super.onResume();

		if (AppConfig.enableTrace) {
			MobclickAgent.onResume(this);
		}
		if(AppConfig.debugLog) {
			Log.i("status", "E3dWallpaperSettingActivity::onResume");
		}
		if (renderer != null) {
			if (glSurfaceView != null) {
				glSurfaceView.queueEvent(new RendererResumeTask(this));
			}
		} 
	}
	
	public void onResumeHook() {}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the in-flight requests so onCreate can restore them after re-creation.
		outState.putParcelableArrayList(SAVED_REQUEST_LIST_KEY, pendingRequests);
	}

	/**
	 * DOWN resets the reference point, MOVE is filtered by distance, and every other action, such
	 * as UP or CANCEL, goes to the renderer as a TouchUpTask. With a sensitivity of 10 and a last
	 * x of 100, a move to 105 is dropped, while a move to 112 is forwarded and 112 becomes the
	 * reference.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float touchX = event.getX();
		float touchY = event.getY();
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			if (renderer != null) {
				if (glSurfaceView != null) {
					glSurfaceView.queueEvent(new TouchDownTask(this, action, touchX, touchY));
				}
				lastTouchX = event.getX();
				lastTouchY = event.getY();
				// Activity time is refreshed on each down and each move, even a move that was
				// filtered out.
				renderer.setLastOperationTime(System.currentTimeMillis()); 
			} 
		} else if (action == MotionEvent.ACTION_MOVE) {
			if (renderer != null) { 
				if((touchX - lastTouchX > AppConfig.touchSensitivity) || (touchX - lastTouchX < -AppConfig.touchSensitivity)
						|| (touchY - lastTouchY > AppConfig.touchSensitivity) || (touchY - lastTouchY < -AppConfig.touchSensitivity)) {
					if (glSurfaceView != null) {
						glSurfaceView.queueEvent(new TouchMoveTask(this, action, touchX, touchY));
					}
					
					lastTouchX = touchX;
					lastTouchY = touchY;
				}
				renderer.setLastOperationTime(System.currentTimeMillis());
			}
		} else {
			if (renderer != null) { 
				if (glSurfaceView != null) {
					glSurfaceView.queueEvent(new TouchUpTask(this, action, touchX, touchY));
				} 
			}
		}

		return super.onTouchEvent(event);
	}


	protected void setLiveWallpaper() {
		// Settings are synced to the renderer on the GL thread only when queueRenderEvents is set.
		if(glSurfaceView != null && queueRenderEvents) {
			glSurfaceView.queueEvent(new SettingsSyncTask(this));
		}
		Intent intent = new Intent();
		// Above API 15 the intent names the exact wallpaper component, which needs
		// initWallpaperComponent to fill the package and service; older systems get the general
		// live wallpaper chooser.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			initWallpaperComponent();
			intent.putExtra(
					WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(wallpaperPackage, wallpaperService));
		} else {
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		}
		startActivityForResult(intent, ActivityRequest.REQUEST_SET_LIVE_WALLPAPER
				.ordinal());
		finish();
	}


	/**
	 * Called early in onCreate, before any request is sent or any view is looked up.
	 */
	protected abstract void setupViews();

	/**
	 * Must set wallpaperPackage and wallpaperService; setLiveWallpaper and initPicturePath call it
	 * before reading them.
	 */
	protected abstract void initWallpaperComponent();

	/**
	 * The returned renderer is given to the surface view; callers in this class check for null
	 * before using it.
	 */
	protected abstract JellyFishRenderer createRenderer();

	/**
	 * Called first in onDestroy, before the surface destroy task is queued.
	 */
	protected abstract void releaseRenderer();

	public void hideLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void sendToShare(File file) {
		// Without an existing file nothing is shared and only an error is logged.
		if (file != null && file.exists()) {
			// The server-provided share URL wins, and DEFAULT_SHARE_URL is used when it is empty.
			// The package name is then appended. For example, "...download.jsp?cid=4&&pid="
			// becomes "...pid=com.melvinia.wallpaper.free".
			String url = getSharedPreferences(SERVER_INFO_PREFS, MODE_PRIVATE).getString(SHARE_URL_KEY, "");
			if (url != null && !url.equals("")) {
				shareUrl = url;
			} else {
				shareUrl = DEFAULT_SHARE_URL;
			}
			shareUrl = shareUrl + getPackageName();
			// The message joins two string resources, the share subject and the final URL.
			shareMessage = getString(ResourceResolver.getInstance(this).getStringId("share_description")) + shareSubject + " "
					+ getString(ResourceResolver.getInstance(this).getStringId("live_wallpaper")) + " " + shareUrl;
			String absolutePath = file.getAbsolutePath();
			Uri uri = Uri.fromFile(file);
			// 未安装微信和微博时使用系统分享
			if (!AppUtils.isAppInstalled(this, "com.tencent.mm") && !AppUtils.isAppInstalled(this, "com.sina.weibo")) {
				AppUtils.shareToOthers(this, uri, shareMessage, shareUrl);
			} else {
				// When either of the two checked packages is installed, the share dialog fragment
				// gets the file path, message, URL and description.
				ShareDialogFragment.newInstance(absolutePath, shareMessage, shareUrl, shareDescription)
						.show(getSupportFragmentManager(), "sharedialogfragment");
			}
		} else {
			Log.e("send2share", "file does not exists");
		}
	}

	/**
	 * Replaces the fallback prefix; a share URL from the server still takes priority in
	 * sendToShare.
	 */
	protected void setShareUrl(String url, boolean useDefault) {
		DEFAULT_SHARE_URL = url;
		useDefaultShareUrl = useDefault;
	}

	/**
	 * An empty package leaves both usePayment and promoPackage unchanged. The values matter only
	 * if set before onCreate's payment block runs.
	 */
	protected void setAdPackage(boolean needPayment, String apppkg) {
		if (!TextUtils.isEmpty(apppkg)) {
			usePayment = needPayment;
			promoPackage = apppkg;
		}
	}

	/**
	 * showShare is read when onCreate wires or hides the share button.
	 */
	protected void setShareInfo(boolean showShare, String description,
			String subject) {
		showShareButton = showShare;
		shareDescription = description;
		shareSubject = subject;
	}
	
	/**
	 * This flag gates only the settings sync task queued in setLiveWallpaper.
	 */
	protected void setQueueRenderEvents(boolean queueRenderEvents) {
		this.queueRenderEvents = queueRenderEvents;
	}
	
	protected void setShowParamsButton(boolean showParams) {
		this.showParamsButton = showParams;
	}
	
	/**
	 * refreshBackgroundView chooses its task from this flag, and onCreate may force it to false.
	 */
	protected void setUseDialogMode(boolean useDialog) {
		this.useDialogMode = useDialog;
	}
	
	protected void setShowExtraFlag(boolean isShow) {
		this.showExtraFlag = isShow;
	}

	/**
	 * Checked when the promo request finishes, so a change takes effect until that result arrives.
	 */
	public void setPromoEnabled(boolean promoEnabled) {
		this.promoEnabled = promoEnabled;
	}

	protected void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	protected void setExtraTitle(String extraTitle) {
		this.extraTitle = extraTitle;
	}

	protected void setDefaultPaycode(String paycode) {
		this.defaultPaycode = paycode;
	}
	
	protected void setShowMoreButton(boolean moreButton) {
		this.showMoreButton = moreButton;
	}
	
	/**
	 * 设置是否需要加载额外的广告
	 * @param enableExtraAds
	 */
	public void setLoadExtraAds(boolean enableExtraAds) {
		this.loadExtraAds = enableExtraAds;
	}

	void onAdToggled(boolean visible) {}


	protected abstract Class getTargetActivityClass();

	/**
	 * 启动目标界面
	 */
	final void openSettingsActivity() { 
		// A null target class makes this method do nothing.
		Class cls = getTargetActivityClass();
		if(cls != null) {
			Intent intent = new Intent();
			intent.setClass(this, cls);
			startActivity(intent);
		}
	}

	public void chooseCustomBg(int which) {
		if(AppConfig.debugLog) {
			Log.i("E3dWallpaperService", "E3dWallpaperSettingActivity::OnSetWallpaperCustomBg: which=" + which);
		}
		
		// The index is used by the next background path the result handlers build.
		customBgIndex = which;
		refreshBackgroundView();
	}

	/**
	 * 初始化图片本地路径
	 */
	private void initPicturePath() {
		// Without mounted external storage picturePath stays null. The directory is named after
		// wallpaperPackage, which is why initWallpaperComponent runs first, so "com.example.wp"
		// gives "<external root>/com.example.wp/".
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			initWallpaperComponent();
			picturePath = Environment.getExternalStorageDirectory().toString() + "/" + wallpaperPackage + "/";
			File dir = new File(picturePath);
			if(!dir.exists()) {
				dir.mkdirs();
			}
		}
		if(AppConfig.debugLog) {
			Log.i("E3dWallpaperService", "E3dWallpaperSettingActivity::genPictureLocalPath: mPicturePath=" + picturePath);
		}
	}

	public File saveBitmapToTempFile(Bitmap bitmap) {
		FileOutputStream fOut = null;
		CacheUtils.prepareExternalCache(this);
		// Falls back to the internal cache directory when the external one is missing.
		File cacheDir = getExternalCacheDir();
		if (cacheDir == null || !cacheDir.exists()) {
			CacheUtils.onExternalCacheUnavailable(this);
			cacheDir = getCacheDir();
		}
		// The name never changes, so each call overwrites the file from the previous call.
		String path = cacheDir.getAbsolutePath() + "/tmp" + ".png";
		File file = new File(path);
		try {
			// createNewFile returns false when the file already exists, and the existing file is
			// then reused.
			boolean createnewfile = file.createNewFile();
			if (!createnewfile) {
				System.out.println("File already exists");
			}
		} catch (IOException e) {
			System.out.println(e);
		}
		try {
			fOut = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			Log.e("fOut", "FileNotFoundException");
			e.printStackTrace();
		}

		// Writes the bitmap as JPEG at quality 100 into the chosen file.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return file;
	}

	protected abstract void initViews();

	/**
	 * The same pair sets both the crop ratio and the output size, so a 1080x1920 display gives a
	 * 1080:1920 ratio and a 1080x1920 output.
	 */
	public void setAspect(int ax, int ay) {
		aspectX = ax;
		aspectY = ay;
		outputX = ax;
		outputY = ay;
	}

	/**
	 * The request is tracked in pendingRequests until onRequestFinished() removes it.
	 */
	protected void enqueueRequest(Request r) {
		requestManager.execute(r, this);
		pendingRequests.add(r);
	}
	
	public void chooseLocalPhoto() {
		if(AppConfig.debugLog) {
			Log.i("E3dWallpaperService", "E3dWallpaperSettingActivity::chooseLocalPhoto: begin...");
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT,null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_MIME_TYPE);
		// The request code is the enum ordinal, which onActivityResult maps back to
		// CHOOSE_LOCAL_PHOTO.
		startActivityForResult(intent, ActivityRequest.CHOOSE_LOCAL_PHOTO.ordinal());
	}


	public void takePhoto() {
		if(AppConfig.debugLog) {
			Log.i("E3dWallpaperService", "E3dWallpaperSettingActivity::takePhoto: begin...");
		}
		if(picturePath == null) {
			initPicturePath();
		}
		if(picturePath != null) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The millisecond timestamp makes each capture a new file,
			// "<picturePath><millis>origi.jpg", and the camera writes its output there.
			takePhotoPath = picturePath + String.valueOf(System.currentTimeMillis()) + "origi.jpg";
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(takePhotoPath)));
			startActivityForResult(intent, ActivityRequest.TAKE_PHOTO.ordinal());
		} else {
			Toast.makeText(getApplicationContext(), "no sdcard", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Returns true only when the crop activity was launched; the cropped file arrives later in the
	 * CROP_IMAGE result. It returns false for null arguments or when launching throws, for example
	 * when no activity handles the crop action.
	 */
	public boolean cropImage(Uri src, String dst) {
		if(src == null || dst == null) {
			return false;
		}
		if(aspectX == 0 || aspectY == 0) {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			setAspect(metrics.widthPixels, metrics.heightPixels);
		}
		if(AppConfig.debugLog) {
			Log.i("E3dWallpaperService", "E3dWallpaperSettingActivity::onActivityResult: aspectX=" + aspectX + ", aspectY=" + aspectY);

		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(src, IMAGE_MIME_TYPE);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		// Without returned data the crop activity writes the image to dst instead of putting a
		// bitmap in the result intent.
		intent.putExtra("return-data", false);
		if (dst != null) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dst)));
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		}
		try {
			startActivityForResult(intent, ActivityRequest.CROP_IMAGE.ordinal());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	boolean runCallback(final Callback callback) {
		// Runs the callback on the calling thread and always reports true.
		callback.invoke();
		return true;
	}
	
	 /**
     * 根据指定宽高裁剪图片
     * @param src 源文件
     * @param dst 目的文件
     */
    public boolean cropImageFile(String src, String dst) { 
    	if(src == null || dst == null) {
			return false;
		}
		// Unlike cropImage, this checks the output size rather than the aspect ratio before
		// falling back to the display size.
		if(outputX == 0 || outputY == 0) {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			setAspect(metrics.widthPixels, metrics.heightPixels);
			 
		} 
         // Decodes the whole source file, resizes it to outputX by outputY, and returns the result
         // of BitmapUtils.saveToFile.
         Bitmap source = BitmapFactory.decodeFile(src);
 
         source = BitmapUtils.resize(source, outputX, outputY);
         return BitmapUtils.saveToFile(source, dst);
    }

	void showError(String error) {
		// Logs the error, then shows it in the same alert as showAlert with an "Error: " prefix.
		Log.e(TAG, "**** E3dWallpaper Error: " + error);
		showAlert("Error: " + error);
	}

	/**
	 * 显示提示框
	 */
	void showAlert(String err) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(err);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + err);
		bld.create().show();
	}
	
	/**
	 * Shows the inline topDialog layout rather than a window dialog, stores the code in dialogCode
	 * and binds a new close listener on each call.
	 */
	public void showTopDialog(int code, String message) {
		this.dialogCode = code; 
		View dialogLayout = findViewById(ResourceResolver.getInstance(this).getId("topDialog"));
		dialogLayout.setVisibility(View.VISIBLE); 
		((TextView)dialogLayout.findViewById(ResourceResolver.getInstance(this).getId("dialogTip"))).setText(message);
		((Button)dialogLayout.findViewById(ResourceResolver.getInstance(this).getId("dialogColse"))).setOnClickListener(new TopDialogCloseListener(this, dialogLayout));
	}
	
	public void queueRenderTask(ResultCallback callback) {
		// glSurfaceView is assigned in onCreate, so this must not be called before then.
		glSurfaceView.queueEvent(new ScreenshotCaptureTask(this, callback));
	}


	/**
	 * 刷新背景图
	 */
	public void refreshBackgroundView() { 
		// Both tasks run through runOnUiThread, so this can be called from the GL thread or any
		// other thread.
		if(!useDialogMode) {
			runOnUiThread(new BackgroundRefreshTask(this));
		} else {
			 
			runOnUiThread(new BackgroundDialogTask(this));
		}
	}
	 
	public void onPostSetup() {}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes below the number of ActivityRequest constants are this class's own ordinals;
		// REQUEST_CODE_SDK goes to the billing helper, and any other code is only logged.
		if(requestCode >= ActivityRequest.values().length) {
			if(requestCode == REQUEST_CODE_SDK) {
				if(sdkHelper == null) {
					return;
				}
				boolean handled = sdkHelper.handleActivityResult(requestCode, resultCode,
						data);

				if (!handled) {
					super.onActivityResult(requestCode, resultCode, data);
				}
			} else {
				if(AppConfig.debugLog) {
					Log.e("E3dWallpaperSettingActivity", "onActivityResult result not handled ??? " + requestCode);
				}
			} 
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			// Codes are enum ordinals, so reordering the ActivityRequest constants changes which
			// branch a code reaches.
			ActivityRequest act = ActivityRequest.values()[requestCode]; 
			switch(act) {
			case REQUEST_SET_LIVE_WALLPAPER:
				// Returning from the wallpaper picker closes the settings screen.
				finish();
				break;
			case CHOOSE_LOCAL_PHOTO:
				// A cancelled picker leaves the current background unchanged.
				if(RESULT_OK == resultCode) { 
					if(data != null) {
						if(picturePath == null) {
							initPicturePath();
						}
						if(picturePath != null) {
							customBgImagePath = picturePath + LOCAL_BG_FILE_NAME + customBgIndex + imageSuffix;
						} else {
							customBgImagePath = null;
						}
						
						if(AppConfig.debugLog) {
							Log.i("E3dWallpaperService", "E3dWallpaperSettingActivity::onActivityResult: mCustomBgImage=" + customBgImagePath);
						}
						
						// cropImage returns false when the target path is null or no activity
						// accepts the crop intent. In that case the file path is looked up through
						// MediaStore's DATA column and scaled here instead. If scaling fails as
						// well, the uncropped source file becomes the background. Without a path the
						// background stays as it is.
						if(!cropImage(data.getData(), customBgImagePath)) {
							if(AppConfig.debugLog) {
								Log.i("E3dWallpaperService", "E3dWallpaperSettingActivity::onActivityResult: cropImage failed");
							}
							String fileSrc = null;
							String filePath[] = {MediaStore.Images.Media.DATA};
							Cursor cursor = getContentResolver().query(data.getData(), filePath, null, null, null);
							if(cursor != null) {
								int columnIndex = cursor.getColumnIndex(filePath[0]);
								if(cursor.moveToFirst() && columnIndex != -1) {
									fileSrc = cursor.getString(columnIndex);
								}
								cursor.close();
								if(cropImageFile(fileSrc, customBgImagePath)) {
									saveCustomBg(customBgImagePath);
								} else {
									saveCustomBg(fileSrc);
								}
							} else {
								Log.e("E3dWallpaperService", "E3dWallpaperSettingActivity::onActivityResult: cursor is null");
							}
						} 
					} else {
						if(AppConfig.debugLog) {
							Log.i("E3dWallpaperService", "E3dWallpaperSettingActivity::onActivityResult: data is null");
						}
					}
				} 
				break;
			case TAKE_PHOTO:
				// Same flow as the gallery branch, but the source is the file the camera was told
				// to write; a failed crop resizes in process and falls back to the raw photo.
				if(RESULT_OK == resultCode) {
					if(takePhotoPath != null) {
						if(picturePath == null) {
							initPicturePath();
						}
						if(picturePath != null) {
							customBgImagePath = picturePath + LOCAL_BG_FILE_NAME + customBgIndex + imageSuffix;
						} else {
							customBgImagePath = null;
						}
						if(AppConfig.debugLog) {
							Log.i("E3dWallpaperService", "E3dWallpaperSettingActivity::onActivityResult: mCustomBgImage=" + customBgImagePath);
						}
						if(!cropImage(Uri.fromFile(new File(takePhotoPath)), customBgImagePath)) {
							if(AppConfig.debugLog) {
								Log.i("E3dWallpaperService", "E3dWallpaperSettingActivity::onActivityResult: cropImage failed");
							}
							if(cropImageFile(takePhotoPath, customBgImagePath)) {
								saveCustomBg(customBgImagePath);
							} else {
								saveCustomBg(takePhotoPath);
							}
						}
					} else {
						if(AppConfig.debugLog) {
							Log.i("E3dWallpaperService", "E3dWallpaperSettingActivity::onActivityResult: mTakePhotoOriginalImage is null");
						}
					}
				}
				break;
			case CROP_IMAGE: 
				// A successful crop has written into customBgImagePath, and that file is handed to
				// the renderer; a cancelled crop changes nothing.
				if(RESULT_OK == resultCode) {
					if(customBgImagePath != null) {						
						saveCustomBg(customBgImagePath);
					}
				}  
				break;
			} 
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Connection errors are ignored, so the screen keeps the cached server values loaded in
	 * onCreate.
	 */
	@Override
	public void onRequestConnectionError(Request request, int statusCode) {

	}

	@Override
	public void onRequestCustomError(Request request, Bundle resultData) {
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
		// Stops tracking the request, so it is not saved again by onSaveInstanceState.
		if (pendingRequests.contains(request)) {
			pendingRequests.remove(request);
		} 
		switch(request.getRequestType()) {
		case 11:
			loadAds();
			break;
		case 13:
			// Takes the stored share URL and keeps the current value when the key is absent.
			shareUrl = getSharedPreferences(SERVER_INFO_PREFS,
					MODE_PRIVATE).getString(SHARE_URL_KEY, shareUrl);
			break;
		case 14:
			// The promo fields come from the result bundle. The dialog is tried only when a
			// package name is present and promoEnabled is set, and showPromoDialog then also needs
			// the trimmed package to be uninstalled and a click link to be present.
			String promoPkg = resultData.getString("packagename");
			if (!TextUtils.isEmpty(promoPkg)) {
				String promoLink = resultData.getString("click_url");
				boolean mustClick = resultData.getBoolean("must_click");
				String imageUrl = resultData.getString("img_url");
				String message = resultData.getString("text");
				if (promoEnabled) {
					showPromoDialog(this, promoPkg.trim(),
							mustClick, imageUrl, promoLink, message);
				}
			}
			break;
		default:
			break;
		} 
	}

	@Override
	public void onRequestDataError(Request request) {
	} 
}
