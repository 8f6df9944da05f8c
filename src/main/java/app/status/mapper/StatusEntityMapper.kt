/*
 * Holds a Gson instance that the status repository uses to serialize replies.
 */
package app.status.mapper

import com.google.gson.Gson

class StatusEntityMapper(val gson: Gson)
