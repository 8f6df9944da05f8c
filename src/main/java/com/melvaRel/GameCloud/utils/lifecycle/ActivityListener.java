/*
 * Callback through which ActivityHolder reports the first activity it sees.
 */
package com.melvaRel.GameCloud.utils.lifecycle;

import android.app.Activity;

public interface ActivityListener {

    void onFirstActivityCreated(Activity activity);
}
