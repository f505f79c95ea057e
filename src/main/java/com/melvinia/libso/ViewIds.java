/*
 * Int view ids. Three of them, assetButtonId, sdcardButtonId and glSurfaceId, are passed to
 * findViewById or compared against View.getId in ClickHandler.
 */
package com.melvinia.libso;

public final class ViewIds {
	public static int viewRes1 = 2131230732;
	public static int viewRes2 = 2131230737;
	public static int viewRes3 = 2131230743;
	public static int viewRes4 = 2131230739;
	/**
	 * These ids are non-final statics and so are not constant expressions, which is why
	 * ClickHandler matches them with an if/else chain rather than switch case labels.
	 */
	public static int sdcardButtonId = 2131296267;
	public static int viewRes6 = 2131230750;
	public static int viewRes7 = 2131230728;
	public static int viewRes8 = 2131230730;
	public static int viewRes9 = 2131230740;
	public static int viewRes10 = 2131230726;
	public static int viewRes11 = 2131230725;
	public static int viewRes12 = 2131230735;
	public static int viewRes13 = 2131230736;
	public static int viewRes14 = 2131230720;
	public static int viewRes15 = 2131230721;
	public static int viewRes16 = 2131230749;
	public static int viewRes17 = 2131230741;
	public static int viewRes18 = 2131230723;
	public static int viewRes19 = 2131230733;
	public static int viewRes20 = 2131230744;
	public static int viewRes21 = 2131230729;
	public static int assetButtonId = 2131296263;
	public static int viewRes23 = 2131230734;
	public static int viewRes24 = 2131230745;
	public static int viewRes25 = 2131230747;
	public static int viewRes26 = 2131230746;
	public static int viewRes27 = 2131230748;
	public static int viewRes28 = 2131230742;
	public static int viewRes29 = 2131230724;
	public static int viewRes30 = 2131230738;
	/**
	 * E3dStoreBaseActivity.onCreate finds this view and casts it to JellyFishGLSurfaceView20, so
	 * the view with this id in the layout must be of that type.
	 */
	public static int glSurfaceId = 2131296258;
}
