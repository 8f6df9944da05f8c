/*
 * Holds a join code for a deferred join; invoke passes it with the callback id, interval and
 * Entry.skipSpeedTest to m_player's ubgc_service_join.
 */
package com.melvaRel.GameCloud.resource;

class JoinCallback
        implements ServiceCall {

    final Entry entry;
    final String joinCode;

    JoinCallback(Entry entry, String joinCode) {

        this.entry = entry;
        this.joinCode = joinCode;

    }

    @Override
    public int invoke(int $callbackId, int $intervalMs) {
        return Entry.m_player.ubgc_service_join(this.joinCode, $callbackId,
                $intervalMs, Entry.skipSpeedTest, 1, null);
    }
}
