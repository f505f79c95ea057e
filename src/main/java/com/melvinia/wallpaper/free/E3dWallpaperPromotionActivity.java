/*
 * Shows a promotion screen with a grid of apps, text linking to a pro version and a store, an
 * optional ad image, and optional return and set-wallpaper buttons. onCreate calls loadSettings
 * before it builds any view, so flags and the pro URL set by subclasses decide which parts are
 * shown. It then sends an app-list request, plus a server-info request when loadDefaultList is
 * set, through the shared request manager. onRequestFinished refills the grid and rebuilds the
 * link text for result type 10, and reloads the ad for type 12. Sent requests are kept across
 * recreation through the saved instance state.
 */
package com.melvinia.wallpaper.free;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.util.ResourceResolver;
import com.melvinia.myview.MyGridView;
import com.melvinia.util.AppConfig;
import com.melvinia.util.AppInfoAdapter;
import com.melvinia.util.AppUtils;
import com.melvinia.wallpaper.datadroid.RequestFactory;
import com.melvinia.wallpaper.datadroid.WallpaperRequestManager;
import com.melvinia.wallpaper.datadroid.operation.AppInfoItem;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Base promotion screen. Subclasses supply the promotion info, the pro-version URL and the live
 * wallpaper component. Request results arrive through the request listener callbacks.
 */
