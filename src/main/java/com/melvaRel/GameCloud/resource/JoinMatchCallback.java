/*
 * Captures a match id, an invite code and an auto-join flag for a deferred match join; invoke
 * forwards them with the callback id, interval and Entry.skipSpeedTest to ubgcServiceJoinMatch.
 */
package com.melvaRel.GameCloud.resource;

class JoinMatchCallback
        implements ServiceCall {

    final Entry entry;
    final String matchId;
    final String inviteCode;
    final boolean autoJoin;

    JoinMatchCallback(Entry entry, String matchId, String inviteCode, boolean autoJoin) {

        this.entry = entry;
        this.matchId = matchId;
        this.inviteCode = inviteCode;
        this.autoJoin = autoJoin;

    }

    @Override
    public int invoke(int $callbackId, int $intervalMs) {
        return Entry.m_player.ubgcServiceJoinMatch(this.matchId, this.inviteCode,
                this.autoJoin, $callbackId, $intervalMs, Entry.skipSpeedTest, 1);
    }
}
