/*
 * Fills static resource slots of GameActivityRes before the game screens use them.
 * initAppResources finds the generated R$drawable, R$string, R$layout and R$id classes of the
 * webjs package by reflection and copies two integer ids out of them, returning false on any
 * failure. initNativeResouces asks Entry.m_player.getTxt for each UI string by key and stores the
 * result in a matching static field. initGameEnvironment is the entry point: it sets the OS
 * language, starts the player's JNI message thread, runs both loaders through initGameResources,
 * then copies two player flags into CloudGamePlayer statics. All of this needs Entry.m_player to
 * be set first.
 */
package com.melvaRel.GameCloud;

import android.os.Build;

import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.ui.GameActivityRes;

public class UtilsRes {
	private static final String logTag = UtilsRes.class.getSimpleName(); 
	/**
	 * Returns true only when all four classes load and both fields are read; any exception is
	 * logged and turns into false.
	 */
	public static boolean initAppResources() {
		try{
			// Nested classes need the binary name with '$', e.g.
			// "com.melvaRel.GameCloud.webjs.R$drawable". With a dot there, Class.forName throws
			// ClassNotFoundException.
			String className = "com.melvaRel.GameCloud.webjs" + ".R$drawable"; 
    		DebugLog.d(logTag, "initGameResources R = " + className);
    		// The same className variable is reused for each lookup, so the log line above shows
    		// only the first name.
    		Class<?> drawable = Class.forName(className); 
    		 className = "com.melvaRel.GameCloud.webjs" + ".R$string"; 
    		Class<?> string = Class.forName(className);
    		// layout and id classes are only loaded to make sure they exist
    		 className = "com.melvaRel.GameCloud.webjs" + ".R$layout"; 
    		Class.forName(className);
    		 className = "com.melvaRel.GameCloud.webjs" + ".R$id"; 
     		Class.forName(className);
    		// Both ids are read after all four classes have loaded: if R$layout were missing,
    		// drawable and string would be loaded but neither id would be assigned. getInt on a
    		// static field ignores its argument, so passing the class object has no effect on the
    		// value.
    		GameActivityRes.RES_ID_SELF_DRAWING_CURSOR = drawable.getField(new String("gamenow_self_drawing_cursor")).getInt(drawable);
    		// Runs only when the drawable lookup above succeeded; a missing drawable field skips
    		// this assignment as well.
    		GameActivityRes.RES_ID_APP_NAME_INTERNAL = string.getField(new String("app_name_internal")).getInt(string);
    		
		}catch(Exception e){
			// getMessage may be null, in which case the log shows "exception = null"; the stack
			// trace is printed as well.
			DebugLog.d(logTag, "exception = " + e.getMessage());
			e.printStackTrace();
			// Fields assigned before the failure keep their new values; nothing is rolled back.
			return false;
		}
		return true;
	}
	
	/**
	 * Order matters here: setOsLanguage runs before any getTxt call made by initGameResources, and
	 * the JNI message thread is started before the resource loaders run.
	 */
	public static void initGameEnvironment(){

		DebugLog.d(logTag, "=========jLogin_init exit ");
    	Utils.setOsLanguage();
    	
    	// Called on Entry.m_player with no null check, so the player must exist before this method
    	// is called.
    	Entry.m_player.starJniMessageHandleThread();
    	
    	// Loads the reflected ids first and then every native text string.
    	initGameResources();

    	// On API levels below 11 this branch only writes a log line; it changes no state.
    	if(Build.VERSION.SDK_INT < 11){
			DebugLog.d(logTag, "VERSION.SDK_INT < 11 disable USBJoypad" );
    	}
    	
		// Read from the player after resources are loaded; the logged value below is the one just
		// stored.
		CloudGamePlayer.sUsingBitmap = Entry.m_player.isUsingSoftDecodec();
		DebugLog.d(logTag, "initGameEnvironment CloudGamePlayer.sUsingBitmap = " + CloudGamePlayer.sUsingBitmap);
		// Copies the player's log-to-sdcard setting into a CloudGamePlayer static.
		CloudGamePlayer.sLogSaveToSdcard = (Entry.m_player.isLogSaveToSdcard());
	}
	
	/**
	 * The boolean from initAppResources is discarded, so a reflection failure does not stop the
	 * native text loading that follows.
	 */
	public static void initGameResources(){
		initAppResources();

		initNativeResouces();
	}
	
