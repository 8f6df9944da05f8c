/*
 * Holds the values the player shares across classes: integer status, handler, dialog-type and step
 * codes, timeouts, network-type names, broadcast action strings and a long run of string keys for
 * UI text. Most fields are public static final with constant initializers, so Java copies them
 * into each caller when it compiles, and changing one needs those callers rebuilt. A few fields
 * are plain static instead. Any class can reassign those at runtime, so they act as state shared
 * across the whole process and are read fresh on each use.
 */
package com.melvaRel.GameCloud;

public final class Constants {

	// Player Status
	public static final int LAUNCH_SUCCESS = 0;
	/**
	 * Success is 0 and failure 1, so a zero test picks out success, and any other nonzero value
	 * matches neither name.
	 */
	public static final int LAUNCH_FAIL = 1;
	//avoid idle in foreground
	public static int sIdleForegroundTimeout = 15 * 60 * 1000; //ms
	/**
	 * The key text is mixed case and must be matched exactly, since Java string equality is
	 * case-sensitive.
	 */
	public static final String IDLE_FOREGROUND_MSG_UPDATE_TIME_KEY = "standupTime";
	/**
	 * Counted in seconds: 30 s equals 30000 ms, so multiply by 1000 before comparing it with
	 * sIdleForegroundTimeout.
	 */
	public static final int IDLE_FOREGROUND_ALERT_ENTER_TIMEOUT = 30; // s


	public static final String CLOSE_APK = "close_apk";

	/**
	 * Not final, unlike its neighbours, so this action string can be replaced at runtime, and
	 * every reader sees the value most recently assigned rather than a compiled-in copy.
	 */
	public static String ACTION_UBGC_EVENT = "action.ubgc.event";
	/**
	 * Each GAMEPAD_UI_SAMPLING_ value is the lower-case form of its own field name. The stored
	 * string is the key, not the field name, so renaming a field keeps the key unless the string
	 * is edited too.
	 */
	public static final String GAMEPAD_UI_SAMPLING_BUTTONS = "gamepad_ui_sampling_buttons";
	public static final String GAMEPAD_UI_SAMPLING_PRESS_BUTTON = "gamepad_ui_sampling_press_button";
	public static final String GAMEPAD_UI_SAMPLING_SAVE_COMPLETED = "gamepad_ui_sampling_save_completed";
	public static final String GAMEPAD_UI_SAMPLING_INSTRUCTION_BEGIN = "gamepad_ui_sampling_instruction_begin";
	public static final String GAMEPAD_UI_SAMPLING_INSTRUCTION_END = "gamepad_ui_sampling_instruction_end";
	public static final String GAMEPAD_UI_SAMPLING_DUPLICATED_KEY_WARNING = "gamepad_ui_sampling_duplicated_key_warning";
	public static final String GAMEPAD_UI_SAMPLING_NOT_AVAILABLE = "gamepad_ui_sampling_not_available";
	public static final String GAMEPAD_UI_SAMPLING_AVAILABLE = "gamepad_ui_sampling_available";
	public static final String GAMEPAD_UI_SAMPLING_SKIP_ICON_DESCRIPTION = "gamepad_ui_sampling_skip_icon_description";
	public static final String GAMEPAD_UI_SAMPLING_6BUTTONS_ICON_DESCRIPTION = "gamepad_ui_sampling_6buttons_icon_description";
	public static final String GAMEPAD_UI_SAMPLING_RESET_TITLE = "gamepad_ui_sampling_reset_title";
	public static final String GAMEPAD_UI_SAMPLING_RESET_DETAIL = "gamepad_ui_sampling_reset_detail";
	public static final String GAMEPAD_UI_SAMPLING_RESET_YES = "gamepad_ui_sampling_reset_yes";
	public static final String GAMEPAD_UI_SAMPLING_RESET_NO = "gamepad_ui_sampling_reset_no";
	public static final String GAMEPAD_UI_SAMPLING_SETTING_COMPLETED_TITLE = "gamepad_ui_sampling_setting_completed_title";
	/**
	 * The value repeats the field's own spelling, seeting, and that exact text is what any
	 * comparison sees. Changing either the name or the value leaves the other as it is.
	 */
	public static final String GAMEPAD_UI_SAMPLING_SEETING_COMPLETED_DETAIL = "gamepad_ui_sampling_seeting_completed_detail";
	public static final String GAMEPAD_UI_SAMPLING_SEETING_COMPLETED_WARNING = "gamepad_ui_sampling_seeting_completed_warning";
	public static final String GAMEPAD_UI_SAMPLING_SETTING_COMPLETED_SAVE = "gamepad_ui_sampling_setting_completed_save";
	public static final String GAMEPAD_UI_SAMPLING_SETTING_COMPLETED_LEAVE = "gamepad_ui_sampling_setting_completed_leave";
	public static final String GAMEPAD_UI_SAMPLING_GAMEPAD_FOUND_TITLE = "gamepad_ui_sampling_gamepad_found_title";
	public static final String GAMEPAD_UI_SAMPLING_GAMEPAD_FOUND_DETAIL = "gamepad_ui_sampling_gamepad_found_detail";
	public static final String GAMEPAD_UI_SAMPLING_DISCONNECTED_TITLE = "gamepad_ui_sampling_disconnected_title";
	public static final String GAMEPAD_UI_SAMPLING_DISCONNECTED_DETAIL = "gamepad_ui_sampling_disconnected_detail";
	public static final String GAMEPAD_UI_SAMPLING_DISCONNECTED_CONTINUE = "gamepad_ui_sampling_disconnected_continue";
	public static final String GAMEPAD_UI_SAMPLING_DISCONNECTED_LEAVE = "gamepad_ui_sampling_disconnected_leave";
	// Dui flow

