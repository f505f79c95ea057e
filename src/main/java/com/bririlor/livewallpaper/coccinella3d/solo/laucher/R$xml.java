package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

public final class R$xml {

	/**
	 * XML resource ID. It must match the packaged file.
	 */
	public static final int wallpaper=0x7f040000;
}
