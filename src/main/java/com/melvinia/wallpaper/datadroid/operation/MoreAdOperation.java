package com.melvinia.wallpaper.datadroid.operation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.melvinia.util.AppUtils;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.bririlor.promotion.sdk.rpc.client.PromoClient;
import com.bririlor.promotion.sdk.thrift.model.ErrorCode;
import com.bririlor.promotion.sdk.thrift.model.MoreAdInfo;
import com.bririlor.promotion.sdk.thrift.model.MoreAdResponse;

/**
 * Fetches the more-ad image and link URL for this package, client version and channel, saves them
 * to the private serverinfo preferences, and returns the server error code and message. With no
 * response, the bundle reports PARAM_ERROR and a fixed message. With a response but no data,
 * nothing is written to preferences.
 */
public class MoreAdOperation implements RequestService.Operation {

  private static final boolean DEBUG = false;
  private static final String TAG = MoreAdOperation.class.getSimpleName();
  @Override
  public Bundle execute(final Context context, final Request request) {

    String packageName = context.getPackageName();
    String channel = AppUtils.getMetaData(context, "UMENG_CHANNEL");
    String errMsg = "Data Result Is Null";
    // Defaults kept when the client returns null.
    ErrorCode resultCode = ErrorCode.PARAM_ERROR;
    MoreAdResponse result = PromoClient.getMoreAdInfo(packageName, AppUtils.getClientVersion(), channel);
    if (result != null) {
      resultCode = result.errCode;
      // The server's code and message are reported even if its data part is missing.
      errMsg = result.errMsg;
      MoreAdInfo data = result.data;
      if (data != null) {
        String moreAdImg = data.moreAdImg;
        String moreAdUrl = data.moreAdUrl;

        SharedPreferences prefs = context.getSharedPreferences("serverinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Null values are stored as empty strings, so both keys exist after any response that
        // carries data.
        editor.putString("moreAdImg", moreAdImg == null ? "" : moreAdImg);
        editor.putString("moreAdUrl", moreAdUrl == null ? "" : moreAdUrl);

        editor.commit();
      }
    }
    
    Bundle responseData = new Bundle();
    responseData.putInt("ErrCode", resultCode.getValue());
    responseData.putString("errMsg", errMsg);
    return responseData;
  }
}
