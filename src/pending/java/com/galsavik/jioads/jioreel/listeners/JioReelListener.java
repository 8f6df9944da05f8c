/*
 * Callbacks for a stream's ad breaks: stream ready, ad detection, slot and media start and end, ad
 * change and errors. Four of them carry JioReelAdMetaData.
 */
package com.galsavik.jioads.jioreel.listeners;

import com.galsavik.jioads.jioreel.data.JioReelAdMetaData;

public interface JioReelListener {

    void onStreamReady(String streamUrl);

    void onAdDetection(boolean hasAd);

    void onAdSlotStart(JioReelAdMetaData metaData);

    void onAdSlotEnd(JioReelAdMetaData metaData);

    void onAdMediaStart(JioReelAdMetaData metaData);

    void onAdMediaEnd();

    void onAdError(String errorCode, String error);

    void onAdChange(JioReelAdMetaData metaData);
}
