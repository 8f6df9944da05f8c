/*
 * Lazily builds one instance from an argument using double-checked locking, then drops the
 * creator. Arguments given in later calls are ignored.
 */
package com.galsavik.gamificationengine

@Suppress("UNUSED_PARAMETER")
open class SingletonHolder<out T, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T =
        instance ?: synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }

}
