/*
 * Turns Android gamepad key and motion events into button, trigger and joystick calls on
 * Entry.m_player, using the loaded layout's properties map to turn each key code into a button id
 * string. setLayout has to run first: until a layout with properties is loaded, getLayoutKey
 * returns null and every input method drops its event. onMotionEvent keeps static trigger, D-pad
 * and stick state between events, so a control that returns to rest gets exactly one release call.
 * Key and motion handlers send to the static playerIndex, while sendInputEvent takes its player
 * index as an argument.
 */
package com.melvaRel.GameCloud.input;

import android.annotation.TargetApi;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.duiLayer.ControlConfig;
import com.melvaRel.GameCloud.duiLayer.LayoutParser;
import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.utils.lifecycle.ActivityHolder;

import java.util.List;
import java.util.Map;

public class GamepadInput {
    private static final String TAG = "a";

    /**
     * getInputType returns one of the three type values. getLayoutKey accepts the numeric codes
     * here alongside Android KeyEvent codes, and both map to the same property name. The trigger
     * and stick codes send sendInputEvent to triggerInput or joystickInput instead of buttonInput.
     */
    public static final int
    // input types
    STICK_TYPE = 3,
    BUTTON_TYPE = 6,
    TRIGGER_TYPE = 9,
    // buttons 136~143, triggers 65283~65284
    // buttons 151~154, d-pad 155~158, sticks 184~185
    BUTTON_X = 136, BUTTON_A = 137, BUTTON_B = 138, BUTTON_Y = 139,
    LEFT_BUMPER_CODE = 140, RIGHT_BUMPER_CODE = 141,
    LEFT_TRIGGER_BUTTON_CODE = 142, RIGHT_TRIGGER_BUTTON_CODE = 143,
    LEFT_TRIGGER_CODE = 0xFF03, RIGHT_TRIGGER_CODE =  0xFF04,
    BACK_CODE = 151, START_CODE = 152,
    LEFT_STICK_BUTTON_CODE = 153, RIGHT_STICK_BUTTON_CODE = 154,
    DPAD_LEFT_CODE = 155, DPAD_UP_CODE = 156,
    DPAD_RIGHT_CODE = 157, DPAD_DOWN_CODE = 158,
    LEFT_STICK_CODE = 184, RIGHT_STICK_CODE = 185;

    /**
     * Raw axis values are compared against this directly, so a trigger or stick reading of 0.2 or
     * less counts as at rest.
     */
    private static final double DEADZONE = 0.200000D; //20.0% deadzone for sticks and triggers
    /**
     * A value of -1 means no press has been reported since the last release. onMotionEvent sends
     * one 0 value when the trigger drops back into the deadzone, then restores -1 so later resting
     * events send nothing.
     */
    private static float leftTriggerValue = -1.0f;
    private static float rightTriggerValue = -1.0f;
    /**
     * 127 is the centre of the 0..255 stick scale. onMotionEvent sends a stick release only while
     * the stored position differs from 127,127.
     */
    private static int leftStickX = 127;
    private static int leftStickY = 127;
    private static final Object leftStickLock = new Object();
    private static int rightStickX = 127;
    private static int rightStickY = 127;
    private static final Object rightStickLock = new Object();
    private static final int DEFAULT_INDEX = 0;
    /**
     * This index is used by onKeyDown, onKeyUp and onMotionEvent, and changes only through
     * setPlayerIndex.
     */
    private static int playerIndex = DEFAULT_INDEX;
    /**
     * Stays null until setLayout succeeds, and while it is null every lookup returns null.
     */
    private static ControlConfig layout = null;

    /**
     * Holds the button id last pressed on the horizontal D-pad axis. It is released when the
     * direction flips or the axis centres, then cleared back to null.
     */
    private static String dpadHorizontalKey = null; // null = invalid
    private static final Object dpadHorizontalLock = new Object();
    private static String dpadVerticalKey = null; // null = invalid
    private static final Object dpadVerticalLock = new Object();
    