	public static final String GAMEPAD_UI_DUI_FLOW_DISCONNECTED = "gamepad_ui_dui_flow_disconnected";
	public static final String GAMEPAD_UI_DUI_FLOW_NOT_SUPPORT_CTR = "gamepad_ui_dui_flow_not_support_ctr";
	public static final String GAMEPAD_UI_DUI_FLOW_CONNECTED_CONFIRM = "gamepad_ui_dui_flow_connected_confirm";
	/**
	 * The value keeps a capital G in startedGame, so it is the one mixed-case key in this group
	 * and must be matched with that exact case.
	 */
	public static final String GAMEPAD_UI_DUI_FLOW_CONNECTED_STARTEDGAME_CONFIRM = "gamepad_ui_dui_flow_connected_startedGame_confirm";
	public static final String GAMEPAD_UI_DUI_FLOW_FAIL_LOAD_DUI = "gamepad_ui_dui_flow_fail_load_dui";
	public static final String GAMEPAD_UI_DUI_FLOW_HIDE_DUI = "gamepad_ui_dui_flow_hide_dui";
	public static final String GAMEPAD_UI_DUI_FLOW_SUPPORT_CTR = "gamepad_ui_dui_flow_support_ctr";
	public static final String GAMEPAD_UI_DUI_FLOW_USE_DUI = "gamepad_ui_dui_flow_use_dui";

	public static final String UI_TOOLBAR_WATCH = "ui_toolbar_watch";
	public static final String UI_TOOLBAR_MATCH = "ui_toolbar_match";
	public static final String UI_TOOLBAR_PAUSE = "ui_toolbar_pause";
	/**
	 * Unlike every other toolbar key, this value is upper case, so the lower-case text
	 * ui_toolbar_profile would not be equal to it.
	 */
	public static final String UI_TOOLBAR_PROFILE = "UI_TOOLBAR_PROFILE";
	public static final String UI_TOOLBAR_LIBRARY = "ui_toolbar_library";
	public static final String UI_TOOLBAR_SUPPORT = "ui_toolbar_support";
	public static final String UI_TOOLBAR_DASHBOARD = "ui_toolbar_dashboard";
	public static final String UI_TOOLBAR_REDEEM = "ui_toolbar_redeem";
	public static final String UI_TOOLBAR_SETTING = "ui_toolbar_setting";
	public static final String UI_TOOLBAR_CAST = "ui_toolbar_cast";
	public static final String UI_TOOLBAR_STOP_CAST = "ui_toolbar_stop_cast";
	/**
	 * Plain static boolean that starts true. Any class can flip this process-wide switch, and it
	 * keeps its last assigned value until code sets it again.
	 */
	public static boolean CONTROLLER_OPEN = true;

