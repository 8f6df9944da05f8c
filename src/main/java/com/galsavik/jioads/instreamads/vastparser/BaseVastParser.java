/*
 * Abstract base for VAST parsers. Subclasses implement parseVastTag and keep the network request
 * in one private field, which they set and read through the final protected accessors.
 */
package com.galsavik.jioads.instreamads.vastparser;

import com.galsavik.jioads.network.NetworkRequest2;

public abstract class BaseVastParser {
    /**
     * Stays null until a subclass calls setResponse, and nothing here clears it between parses.
     */
    private NetworkRequest2 response;

    public abstract void parseVastTag(
            String adTagUrl,
            String fetchType,
            String origin,
            String adType,
            Integer wrapperLimit);

    protected final NetworkRequest2 getResponse() {
        return this.response;
    }

    protected final void setResponse(NetworkRequest2 networkRequest2) {
        this.response = networkRequest2;
    }
}
