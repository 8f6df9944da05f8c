/*
 * Implements the GLSurfaceView.Renderer callbacks with empty bodies, so surface creation, resizes
 * and draw calls do nothing here, and log and onArMessage ignore their text.
 */
package com.melvaRel.GameCloud.render;

import android.annotation.TargetApi;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Build;

import com.melvaRel.GameCloud.CloudGamePlayer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class GameRenderer implements GLSurfaceView.Renderer {
	private static final String TAG = GameRenderer.class.getSimpleName();
	public GameRenderer(Context context, CloudGamePlayer videoView) {
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
	}
	
	public void log(String msg) {
	}

	public void onArMessage(String msg) {
	}

	/**
	 * Always returns null, so callers must not rely on receiving a surface view.
	 */
	public GLSurfaceView getSurfaceView() {
		
		return null;
	}
}
