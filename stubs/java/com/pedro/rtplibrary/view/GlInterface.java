package com.pedro.rtplibrary.view;

/**
 * Stand-in for the streaming library's OpenGL surface (pedroSG94 rtmp-rtsp-stream-client-java):
 * no renderer runs here; it keeps the force-render setting the app makes.
 */
public class GlInterface {
  private boolean forceRender;

  public void setForceRender(boolean forceRender) {
    this.forceRender = forceRender;
  }
}
