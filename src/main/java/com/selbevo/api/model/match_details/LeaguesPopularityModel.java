/*
 * Groups a list of LeaguesModel under a title. Unlike the other models here, its fields carry no
 * Gson annotations and it does not implement Serializable.
 */
package com.selbevo.api.model.match_details;

import java.util.ArrayList;

public final class LeaguesPopularityModel {

    private String title;
    private ArrayList<LeaguesModel> leaguesList;

    public ArrayList<LeaguesModel> getLeaguesList() {
        return leaguesList;
    }

    public String getTitle() {
        return title;
    }

    public void setLeaguesList(ArrayList<LeaguesModel> leaguesList) {
        this.leaguesList = leaguesList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
