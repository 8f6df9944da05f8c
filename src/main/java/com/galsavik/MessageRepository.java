/*
 * Holds process-wide message state in one lazily created instance.
 * MessageRepositoryHolder.INSTANCE is built the first time the holder class is used. Its public
 * fields start unloaded, with no database and no live data.
 */
package com.galsavik;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.galsavik.notificationcenter.db.MessageDatabase;
import com.galsavik.notificationcenter.db.MessageEntry;

public final class MessageRepository {
    public boolean isLoaded = false;
    public MessageDatabase messageDatabase;
    public LiveData<PagedList<MessageEntry>> messagesLiveData = null;

    public static final class MessageRepositoryHolder {
        @SuppressLint({"StaticFieldLeak"})
                public static final MessageRepository INSTANCE = new MessageRepository();
    }

}
