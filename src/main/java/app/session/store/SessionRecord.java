/*
 * Plain serializable holder for one SessionInfo row, filled from cursors and passed to
 * saveSession; sessionLength is read only during sync.
 */
package app.session.store;

import java.io.Serializable;

public class SessionRecord implements Serializable {

	public long timestamp;
	public long endTimestamp;
	public String sessionId;
	public String defaultInfo;
	public boolean offlineSession;
	public int syncStatus;
	public boolean currentSession;
	public String timeZone;
	public boolean endSession;
	public float sessionLength;
	
}
