/*
 * Defines the contract for delivering user commands and free-text messages to a receiver.
 * onCommand pairs a Command constant with an untyped value, so each receiver decides per command
 * how to cast or ignore that value, while onMessage carries plain text.
 */
package com.melvaRel.GameCloud.command;

public interface CommandListener {
	
	public enum Command {
		MENU_DEFAULT,
		MENU_MAXIMUM,
		MENU_MINIMUM,
		QUIT_GAME,
		KEYBOARD_ON,
		KEYBOARD_SEND_MESSAGE,
		KEYBOARD_SEND_BACKSPACE,
		VIRTUAL_CONTROLLER_ALPHA,
		VIRTUAL_CONTROLLER_COLOR,
		VIRTUAL_CONTROLLER_ON,
		VIRTUAL_CONTROLLER_OFF,
		TOUCH_FEEDBACK_ON,
		TOUCH_FEEDBACK_OFF,
		EDITOR_MODE_ON,
		EDITOR_MODE_OFF,
		VIRTUAL_CONTROLLER_RESET_POSITION,
		SCALE_AND_DRAG_ON, 
		SCALE_AND_DRAG_OFF,
		LIVE_STREAM_ON,
		LIVE_STREAM_OFF,
		MULTIPLAY_CHAT_ON,
		MULTIPLAY_CHAT_OFF,
		CHAT_SEND_MESSAGE,
		AUDIO_TEST,
		CLOCK_SYNC,
		USER_GUIDE,
		REMOTE_CONTROLLER_HOST,
		REMOTE_CONTROLLER_ON,
		REMOTE_CONTROLLER_OFF,
		REMOTE_CONTROLLER_SCANNER,
	};
	
	void onCommand(Command command, Object value);
	void onMessage(String message);
}
