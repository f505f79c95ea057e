/*
 * Fetches the list of recommended apps for this package, client version and channel and turns it
 * into AppInfoItem entries. Each icon URL is built from the shared prefix and the package name. A
 * non-empty store URL is also saved to the serverinfo preferences. The result bundle always
 * carries ErrCode and errMsg, and it carries appList only when at least one app came back.
 */
package com.melvinia.wallpaper.datadroid.operation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.melvinia.util.AppUtils;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.bririlor.promotion.sdk.rpc.client.PromoClient;
import com.bririlor.promotion.sdk.thrift.model.ErrorCode;
import com.bririlor.promotion.thrift.PromotionInfo;
import com.bririlor.promotion.sdk.thrift.model.RecommendApp;
import com.bririlor.promotion.sdk.thrift.model.Recommendation;

import java.util.ArrayList;
import java.util.List;

public class AppListOperation implements RequestService.Operation {

  private static final boolean DEBUG = false;
  private static final String TAG = AppListOperation.class.getSimpleName();
  @Override
  public Bundle execute(final Context context, final Request request) {

    String packageName = context.getPackageName();
    String channel = AppUtils.getMetaData(context, "UMENG_CHANNEL");

    PromotionInfo result = PromoClient.getAppList(packageName, AppUtils.getClientVersion(), channel);
    String errMsg = "Data Result Is Null";
    ErrorCode resultCode = ErrorCode.PARAM_ERROR;
    Bundle data = new Bundle();

    // Start as empty strings, so the preferences write and icon URL building have a value even
    // without recommendation data.
    String storeUrl = "";
    String iconUrlPrefix = "";

    if (result != null) {
      resultCode = result.errCode;
      errMsg = result.errMsg;
      Recommendation recommendation = result.data;
      if (recommendation != null) {
        storeUrl = recommendation.storeUrl;
        iconUrlPrefix = recommendation.iconUrlPrefix;
      }

      // isEmpty treats null and empty alike, so the stored storeUrl is only replaced by a
      // non-empty value.
      if (!TextUtils.isEmpty(storeUrl)) {
        SharedPreferences prefs = context.getSharedPreferences("serverinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("storeUrl", storeUrl  == null ? "" : storeUrl);
        editor.commit();
      }

      if (recommendation != null) {
        List<RecommendApp> apps = recommendation.apps;

        if ( apps != null ) {
          // Presized to the number of apps returned, since every app yields one item.
          ArrayList<AppInfoItem> responseData = new ArrayList<AppInfoItem>( apps.size() );

          for (RecommendApp item : apps) {
            AppInfoItem resultItem = new AppInfoItem();
            resultItem.packageName = item.packageName;
            // Icon URL is the prefix joined directly to the package name. For example, prefix
            // icons/ and package a.b give icons/a.b.
            resultItem.iconUrl = iconUrlPrefix + item.packageName;
            resultItem.appName = item.appName;
            // Every item starts with status 0.
            resultItem.status = 0;

            responseData.add(resultItem);
          }

          // An empty app list leaves the appList key out entirely, so readers must handle its
          // absence.
          if (responseData != null && responseData.size() > 0) {
            data.putParcelableArrayList("appList", responseData);
          }
        }
      }
    }
    
    data.putInt("ErrCode", resultCode.getValue());
    data.putString("errMsg", errMsg);
    return data;
  }
}
