/*
 * Holds public static fields shared across the UI: text strings, integer ids and resource ids that
 * other code assigns and reads. The fields have no initial values, so each String is null and each
 * int is 0 until assigned, and any class can overwrite a field at any time.
 */
package com.melvaRel.GameCloud.ui;

public class GameActivityRes {
	/**
	 * Dialog and prompt texts; each reads as null if used before it is assigned.
	 */
	public static String STRING_EXIT ;
	public static String STRING_WARNING ;
	public static String STRING_EXITGAME;
	public static String STRING_AREYOUHERE ;
	public static String STRING_WILLSTOPAFTERSEC ;
	public static String STRING_SECONDS ;
	public static String STRING_CANCEL_PROCESS ;
	public static String STRING_AREYOUSUREEXITAPP ;
	public static String STRING_UI_TRIALTIMEREXPIRED ;
	public static String STRING_ALERT_RECONNECT_FAILED ;
	
	/**
	 * Letter-suffixed strings; each is its own field, so assigning one has no effect on any other.
	 */
	public static String resStringA ;
	public static String resStringB ;
	public static String resStringC ;
	public static String resStringD ;
	public static String resStringE ;
	public static String resStringF ;
	public static String resStringG ;
	public static String resStringH ;
	public static String resStringI ;
	public static String resStringJ ;
	public static String resStringK ;
	public static String resStringL ;
	public static String resStringN ;
	public static String resStringO ;
	public static String resStringP ;
	public static String resStringR ;
	public static String resStringS ;
	public static String resStringT ;
	public static String resStringU ;
	public static String resStringW ;
	public static String resStringM ;
	public static String resStringQ ;
	public static String resStringV ;
	public static String resStringY ;
	public static String resStringZ ;
	public static String resStringX ;
	
	/**
	 * Same letters with a trailing 0; these are separate fields from the group above, not aliases
	 * of them.
	 */
	public static String resStringA0 ;
	public static String resStringB0 ;
	public static String resStringC0 ;
	public static String resStringD0 ;
	public static String resStringE0 ;
	public static String resStringF0 ;
	public static String resStringG0 ;
	public static String resStringH0 ;
	public static String resStringI0 ;
	public static String resStringJ0 ;
	public static String resStringK0 ;
	public static String resStringL0 ;
	public static String resStringN0 ;
	public static String resStringO0 ;
	public static String resStringP0 ;
	public static String resStringR0 ;
	public static String resStringS0 ;
	public static String resStringT0 ;
	public static String resStringU0 ;
	public static String resStringW0 ;
	public static String resStringM0 ;
	public static String resStringQ0 ;
	public static String resStringV0 ;
	public static String resStringY0 ;
	public static String resStringZ0 ;
	public static String resStringX0 ;
	
	/**
	 * Integer ids, 0 until assigned.
	 */
	public static int ID_KEYBOARDFOCUS ;
	public static int LAYOUT_MAIN ;
	public static int ID_LAYOUT ;
	public static int ID_LAYOUT_SURFACE_LAYOUT ;
	
	public static int ID_APP_EDIT ;
	
	/**
	 * Lower-case-named counterparts, kept apart from the upper-case groups and null until set.
	 */
	public static String resStringSmallC ;
	public static String resStringSmallD ;
	public static String resStringSmallE ;
	public static String resStringSmallF ;
	public static String resStringSmallG ;
	public static String resStringSmallH ;
	public static String resStringSmallI ;
	public static String resStringSmallJ ;
	public static String resStringSmallK ;
	public static String resStringSmallL ;
	public static String resStringSmallN ;
	public static String resStringSmallO ;
	public static String resStringSmallP ;
	public static String resStringSmallR ;
	public static String resStringSmallS ;
	public static String resStringSmallT ;
	public static String resStringSmallU ;
	public static String resStringSmallW ;
	public static String resStringSmallM ;
	public static String resStringSmallQ ;
	public static String resStringSmallV ;
	public static String resStringSmallY ;
	public static String resStringSmallZ ;
	public static String resStringSmallX ;
	
