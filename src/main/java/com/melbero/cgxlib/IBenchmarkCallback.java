/*
 * Callback methods for benchmark and download events; @Keep protects the interface and its method
 * names from shrinking.
 */
package com.melbero.cgxlib;

import androidx.annotation.Keep;

@Keep
public interface IBenchmarkCallback {
    void BenchmarkStart(int index, int res, int fps, String template);
    void BenchmarkStop();
    void BenchmarkDone();
    void BenchmarkFailed();
    void DownloadStart(int index, int size);
    void DownloadStop();
    void DownloadRequired();
}
