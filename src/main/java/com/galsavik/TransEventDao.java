/*
 * Contract for counting, reading, inserting and deleting stored TransEventEntry rows.
 */
package com.galsavik;

import java.util.ArrayList;

public interface TransEventDao {
    int getCount();

    ArrayList getTransEvents(int limit);

    void deleteTransEvent(TransEventEntry transEventEntry);

    void insertTransEvent(TransEventEntry transEventEntry);
}
