package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

public final class R {

	public static final class array {
		/**
		 * Android resource ID. Values must match the packaged resources, so do not edit them by hand.
		 */
		public static final int select_dialog_items=0x7f050000;
	}

	/**
	 * Declares no constants, so no attribute ID can be referenced here.
	 */
	public static final class attr {
	}

	public static final class color {
		/**
		 * Color IDs share type byte 06 and are unique within it.
		 */
		public static final int black=0x7f060001;
		public static final int borderDefaultColor=0x7f060003;
		public static final int borderPressedColor=0x7f060002;
		public static final int mainBG=0x7f060004;
		public static final int white=0x7f060000;
	}

	public static final class drawable {
		/**
		 * Drawable IDs share the 0x7f02 prefix and are unique. Listing order does not follow value
		 * order, since solo_banner is the highest entry. Lookups depend on the value alone, and every
		 * value must match the compiled resources.
		 */
		public static final int solo_banner=0x7f02001f;
		public static final int doanload_solo_normal=0x7f020000;
		public static final int doanload_solo_selector=0x7f020001;
		public static final int download_solo_button_selector=0x7f020002;
		public static final int melvinia_ad_loading=0x7f020003;
		public static final int melvinia_bg_rounded1=0x7f020004;
		public static final int melvinia_btn_return_default=0x7f020005;
		public static final int melvinia_btn_return_pressed=0x7f020006;
		public static final int melvinia_buttom_bar=0x7f020007;
		public static final int melvinia_button_bg_default=0x7f020008;
		public static final int melvinia_button_bg_pressed=0x7f020009;
		public static final int melvinia_download_btn_normal=0x7f02000a;
		public static final int melvinia_download_btn_selector=0x7f02000b;
		public static final int melvinia_download_button_selector=0x7f02000c;
		public static final int melvinia_ic_btn_default=0x7f02000d;
		public static final int melvinia_ic_btn_left=0x7f02000e;
		public static final int melvinia_ic_btn_pressed=0x7f02000f;
		public static final int melvinia_ic_btn_return=0x7f020010;
		public static final int melvinia_ic_btn_right=0x7f020011;
		public static final int melvinia_ic_btn_wallpaper=0x7f020012;
		public static final int melvinia_ic_btn_wallpaper2=0x7f020013;
		public static final int melvinia_ic_btn_wallpaper_clr=0x7f020014;
		public static final int melvinia_ic_left_default=0x7f020015;
		public static final int melvinia_ic_left_pressed=0x7f020016;
		public static final int melvinia_ic_right_default=0x7f020017;
		public static final int melvinia_ic_right_pressed=0x7f020018;
		public static final int melvinia_image_default=0x7f020019;
		public static final int melvinia_logo_share=0x7f02001a;
		public static final int melvinia_logo_weibo=0x7f02001b;
		public static final int melvinia_logo_weixin=0x7f02001c;
		public static final int melvinia_myshare_store=0x7f02001d;
		public static final int icon_72=0x7f02001e;
	}

	public static final class id {
		/**
		 * View IDs share the 0x7f09 prefix, and each value appears once. Views are found by value, so
		 * a duplicate would return the wrong view. The numbering need not follow listing order.
		 */
		public static final int download_solo_ok=0x7f090001;
		public static final int download_solo_content=0x7f090000;
		public static final int store_img=0x7f090010;
		public static final int wallpaper_view=0x7f090004;
		public static final int icon=0x7f090016;
		public static final int title=0x7f090017;
		public static final int bottomLayout=0x7f090018;
		public static final int download_content=0x7f090011;
		public static final int melvinia_icon=0x7f090002;
		public static final int melvinia_title=0x7f090003;
		public static final int set_wallpaper_params=0x7f090009;
		public static final int scrollView=0x7f090019;
		public static final int topDialog=0x7f090006;
		public static final int dialogTip=0x7f090007;
		public static final int buttonSetWallpaperCustomBg=0x7f09000a;
		public static final int dialogColse=0x7f090008;
		public static final int textViewWallpaperPromotionTag=0x7f09001d;
		public static final int buttonReturn=0x7f09001f;
		public static final int set_as_wallpaper=0x7f09000b;
		public static final int tv_libso=0x7f090013;

