/*
 * Replacement for the request-queue library's request (the library is not available): a
 * Parcelable that carries its type, which picks the service's operation.
 */
package com.foxykeep.datadroid.requestmanager;

import android.os.Parcel;
import android.os.Parcelable;

public class Request implements Parcelable {
	/**
	 * This stub keeps and parcels only the type, unlike DataDroid's Request, which also carries a
	 * bundle of parameters.
	 */
	private final int type;

	public Request(int type) {
		this.type = type;
	}

	/** The request's type. */
	public int getRequestType() {
		return type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
	}

	public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
		@Override
		public Request createFromParcel(Parcel in) {
			return new Request(in.readInt());
		}

		@Override
		public Request[] newArray(int size) {
			return new Request[size];
		}
	};
}
