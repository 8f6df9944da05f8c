package com.melvaRel.GameCloud.input;

import android.view.KeyEvent;

import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.resource.Entry;

/**
 * Forwards keyboard events to Entry.m_player together with a modifier bitmask. State is static and
 * shared by all callers.
 */
public class KeyboardInput {
	private static final String TAG = "b";

	/**
	 * Stays 0 until setDeviceId is called.
	 */
	private static int deviceId;

	private static int modifierState;

	/**
	 * The bits combine in modifierState, e.g. shift plus caps lock gives 4 | 8 = 12.
	 */
	private static int CTRL_FLAG = 1;
	private static int ALT_FLAG = 2;
	private static int SHIFT_FLAG = 4;
	private static int CAPS_FLAG = 8;
	/**
	 * Mirrors the CAPS_FLAG bit, so each caps lock release flips both.
	 */
	private static boolean capsLockOn;

	private static final Object keyboardLock = new Object();
	
	/**
	 * Returns a keyboard input event flag to indicate whether the key was
	 * pressed or released (up)
	 * 
	 * @param action
	 *            Android keyboard action
	 * @return 0: ACTION_UP 1: ACTION_DOWN
	 */
	private static int toFlag(int action) {
		return action == KeyEvent.ACTION_DOWN ? 1 : 0;
	}

	/**
	 * Updates the state of the modifier keys(CTRL, ALT, SHIFT) and caps lock
	 * 
	 * @param action
	 *            Android keyboard action
	 * @param keycode
	 *            Android keyboard code
	 */
	private static void updateModifierState(int action, int keycode) {
		// Keys other than CTRL, ALT, SHIFT and CAPS LOCK leave the state unchanged. Left and right
		// variants share one bit.
		switch (keycode) {
		case KeyEvent.KEYCODE_CTRL_RIGHT:
		case KeyEvent.KEYCODE_CTRL_LEFT:
			switch (action) {
			case KeyEvent.ACTION_DOWN:
				modifierState |= CTRL_FLAG;
				break;
			case KeyEvent.ACTION_UP:
				modifierState &= ~CTRL_FLAG;
				break;
			}
			break;
		case KeyEvent.KEYCODE_ALT_LEFT:
		case KeyEvent.KEYCODE_ALT_RIGHT:
			switch (action) {
			case KeyEvent.ACTION_DOWN:
				modifierState |= ALT_FLAG;
				break;
			case KeyEvent.ACTION_UP:
				modifierState &= ~ALT_FLAG;
				break;
			}
			break;
		case KeyEvent.KEYCODE_SHIFT_LEFT:
		case KeyEvent.KEYCODE_SHIFT_RIGHT:
			switch (action) {
			case KeyEvent.ACTION_DOWN:
				modifierState |= SHIFT_FLAG;
				break;
			case KeyEvent.ACTION_UP:
				modifierState &= ~SHIFT_FLAG;
				break;
			}
			break;
		case KeyEvent.KEYCODE_CAPS_LOCK:
			// Toggles only on ACTION_UP, so repeated ACTION_DOWN events while the key is held do
			// not flip it again.
			if(action == KeyEvent.ACTION_UP)
			{
				if(capsLockOn)
				{
					modifierState &= ~CAPS_FLAG;	//Turn caps lock off
					capsLockOn = false;
				}
				else
				{
					modifierState |= CAPS_FLAG;		//Turn caps lock on
					capsLockOn = true;
				}
			}
			break;
		}
	}

