/*
 * Holds process-wide mutable state in public static fields with starting values. Any class can
 * read or overwrite them, and nothing here guards concurrent access.
 */
package com.galsavik.gamificationenginespin;

public final class GameConstants {

    public static boolean isLoading = false;
    public static boolean isDarkMode = true;
    public static String currencyName = "Crowns";
    public static String clientName = "";
    public static String kycStatusDescription = "";
    public static int currencyBalance = 0;
    public static int cashBalance = 0;
    public static boolean cashSectionEnabled = false;
    public static String approvedStatus = "APPROVED";
    public static boolean isSpinning = false;
    public static String streakPolicyId = "";
    public static int triggerChallengeProgress = 0;
}
