package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

public final class R$array {

	/**
	 * Android resource ID. Values must match the packaged resources, so do not edit them by hand.
	 */
	public static final int select_dialog_items=0x7f050000;
}
