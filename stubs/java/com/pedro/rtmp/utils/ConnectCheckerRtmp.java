package com.pedro.rtmp.utils;

/**
 * Stand-in for the RTMP client's connection callbacks (pedroSG94 rtmp-rtsp-stream-client-java,
 * served by no registry here). Only the names the app implements.
 */
public interface ConnectCheckerRtmp {
  void onConnectionStartedRtmp(String rtmpUrl);

  void onConnectionSuccessRtmp();

  void onConnectionFailedRtmp(String reason);

  void onNewBitrateRtmp(long bitrate);

  void onDisconnectRtmp();

  void onAuthErrorRtmp();

  void onAuthSuccessRtmp();
}