		public static final int adBottom=0x7f09000e;
		public static final int buttonMoreWallpaper=0x7f09000d;
		public static final int buttonShare=0x7f09000c;
		public static final int anchor=0x7f090012;
		public static final int imageViewAdsPromotion=0x7f090005;
		public static final int buttonTakePhoto=0x7f090015;
		public static final int buttonChooseLocalPic=0x7f090014;
		public static final int textViewProVersionPromotion=0x7f09001a;
		public static final int pay_tip=0x7f09000f;
		public static final int textViewStorePromotionTag=0x7f09001b;
		public static final int textViewStorePromotionEmail=0x7f09001c;
		public static final int gridViewWallpaperPromotion=0x7f09001e;
	}

	public static final class layout {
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

	public static final class string {
		/**
		 * String IDs share the 0x7f07 prefix and must stay unique. The listed entries are not in value
		 * order; for example, ok is 0x1d after cancel at 0x19, with entries 0x1a to 0x1c placed
		 * further down. A value that disagrees with the packaged resources makes getString return
		 * different text or fail.
		 */
		public static final int melvinia_libso=0x7f070000;
		public static final int set_as_wallpaper_s=0x7f070001;
		public static final int set_wallpaper_params_s=0x7f070002;
		public static final int set_custom_background=0x7f070003;
		public static final int share=0x7f070004;
		public static final int more_wallpaper=0x7f070005;
		public static final int check_license=0x7f070006;
		public static final int checking_license=0x7f070007;
		public static final int dont_allow=0x7f070008;
		public static final int allow=0x7f070009;
		public static final int application_error=0x7f07000a;
		public static final int wallpaperSetting=0x7f07000b;
		public static final int welcomeTag=0x7f07000c;
		public static final int proVersionPromotionTag1=0x7f07000d;
		public static final int proVersionTag=0x7f07000e;
		public static final int proVersionPromotionTag2=0x7f07000f;
		public static final int storePromotionTag1=0x7f070010;
		public static final int storeTag=0x7f070011;
		public static final int storePromotionTag2=0x7f070012;
		public static final int emailTag=0x7f070013;
	
		public static final int wallpaperPromotionTag=0x7f070014;
		public static final int live_wallpaper=0x7f070015;
		public static final int returnTag=0x7f070016;
		public static final int chooseLocalPic=0x7f070017;
		public static final int takePhoto=0x7f070018;
		public static final int cancel=0x7f070019;
		public static final int ok=0x7f07001d;
	
		public static final int share_others=0x7f070028;
		public static final int share_title=0x7f070027;
		public static final int sharebyweibo=0x7f070026;
		public static final int app_share_to_timeline=0x7f070025;
		public static final int share_description=0x7f070024;
		public static final int share_ok=0x7f070020;
		public static final int share_cancel=0x7f070021;
		public static final int share_deny=0x7f070022;
		public static final int share_unknown=0x7f070023;
		public static final int pay_success=0x7f07001e;
		public static final int pay_failed=0x7f07001f;
		public static final int cmccpaytipmsg=0x7f07001c;
		public static final int cmccpaytip_title=0x7f07001a;
		public static final int gotocmccpay=0x7f07001b;
		public static final int disallow_pay=0x7f07002a;
	
		public static final int download=0x7f070029;
		public static final int download_solo_content=0x7f07002b;
		public static final int download_solo_ok=0x7f07002c;
		public static final int melvinia_wallpaper_s=0x7f07002d;
	}

	public static final class style {
		/**
		 * Style IDs share the 0x7f08 prefix.
		 */
		public static final int CustomWindowTitleBackground=0x7f080000;
		public static final int activityTitlebar=0x7f080001;
		public static final int download_store_button_style=0x7f080002;
		public static final int download_solo_button_style=0x7f080003;
	}

	public static final class xml {
		/**
		 * XML resource ID. It must match the packaged file.
		 */
		public static final int wallpaper=0x7f040000;
	}
}