    /**
     * Returns the index given by getNewPlayerIndex, or -1 if Entry.m_player is not set yet. The
     * index is not stored here; playerIndex changes only through setPlayerIndex.
     */
    public static int registerGamepad() {
    	if (Entry.m_player != null) {
        	int ret = Entry.m_player.getNewPlayerIndex("AndroidDefaultJoystick");
        	DebugLog.i(TAG, "registerGamepad ret: " + ret);
        	return ret;
    	} else {
    		DebugLog.i(TAG, "registerGamepad Entry still not init");
			return -1;
		}
        
    }
    
    /**
     * Android's ACTION_DOWN is 0, so 0 maps to 1 (pressed) and any other action maps to 0.
     */
    private static int toPressedFlag(int action) {
        // 1: pressed
        // 0: released
        return (action == 0 ? 1 : 0);
    }
    
    /**
     * The lock makes x and y change as a pair.
     */
    private static void setLeftStick(int x, int y) {
        synchronized(leftStickLock) {
            leftStickX = x;
            leftStickY = y;
        }
    }
    
    /**
     * Drops the event when no player is set or the code has no mapped id. Stick codes go to
     * joystickInput with data1/data2 as the position, trigger codes go to triggerInput with
     * triggerValue, and all other codes go to buttonInput with the pressed flag and both data
     * values.
     */
    public static void sendInputEvent(int playerIndex, int keycode, int action, int data1, int data2, int triggerValue) {
    	if (Entry.m_player == null) {
    		return ;
    	}
    	
    	String buttonid = getLayoutKey(keycode);
    	if (buttonid == null || buttonid.length() == 0) {
			return ;
		}
    	if(getInputType(keycode)==STICK_TYPE && Entry.m_player != null)
        {
            Entry.m_player.joystickInput(playerIndex, buttonid, data1, data2);
            // Recording the position here means a later centred reading in onMotionEvent sends a
            // release for this stick.
            if(keycode==LEFT_STICK_CODE) {
            	setLeftStick(data1, data2);
            } else if (keycode==RIGHT_STICK_CODE) {
            	setRightStick(data1, data2);
            }                
            return;
        }
        if(getInputType(keycode)==TRIGGER_TYPE && Entry.m_player != null)
        {
            Entry.m_player.triggerInput(playerIndex, buttonid, triggerValue);
            return;
        }

        if (Entry.m_player != null) {
            Entry.m_player.buttonInput(playerIndex, buttonid, toPressedFlag(action), data1, data2);
        }
    }

	/**
	 * Takes the first ControlConfig that LayoutParser returns for the key. If the list is null or
	 * empty, the exception is caught and the previous layout stays in place. The loop over
	 * properties only logs the mappings.
	 */
	public static void setLayout(String layoutkey) {
		DebugLog.i(TAG, "GamepadInput layout = " + layoutkey);
		List<ControlConfig> lst = LayoutParser.getLayoutList(ActivityHolder.getCurrentActivity(), null, layoutkey);
		try {
			layout = lst.get(0);
			if (layout.properties != null) {
				for (Map.Entry<String, String> entry : layout.properties.entrySet()) {
					DebugLog.i(TAG, "GamepadInput mapto contains : \"" + entry.getKey() + "\" : \"" + entry.getValue() + "\"");
				}
			}
			return;
		} catch (Exception e) {
			return;
		}
	}
    
