package com.g5e.nightmaresdeep.android;

/** 
 * Resource class generation.
 */
public final class R
{
	public static final class attr
	{
	}
	public static final class drawable
	{
		public static final int close = 2130837504;
		public static final int facebook_icon = 2130837505;
		public static final int icon = 2130837506;
		public static final int logo = 2130837507;
		public static final int splashscreen = 2130837508;
	}
	public static final class id
	{
		public static final int appIcon = 2131099650;
		public static final int description = 2131099656;
		public static final int paused_text = 2131099657;
		public static final int progress_bar = 2131099655;
		public static final int progress_bar_frame = 2131099654;
		public static final int progress_text = 2131099651;
		public static final int splashscreen = 2131099649;
		public static final int time_remaining = 2131099653;
		public static final int title = 2131099652;
		public static final int webview = 2131099648;
	}
	public static final class layout
	{
		public static final int internalbrowser = 2130903040;
		public static final int splashscreen = 2130903041;
		public static final int status_bar_ongoing_event_progress_bar = 2130903042;
	}
	public static final class string
	{
		public static final int app_name = 2131034140;
		public static final int notification_download_complete = 2131034112;
		public static final int notification_download_failed = 2131034113;
		public static final int notification_time_remaining = 2131034114;
		public static final int state_completed = 2131034120;
		public static final int state_connecting = 2131034118;
		public static final int state_downloading = 2131034119;
		public static final int state_failed = 2131034132;
		public static final int state_failed_cancelled = 2131034131;
		public static final int state_failed_fetching_url = 2131034129;
		public static final int state_failed_sdcard_full = 2131034130;
		public static final int state_failed_unlicensed = 2131034128;
		public static final int state_fetching_url = 2131034117;
		public static final int state_idle = 2131034116;
		public static final int state_paused_by_request = 2131034123;
		public static final int state_paused_need_cellular_permission = 2131034124;
		public static final int state_paused_network_setup_failure = 2131034122;
		public static final int state_paused_network_unavailable = 2131034121;
		public static final int state_paused_roaming = 2131034126;
		public static final int state_paused_sdcard_unavailable = 2131034127;
		public static final int state_paused_wifi_disabled = 2131034125;
		public static final int state_unknown = 2131034115;
		public static final int text_button_cancel = 2131034139;
		public static final int text_button_no = 2131034138;
		public static final int text_button_resume_cellular = 2131034134;
		public static final int text_button_wifi_settings = 2131034135;
		public static final int text_button_yes = 2131034137;
		public static final int text_close = 2131034136;
		public static final int text_paused_cellular = 2131034133;
	}
	public static final class style
	{
		public static final int ButtonBackground = 2130968581;
		public static final int InternalBrowser = 2130968577;
		public static final int NotificationText = 2130968578;
		public static final int NotificationTextShadow = 2130968579;
		public static final int NotificationTitle = 2130968580;
		public static final int SplashScreen = 2130968576;
	}
}