	/**
	 * Converts Android keycode to Win32 virtual key code using a mapping table
	 * 
	 * @param keycode
	 *            Android keyboard code
	 * @return Win32 virtual key code, or -1 if the keycode has no mapping
	 */
	private static int toVirtualKeyCode(int keycode) {
		// Each range is contiguous in both code sets, so offsets carry over: KEYCODE_5 gives 0x35,
		// KEYCODE_C gives 0x43, KEYCODE_F12 gives 0x7B.
		int virtualKeyCode = keycode;
		if (keycode >= KeyEvent.KEYCODE_0 && keycode <= KeyEvent.KEYCODE_9) {
			virtualKeyCode = 0x30 + (keycode - KeyEvent.KEYCODE_0);
		} else if (keycode >= KeyEvent.KEYCODE_NUMPAD_0
				&& keycode <= KeyEvent.KEYCODE_NUMPAD_9) {
			virtualKeyCode = 0x60 + (keycode - KeyEvent.KEYCODE_NUMPAD_0);
		} else if (keycode >= KeyEvent.KEYCODE_A
				&& keycode <= KeyEvent.KEYCODE_Z) {
			virtualKeyCode = 0x41 + (keycode - KeyEvent.KEYCODE_A);
		} else if (keycode >= KeyEvent.KEYCODE_F1
				&& keycode <= KeyEvent.KEYCODE_F12) {
			virtualKeyCode = 0x70 + (keycode - KeyEvent.KEYCODE_F1);
		} else if (keycode == KeyEvent.KEYCODE_COMMA) {
			virtualKeyCode = 0xBC;
		} else if (keycode == KeyEvent.KEYCODE_PERIOD) {
			virtualKeyCode = 0xBE;
		} else if (keycode == KeyEvent.KEYCODE_ENTER) {
			virtualKeyCode = 0x0D;
		} else if (keycode == KeyEvent.KEYCODE_DEL) {
			virtualKeyCode = 0x08;
		} else if (keycode == KeyEvent.KEYCODE_TAB) {
			virtualKeyCode = 0x09;
		} else if (keycode == KeyEvent.KEYCODE_SPACE) {
			virtualKeyCode = 0x20;
		} else if (keycode == KeyEvent.KEYCODE_BREAK) {
			virtualKeyCode = 0x13;
		} else if (keycode == KeyEvent.KEYCODE_CAPS_LOCK) {
			virtualKeyCode = 0x14;
		} else if (keycode == KeyEvent.KEYCODE_ESCAPE) {
			virtualKeyCode = 0x1B;
		} else if (keycode == KeyEvent.KEYCODE_DPAD_UP) {
			virtualKeyCode = 0x26;
		} else if (keycode == KeyEvent.KEYCODE_DPAD_DOWN) {
			virtualKeyCode = 0x28;
		} else if (keycode == KeyEvent.KEYCODE_DPAD_LEFT) {
			virtualKeyCode = 0x25;
		} else if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			virtualKeyCode = 0x27;
		} else if (keycode == KeyEvent.KEYCODE_PAGE_UP) {
			virtualKeyCode = 0x21;
		} else if (keycode == KeyEvent.KEYCODE_PAGE_DOWN) {
			virtualKeyCode = 0x22;
		} else if (keycode == KeyEvent.KEYCODE_MOVE_HOME) {
			virtualKeyCode = 0x24;
		} else if (keycode == KeyEvent.KEYCODE_MOVE_END) {
			virtualKeyCode = 0x23;
		} else if (keycode == KeyEvent.KEYCODE_INSERT) {
			virtualKeyCode = 0x2D;
		} else if (keycode == KeyEvent.KEYCODE_FORWARD_DEL) {
			virtualKeyCode = 0x2E;
		} else if (keycode == KeyEvent.KEYCODE_MINUS) {
			virtualKeyCode = 0xBD;
		} else if (keycode == KeyEvent.KEYCODE_EQUALS) {
			virtualKeyCode = 0xBB;
		} else if (keycode == KeyEvent.KEYCODE_LEFT_BRACKET) {
			virtualKeyCode = 0xDB;
		} else if (keycode == KeyEvent.KEYCODE_RIGHT_BRACKET) {
			virtualKeyCode = 0xDD;
		} else if (keycode == KeyEvent.KEYCODE_BACKSLASH) {
			virtualKeyCode = 0xDC;
		} else if (keycode == KeyEvent.KEYCODE_SEMICOLON) {
			virtualKeyCode = 0xBA;
		} else if (keycode == KeyEvent.KEYCODE_APOSTROPHE) {
			virtualKeyCode = 0xDE;
		} else if (keycode == KeyEvent.KEYCODE_SLASH) {
			virtualKeyCode = 0xBF;
		} else if (keycode == KeyEvent.KEYCODE_NUMPAD_DIVIDE) {
			virtualKeyCode = 0x6F;
		} else if (keycode == KeyEvent.KEYCODE_NUMPAD_MULTIPLY) {
			virtualKeyCode = 0x6A;
		} else if (keycode == KeyEvent.KEYCODE_NUMPAD_ADD) {
			virtualKeyCode = 0x6B;
		} else if (keycode == KeyEvent.KEYCODE_NUMPAD_SUBTRACT) {
			virtualKeyCode = 0x6D;
		} else if (keycode == KeyEvent.KEYCODE_NUM_LOCK) {
			virtualKeyCode = 0x90;
		} else if (keycode == KeyEvent.KEYCODE_SCROLL_LOCK) {
			virtualKeyCode = 0x91;
		} else if (keycode == KeyEvent.KEYCODE_ALT_LEFT) {
			virtualKeyCode = 0xA4;
		} else if (keycode == KeyEvent.KEYCODE_ALT_RIGHT) {
			virtualKeyCode = 0xA5;
		} else if (keycode == KeyEvent.KEYCODE_SHIFT_LEFT) {
			virtualKeyCode = 0xA0;
		} else if (keycode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
			virtualKeyCode = 0xA1;
		} else if (keycode == KeyEvent.KEYCODE_CTRL_LEFT) {
			virtualKeyCode = 0xA2;
		} else if (keycode == KeyEvent.KEYCODE_CTRL_RIGHT) {
			virtualKeyCode = 0xA3;
		}

