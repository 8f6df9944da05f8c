/*
 * Schedules, cancels and delivers one local reminder per match before the match starts.
 * scheduleReminder saves the match time and a "team vs team" label as JSON in the
 * "MatchNotification" preferences under the key Reminder_<matchId>. It then enqueues a delayed
 * one-time WorkManager job whose unique name and tag are that same key. When the job runs, doWork
 * gets the key back from its tag, reads the JSON, posts a notification if the match is still at
 * least a minute away, and deletes the entry. cancelReminder removes both the entry and the queued
 * job.
 */
package com.selbevo.background

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.selbevo.R
import com.selbevo.api.model.home.MatchModel
import com.selbevo.helper.util.DateTimeUtil
import com.selbevo.helper.util.PrefUtil
import com.selbevo.helper.util.logDebug
import com.selbevo.helper.util.toMillis
import com.selbevo.main.dashboard.HomeAct
import com.selbevo.sdk.FantasySportsSDK
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.concurrent.TimeUnit

import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

class MatchNotificationWorker(private val appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * How long before the match start the reminder should fire, in milliseconds. Keep and the
     * serialized names keep the constant names stable when the app is shrunk.
     */
    @Keep
    enum class MatchNotificationType(val millis: Long) {
        @SerializedName("BEFORE_15_MINUTES")
        BEFORE_15_MINUTES(15 * 60 * 1000),

        @SerializedName("BEFORE_30_MINUTES")
        BEFORE_30_MINUTES(30 * 60 * 1000)
    }

    /**
     * The payload stored in preferences between scheduling and delivery. The JSON keys
     * close_datetime and short_name must stay the same on both sides.
     */
    @Keep
    data class MatchNotification(
        @Expose
        @SerializedName("close_datetime")
        var matchTimeInMillis: Long,
        @Expose
        @SerializedName("short_name")
        var shortName: String
    ) {
        override fun toString(): String {
            return "MatchNotification(matchTimeInMillis=$matchTimeInMillis, shortName=$shortName)"
        }
    }

    companion object {
        private val prefsUtil: PrefUtil by KoinJavaComponent.inject(
            PrefUtil::class.java,
            parameters = { parametersOf(FantasySportsSDK.sdkInstance.appContext) }
        )

        /**
         * Builds the same Reminder_<matchId> key as scheduleReminder, so it clears the stored
         * payload and the unique work for that match. If nothing was scheduled, both steps do
         * nothing.
         */
        fun cancelReminder(context: Context, matchModel: MatchModel) {
            val sp = context.getSharedPreferences("MatchNotification", Context.MODE_PRIVATE)
            val editor = sp.edit()
            val reminderID = "Reminder_${matchModel.matchId}"
            editor.remove(reminderID)
            editor.apply()
            WorkManager.getInstance(context).cancelUniqueWork(reminderID)
        }

        fun scheduleReminder(
            context: Context,
            matchModel: MatchModel,
            type: MatchNotificationType
        ) {

            val sp = context.getSharedPreferences("MatchNotification", Context.MODE_PRIVATE)
            val editor = sp.edit()
            // If the start time is missing, an empty string is parsed in its place. The delay
            // below still needs matchStartTime to be non-null.
            val matchMillis = (matchModel.matchStartTime ?: "").toMillis(DateTimeUtil.FULL_DATE)
            val matchNotification = MatchNotification(
                matchMillis,
                "${
                    matchModel.teamA?.teamShortName ?: ""
                } ${context.getString(R.string.vs)} ${matchModel.teamB?.teamShortName ?: ""}"
            )
            // This key is the preference key, the work tag and the unique work name. doWork
            // depends on the tag to find the payload.
            val reminderID = "Reminder_${matchModel.matchId}"
            editor.putString(reminderID, Gson().toJson(matchNotification))
            editor.apply()
            // Delay in minutes until the reminder should fire before the match start
            val delayMinutes = (matchModel.matchStartTime!!.toMillis(DateTimeUtil.FULL_DATE) - System.currentTimeMillis() - type.millis) / 1000 / 60
            val work =
                OneTimeWorkRequestBuilder<MatchNotificationWorker>()
                    .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
                    .addTag(reminderID)
                    .build()
            // REPLACE makes scheduling the same match again drop the pending job, just as the
            // preference entry above is overwritten.
            WorkManager.getInstance(context).enqueueUniqueWork(
                reminderID,
                ExistingWorkPolicy.REPLACE,
                work
            )
        }
    }


    override fun doWork(): Result {
        // Picks the key tag that scheduleReminder added. WorkManager also adds its own class-name
        // tag, which does not contain "Reminder".
        val reminderID = tags.firstOrNull {
            it.contains("Reminder")
        }
        "doWork, reminderID= $reminderID".logDebug()
        val sp = appContext.getSharedPreferences("MatchNotification", Context.MODE_PRIVATE)
        val editor = sp.edit()
        val reminderJson = sp.getString(reminderID, null)
        reminderJson?.let {
            try {
                val matchNotification = Gson().fromJson(it, MatchNotification::class.java)
                // Whole minutes left, truncated. For example, 14 min
                // 50 s gives 14.
                val minutesLeft = (matchNotification.matchTimeInMillis - System.currentTimeMillis()) / 1000 / 60

                // A reminder that runs late, at or after the start time, posts nothing. It is
                // still removed below.
                if (minutesLeft > 0) {
                    showNotification(matchNotification!!, minutesLeft.toInt())
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // The entry is removed and success is returned whether or not a notification was posted or
        // parsing failed, so a reminder is never retried.
        editor.remove(reminderID)
        editor.apply()
        return Result.success()
    }

    private fun showNotification(matchNotification: MatchNotification, minutesLeft: Int) {
        // Android 12 and later require an explicit mutability flag on a PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the existing intent for request code 987.
        var flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0

        val notificationIntent = Intent(appContext, HomeAct::class.java)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        flag =  flag or PendingIntent.FLAG_UPDATE_CURRENT

        val intent =
            PendingIntent.getActivity(appContext, 987, notificationIntent, flag)

        // The channel ID must match the channel created below, or the notification is not shown on
        // Android 8 and later.
        val builder = NotificationCompat.Builder(appContext, "Match Reminders")
            .setContentTitle(appContext.getString(R.string.match_reminder))
            .setContentText(
                appContext.getString(
                    R.string.match_reminder_starts_in,
                    matchNotification.shortName,
                    minutesLeft
                )
            )
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentIntent(intent)
            .setChannelId("Match Reminders")
        val notification = builder.build()
        notification.defaults = notification.defaults or Notification.DEFAULT_SOUND

        val manager = appContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists does nothing, so calling this on every reminder
        // is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "Match Reminders",
                "Match Reminders",
                NotificationManager.IMPORTANCE_HIGH
            )
            manager.createNotificationChannel(channel)
        }
        // The notification ID is fixed, so a new match reminder replaces any one still showing
        // instead of adding another.
        manager.notify(987, notification)
    }
}
