package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

public final class R$layout {

	/**
	 * Layout IDs share the 0x7f03 prefix. Each maps to one packaged layout and must match it.
	 */
	public static final int download_solo_dialog=0x7f030000;
	public static final int melvinia_app_item=0x7f030001;
	public static final int melvinia_config=0x7f030002;
	public static final int melvinia_dialog_cmcc_pre_pay_tip=0x7f030003;
	public static final int melvinia_download_store_dialog=0x7f030004;
	public static final int melvinia_local_background=0x7f030005;
	public static final int melvinia_main=0x7f030006;
	public static final int melvinia_popup_window=0x7f030007;
	public static final int melvinia_share_item=0x7f030008;
	public static final int melvinia_wallpaper_setting_promotion=0x7f030009;
	public static final int melvinia_wallpaper_setting_promotion_title=0x7f03000a;

}
