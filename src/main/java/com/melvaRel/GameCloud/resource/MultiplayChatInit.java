/*
 * Runnable that shows the owner's bottom layout, builds a MultiplayChatRoom inside it and stores
 * the room on the owner. It does nothing below API level HONEYCOMB_MR1, and it does nothing when
 * bottomLayout is null.
 */
package com.melvaRel.GameCloud.resource;

import android.os.Build;
import android.view.View;

import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.multiplayChat.MultiplayChatRoom;

class MultiplayChatInit
        implements Runnable {

    final Entry owner;

    MultiplayChatInit(Entry owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            DebugLog.i("Entry", "serviceMultiplayChatLayerInit() Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1");
            return;
        }

        if (owner.bottomLayout != null) {
            owner.bottomLayout.setVisibility(View.VISIBLE);
            owner.multiplayChatRoom = new MultiplayChatRoom(owner,
                    owner.bottomLayout, false);


        }
    }
};