	public static String resStringSmallA0 ;
	public static String resStringSmallB0 ;
	public static String resStringSmallC0 ;
	public static String resStringSmallD0 ;
	public static String resStringSmallE0 ;
	public static String resStringSmallF0 ;
	public static String resStringSmallG0 ;
	public static String resStringSmallH0 ;
	public static String resStringSmallI0 ;
	public static String resStringSmallJ0 ;
	public static String resStringSmallK0 ;
	public static String resStringSmallL0 ;
	public static String resStringSmallN0 ;
	public static String resStringSmallO0 ;
	public static String resStringSmallP0 ;
	public static String resStringSmallR0 ;
	public static String resStringSmallS0 ;
	public static String resStringSmallT0 ;
	public static String resStringSmallU0 ;
	public static String resStringSmallW0 ;
	public static String resStringSmallM0 ;
	public static String resStringSmallQ0 ;
	public static String resStringSmallV0 ;
	public static String resStringSmallY0 ;
	public static String resStringSmallZ0 ;
	public static String resStringSmallX0 ;
	
	/**
	 * This group ends with resIntX1, an int rather than a String, so it reads 0 rather than null
	 * until set.
	 */
	public static String resStringSmallA1 ;
	public static String resStringSmallB1 ;
	public static String resStringSmallC1 ;
	public static String resStringSmallD1 ;
	public static String resStringSmallE1 ;
	public static String resStringSmallF1 ;
	public static String resStringSmallG1 ;
	public static String resStringSmallH1 ;
	public static String resStringSmallI1 ;
	public static String resStringSmallJ1 ;
	public static String resStringSmallK1 ;
	public static String resStringSmallL1 ;
	public static String resStringSmallN1 ;
	public static String resStringSmallO1 ;
	public static String resStringSmallP1 ;
	public static String resStringSmallR1 ;
	public static String resStringSmallS1 ;
	public static String resStringSmallT1 ;
	public static String resStringSmallU1 ;
	public static String resStringSmallW1 ;
	public static String resStringSmallM1 ;
	public static String resStringSmallQ1 ;
	public static String resStringSmallV1 ;
	public static int resIntX1 ;
	
	/**
	 * Plain integers, 0 until assigned.
	 */
	public static int resIntA ;
	public static int resIntB ;

	/**
	 * Resource ids looked up by name in the webjs R classes (UtilsRes.initAppResources).
	 */
	public static int RES_ID_SELF_DRAWING_CURSOR ;
	/**
	 * Both stay 0 until assigned, so code that reads them earlier gets 0.
	 */
	public static int RES_ID_APP_NAME_INTERNAL ;

