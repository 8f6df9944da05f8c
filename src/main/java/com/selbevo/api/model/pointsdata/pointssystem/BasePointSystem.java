package com.selbevo.api.model.pointsdata.pointssystem;

/**
 * Contract for rows that can be expanded or collapsed. isExpanded reports the last value passed to
 * setExpanded.
 */
public interface BasePointSystem {
    boolean isExpanded();

    void setExpanded(boolean expanded);
}
