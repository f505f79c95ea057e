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
import com.bririlor.promotion.thrift.ShareUrl;

/**
 * Fetches the share URL for this package, client version and channel, saves it to the private
 * serverinfo preferences when it is non-empty, and returns the server error code and message. With
 * no response, the bundle reports PARAM_ERROR and a fixed message.
 */
public class ShareOperation implements RequestService.Operation {

  private static final boolean DEBUG = false;
  private static final String TAG = ShareOperation.class.getSimpleName();
  @Override
  public Bundle execute(final Context context, final Request request) {

    String packageName = context.getPackageName();
    String channel = AppUtils.getMetaData(context, "UMENG_CHANNEL");

    ShareUrl result = PromoClient.getShareUrl(packageName, AppUtils.getClientVersion(), channel);
    String errMsg = "Data Result Is Null";
    ErrorCode resultCode = ErrorCode.PARAM_ERROR;
    // Stays empty when there is no response, so nothing is stored.
    String shareUrl = "";

    if (result != null) {
      resultCode = result.errCode;
      errMsg = result.errMsg;
      // The raw data string may be null or empty, and both are handled by the isEmpty check below.
      shareUrl = result.data;

      // Only a non-empty URL overwrites the stored shareUrl, so an empty reply keeps the previous
      // value.
      if (!TextUtils.isEmpty(shareUrl)) {
        SharedPreferences prefs = context.getSharedPreferences("serverinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("shareUrl", shareUrl);
        editor.commit();
      }
    }

    Bundle responseData = new Bundle();
    // The URL itself is not placed in the bundle; callers read it from preferences.
    responseData.putInt("ErrCode", resultCode.getValue());
    responseData.putString("errMsg", errMsg);
    return responseData;
  }
}
