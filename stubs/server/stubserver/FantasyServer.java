package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stands in for the fantasy-sports API (com.selbevo's RetrofitClient, base ".../api/user/") and its
 * media host. A session id (header sessionId) is exchanged for a token at fs-token-generate/v1;
 * every other call but setting/urls/v1 needs that token as Authorization, else it gets a 401.
 * Matches, banners and point systems are computed from the sport, place or format asked for, with
 * start times counted from the server's start; my-matches lists the matches a user joined (join-league
 * or {@link #join}), each with the user's saved teams and joined contests of it. setting/urls/v1
 * names this server's /media/ path as the media host, which
 * serves a small image for any path. A contest's leaderboard ranks the teams that joined it (points
 * once the match has started, see {@link #ahead}); switch-team swaps a joined team for another of the user's, and
 * team-player-leaderboard gives a team's players and points for the team comparison. A team is
 * saved (user-team/v3, under the name typed) only when it keeps the app's rules ({@link #checkTeam});
 * a join takes only the user's own teams of the match that are not in the contest yet, within its
 * team limit and spots, and is refused as the app reads a refusal (sKey OTHER and the message it
 * shows). Both are refused once the match has started. join-details gives the user's entry in a
 * contest, join-list the contests the user joined (a private one with its host; once the match has
 * started, the user's teams within each one's winners), dream-team the best players of a finished
 * match. Property: fantasy.baseUrl (and
 * fantasy.joined, below).
 */
public class FantasyServer extends StubServer {
    static final String[] SPORTS = {"CRICKET", "FOOTBALL", "KABADDI"};
    /** Per sport its roles: name, position, and the fewest and most players of the role in a team. */
    private static final Map<String, String[][]> ROLES = new HashMap<>();
    /** Per sport, as the app's team rules (Constants.getTeamRules): players in a team, most from one side. */
    private static final Map<String, int[]> SIZES = Map.of("CRICKET", new int[]{11, 7}, "FOOTBALL", new int[]{11, 7}, "KABADDI", new int[]{7, 5});
    /** The credits a team may spend, as the app counts them. */
    static final double CREDITS = 100;
    private static final Map<String, String[][]> TEAMS = new HashMap<>();

    static {
        ROLES.put("CRICKET", new String[][]{{"WK", "1", "1", "4"}, {"BATS", "2", "3", "5"}, {"ALLR", "3", "1", "4"}, {"BWL", "4", "3", "5"}});
        ROLES.put("FOOTBALL", new String[][]{{"GK", "1", "1", "1"}, {"DEF", "2", "3", "5"}, {"MID", "3", "3", "5"}, {"FWD", "4", "1", "3"}});
        ROLES.put("KABADDI", new String[][]{{"DEF", "1", "2", "4"}, {"ALLR", "2", "1", "2"}, {"RAID", "3", "1", "3"}});
        TEAMS.put("CRICKET", new String[][]{{"Mumbai Strikers", "MUS"}, {"Delhi Chargers", "DLC"}, {"Chennai Kings", "CHK"}, {"Kolkata Riders", "KOR"}});
        TEAMS.put("FOOTBALL", new String[][]{{"Goa United", "GOU"}, {"Kerala Blasters", "KEB"}, {"Bengal Tigers", "BET"}, {"Pune City", "PUC"}});
        TEAMS.put("KABADDI", new String[][]{{"Patna Panthers", "PAP"}, {"Jaipur Jaguars", "JAJ"}, {"Telugu Titans", "TET"}, {"Bengal Warriors", "BEW"}});
    }

    private final long startedAt = System.currentTimeMillis();
    /** token -> session id it was made from. */
    public final Map<String, String> tokens = new HashMap<>();
    /** token -> the push tokens it subscribed. */
    public final Map<String, List<String>> pushTokens = new HashMap<>();
    /** token -> ids of the matches the user joined. */
    public final Map<String, Set<String>> joined = Collections.synchronizedMap(new HashMap<>());
    /** token -> crowns left; each user starts with {@link #START_CROWNS}. */
    public final Map<String, Integer> crowns = Collections.synchronizedMap(new HashMap<>());
    /** token -> contest id -> the team ids that joined it. */
    public final Map<String, Map<String, List<String>>> entries = Collections.synchronizedMap(new HashMap<>());
    /** token -> the teams it saved (user-team/v3), in order. */
    public final Map<String, List<JSONObject>> teams = Collections.synchronizedMap(new HashMap<>());
    static final int START_CROWNS = 250;
    /** Logged banner ids, in order. */
    public final List<String> bannerLogs = new ArrayList<>();

    @Override
    protected String property() {
        return "fantasy.baseUrl";
    }

    @Override
    protected String basePath() {
        return "/api/user/";
    }

    /** The token fs-token-generate/v1 gives for a session id. */
    public static String tokenFor(String sessionId) {
        return "fs." + hash(sessionId).substring(0, 24);
    }

    /** The referral code of the user of this token (profile/v2's sReferCode). */
    public static String referCodeOf(String token) {
        return hash(token).substring(0, 6).toUpperCase(Locale.ROOT);
    }

    /** Records that the user of this token joined a contest of the match. */
    public void join(String token, String matchId) {
        synchronized (joined) {
            joined.computeIfAbsent(token, t -> new LinkedHashSet<>()).add(matchId);
        }
    }

    /**
     * The user of this token joined the match before (setting fantasy.joined): once, a team of the
     * match's auto-pick saved (its first two players captain and vice-captain) and entered in the
     * free Practice Contest.
     */
    void joinedBefore(String token, String matchId) throws Exception {
        join(token, matchId);
        JSONObject m = matchById(matchId);
        if (m == null) return;
        synchronized (entries) {
            Map<String, List<String>> mine = entries.computeIfAbsent(token, t -> new HashMap<>());
            if (mine.keySet().stream().anyMatch(l -> l.startsWith(matchId + "-"))) return;
            List<String> ids = playerIds(new JSONObject().put("aPlayers", autoPick(m)));
            JSONObject team;
            synchronized (teams) {
                List<JSONObject> saved = teams.computeIfAbsent(token, t -> new ArrayList<>());
                team = new JSONObject().put("_id", hash(token + saved.size()).substring(0, 16)).put("iMatchId", matchId).put("sName", "T" + (saved.stream().filter(t -> t.optString("iMatchId").equals(matchId)).count() + 1))
                        .put("aPlayers", new JSONArray(ids)).put("iCaptainId", ids.get(0)).put("iViceCaptainId", ids.get(1));
                saved.add(team);
            }
            mine.put(matchId + "-L2", new ArrayList<>(List.of(team.getString("_id"))));
        }
    }

    @Override
    public void stop() {
        super.stop();
        System.clearProperty("fantasy.mediaUrl");
    }

    @Override
    public StubServer start() throws IOException {
        super.start();
        System.setProperty("fantasy.mediaUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/media/");
        server.createContext("/media/", exchange -> {
            synchronized (requests) {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            }
            byte[] png = png(hash(exchange.getRequestURI().getPath()));
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(png);
            }
        });
        return this;
    }

    @Override
    protected Reply handle(HttpExchange exchange, String body) throws Exception {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (!path.startsWith(basePath())) return new Reply(404, error(404, "unknown path " + path));
        String p = path.substring(basePath().length());
        String host = "http://127.0.0.1:" + server.getAddress().getPort();

        if (p.equals("fs-token-generate/v1")) {
            String session = exchange.getRequestHeaders().getFirst("sessionId");
            if (session == null || session.isEmpty()) return new Reply(401, error(401, "sessionId required"));
            String token = tokenFor(session);
            synchronized (tokens) {
                tokens.put(token, session);
            }
            // fantasy.joined: match ids (comma-separated) each new session has joined contests in
            for (String id : System.getProperty("fantasy.joined", "").split(",")) if (!id.isBlank()) joinedBefore(token, id.trim());
            System.out.println("fantasy stand-in: token for session " + session);
            return new Reply(200, ok().put("message", "Token generated").put("Authorization", token).toString());
        }
        if (p.equals("setting/urls/v1")) {
            return new Reply(200, ok().put("data", new JSONObject().put("media", host + "/media/").put("kyc", host + "/kyc/")).toString());
        }
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        boolean known;
        synchronized (tokens) {
            known = token != null && tokens.containsKey(token);
        }
        if (!known) return new Reply(401, error(401, "Session expired, please sign in again"));
        String user = "u" + hash(token).substring(0, 10);

        if (p.equals("subscribe-push-token/v1") && method.equals("POST")) {
            JSONObject req = new JSONObject(body);
            synchronized (pushTokens) {
                pushTokens.computeIfAbsent(token, t -> new ArrayList<>()).add(req.getString("sPushToken"));
            }
            return new Reply(200, ok().put("message", "Subscribed").toString());
        }
        if (p.equals("profile/v2")) {
            return new Reply(200, ok().put("data", new JSONObject().put("_id", user).put("sUsername", "player_" + user.substring(1, 6))
                    .put("sName", "Player " + user.substring(1, 6).toUpperCase(Locale.ROOT)).put("sProPic", "users/" + user + ".png").put("nCurrentCrown", crownsOf(token))
                    .put("nCurrentTotalBalance", String.valueOf(crownsOf(token))).put("sReferCode", user.substring(1, 7).toUpperCase(Locale.ROOT))).toString());
        }
        if (p.equals("profile-statistics/v1")) {
            int joins;
            synchronized (joined) {
                joins = joined.getOrDefault(token, Set.of()).size();
            }
            return new Reply(200, ok().put("data", new JSONObject().put("nTotalJoinLeague", joins).put("nTotalMatch", joins)
                    .put("nTotalWinnings", 0)).toString());
        }
        if (p.equals("match/active-sports/v2")) {
            JSONArray data = new JSONArray();
            for (String sport : SPORTS) {
                JSONArray roles = new JSONArray();
                for (String[] r : ROLES.get(sport)) roles.put(new JSONObject().put("sName", r[0]).put("nPosition", Integer.parseInt(r[1])));
                data.put(new JSONObject().put("sKey", sport).put("sName", sport.charAt(0) + sport.substring(1).toLowerCase(Locale.ROOT))
                        .put("aPlayerRoles", roles));
            }
            return new Reply(200, ok().put("data", data).toString());
        }
        if (p.equals("match/list/v1")) {
            String sport = query.getOrDefault("sportsType", "CRICKET");
            JSONArray data = new JSONArray();
            if (ROLES.containsKey(sport)) for (int i = 0; i < 3; i++) data.put(match(sport, i));
            return new Reply(200, ok().put("data", data).toString());
        }
        if (p.equals("my-matches/list/v5") || p.equals("my-matches/list-all-recent/v1")) {
            String sport = query.getOrDefault("sportsType", "CRICKET");
            String type = query.get("type");
            JSONArray data = new JSONArray();
            Set<String> mine;
            synchronized (joined) {
                mine = new LinkedHashSet<>(joined.getOrDefault(token, Set.of()));
            }
            for (String id : mine) {
                JSONObject m = matchById(id);
                if (m == null || !m.getString("sKey").startsWith(sport) || type != null && !type.equals(m.getString("eStatus"))) continue;
                // nTeams, nJoinedLeague: the user's own saved teams and joined contests of the match
                int saved = 0, contests = 0;
                synchronized (teams) {
                    for (JSONObject t : teams.getOrDefault(token, List.of())) if (t.getString("iMatchId").equals(id)) saved++;
                }
                synchronized (entries) {
                    for (String leagueId : entries.getOrDefault(token, Map.of()).keySet()) if (leagueId.startsWith(id + "-")) contests++;
                }
                data.put(m.put("nTeams", saved).put("nJoinedLeague", contests));
            }
            return new Reply(200, ok().put("data", data).toString());
        }
        if (p.matches("match/[^/]+/v1")) {
            JSONObject m = matchById(p.split("/")[1]);
            if (m == null) return new Reply(404, error(404, "No such match"));
            return new Reply(200, ok().put("data", m).toString());
        }
        if (p.matches("user-team-count/[^/]+/v1")) {
            // nCount: the user's saved teams of the match (the app names a new team T and the next number)
            String id = p.split("/")[1];
            int count = 0;
            synchronized (teams) {
                for (JSONObject t : teams.getOrDefault(token, List.of())) if (t.getString("iMatchId").equals(id)) count++;
            }
            return new Reply(200, ok().put("data", new JSONObject().put("nCount", count)).toString());
        }
        if (p.matches("user-league/join/count/[^/]+/v1")) {
            String id = p.split("/")[3];
            int contests = 0;
            Set<String> teams = new LinkedHashSet<>();
            synchronized (entries) {
                for (Map.Entry<String, List<String>> e : entries.getOrDefault(token, Map.of()).entrySet()) {
                    if (e.getKey().startsWith(id + "-")) {
                        contests++;
                        teams.addAll(e.getValue());
                    }
                }
            }
            return new Reply(200, ok().put("data", new JSONObject().put("nMyContestCount", contests).put("nMyTeamCount", teams.size())).toString());
        }
        if (p.matches("user-league/join/[^/]+/v1")) {
            String id = p.split("/")[2];
            JSONArray data = new JSONArray();
            synchronized (entries) {
                for (Map.Entry<String, List<String>> e : entries.getOrDefault(token, Map.of()).entrySet()) {
                    if (e.getKey().startsWith(id + "-")) {
                        data.put(new JSONObject().put("iMatchLeagueId", e.getKey()).put("nJoinedCount", e.getValue().size()).put("aUserTeams", new JSONArray(e.getValue())));
                    }
                }
            }
            return new Reply(200, ok().put("data", data).toString());
        }
        if (p.matches("user-league/join-details/[^/]+/v1")) {
            // the user's entry in one contest: how many teams joined it and which
            String leagueId = p.split("/")[2];
            List<String> mine;
            synchronized (entries) {
                mine = new ArrayList<>(entries.getOrDefault(token, Map.of()).getOrDefault(leagueId, List.of()));
            }
            if (mine.isEmpty()) return new Reply(404, error(404, "You have not joined this contest"));
            return new Reply(200, ok().put("data", new JSONObject().put("iMatchLeagueId", leagueId).put("nJoinedCount", mine.size())
                    .put("aUserTeams", new JSONArray(mine))).toString());
        }
        if (p.matches("dream-team/[^/]+/v1")) {
            JSONObject m = matchById(p.split("/")[1]);
            if (m == null) return new Reply(404, error(404, "No such match"));
            if (!m.getBoolean("bDreamTeam")) return new Reply(400, error(400, "The dream team is known when the match ends"));
            return new Reply(200, ok().put("data", dreamTeam(m)).toString());
        }
        if (p.matches("match-league/[^/]+/list/v3")) {
            JSONObject m = matchById(p.split("/")[1]);
            if (m == null) return new Reply(404, error(404, "No such match"));
            JSONArray data = new JSONArray();
            for (int i = 0; i < LEAGUES.length; i++) data.put(league(m.getString("iMatchId"), i));
            return new Reply(200, ok().put("data", data).toString());
        }
        if (p.matches("match-player/[^/]+/v2")) {
            JSONObject m = matchById(p.split("/")[1]);
            if (m == null) return new Reply(404, error(404, "No such match"));
            return new Reply(200, ok().put("data", players(m)).toString());
        }
        if (p.matches("user-team/teams/[^/]+/v3")) {
            String id = p.split("/")[2];
            JSONArray data = new JSONArray();
            synchronized (teams) {
                for (JSONObject t : teams.getOrDefault(token, List.of())) {
                    if (t.getString("iMatchId").equals(id)) {
                        data.put(new JSONObject().put("_id", t.getString("_id")).put("iMatchId", id).put("sName", t.getString("sName")).put("iUserId", user)
                                .put("aPlayers", t.getJSONArray("aPlayers")).put("iCaptainId", t.getString("iCaptainId")).put("iViceCaptainId", t.getString("iViceCaptainId")));
                    }
                }
            }
            return new Reply(200, ok().put("data", data).toString());
        }
        if (p.matches("user-team/team-player-leaderboard/[^/]+/v2")) {
            String teamId = p.split("/")[2];
            JSONObject team = null;
            synchronized (teams) {
                for (List<JSONObject> own : teams.values()) for (JSONObject t : own) if (t.optString("_id").equals(teamId)) team = t;
            }
            if (team == null) return new Reply(404, error(404, "No such team"));
            JSONObject m = matchById(team.getString("iMatchId"));
            Map<String, JSONObject> byId = new HashMap<>();
            JSONArray all = players(m).getJSONArray("matchPlayer"), chosen = team.getJSONArray("aPlayers"), data = new JSONArray();
            for (int i = 0; i < all.length(); i++) byId.put(all.getJSONObject(i).getString("_id"), all.getJSONObject(i));
            for (int i = 0; i < chosen.length(); i++) {
                Object entry = chosen.get(i);
                String id = entry instanceof JSONObject ? ((JSONObject) entry).optString("iMatchPlayerId", ((JSONObject) entry).optString("_id")) : entry.toString();
                // a player's own points, as the leaderboard counts them (the app applies the captain's and vice-captain's share)
                int points = "U".equals(m.getString("eStatus")) ? 0 : Integer.parseInt(hash(id).substring(0, 2), 16) % 60;
                data.put(new JSONObject(byId.getOrDefault(id, new JSONObject().put("_id", id)).toString()).put("nScoredPoints", points));
            }
            return new Reply(200, ok().put("data", new JSONObject().put("_id", teamId).put("sTeamName", team.getString("sName"))
                    .put("iCaptainId", team.optString("iCaptainId")).put("iViceCaptainId", team.optString("iViceCaptainId")).put("aPlayers", data)).toString());
        }
        if (p.matches("user-league/join-list/[^/]+/v4")) {
            String id = p.split("/")[2];
            JSONObject m = matchById(id);
            JSONArray data = new JSONArray();
            synchronized (entries) {
                for (String leagueId : entries.getOrDefault(token, Map.of()).keySet()) {
                    // the public contests and the private ones (as created, with their host)
                    JSONObject contest = leagueId.startsWith(id + "-L") ? league(id, Integer.parseInt(leagueId.substring(id.length() + 2)))
                            : leagueId.startsWith(id + "-P") ? privateLeague(privateLeagueById(leagueId)) : null;
                    if (contest == null) continue;
                    // userJoined: once the match has started, the user's teams within the contest's winners
                    if (m != null && !m.getString("eStatus").equals("U")) contest.put("userJoined", winningZone(user, contest, m));
                    data.put(contest);
                }
            }
            return new Reply(200, ok().put("data", data).toString());
        }
        if (p.equals("user-team/v3") && method.equals("POST")) {
            JSONObject req = new JSONObject(body);
            JSONObject m = matchById(req.getString("iMatchId"));
            if (m == null) return new Reply(404, error(404, "No such match"));
            if (!m.getString("eStatus").equals("U")) return new Reply(400, error(400, STARTED));
            String problem = checkTeam(m, req);
            if (problem != null) return new Reply(400, error(400, problem));
            JSONObject team;
            synchronized (teams) {
                List<JSONObject> mine = teams.computeIfAbsent(token, t -> new ArrayList<>());
                // the name the user typed; "T" and the team's number when none came
                team = new JSONObject(req.toString()).put("_id", hash(token + mine.size()).substring(0, 16))
                        .put("sName", req.optString("sName").isBlank() ? "T" + (mine.size() + 1) : req.getString("sName"));
                mine.add(team);
            }
            return new Reply(200, ok().put("message", "Team created").put("data", new JSONObject().put("_id", team.getString("_id"))
                    .put("sName", team.getString("sName"))).toString());
        }
        if (p.matches("user-team/[^/]+/v3") && method.equals("PUT")) {
            // an edit keeps the team's id, and its name unless a new one is typed; its players and captains pass the same rules as on create
            JSONObject req = new JSONObject(body);
            JSONObject team = teamOf(token, p.split("/")[1]);
            if (team == null) return new Reply(404, error(404, "No such team"));
            if (!matchById(team.getString("iMatchId")).getString("eStatus").equals("U")) return new Reply(400, error(400, STARTED));
            String problem = checkTeam(matchById(team.getString("iMatchId")), req);
            if (problem != null) return new Reply(400, error(400, problem));
            synchronized (teams) {
                team.put("aPlayers", req.getJSONArray("aPlayers")).put("iCaptainId", req.getString("iCaptainId")).put("iViceCaptainId", req.getString("iViceCaptainId"));
                if (!req.optString("sName").isBlank()) team.put("sName", req.getString("sName"));
            }
            return new Reply(200, ok().put("message", "Team updated").toString());
        }
        if (p.equals("shared-team/v1") && method.equals("POST")) {
            // a shared link names the team and its maker's referral code (the profile's sReferCode)
            JSONObject req = new JSONObject(body);
            Map<String, List<JSONObject>> all;
            synchronized (teams) {
                all = new HashMap<>(teams);
            }
            for (Map.Entry<String, List<JSONObject>> e : all.entrySet()) {
                String maker = "u" + hash(e.getKey()).substring(0, 10);
                JSONObject team = teamOf(e.getKey(), req.optString("iTeamId"));
                if (team == null || !referCodeOf(e.getKey()).equals(req.optString("sReferralCode"))) continue;
                JSONObject m = matchById(team.getString("iMatchId"));
                JSONArray chosen = team.getJSONArray("aPlayers");
                Set<String> ids = new LinkedHashSet<>();
                for (int i = 0; i < chosen.length(); i++) {
                    Object entry = chosen.get(i);
                    ids.add(entry instanceof JSONObject ? ((JSONObject) entry).optString("iMatchPlayerId", ((JSONObject) entry).optString("_id")) : entry.toString());
                }
                JSONArray players = new JSONArray();
                JSONArray roster = players(m).getJSONArray("matchPlayer");
                for (int i = 0; i < roster.length(); i++) if (ids.contains(roster.getJSONObject(i).getString("_id"))) players.put(roster.getJSONObject(i));
                return new Reply(200, ok().put("data", new JSONObject().put("_id", team.getString("_id")).put("iMatchId", m.getString("iMatchId"))
                        .put("iUserId", maker).put("sUserName", "player_" + maker.substring(1, 6)).put("sTeamName", team.getString("sName"))
                        .put("iCaptainId", team.getString("iCaptainId")).put("iViceCaptainId", team.getString("iViceCaptainId")).put("aPlayers", players)).toString());
            }
            return new Reply(404, error(404, "No such shared team"));
        }
        if (p.equals("setting/PrivateLeague/v2")) {
            return new Reply(200, ok().put("data", new JSONObject()
                    .put("oSize", limit("size", PRIVATE_SIZE, "Contest size")).put("oPrize", limit("prize", PRIVATE_FEE, "Entry fee"))).toString());
        }
        if (p.startsWith("private-league/") && method.equals("POST")) {
            JSONObject req = new JSONObject(body);
            int size = req.optInt("nMax");
            if (p.equals("private-league/calculate-total-payout/v1")) {
                int fee = req.optInt("nPrice");
                return new Reply(200, ok().put("data", new JSONObject().put("nTotalPayout", String.valueOf(size * fee * 8 / 10))
                        .put("nCreatorBonus", size * fee / 20f).put("nCreatorBonusGst", size * fee / 20f * 0.18f)).toString());
            }
            if (p.equals("private-league/calculate-fee/v2")) {
                int pool = req.optInt("nTotalPayout");
                return new Reply(200, ok().put("data", new JSONObject().put("nPrice", String.valueOf(size == 0 ? 0 : (pool * 10 / 8 + size - 1) / size))
                        .put("nCreatorBonus", pool / 16f).put("nCreatorBonusGst", pool / 16f * 0.18f)).toString());
            }
            if (p.equals("private-league/prize-breakup/v3")) {
                int pool = req.optInt("nTotalPayout");
                JSONArray data = new JSONArray();
                for (int winners = 1; winners <= Math.min(size / 2, 5) || winners == 1; winners++) data.put(breakup(pool, winners));
                return new Reply(200, ok().put("data", data).toString());
            }
            if (p.equals("private-league/v3")) {
                JSONObject m = matchById(req.optString("iMatchId"));
                if (m == null) return new Reply(404, error(404, "No such match"));
                int fee = (int) req.optDouble("nPrice");
                if (size < PRIVATE_SIZE[0] || size > PRIVATE_SIZE[1] || fee < PRIVATE_FEE[0] || fee > PRIVATE_FEE[1] || req.optString("sName").isBlank()) {
                    return new Reply(400, error(400, "Contest size, entry fee or name out of limits"));
                }
                int winners = Math.max(1, Math.min(req.optInt("nPrizeNo", 1), Math.max(1, size / 2)));
                int pool = size * fee * 8 / 10;
                JSONObject league;
                synchronized (privateLeagues) {
                    String id = m.getString("iMatchId") + "-P" + (privateLeagues.size() + 1);
                    String code = hash(token + id).substring(0, 6).toUpperCase(Locale.ROOT);
                    league = new JSONObject().put("_id", id).put("iMatchId", m.getString("iMatchId")).put("sName", req.getString("sName"))
                            .put("sShareCode", code).put("sShareLink", host + "/join/" + code).put("bPrivateLeague", true)
                            .put("sUsername", "player_" + user.substring(1, 6)).put("sProPic", "users/" + user + ".png")
                            .put("nPrice", 0).put("nCrownUtil", fee).put("nMin", 2).put("nMax", size).put("nJoined", 0).put("nTotalPayout", pool)
                            .put("nWinnersCount", winners).put("bMultipleEntry", req.optBoolean("bMultipleEntry")).put("nTeamJoinLimit", req.optBoolean("bMultipleEntry") ? 6 : 1)
                            .put("aLeaguePrize", breakup(pool, winners).getJSONArray("aPrizeBreakups"));
                    privateLeagues.put(code, league);
                }
                return new Reply(200, ok().put("message", "Contest created").put("data", league).toString());
            }
            if (p.equals("private-league/verify-code/v1")) {
                JSONObject league;
                synchronized (privateLeagues) {
                    league = privateLeagues.get(req.optString("sShareCode").toUpperCase(Locale.ROOT));
                }
                if (league == null || !league.getString("iMatchId").equals(req.optString("iMatchId"))) return new Reply(400, error(400, "Invalid contest code"));
                return new Reply(200, ok().put("data", privateLeague(league)).toString());
            }
        }
        if (p.equals("user-league/join-league/v3") && method.equals("POST")) {
            JSONObject req = new JSONObject(body);
            String leagueId = req.getString("iMatchLeagueId");
            String matchId = leagueId.split("-")[0];
            int index = leagueId.contains("-L") ? Integer.parseInt(leagueId.substring(leagueId.indexOf("-L") + 2)) : -1;
            JSONObject own = privateLeagueById(leagueId);
            JSONObject match = matchById(matchId);
            if (match == null || own == null && (index < 0 || index >= LEAGUES.length)) return new Reply(404, error(404, "No such contest"));
            // a refusal is an answer with sKey OTHER, whose message the app shows
            if (!match.getString("eStatus").equals("U")) return refusal(STARTED);
            JSONObject contest = own != null ? privateLeague(own) : league(matchId, index);
            JSONArray teams = req.optJSONArray("aUserTeamId");
            Set<String> picked = new LinkedHashSet<>();
            for (int i = 0; teams != null && i < teams.length(); i++) {
                JSONObject team = teamOf(token, teams.getString(i));
                if (team == null || !team.getString("iMatchId").equals(matchId)) return refusal("Not your team for this match");
                picked.add(teams.getString(i));
            }
            if (picked.isEmpty()) return refusal("Pick a team to join with");
            List<String> entered;
            synchronized (entries) {
                entered = new ArrayList<>(entries.getOrDefault(token, Map.of()).getOrDefault(leagueId, List.of()));
            }
            if (picked.size() < teams.length() || picked.stream().anyMatch(entered::contains)) return refusal("This team already joined the contest");
            int count = picked.size(), limit = contest.getInt("nTeamJoinLimit");
            if (entered.size() + count > limit) return refusal("You can join this contest with at most " + limit + (limit == 1 ? " team" : " teams"));
            if (contest.getInt("nJoined") + count > contest.getInt("nMax")) return refusal("Contest is full");
            int fee = (own != null ? own.getInt("nCrownUtil") : Integer.parseInt(LEAGUES[index][1])) * count;
            String promo = req.optString("sPromo", "");
            if (!promo.isEmpty()) {
                if (!promo.equals(PROMO)) return refusal("Invalid promocode");
                fee = fee * (100 - PROMO_OFF) / 100;
            }
            synchronized (crowns) {
                int left = crownsOf(token);
                if (left < fee) {
                    return new Reply(200, ok().put("message", "Insufficient Crown").put("data", new JSONObject().put("sKey", "INSUFFICIENT_BALANCE")
                            .put("oValue", new JSONObject().put("nAmount", String.valueOf(fee - left)))).toString());
                }
                crowns.put(token, left - fee);
            }
            synchronized (entries) {
                List<String> joinedTeams = entries.computeIfAbsent(token, t -> new HashMap<>()).computeIfAbsent(leagueId, l -> new ArrayList<>());
                joinedTeams.addAll(picked);
            }
            join(token, matchId);
            // oValue.nJoined: the contest's entries after this join (the app shows it on the contest and the invite screen)
            int nowJoined = (own != null ? privateLeague(own) : league(matchId, index)).getInt("nJoined");
            return new Reply(200, ok().put("message", "Contest joined").put("data", new JSONObject().put("sKey", "SUCCESS")
                    .put("oValue", new JSONObject().put("nJoined", nowJoined))).toString());
        }
        if (p.matches("match-league/[^/]+-L\\d+/v1")) {
            String leagueId = p.split("/")[1];
            int index = Integer.parseInt(leagueId.substring(leagueId.indexOf("-L") + 2));
            if (matchById(leagueId.split("-")[0]) == null || index >= LEAGUES.length) return new Reply(404, error(404, "No such contest"));
            return new Reply(200, ok().put("data", league(leagueId.split("-")[0], index)).toString());
        }
        if (p.matches("promocode/match/list/[^/]+/v1")) {
            String leagueId = p.split("/")[3];
            int index = leagueId.matches("[^-]+-L\\d+") ? Integer.parseInt(leagueId.substring(leagueId.indexOf("-L") + 2)) : -1;
            if (privateLeagueById(leagueId) == null && (matchById(leagueId.split("-")[0]) == null || index < 0 || index >= LEAGUES.length)) {
                return new Reply(404, error(404, "No such contest"));
            }
            return new Reply(200, ok().put("data", new JSONArray().put(new JSONObject().put("sCode", PROMO).put("sInfo", PROMO_OFF + "% off the entry fee"))).toString());
        }
        if (p.equals("promocode/match/check/v1") && method.equals("POST")) {
            JSONObject req = new JSONObject(body);
            String leagueId = req.optString("iMatchLeagueId");
            int index = leagueId.contains("-L") ? Integer.parseInt(leagueId.substring(leagueId.indexOf("-L") + 2)) : -1;
            JSONObject own = privateLeagueById(leagueId);
            if (own == null && (index < 0 || index >= LEAGUES.length)) return new Reply(404, error(404, "No such contest"));
            if (!PROMO.equals(req.optString("sPromo"))) return new Reply(400, error(400, "Invalid promocode"));
            // the discount on the fee the join takes: a private contest's own fee, else the contest's
            int fee = (own != null ? own.getInt("nCrownUtil") : Integer.parseInt(LEAGUES[index][1])) * Math.max(1, req.optInt("nTeamCount"));
            return new Reply(200, ok().put("data", new JSONObject().put("sCode", PROMO).put("sInfo", PROMO_OFF + "% off the entry fee")
                    .put("nDiscount", fee * PROMO_OFF / 100)).toString());
        }
        if (p.matches("auto-pick/[^/]+/v1")) {
            JSONObject m = matchById(p.split("/")[1]);
            if (m == null) return new Reply(404, error(404, "No such match"));
            return new Reply(200, ok().put("aData", autoPick(m)).toString());
        }
        if (p.equals("user-team/share/v1") && method.equals("POST")) {
            JSONObject team = teamOf(token, new JSONObject(body).optString("iTeamId"));
            if (team == null) return new Reply(400, error(400, "Not your team"));
            return new Reply(200, ok().put("response", new JSONObject().put("sReferralCode", referCodeOf(token))).toString());
        }
        if (p.matches("leaderboard/(list|my-teams)/[^/]+/v2")) {
            String leagueId = p.split("/")[2];
            boolean mine = p.startsWith("leaderboard/my-teams/");
            List<JSONObject> rows = leaderboard(leagueId);
            JSONArray data = new JSONArray();
            int offset = mine ? 0 : Integer.parseInt(query.getOrDefault("nOffset", "0"));
            for (int i = offset; i < rows.size() && (mine || i < offset + 20); i++) {
                if (!mine || rows.get(i).getString("iUserId").equals(user)) data.put(rows.get(i));
            }
            return new Reply(200, ok().put("data", data).put("nJoined", rows.size()).put("bFullResponse", false).put("bCached", false)
                    .put("nPutTime", startedAt).toString());
        }
        if (p.matches("user-league/switch-team/[^/]+/v1") && method.equals("PUT")) {
            String old = p.split("/")[2];
            String chosen = new JSONObject(body).optString("iUserTeamId");
            JSONObject team = teamOf(token, chosen);
            if (team == null) return new Reply(400, error(400, "Not your team"));
            synchronized (entries) {
                for (Map.Entry<String, List<String>> e : entries.getOrDefault(token, Map.of()).entrySet()) {
                    // the path names the joined entry (a leaderboard row's _id: contest id, "-", team id) or the team itself
                    String oldTeam = old.startsWith(e.getKey() + "-") ? old.substring(e.getKey().length() + 1) : old;
                    if (!e.getKey().startsWith(team.getString("iMatchId") + "-") || !e.getValue().contains(oldTeam)) continue;
                    if (e.getValue().contains(chosen)) return new Reply(400, error(400, "This team already joined the contest"));
                    e.getValue().set(e.getValue().indexOf(oldTeam), chosen);
                    return new Reply(200, ok().put("message", "Team switched").toString());
                }
            }
            return new Reply(400, error(400, "The team is not of this match"));
        }
        if (p.matches("banner/list/[A-Z]+/v1")) {
            String place = p.split("/")[2];
            String sport = query.getOrDefault("eSportType", "CRICKET");
            JSONArray data = new JSONArray();
            if (ROLES.containsKey(sport)) {
                JSONObject first = match(sport, 0);
                data.put(new JSONObject().put("_id", place + "-" + sport + "-1").put("sImage", "banners/" + place.toLowerCase(Locale.ROOT) + "_1.png")
                        .put("eType", "S").put("eScreen", "CR").put("eCategory", sport).put("iMatchId", first.getString("iMatchId"))
                        .put("bShowDescription", true).put("sDescription", "Contests of " + first.getString("sName") + " are open.").put("nPosition", 1));
                data.put(new JSONObject().put("_id", place + "-" + sport + "-2").put("sImage", "banners/" + place.toLowerCase(Locale.ROOT) + "_2.png")
                        .put("eType", "L").put("eScreen", "L").put("eCategory", sport).put("sLink", host + "/promo/" + sport.toLowerCase(Locale.ROOT))
                        .put("bShowDescription", false).put("nPosition", 2));
            }
            return new Reply(200, ok().put("data", data).toString());
        }
        if (p.matches("banner/log/[^/]+/v1")) {
            synchronized (bannerLogs) {
                bannerLogs.add(p.split("/")[2]);
            }
            return new Reply(200, ok().put("message", "Logged").toString());
        }
        if (p.equals("score-point/v2")) {
            String format = query.getOrDefault("eFormat", "T20");
            int scale = format.equals("TEST") ? 1 : format.equals("ODI") ? 2 : 3;
            // the app sends a cricket format (ODI, T10, T20, TEST, 100BALL) or, for the other sports, the sport;
            // football's groups are its roles and Other, as PointSystemFrag orders them
            String[][] rules = format.equalsIgnoreCase("FOOTBALL") ? new String[][]{{"Goalkeeper", "Goal", "60"}, {"Goalkeeper", "Clean Sheet", "20"},
                    {"Goalkeeper", "Penalty Save", "50"}, {"Defender", "Goal", "60"}, {"Defender", "Clean Sheet", "20"}, {"Midfielder", "Goal", "50"},
                    {"Midfielder", "Chance Created", "3"}, {"Forward", "Goal", "40"}, {"Forward", "Shot on Target", "6"}, {"Other", "Assist", "20"},
                    {"Other", "Yellow Card", "-4"}, {"Other", "Red Card", "-10"}}
                    : format.equalsIgnoreCase("KABADDI") ? new String[][]{{"Raid", "Touch Point", "1"}, {"Raid", "Raid Bonus", "1"},
                    {"Raid", "Super Raid", "3"}, {"Tackle", "Successful Tackle", "1"}, {"Tackle", "Super Tackle", "2"}, {"Other", "Pushing All Out", "2"}}
                    : new String[][]{{"Batting", "Run", "1"}, {"Batting", "Boundary Bonus", "1"}, {"Batting", "Six Bonus", "2"},
                    {"Bowling", "Wicket", String.valueOf(20 + 5 * scale)}, {"Bowling", "Maiden Over", String.valueOf(4 * scale)},
                    {"Fielding", "Catch", "8"}, {"Fielding", "Stumping", "12"}};
            JSONArray groups = new JSONArray();
            Map<String, JSONArray> byTitle = new java.util.LinkedHashMap<>();
            for (String[] r : rules) {
                byTitle.computeIfAbsent(r[0], t -> new JSONArray()).put(new JSONObject().put("_id", hash(format + r[1]).substring(0, 12))
                        .put("sName", r[1]).put("nPoint", Integer.parseInt(r[2])));
            }
            for (Map.Entry<String, JSONArray> e : byTitle.entrySet()) {
                groups.put(new JSONObject().put("_id", e.getKey()).put("sBackgroundImage", "points/" + e.getKey().toLowerCase(Locale.ROOT) + ".png")
                        .put("sIcon", "points/" + e.getKey().toLowerCase(Locale.ROOT) + "_icon.png").put("data", e.getValue()));
            }
            return new Reply(200, ok().put("data", groups).toString());
        }
        if (p.matches("match-player-info/[^/]+/v1") || p.matches("match-player/(score|season)-point/[^/]+/v[12]")) {
            String[] parts = p.split("/");
            JSONObject player = playerById(parts[parts.length - 2]);
            if (player == null) return new Reply(404, error(404, "No such player"));
            if (p.startsWith("match-player/season-point/")) return new Reply(200, ok().put("data", season(player)).toString());
            JSONObject m = (JSONObject) player.remove("oMatch");
            if (p.startsWith("match-player-info/")) return new Reply(200, ok().put("data", player).toString());
            // the points split: 4 for playing in a started match, the rest for the performance
            int pts = player.getInt("nScoredPoints");
            boolean started = !m.getString("eStatus").equals("U");
            JSONArray breakup = new JSONArray().put(new JSONObject().put("_id", "start").put("sKey", "START").put("sName", "Playing").put("nPoint", 4).put("nScoredPoints", started ? 4 : 0))
                    .put(new JSONObject().put("_id", "perf").put("sKey", "PERF").put("sName", "Performance").put("nPoint", 1).put("nScoredPoints", started ? pts - 4 : 0));
            return new Reply(200, ok().put("data", new JSONObject().put("_id", player.getString("_id")).put("nScoredPoints", pts).put("aPointBreakup", breakup)).toString());
        }
        if (p.matches("user-team-unique-players(-league)?/[^/]+/v[12]")) {
            String id = p.split("/")[1].split("-")[0];
            Set<String> picked = new LinkedHashSet<>();
            synchronized (teams) {
                for (JSONObject t : teams.getOrDefault(token, List.of())) if (t.getString("iMatchId").equals(id)) picked.addAll(playerIds(t));
            }
            return new Reply(200, ok().put("data", new JSONArray(picked)).toString());
        }
        if (p.matches("view-scorecard/[^/]+/v1")) {
            JSONObject m = matchById(p.split("/")[1]);
            if (m == null) return new Reply(404, error(404, "No such match"));
            if (m.getString("eStatus").equals("U")) return new Reply(400, error(400, "The scorecard opens when the match starts"));
            JSONArray all = players(m).getJSONArray("matchPlayer");
            StringBuilder html = new StringBuilder("<h3>" + m.getString("sName") + "</h3><p>" + m.getJSONObject("oHomeTeam").getString("sShortName") + " "
                    + m.getJSONObject("oHomeTeam").getString("nScore") + "</p><table>");
            for (int i = 0; i < all.length(); i++) html.append("<tr><td>").append(all.getJSONObject(i).getString("sName")).append("</td><td>").append(all.getJSONObject(i).getInt("nScoredPoints")).append("</td></tr>");
            return new Reply(200, ok().put("data", html.append("</table>").toString()).toString());
        }
        return new Reply(404, error(404, "unknown path " + path));
    }

    /** The contests of every match: name, entry fee in crowns, spots. */
    static final String[][] LEAGUES = {{"Mega Contest", "100", "1000"}, {"Head to Head", "300", "2"}, {"Practice Contest", "0", "50"}};
    /** Private contests: size and entry-fee limits; share code -> the contest as created. */
    static final int[] PRIVATE_SIZE = {2, 100};
    static final int[] PRIVATE_FEE = {0, 1000};
    public final Map<String, JSONObject> privateLeagues = new HashMap<>();

    private static JSONObject limit(String key, int[] range, String name) throws Exception {
        return new JSONObject().put("_id", key).put("sKey", key).put("sName", name).put("sTitle", name).put("nMin", range[0]).put("nMax", range[1])
                .put("sMinMessage", name + " must be at least " + range[0]).put("sMaxMessage", name + " must be at most " + range[1]);
    }

    /** The pool split among winners: rank r of w gets a share weighted w - r + 1. */
    static JSONObject breakup(int pool, int winners) throws Exception {
        JSONArray prizes = new JSONArray();
        int weights = winners * (winners + 1) / 2;
        for (int rank = 1; rank <= winners; rank++) {
            int share = winners - rank + 1;
            prizes.put(new JSONObject().put("nRankFrom", rank).put("nRankTo", rank).put("eRankType", "CW").put("nPrize", String.valueOf(pool * share / weights))
                    .put("nPrizePer", String.valueOf(100 * share / weights)));
        }
        return new JSONObject().put("nPrizeNo", winners).put("sTitle", winners + (winners == 1 ? " Winner" : " Winners")).put("aPrizeBreakups", prizes);
    }

    private JSONObject privateLeagueById(String id) {
        synchronized (privateLeagues) {
            for (JSONObject l : privateLeagues.values()) if (l.optString("_id").equals(id)) return l;
        }
        return null;
    }

    /** A private contest with its joined count as it stands. */
    private JSONObject privateLeague(JSONObject league) throws Exception {
        int joins = 0;
        synchronized (entries) {
            for (Map<String, List<String>> user : entries.values()) joins += user.getOrDefault(league.getString("_id"), List.of()).size();
        }
        return new JSONObject(league.toString()).put("nJoined", joins);
    }

    /** The refusal of a team save or a join once the match has started. */
    static final String STARTED = "The match has started";

    /** The one promocode the server takes, and its discount in percent. */
    static final String PROMO = "FIRST50";
    static final int PROMO_OFF = 50;

    public int crownsOf(String token) {
        synchronized (crowns) {
            return crowns.getOrDefault(token, START_CROWNS);
        }
    }

    /**
     * A player's credits, from the player's number in the role (1 to 3): the first is worth a tenth
     * more than an even share of {@link #CREDITS}, the second an even share, the third a tenth less
     * (in halves, rounded down). A team of second players fits the credits; one of first players does not.
     */
    static double credit(String sport, int number) {
        return Math.floor(2 * CREDITS * (12 - number) / (10 * SIZES.get(sport)[0])) / 2;
    }

    /** The players of a match: per role of its sport, three from each side, with credits by their number. */
    JSONObject players(JSONObject match) throws Exception {
        String sport = match.getString("sKey").split("_")[0];
        JSONArray roles = new JSONArray();
        JSONArray all = new JSONArray();
        // every user's saved teams of the match: how many picked each player, as captain, as vice-captain
        List<JSONObject> saved = new ArrayList<>();
        synchronized (teams) {
            for (List<JSONObject> mine : teams.values()) for (JSONObject t : mine) if (t.getString("iMatchId").equals(match.getString("iMatchId"))) saved.add(t);
        }
        @SuppressWarnings("unchecked")
        Map<String, Integer>[] taken = new Map[]{new HashMap<>(), new HashMap<>(), new HashMap<>()};
        for (JSONObject t : saved) {
            for (String id : playerIds(t)) taken[0].merge(id, 1, Integer::sum);
            taken[1].merge(t.optString("iCaptainId"), 1, Integer::sum);
            taken[2].merge(t.optString("iViceCaptainId"), 1, Integer::sum);
        }
        for (String[] role : ROLES.get(sport)) {
            roles.put(new JSONObject().put("sName", role[0]).put("nPosition", Integer.parseInt(role[1])).put("nMin", Integer.parseInt(role[2])).put("nMax", Integer.parseInt(role[3])));
            for (String side : new String[]{"oHomeTeam", "oAwayTeam"}) {
                JSONObject team = match.getJSONObject(side);
                for (int i = 1; i <= 3; i++) {
                    String name = team.getString("sShortName") + " " + role[0] + " " + i;
                    all.put(new JSONObject().put("_id", match.getString("iMatchId") + "-" + name.replace(' ', '-')).put("sName", name)
                            .put("eRole", role[0]).put("nFantasyCredit", credit(sport, i))
                            .put("bShow", true).put("sImage", "players/" + role[0].toLowerCase(Locale.ROOT) + ".png")
                            .put("oTeam", new JSONObject().put("iTeamId", team.getString("iTeamId")).put("sKey", team.getString("sKey")).put("sName", team.getString("sName"))));
                    JSONObject last = all.getJSONObject(all.length() - 1);
                    String pid = last.getString("_id");
                    last.put("nScoredPoints", points(pid, !match.getString("eStatus").equals("U"))).put("nSeasonPoints", seasonPoints(sport, name)).put("nSetBy", taken[0].getOrDefault(pid, 0) * 100 / Math.max(1, saved.size()))
                            .put("nCaptainBy", taken[1].getOrDefault(pid, 0) * 100 / Math.max(1, saved.size())).put("nViceCaptainBy", taken[2].getOrDefault(pid, 0) * 100 / Math.max(1, saved.size()));
                }
            }
        }
        return new JSONObject().put("aPlayerRole", roles).put("matchPlayer", all);
    }

    /** The player ids of a saved team (entries are ids or objects holding one). */
    static List<String> playerIds(JSONObject team) throws Exception {
        List<String> ids = new ArrayList<>();
        JSONArray players = team.getJSONArray("aPlayers");
        for (int i = 0; i < players.length(); i++) {
            Object entry = players.get(i);
            ids.add(entry instanceof JSONObject ? ((JSONObject) entry).optString("iMatchPlayerId", ((JSONObject) entry).optString("_id")) : entry.toString());
        }
        return ids;
    }

    /**
     * A team for the match that keeps the rules of {@link #checkTeam}: first each role's fewest
     * players, then the roles in turn up to their most, until the team is full. Within a role the
     * sides alternate, the cheaper players first, so the credits last.
     */
    JSONArray autoPick(JSONObject match) throws Exception {
        String sport = match.getString("sKey").split("_")[0];
        JSONArray all = players(match).getJSONArray("matchPlayer");
        Map<String, List<JSONObject>> byRole = new java.util.LinkedHashMap<>();
        for (int i = 0; i < all.length(); i++) byRole.computeIfAbsent(all.getJSONObject(i).getString("eRole"), r -> new ArrayList<>()).add(all.getJSONObject(i));
        int size = SIZES.get(sport)[0];
        Map<String, Integer> count = new HashMap<>();
        JSONArray team = new JSONArray();
        for (boolean fewest = true; ; fewest = false) {
            int before = team.length();
            for (String[] role : ROLES.get(sport)) {
                // a role's players are its home side's 3 then the away side's 3: 3rd home, 3rd away, 2nd home, ...
                List<JSONObject> players = byRole.get(role[0]);
                int want = fewest ? Integer.parseInt(role[2]) : Math.min(Integer.parseInt(role[3]), count.getOrDefault(role[0], 0) + 1);
                for (int k = 0; count.getOrDefault(role[0], 0) < want && team.length() < size && k < players.size(); k++) {
                    JSONObject p = players.get(k % 2 == 0 ? 2 - k / 2 : 5 - k / 2);
                    if (picked(team, p.getString("_id"))) continue;
                    count.merge(role[0], 1, Integer::sum);
                    team.put(new JSONObject().put("_id", p.getString("_id")).put("iPlayerId", p.getString("_id")).put("sName", p.getString("sName"))
                            .put("eRole", p.getString("eRole")).put("nFantasyCredit", p.getDouble("nFantasyCredit")).put("iMatchId", match.getString("iMatchId"))
                            .put("iTeamId", p.getJSONObject("oTeam").getString("iTeamId")).put("sTeamKey", p.getJSONObject("oTeam").getString("sKey")).put("bShow", true));
                }
            }
            if (team.length() >= size || !fewest && team.length() == before) return team;
        }
    }

    private static boolean picked(JSONArray team, String id) throws Exception {
        for (int i = 0; i < team.length(); i++) if (team.getJSONObject(i).getString("_id").equals(id)) return true;
        return false;
    }

    /**
     * Why a team can't be saved (null when it can), the app's rules: the sport's number of the match's
     * players, each role between its fewest and most (a cricket team has a wicket keeper), at most the
     * sport's share from one side, at most {@link #CREDITS} credits, a captain and a vice-captain among them.
     */
    String checkTeam(JSONObject match, JSONObject req) throws Exception {
        String sport = match.getString("sKey").split("_")[0];
        JSONArray chosen = req.getJSONArray("aPlayers");
        Map<String, JSONObject> known = new HashMap<>();
        JSONArray all = players(match).getJSONArray("matchPlayer");
        for (int i = 0; i < all.length(); i++) known.put(all.getJSONObject(i).getString("_id"), all.getJSONObject(i));
        Set<String> ids = new LinkedHashSet<>();
        Map<String, Integer> perSide = new HashMap<>(), perRole = new HashMap<>();
        double credits = 0;
        for (int i = 0; i < chosen.length(); i++) {
            Object entry = chosen.get(i);
            String id = entry instanceof JSONObject ? ((JSONObject) entry).optString("iMatchPlayerId", ((JSONObject) entry).optString("_id")) : entry.toString();
            JSONObject player = known.get(id);
            if (player == null) return "Unknown player " + id;
            if (!ids.add(id)) continue;
            perSide.merge(player.getJSONObject("oTeam").getString("iTeamId"), 1, Integer::sum);
            perRole.merge(player.getString("eRole"), 1, Integer::sum);
            credits += player.getDouble("nFantasyCredit");
        }
        int[] size = SIZES.get(sport);
        if (ids.size() != size[0]) return "A team has " + size[0] + " players";
        for (String[] role : ROLES.get(sport)) {
            int n = perRole.getOrDefault(role[0], 0);
            if (n < Integer.parseInt(role[2]) || n > Integer.parseInt(role[3])) return "Pick " + role[2] + " to " + role[3] + " " + role[0];
        }
        for (int n : perSide.values()) if (n > size[1]) return "At most " + size[1] + " players from one side";
        if (credits > CREDITS) return "The team costs " + credits + " credits, more than " + (int) CREDITS;
        if (!ids.contains(req.optString("iCaptainId")) || !ids.contains(req.optString("iViceCaptainId"))
                || req.optString("iCaptainId").equals(req.optString("iViceCaptainId"))) return "Pick a captain and a vice-captain";
        return null;
    }

    /** The i-th contest of a match: its id is the match id, "-L" and i. */
    JSONObject league(String matchId, int i) throws Exception {
        String id = matchId + "-L" + i;
        int joins = 0;
        synchronized (entries) {
            for (Map<String, List<String>> user : entries.values()) joins += user.getOrDefault(id, List.of()).size();
        }
        int fee = Integer.parseInt(LEAGUES[i][1]);
        int pool = fee * Integer.parseInt(LEAGUES[i][2]) * 8 / 10;
        int winners = Math.max(1, Integer.parseInt(LEAGUES[i][2]) / 2);
        // the pool is split: half to the first, the rest evenly among the other winners; prizes are crowns (eRankType CW)
        int first = winners == 1 ? pool : pool / 2;
        JSONArray prizes = new JSONArray().put(new JSONObject().put("nRankFrom", 1).put("nRankTo", 1).put("eRankType", "CW").put("nPrize", first).put("nCurrentPrize", String.valueOf(first)));
        if (winners > 1) {
            int rest = pool / 2 / (winners - 1);
            prizes.put(new JSONObject().put("nRankFrom", 2).put("nRankTo", winners).put("eRankType", "CW").put("nPrize", rest).put("nCurrentPrize", String.valueOf(rest)));
        }
        return new JSONObject().put("_id", id).put("aLeaguePrize", prizes).put("iMatchId", matchId).put("sName", LEAGUES[i][0]).put("iLeagueId", "L" + i)
                .put("nPrice", 0).put("nCrownUtil", fee).put("nMin", 2).put("nMax", Integer.parseInt(LEAGUES[i][2])).put("nJoined", joins)
                .put("nTotalPayout", fee * Integer.parseInt(LEAGUES[i][2]) * 8 / 10).put("nWinnersCount", Math.max(1, Integer.parseInt(LEAGUES[i][2]) / 2))
                .put("bMultipleEntry", i == 0).put("nTeamJoinLimit", i == 0 ? 6 : 1).put("bJoinByAd", fee == 0).put("nPosition", i + 1)
                .put("sFilterCategory", fee == 0 ? "FREE" : "PAID")
                .put("oLeagueCategory", new JSONObject().put("_id", "cat" + (fee == 0 ? 2 : 1)).put("sTitle", fee == 0 ? "Practice" : "Crown Contests")
                        .put("nPosition", fee == 0 ? 2 : 1).put("sRemark", "").put("sImage", "categories/" + (fee == 0 ? "practice" : "crown") + ".png"));
    }

    /** The i-th upcoming match of a sport: its teams, and a start i+1 hours after the server started. */
    JSONObject match(String sport, int i) throws Exception {
        String[][] teams = TEAMS.get(sport);
        String[] home = teams[i % teams.length];
        String[] away = teams[(i + 1) % teams.length];
        String id = sport.substring(0, 3).toLowerCase(Locale.ROOT) + (i + 1);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        long begins = startedAt + (i + 1) * 3600_000L - ahead;
        String start = iso.format(new Date(begins));
        return new JSONObject().put("_id", id).put("iMatchId", id).put("sKey", sport + "_" + id).put("sName", home[1] + " vs " + away[1])
                .put("sSeasonName", sport.charAt(0) + sport.substring(1).toLowerCase(Locale.ROOT) + " League").put("eFormat", sport.equals("CRICKET") ? "T20" : sport)
                .put("eStatus", status(begins)).put("dStartDate", start).put("nJoinedLeague", 2 + i).put("bLineupsOut", false)
                .put("oHomeTeam", team(home).put("nScore", score(sport, begins))).put("oAwayTeam", team(away))
                .put("bScorecardShow", !status(begins).equals("U")).put("bDreamTeam", status(begins).equals("CMP")).put("sFantasyPost", i == 1 && status(begins).equals("U") ? id + "-tips" : null);
    }

    /** How far the server's matches have moved on, in ms (setting fantasy.hoursAhead, hours): each starts that much earlier. */
    public volatile long ahead = (long) (Double.parseDouble(System.getProperty("fantasy.hoursAhead", "0")) * 3600_000L);
    /** A match lasts an hour: upcoming before its start, live during that hour, completed after. */
    static final long MATCH_LENGTH = 3600_000L;

    static String status(long begins) {
        long now = System.currentTimeMillis();
        return now < begins ? "U" : now < begins + MATCH_LENGTH ? "L" : "CMP";
    }

    /**
     * The home side's score as the match stands (none before the start): in cricket 3 runs a minute
     * played and a wicket every 10 minutes, in football a goal every 20 minutes, in kabaddi 2 points
     * every 3 minutes.
     */
    static String score(String sport, long begins) {
        long minutes = Math.max(0, Math.min(System.currentTimeMillis() - begins, MATCH_LENGTH)) / 60_000L;
        if (System.currentTimeMillis() < begins) return null;
        return sport.equals("FOOTBALL") ? String.valueOf(minutes / 20) : sport.equals("KABADDI") ? String.valueOf(minutes * 2 / 3)
                : minutes * 3 + "/" + Math.min(10, minutes / 10);
    }

    /** A player's points in a started match, from the player's id (0 before the start). */
    static int points(String playerId, boolean started) {
        return started ? Integer.parseInt(hash(playerId).substring(0, 2), 16) % 60 : 0;
    }

    /** The player of this id (match id, "-", short team, role, number) with the match it plays in, or null. */
    JSONObject playerById(String playerId) throws Exception {
        JSONObject m = matchById(playerId.split("-")[0]);
        JSONArray all = m == null ? new JSONArray() : players(m).getJSONArray("matchPlayer");
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getString("_id").equals(playerId)) return all.getJSONObject(i).put("oMatch", m);
        return null;
    }

    /** A player's season: the started matches of the sport in which the same player (side, role, number) plays, newest first. */
    JSONObject season(JSONObject player) throws Exception {
        JSONObject m = player.getJSONObject("oMatch");
        String sport = m.getString("sKey").split("_")[0];
        String name = player.getString("sName");
        JSONArray matches = new JSONArray();
        double total = 0;
        int inDreamTeam = 0;
        for (int i = 2; i >= 0; i--) {
            JSONObject other = match(sport, i);
            if (other.getString("eStatus").equals("U")) continue;
            JSONArray all = players(other).getJSONArray("matchPlayer");
            List<Integer> scores = new ArrayList<>();
            JSONObject same = null;
            for (int j = 0; j < all.length(); j++) {
                scores.add(all.getJSONObject(j).getInt("nScoredPoints"));
                if (all.getJSONObject(j).getString("sName").equals(name)) same = all.getJSONObject(j);
            }
            if (same == null) continue;
            int pts = same.getInt("nScoredPoints");
            scores.sort(java.util.Collections.reverseOrder());
            if (pts >= scores.get(Math.min(10, scores.size() - 1))) inDreamTeam++;
            total += pts;
            matches.put(new JSONObject().put("_id", same.getString("_id")).put("nScoredPoints", pts).put("nSetBy", same.getInt("nSetBy"))
                    .put("nFantasyCredit", same.getDouble("nFantasyCredit")).put("nBattingPts", String.valueOf(pts / 2))
                    .put("nBollingPts", String.valueOf(pts / 3)).put("nOtherPts", String.valueOf(pts - pts / 2 - pts / 3))
                    .put("oMatch", new JSONObject().put("iMatchId", other.getString("iMatchId")).put("sName", other.getString("sName"))
                            .put("dStartDate", other.getString("dStartDate")).put("eFormat", other.getString("eFormat"))));
        }
        int played = matches.length();
        JSONObject info = new JSONObject(player.toString()).put("nMatchPlayed", played).put("nAvgScoredPoints", played == 0 ? 0 : total / played)
                .put("nInDreamTeam", played == 0 ? 0 : 100.0 * inDreamTeam / played);
        info.remove("oMatch");
        return new JSONObject().put("match", matches).put("player", info);
    }

    /** A player's season total, as {@link #season} adds it: the player's points in each started match of the sport its side plays in. */
    int seasonPoints(String sport, String name) throws Exception {
        int total = 0;
        for (int i = 0; i < 3; i++) {
            JSONObject m = match(sport, i);
            String side = name.split(" ")[0];
            if (m.getString("eStatus").equals("U") || !m.getJSONObject("oHomeTeam").getString("sShortName").equals(side)
                    && !m.getJSONObject("oAwayTeam").getString("sShortName").equals(side)) continue;
            total += points(m.getString("iMatchId") + "-" + name.replace(' ', '-'), true);
        }
        return total;
    }

    /**
     * A started match's contest: the user's teams that rank within its winners on {@link #leaderboard},
     * with their points, rank and prize (in the winning zone while the match is live, won once it has ended).
     */
    JSONArray winningZone(String user, JSONObject contest, JSONObject match) throws Exception {
        JSONArray teams = new JSONArray(), prizes = contest.getJSONArray("aLeaguePrize");
        for (JSONObject row : leaderboard(contest.getString("_id"))) {
            int rank = row.getInt("nRank");
            if (!row.getString("iUserId").equals(user) || rank > contest.getInt("nWinnersCount")) continue;
            double prize = 0;
            for (int i = 0; i < prizes.length(); i++) {
                JSONObject prizeRow = prizes.getJSONObject(i);
                if (rank >= prizeRow.getInt("nRankFrom") && rank <= prizeRow.getInt("nRankTo")) prize = prizeRow.getDouble("nPrize");
            }
            teams.put(new JSONObject().put("sTeamName", row.getString("sTeamName")).put("nTotalPoints", row.getDouble("nTotalPoints")).put("nRank", rank)
                    .put("bTeamWinningZone", match.getString("eStatus").equals("L")).put("nCrownWin", prize));
        }
        return teams;
    }

    /**
     * A match's dream team: its highest-scoring players, as many as a team has (as {@link #season}
     * counts them), the top one captain and the next vice-captain; the total counts them twice and
     * one and a half times.
     */
    JSONObject dreamTeam(JSONObject match) throws Exception {
        String sport = match.getString("sKey").split("_")[0];
        JSONArray all = players(match).getJSONArray("matchPlayer");
        List<JSONObject> best = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) best.add(all.getJSONObject(i));
        best.sort((a, b) -> b.optInt("nScoredPoints") - a.optInt("nScoredPoints"));
        best = best.subList(0, SIZES.get(sport)[0]);
        JSONArray players = new JSONArray();
        double total = 0;
        for (int i = 0; i < best.size(); i++) {
            JSONObject p = best.get(i);
            total += p.getInt("nScoredPoints") * (i == 0 ? 2 : i == 1 ? 1.5 : 1);
            players.put(new JSONObject().put("_id", p.getString("_id")).put("iMatchPlayerId", p.getString("_id"))
                    .put("iTeamId", p.getJSONObject("oTeam").getString("iTeamId")).put("nScoredPoints", p.getInt("nScoredPoints")));
        }
        return new JSONObject().put("_id", match.getString("iMatchId") + "-dream").put("iMatchId", match.getString("iMatchId")).put("sName", "Dream Team")
                .put("eCategory", sport).put("iCaptainId", best.get(0).getString("_id")).put("iViceCaptainId", best.get(1).getString("_id"))
                .put("nTotalPoints", (int) total).put("aPlayers", players);
    }

    private JSONObject matchById(String id) throws Exception {
        for (String sport : SPORTS) {
            for (int i = 0; i < 3; i++) {
                JSONObject m = match(sport, i);
                if (m.getString("iMatchId").equals(id)) return m;
            }
        }
        return null;
    }

    /** The saved team of this user with this id, or null. */
    JSONObject teamOf(String token, String teamId) {
        synchronized (teams) {
            for (JSONObject t : teams.getOrDefault(token, List.of())) if (t.optString("_id").equals(teamId)) return t;
        }
        return null;
    }

    /**
     * Every team that joined the contest, ranked by points: a player of a started match scores from
     * its id, the captain twice and the vice-captain one and a half times; before the start all have 0.
     */
    List<JSONObject> leaderboard(String leagueId) throws Exception {
        JSONObject match = matchById(leagueId.split("-")[0]);
        boolean started = match != null && !"U".equals(match.optString("eStatus"));
        List<JSONObject> rows = new ArrayList<>();
        Map<String, Map<String, List<String>>> all;
        synchronized (entries) {
            all = new HashMap<>(entries);
        }
        for (Map.Entry<String, Map<String, List<String>>> e : all.entrySet()) {
            String user = "u" + hash(e.getKey()).substring(0, 10);
            for (String teamId : e.getValue().getOrDefault(leagueId, List.of())) {
                JSONObject team = teamOf(e.getKey(), teamId);
                double points = 0;
                JSONArray players = team == null ? new JSONArray() : team.getJSONArray("aPlayers");
                for (int i = 0; started && i < players.length(); i++) {
                    Object entry = players.get(i);
                    String id = entry instanceof JSONObject ? ((JSONObject) entry).optString("iMatchPlayerId", ((JSONObject) entry).optString("_id")) : entry.toString();
                    int base = Integer.parseInt(hash(id).substring(0, 2), 16) % 60;
                    points += id.equals(team.optString("iCaptainId")) ? base * 2 : id.equals(team.optString("iViceCaptainId")) ? base * 1.5 : base;
                }
                rows.add(new JSONObject().put("_id", leagueId + "-" + teamId).put("iMatchId", leagueId.split("-")[0]).put("iUserId", user)
                        .put("sUserName", "player_" + user.substring(1, 6)).put("sTeamName", team == null ? teamId : team.getString("sName"))
                        .put("iUserTeamId", teamId).put("nTotalPoints", points));
            }
        }
        rows.sort((a, b) -> Double.compare(b.optDouble("nTotalPoints"), a.optDouble("nTotalPoints")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("nRank", i > 0 && rows.get(i).getDouble("nTotalPoints") == rows.get(i - 1).getDouble("nTotalPoints") ? rows.get(i - 1).getInt("nRank") : i + 1);
        }
        return rows;
    }

    private static JSONObject team(String[] t) throws Exception {
        return new JSONObject().put("iTeamId", t[1].toLowerCase(Locale.ROOT)).put("sName", t[0]).put("sShortName", t[1]).put("sKey", t[1])
                .put("sImage", "teams/" + t[1].toLowerCase(Locale.ROOT) + ".png");
    }

    /** A join the server refuses: its message, and sKey OTHER (the app shows the message). */
    private static Reply refusal(String message) throws Exception {
        return new Reply(200, ok().put("message", message).put("data", new JSONObject().put("sKey", "OTHER")).toString());
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("status", 200).put("message", "OK");
    }

    private static String error(int status, String message) {
        try {
            return new JSONObject().put("status", status).put("message", message).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(java.net.URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 16x16 PNG of one colour taken from the hash, so each image path looks different. */
    static byte[] png(String hash) {
        int size = 16;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            raw[y * (1 + size * 3)] = 0;
            for (int x = 0; x < size; x++) {
                for (int c = 0; c < 3; c++) raw[y * (1 + size * 3) + 1 + x * 3 + c] = (byte) (64 + Integer.parseInt(hash.substring(c * 2, c * 2 + 2), 16) / 2);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[4096];
        int n = deflater.deflate(buf);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.writeBytes(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
    }
}
