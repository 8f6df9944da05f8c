/*
 * Integer service codes carried by service events, plus a few named result codes. broadcast and
 * its helpers in UbGcEventBroadCaster parse each incoming code string and compare it against
 * these. Most constants are named after their own value, so the name must change whenever the
 * value does. Declaration order carries no meaning, because codes from different ranges are
 * interleaved.
 */
package com.melvaRel.GameCloud.resource;

public class ServiceCode {

    /**
     * @brief UBGC service code
     */
    public static final int CODE_80560729 = 80560729;
    public static final int CODE_80560102 = 80560102;
    public static final int CODE_87001999 = 87001999;
    public static final int CODE_80560103 = 80560103;
    public static final int CODE_87001429 = 87001429;
    public static final int CODE_80560104 = 80560104;
    public static final int CODE_87001503 = 87001503;
    public static final int CODE_80560105 = 80560105;
    public static final int CODE_80501555 = 80501555;
    public static final int CODE_80560106 = 80560106;
    public static final int CODE_87010002 = 87010002;
    public static final int CODE_80560107 = 80560107;
    public static final int CODE_87010003 = 87010003;
    public static final int CODE_80560039 = 80560039;
    public static final int CODE_87010999 = 87010999;
    public static final int CODE_80560040 = 80560040;
    public static final int CODE_80510555 = 80510555;
    public static final int CODE_87099001 = 87099001;
    public static final int CODE_87011001 = 87011001;
    public static final int CODE_87012001 = 87012001;
    public static final int CODE_87013001 = 87013001;
    public static final int CODE_80528241 = 80528241;
    public static final int CODE_80528242 = 80528242;
    public static final int CODE_80528243 = 80528243;
    public static final int CODE_80528244 = 80528244;
    public static final int CODE_80528245 = 80528245;
    public static final int CODE_80530555 = 80530555;
    /**
     * Matched as a string prefix on the raw code, not as an int; eventFilter drops every code
     * starting with it, e.g. "80532001" and "80532305".
     */
    public static final String SERVICE_CODE_PREFIX = "80532";
    /**
     * Every CODE_80532xxx constant in this block begins with SERVICE_CODE_PREFIX, so events
     * carrying them stop at eventFilter and never reach the broadcast.
     */
    public static final int CODE_80532001 = 80532001;
    public static final int CODE_80532002 = 80532002;
    public static final int CODE_80532003 = 80532003;
    public static final int CODE_80532102 = 80532102;
    public static final int CODE_80532104 = 80532104;
    public static final int CODE_80532105 = 80532105;
    public static final int CODE_80532201 = 80532201;
    public static final int CODE_80560230 = 80560230;
    public static final int CODE_80532211 = 80532211;
    /**
     * Dropped by eventFilter, as are CODE_80560108, CODE_80560037 and CODE_80560038.
     */
    public static final int CODE_80560743 = 80560743;
    public static final int CODE_80532212 = 80532212;
    public static final int CODE_80560108 = 80560108;
    public static final int CODE_80532213 = 80532213;
    /**
     * When this code arrives, recordRTT2 logs the event message as an RTT value.
     */
    public static final int SERVICE_RTT_REPORT = 80560240;
    public static final int CODE_80532301 = 80532301;
    /**
     * This and the other SERVICE_START_* codes are case labels in verifyPerformanceLog, so they
     * must stay compile-time constants with distinct values.
     */
    public static final int SERVICE_START_PLAY = 80535000;
    public static final int CODE_80532302 = 80532302;
    public static final int CODE_80535030 = 80535030;
    public static final int CODE_80532303 = 80532303;
    /**
     * Also makes cancelPlay cancel play, whatever the event kind.
     */
    public static final int SERVICE_START_PLAY_SUCCESS = 80535200;
    public static final int CODE_80532304 = 80532304;
    public static final int SERVICE_START_PROBE_RESULT = 80540036;
    public static final int CODE_80532305 = 80532305;
    public static final int CODE_80540092 = 80540092;
    public static final int CODE_80535555 = 80535555;
    /**
     * broadcast also checks the literal 80542200, which equals this value, to mark
     * ServiceStopTimer ready.
     */
    public static final int SERVICE_START_VIRTUAL_CONTROLLER_READY = 80542200;
    public static final int CODE_80543555 = 80543555;
    public static final int CODE_80542201 = 80542201;
    public static final int CODE_87043200 = 87043200;
    /**
     * CODE_80545000 to CODE_80545003 each set the stream push ready, then map in order to start
     * success, start failure, stop success and stop failure.
     */
    public static final int CODE_80545000 = 80545000;
    public static final int CODE_80544200 = 80544200;
    public static final int CODE_80545001 = 80545001;
    public static final int CODE_80544555 = 80544555;
    public static final int CODE_80545002 = 80545002;
    public static final int CODE_80548100 = 80548100;
    public static final int CODE_80545003 = 80545003;
    public static final int CODE_80548200 = 80548200;
    public static final int CODE_80535033 = 80535033;
    public static final int CODE_87049200 = 87049200;
    public static final int CODE_80512020 = 80512020;
    public static final int CODE_87049698 = 87049698;
    public static final int CODE_80560037 = 80560037;
    public static final int CODE_87049600 = 87049600;
    public static final int CODE_80560038 = 80560038;
    public static final int CODE_87049699 = 87049699;
    public static final int CODE_80560220 = 80560220;
    public static final int CODE_80558000 = 80558000;
    public static final int CODE_80560222 = 80560222;
    public static final int CODE_80558100 = 80558100;
    public static final int SERVICE_START_SHOW_DISPLAY = 87060220;
    public static final int CODE_80558200 = 80558200;
    /**
     * ServiceStopTimer.stopService sends this code as a decimal string when it stops the service.
     */
    public static final int CODE_87000002 = 87000002;
    public static final int CODE_80558300 = 80558300;
    public static final int CODE_87000003 = 87000003;
    public static final int CODE_80558400 = 80558400;
    /**
     * For this code, broadcast replaces the message with the player's text for the code.
     */
    public static final int CODE_80560250 = 80560250;
    /**
     * Passes eventFilter after it sets service state 3 and reads the current network type.
     */
    public static final int CODE_80560007 = 80560007;
    public static final int CODE_80560251 = 80560251;
    public static final int CODE_80560098 = 80560098;

    public static final int VERSION_CHECK_FAILED = 87001001;

    public static final int LOGIN_FAILED = 87010001;

    public static final int VERSION_CHECK_NOT_SUPPORT = 63100002;

    public static final int VERSION_CHECK_SHOULD_UPGRADE = 63100003;
}
