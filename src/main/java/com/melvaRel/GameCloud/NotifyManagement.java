/*
 * Dispatches notifications by integer code. notifyMultiParameterAction looks up a handler for its
 * action in a static registry and calls it with the given objects. notifyInfoChangeAction and
 * notifyUpdateSignalAction only write debug lines through DebugLog. The registry is a static
 * SparseArray shared by every caller; for an unknown action, getHandler stores and returns null,
 * so such a dispatch only logs.
 */
package com.melvaRel.GameCloud;

import android.util.SparseArray;

public class NotifyManagement {
	private static final String TAG = "NotifyManagement";

	/**
	 * NOTIFY CODE CONSTANTS
	 */
	
	// Notify Connection Action
	public static final int NOTIFY_CODE_INVALID = -1;
	public static final int NOTIFY_CODE_NONE = 0;
	public static final int NOTIFY_CONNECTION = 1;
	public static final int NOTIFY_CODE_ONE_HUNDRED_FIVE = 105;
	public static final int NOTIFY_CODE_ONE_HUNDRED_SIX = 106;
	public static final int NOTIFY_CODE_ONE_HUNDRED_NINE = 109;
	public static final int NOTIFY_CODE_ONE_HUNDRED_FIFTEEN = 115;
	public static final int NOTIFY_CODE_ONE_HUNDRED_SIXTEEN = 116;
	public static final int NOTIFY_CODE_THREE_HUNDRED = 300;
	
	// Notify External Resource Action
	public static final int NOTIFY_EXTERNAL_RESOURCE = 2;

	// Broadcast
	public static final int LOCAL_BROADCAST_DUI_STATUS_CHANGE = 104;
	/**
	 * Private and used only as a switch case in notifyInfoChangeAction, where info type 5 logs the
	 * first-video-frame line. It is distinct from the public broadcast code 108.
	 */
	private static final int LOCAL_BROADCAST_FIRST_VIDEO_FRAME_ACTION = 5;
	public static final int LOCAL_BROADCAST_NOTIFY_FIRST_VIDEO_FRAME = 108;

	// Local GameActivity Callback Action
	public static final int LOCAL_GAMEACTIVITY_RESULT = 301;
	
	// Info Change Action
	public static final int NOTIFY_INFO_CHANGE = 4;
	
	// Notify Multi Parameter Action
	public static final int NOTIFY_MULTI_PARAMETER = 6;
	/**
	 * EVENT_CODE_SIX and EVENT_CODE_SEVEN share the values 6 and 7 with NOTIFY_MULTI_PARAMETER and
	 * NOTIFY_UPDATE_SIGNAL, so a code alone cannot tell those pairs apart.
	 */
	public static final int EVENT_CODE_SIX = 6;
	public static final int EVENT_CODE_SEVEN = 7;
	
	// Notify Update Signal,
	public static final int NOTIFY_UPDATE_SIGNAL = 7;
	
	// Notify to get DUI Map to Js
	public static final int NOTIFY_TO_GET_DUI_MAP = 8;
	
	// Notify after DeflateJsonData to Js
	public static final int NOTIFY_PARSE_JSON_DATA = 10;
	public static final int NOTIFY_CODE_ELEVEN = 11;
	public static final int EVENT_CODE_TWELVE = 12;
	public static final int NOTIFY_CODE_EIGHTEEN = 18;
	public static final int NOTIFY_CODE_TWENTY_FOUR = 24;
	public static final int NOTIFY_CODE_TWENTY_FIVE = 25;
	public static final int NOTIFY_CODE_TWENTY_EIGHT = 28;
	public static final int NOTIFY_CODE_FORTY_SIX = 46;
	public static final int NOTIFY_CODE_NINETY_ONE = 91;
	public static final int NOTIFY_CODE_NINETY_FOUR = 94;
	public static final int NOTIFY_CODE_NINETY_EIGHT = 98;
	public static final int NOTIFY_CODE_ONE_HUNDRED_ONE = 101;
	public static final int EVENT_CODE_FIFTY_TWO = 52;
	public static final int EVENT_CODE_FIFTY_FOUR = 54;
	public static final int EVENT_CODE_FIFTY_FIVE = 55;
	
	// Info type for a DUI data change
	private static final int NOTIFY_TYPE_THREE = 3;
		
	// Action interface
	private static interface ActionHandler {
		public void handle(int action, Object[] objects);
	} 

	// Action Registry.
	private static class ActionRegistry {
		/**
		 * Shared by every caller for the life of the class. SparseArray maps int keys to values
		 * without boxing the keys.
		 */
		private static SparseArray<ActionHandler> handlers = new SparseArray<ActionHandler>();
		
		public static final int HANDLER_TAG = 43;

		
		/**
		 * On a miss, get returns null and put then stores that null under the action, so the
		 * result is null for both unknown and null-stored actions and callers must test it.
		 */
		public static ActionHandler getHandler(int action) {
			ActionHandler ah = handlers.get(action);

			if(ah != null)
				return ah;
			else {
				handlers.put(action, ah);
				return ah;
			}
		}
		
		private static class SignalFpsHandler implements ActionHandler {
			private static final String TAG = "com.melvaRel.GameCloud.NotifyManagement.b.a";
			
			@Override
			public void handle(int action, Object[] objects) {
				// objects must be non-null and hold at least one element, or indexing throws.
				// String.valueOf turns a null element into the text null.
				DebugLog.d(TAG, "UpdateSignalFPS = execute() String.valueOf(objects[0] = "
								+ String.valueOf(objects[0]));
				DebugLog.d(TAG, "UpdateSignalFPS = execute() leave String.valueOf(objects[0] = "
								+ String.valueOf(objects[0]));
			}
			
		}
	}

	public static void notifyConnectionAction(int notifyCode, String notifyMessage) {
	}
	
	
	public static void notifyExternalResourceAction(int eventCode, String message) {
	}
	
	public static void notifyInfoChangeAction(int infoType) {
		// Only info types 3 and 5 are handled. Any other value, including NOTIFY_INFO_CHANGE (4),
		// matches no case, has no default, and does nothing.
		switch(infoType){
		case NOTIFY_TYPE_THREE:
			DebugLog.d(TAG, "------notify dui data change------------");
			break;		
		case LOCAL_BROADCAST_FIRST_VIDEO_FRAME_ACTION:
			DebugLog.d(TAG, "------notify first video frame------------");
			break;
		}
	}
	
	public static void notifyAfterParseJsonDataAction(String title, String propName, String value){
		
	}
	
	public static void notifyMultiParameterAction(int action, Object[] objects) {
		DebugLog.d(TAG,  "notifyMultiParameterAction()");
		ActionHandler ah = ActionRegistry.getHandler(action);
		// The handler is logged through string concatenation, so an unregistered action shows as
		// action =   null.
		DebugLog.d(TAG,  "notifyMultiParameterAction action =   " + ah);
		
		// Skipping the call when getHandler returns null keeps an unregistered action from
		// throwing a NullPointerException.
		if(ah != null)
			ah.handle(action, objects);
	}
	
	public static void notifyToGetDUIMaptoDataByJs(String name, String value){
		
	}
	
	/**
	 * Only logs. For example, br 2, lr 3 and strLr good give "notifyUpdateSignalAction() type: 2,
	 * level: 3, text: good", written only when DebugLog.d passes its checks.
	 */
	public static void notifyUpdateSignalAction(int br, int lr, String strLr){
		DebugLog.d(TAG, "notifyUpdateSignalAction()"
				+" type: "+br
				+", level: "+lr 
				+", text: "+strLr);
	}
}
