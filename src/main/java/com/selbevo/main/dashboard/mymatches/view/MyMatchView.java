/*
 * Callbacks for the my-matches screen, which receive banners, upcoming matches, completed matches,
 * or a failure with its codes.
 */
package com.selbevo.main.dashboard.mymatches.view;

import com.selbevo.api.model.home.response.ResBannerList;
import com.selbevo.api.model.home.response.ResMatchList;

public interface MyMatchView {
    void onResponseFailure(String message, int responseCode, int apicode);

    void showBanners(ResBannerList response);

    void showUpcomingMatches(ResMatchList response);

    void showCompletedMatches(ResMatchList response);
}
