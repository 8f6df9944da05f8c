package com.galsavik.jioads.util

/** Passes SDK-wide events (such as "release" from JioAds.release) to every registered listener. */
class SDKEventManager private constructor() {

    interface EventListener {
        fun onEvent(event: String?)
    }

    private val listeners = ArrayList<EventListener>()

    @Synchronized
    fun registerListener(listener: EventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    @Synchronized
    fun unregisterListener(listener: EventListener?) {
        listeners.remove(listener)
    }

    fun notifyEvent(event: String?) {
        val copy = synchronized(this) { ArrayList(listeners) }
        for (listener in copy) listener.onEvent(event)
    }

    companion object {
        private val instance = SDKEventManager()

        @JvmStatic
        fun getInstance(): SDKEventManager? = instance
    }
}