public abstract class E3dWallpaperPromotionActivity extends FragmentActivity implements View.OnClickListener,
        RequestManager.RequestListener {

    /**
     * Request code for launching the wallpaper preview or chooser in setAsWallpaper.
     */
    private static final int	DEFAULT_REQUEST_CODE	= 0;
    /**
     * Bundle key under which pendingRequests is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String	SAVED_REQUESTS_KEY		= "savedStateRequestList";
    /**
     * Built in onCreate before the first loadMoreAd call. The same loading drawable serves as the
     * loading, empty-URI and failure image.
     */
    protected DisplayImageOptions imageOptions;
    /**
     * Every request sent through sendRequest is appended here. This class never removes entries,
     * and the whole list is written to the saved state.
     */
    private   ArrayList<Request>	pendingRequests;
    private   WallpaperRequestManager		requestManager;

    boolean wallpaperButtonEnabled = false;  // 设置 “设为壁纸” 按钮显示
    boolean returnButtonEnabled = false; //设置 是否显示关闭（return）按钮
    protected String 	wallpaperClass;  // CLASS NAME OF LIVE WALLPAPER SERVICE 
    protected String 	wallpaperPackage; // PACKAGE NAME OF LIVE WALLPAPER SERVICE
    protected String 	storeMarketUrl = "market://details?id=com.example.launcher&referrer=utm_source%3DExampleSource%26utm_medium%3Dcpc";
    protected boolean 	promotionEnabled = true; 
    /**
     * Set by loadSettings from getProVersionUrl. While it is null, the pro-version text view is
     * hidden both in onCreate and on each type-10 result.
     */
    protected String proVersionUrl = null;
    /**
     * Overwritten from the serverinfo preferences key storeUrl in onCreate and on every type-10
     * result, so this initial value only lasts until onCreate.
     */
    protected String developerUrl = "https://play.google.com/store/apps/developer?id=example-studio";
    /**
     * Base passed with the package name to AppUtils.openAppDetails when useStoreDetailsUrl is
     * true. setStoreUrl replaces both this and the flag.
     */
    protected String storeDetailsUrl  = "https://play.google.com/store/apps/details?id=";
    protected boolean useStoreDetailsUrl = true;

    /**
     * Read from preferences key moreAdImg. When it is null or empty, loadMoreAd hides the ad view.
     */
    private String moreAdImage;
    /**
     * The ad click handler reads this field at click time, so a later loadMoreAd changes where an
     * existing listener goes.
     */
    String moreAdUrl;

    /**
     * Replaced by a fresh adapter, which is then set on the grid, each time a type-10 result
     * arrives.
     */
    AppInfoAdapter gridAdapter;
    private MyGridView gridView;
    /**
     * Null until the first type-10 result, so the adapter built in onCreate starts out with null.
     */
    private ArrayList appList;
    /**
     * Number of columns the usable screen width is split into in onCreate.
     */
    private int  columnCount = 4;
    /**
     * Pixel width of one grid column, derived in onCreate from a dip value clamped to 60..140.
     */
    private int  columnWidth;
    /**
     * When false, onCreate skips the server-info request. It has effect only if set before
     * onCreate reaches that call.
     */
    private boolean loadDefaultList = true;


    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Starts the request with this activity as listener, then records it for state saving.
     * requestManager must be set first; onCreate does that before its first send.
     */
    protected void sendRequest(Request request) {
        requestManager.execute(request, this);
        pendingRequests.add(request);
    }

    /**
     * The connection, custom and data error callbacks all do nothing, so a failed request leaves
     * the grid, the link text and the ad as they were.
     */
    @Override
    public void onRequestConnectionError(Request request, int statusCode) {

    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {

    }

    protected void setStoreUrl(String storeUrl, boolean directOpenStoreUrl) {
        this.storeDetailsUrl = storeUrl;
        this.useStoreDetailsUrl = directOpenStoreUrl;
    }

    @Override
    public void onRequestDataError(Request request) {

    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Dispatches on the numeric request type. Results of any type other than 10 and 12 are
        // ignored.
        switch (request.getRequestType()) {
        case 10:

            // Takes the list under key appList. A missing key yields null, which then goes into
            // the new adapter.
            appList = resultData.getParcelableArrayList("appList");
            gridAdapter = new AppInfoAdapter(this, appList);
            // Leaves 3 px of the column for padding and makes the height 1.5 times the width. A
            // 200 px column gives a 197 by 295 image, the height truncated from 295.5.
            int imageWidth = columnWidth - 3;
            gridAdapter.setImageSize(imageWidth, (int)(imageWidth*1.5));
            gridAdapter.setPadding(3);
            gridView.setAdapter(gridAdapter);

            // Builds the same welcome, pro-version and store text as onCreate, re-reading the
            // store URL from preferences at the time the result arrives.
            String proAndStore = getString(ResourceResolver.getInstance(this).getStringId("welcomeTag")); 
            TextView textViewProPromotion = (TextView) findViewById(ResourceResolver.getInstance(this).getId("textViewProVersionPromotion"));
            if( proVersionUrl != null) {
                proAndStore += getString(ResourceResolver.getInstance(this).getStringId("proVersionPromotionTag1")); 
                proAndStore += "<a href=\"" + proVersionUrl + "\">" + getString(ResourceResolver.getInstance(this).getStringId("proVersionTag")) + "</a>";
                proAndStore += getString(ResourceResolver.getInstance(this).getStringId("proVersionPromotionTag2"));
                textViewProPromotion.setText(Html.fromHtml(proAndStore));
                textViewProPromotion.setMovementMethod(LinkMovementMethod.getInstance());
                // Clearing the buffer keeps the welcome and pro parts out of the store text.
                // Without a pro URL, the welcome text stays as the store text's prefix.
                proAndStore = "";
            } else {
                textViewProPromotion.setVisibility(View.GONE);
            }

            SharedPreferences settings = getSharedPreferences("serverinfo", MODE_PRIVATE);
            // A placeholder URL is used when preferences hold no storeUrl.
            developerUrl = settings.getString("storeUrl", "http://store.example");
            proAndStore += getString(ResourceResolver.getInstance(this).getStringId("storePromotionTag1"));
            proAndStore += "<a href=\"" + developerUrl + "\">" + getString(ResourceResolver.getInstance(this).getStringId("storeTag")) + "</a>";
            proAndStore += getString(ResourceResolver.getInstance(this).getStringId("storePromotionTag2"));
            TextView textViewStorePromotion = (TextView) findViewById(ResourceResolver.getInstance(this).getId("textViewStorePromotionTag"));
            textViewStorePromotion.setText(Html.fromHtml(proAndStore));
            textViewStorePromotion.setMovementMethod(LinkMovementMethod.getInstance());

            break;

        // Type 12 only makes the ad reload its image and URL from preferences.
        case 12:
            loadMoreAd();
            break;
        default:
            break;
        }
    }

	/**
	 * Has effect only before onCreate decides whether to send the server-info request.
	 */
	public void setLoadDefaultList(boolean loadDefaultList) {
		this.loadDefaultList = loadDefaultList;
	}

	/**
	 * Shows the ad view only when it exists and an image URL is stored. Otherwise an existing view
	 * is hidden, and a missing view is skipped in both cases.
	 */
	private void loadMoreAd() {
        SharedPreferences settings = getSharedPreferences("serverinfo", MODE_PRIVATE);
        moreAdImage = settings.getString("moreAdImg", null);
        moreAdUrl   = settings.getString("moreAdUrl", null);

        ImageView imageViewAds = (ImageView) findViewById(ResourceResolver.getInstance(this).getId("imageViewAdsPromotion"));
        if( ( !TextUtils.isEmpty(moreAdImage) ) && (imageViewAds != null) ) {
            imageLoader.displayImage(moreAdImage, imageViewAds, imageOptions, new AdImageLoadingListener(this));

            // The click opens moreAdUrl with ACTION_VIEW, so the system picks a handler such as a
            // browser.
            imageViewAds.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(moreAdUrl));
                    startActivity(browserIntent);
                }
            });
            imageViewAds.setVisibility(View.VISIBLE);
        } else if (imageViewAds != null) {
            imageViewAds.setVisibility(View.GONE);	
        }		
	}

    protected void setPromotionEnabled(boolean isEnabled) {
        promotionEnabled = isEnabled;
    }

    /**
     * Read once in onCreate, so it must be set before then, for example from loadPromotionInfo.
     * Later calls do not change the shown buttons.
     */
    protected void setWallpaperButtonEnabled(boolean isEnabled) {
        wallpaperButtonEnabled = isEnabled;
    }

    /**
     * Read once in onCreate to wire or hide the return button. Like the wallpaper flag, it must be
     * set before then.
     */
    protected void setReturnButtonEnabled(boolean isEnabled) {
        returnButtonEnabled = isEnabled;
    }

    /**
     * Runs the subclass hook first, then caches the pro-version URL. onCreate calls this before
     * any view is built.
     */
    public void loadSettings() {
        loadPromotionInfo();
        proVersionUrl = getProVersionUrl();
    }

    protected abstract void loadPromotionInfo();
    protected abstract String getProVersionUrl();
    protected abstract void resolveWallpaperComponent();

    /**
     * Above API 15 it opens the preview for the component the subclass resolves. On older versions
     * it opens the generic live wallpaper chooser. This activity finishes right after the launch
     * either way.
     */
    protected void setAsWallpaper() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)  {
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // Must fill wallpaperPackage and wallpaperClass before the ComponentName below is
            // built from them.
            resolveWallpaperComponent();
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(wallpaperPackage, wallpaperClass));
        } else {
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        }

        startActivityForResult(intent, DEFAULT_REQUEST_CODE);

        finish();
    }

    @Override
    public void onClick(View view) {
        // Only the set-wallpaper button is handled, and onCreate attaches this listener to it only
        // when wallpaperButtonEnabled is true.
        if (view.getId() == ResourceResolver.getInstance(this).getId("set_as_wallpaper")) {
            setAsWallpaper();
        }
    }	


    // Activity Callbacks

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the requests sent before recreation. A fresh start begins with an empty list.
        if (savedInstanceState != null) {
            pendingRequests = savedInstanceState.getParcelableArrayList(SAVED_REQUESTS_KEY);
        } else {
            pendingRequests = new ArrayList<Request>();
        }

        requestManager = WallpaperRequestManager.from(this);

        // Must come before the layout code so that subclass flags and proVersionUrl are known when
        // views are shown or hidden.
        loadSettings();
        // The custom title feature has to be requested before setContentView, and its layout is
        // applied with setFeatureInt afterwards.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(ResourceResolver.getInstance(this).getLayoutId("melvinia_wallpaper_setting_promotion"));
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, ResourceResolver.getInstance(this).getLayoutId("melvinia_wallpaper_setting_promotion_title"));


        // RGB_565 decoding and power-of-two sampling keep ad bitmaps small. Memory and disk
        // caching avoid refetching the same ad.
        imageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(ResourceResolver.getInstance(this).getDrawableId("melvinia_ad_loading"))
        .showImageForEmptyUri(ResourceResolver.getInstance(this).getDrawableId("melvinia_ad_loading"))
        .showImageOnFail(ResourceResolver.getInstance(this).getDrawableId("melvinia_ad_loading"))
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();


        Button buttonReturn = (Button) findViewById(ResourceResolver.getInstance(this).getId("buttonReturn"));
        // Without the flag the return button is hidden. With it, a click only finishes the
        // activity.
        if(returnButtonEnabled) {
            buttonReturn.setOnClickListener(new View.OnClickListener() {  
                @Override  
                public void onClick(View v) { 
                    finish();
                }  
            });  
        } else {
            buttonReturn.setVisibility(View.GONE);
        }

        // Html.fromHtml renders the concatenated text with its anchors, and LinkMovementMethod
        // makes those links clickable.
        String proAndStore = getString(ResourceResolver.getInstance(this).getStringId("welcomeTag")); 
        TextView textViewProPromotion = (TextView) findViewById(ResourceResolver.getInstance(this).getId("textViewProVersionPromotion"));
        if( proVersionUrl != null) {
            proAndStore += getString(ResourceResolver.getInstance(this).getStringId("proVersionPromotionTag1")); 
            proAndStore += "<a href=\"" + proVersionUrl + "\">" + getString(ResourceResolver.getInstance(this).getStringId("proVersionTag")) + "</a>";
            proAndStore += getString(ResourceResolver.getInstance(this).getStringId("proVersionPromotionTag2"));
            textViewProPromotion.setText(Html.fromHtml(proAndStore));
            textViewProPromotion.setMovementMethod(LinkMovementMethod.getInstance());
            proAndStore = "";
        } else {
            textViewProPromotion.setVisibility(View.GONE);
        }

        proAndStore += getString(ResourceResolver.getInstance(this).getStringId("storePromotionTag1"));

        SharedPreferences settings = getSharedPreferences("serverinfo", MODE_PRIVATE);
        developerUrl = settings.getString("storeUrl", "http://store.example");
        proAndStore += "<a href=\"" + developerUrl + "\">" + getString(ResourceResolver.getInstance(this).getStringId("storeTag")) + "</a>";
        proAndStore += getString(ResourceResolver.getInstance(this).getStringId("storePromotionTag2"));
        TextView textViewStorePromotion = (TextView) findViewById(ResourceResolver.getInstance(this).getId("textViewStorePromotionTag"));
        textViewStorePromotion.setText(Html.fromHtml(proAndStore));
        textViewStorePromotion.setMovementMethod(LinkMovementMethod.getInstance());

        DisplayMetrics outMetrics = new DisplayMetrics();    
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Usable width in dip: the screen width minus 8 dip of margin and 3 dip of padding on each
        // side. A 360 dip screen gives 360 - 16 - 6 = 338.
        int cellSize = AppUtils.pxToDip(this, outMetrics.widthPixels) - 8 * 2 - 3*2;
        // Column width is the share per column minus 6 dip. For 338 dip and 4 columns: 84.5 - 6 =
        // 78.5, truncated to 78.
        columnWidth = (int) ((float)cellSize / columnCount - 3.0f * 2);
        // Clamps the column width so that narrow screens still get 60 dip cells and wide screens
        // get at most 140 dip.
        if(columnWidth < 60) {
            columnWidth = 60;
        } else if (columnWidth > 140) {
            columnWidth = 140;
        }
        // Converted back to pixels for the grid's column width and the adapter's image size.
        columnWidth = AppUtils.dipToPx(this, columnWidth);

        gridView = (MyGridView) findViewById(ResourceResolver.getInstance(this).getId("gridViewWallpaperPromotion"));
        gridView.setColumnWidth(columnWidth);
        // appList is normally still null here. The first type-10 result replaces this adapter with
        // one holding the fetched list.
        gridAdapter = new AppInfoAdapter(this, appList);
        int imageWidth = columnWidth - 3;
        gridAdapter.setImageSize(imageWidth, (int)(imageWidth*1.5));
        gridAdapter.setPadding(3);
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                AppInfoItem info = (AppInfoItem) gridAdapter.getItem(position);
                String appPackage = info.packageName;
                if(useStoreDetailsUrl) { 
                    AppUtils.openAppDetails(E3dWallpaperPromotionActivity.this, appPackage, storeDetailsUrl);
                } else {
                    AppUtils.openAppDetails(E3dWallpaperPromotionActivity.this, appPackage, 
                            "market://details?id=" + appPackage);
                }
            }
        });

        // The app-list request is always sent, while the server-info request depends on
        // loadDefaultList.
        sendRequest(RequestFactory.createAppListRequest());
        SharedPreferences settings2 = getSharedPreferences("serverinfo", MODE_PRIVATE);
        moreAdImage = settings2.getString("moreAdImg", null);
        moreAdUrl   = settings2.getString("moreAdUrl", null);

        if(loadDefaultList) {
            sendRequest(RequestFactory.createServerInfoRequest());
        }
        
        // Shows any ad already stored in preferences without waiting for a request result.
        loadMoreAd();

        Button wallpaperButton = (Button) findViewById(ResourceResolver.getInstance(this).getId("set_as_wallpaper"));
        if(wallpaperButtonEnabled) {
            wallpaperButton.setOnClickListener(this);
        } else {
            wallpaperButton.setVisibility(View.GONE);
        }

        // The Handler binds to the looper of the thread running onCreate, so DelayedStartTask runs
        // on that thread 500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedStartTask(this), 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking runs only when AppConfig.enableTrace is set. onResume applies
        // the same check.
        if( AppConfig.enableTrace ) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if( AppConfig.enableTrace ) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending list so that onCreate can restore it after recreation.
        outState.putParcelableArrayList(SAVED_REQUESTS_KEY, pendingRequests);
    }    
}
