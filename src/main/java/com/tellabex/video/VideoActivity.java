/*
 * Hosts the JS video player in its own activity and drives Android picture-in-picture around it.
 * The bridge module and this activity talk only through package-restricted broadcasts. The module
 * sends commands such as play state, ad state, video ended, share sheet opened or closed, enter
 * PiP and close. One receiver per action updates the activity's state fields and rebuilds the PiP
 * params. The activity reports back with setVideoModalStatus broadcasts that carry its current
 * playback, modal and PiP flags. Receivers are registered in onCreate and removed in onDestroy,
 * and they act only while videoModalOpen is true.
 */
package com.tellabex.video;

import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Rational;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactFragment;
import com.tellabex.R;
import com.tellabex.audio.AudioFocusManager;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends ReactActivity {

    private String logTag = "VIDEOACTIVITY";
    /**
     * playbackStatus is true while the video is paused, matching the isPaused value the module
     * builds from it.
     */
    private Boolean playbackStatus = false, videoModalOpen = false, mainActivityOpen = true;
    private Boolean shareModalOpen = false;
    private boolean pipActive = false;
    private Boolean videoEnded = false, autoPlayEnabled = false;
    /**
     * The last whole-second value shown by the autoplay countdown, rewritten on each tick.
     */
    private int countdownSeconds = 4;
    /**
     * This is null until onCreate sets NOT_STARTED, and buildPipParams reads it to decide whether
     * the PiP window gets a button.
     */
    private AdStatus adStatus;
    enum AdStatus {
        NOT_STARTED, PLAYING, FINISHED
    }
    /**
     * Same string as RegisteredStrings.pipPlaybackStatusAction: the PiP button's broadcast, which
     * this activity receives back.
     */
    private static final String PIP_PLAYBACK_CHECK_EVENT = "setPIPPlaybackStatus";
    /**
     * Same string as RegisteredStrings.videoModalStatusAction, the action VideoPlayerModule
     * listens for to update the JS side.
     */
    private static final String VIDEO_PLAYBACK_CHECK_EVENT = "setVideoModalStatus";
    private FrameLayout reactContainer;
    private TextView countdownView;
    private CountDownTimer countdownTimer;
    /**
     * Every receiver added by registerActionReceiver, kept so onDestroy can unregister each one
     * from the application context.
     */
    private final List<BroadcastReceiver> registeredReceivers = new ArrayList<BroadcastReceiver>();
    /**
     * Wraps the given broadcast in a one-shot immutable PendingIntent with request code 1 and
     * returns it as the single PiP button. FLAG_UPDATE_CURRENT replaces the extras of an earlier
     * pending intent with the same action, so each rebuild carries the latest toggle value.
     */
    private List<RemoteAction> buildPipActions(Icon icon, Intent broadCastIntent){
        List<RemoteAction> remoteAction = new ArrayList<RemoteAction>();
        PendingIntent intent = PendingIntent.getBroadcast(
                    this, 1,  broadCastIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
             RemoteAction action = new RemoteAction(icon, "Play", "Play Video", intent);
             remoteAction.add(action);
             return remoteAction;   
        }else{
             remoteAction.add(null);
             return remoteAction;
        }
        
    }

    /**
     * Enters PiP on API 26 and above, using params built from the current ended and autoplay
     * fields; status is the playback flag that picks the button.
     */
    private void enterPipMode(Boolean status){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            PictureInPictureParams pictureInPictureParams = buildPipParams(videoEnded, autoPlayEnabled, status);
            this.enterPictureInPictureMode(pictureInPictureParams);
        }
    }
    /**
     * Launch options for the React fragment; the JS component receives the text under the key
     * message.
     */
    private Bundle createFragmentBundle(String params) {
        Bundle args = new Bundle();
        args.putString("message", params);
        return args;
    }

    /**
     * Builds PiP params whose button, when tapped, sends PIP_PLAYBACK_CHECK_EVENT back to this
     * activity. For a video still running, the extra is the negated status, so a tap toggles:
     * playing (false) sends true, which pauses. For an ended video the status is kept and
     * playNextVideo is added when autoplay is on, or replayVideo otherwise. Returns null below API
     * 26.
     */
    private PictureInPictureParams buildPipParams(Boolean videoEnded, Boolean autoPlay, Boolean playbackStatus){
        Intent broadCastIntent = new Intent(PIP_PLAYBACK_CHECK_EVENT);
        broadCastIntent.setPackage(getPackageName());
        broadCastIntent.putExtra("videoModalStatus", videoModalOpen);
        broadCastIntent.putExtra("pipStatus", pipActive);
        if(videoEnded){
            if(autoPlay){
                broadCastIntent.putExtra("playNextVideo", true);
            }else{
                broadCastIntent.putExtra("replayVideo", true);
            }
            broadCastIntent.putExtra("videoPlaybackStatus", playbackStatus);
        }else{
            broadCastIntent.putExtra("videoPlaybackStatus", !playbackStatus);
        }
        
        // The icon shows what a tap will do: play next or replay after the end, play while paused,
        // pause while playing. The ended and autoplay choice reads the fields, not the parameters.
        Icon icon = Icon.createWithResource(this, ((this.videoEnded) ? (this.autoPlayEnabled) ? R.drawable.ic_play_next : R.drawable.ic_replay : (playbackStatus) ? R.drawable.ic_play : R.drawable.ic_pause));

        // While an ad plays, the params carry only the 16:9 aspect ratio, so the PiP window shows
        // no button.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            PictureInPictureParams pictureInPictureParams = (adStatus.equals(AdStatus.PLAYING)) ? 
                    new PictureInPictureParams.Builder()
                            .setAspectRatio(new Rational(16, 9)).build()
                    :
                    new PictureInPictureParams.Builder()
                            .setAspectRatio(new Rational(16, 9)).setActions(buildPipActions(icon,broadCastIntent))
                            .build();
            return pictureInPictureParams;
        }
        return null;
    }

    /**
     * Registers one receiver for a single action on the application context and records it in
     * registeredReceivers. Every receiver runs the same dispatch on intent.getAction(), but its
     * filter lets only its own action through. Boolean extras that are missing read as false.
     */
    private void registerActionReceiver(String intentAction){
       IntentFilter intentFilter = new IntentFilter(intentAction);
       BroadcastReceiver receiver = new BroadcastReceiver(){
           @Override
           public void onReceive(Context context, Intent intent) {
              // Broadcasts that arrive after the modal has closed are ignored.
              if(videoModalOpen){
                   String action = intent.getAction();
                   Boolean currentPlaybackStatus = intent.getBooleanExtra("videoPlaybackStatus", false);
                   Boolean mainActivityStatus = intent.getBooleanExtra("mainActivityStatus", false);
                   Boolean dismissStatus = intent.getBooleanExtra("dismissStatus", false);

                   // This is a tap on the PiP button. Resuming (false), replay and play next take
                   // audio focus. If the video had ended, the ended state and any countdown are
                   // cleared and the player is asked to play next or replay. Otherwise the new
                   // status is forwarded.
                   if(action.equalsIgnoreCase(PIP_PLAYBACK_CHECK_EVENT)){
                       playbackStatus = currentPlaybackStatus;
                       Boolean playNextVideo = intent.getBooleanExtra("playNextVideo", false);
                       Boolean replayVideo = intent.getBooleanExtra("replayVideo", false);
                       if(!currentPlaybackStatus || playNextVideo || replayVideo){
                            AudioFocusManager.getInstance(context).requestFocus();
                       }
                       if(playNextVideo || replayVideo){
                             cancelCountdown();
                             videoEnded = false;
                             playbackStatus = false;
                             if(playNextVideo){
                                 sendStatusBroadcast(VIDEO_PLAYBACK_CHECK_EVENT, "playNextVideo", true);
                             }else{
                                sendStatusBroadcast(VIDEO_PLAYBACK_CHECK_EVENT, "replayVideo", true);
                             }
                       }else{
                            sendStatusBroadcast(VIDEO_PLAYBACK_CHECK_EVENT, "videoPlaybackStatus", playbackStatus);
                       }
                       // Rebuilds the button so its icon and extras match the new state; without
                       // this the next tap would carry the old toggle value.
                       updatePipParams(videoEnded, autoPlayEnabled, playbackStatus);
                   }else if(action.equalsIgnoreCase("setVideoStatus")) {
                        // The play state comes from the JS player. Resuming (false) calls
                        // requestFocus, and the button is rebuilt to offer the opposite action.
                        playbackStatus = currentPlaybackStatus;
                        if(!currentPlaybackStatus){
                            AudioFocusManager.getInstance(context).requestFocus();
                        }
                        updatePipParams(videoEnded, autoPlayEnabled, currentPlaybackStatus);
                   }else if(action.equalsIgnoreCase("setAdVideoStatus")){
                        // adPlaybackStatus false marks the ad as playing, and true marks it
                        // finished. The params are rebuilt only while PiP is showing, which
                        // removes or restores the button.
                        if(!(intent.getBooleanExtra("adPlaybackStatus", false))){
                            adStatus = AdStatus.PLAYING;
                                          
                        }else{
                            adStatus = AdStatus.FINISHED;
                            
                        }
                        if(pipActive) updatePipParams(videoEnded, autoPlayEnabled, currentPlaybackStatus);
                   }
                   else if(action.equalsIgnoreCase(RegisteredStrings.videoEndedAction)) {
                        // The end of a video is acted on only inside PiP. With autoplay on, a
                        // 4-second countdown with 1-second ticks is shown before the next video is
                        // requested.
                        if(isInPictureInPictureMode()){
                            videoEnded = true;
                            Boolean autoPlay = intent.getBooleanExtra("autoPlayStatus", false);
                            autoPlayEnabled = autoPlay;
                            if(autoPlayEnabled){
                                countdownTimer = createCountdownTimer(4,1);
                                setCountdownVisible(true);
                                countdownTimer.start();
                            }
                            updatePipParams(videoEnded, autoPlay, playbackStatus);
                        }
                   }else if(action.equalsIgnoreCase(RegisteredStrings.shareModalOpenedAction)){
                       // Tracked so that onUserLeaveHint neither enters PiP nor pauses while the
                       // share sheet is up.
                       shareModalOpen = true;
                   }else if(action.equalsIgnoreCase(RegisteredStrings.shareModalClosedAction)){
                       shareModalOpen = false;
                   }else if(action.equalsIgnoreCase(RegisteredStrings.enterPipModeAction)){
                       // Entering PiP uses the status sent by the module. An ended video needs its
                       // params rebuilt so the button offers play next or replay.
                       playbackStatus = currentPlaybackStatus;
                       enterPipMode(currentPlaybackStatus);
                       if(videoEnded){
                           updatePipParams(videoEnded, autoPlayEnabled, currentPlaybackStatus);
                       }
                   }else if(action.equalsIgnoreCase(RegisteredStrings.closeVideoModalAction)){
                        // Resets the modal, ended and playback flags and the PiP params, then
                        // finishes the activity and removes its task.
                        videoModalOpen = false;
                        videoEnded = false;
                        playbackStatus = false;
                        updatePipParams(videoEnded, autoPlayEnabled, playbackStatus);
                        finishAndRemoveTask();
                   }
                   else if(action.equalsIgnoreCase(RegisteredStrings.audioFocusStatusAction)){
                       // Audio focus changes arrive with the new play state, which is adopted,
                       // shown on the button and echoed to the JS side through the module.
                       playbackStatus = currentPlaybackStatus;
                       updatePipParams(videoEnded, autoPlayEnabled, playbackStatus);
                       sendStatusBroadcast(VIDEO_PLAYBACK_CHECK_EVENT, "videoPlaybackStatus", playbackStatus);
                   }else if(action.equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)){
                       // Screen off forces the paused state, clears the ended state and tells the
                       // JS side.
                       playbackStatus = true;
                       videoEnded = false;
                       updatePipParams(videoEnded, autoPlayEnabled, playbackStatus);
                       sendStatusBroadcast(VIDEO_PLAYBACK_CHECK_EVENT, "videoPlaybackStatus", playbackStatus);
                   }else if(action.equalsIgnoreCase(RegisteredStrings.mainActivityStatusAction)){
                       mainActivityOpen = mainActivityStatus;
                   }
              }
           }
        };
       // On API 33 and above receivers are registered as not exported; the senders in this app set
       // the package on each intent.
       if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
           getApplicationContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
       } else {
           getApplicationContext().registerReceiver(receiver, intentFilter);
       }
       registeredReceivers.add(receiver);
    }
    /**
     * One receiver per action name, covering each action the dispatch above handles.
     */
    private void registerAllReceivers(){
       registerActionReceiver(RegisteredStrings.videoStatusAction);
       registerActionReceiver(RegisteredStrings.videoModalStatusAction);
       registerActionReceiver(RegisteredStrings.pipPlaybackStatusAction);
       registerActionReceiver(RegisteredStrings.shareModalOpenedAction);
       registerActionReceiver(RegisteredStrings.shareModalClosedAction);
       registerActionReceiver(RegisteredStrings.enterPipModeAction);
       registerActionReceiver(RegisteredStrings.closeVideoModalAction);
       registerActionReceiver(RegisteredStrings.mainActivityStatusAction);
       registerActionReceiver(RegisteredStrings.audioFocusStatusAction);
       registerActionReceiver(RegisteredStrings.videoEndedAction);
       registerActionReceiver(Intent.ACTION_SCREEN_OFF);
       registerActionReceiver(RegisteredStrings.adVideoStatusAction);
    }
    /**
     * Rebuilds PiP params only on API 26 and above and only when the global PiP switch is on.
     * setPictureInPictureParams also updates a window already in PiP.
     */
    private void updatePipParams(Boolean videoEnded, Boolean autoPlay, Boolean playbackStatus){
          if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && Constants.pipEnabled == true) {
              PictureInPictureParams pictureInPictureParams = buildPipParams(videoEnded, autoPlay, playbackStatus);
              this.setPictureInPictureParams(pictureInPictureParams);
          }
    }
    /**
     * Checks the user's per-app picture-in-picture permission through AppOps; any mode other than
     * allowed counts as denied.
     */
    public Boolean isPipAllowed(){
      AppOpsManager appOpsManager = (AppOpsManager) getApplicationContext().getSystemService(APP_OPS_SERVICE);
      int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                android.os.Process.myUid(), getApplicationContext().getPackageName());
      return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Broadcasts videoModalStatus false so that VideoPlayerModule calls abandonFocus and reports
     * videoClosed to JS. It then finishes and removes the task.
     */
    public void closeModal(){
        videoModalOpen = false;
        pipActive = false;
        playbackStatus = false;
        sendStatusBroadcast(VIDEO_PLAYBACK_CHECK_EVENT, "videoModalStatus", videoModalOpen);
        finishAndRemoveTask();
    }

    /**
     * Counts down durationSeconds in ticks of interval seconds. Each tick shows the whole seconds
     * left by integer division, so 2400 ms left shows 2. On finish it hides the countdown, clears
     * the ended and paused state, and asks the JS player for the next video.
     */
    public CountDownTimer createCountdownTimer(int durationSeconds, int interval){
        return new CountDownTimer((durationSeconds * 1000), (interval *1000)) {
           public void onFinish() {
                videoEnded = false;
                playbackStatus = false;
                setCountdownVisible(false);
                sendStatusBroadcast(VIDEO_PLAYBACK_CHECK_EVENT, "playNextVideo", true);
                updatePipParams(videoEnded, autoPlayEnabled, playbackStatus);
           }
           public void onTick(long millisUntilFinished) {
                countdownSeconds = Math.round((millisUntilFinished / 1000));
                updateCountdownText(countdownSeconds);
            }
        };
    }
    
    /**
     * Sends eventName to this app only. When paramName and paramValue are both given, the named
     * extra is added, plus whichever of the current playback, modal and PiP flags the call did not
     * name. Otherwise the intent has no extras and the module reads every flag as false, which it
     * treats as a closed modal.
     */
    public void sendStatusBroadcast(String eventName, String paramName, Boolean paramValue){
        Intent myIntent = new Intent(eventName);
        myIntent.setPackage(getPackageName());
        //optional parameters
        if(paramName != null && paramValue != null){
                myIntent.putExtra(paramName, paramValue);
                if(paramName != "videoPlaybackStatus"){
                    myIntent.putExtra("videoPlaybackStatus", playbackStatus);
                }
                if(paramName != "videoModalStatus"){
                    myIntent.putExtra("videoModalStatus", videoModalOpen);
                }
                if(paramName != "pipStatus"){
                    myIntent.putExtra("pipStatus", pipActive);
                }
            }
            getApplicationContext().sendBroadcast(myIntent);
        }

    /**
     * Both countdown helpers need countdownView, which onCreate binds.
     */
    public void updateCountdownText(int count){
          countdownView.setText(String.valueOf(count));
    }

    public void setCountdownVisible(Boolean isVisible){
         countdownView.setVisibility((isVisible) ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing when no countdown is running. Otherwise it stops the countdown, so onFinish
     * will not request the next video, and hides the text.
     */
    private void cancelCountdown(){
        if(countdownTimer != null){
            countdownTimer.cancel();
            countdownTimer = null;
            setCountdownVisible(false);
        }
    }

    /**
     * Forwards each configuration change as an onConfigurationChanged broadcast limited to this
     * package, with the Configuration as an extra.
     */
    @Override
  public void onConfigurationChanged(Configuration newConfig) {
         super.onConfigurationChanged(newConfig);
         Intent myIntent = new Intent("onConfigurationChanged");
         myIntent.setPackage(getPackageName());
         myIntent.putExtra("newConfig", newConfig);
         this.sendBroadcast(myIntent);
  }
  /**
   * The JS component name, also used for the React fragment in onCreate.
   */
  @Override
  protected String getMainComponentName() {
    return "JioWatchPlayer";
  }

  // Back presses are not handed on to the default handler.
  @Override
  public void invokeDefaultOnBackPressed(){

  }

  /**
   * videoModalOpen is set before the receivers are registered, because they ignore everything
   * while it is false. The JS player runs in a ReactFragment inside video_container rather than as
   * the activity's root view.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_video);

       videoModalOpen = true;
       countdownView = this.findViewById(R.id.countdown_text);
       reactContainer = this.findViewById(R.id.video_container);
       reactContainer.setVisibility(FrameLayout.VISIBLE);

       final ReactFragment reactFragment = new ReactFragment.Builder()
            .setComponentName(this.getMainComponentName())
            .setLaunchOptions(this.createFragmentBundle("test message"))
            .build();
       getSupportFragmentManager()
             .beginTransaction()
             .add(R.id.video_container, reactFragment).commit();

       this.registerAllReceivers();
       adStatus = AdStatus.NOT_STARTED;
       }

    /**
     * Records the PiP state and reports it to JS as isInPIP through the module.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig){
           pipActive = isInPictureInPictureMode;
           sendStatusBroadcast(VIDEO_PLAYBACK_CHECK_EVENT, "pipStatus", pipActive);
           super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
    }

    @Override
    protected void onStop(){
        // Reaching onStop while in PiP closes the modal, which also finishes the activity.
        if(pipActive){
             this.closeModal();
        }
       super.onStop();
    }

    @Override
    protected void onDestroy(){
        // Cancelling first keeps a pending countdown from broadcasting playNextVideo after the
        // activity is gone.
        cancelCountdown();
        for(BroadcastReceiver receiver : registeredReceivers){
            getApplicationContext().unregisterReceiver(receiver);
        }
        registeredReceivers.clear();
        super.onDestroy();
    }

    @Override
    protected void onUserLeaveHint(){
        // Nothing happens while the share sheet is open. Otherwise, leaving enters PiP when the
        // user permits it and the global switch is on, or else pauses and tells JS. Leaving while
        // already in PiP closes the modal.
        if(!shareModalOpen){
             if(!isInPictureInPictureMode()){
                  if(this.isPipAllowed() && Constants.pipEnabled){
                       this.enterPipMode(this.playbackStatus);
                  }else{
                       this.playbackStatus = true;
                       this.sendStatusBroadcast(VIDEO_PLAYBACK_CHECK_EVENT, "videoPlaybackStatus", this.playbackStatus);
                  }
             }else{
               this.closeModal();
             }
       }
       super.onUserLeaveHint();
    }
}