	/**
	 * UI texts copied from the player's text table (UtilsRes.initNativeResouces).
	 */
	public static String STRING_INFO ;
	/**
	 * Each text is null until copied in; concatenating one before then yields the literal word
	 * null.
	 */
	public static String STRING_WAITING_FOR_RESPONSE ;
	public static String STRING_WAITING_FOR_RECONNECT ;
	public static String STRING_ERROR_TITLE ;
	public static String STRING_WEB_TITLE ;
	public static String STRING_CANCEL2 ;
	public static String STRING_OK ;
	public static String STRING_OK2 ;
	public static String STRING_UPDATE_VERSION ;
	public static String STRING_SURE_UPDATE ;
	public static String STRING_UPDATE ;
	public static String STRING_UPDATE_FAIL ;
	public static String STRING_IDLE_DISCONNECT ;
	public static String STRING_CONFIRM_TITLE ;
	public static String STRING_LOGIN_EMPTY_INPUT_ERROR ;
	public static String STRING_SETTING_TITLE ;
	public static String STRING_RELOAD_TITLE ;
	public static String STRING_RECONNECT ;
	public static String STRING_PLAYER_COMPATIBLE_ERROR ;
	public static String STRING_LICENSE ;
	public static String STRING_LICENSE_ERROR ;
	public static String STRING_PROBE_LOW ;
	public static String STRING_NETWORK_RETRY ;
	public static String STRING_BACK ;
	public static String STRING_CLOSE ;
	public static String STRING_YES ;
	public static String STRING_NO ;
	public static String STRING_EULA_TITLE ;
	public static String STRING_VERSION_TITLE ;
	public static String STRING_NETWORK_MODE_WARNING ;
	public static String STRING_PING_ERROR ;
	public static String STRING_WAITING_FOR_EXIT ;
	public static String STRING_WAITING_RELOAD_DUI ;
	public static String STRING_VIDEO_ERROR ;
	public static String STRING_EULA_ACCEPT ;
	public static String STRING_SETTING_CONNECT ;
	public static String STRING_SETTING_CONTROLLER ;
	public static String STRING_SETTING_HOST ;
	public static String STRING_NETWORK_ROUND_TRIP_TIME ;
	public static String STRING_SETTING_URL ;
	public static String STRING_SERVICE_UNAVAILABLE ;
	public static String STRING_LOADING_GAME_STEP1 ;
	public static String STRING_LOADING_GAME_STEP2 ;
	public static String STRING_LOADING_GAME_STEP3 ;
	public static String STRING_LOADING_GAME_STEP4 ;
	public static String STRING_TOOLBAR_PROFILE ;
	public static String STRING_TOOLBAR_LIBRARY ;
	public static String STRING_TOOLBAR_DASHBOARD ;
	public static String STRING_TOOLBAR_SUPPORT ;
	public static String STRING_TOOLBAR_REDEEM ;
	public static String STRING_TOOLBAR_SETTING ;
	public static String STRING_TOOLBAR_CAST ;
	public static String STRING_TOOLBAR_STOP_CAST ;
	public static String STRING_TOOLBAR_WATCH ;
	public static String STRING_TOOLBAR_STOP_WATCH ;
	public static String STRING_TOOLBAR_MATCH ;
	public static String STRING_TOOLBAR_STOP_MATCH ;
	public static String STRING_TOOLBAR_PAUSE ;
	public static String STRING_TOOLBAR_QUIT ;
	public static String STRING_SYSTEM_TOOLBAR_TIMEOUT_TICKER_TEXT ;
	public static String STRING_SYSTEM_TOOLBAR_TIMEOUT_TITLE ;
	public static String STRING_SYSTEM_TOOLBAR_TIMEOUT_CONTENT1 ;
	public static String STRING_SYSTEM_TOOLBAR_TIMEOUT_CONTENT2 ;
	public static String STRING_SYSTEM_TOOLBAR_EXIT_GAME_TICKER_TEXT ;
	public static String STRING_SYSTEM_TOOLBAR_EXIT_GAME_TITLE ;
	public static String STRING_SYSTEM_TOOLBAR_EXIT_GAME_CONTENT ;
	public static String STRING_GAMEPAD_DUI_FLOW_DISCONNECTED ;
	public static String STRING_GAMEPAD_DUI_FLOW_NOT_SUPPORT_CONTROLLER ;
	public static String STRING_GAMEPAD_DUI_FLOW_SUPPORT_CONTROLLER ;
	public static String STRING_GAMEPAD_DUI_FLOW_CONNECTED_CONFIRM ;
	public static String STRING_GAMEPAD_DUI_FLOW_CONNECTED_STARTED_GAME_CONFIRM ;
	public static String STRING_GAMEPAD_DUI_FLOW_HIDE_DUI ;
	public static String STRING_GAMEPAD_DUI_FLOW_USE_DUI ;
	public static String STRING_GAMEPAD_DUI_FLOW_FAIL_LOAD_DUI ;
	public static String STRING_GAMEPAD_SAMPLING_BUTTONS ;
	public static String STRING_GAMEPAD_SAMPLING_PRESS_BUTTON ;
	public static String STRING_GAMEPAD_SAMPLING_SAVE_COMPLETED ;
	public static String STRING_GAMEPAD_SAMPLING_INSTRUCTION_BEGIN ;
	public static String STRING_GAMEPAD_SAMPLING_INSTRUCTION_END ;
	public static String STRING_GAMEPAD_SAMPLING_DUPLICATED_KEY_WARNING ;
	public static String STRING_GAMEPAD_SAMPLING_NOT_AVAILABLE ;
	public static String STRING_GAMEPAD_SAMPLING_AVAILABLE ;
	public static String STRING_GAMEPAD_SAMPLING_RESET_TITLE ;
	public static String STRING_GAMEPAD_SAMPLING_RESET_DETAIL ;
	public static String STRING_GAMEPAD_SAMPLING_RESET_YES ;
	public static String STRING_GAMEPAD_SAMPLING_RESET_NO ;
	public static String STRING_GAMEPAD_SAMPLING_SETTING_COMPLETED_TITLE ;
	public static String STRING_GAMEPAD_SAMPLING_SETTING_COMPLETED_DETAIL ;
	public static String STRING_GAMEPAD_SAMPLING_SETTING_COMPLETED_WARNING ;
	public static String STRING_GAMEPAD_SAMPLING_SETTING_COMPLETED_SAVE ;
	public static String STRING_GAMEPAD_SAMPLING_SETTING_COMPLETED_LEAVE ;
	public static String STRING_GAMEPAD_SAMPLING_GAMEPAD_FOUND_TITLE ;
	public static String STRING_GAMEPAD_SAMPLING_GAMEPAD_FOUND_DETAIL ;
	public static String STRING_GAMEPAD_SAMPLING_DISCONNECTED_TITLE ;
	public static String STRING_GAMEPAD_SAMPLING_DISCONNECTED_DETAIL ;
	public static String STRING_GAMEPAD_SAMPLING_DISCONNECTED_CONTINUE ;
	public static String STRING_GAMEPAD_SAMPLING_DISCONNECTED_LEAVE ;
	public static String STRING_QOS_COUNTDOWN_WARNING1 ;
	public static String STRING_QOS_COUNTDOWN_WARNING2 ;
	public static String STRING_QUIT_TITLE ;
	public static String STRING_IDLE_COUNTDOWN_OK_BUTTON ;
	public static String STRING_RELOAD_DIALOG_TITLE ;
	public static String STRING_NETWORK_CONFIG_TITLE ;
	public static String STRING_NETWORK_CONFIG_LTE_ACCESS ;
	public static String STRING_NETWORK_CONFIG_CONTENT ;
	public static String STRING_NETWORK_TYPE_WARNING_3G ;
	public static String STRING_BACK_TO_TOP_PAGE ;
	public static String STRING_CLOSE_APK ;
	public static String STRING_NETWORK_TYPE_WARNING_LTE ;
	public static String STRING_SETUP ;
	public static String STRING_CHECK_NETWORK_LTE ;
	public static String STRING_ACCEPT_USE_LTE ;
	public static String STRING_CHECK_NETWORK_LTE_NOT_ALLOWED ;
	public static String STRING_NETWORK_RECOVER_ERROR_LTE_NOT_ALLOWED ;
	public static String STRING_NETWORK_RECOVER_ERROR_3G ;
	public static String STRING_NETWORK_CONFIG_CONTENT_NO_LTE ;
	public static String STRING_RECONNECT_LTE ;
	public static String STRING_RECONNECT_3G ;
	public static String STRING_ASK_RELOAD ;
	public static String STRING_EXTRA_COST_WARNING ;
	public static String STRING_FRIENDLY_REMINDER ;
	public static String STRING_NETWORK_REMINDER_TITLE ;
	public static String STRING_NETWORK_REMINDER_MESSAGE ;
	public static String STRING_TOOLBAR_CATEGORY ;
	public static String STRING_SETTING_ALWAYS_FINISH_ACTIVITIES ;

}
