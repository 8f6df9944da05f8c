/*
 * Analytics callback kinds, each holding a fixed type string that may differ from its constant
 * name.
 */
package com.selbevo.analytics;

public enum AnalyticCallBackType {
    ClickEvent("ClickEvent"),
    PageView("PageView"),
    Team("fteam"),
    Participation("prtc");

    public final String type;

    AnalyticCallBackType(String type) {
        this.type = type;
    }
}