	/**
	 * Each line reassigns one GameActivityRes static from getTxt(key, 0), so calling this again
	 * refreshes every string. No call is guarded, so Entry.m_player must already be set.
	 */
	public static void initNativeResouces() {
		// Every lookup in this method passes 0 as the second argument; a new entry should follow
		// the same form.
		GameActivityRes.STRING_INFO = Entry.m_player.getTxt("ui_inf", 0);
		GameActivityRes.STRING_WAITING_FOR_RESPONSE = Entry.m_player.getTxt("ui_waitingForResponse_inf", 0);
		GameActivityRes.STRING_WAITING_FOR_RECONNECT = Entry.m_player.getTxt("ui_waitingForReconnect_inf", 0);
		GameActivityRes.STRING_ERROR_TITLE = Entry.m_player.getTxt("ui_err_title_inf", 0);
		GameActivityRes.STRING_WEB_TITLE = Entry.m_player.getTxt("ui_web_title_inf", 0);

		// The field name does not always match the key: STRING_WARNING reads "ui_wrn_title_inf"
		// and STRING_EXIT reads "ui_exit_title_inf", so search by key when tracing a text.
		GameActivityRes.STRING_EXITGAME = Entry.m_player.getTxt("ui_exitGame_inf", 0);
		GameActivityRes.STRING_WARNING = Entry.m_player.getTxt("ui_wrn_title_inf", 0);
		GameActivityRes.STRING_EXIT = Entry.m_player.getTxt("ui_exit_title_inf", 0);

		GameActivityRes.STRING_CANCEL2 = Entry.m_player.getTxt("ui_cancel2_inf", 0);
		GameActivityRes.STRING_OK = Entry.m_player.getTxt("ui_ok_inf", 0);
		GameActivityRes.STRING_OK2= Entry.m_player.getTxt("ui_ok2_inf", 0);
		
		// STRING_ALERT_RECONNECT_FAILED is filled from the "ui_networkConnectionFailed_inf" key.
		GameActivityRes.STRING_ALERT_RECONNECT_FAILED = Entry.m_player.getTxt("ui_networkConnectionFailed_inf", 0);

		GameActivityRes.STRING_UPDATE_VERSION = Entry.m_player.getTxt("ui_updateVersion_inf", 0);
		GameActivityRes.STRING_SURE_UPDATE= Entry.m_player.getTxt("ui_sureUpdate_inf", 0);
		GameActivityRes.STRING_UPDATE = Entry.m_player.getTxt("ui_update_inf", 0);
		GameActivityRes.STRING_UPDATE_FAIL = Entry.m_player.getTxt("ui_updateFail_inf", 0);
		
		// The idle and countdown texts follow; STRING_WILLSTOPAFTERSEC comes from
		// "ui_stopAfter_inf".
		GameActivityRes.STRING_IDLE_DISCONNECT = Entry.m_player.getTxt("ui_idle_discon_inf", 0);
		
		GameActivityRes.STRING_WILLSTOPAFTERSEC = Entry.m_player.getTxt("ui_stopAfter_inf", 0);
		GameActivityRes.STRING_SECONDS = Entry.m_player.getTxt("ui_seconds_inf", 0);
		GameActivityRes.STRING_AREYOUHERE = Entry.m_player.getTxt("ui_areYouHere_inf", 0);

		GameActivityRes.STRING_CONFIRM_TITLE = Entry.m_player.getTxt("ui_confirm_title_inf", 0);
		GameActivityRes.STRING_LOGIN_EMPTY_INPUT_ERROR = Entry.m_player.getTxt("login_empty_input_err", 0);
		GameActivityRes.STRING_SETTING_TITLE = Entry.m_player.getTxt("ui_setting_title_inf", 0);
		// This key is read again further down for STRING_RELOAD_DIALOG_TITLE, so both fields get
		// the same text.
		GameActivityRes.STRING_RELOAD_TITLE = Entry.m_player.getTxt("ui_reload_title_inf", 0);

		// STRING_AREYOUSUREEXITAPP uses the "ui_exit_wrn" key, not an "_inf" key.
		GameActivityRes.STRING_AREYOUSUREEXITAPP = Entry.m_player.getTxt("ui_exit_wrn", 0);
		
		GameActivityRes.STRING_UI_TRIALTIMEREXPIRED = Entry.m_player.getTxt("ui_trialTimerExpired_inf", 0);
		
		GameActivityRes.STRING_RECONNECT = Entry.m_player.getTxt("ui_reconnect_inf", 0);
		// Error texts here mix "_err" and "_inf" keys; each field takes exactly the key shown.
		GameActivityRes.STRING_PLAYER_COMPATIBLE_ERROR = Entry.m_player.getTxt("player_compatible_err", 0);
		GameActivityRes.STRING_LICENSE = Entry.m_player.getTxt("ui_license_inf", 0);
		GameActivityRes.STRING_LICENSE_ERROR= Entry.m_player.getTxt("ui_license_err", 0);
		GameActivityRes.STRING_PROBE_LOW = Entry.m_player.getTxt("ui_probelow_inf", 0);
		GameActivityRes.STRING_NETWORK_RETRY = Entry.m_player.getTxt("nw_retry_inf", 0);
		GameActivityRes.STRING_BACK= Entry.m_player.getTxt("ui_back_inf", 0);

		GameActivityRes.STRING_CLOSE = Entry.m_player.getTxt("ui_close_inf", 0);
		GameActivityRes.STRING_YES = Entry.m_player.getTxt("ui_yes_inf", 0);
		GameActivityRes.STRING_NO = Entry.m_player.getTxt("ui_no_inf", 0);
		
		GameActivityRes.STRING_EULA_TITLE = Entry.m_player.getTxt("ui_eula_title_inf", 0);
		GameActivityRes.STRING_VERSION_TITLE = Entry.m_player.getTxt("ui_version_title_inf", 0);
		GameActivityRes.STRING_NETWORK_MODE_WARNING = Entry.m_player.getTxt("nw_mode_wrn", 0);
		// STRING_PING_ERROR uses an "irtsp_" key rather than a "ui_" key.
		GameActivityRes.STRING_PING_ERROR = Entry.m_player.getTxt("irtsp_ping_err", 0);
		GameActivityRes.STRING_WAITING_FOR_EXIT = Entry.m_player.getTxt("ui_waitingforexit_inf", 0);
		GameActivityRes.STRING_WAITING_RELOAD_DUI = Entry.m_player.getTxt("ui_waitingreload_dui_inf", 0);
		
		GameActivityRes.STRING_VIDEO_ERROR = Entry.m_player.getTxt("ui_video_err", 0);
		
		GameActivityRes.STRING_EULA_ACCEPT = Entry.m_player.getTxt("ui_eula_accept_inf", 0);
		GameActivityRes.STRING_SETTING_CONNECT = Entry.m_player.getTxt("ui_setting_connect_inf", 0);
		GameActivityRes.STRING_SETTING_CONTROLLER = Entry.m_player.getTxt("ui_setting_controller_inf", 0);
		GameActivityRes.STRING_SETTING_HOST = Entry.m_player.getTxt("ui_setting_host_inf", 0);
		GameActivityRes.STRING_NETWORK_ROUND_TRIP_TIME = Entry.m_player.getTxt("ui_networkRoundTripTime_inf", 0);
		GameActivityRes.STRING_SETTING_URL = Entry.m_player.getTxt("ui_setting_url_inf", 0);
		GameActivityRes.STRING_SERVICE_UNAVAILABLE = Entry.m_player.getTxt("ui_service_unavailable_inf", 0);

		// This key carries a "txt_" prefix and no "_inf" suffix, unlike its neighbours; it is
		// passed exactly as written.
		GameActivityRes.STRING_CANCEL_PROCESS = Entry.m_player.getTxt("txt_ui_cancel_process", 0);

		// Four loading-step texts, each with its own key from step1 to step4.
		GameActivityRes.STRING_LOADING_GAME_STEP1 = Entry.m_player.getTxt("ui_loading_game_step1_inf", 0);
		GameActivityRes.STRING_LOADING_GAME_STEP2 = Entry.m_player.getTxt("ui_loading_game_step2_inf", 0);
		GameActivityRes.STRING_LOADING_GAME_STEP3 = Entry.m_player.getTxt("ui_loading_game_step3_inf", 0);
		GameActivityRes.STRING_LOADING_GAME_STEP4 = Entry.m_player.getTxt("ui_loading_game_step4_inf", 0);

		// This key is written in upper case while the other toolbar keys are lower case; getTxt
		// receives it unchanged.
		GameActivityRes.STRING_TOOLBAR_PROFILE= Entry.m_player.getTxt("UI_TOOLBAR_PROFILE", 0);
		GameActivityRes.STRING_TOOLBAR_LIBRARY = Entry.m_player.getTxt("ui_toolbar_library", 0);
		GameActivityRes.STRING_TOOLBAR_DASHBOARD= Entry.m_player.getTxt("ui_toolbar_dashboard", 0);
		GameActivityRes.STRING_TOOLBAR_SUPPORT= Entry.m_player.getTxt("ui_toolbar_support", 0);
		GameActivityRes.STRING_TOOLBAR_REDEEM= Entry.m_player.getTxt("ui_toolbar_redeem", 0);
		GameActivityRes.STRING_TOOLBAR_SETTING= Entry.m_player.getTxt("ui_toolbar_setting", 0);
		GameActivityRes.STRING_TOOLBAR_CAST= Entry.m_player.getTxt("ui_toolbar_cast", 0);
		GameActivityRes.STRING_TOOLBAR_STOP_CAST= Entry.m_player.getTxt("ui_toolbar_stop_cast", 0);
		GameActivityRes.STRING_TOOLBAR_WATCH= Entry.m_player.getTxt("ui_toolbar_watch", 0);
		GameActivityRes.STRING_TOOLBAR_STOP_WATCH= Entry.m_player.getTxt("ui_toolbar_stop_watch", 0);
		GameActivityRes.STRING_TOOLBAR_MATCH= Entry.m_player.getTxt("ui_toolbar_match", 0);
		GameActivityRes.STRING_TOOLBAR_STOP_MATCH= Entry.m_player.getTxt("ui_toolbar_stop_match", 0);
		GameActivityRes.STRING_TOOLBAR_PAUSE= Entry.m_player.getTxt("ui_toolbar_pause", 0);
		GameActivityRes.STRING_TOOLBAR_QUIT= Entry.m_player.getTxt("ui_toolbar_quit", 0);
		// System toolbar timeout and exit-game texts: each has its own ticker, title and content
		// keys, with two content keys for the timeout.
		GameActivityRes.STRING_SYSTEM_TOOLBAR_TIMEOUT_TICKER_TEXT= Entry.m_player.getTxt("ui_system_toolbar_timeout_tickertext", 0);
		GameActivityRes.STRING_SYSTEM_TOOLBAR_TIMEOUT_TITLE= Entry.m_player.getTxt("ui_system_toolbar_timeout_title", 0);
		GameActivityRes.STRING_SYSTEM_TOOLBAR_TIMEOUT_CONTENT1= Entry.m_player.getTxt("ui_system_toolbar_timeout_content1", 0);
		GameActivityRes.STRING_SYSTEM_TOOLBAR_TIMEOUT_CONTENT2= Entry.m_player.getTxt("ui_system_toolbar_timeout_content2", 0);
		GameActivityRes.STRING_SYSTEM_TOOLBAR_EXIT_GAME_TICKER_TEXT= Entry.m_player.getTxt("ui_system_toolbar_exitgame_tickertext", 0);
		GameActivityRes.STRING_SYSTEM_TOOLBAR_EXIT_GAME_TITLE= Entry.m_player.getTxt("ui_system_toolbar_exitgame_title", 0);
		GameActivityRes.STRING_SYSTEM_TOOLBAR_EXIT_GAME_CONTENT= Entry.m_player.getTxt("ui_system_toolbar_exitgame_content", 0);

		// Gamepad or DUI plugin
		GameActivityRes.STRING_GAMEPAD_DUI_FLOW_DISCONNECTED= Entry.m_player.getTxt("gamepad_ui_dui_flow_disconnected", 0);
		// The key abbreviates "controller" as "ctr"; the field name spells it out.
		GameActivityRes.STRING_GAMEPAD_DUI_FLOW_NOT_SUPPORT_CONTROLLER= Entry.m_player.getTxt("gamepad_ui_dui_flow_not_support_ctr", 0);
		GameActivityRes.STRING_GAMEPAD_DUI_FLOW_SUPPORT_CONTROLLER= Entry.m_player.getTxt("gamepad_ui_dui_flow_support_ctr", 0);
		GameActivityRes.STRING_GAMEPAD_DUI_FLOW_CONNECTED_CONFIRM= Entry.m_player.getTxt("gamepad_ui_dui_flow_connected_confirm", 0);
		GameActivityRes.STRING_GAMEPAD_DUI_FLOW_CONNECTED_STARTED_GAME_CONFIRM= Entry.m_player.getTxt("gamepad_ui_dui_flow_connected_startedGame_confirm", 0);
		GameActivityRes.STRING_GAMEPAD_DUI_FLOW_HIDE_DUI= Entry.m_player.getTxt("gamepad_ui_dui_flow_hide_dui", 0);
		GameActivityRes.STRING_GAMEPAD_DUI_FLOW_USE_DUI= Entry.m_player.getTxt("gamepad_ui_dui_flow_use_dui", 0);
		GameActivityRes.STRING_GAMEPAD_DUI_FLOW_FAIL_LOAD_DUI= Entry.m_player.getTxt("gamepad_ui_dui_flow_fail_load_dui", 0);
		
		// Gamepad sampling texts; every key here starts with "gamepad_ui_sampling_".
		GameActivityRes.STRING_GAMEPAD_SAMPLING_BUTTONS=  Entry.m_player.getTxt("gamepad_ui_sampling_buttons", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_PRESS_BUTTON=  Entry.m_player.getTxt("gamepad_ui_sampling_press_button", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_SAVE_COMPLETED=  Entry.m_player.getTxt("gamepad_ui_sampling_save_completed", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_INSTRUCTION_BEGIN=  Entry.m_player.getTxt("gamepad_ui_sampling_instruction_begin", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_INSTRUCTION_END=  Entry.m_player.getTxt("gamepad_ui_sampling_instruction_end", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_DUPLICATED_KEY_WARNING=  Entry.m_player.getTxt("gamepad_ui_sampling_duplicated_key_warning", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_NOT_AVAILABLE=  Entry.m_player.getTxt("gamepad_ui_sampling_not_available", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_AVAILABLE=  Entry.m_player.getTxt("gamepad_ui_sampling_available", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_RESET_TITLE=  Entry.m_player.getTxt("gamepad_ui_sampling_reset_title", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_RESET_DETAIL=  Entry.m_player.getTxt("gamepad_ui_sampling_reset_detail", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_RESET_YES=  Entry.m_player.getTxt("gamepad_ui_sampling_reset_yes", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_RESET_NO=  Entry.m_player.getTxt("gamepad_ui_sampling_reset_no", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_SETTING_COMPLETED_TITLE=  Entry.m_player.getTxt("gamepad_ui_sampling_setting_completed_title", 0);
		// These two keys are spelled "seeting", and the lookup uses them exactly as spelled.
		GameActivityRes.STRING_GAMEPAD_SAMPLING_SETTING_COMPLETED_DETAIL=  Entry.m_player.getTxt("gamepad_ui_sampling_seeting_completed_detail", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_SETTING_COMPLETED_WARNING=  Entry.m_player.getTxt("gamepad_ui_sampling_seeting_completed_warning", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_SETTING_COMPLETED_SAVE=  Entry.m_player.getTxt("gamepad_ui_sampling_setting_completed_save", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_SETTING_COMPLETED_LEAVE=  Entry.m_player.getTxt("gamepad_ui_sampling_setting_completed_leave", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_GAMEPAD_FOUND_TITLE=  Entry.m_player.getTxt("gamepad_ui_sampling_gamepad_found_title", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_GAMEPAD_FOUND_DETAIL=  Entry.m_player.getTxt("gamepad_ui_sampling_gamepad_found_detail", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_DISCONNECTED_TITLE=  Entry.m_player.getTxt("gamepad_ui_sampling_disconnected_title", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_DISCONNECTED_DETAIL=  Entry.m_player.getTxt("gamepad_ui_sampling_disconnected_detail", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_DISCONNECTED_CONTINUE=  Entry.m_player.getTxt("gamepad_ui_sampling_disconnected_continue", 0);
		GameActivityRes.STRING_GAMEPAD_SAMPLING_DISCONNECTED_LEAVE=  Entry.m_player.getTxt("gamepad_ui_sampling_disconnected_leave", 0);
		
        // QoS countdown warnings use "irtsp_" keys like the ping error above.
        GameActivityRes.STRING_QOS_COUNTDOWN_WARNING1 = Entry.m_player.getTxt("irtsp_qos_countdown_wrn1", 0);
        GameActivityRes.STRING_QOS_COUNTDOWN_WARNING2 = Entry.m_player.getTxt("irtsp_qos_countdown_wrn2", 0);
        
        GameActivityRes.STRING_QUIT_TITLE = Entry.m_player.getTxt("ui_quit_title_inf", 0);
        
        // The idle countdown OK button gets its own key, separate from STRING_OK.
        GameActivityRes.STRING_IDLE_COUNTDOWN_OK_BUTTON = Entry.m_player.getTxt("ui_idle_countdown_okbtn_msg_inf", 0);
        
        // Same key as STRING_RELOAD_TITLE above, so the two fields always hold equal text after
        // this method runs.
        GameActivityRes.STRING_RELOAD_DIALOG_TITLE = Entry.m_player.getTxt("ui_reload_title_inf", 0);
		
		// settings
		GameActivityRes.STRING_NETWORK_CONFIG_TITLE= Entry.m_player.getTxt("networkcfg_title", 0);
		// Network configuration texts, including the LTE access option.
		GameActivityRes.STRING_NETWORK_CONFIG_LTE_ACCESS= Entry.m_player.getTxt("networkcfg_lteaccess", 0);
		GameActivityRes.STRING_NETWORK_CONFIG_CONTENT= Entry.m_player.getTxt("networkcfg_content", 0);
		GameActivityRes.STRING_NETWORK_TYPE_WARNING_3G= Entry.m_player.getTxt("networktype_wrn_3g", 0);
		
		// These keys have no prefix or suffix, for example "close_apk" and "setup".
		GameActivityRes.STRING_BACK_TO_TOP_PAGE= Entry.m_player.getTxt("back_to_top_page", 0);
		GameActivityRes.STRING_CLOSE_APK= Entry.m_player.getTxt("close_apk", 0);
		GameActivityRes.STRING_NETWORK_TYPE_WARNING_LTE= Entry.m_player.getTxt("networktype_wrn_lte", 0);
		
		GameActivityRes.STRING_SETUP= Entry.m_player.getTxt("setup", 0);
		// LTE and 3G network check and recovery messages, each read from its own key.
		GameActivityRes.STRING_CHECK_NETWORK_LTE= Entry.m_player.getTxt("checkavailablenetwork_lte_msg", 0);
		GameActivityRes.STRING_ACCEPT_USE_LTE= Entry.m_player.getTxt("accept_use_lte", 0);
		GameActivityRes.STRING_CHECK_NETWORK_LTE_NOT_ALLOWED= Entry.m_player.getTxt("checkavailablenetwork_notallowlte_msg", 0);
		GameActivityRes.STRING_NETWORK_RECOVER_ERROR_LTE_NOT_ALLOWED= Entry.m_player.getTxt("nw_recover_err_not_allow_lte", 0);
		GameActivityRes.STRING_NETWORK_RECOVER_ERROR_3G= Entry.m_player.getTxt("nw_recover_err_3g", 0);
		
		
		// A separate content text for the case marked "not_support_lte" in its key.
		GameActivityRes.STRING_NETWORK_CONFIG_CONTENT_NO_LTE= Entry.m_player.getTxt("networkcfg_content_not_support_lte", 0);
		
		// Reconnect texts for LTE and 3G, followed by reload and extra-cost messages.
		GameActivityRes.STRING_RECONNECT_LTE= Entry.m_player.getTxt("reconnect_lte", 0);
		GameActivityRes.STRING_RECONNECT_3G= Entry.m_player.getTxt("reconnect_3g", 0);
		GameActivityRes.STRING_ASK_RELOAD= Entry.m_player.getTxt("ui_ask_reload_msg", 0);
		GameActivityRes.STRING_EXTRA_COST_WARNING= Entry.m_player.getTxt("ui_extra_cost_warning_msg", 0);
		
		
		
		
		// Reminder title and message use the "ui_net_reminder_" keys.
		GameActivityRes.STRING_FRIENDLY_REMINDER= Entry.m_player.getTxt("ui_friendly_reminder", 0);
		GameActivityRes.STRING_NETWORK_REMINDER_TITLE = Entry.m_player.getTxt("ui_net_reminder_title", 0);
		GameActivityRes.STRING_NETWORK_REMINDER_MESSAGE = Entry.m_player.getTxt("ui_net_reminder_msg", 0);
		
		GameActivityRes.STRING_TOOLBAR_CATEGORY = Entry.m_player.getTxt("ui_toolbar_category_inf", 0);

        // Last entry; a new string is added as one more field assignment with its key in this same
        // form.
        GameActivityRes.STRING_SETTING_ALWAYS_FINISH_ACTIVITIES= Entry.m_player.getTxt("ui_setting_always_finish_activities", 0);

	}
	
}
