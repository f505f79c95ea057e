package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

public final class R$style {

	/**
	 * Style IDs share the 0x7f08 prefix.
	 */
	public static final int CustomWindowTitleBackground=0x7f080000;
	public static final int activityTitlebar=0x7f080001;
	public static final int download_store_button_style=0x7f080002;
	public static final int download_solo_button_style=0x7f080003;
}