	/**
	 * Also mutable, but it starts false, so code reading it before any assignment sees the
	 * viewport switch as off.
	 */
	public static boolean RC_VIEWPORT_OPEN = false;

	/**
	 * The HANDLER_ codes are 2, 4, 5, 6, 7, 8, 13, 18 and 19, and all nine differ. A new code must
	 * avoid these values to stay distinguishable from them.
	 */
	public static final int HANDLER_DUI_CHANGE_CONTROLLER_MODE_ONLY = 2;
	public static final int HANDLER_DUI_CHANGE_SERVERUI_ONLY = 4;
	public static final int HANDLER_REFRESH_SCREEN = 5;
	public static final int HANDLER_POP_MSG_PERIODICALLY = 6;
	public static final int HANDLER_POP_MSG_STANDUPTIME = 7;
	public static final int HANDLER_SHOW_PROCESS_DIALOG = 8;

	// constant value for handler
	public static final int HANDLER_NETWORK_PING_STATUS_ERROR = 18;
    /**
     * 19 and then 13 break numeric order. The codes only have to differ from one another, not run
     * in sequence.
     */
    public static final int HANDLER_LOADING_PROGRESS_STATUS = 19;
    public static final int HANDLER_SURFACE_INVALIDATE = 13;
    
    // loading progress timeout
    public static long PLAYGAME_LOADING_PROGRESS_TIMEOUT = 2 * 60 * 1000;//ms

	//player update status
	public static final int UPEG_PLAYER_STATUS_PAUSE_END = 1;
	/**
	 * Only the values 1 and 3 are named, so a status read as 2 matches neither constant here.
	 */
	public static final int UPEG_PLAYER_STATUS_RESUME_END = 3;
	
	/**
	 * Reconnect and LTE-acceptance keys are separate lower-case strings, each equal to its field
	 * name in lower case.
	 */
	public static final String RECONNECT_3G = "reconnect_3g";
	public static final String RECONNECT_LTE = "reconnect_lte";
	public static final String ACCEPT_USE_LTE = "accept_use_lte";
    
	public static final String NETWORKCFG_TITLE = "networkcfg_title";
	public static final String NETWORKCFG_CONTENT = "networkcfg_content";
	public static final String CHECKAVAILABLENETWORK_LTE_MSG = "checkavailablenetwork_lte_msg";
	public static final String CHECKAVAILABLENETWORK_NOTALLOWLTE_MSG = "checkavailablenetwork_notallowlte_msg";
	public static final String NW_MODE_WRN = "nw_mode_wrn";
	public static final String NW_RETRY_INF = "nw_retry_inf";
	public static final String NW_RECOVER_ERR_3G = "nw_recover_err_3g";
	public static final String NW_RECOVER_ERR_NOT_ALLOW_LTE = "nw_recover_err_not_allow_lte";

