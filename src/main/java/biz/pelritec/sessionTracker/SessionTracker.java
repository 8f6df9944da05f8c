package biz.pelritec.sessionTracker;

import java.net.URI;
import java.net.URISyntaxException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionTracker {

    private WebSocketClient socket;
    private SessionData sessionData;
    private SessionTrackerListener listener;
    private Boolean connected = false;
    /**
     * Decides whether a socket close is reported as connection lost or as a plain disconnect.
     */
    private Boolean sessionStarted = false;

    /**
     * The default of 10000 is handed to the socket just before the connection starts.
     */
    private int timeoutMillis = 10000;

    /***
     * Session tracker state
     */
    public enum States {
        SessionNotFound (-1, "session_not_found"),
        SessionPending (0, "session_pending"),
        SessionStarted (1, "session_started"),
        SessionFailedToStart (2, "session_failed_to_start"),
        SessionConnectTimeout (4, "session_connect_timeout"),
        SessionCrashed (3, "session_crashed"),
        SessionInactiveTimeout (5, "session_inactive_timeout"),
        SessionDurationLimitReached (6, "session_duration_limit_reached"),
        SessionReconnectTimeout (7, "session_reconnect_timeout"),
        SessionTerminated (8, "session_terminated"),
        SessionConnectionLost (9, "session_connection_lost");

        /**
         * This is the server-sent code, not the ordinal: code 4 is declared before code 3.
         */
        private int state;
        private String message;

        States (int state, String message) {
            this.state = state;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public int getState() {
            return state;
        }

        /**
         * Returns the same value as getState().
         */
        public int getStateCode() {
            return this.state;
        }

        @Override
        public String toString() {
            return message;
        }
    }

    /**
     * Set a callback to be notified of session tracker events.
     */
    public interface SessionTrackerListener {
        /***
         * Notified when the session state changes.
         * @param states values from States map to session tracker states
         */
        void onStateChanged(SessionTracker.States states);

        /***
         * Notified when connected to the websocket.
         * To stop tracking, call disconnect().
         */
        void onConnected();

        /***
         * Notified when the websocket closes while no session has started.
         */
        void onDisconnected();

        /***
         * Notified when the connection is lost after a session started,
         * or when the server reports the connection as lost.
         */
        void onConnectionLost();

        /***
         * Notified when an error occurs on the websocket.
         * @param ex Exception thrown.
         */
        void onError(Exception ex);

    }

    /***
     * Handle loosing the connection
     */
    private void handleConnectionLost() {
        // A listener must be set first, because it is called without a null check.
        listener.onConnectionLost();
    }

    /***
     * Set connection state
     * @param connected Boolean value to set the connected state.
     */
    private void setConnected(Boolean connected) {
        this.connected = connected;
    }

    /**
     * Connect to session tracker and track a session ID
     */
    public void connect () {
        URI uri;
        try {
            // On gives wss and Off gives ws, always followed by the fixed path /ws.
            uri = new URI(String.format("%s://%s/ws", this.sessionData.getSsl().toString(), this.sessionData.getHost()));
        } catch (URISyntaxException e) {
            e.printStackTrace();
            // With a malformed host, no socket is created and the listener gets no callback.
            return;
        }

        socket = new WebSocketClient(uri) {

            @Override
            public void onMessage(String message) {
                try {
                    JSONObject json = new JSONObject(message);
                    // A missing or non-numeric state throws JSONException, so the message is
                    // dropped below.
                    int stateCode = json.getInt("state");
                    // Look the state up by its code; the declaration order does not follow the codes
                    States newState = null;
                    for (States candidate : States.values()) {
                        if (candidate.getState() == stateCode) {
                            newState = candidate;
                            break;
                        }
                    }
                    // An unknown code is ignored, and the listener is not notified.
                    if (newState == null) {
                        return;
                    }
                    // The listener runs before sessionStarted changes, so during the callback it
                    // still holds the previous value.
                    listener.onStateChanged(newState);

                    switch (newState) {
                    case SessionStarted:
                        sessionStarted = true;
                        break;
                    case SessionConnectionLost:
                        // sessionStarted is left unchanged, so a later close can report connection
                        // lost again.
                        handleConnectionLost();
                        break;
                    default:
                        // Clearing the flag means a later close is reported through
                        // onDisconnected.
                        sessionStarted = false;
                        if (newState != States.SessionPending) {
                            socket.close(CloseFrame.NORMAL, newState.toString());
                        }
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                setConnected(true);
                // The session id is inserted verbatim; for example abc gives { "session_id": "abc"
                // }.
                String s = String.format("{ \"session_id\": \"%s\" }", sessionData.getSessionId());
                socket.send(s);
                listener.onConnected();
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // The close code and remote flag are ignored. Only sessionStarted picks the
                // callback.
                setConnected(false);
                if (sessionStarted) {
                    handleConnectionLost();
                } else {
                    listener.onDisconnected();
                }
            }

            @Override
            public void onError(Exception ex) {
                listener.onError(ex);
            }
        };
        socket.setConnectionLostTimeout(timeoutMillis / 1000);
        socket.connect();
    }

    /**
     * Set a callback to be notified of session tracker events.
     * @param listener specifies the listener
     */
    public void setListener(SessionTrackerListener listener) {
        // Set this before connect; every socket callback dereferences it.
        this.listener = listener;
    }

    /**
     * Constructor
     * @param sessionData the session to track
     */
    public SessionTracker(SessionData sessionData) {
        setSessionData(sessionData);
    }

    /**
     * Set session data
     * @param sessionData session data
     */
    public void setSessionData(SessionData sessionData) {
        // connect reads host and scheme when called, but the session id is read only once the
        // socket opens.
        this.sessionData = sessionData;
    }

    /**
     * Disconnect from the session tracker websocket
     */
    public void disconnect () {
        // Call only after connect, since the socket is assigned there.
        socket.close();
    }
}
