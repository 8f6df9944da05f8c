package com.galsavik.ds.compose.common

/**
 * Class to handle the creation of the object based on the requirement.
 * This will provide the singleton instance in a thread safe manner.
 */
open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    /**
     * Get the instance for implementing the singleton design pattern
     */
    fun getInstance(input: A): T {
        // Fast path without locking once the instance has been published through the volatile
        // field.
        val i = instance
        if (i != null) {
            return i
        }

        // Checked again under the lock so that a thread that waited here reuses the instance
        // another thread created.
        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(input)
                instance = created
                // creator is never called again once instance is set, so it is released here.
                creator = null
                created
            }
        }
    }
}
