/*
 * Carries one app entry across a Parcel, writing and reading its four fields in the same fixed
 * order.
 */
package com.melvinia.wallpaper.datadroid.operation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One recommended app of the app list, as AppListOperation fills it.
 */
public class AppInfoItem implements Parcelable {

	/**
	 * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new AppInfoItemCreator();

	public String packageName;
	public String iconUrl;
	public String appName;
	public int status;

	public AppInfoItem() {
	}

	/**
	 * Must read in the order writeToParcel writes: packageName, iconUrl, appName, status.
	 */
	AppInfoItem(Parcel in) {
		packageName = in.readString();
		iconUrl = in.readString();
		appName = in.readString();
		status = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeString(iconUrl);
		dest.writeString(appName);
		dest.writeInt(status);
	}
}
