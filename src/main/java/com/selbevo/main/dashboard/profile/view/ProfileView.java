/*
 * Callbacks for the profile screen. They receive the fetched profile, the update result as a plain
 * BaseResponse, or the leaderboard. A failure carries a message and two codes.
 */
package com.selbevo.main.dashboard.profile.view;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.profile.response.ResLeaderShipBoard;
import com.selbevo.api.model.profile.response.ResProfile;

public interface ProfileView {
    void onResponseFailure(String message, int responseCode, int apicode);

    void showProfile(ResProfile response);

    void onProfileUpdated(BaseResponse response);

    void showLeaderboard(ResLeaderShipBoard response);
}
