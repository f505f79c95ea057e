/*
 * Twenty-seven int ids run consecutively from 2130837504 to 2130837530. Each field is exactly one
 * more than the field before it, so drawableRes27 equals drawableRes1 plus 26.
 */
package com.melvinia.libso;

public final class DrawableIds {
	/**
	 * These fields are static but not final, so they are not compile-time constants: readers fetch
	 * them at run time, and they cannot be used as switch case labels.
	 */
	public static int drawableRes1 = 2130837504;
	public static int drawableRes2 = 2130837505;
	public static int drawableRes3 = 2130837506;
	public static int drawableRes4 = 2130837507;
	public static int drawableRes5 = 2130837508;
	public static int drawableRes6 = 2130837509;
	public static int drawableRes7 = 2130837510;
	public static int drawableRes8 = 2130837511;
	public static int drawableRes9 = 2130837512;
	public static int drawableRes10 = 2130837513;
	public static int drawableRes11 = 2130837514;
	public static int drawableRes12 = 2130837515;
	public static int drawableRes13 = 2130837516;
	public static int drawableRes14 = 2130837517;
	public static int drawableRes15 = 2130837518;
	public static int drawableRes16 = 2130837519;
	public static int drawableRes17 = 2130837520;
	public static int drawableRes18 = 2130837521;
	public static int drawableRes19 = 2130837522;
	public static int drawableRes20 = 2130837523;
	public static int drawableRes21 = 2130837524;
	public static int drawableRes22 = 2130837525;
	public static int drawableRes23 = 2130837526;
	public static int drawableRes24 = 2130837527;
	public static int drawableRes25 = 2130837528;
	public static int drawableRes26 = 2130837529;
	public static int drawableRes27 = 2130837530;
}
