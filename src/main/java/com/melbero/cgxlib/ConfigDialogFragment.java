/*
 * In-session settings menu. onCreateDialog fills checkboxes, a volume bar and an info line from
 * session.config and its Camera, Micro and Application extras. onKey turns gamepad buttons into
 * focus clicks, dismissals and info toggles. onDismiss writes the widget states back and
 * broadcasts UPDATE_CONFIG, but skips all of this when cancelled is set. The session field must be
 * set before the dialog is created, and onDismiss clears it after saving. Gamepad polling and the
 * info timer run on Timer threads and reach the views only through posted runnables.
 */
package com.melbero.cgxlib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melbero.cgxlib.CGXSession.IntentAction;
import com.melbero.cgxlib.Config.ApplicationTypeBool;
import com.melbero.cgxlib.Config.BaseTypeBool;
import com.melbero.cgxlib.Config.BaseTypeExtra;
import com.melbero.cgxlib.Config.BaseTypeInt;
import com.melbero.cgxlib.Config.BaseTypeString;
import com.melbero.cgxlib.Config.CameraTypeBool;
import com.melbero.cgxlib.Config.MicroTypeBool;
import com.melbero.cgxlib.Config.MicroTypeFloat;
import com.melbero.cgxlib.Config.MicroTypeInt;
import com.melbero.cgxlib.inputs.ControllerProfile;
import com.melbero.cgxlib.inputs.DefaultInputManager;
import com.melbero.cgxlib.inputs.DelayedKeyPress;
import com.melbero.cgxlib.inputs.NoKeyboardInputManager;
import com.melbero.logs.LogsManager;

import java.util.Timer;
import java.util.concurrent.FutureTask;

/**
 * Menu dialog allowing in session configuration
 */
public final class ConfigDialogFragment extends DialogFragment implements android.view.View.OnClickListener, DialogInterface.OnKeyListener
{
	/**
	 * Progress used when the current volume is below VolumeMin; onDismiss reads progress 0 back as
	 * volume 0.
	 */
	public static final int ZERO = 0;

	public CGXSession session = null;
	/**
	 * exitApp is saved to the Application extra as ExitApp. cancelled is set by the B button and
	 * makes onDismiss skip the whole save.
	 */
	public boolean exitApp = false, cancelled = false;
	public CheckBox cameraBox = null;
	public SeekBar volumeBar = null;
	public CheckBox microBox = null, virtualPadBox = null, statsBox = null;
	public Button resumeButton = null, exitButton = null;
	public TextView infoText = null;
	/**
	 * Hold state for L1/R1, which onKey uses to decide whether to arm hideInfoTimer.
	 */
	public boolean infoShown = false;
	public Timer hideInfoTimer = null;
	public ImageView gamepadView = null;
	public Timer gamepadTimer = null;
	/**
	 * False only for the AndroidCloudGaming client type. In that case Exit sends an escape key
	 * instead of flagging an app exit.
	 */
	public boolean remoteExit = true;

