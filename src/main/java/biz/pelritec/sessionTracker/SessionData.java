package biz.pelritec.sessionTracker;

public class SessionData {

    private String host;
    private String sessionId;
    private Ssl ssl;

    /**
     * Constructor
     * @param host (string)
     * @param sessionId (string)
     * @param ssl (boolean)
     */
    public SessionData (String host, String sessionId, Boolean ssl) {
        setHost(host);
        setSessionId(sessionId);
        // compareTo(false) gives 0 for false and 1 for true, which index Off and On. A null ssl
        // throws NullPointerException here.
        setSsl(Ssl.values()[(ssl.compareTo(false))]);
    }

    /**
     * Gets the host.
     * @return host
     */
    public String getHost() {
        return host;
    }

    /**
     * Gets the session ID.
     * @return SessionID
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the host.
     * @param host (string)
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Sets the session ID.
     * @param sessionId (string)
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Sets ssl.
     * @param ssl (Ssl)
     */
    public void setSsl(Ssl ssl) {
        this.ssl = ssl;
    }

    /**
     * Gets ssl.
     * @return Ssl
     */
    public Ssl getSsl() {
        return ssl;
    }

    /**
     * Internal enumerator to choose to use web sockets or secure web sockets.
     */
    public enum Ssl {
        /**
         * Keep Off declared before On, because the constructor indexes values() by 0 and 1.
         */
        Off(false, "ws"),
        On(true, "wss");

        private String m_string;
        private Boolean m_state;

        Ssl (Boolean state, String string) {
            m_state = state;
            m_string = string;
        }

        @Override
        public String toString() {
            // This string becomes the URI scheme in SessionTracker.connect.
            return m_string;
        }
    }
}
