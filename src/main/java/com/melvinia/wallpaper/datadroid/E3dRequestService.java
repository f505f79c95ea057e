/*
 * DataDroid request service that runs operations on up to three threads. It maps each integer
 * request type to a new Operation: types 10 to 14 go to the app list, ad info, more-ad, share and
 * promotion operations. Any other type goes to EmptyOperation.
 */
package com.melvinia.wallpaper.datadroid;

import com.melvinia.wallpaper.datadroid.operation.AdInfoOperation;
import com.melvinia.wallpaper.datadroid.operation.AppListOperation;
import com.melvinia.wallpaper.datadroid.operation.EmptyOperation;
import com.melvinia.wallpaper.datadroid.operation.MoreAdOperation;
import com.melvinia.wallpaper.datadroid.operation.PromotionOperation;
import com.melvinia.wallpaper.datadroid.operation.ShareOperation;
import com.foxykeep.datadroid.service.RequestService;

public class E3dRequestService extends RequestService {
  
  @Override
  protected int getMaximumNumberOfThreads() {
    // Caps the number of operations that execute concurrently at three.
    return 3;
  }

  @Override
  public Operation getOperationForType(final int requestType) {
    // Creates the Operation matching the requestType parameter.
    Operation operation = null;
    switch (requestType) {
    case 10:
      operation = new AppListOperation();
      break;
    case 11:
      operation = new AdInfoOperation();
      break;
    case 12:
      operation = new MoreAdOperation();
      break;
    case 13:
      operation = new ShareOperation();
      break;
    case 14:
      operation = new PromotionOperation();
      break;
    // Unknown types, for example 0 or 15, get EmptyOperation, so a caller always receives a bundle
    // rather than a null operation.
    default:
      operation = new EmptyOperation();
    }

    return operation;
  }
}
