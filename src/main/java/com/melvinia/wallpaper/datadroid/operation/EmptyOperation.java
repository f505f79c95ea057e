/*
 * Fallback operation that returns a bundle with only the fixed error message and a null token.
 * Unlike the other operations, it sets no ErrCode.
 */
package com.melvinia.wallpaper.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

public class EmptyOperation implements RequestService.Operation {

  @Override
  public Bundle execute(final Context context, final Request request ) {

    Bundle data = new Bundle();
    data.putString("errMsg", "Data Result Is Null");
    data.putString("token", null);

    return data;
  }
}
