/*
 * Ten consecutive int layout ids, layoutRes1 through layoutRes10, each one above the last.
 */
package com.melvinia.libso;

public final class LayoutIds {
	public static int layoutRes1 = 2130903040;
	/**
	 * E3dStoreBaseActivity.onCreate passes this to setContentView, so this layout must contain
	 * both buttons and the GL surface view.
	 */
	public static int mainLayoutId = 2130903041;
	public static int layoutRes3 = 2130903042;
	public static int layoutRes4 = 2130903043;
	public static int layoutRes5 = 2130903044;
	public static int layoutRes6 = 2130903045;
	public static int layoutRes7 = 2130903046;
	public static int layoutRes8 = 2130903047;
	public static int layoutRes9 = 2130903048;
	public static int layoutRes10 = 2130903049;
}