	public static final String UI_OK_INF = "ui_ok_inf";
	public static final String UI_OK2_INF = "ui_ok2_inf";
	public static final String UI_CANCEL2_INF = "ui_cancel2_inf";
	public static final String UI_BACK_INF = "ui_back_inf";
	public static final String UI_CLOSE_INF = "ui_close_inf";
	public static final String UI_SETTING_CONNECT_INF = "ui_setting_connect_inf";
	public static final String UI_SETTING_HOST_INF = "ui_setting_host_inf";
	public static final String UI_SETTING_CONTROLLER_INF = "ui_setting_controller_inf";
	public static final String UI_SETTING_TITLE_INF = "ui_setting_title_inf";
	/**
	 * Several keys in this block keep camel-case letters in their values, such as areYouHere,
	 * trialTimerExpired and networkConnectionFailed. Any comparison must use exactly that casing.
	 */
	public static final String UI_AREYOUHERE_INF = "ui_areYouHere_inf";
	public static final String UI_PROBELOW_INF = "ui_probelow_inf";
	public static final String UI_TRIALTIMEREXPIRED_INF = "ui_trialTimerExpired_inf";
	public static final String UI_STOPAFTER_INF = "ui_stopAfter_inf";
	public static final String UI_EXITGAME_INF = "ui_exitGame_inf";
	public static final String UI_NO_INF = "ui_no_inf";
	public static final String UI_INF = "ui_inf";
	public static final String UI_YES_INF = "ui_yes_inf";
	public static final String UI_UPDATEVERSION_INF = "ui_updateVersion_inf";
	public static final String UI_SECONDS_INF = "ui_seconds_inf";
	public static final String UI_UPDATE_INF = "ui_update_inf";
	public static final String UI_UPDATEFAIL_INF = "ui_updateFail_inf";
	public static final String UI_NETWORKCONNECTIONFAILED_INF = "ui_networkConnectionFailed_inf";
	public static final String UI_EXIT_WRN = "ui_exit_wrn";
	public static final String TXT_UI_CANCEL_PROCESS = "txt_ui_cancel_process";
	public static final String UI_WAITINGFORRESPONSE_INF = "ui_waitingForResponse_inf";
	public static final String UI_WAITINGFOREXIT_INF = "ui_waitingforexit_inf";
	public static final String UI_WAITINGRELOAD_DUI_INF = "ui_waitingreload_dui_inf";
	public static final String UI_WAITINGFORRECONNECT_INF = "ui_waitingForReconnect_inf";
	public static final String UI_NETWORKROUNDTRIPTIME_INF = "ui_networkRoundTripTime_inf";
	public static final String UI_SUREUPDATE_INF = "ui_sureUpdate_inf";
	public static final String UI_NET_REMINDER_TITLE = "ui_net_reminder_title";
	public static final String UI_CONFIRM_TITLE_INF = "ui_confirm_title_inf";
	public static final String UI_QUIT_TITLE_INF = "ui_quit_title_inf";
	public static final String UI_EXIT_TITLE_INF = "ui_exit_title_inf";
	public static final String UI_RELOAD_TITLE_INF = "ui_reload_title_inf";
	/**
	 * Holds the same string as UI_RELOAD_TITLE_INF, so both fields name one key and equals()
	 * between them is true.
	 */
	public static final String UI_RELOAD_TITLE_INF_2 = "ui_reload_title_inf"; 
	public static final String UI_VERSION_TITLE_INF = "ui_version_title_inf";
	public static final String UI_WEB_TITLE_INF = "ui_web_title_inf";
	public static final String UI_ERR_TITLE_INF = "ui_err_title_inf";
	public static final String UI_WRN_TITLE_INF = "ui_wrn_title_inf";
	public static final String UI_IDLE_COUNTDOWN_OKBTN_MSG_INF = "ui_idle_countdown_okbtn_msg_inf";
	public static final String UI_IDLE_DISCON_INF = "ui_idle_discon_inf";
	public static final String UI_RECONNECT_INF ="ui_reconnect_inf";
	public static final String UI_NET_REMINDER_MSG = "ui_net_reminder_msg";
	public static final String PLAYER_COMPATIBLE_ERR = "player_compatible_err";
	
