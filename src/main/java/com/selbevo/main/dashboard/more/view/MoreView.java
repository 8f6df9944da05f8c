/*
 * Callbacks through which the More screen's presenter hands results to its view: point systems,
 * site content and CSS, or a failure with a message and two codes.
 */
package com.selbevo.main.dashboard.more.view;

import com.selbevo.api.model.enums.ResCss;
import com.selbevo.api.model.more.response.ResSiteContent;
import com.selbevo.api.model.pointsdata.pointssystem.PointSystem;

import java.util.ArrayList;

public interface MoreView {
    void onResponseFailure(String message, int responseCode, int apicode);

    void showPointSystems(ArrayList<PointSystem> list);

    void showSiteContent(ResSiteContent response);

    void showCss(ResCss response);
}
