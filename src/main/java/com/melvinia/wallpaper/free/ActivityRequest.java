/*
 * Lists five named request kinds; nothing here assigns them codes or behaviour.
 */
package com.melvinia.wallpaper.free;

public enum ActivityRequest {

	REQUEST_SET_LIVE_WALLPAPER,

	CONFIG_PARAMETERS,

	CHOOSE_LOCAL_PHOTO,

	TAKE_PHOTO,

	CROP_IMAGE

}