    /**
     * Sends a press with zero data. It returns false even after sending, so the caller treats the
     * event as not consumed.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
    	String buttonid = getLayoutKey(keyCode);
    	if (buttonid == null || buttonid.length() == 0) {
			return false;
		}
    	if (Entry.m_player != null) {
            Entry.m_player.buttonInput(playerIndex, buttonid, 1, 0, 0);
        }

    	return false;
	}
    
    /**
     * Each event reads every axis and then handles triggers, D-pad and sticks independently.
     * Several calls can come from one event, and it always returns true.
     */
    @TargetApi(12)
	public static boolean onMotionEvent(MotionEvent event) {
        // Get the D-PAD x/y axis value of the information
        // Note: D-PAD input requires Android 3.1 or higher (API Version 12)
        float hatX = event.getAxisValue(MotionEvent.AXIS_HAT_X);
        float hatY = event.getAxisValue(MotionEvent.AXIS_HAT_Y);

        // Get the X and Y axis values of the left joystick
        float analogX = event.getAxisValue(MotionEvent.AXIS_X);
        float analogY = event.getAxisValue(MotionEvent.AXIS_Y);

        // Get the X and Y axis values of the right joystick
        float analogRX = event.getAxisValue(MotionEvent.AXIS_Z);
        float analogRY = event.getAxisValue(MotionEvent.AXIS_RZ);
        //Get the trigger values
        float triggerL = event.getAxisValue(MotionEvent.AXIS_BRAKE);
        float triggerR = event.getAxisValue(MotionEvent.AXIS_GAS);

        String buttonid = null;
        // Check if triggers have been pressed
        if (triggerL > DEADZONE)
        {
            leftTriggerValue=triggerL;

            buttonid = getLayoutKey(LEFT_TRIGGER_CODE);
            if (buttonid != null && buttonid.length() != 0) {
            	if (Entry.m_player != null) {
                    Entry.m_player.triggerInput(playerIndex, buttonid, (int)(triggerL*255.0));
                }
    		}
        }
        else if(leftTriggerValue!=-1)
        {
            leftTriggerValue=-1;

            buttonid = getLayoutKey(LEFT_TRIGGER_CODE);
            if (buttonid != null && buttonid.length() != 0) {
            	if (Entry.m_player != null) {
                    Entry.m_player.triggerInput(playerIndex, buttonid, 0);
                }
    		}
        }
        if (triggerR > DEADZONE)
        {
            rightTriggerValue=triggerR;

            buttonid = getLayoutKey(RIGHT_TRIGGER_CODE);
            if (buttonid != null && buttonid.length() != 0) {
            	if (Entry.m_player != null) {
                    Entry.m_player.triggerInput(playerIndex, buttonid, (int)(triggerR*255.0));
                }
    		}
        }
        else if(rightTriggerValue!=-1)
        {
            rightTriggerValue=-1;

            buttonid = getLayoutKey(RIGHT_TRIGGER_CODE);
            if (buttonid != null && buttonid.length() != 0) {
            	if (Entry.m_player != null) {
                    Entry.m_player.triggerInput(playerIndex, buttonid, 0);
                }
    		}
        }
        // Check if the dpad is being pressed left or right
        if (hatX > 0) // right
        {
        	synchronized(dpadHorizontalLock) {
        		if (dpadHorizontalKey != null && dpadHorizontalKey.length() != 0 && dpadHorizontalKey.equals(getLayoutKey(DPAD_LEFT_CODE))) {
        			if (Entry.m_player != null) {
                        Entry.m_player.buttonInput(playerIndex, dpadHorizontalKey, 0, 0, 0);
                    }
        		}
	        	buttonid = getLayoutKey(DPAD_RIGHT_CODE);
	        	if (buttonid != null && buttonid.length() != 0) {
		        	if (Entry.m_player != null) {
		                Entry.m_player.buttonInput(playerIndex, buttonid, 1, 0, 0);
		                // The key is remembered only when the press was actually sent, so a later
		                // release never targets an id that was never pressed.
		                dpadHorizontalKey = buttonid;
		            }
	        	}
        	}
        }
        else if (hatX < 0) // left
        {
        	synchronized(dpadHorizontalLock) {
        		if (dpadHorizontalKey != null && dpadHorizontalKey.length() != 0 && dpadHorizontalKey.equals(getLayoutKey(DPAD_RIGHT_CODE))) {
        			if (Entry.m_player != null) {
                        Entry.m_player.buttonInput(playerIndex, dpadHorizontalKey, 0, 0, 0);
                    }
        		}
	        	buttonid = getLayoutKey(DPAD_LEFT_CODE);
	        	if (buttonid != null && buttonid.length() != 0) {
		        	if (Entry.m_player != null) {
		                Entry.m_player.buttonInput(playerIndex, buttonid, 1, 0, 0);
		                dpadHorizontalKey = buttonid;
		            }
	        	}
        	}
        }
        else if (hatX == 0) // released
        {
        	synchronized(dpadHorizontalLock) {
        		if (dpadHorizontalKey != null) {
        			if(Entry.m_player != null) {
        				Entry.m_player.buttonInput(playerIndex, dpadHorizontalKey, 0, 0, 0);
        				dpadHorizontalKey = null;
        			}
        		}
        	}
        }

        // Check if the dpad is being pressed up or down
        if (hatY < 0) // up
        {
        	synchronized(dpadVerticalLock) {
        		if (dpadVerticalKey != null && dpadVerticalKey.length() != 0 && dpadVerticalKey.equals(getLayoutKey(DPAD_DOWN_CODE))) {
        			if (Entry.m_player != null) {
                        Entry.m_player.buttonInput(playerIndex, dpadVerticalKey, 0, 0, 0);
                    }
        		}
	        	buttonid = getLayoutKey(DPAD_UP_CODE);
	        	if (buttonid != null && buttonid.length() != 0) {
		        	if (Entry.m_player != null) {
		                Entry.m_player.buttonInput(playerIndex, buttonid, 1, 0, 0);
		                dpadVerticalKey = buttonid;
		            }
	        	}
        	}
        }
        else if (hatY > 0) // down
        {
        	synchronized(dpadVerticalLock) {
        		if (dpadVerticalKey != null && dpadVerticalKey.length() != 0 && dpadVerticalKey.equals(getLayoutKey(DPAD_UP_CODE))) {
        			if (Entry.m_player != null) {
                        Entry.m_player.buttonInput(playerIndex, dpadVerticalKey, 0, 0, 0);
                    }
        		}
	        	buttonid = getLayoutKey(DPAD_DOWN_CODE);
	        	if (buttonid != null && buttonid.length() != 0) {
		        	if (Entry.m_player != null) {
		                Entry.m_player.buttonInput(playerIndex, buttonid, 1, 0, 0);
		                dpadVerticalKey = buttonid;
		            }
	        	}
        	}
        }
        else if (hatY == 0) // released
        {
        	synchronized(dpadVerticalLock) {
        		if (dpadVerticalKey != null) {
        			if(Entry.m_player != null) {
        				Entry.m_player.buttonInput(playerIndex, dpadVerticalKey, 0, 0, 0);
        				dpadVerticalKey = null;
        			}
        		}
			}
        }

        // Check if the left joystick is being pushed in a direction
        if (Math.abs(analogX) > DEADZONE || Math.abs(analogY) > DEADZONE) // Left
        {
            double joy1X=0;
            double joy1Y=0;
            joy1X=analogX;
            joy1Y=analogY;
            int data1 = 127;
            int data2 = 127;
            // Negative values scale by 127 and positive by 128, which maps -1 to 0 and 1 to 255.
            // For example, -0.5 gives 127 + (int)-63.5 = 64, and 0.5 gives 127 + 64 = 191.
            if (joy1X < -DEADZONE) {
                data1 = 127 + (int)(joy1X*127l);
            }
            else if (joy1X > DEADZONE) {
                data1 = 127 + (int)(joy1X*128l);
            }

            if (joy1Y < -DEADZONE) {
                data2 = 127 + (int)(joy1Y*127l);
            }
            else if (joy1Y > DEADZONE) {
                data2 = 127 + (int)(joy1Y*128l);
            }
            // The position is stored before sending, so the release branch below knows the stick
            // left centre even when no id is mapped.
            setLeftStick(data1,  data2);
            buttonid = getLayoutKey(LEFT_STICK_CODE);
        	if (buttonid != null && buttonid.length() != 0) {
	        	if (Entry.m_player != null) {
	                Entry.m_player.joystickInput(playerIndex, buttonid, data1, data2);
	            }
        	}
        }
        else if (leftStickX != 127 || leftStickY != 127) {
        	// left stick released
        	buttonid = getLayoutKey(LEFT_STICK_CODE);
        	if (buttonid != null && buttonid.length() != 0) {
	        	if (Entry.m_player != null) {
	        		Entry.m_player.joystickInput(playerIndex, buttonid, 127, 127);
	            }
        	}
        	setLeftStick(127,  127);
        }

        // Check if the right joystick is being pushed in a direction
        if (Math.abs(analogRX) > DEADZONE || Math.abs(analogRY) > DEADZONE) // Right
        {
            double joy2X=0;
            double joy2Y=0;
            joy2X =analogRX;
            joy2Y =analogRY;
            int data1 = 127;
            int data2 = 127;
            if (joy2X < -DEADZONE) {
                data1 = 127 + (int)(joy2X*127l);
            }
            else if (joy2X > DEADZONE) {
                data1 = 127 + (int)(joy2X*128l);
            }

            if (joy2Y < -DEADZONE) {
                data2 = 127 + (int)(joy2Y*127l);
            }
            else if (joy2Y > DEADZONE) {
            	data2 = 127 + (int)(joy2Y*128l);
            }
            setRightStick(data1, data2);
            buttonid = getLayoutKey(RIGHT_STICK_CODE);
        	if (buttonid != null && buttonid.length() != 0) {
	        	if (Entry.m_player != null) {
	                Entry.m_player.joystickInput(playerIndex, buttonid, data1, data2);
	            }
        	}
        }
        else if (rightStickX != 127 || rightStickY != 127) {
        	// right stick released
        	buttonid = getLayoutKey(RIGHT_STICK_CODE);
        	if (buttonid != null && buttonid.length() != 0) {
	        	if (Entry.m_player != null) {
	                Entry.m_player.joystickInput(playerIndex, buttonid, 127, 127);
	            }
        	}
        	setRightStick(127,  127);
        }

        return true;
    }


