/*
 * Queries an NTP server once over UDP, works out the corrected time from the four protocol
 * timestamps, and keeps the result in static fields that the getters read. fetchNetworkTime stores
 * the listener and calls requestNtpTime with a 5-second timeout. On success it formats the time
 * for the Asia/Seoul zone and passes it to onTime. On any failure requestNtpTime calls onError and
 * returns false. The stored mNtpTime is shifted by FILETIME_EPOCH_OFFSET_SECONDS * 1000, and
 * fetchNetworkTime removes that shift again before formatting.
 */
package com.melvaRel.GameCloud.utils;

import android.os.SystemClock;

import com.melvaRel.GameCloud.DebugLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class NtpClient {
    private static final String TAG = "a";
    /**
     * Byte offsets of the 64-bit timestamps in the 48-byte NTP packet; each is 4 bytes of seconds
     * since 1900 followed by 4 bytes of binary fraction.
     */
    private static final int REFERENCE_OFFSET = 16;
    private static final int ORIGINATE_OFFSET = 24;
    private static final int RECEIVE_OFFSET = 32;
    private static final int TRANSMIT_OFFSET = 40;
    private static final int PACKET_LENGTH = 48;
    private static final int NTP_PORT = 123;
    private static final int MODE_CLIENT = 3;
    private static final int VERSION_NUMBER = 3;
    /**
     * Seconds between 1900, the NTP epoch, and 1970, the Unix epoch; readTimestampMillis subtracts
     * it and writeTimestamp adds it.
     */
    private static final long NTP_EPOCH_OFFSET_SECONDS = 2208988800L;
    private static final long FILETIME_EPOCH_OFFSET_SECONDS = 11644473600L;

    /**
     * Results of the last successful request; every member is static, so all callers share them,
     * and they stay 0 until a request succeeds.
     */
    private static long mNtpTime;
    private static long mNtpTimeReference;
    private static long mRoundTripTime;
    /**
     * Wall-clock time at which mNtpTime was stored; getCurrentNtpTime measures elapsed time from
     * it.
     */
    private static long mCurrentTimeMillis;

    private static NtpListener mNtpListener;

    public static long getCurrentTimeMillis() {
        return mCurrentTimeMillis;
    }

    /**
     * Reads four bytes big-endian as an unsigned 32-bit value. Java bytes are signed, so each byte
     * with its top bit set is mapped back into 128..255: byte 0xFF reads as -1, and 128 + (-1 &
     * 0x7F) = 255. The long shifts keep the result positive, so FF FF FF FF gives 4294967295.
     */
    private static long readUnsignedInt(byte[] buffer, int offset) {
        int i0 = buffer[offset];
        if ((i0 & 0x80) == 0x80) {
            i0 = 128 + (i0 & 0x7F);
        }
        int i1 = buffer[offset + 1];
        if ((i1 & 0x80) == 0x80) {
            i1 = 128 + (i1 & 0x7F);
        }
        int i2 = buffer[offset + 2];
        if ((i2 & 0x80) == 0x80) {
            i2 = 128 + (i2 & 0x7F);
        }
        int i3 = buffer[offset + 3];
        if ((i3 & 0x80) == 0x80) {
            i3 = 128 + (i3 & 0x7F);
        }
        return ((long) i0 << 24) + ((long) i1 << 16) + ((long) i2 << 8) + i3;
    }

    /**
     * The listener is stored first because requestNtpTime reports failures through mNtpListener;
     * onTime is not called when the request fails.
     */
    public static void fetchNetworkTime(NtpListener ntpListener) {
        mNtpListener = ntpListener;
        String strNtpAddr = "2.centos.pool.ntp.org";
        if (NtpClient.requestNtpTime(strNtpAddr, 5000)) {
            // getNtpTime counts from 1601 (FILETIME) for clockSync; the date counts from 1970.
            long ntpTime = NtpClient.getNtpTime() - FILETIME_EPOCH_OFFSET_SECONDS * 1000;
            SimpleDateFormat localizedDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            localizedDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
            String dateTime = localizedDateFormat.format(ntpTime);
            mNtpListener.onTime(dateTime);
        }
    }

    /**
     * Encodes Unix milliseconds as an NTP timestamp: seconds since 1900, then the millisecond
     * remainder scaled to a 32-bit fraction. For time 1500, the seconds become 1 + 2208988800 and
     * the fraction is 500 * 2^32 / 1000 = 0x80000000, whose top three bytes 80 00 00 are written.
     */
    private static void writeTimestamp(byte[] destination, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += NTP_EPOCH_OFFSET_SECONDS;
        destination[offset++] = (byte) (seconds >> 24);
        destination[offset++] = (byte) (seconds >> 16);
        destination[offset++] = (byte) (seconds >> 8);
        destination[offset++] = (byte) (seconds >> 0);

        long fraction = milliseconds * 0x100000000L / 1000L;
        destination[offset++] = (byte) (fraction >> 24);
        destination[offset++] = (byte) (fraction >> 16);
        destination[offset++] = (byte) (fraction >> 8);

        // The lowest fraction byte is filled with random noise.
        long fractionCorrection = (int) (Math.random() * 0xFF);
        destination[offset++] = (byte) (fractionCorrection);
    }

    public static boolean requestNtpTime(String ntpServerHost, int timeoutInMillis) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeoutInMillis);

            InetAddress address = InetAddress.getByName(ntpServerHost);

            byte[] buffer = new byte[PACKET_LENGTH];

            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, NTP_PORT);

            // Leap indicator 0, version 3 in bits 3 to 5 and mode 3 (client): 3 | (3 << 3) = 0x1B.
            buffer[0] = MODE_CLIENT | ((VERSION_NUMBER & 7) << 3);

            // The wall clock stamps the request, while elapsedRealtime is monotonic; responseTicks
            // below adds the monotonic interval to the request time instead of reading the wall
            // clock again, so both ends share one time base even if the wall clock changes
            // meanwhile.
            long requestTicks = System.currentTimeMillis();
            long requestTime = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, TRANSMIT_OFFSET, requestTicks);

            socket.send(request);

            // The reply is read into the same buffer, overwriting the request bytes.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = SystemClock.elapsedRealtime();
            long responseTicks = requestTicks + (responseTime - requestTime);
            long originateTime = readTimestampMillis(buffer, ORIGINATE_OFFSET);
            long receiveTime = readTimestampMillis(buffer, RECEIVE_OFFSET);
            long transmitTime = readTimestampMillis(buffer, TRANSMIT_OFFSET);
            long roundTripTime = responseTime - requestTime;
            // NTP offset ((T2 - T1) + (T3 - T4)) / 2. With originate 1000, receive 1600, transmit
            // 1610 and responseTicks 1220, the offset is (600 + 390) / 2 = 495 and ntpTime is 1220
            // + 495 = 1715.
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTicks)) / 2;
            long ntpTime = responseTicks + clockOffset;
            long ntpTimeReference = responseTime;

            mNtpTime = ntpTime + FILETIME_EPOCH_OFFSET_SECONDS * 1000;
            mNtpTimeReference = ntpTimeReference;
            // Round trip minus the server's own processing time: 220 ms elapsed minus (1610 -
            // 1600) gives 210.
            mRoundTripTime = roundTripTime - (transmitTime - receiveTime);
            mCurrentTimeMillis = System.currentTimeMillis();

            DebugLog.i(TAG, "mNtpTime = " + mNtpTime + ", mNtpTimeReference = " + mNtpTimeReference + ", mRoundTripTime = " + mRoundTripTime + ", mCurrentTimeMillis = " + mCurrentTimeMillis);

        } catch (Exception e) {
            // Any exception ends here, including an unknown host or no reply within
            // timeoutInMillis; the finally block still closes the socket.
            e.printStackTrace();
            mNtpListener.onError(e);

            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return true;
    }


    public static long getNtpTime() {
        return mNtpTime;
    }

    private static long readTimestampMillis(byte[] buffer, int offset) {
        long seconds = readUnsignedInt(buffer, offset);
        long fraction = readUnsignedInt(buffer, offset + 4);
        return ((seconds - NTP_EPOCH_OFFSET_SECONDS) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    public static long getNtpTimeReference() {
        return mNtpTimeReference;
    }

    public static long getRoundTripTime() {
        return mRoundTripTime;
    }

    /**
     * Adds the wall-clock time passed since the last sync to mNtpTime, so the result keeps the
     * same shifted epoch as getNtpTime.
     */
    public static long getCurrentNtpTime() {
        long currentTime = System.currentTimeMillis();
        return mNtpTime + (currentTime - mCurrentTimeMillis);
    }

    /**
     * onTime receives only the formatted date from fetchNetworkTime; onError receives any
     * exception raised in requestNtpTime.
     */
    public interface NtpListener {
        void onTime(String timeString);

        void onError(Exception e);
    }
}