	public static final String UI_SETTING_URL_INF="ui_setting_url_inf";
	public static final String UI_LICENSE_INF="ui_license_inf";
	public static final String UI_EULA_TITLE_INF="ui_eula_title_inf";
	public static final String UI_EULA_ACCEPT_INF="ui_eula_accept_inf";
	public static final String UI_LICENSE_ERR="ui_license_err";
	public static final String UI_VIDEO_ERR="ui_video_err";
	public static final String UI_TOOLBAR_CATEGORY_INF = "ui_toolbar_category_inf";
	public static final String UI_TOOLBAR_STOP_WATCH = "ui_toolbar_stop_watch";
	public static final String UI_TOOLBAR_STOP_MATCH = "ui_toolbar_stop_match";
	public static final String UI_TOOLBAR_QUIT = "ui_toolbar_quit";
	public static final String UI_SERVICE_UNAVAILABLE_INF = "ui_service_unavailable_inf";
	
	public static final String NETWORKTYPE_WRN_LTE = "networktype_wrn_lte";
	public static final String NETWORKTYPE_WRN_3G = "networktype_wrn_3g";
	public static final String LOGIN_EMPTY_INPUT_ERR = "login_empty_input_err";
	public static final String BACK_TO_TOP_PAGE = "back_to_top_page";
	public static final String IRTSP_QOS_COUNTDOWN_WRN1 = "irtsp_qos_countdown_wrn1";
	public static final String IRTSP_QOS_COUNTDOWN_WRN2 = "irtsp_qos_countdown_wrn2";
	public static final String IRTSP_PING_ERR = "irtsp_ping_err";
	
	public static final String UI_LOADING_GAME_STEP1_INF = "ui_loading_game_step1_inf";
	public static final String UI_LOADING_GAME_STEP2_INF = "ui_loading_game_step2_inf";
	public static final String UI_LOADING_GAME_STEP3_INF = "ui_loading_game_step3_inf";
	public static final String UI_LOADING_GAME_STEP4_INF = "ui_loading_game_step4_inf";
	public static final String UI_EXTRA_COST_WARNING_MSG = "ui_extra_cost_warning_msg";
	public static final String UI_ASK_RELOAD_MSG = "ui_ask_reload_msg";
	public static final String UI_FRIENDLY_REMINDER = "ui_friendly_reminder";

	public static final String UI_SYSTEM_TOOLBAR_TIMEOUT_TICKERTEXT = "ui_system_toolbar_timeout_tickertext";
	public static final String UI_SYSTEM_TOOLBAR_TIMEOUT_TITLE = "ui_system_toolbar_timeout_title";
	public static final String UI_SYSTEM_TOOLBAR_TIMEOUT_CONTENT1 = "ui_system_toolbar_timeout_content1";
	public static final String UI_SYSTEM_TOOLBAR_TIMEOUT_CONTENT2 = "ui_system_toolbar_timeout_content2";
	public static final String UI_SYSTEM_TOOLBAR_EXITGAME_TICKERTEXT = "ui_system_toolbar_exitgame_tickertext";
	public static final String UI_SYSTEM_TOOLBAR_EXITGAME_TITLE = "ui_system_toolbar_exitgame_title";
	public static final String UI_SYSTEM_TOOLBAR_EXITGAME_CONTENT = "ui_system_toolbar_exitgame_content";
	

	
	public static final String UI_SETTING_ALWAYS_FINISH_ACTIVITIES = "ui_setting_always_finish_activities";
	
	/**
	 * Dialog types run 1 to 7, then 11, 12 and 13, and every value is distinct, so a switch can
	 * give each type its own case.
	 */
	public static final int GAMEACTIVITY_ALERT_DIALOG_TYPE_EXIT_GAME_COMFIRM = 1;
	public static final int GAMEACTIVITY_ALERT_DIALOG_TYPE_LAUNCH_GAME_FAIL = 2;
	public static final int GAMEACTIVITY_ALERT_DIALOG_TYPE_USER_EXIT_GAME_COMFIRM = 3;
	public static final int GAMEACTIVITY_ALERT_DIALOG_TYPE_START_GAME_FAIL = 4;
	public static final int GAMEACTIVITY_ALERT_DIALOG_TYPE_MAINTENANCE = 5;
	public static final int GAMEACTIVITY_ALERT_DIALOG_TYPE_TICKET_EXPIRED = 6;
	public static final int GAMEACTIVITY_ALERT_DIALOG_TYPE_RECOVER_FAIL = 7;
	public static final int GAMEACTIVITY_ALERT_DIALOG_TYPE_RECOVER_FAIL_3G = 12;
	public static final int GAMEACTIVITY_ALERT_DIALOG_TYPE_RECOVER_FAIL_NOT_ALLOW_LTE = 13;
	
