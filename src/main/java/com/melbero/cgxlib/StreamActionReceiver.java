/*
 * Receives session broadcasts that carry a CGXSession.IntentAction and applies each one to the
 * streaming activity's UI. The actions cover decoder readiness, resolution changes, connection
 * failures, configuration updates, network state, graphs and statistics. Before dispatch, an
 * intent must have the expected action string and this process's PID, and present a Weight equal
 * to one of ten outstanding random tokens. A matched token is then replaced. The token generator
 * is created lazily and shared across calls through the receiver's fields. View work is posted
 * with runOnUiThread or done through helper tasks that hold this receiver.
 */
package com.melbero.cgxlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.melbero.cgxlib.inputs.padvirtual.BasePad;
import com.melbero.cgxlib.utils.GraphDrawer;
import com.melbero.cgxlib.utils.GraphView;
import com.melbero.logs.LogsManager;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.Future;

public final class StreamActionReceiver extends BroadcastReceiver
{
	public final ActivityStreamUI	activity;
	
	/**
	 * Token generator; stays null until the first intent passes the action and extra checks.
	 */
	public Random					random	= null;
	/**
	 * This process's ID, cached when the generator is created; an intent's PID extra must equal
	 * it.
	 */
	public int						pid		= 0;
	/**
	 * Ten currently accepted Weight values; a matched slot is refilled with the generator's next
	 * value, so the used value no longer matches that slot.
	 */
	public int[]					tokens	= null;
	
	public StreamActionReceiver(ActivityStreamUI initActivity)
	{
		activity = initActivity;
	}
	
	@SuppressWarnings("incomplete-switch")
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		// compareTo returns 0 only for an identical string, so any other action is ignored.
		if(action.compareTo("actioncallbackcgxsession2_key") != 0)
			return;
		
		Serializable extra;
		// Reading a serializable extra can throw; the intent is then dropped silently.
		try
		{
			extra = intent.getSerializableExtra("Action");
		}
		catch(Exception e)
		{
			return;
		}
		// instanceof is false for null, so an intent without an Action extra also stops here.
		if(!(extra instanceof CGXSession.IntentAction))
			return;
		CGXSession.IntentAction intre = (CGXSession.IntentAction)extra;
		
		//verify this message came from us. Avoid spoofing
		if(random == null)
		{
			// The seed is startTime plus the PID, so the token sequence is fixed for a given
			// activity start and process.
			pid = android.os.Process.myPid();
			random = new Random(activity.startTime+pid);
			tokens = new int[10];
			for(int i=0; i<10; i++)
				tokens[i] = random.nextInt();
		}
		// hasExtra is checked first, so the -1 default passed to getIntExtra only matters if the
		// extra holds no int.
		if(!intent.hasExtra("PID") ||
				intent.getIntExtra("PID", -1) != pid)
			return;
		if(!intent.hasExtra("Weight"))
			return;
		int weight = intent.getIntExtra("Weight", -1);
		boolean found = false;
		// Linear scan of the ten slots; e.g. if weight equals tokens[3], slot 3 gets a fresh
		// value, the loop stops, and the other nine tokens stay valid.
		for(int i=0; i<10; i++)
		{
			if(weight == tokens[i])
			{
				tokens[i] = random.nextInt();
				found = true;
				break;
			}
		}
		if(!found)
			return;
		
		switch(intre)
		{
			case VIDEO_DECODER_READY:
			{
				// Only the first ready event builds the title and starts the clock; later ones are
				// ignored once surfaceReady is set.
				if(!activity.surfaceReady)
				{
					activity.surfaceReady = true;
					if(activity.showClock)
					{
						activity.defaultTitle = "Video: "
								+activity.session.config.GetString(Config.BaseTypeString.VideoDecoder)
										.toUpperCase()
								+" @"+activity.session.config
										.GetInt(Config.BaseTypeInt.ServerCaptureRate)
								+" on "
								+(activity.session.config.GetBool(Config.BaseTypeBool.VideoUseTCP)
										? "TCP" : "UDP")
								+" Audio: "
								+(activity.session.config.GetBool(Config.BaseTypeBool.AudioUseUDP)
										? "UDP" : "TCP");
						
						// While paused no clock is started. Otherwise any existing timer is
						// cancelled and purged first, so only one fixed-rate task runs, each
						// second after a one-second delay.
						if(!activity.paused)
						{
							if(activity.clockTimer != null)
							{
								activity.clockTimer.cancel();
								activity.clockTimer.purge();
							}
							activity.clockTimer = new Timer();
							activity.clockTimer
									.scheduleAtFixedRate(new StreamUpdateTimerTask(this), 1000, 1000);
						}
					}
				}
				break;
			}
			case VIDEO_DECODER_GOTFRAME:
			{
				// Frame handling touches views, so it is posted to the UI thread.
				activity.runOnUiThread(new StreamResetTask(this));
				break;
			}
			case VIDEO_CHANGE_RESOLUTION:
			{
				// 0xFF000000 is opaque black: alpha 0xFF, RGB 0.
				activity.rootLayout.setBackgroundColor(0xFF000000);
				
				//New video width/height from the event
				activity.videoWidth = intent.getIntExtra("Width", 0);
				activity.videoHeight = intent.getIntExtra("Height", 0);
				
				// Aspect is width over height; e.g. 1920x1080 gives about 1.78.
				activity.targetAspect = (float)activity.videoWidth
						/ (float)activity.videoHeight;
				
				activity.resolutionText = "Resolution: "+activity.videoWidth+"x"+activity.videoHeight;
				
				// The video picks the orientation only when requestedOrientation is -1 and both
				// sizes are positive. E.g. 1280x720 picks sensor landscape, while a square video
				// picks portrait because the test is strictly greater.
				if(activity.requestedOrientation == -1 && activity.videoWidth > 0 && activity.videoHeight > 0)
				{
					if(activity.videoWidth > activity.videoHeight)
						activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE); //landscape
					else
						activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT); //portrait
				}
				