		// Any keycode not matched above still equals its input and is reported as -1.
		if (virtualKeyCode == keycode) {
			return -1;
		}

		return virtualKeyCode;
	}

	/**
	 * Sends a non-mapped keyboard API call to the constructed keyboard input
	 * handler
	 * 
	 * @param action
	 *            Android keyboard action
	 * @param keycode
	 *            Android keyboard code
	 */
	public static void sendKeyboardInput(int action, int keycode) {
		// The lock keeps the modifier update and the send for one event together, so concurrent
		// events cannot interleave their modifier masks.
		synchronized(keyboardLock) {
			if (Entry.m_player != null) {
				// The state is updated before sending, so a modifier event carries its own updated
				// bit.
				updateModifierState(action, keycode);
				Entry.m_player.keyboardInput(deviceId, keycode, toFlag(action),
					modifierState);
			}
		}
	}

	/**
	 * Sets the device id
	 * 
	 * @param id
	 *            New device id
	 */
	public static void setDeviceId(int id) {
		deviceId = id;
	}

	/**
	 * Converts keycode to a mapped value and calls the keyboard input handler
	 * 
	 * @param action
	 *            Keyboard action
	 * @param keycode
	 *            Android keyboard code
	 */
	public static boolean sendMappedKeyboardInput(int action, int keycode) {
		// Returns false when no player is set or the key has no mapping. Without a player the
		// modifier state is not touched.
		synchronized(keyboardLock) {
			if (Entry.m_player != null) {
				// Modifiers are updated before the mapping check, so an unmapped key still changes
				// modifierState. Its action is the player's flag (1: down, 0: up), not an Android action.
				updateModifierState(action == 1 ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, keycode);

				int virtualKeyCode = toVirtualKeyCode(keycode);
				if (virtualKeyCode == -1) {
					DebugLog.i(
							TAG,
							"keyboardEventWithMapping() keycode(" + keycode
									+ ") mapping is invalid");
					return false;
				}
				Entry.m_player.keyboardInput(deviceId, virtualKeyCode, action,
						modifierState);
			} else {
				DebugLog.e(TAG, "keyboardEventWithMapping() m_player is null");
				return false;
			}
		}

		return true;
	}
}