	/**
	 * Takes 11, which sits between 7 and the 12 of RECOVER_FAIL_3G. A new dialog type must pick a
	 * value not already used in this group.
	 */
	public static final int GAMEACTIVITY_ALERT_DIALOG_TYPE_MAINTENANCE700710 = 11;	

	
	/**
	 * These broadcast action strings are plain static, not final, so each can be reassigned at
	 * runtime, and code reading them gets the latest assigned value.
	 */
	public static String RECEIVER_BROADCAST = "msg.disconnected";
	public static String RECEIVER_BROADCAST_WEBJS_GET_DUI = "notify";
	public static String SIGNAL_BROADCAST = "signal";
	public static String VOICEINPUT_CLOSE_BROADCAST = "voiceinput.close";
	public static String VOICEINPUT_OPEN_BROADCAST = "voiceinput.start";
	/**
	 * SWITCH_OFF is 0 and SWITCH_ON is 1, so an int flag holding any other number matches neither.
	 */
	public static final int SWITCH_OFF = 0;
	public static final int SWITCH_ON = 1;
	/**
	 * 120 * 1500 = 180000 ms, which is three minutes. Like the medium and short timeouts below, it
	 * is mutable. Those are 120 * 1000 = 120000 ms (two minutes) and 60 * 1000 = 60000 ms (one
	 * minute), so long > medium > short holds only while no code reassigns them.
	 */
	public static int TIMEOUT_LONG_MS = 120 * 1500;
	/**
	 * 560 by 315 is a 16:9 ratio, since 560 = 16 * 35 and 315 = 9 * 35.
	 */
	public static final int VIDEO_WIDTH = 560;
	public static final int VIDEO_HEIGHT = 315;
	public static final int PHASE_ZERO = 0;
	public static final int PHASE_ONE = 1;
	public static final int PHASE_TWO = 2;
	public static final int PHASE_THREE = 3;
	public static final int PHASE_FOUR = 4;
	public static final int PHASE_FIVE = 5;
	public static final int PHASE_SIX = 6;
	public static final int FILL_PATTERN = 2139062143;	
	public static int TIMEOUT_MEDIUM_MS = 120 * 1000;
	public static int TIMEOUT_SHORT_MS = 60 * 1000;

	/**
	 * Starts at 0 and is not final, so adding it to another timeout changes nothing until some
	 * code assigns a nonzero value.
	 */
	public static int TIMEOUT_EXTRA_MS = 0;
	