	@Override
	public final void onClick(final View view) { // button handlers
		// Resume only closes the dialog; onDismiss then saves the settings.
		if (view == resumeButton) {
			dismiss();
		} else if (view == exitButton) {
			this.exitApp = remoteExit;
			if (!this.exitApp) {
				// Send an escape key and queue the delayed follow-up key press
				NoKeyboardInputManager input_manager = session.inputHandler;
				// The null check and the submit happen under the lock, so a second press while
				// pendingKeyTask is set sends no extra escape key.
				input_manager.lock.lock();

				if (input_manager.pendingKeyTask == null) {
					input_manager.handleKey(KeyEvent.KEYCODE_ESCAPE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE));
					// The task is kept in pendingKeyTask so that later presses can see one is
					// already queued.
					input_manager.pendingKeyTask = new FutureTask<>(new DelayedKeyPress(input_manager), 0);
					input_manager.executor.submit(input_manager.pendingKeyTask);
				}
				input_manager.lock.unlock();
			}
			dismiss();
		}
	}

	@Override
	public final Dialog onCreateDialog(final Bundle savedInstanceState) {
		// Get the session config and bundle config
		final Config base_config = session.config, bundle_config = base_config.getExtra(BaseTypeExtra.Application);

		// Create an alert box and inflate the view that we are going to handle
		int resource_id;
		String device_type;

		// Default for each configuration
		resource_id = getResources().getIdentifier("cgxlib_dialog_config", "layout", getActivity().getPackageName());

		// Default - phone
		device_type = base_config.GetString(BaseTypeString.DeviceType);

		// The TV layout is used only when DeviceType is exactly TV and the app defines
		// cgxlib_dialog_tv_config; getIdentifier returns 0 when that layout does not exist.
		if ((device_type != null) && (device_type.compareTo("TV") == 0)) {
			int local_resource_id = getResources().getIdentifier("cgxlib_dialog_tv_config", "layout", getActivity().getPackageName());
			if (local_resource_id != 0) {
				LogsManager.LogDebug("Building TV Config Menu");
				resource_id = local_resource_id;
			} else {
				LogsManager.LogDebug("Building default Config Menu");
			}
		} else {
			LogsManager.LogDebug("Building default Config Menu");
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity()
				.getLayoutInflater();
		View dialog = inflater.inflate(resource_id, null);
		builder.setView(dialog);

		// Reset on each creation so an earlier client type does not carry over.
		remoteExit = true;
		String client_type = base_config.GetString(BaseTypeString.ClientType);
		if (client_type != null) {
			if (client_type.compareTo("AndroidCloudGaming") == 0) {
				remoteExit = false;
			}
		}

		LogsManager.LogDebug("Remote exit: " + (remoteExit ? "false" : "true"));

		gamepadView = dialog.findViewById(R.id.v);
		// If a manual is advertised but not yet built, a placeholder is shown and GamepadPollTask
		// checks once per second, starting at once, until the manual appears.
		if (session.HaveGamePadManual()) {
			gamepadView.setVisibility(View.VISIBLE);
			GamepadManual gamepad_manual = session.GamePadManual();
			if (gamepad_manual != null) {
				final Bitmap bitmap;
				synchronized (gamepad_manual) {
					bitmap = gamepad_manual.gamepadBitmap;
				}
				gamepadView.setImageBitmap(bitmap);
			} else {
				// Poll until the gamepad manual becomes available
				gamepadView.setImageResource(R.drawable.d);
				gamepadTimer = new Timer();
				gamepadTimer.scheduleAtFixedRate(new GamepadPollTask(this), 0, 1000);
			}
		} else {
			gamepadView.setVisibility(View.GONE);
		}

		cameraBox = dialog.findViewById(R.id.f);
		final Config camera_config = base_config.getExtra(BaseTypeExtra.Camera);
		// Hidden when there is no Camera extra; onDismiss then saves nothing for the camera.
		cameraBox.setVisibility((camera_config == null) ? View.GONE : View.VISIBLE);
		cameraBox.setChecked(false);
		if (camera_config != null) {
			cameraBox.setChecked(camera_config.GetBool(CameraTypeBool.Running));
		}
		cameraBox.setOnClickListener(this);

		microBox = dialog.findViewById(R.id.g);
		final Config micro_config = base_config.getExtra(BaseTypeExtra.Micro);
		microBox.setVisibility((micro_config == null) ? View.GONE : View.VISIBLE);
		microBox.setChecked(false);
		microBox.setOnClickListener(this);

		volumeBar = dialog.findViewById(R.id.A);
		volumeBar.setVisibility((micro_config == null) ? View.GONE : View.VISIBLE);
		if (micro_config != null) {
			microBox.setChecked(micro_config.GetBool(MicroTypeBool.Running));
			int steps;
			float max_volume, min_volume, volume;
			steps = micro_config.GetInt(MicroTypeInt.VolumeScale);
			max_volume = micro_config.GetFloat(MicroTypeFloat.VolumeMax);
			min_volume = micro_config.GetFloat(MicroTypeFloat.VolumeMin);
			volumeBar.setMax(steps);
			// Progress 0 means below VolumeMin, and progress 1 to steps covers VolumeMin to
			// VolumeMax in step_size increments. Example: steps 5, min 0 and max 4 give step_size
			// 1, so volume 2 becomes progress 1 + 2 = 3.
			float step_size = (max_volume - min_volume) / (float)(steps - 1);
			volume = micro_config.GetFloat(MicroTypeFloat.VolumeCurrent);
			if (volume >= min_volume) {
				volumeBar.setProgress(1 + (int)((volume - min_volume) / step_size));
			} else {
				volumeBar.setProgress(ZERO);
			}
		}
		virtualPadBox = dialog.findViewById(R.id.h);
		if (bundle_config != null) {
			virtualPadBox.setOnClickListener(this);
			Boolean virtual_pad = bundle_config.GetBool(ApplicationTypeBool.DisplayVirtualPad);
			// A null flag counts as unchecked.
			virtualPadBox.setChecked((virtual_pad != null) && virtual_pad);
			Boolean virtual_pad_enabled = session.config.GetBool(BaseTypeBool.VirtualPadEnabled);
			if (virtual_pad_enabled == null) {
				virtual_pad_enabled = false;
			}
			// Shown only when the base config has VirtualPadEnabled set to true; a null value
			// counts as false.
			virtualPadBox.setVisibility(virtual_pad_enabled ? View.VISIBLE : View.GONE);
		} else {
			virtualPadBox.setVisibility(View.GONE);
		}

		statsBox = dialog.findViewById(R.id.i);
		if (bundle_config != null) {
			Boolean display_stats = bundle_config.GetBool(ApplicationTypeBool.DisplayStatistics);
			statsBox.setChecked((display_stats != null) && display_stats);
			Boolean stats_enabled = base_config.GetBool(BaseTypeBool.DisplayStats);
			// Hidden unless DisplayStats is explicitly true.
			statsBox.setVisibility((stats_enabled == null) || (!stats_enabled) ? View.GONE : View.VISIBLE);
			statsBox.setOnClickListener(this);
		} else {
			statsBox.setVisibility(View.GONE);
		}
		// Find the buttons and ensure that we get the click events
		resumeButton = dialog.findViewById(R.id.d);
		// Focus starts on Resume so that gamepad A and D-pad navigation have a starting point.
		resumeButton.setFocusable(true);
		resumeButton.setFocusableInTouchMode(true);
		resumeButton.requestFocus();
		resumeButton.setOnClickListener(this);
		exitButton = dialog.findViewById(R.id.c);
		exitButton.setOnClickListener(this);

		infoText = dialog.findViewById(R.id.G);
		String info = "1.10.32998 231116-1436 ";

		if ((device_type != null) && (device_type.compareTo("TV") == 0)) {
			info += "TV";
		} else {
			info += "Phone";
		}

		Boolean show_extra = base_config.GetBool(BaseTypeBool.ExtendInfoInConfig);
		if (show_extra == null) {
			show_extra = false;
		}

		// The decoder, capture rate and transport line is prepended when DefaultFlags.defaultTrue
		// or ExtendInfoInConfig is set.
		if (DefaultFlags.defaultTrue || show_extra) {
			info = "Video: " + base_config.GetString(BaseTypeString.VideoDecoder).toUpperCase() + " @" + base_config.GetInt(BaseTypeInt.ServerCaptureRate) + " on " + (base_config.GetBool(BaseTypeBool.VideoUseTCP) ? "TCP" : "UDP") + " Audio: " + (base_config.GetBool(BaseTypeBool.AudioUseUDP) ? "UDP" : "TCP") + "\n" + info;
		}

		infoText.setText(info);

		if (DefaultFlags.defaultFalse) {
			infoText.setVisibility(View.INVISIBLE);
		}

		// Make transparent dialog box
		Dialog dialog_ret = builder.create();
		dialog_ret.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_ret.setOnKeyListener(this);
		// Transparent dialog box
		if (Build.VERSION.SDK_INT >= 24) {
			// The transparent background is applied only on API 24 and later.
			dialog_ret.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		}
		return dialog_ret;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Settings are written back only when the dialog was not closed with the B button.
		super.onDismiss(dialog);
		// Do not keep the gamepad polling if we have been dismissed
		if (!cancelled) {
			if (gamepadTimer != null) {
				gamepadTimer.cancel();
				gamepadTimer = null;
			}
			if (hideInfoTimer != null) {
				hideInfoTimer.cancel();
				hideInfoTimer = null;
			}
			final Config camera_config = session.config.getExtra(BaseTypeExtra.Camera);
			if (camera_config != null) {
				// A hidden box counts as off even if it is checked.
				camera_config.SetBool(CameraTypeBool.Running, (cameraBox.getVisibility() == View.VISIBLE) && cameraBox.isChecked());
			}
			final Config micro_config = session.config.getExtra(BaseTypeExtra.Micro);
			if (micro_config != null) {
				micro_config.SetBool(MicroTypeBool.Running, (microBox.getVisibility() == View.VISIBLE) && microBox.isChecked());
				float volume = 0;
				final int progress = volumeBar.getProgress();
				// Reverses the mapping in onCreateDialog. With steps 5, min 0 and max 4, progress
				// 3 gives 0 + 2 * 1 = 2, while progress 0 saves volume 0.
				if (progress > 0) {
					final int steps = micro_config.GetInt(MicroTypeInt.VolumeScale);
					final float max_volume = micro_config.GetFloat(MicroTypeFloat.VolumeMax);
					final float min_volume = micro_config.GetFloat(MicroTypeFloat.VolumeMin);
					final float step_size = (max_volume - min_volume) / (float)(steps - 1);
					volume = min_volume + (float)(progress - 1) * step_size;
				}
				micro_config.SetFloat(MicroTypeFloat.VolumeCurrent, volume);
			}
			final Config bundle_config = session.config.getExtra(BaseTypeExtra.Application);
			if (bundle_config != null) {
				bundle_config.SetBool(ApplicationTypeBool.DisplayVirtualPad, virtualPadBox.isChecked());
				bundle_config.SetBool(ApplicationTypeBool.DisplayStatistics, statsBox.isChecked());
				bundle_config.SetBool(ApplicationTypeBool.ExitApp, exitApp);
			}
			// Ensure that we inform of the user changes
			session.context.sendBroadcast(session.createIntent(IntentAction.UPDATE_CONFIG));

			// Releases the session; the fragment needs a new session before it can be shown again.
			session = null;
		}
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		final DefaultInputManager input_manager = session.inputHandler;
		// A matching controller profile remaps the raw button code before the checks below.
		ControllerProfile cp = input_manager.findPad(event.getDeviceId());

		if (cp != null) {
			keyCode = cp.mapButton(keyCode);
		}

		// Back marks an exit request on release. It returns false so the dialog still handles Back
		// itself and closes normally, with onDismiss saving.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				// Back
				if (!DefaultFlags.falseValue) {
					exitApp = true;
				}
			}
			return false;
		}
		if (keyCode == KeyEvent.KEYCODE_BUTTON_B) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				// Set before dismiss so that onDismiss sees it and skips saving.
				cancelled = true;
				dismiss();
			}
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BUTTON_A) {
			// Select the currently focused item on the dialog box
			if (event.getAction() == KeyEvent.ACTION_UP) {
				if (resumeButton.hasFocus()) {
					resumeButton.performClick();
				} else if (exitButton.hasFocus()) {
					exitButton.performClick();
				} else if (virtualPadBox.hasFocus()) {
					virtualPadBox.performClick();
				} else if (microBox.hasFocus()) {
					microBox.performClick();
				} else if (cameraBox.hasFocus()) {
					cameraBox.performClick();
				} else if (statsBox.hasFocus()) {
					statsBox.performClick();
				}
			}
			// A is consumed on both down and up, so the dialog never acts on it directly.
			return true;
		}
		if ((keyCode == KeyEvent.KEYCODE_BUTTON_L1) || (keyCode == KeyEvent.KEYCODE_BUTTON_R1)) {
			// Hide the info text on release, show it again after a long hold
			if (event.getAction() == KeyEvent.ACTION_UP) {
				// Releasing L1 or R1 cancels any pending re-show and hides the text if it was
				// shown.
				if (hideInfoTimer != null) {
					hideInfoTimer.cancel();
					hideInfoTimer = null;
				}
				if ((infoShown) && (infoText != null)) {
					infoText.setVisibility(View.INVISIBLE);
				}
				infoShown = false;
			} else if (DefaultFlags.defaultFalse) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					// The first press marks the text as shown. A later press while it is shown and
					// no timer exists arms a one-shot 60000 ms timer, whose task makes the text
					// visible.
					if (infoShown && (hideInfoTimer == null)) {
						hideInfoTimer = new Timer();
						hideInfoTimer.schedule(new HideInfoTask(this), 60000);
					}
					else {
						infoShown = true;
					}
				}
			}
			return true;
		}
		// D-pad keys are left to the dialog for focus navigation
		return !((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) || (keyCode == KeyEvent.KEYCODE_DPAD_UP) || (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) || (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER));
	}
}
