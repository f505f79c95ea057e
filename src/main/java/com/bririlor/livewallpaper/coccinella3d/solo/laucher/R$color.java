package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

public final class R$color {

	/**
	 * Color IDs share type byte 06 and are unique within it.
	 */
	public static final int black=0x7f060001;
	public static final int borderDefaultColor=0x7f060003;
	public static final int borderPressedColor=0x7f060002;
	public static final int mainBG=0x7f060004;
	public static final int white=0x7f060000;
}
