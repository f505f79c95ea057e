package com.melvinia.wallpaper.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.bririlor.promotion.sdk.rpc.client.PromoClient;
import com.bririlor.promotion.sdk.thrift.model.ErrorCode;
import com.bririlor.promotion.sdk.thrift.model.PromotionAd;
import com.bririlor.promotion.sdk.thrift.model.PromotionResponse;

/**
 * Fetches a single promotion ad for this package, client version and channel and copies its fields
 * into the result bundle under the public KEY_ constants. Nothing is persisted. With no response,
 * only PARAM_ERROR and a fixed message are returned. Without ad data, the five ad keys are absent.
 */
public class PromotionOperation implements RequestService.Operation {

  /**
   * Bundle keys that callers use to read the promotion fields from the result.
   */
  public static final String KEY_PACKAGE_NAME = "packagename";
  public static final String KEY_CLICK_URL = "click_url";
  public static final String KEY_MUST_CLICK = "must_click";
  public static final String KEY_IMG_URL = "img_url";
  public static final String KEY_TEXT = "text";


  private static final boolean DEBUG = false;
  private static final String TAG = PromotionOperation.class.getSimpleName();
  @Override
  public Bundle execute(final Context context, final Request request) {
    String packageName = context.getPackageName();
    String channel = com.melvinia.util.AppUtils.getMetaData(context, "UMENG_CHANNEL");
    PromotionResponse result = PromoClient.getPromotionInfo(packageName, com.melvinia.util.AppUtils.getClientVersion(), channel);

    String errMsg = "Data Result Is Null";
    // Reported when the client returns no response.
    ErrorCode resultCode = ErrorCode.PARAM_ERROR;
    Bundle responseData = new Bundle();

    if (result != null) {
      resultCode = result.errCode;
      errMsg = result.errMsg;
      PromotionAd data = result.data;

      if ( data != null ) {
        // Fields are copied as received, so string values may be null.
        responseData.putString(PromotionOperation.KEY_PACKAGE_NAME, data.packageName);
        responseData.putString(PromotionOperation.KEY_CLICK_URL, data.clickUrl);
        // When data is absent this key is never set, and Bundle.getBoolean then gives its default
        // of false.
        responseData.putBoolean(PromotionOperation.KEY_MUST_CLICK, data.mustClick);
        responseData.putString(PromotionOperation.KEY_IMG_URL, data.imgUrl);
        responseData.putString(PromotionOperation.KEY_TEXT, data.text);
      }
    }


    // Error code and message are added in every case, after any ad fields.
    responseData.putInt("ErrCode", resultCode.getValue());
    responseData.putString("errMsg", errMsg);
    return responseData;
  }
}
