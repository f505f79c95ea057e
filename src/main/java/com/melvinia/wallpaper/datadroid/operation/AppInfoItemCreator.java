/*
 * Parcelable creator that rebuilds AppInfoItem objects from a parcel and allocates AppInfoItem
 * arrays, with the untyped interface methods delegating to these typed helpers.
 */
package com.melvinia.wallpaper.datadroid.operation;

import android.os.Parcel;
import android.os.Parcelable;

final class AppInfoItemCreator implements Parcelable.Creator {
  public AppInfoItem createItem(final Parcel parcel) {
    return new AppInfoItem(parcel);
  }

  public AppInfoItem[] newItemArray(final int size) {
    return new AppInfoItem[size];
  }

  @Override
  public Object createFromParcel(final Parcel in) {
    return createItem(in);
  }

  @Override
  public Object[] newArray(final int size) {
    return newItemArray(size);
  }
}