    /**
     * Only the four trigger and stick codes get a non-button type. Every other value, including
     * Android key codes, counts as a button.
     */
    private static int getInputType(int key) {
        switch (key) {
            case LEFT_TRIGGER_CODE:
            case RIGHT_TRIGGER_CODE:
                return TRIGGER_TYPE;
            case LEFT_STICK_CODE:
            case RIGHT_STICK_CODE:
            	return STICK_TYPE;
            default:
                return BUTTON_TYPE;
        }
    }

    /**
     * Removes player indices 0 to 3 whether or not they were registered, and does nothing when no
     * player is set.
     */
    public static void unregisterAllGamepads() {
        for (int i = 0; i < 4; i++) {
			if (Entry.m_player != null) {
				Entry.m_player.removePlayer(i);
			}
		}
    }

    private static void setRightStick(int x, int y) {
        synchronized(rightStickLock) {
            rightStickX = x;
            rightStickY = y;
        }
    }

	/**
	 * Sends a release with zero data. Like onKeyDown, it returns false whether or not anything was
	 * sent.
	 */
	public static boolean onKeyUp(int keyCode, KeyEvent event) {
		String buttonid = getLayoutKey(keyCode);
    	if (buttonid == null || buttonid.length() == 0) {
			return false;
		}
        if (Entry.m_player != null) {
            Entry.m_player.buttonInput(playerIndex, buttonid, 0, 0, 0);
        }

		return false;
	}
	
