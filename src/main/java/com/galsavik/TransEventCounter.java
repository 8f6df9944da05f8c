/*
 * Returns the number of stored transaction events through the database's event DAO; the method is
 * synchronized on the class, so concurrent counts run one at a time.
 */
package com.galsavik;

import com.galsavik.analytics.model.TransEventDatabase;

public final class TransEventCounter {
    public static synchronized int countTransEvents(TransEventDatabase transEventDatabase) {
        return transEventDatabase.getEventDao().getCount();
    }
}
