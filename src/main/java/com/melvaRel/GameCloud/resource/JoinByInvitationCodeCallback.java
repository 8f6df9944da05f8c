/*
 * Captures a match id, an invite code and an auto-join flag so a join by invitation code can run
 * later; invoke hands them, with the callback id, interval and Entry.skipSpeedTest, to m_player.
 */
package com.melvaRel.GameCloud.resource;

class JoinByInvitationCodeCallback
        implements ServiceCall {

    final Entry entry;
    final String matchId;
    final String inviteCode;
    final boolean autoJoin;

    JoinByInvitationCodeCallback(Entry entry, String matchId, String inviteCode, boolean autoJoin) {

        this.entry = entry;
        this.matchId = matchId;
        this.inviteCode = inviteCode;
        this.autoJoin = autoJoin;

    }

    @Override
    public int invoke(int $callbackId, int $intervalMs) {

        return Entry.m_player.ubgcServiceJoinMatchByInvitationCode(this.matchId,
                this.inviteCode, this.autoJoin, $callbackId, $intervalMs,
                Entry.skipSpeedTest, 1);
    }
}