		// Maps a key code to the button id configured in the current layout
		public static String getLayoutKey(int keycode) {
			ControlConfig controlConfig = layout;
			if (controlConfig == null || controlConfig.properties == null) {
				return null;
			}

        	String keyName = null;
        	switch(keycode) {
		        case KeyEvent.KEYCODE_BUTTON_X:
		        case BUTTON_X:
		            keyName = "ANDROID_GAMEPAD_X";
		            break;
		        case KeyEvent.KEYCODE_BUTTON_A:
		        case BUTTON_A:
		            keyName = "ANDROID_GAMEPAD_A";
		            break;
		        case KeyEvent.KEYCODE_BUTTON_B:
		        case BUTTON_B:
		            keyName = "ANDROID_GAMEPAD_B";
		            break;
		        case KeyEvent.KEYCODE_BUTTON_Y:
		        case BUTTON_Y:
		            keyName = "ANDROID_GAMEPAD_Y";
		            break;
		        case KeyEvent.KEYCODE_BUTTON_L1:
		        case LEFT_BUMPER_CODE:
		            keyName = "ANDROID_GAMEPAD_LEFT_BUMPER";
		            break;
		        case KeyEvent.KEYCODE_BUTTON_R1:
		        case RIGHT_BUMPER_CODE:
		            keyName = "ANDROID_GAMEPAD_RIGHT_BUMPER";
		            break;
		        case KeyEvent.KEYCODE_BUTTON_L2:
		        case LEFT_TRIGGER_BUTTON_CODE:
		        	keyName = "ANDROID_GAMEPAD_LEFT_TRIGGER_BUTTON";
		            break;
		        case KeyEvent.KEYCODE_BUTTON_R2:
		        case RIGHT_TRIGGER_BUTTON_CODE:
		            keyName = "ANDROID_GAMEPAD_RIGHT_TRIGGER_BUTTON";
		            break;
		        case KeyEvent.KEYCODE_BUTTON_SELECT:
		        case BACK_CODE:
		        case KeyEvent.KEYCODE_BACK:
		            keyName = "ANDROID_GAMEPAD_BACK";
		            break;
		        case KeyEvent.KEYCODE_BUTTON_START: 
		        case START_CODE:
		        case KeyEvent.KEYCODE_MENU:
		            keyName = "ANDROID_GAMEPAD_START";
		            break;
		        case KeyEvent.KEYCODE_BUTTON_THUMBL:
		        case LEFT_STICK_BUTTON_CODE:
		            keyName = "ANDROID_GAMEPAD_LEFT_STICK_BUTTON";
		            break;
		        case KeyEvent.KEYCODE_BUTTON_THUMBR:
		        case RIGHT_STICK_BUTTON_CODE:
		            keyName = "ANDROID_GAMEPAD_RIGHT_STICK_BUTTON";
		            break;
		        case KeyEvent.KEYCODE_DPAD_LEFT:
		        case DPAD_LEFT_CODE:
		            keyName = "ANDROID_GAMEPAD_DIRECTPAD_LEFT";
		            break;
		        case KeyEvent.KEYCODE_DPAD_UP:
		        case DPAD_UP_CODE:
		            keyName = "ANDROID_GAMEPAD_DIRECTPAD_UP";
		            break;
		        case KeyEvent.KEYCODE_DPAD_RIGHT:
		        case DPAD_RIGHT_CODE:
		            keyName = "ANDROID_GAMEPAD_DIRECTPAD_RIGHT";
		            break;
		        case KeyEvent.KEYCODE_DPAD_DOWN:
		        case DPAD_DOWN_CODE:
		            keyName = "ANDROID_GAMEPAD_DIRECTPAD_DOWN";
		            break;
		        case GamepadInput.LEFT_TRIGGER_CODE:
		        	keyName = "ANDROID_GAMEPAD_LEFT_TRIGGER";
		            break;
		        case GamepadInput.RIGHT_TRIGGER_CODE:
		        	keyName = "ANDROID_GAMEPAD_RIGHT_TRIGGER";
		            break;
		        case GamepadInput.LEFT_STICK_CODE:
		        	keyName = "ANDROID_GAMEPAD_LEFT_STICK";
		            break;
		        case GamepadInput.RIGHT_STICK_CODE:
		        	keyName = "ANDROID_GAMEPAD_RIGHT_STICK";
		            break;
		        default:
		        	return null;
            }
        	return controlConfig.properties.get(keyName);
		}
		/**
		 * Formats a code as upper-case hex with a 0x prefix, so 255 becomes "0xFF".
		 */
		private static String toHexString(int keyCode) {
			return "0x"+(Integer.toHexString(keyCode)).toUpperCase();
		}
		
		/**
		 * Affects later onKeyDown, onKeyUp and onMotionEvent calls, but not sendInputEvent, which
		 * takes its own index.
		 */
		public static void setPlayerIndex(int index) {
			playerIndex = index;
		}
		
		/**
		 * Removes only the given index, and it leaves the static playerIndex unchanged.
		 */
		public static void unregisterGamepad(int index) {
			if (Entry.m_player != null) {
				Entry.m_player.removePlayer(index);
				DebugLog.i(TAG, "unregisterGamepad index: "+index);
			} else {
				DebugLog.i(TAG, "unregisterGamepad Entry still not init");
			}
			
		}
}
