/*
 * Acts as an ImageAnalysis.Analyzer that keeps the CameraView it was built with. Every image
 * passed to b goes, together with that view, to a static CameraView method. Its Size-returning
 * method delegates to a static method of p, passing the analyzer itself.
 */
package com.zalterio.camera;

import android.util.Size;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.p;

public final class b implements ImageAnalysis.Analyzer {
  public final CameraView a;

  public b(CameraView cameraView) {
    this.a = cameraView;
  }

  @Override
  public final void b(@NonNull ImageProxy image) {
    CameraView.b(a, image);
  }
  // from Analyzer
  @Override
  public final Size a() {
    return p.a(this);
  }
}
