/*
 * Defers accepting one matchmaking ticket: invoke forwards the ticket, the caller's callback id
 * and interval, and the shared Entry.skipSpeedTest flag to Entry.m_player.
 */
package com.melvaRel.GameCloud.resource;

class AcceptMatchCallback
        implements ServiceCall {

    final Entry entry;
    final String ticket;

    AcceptMatchCallback(Entry entry, String ticket) {

        this.entry = entry;
        this.ticket = ticket;

    }

    @Override
    public int invoke(int $callbackId, int $intervalMs) {
        return Entry.m_player.ubgcServiceAcceptMatchmaking(this.ticket, null, false,
                $callbackId, $intervalMs, Entry.skipSpeedTest, 1);
    }
}