				// The activity's layout runs first, then the pad is laid out with viewWidth and
				// viewHeight.
				activity.updateLayout();
				if(activity.virtualPad != null)
				{
					activity.virtualPad.updateLayout(activity.viewWidth, activity.viewHeight);
				}
				break;
			}
			case CONFIG_UNAVAILABLE:
			case CONNECTION_FAILED:
			{
				// Both failure actions share one non-cancelable dialog whose button goes to
				// CancelDialogListener.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
				builder.setTitle(activity.getResources().getString(R.string.connection_failed_title));
				builder.setMessage(activity.getResources().getString(R.string.connection_failed_message));
				builder.setCancelable(false);
				
				builder.setPositiveButton(activity.getResources().getString(R.string.dialog_positive_button),
						new CancelDialogListener(this));
				// The dialog is built once and reused, so later failures show the same instance
				// and leave the new builder unused.
				if(activity.warningDialog == null)
				{
					activity.warningDialog = builder.create();
				}
				// A pending reconnect timer is cancelled, so only one FinishTimerTask remains, due
				// 10000 ms after the latest failure.
				if(activity.reconnectTimer != null)
				{
					activity.reconnectTimer.cancel();
				}
				activity.reconnectTimer = new Timer();
				activity.reconnectTimer
						.schedule(new FinishTimerTask(this), 10000L);
				activity.warningDialog.show();
				break;
			}
			case CONFIG_AVAILABLE:
			{
				// Setup touches views, so it is posted to the UI thread.
				activity.runOnUiThread(new StreamUiSetupTask(this));
				break;
			}
			case DISPLAY_CONFIG_DBG:
			{
				CGXSession session = activity.session;
				LogsManager.LogDebug("Building default Config Menu");
				// A fresh fragment is made on each request and stored, which is what lets
				// UPDATE_CONFIG act.
				ConfigDialogFragment dialog = new ConfigDialogFragment();
				dialog.session = session;
				activity.configDialog = dialog;
				activity.configDialog.show(activity.getFragmentManager(), "DialogExit");
				break;
			}
			case DISPLAY_KEYBOARD:
			{
				InputMethodManager imm = (InputMethodManager)activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// With SHOW_FORCED, the call shows the keyboard when hidden and hides it when
				// shown.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				break;
			}
			case UPDATE_CONFIG:
			{
				// Acts only while a config dialog is recorded; the field is cleared below once the
				// Application config exists, so a repeat update is ignored.
				if(activity.configDialog == null)
					break;
				
				Config config = activity.session.config.getExtra(Config.BaseTypeExtra.Application);
				if(config == null)
					break;
				
				Boolean showVirtualPad = config
						.GetBool(Config.ApplicationTypeBool.DisplayVirtualPad);
				if(activity.virtualPad != null)
				{
					// A null DisplayVirtualPad setting counts as hidden; the visibility is pushed
					// to every control, then a layout pass is requested.
					activity.virtualPad.visibility =
							(showVirtualPad != null && showVirtualPad ? View.VISIBLE
									: View.GONE);
					
					for(BasePad pad : (Vector<BasePad>) activity.virtualPad.controls)
						pad.setVisibility(activity.virtualPad.visibility);
					activity.virtualPad.rootView.requestLayout();
				}
				
				if(activity.showClock)
				{
					// Boolean.TRUE.equals treats null as false; the graph follows the text's
					// visibility when it exists.
					boolean showStats = Boolean.TRUE.equals(config.GetBool(Config.ApplicationTypeBool.DisplayStatistics));
					activity.clockText.setVisibility(showStats ? View.VISIBLE : View.GONE);
					if(activity.statsGraph != null)
						activity.statsGraph.setVisibility(showStats ? View.VISIBLE : View.GONE);
				}
				
				// When ExitApp is true, the session is asked to stop before the activity finishes.
				boolean exit = Boolean.TRUE.equals(config.GetBool(Config.ApplicationTypeBool.ExitApp));
				activity.configDialog = null;
				
				if(exit)
				{
					activity.session.RequestStopByUser();
					activity.finish();
				}
				break;
			}
			case BAD_NETWORK:
			{
				// Ignored until a status icon exists; the state is stored even while paused, but
				// the icon only changes when not paused.
				if(activity.statusIcon == null)
					break;
				
				activity.networkBadState = intent.getBooleanExtra("State", false);
				if(!activity.paused)
					activity.setBadStateIcon(activity.networkBadState);
				break;
			}
			case VERY_BAD_NETWORK:
			{
				// A dialogTimeout of zero or less turns the network dialog off.
				if(activity.dialogTimeout <= 0)
					break;
				
				activity.updateNetworkDialog(true);
				break;
			}
			case NETWORK_CUT:
			{
				boolean lost = intent.getBooleanExtra("Connections Lost", false);
				// With the clock off, or when connections were not reported lost, the activity
				// finishes at once with no dialog.
				if(!activity.showClock || !lost)
				{
					activity.finish();
					break;
				}
				
				AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
				builder.setTitle(activity.getResources().getString(R.string.connection_lost_title));
				builder.setMessage(activity.getResources().getString(R.string.connection_lost_message));
				builder.setCancelable(false);
				
				builder.setPositiveButton(activity.getResources().getString(R.string.dialog_positive_button),
						new CancelClickListener(this));
				// Same reuse pattern as the failure dialog: one instance, and one
				// ConnectionLostDismissTask due ten seconds after the latest loss.
				if(activity.errorDialog == null)
				{
					activity.errorDialog = builder.create();
				}
				if(activity.retryTimer != null)
				{
					activity.retryTimer.cancel();
				}
				activity.retryTimer = new Timer();
				activity.retryTimer
						.schedule(new ConnectionLostDismissTask(this), 10000L);
				activity.errorDialog.show();
				break;
			}
			case GRAPH_UPDATE:
			{
				if(!activity.showClock)
					break;
				
				// The graph view is created lazily on the first update and added to the root
				// layout.
				if(activity.statsGraph == null)
				{
					activity.statsGraph = new GraphView(activity.getApplicationContext());
					activity.rootLayout.addView(activity.statsGraph);
				}
				
				// Only element 7 of the Values array is plotted below.
				long[] data = intent.getLongArrayExtra("Values");
				//Reset the graph geometry when its size differs from the view
				if(activity.statsGraph.getWidth() != activity.viewWidth
						&& activity.statsGraph.getHeight() != activity.viewHeight)
				{
					// A zero capture rate becomes 1 to avoid dividing by zero; e.g. at 60 the
					// integer division gives timeMs = 16.
					int maxFrameRate = activity.session.config
							.GetInt(Config.BaseTypeInt.ServerCaptureRate);
					if(maxFrameRate == 0)
						maxFrameRate = 1;
					
					int timeMs = 1000 / maxFrameRate;
					
					GraphView graph = activity.statsGraph;
					// A 150x150 box placed 275 px in from the right edge and 25 px down; geometry
					// fields are written under the graph's lock.
					int left = activity.viewWidth-275;
					graph.lock.lock();
					graph.offsetX = left;
					graph.offsetY = 25;
					graph.width = 150;
					graph.height = 150;
					graph.index = 0;
					//Pixels, Scale is Pixels per Y increment
					graph.scale = (float)150 / (timeMs*2 - 0);
					graph.points.clear();
					graph.points.ensureCapacity(graph.width);
					//Reference line at the expected frame interval
					float referenceY = graph.height - (timeMs - graph.index) * graph.scale;
					graph.guidePath.rewind();
					graph.guidePath.moveTo(0.0f, referenceY);
					graph.guidePath.lineTo(graph.width, referenceY);
					// The old bitmap is recycled before an ARGB_8888 bitmap and canvas of the
					// graph's size replace it.
					if(graph.bitmap != null)
						graph.bitmap.recycle();
					graph.bitmap = Bitmap.createBitmap(graph.width, graph.height,
							Bitmap.Config.ARGB_8888);
					graph.canvas = new Canvas(graph.bitmap);
					graph.lock.unlock();
				}
				
				GraphView graph = activity.statsGraph;
				int value = (int)data[7];
				//Add the newest sample and queue a redraw
				synchronized(graph)
				{
					graph.lock.lock();
					// Finished draw futures are pruned first; at most five pending draws are kept,
					// and beyond that an update only adds a point.
					Iterator<?> iterator = graph.history.iterator();
					while(iterator.hasNext())
					{
						if(((Future<?>)iterator.next()).isDone())
							iterator.remove();
					}
					// Points form a sliding window of graph.width samples; the oldest is dropped
					// once the window is full.
					if(graph.points.size() >= graph.width)
						graph.points.remove(0);
					// Y is inverted so larger values plot higher; e.g. a value of 16 at scale
					// 4.6875 lands at y = 75.
					graph.points.add(Integer.valueOf(
							(int)(graph.height - (value - graph.index) * graph.scale)));
					graph.lock.unlock();
					if(graph.history.size() < 5)
						graph.history.add(graph.executor.submit(new GraphDrawer(graph)));
				}
				break;
			}
			case VIDEO_STATISTICS:
			case AUDIO_STATISTICS:
			case STATISTICS:
			{
				// All three statistics actions refresh the same text on the UI thread.
				activity.runOnUiThread(new StatsTextUpdater(activity));
				break;
			}
		}
	}
}
