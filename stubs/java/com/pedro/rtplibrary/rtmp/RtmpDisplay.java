package com.pedro.rtplibrary.rtmp;

import android.content.Context;

import com.pedro.rtmp.utils.ConnectCheckerRtmp;
import com.pedro.rtplibrary.base.DisplayBase;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the streaming library's screen-to-RTMP streamer (pedroSG94
 * rtmp-rtsp-stream-client-java, served by no registry here). It checks the endpoint, opens the
 * TCP connection to the RTMP server and reports through ConnectCheckerRtmp; no media is encoded
 * or sent.
 */
public class RtmpDisplay extends DisplayBase {
  private static final Pattern RTMP_URL =
      Pattern.compile("^rtmps?://([^/:]+)(?::(\\d+))*/([^/]+)/?([^*]*)$");
  private final ConnectCheckerRtmp connectChecker;
  private volatile Socket socket;

  public RtmpDisplay(Context context, boolean useOpengl, ConnectCheckerRtmp connectChecker) {
    super(context, useOpengl);
    this.connectChecker = connectChecker;
  }

  @Override
  protected void startStreamRtp(String url) {
    connectChecker.onConnectionStartedRtmp(url);
    Matcher matcher = url == null ? null : RTMP_URL.matcher(url);
    if (matcher == null || !matcher.matches()) {
      stopStream();
      connectChecker.onConnectionFailedRtmp(
          "Endpoint malformed, should be: rtmp://ip:port/appname/streamname");
      return;
    }
    String host = matcher.group(1);
    int port = matcher.group(2) != null ? Integer.parseInt(matcher.group(2))
        : url.startsWith("rtmps") ? 443 : 1935;
    new Thread(() -> {
      Socket s = new Socket();
      try {
        s.connect(new InetSocketAddress(host, port), 5000);
        socket = s;
        connectChecker.onConnectionSuccessRtmp();
      } catch (IOException e) {
        stopStream();
        connectChecker.onConnectionFailedRtmp("Error configure stream, " + e.getMessage());
      }
    }, "rtmp-connect").start();
  }

  @Override
  protected void stopStreamRtp() {
    Socket s = socket;
    socket = null;
    if (s != null) {
      try {
        s.close();
      } catch (IOException ignored) {
      }
      connectChecker.onDisconnectRtmp();
    }
  }
}
