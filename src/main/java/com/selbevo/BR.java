package com.selbevo;

/**
 * The binding property ids of com.selbevo (what the data binding compiler generates as BR); the
 * same ids and names as DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
    public static final int _all = 0;
    public static final int centeredTitle = 1;
    public static final int click = 2;
    public static final int isBackButton = 3;
    public static final int isCenteredTitle = 4;
    public static final int isHowToPlay = 5;
    public static final int isLeftTitle = 6;
    public static final int isProfileIcon = 7;
    public static final int isPts = 8;
    public static final int isSubTitle = 9;
    public static final int isTimer = 10;
    public static final int isWallet = 11;
    public static final int leftTitle = 12;
}
