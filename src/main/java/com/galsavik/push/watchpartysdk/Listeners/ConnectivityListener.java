package com.galsavik.push.watchpartysdk.Listeners;

/**
 * An abstract class rather than an interface, so a listener cannot also extend another class. All
 * four methods are abstract, so every subclass must handle status, connectivity, error and room
 * events, even if it ignores some. Status, connectivity type and messages all arrive as plain
 * strings, so handlers match on text rather than on typed values.
 */
public abstract class ConnectivityListener {
    /**
     * This event is called when.
     * <ul><li>
     * socket is connected
     * </li>
     * <li>
     * socket is disconnected
     * </li>
     * <li>
     * disconnection socket is in progress
     * </li>
     * <li>
     * connection socket is in progress
     * </li>
     * <li>
     * reconnection  socket is in progress
     * </li>
     * <li>
     * socket is reconnected
     * </li>
     * </ul>
     *
     * @param status      holds the value wich of the above status
     * @param description holds the description for above status value
     */

    public abstract void onStatusChanged(String status, String description);

    /**
     * This event is triggered when we change from
     * 2g - 3g
     * 2g - 4g
     * 3g - 4g
     * 4g- 2g
     * 4g - 3g
     * 3g - 2g
     *
     * @param connectivity  it holds the connected connectivity like 2G, 3G, 4g and NONe
     * @param roamingStatus it holds the roaming status
     */

    public abstract void onConnectivityChanged(String connectivity, boolean roamingStatus);

    /**
     * This event will be called when
     * <ul>
     *     <li>
     * Socket connection fails due to authentication failure
     * </li>
     * <li>
     * Invalid App id, Subscriber id & Token id Entered
     * </li>
     * <li>
     * Socket connection fails due to CHALLENGE invoke failure
     * </li>
     * <li>
     * Wrong Domain Name entered
     * </li>
     * </ul>
     *
     * @param description description holds the the description of errors
     */

    public abstract void onConnectionError(String description);

    /**
     * This event callback acts as a callback for all the events
     * <ul><li>
     * On join room successful
     * </li>
     * <li>
     * On join room failure
     * </li>
     * <li>
     * On leave room successful
     * </li>
     * <li>
     * On leave room failure
     * </li>
     * <li>
     * On AUTO Disable Pushes
     * <li>
     * On CHALLENGED Successful.
     * <li/>
     * <ul/>
     *
     * @param channelName channelName gives the room(channel name) status.
     * @param message     gives description of success and failure message
     */
    public abstract void onConnectionEvent(String channelName, String message);
}