	/**
	 * RESULT_NEGATIVE is -1, and RESULT_ZERO, RESULT_ONE and RESULT_TWO cover 0 to 2. All four
	 * values differ even though they are declared out of order.
	 */
	public static final int RESULT_NEGATIVE = -1;
	public static final int RESULT_ONE = 1;
	public static final int RESULT_ZERO = 0;
	public static final int RESULT_TWO = 2;
	public static final int LIMIT_SEVEN = 7;
	public static final int LIMIT_EIGHT = 8;
	/**
	 * SIGN_DEFAULT equals SIGN_POSITIVE, both 1, so a default sign behaves the same as a positive
	 * one in any comparison by value.
	 */
	public static final int SIGN_POSITIVE = 1;
	public static final int SIGN_NEGATIVE = -1;
	public static final int SIGN_ZERO = 0;
	public static final int SIGN_DEFAULT = 1;
	public static final int PRESET_SEVEN = 7;
	public static final int LEVEL_TWO = 2;
	public static final int PRESET_THIRTY_ONE = 31;
	public static final int LEVEL_THREE = 3;
	public static final int PRESET_FIFTY_THREE = 53;
	public static final int LEVEL_FOUR = 4;
	public static final int PRESET_SIXTY_ONE = 61;
	public static final int LEVEL_FIVE = 5;
	public static final int PRESET_SEVENTY_TWO = 72;
	/**
	 * PRIORITY_LOW 0, PRIORITY_NORMAL 1 and PRIORITY_HIGH 2 rise in that order, so numeric
	 * comparison ranks them.
	 */
	public static final int PRIORITY_HIGH = 2;
	public static final int MODE_ONE = 1;
	public static final int PRIORITY_NORMAL = 1;
	public static final int MODE_TWO = 2;
	public static final int PRIORITY_LOW = 0;
	public static final int DEFAULT_DELAY_MS = 350;
	public static final int COUNT_TWO = 2;
	public static final int COUNT_ZERO = 0;
	public static final int COUNT_SEVEN = 7;
	public static final int STAGE_ZERO = 0;
	public static final int STAGE_ONE = 1;
	public static final int STAGE_TWO = 2;
	/**
	 * Declared in the middle of the STAGE_ run but not part of it. It shares the value 0 with
	 * STAGE_ZERO and COUNT_ZERO, so a value alone cannot tell them apart.
	 */
	public static final int NETWORK_INDEX_DEFAULT = 0;
	public static final int STAGE_THREE = 3;
	public static final int STAGE_FOUR = 4;
	public static final int STAGE_FIVE = 5;
	public static final int STAGE_SIX = 6;
	public static final int STAGE_SEVEN = 7;
	public static final int STAGE_EIGHT = 8;
	public static final int STAGE_NINE = 9;
	public static final int STAGE_TEN = 10;
	public static final int STAGE_ELEVEN = 11;
	public static final int STAGE_TWELVE = 12;
	public static final int STAGE_THIRTEEN = 13;
	/**
	 * STAGE_NONE has the same value, 0, as STAGE_ZERO, so code testing for 0 treats the two stages
	 * as one.
	 */
	public static final int STAGE_NONE = 0;
	/**
	 * The network-type names mix cases. LTE, WIFI, 3G, NONE and OTHERS are upper case while wired
	 * and setup are lower case, and string equality is case-sensitive.
	 */
	public static final String LTE = "LTE";
	public static final String WIFI = "WIFI";
	public static final String WIRED = "wired";
	public static final String NETWORK_3G = "3G";
	public static final String NONE = "NONE";
	public static final String OTHERS = "OTHERS";
	public static final String SETUP = "setup";
	public static final String NETWORKCFG_LTEACCESS = "networkcfg_lteaccess";
	public static final String NETWORKCFG_CONTENT_NOT_SUPPORT_LTE = "networkcfg_content_not_support_lte";
	/**
	 * The three play-game steps are numbered 1 to 3 in the order listed, so a greater-than test
	 * orders them.
	 */
	public static final int PLAYGAME_STEP_DETECT_LAUNCH = 1;
	public static final int PLAYGAME_STEP_DETECT_PROBE = 2;
	public static final int PLAYGAME_STEP_DETECT_STARTGAME = 3;



	/**
	 * 100 is the top of a percentage range, so a percentage such as loading progress runs from 0
	 * to PERCENT_MAX.
	 */
	public static final int PERCENT_MAX = 100;
	
	/**
	 * Public is 1 and private 2, so 0 or any other number is neither publicity value.
	 */
	public static final int UBGC_MULTIPLAY_MESSAGE_PUBLICITY_PUBLIC = 1;
	public static final int UBGC_MULTIPLAY_MESSAGE_PUBLICITY_PRIVATE = 2;
}
