/*
 * Shows a countdown to a parsed end time, or a formatted date when more than a day remains.
 * setDateTime parses the input into endTimeMillis and formattedDate, builds a one-second
 * CountDownTimer and calls updateCountdown once. Each time the timer finishes, it calls
 * updateCountdown again, which restarts the timer while less than a day remains, so the text
 * refreshes about once a second. Attaching to a window rebuilds the timer from the stored end
 * time, and detaching cancels it. Once the end time has passed, the listener from
 * setMatchStateChangeListener is invoked and zeros are shown.
 */
package com.selbevo.helper.custom

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.selbevo.R
import com.selbevo.helper.util.DateTimeUtil
import com.selbevo.helper.util.formatDateTime
import com.selbevo.helper.util.toMillis
import java.util.Locale
import java.util.concurrent.TimeUnit

class CountDownTimerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Called once the end time has passed; while this is null, a past end time keeps showing
     * formattedDate instead of zeros.
     */
    private var onMatchStateChange: (() -> Unit)? = null
    private var timer: CountDownTimer? = null
    /**
     * Epoch millis of the target; null until setDateTime parses successfully, and while null
     * updateCountdown only cancels the timer.
     */
    private var endTimeMillis: Long? = null
    private var formattedDate: String? = null
    private var compactFormat: Boolean = true
    /**
     * Compared with the view's tag; when they match, this text is appended to the countdown.
     */
    private val leftTextLazy = lazy { context.getString(R.string.left_text) }
    private val leftText by leftTextLazy

        fun setDateTime(
            dateTime: String,
            isLong: Boolean = true,
            compactFormat: Boolean = true,
        ) {
            this.compactFormat = compactFormat
            text = ""  // Clear the text first
            try {
                val startFormat = DateTimeUtil.INPUT_DATE_FORMAT
                val endFormat = if (isLong) DateTimeUtil.LONG_DATE_FORMAT else DateTimeUtil.SHORT_DATE_FORMAT
                formattedDate = dateTime.formatDateTime(startFormat, endFormat)
                endTimeMillis = dateTime.toMillis(startFormat)
                if (endTimeMillis != null) {
                    // Only the timer's finish after one second matters: onTick is empty, onFinish
                    // re-renders, and updateCountdown restarts the timer to form a repeating loop.
                    timer = object : CountDownTimer(1000L, 500L) {
                        override fun onTick(millisUntilFinished: Long) {

                        }

                        override fun onFinish() {
                            // Timer finished, update text view
                            updateCountdown()
                        }
                    }
                    updateCountdown()

                }
            } catch (e: Exception) {
            }
        }
    private fun updateCountdown() {
        if (endTimeMillis == null) {
            timer?.cancel()
            return
        }
        // Example: 3,723,000 ms remaining gives days 0, hours 1, minutes 2 and seconds 3, shown as
        // "01h : 02m : 03s" when compactFormat is true and "01h 02m 03s" otherwise.
        val millisUntilFinished = endTimeMillis!! - System.currentTimeMillis()
        val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
        val hoursMillis = millisUntilFinished - TimeUnit.DAYS.toMillis(days)

        // With more than a day left, the date is shown and the timer is not restarted, so this
        // text stays until setDateTime or reattachment.
        val timeLeft = if (days > 0) {
           formattedDate!!
        } else if (hoursMillis> 0) {
            val hours = TimeUnit.MILLISECONDS.toHours(hoursMillis)
            val hoursToMillis = hoursMillis - TimeUnit.HOURS.toMillis(hours)

            val minutes = TimeUnit.MILLISECONDS.toMinutes(hoursToMillis)
            val minutesToMillis = hoursToMillis - TimeUnit.MINUTES.toMillis(minutes)

            val seconds = TimeUnit.MILLISECONDS.toSeconds(minutesToMillis)
            var result = ""
            if (hours >= 0) {
                result += String.format(Locale.US, "%02d", hours) + "h" + if (compactFormat.not().not()) " : " else " "
            }
            if (minutes >= 0) {
                result += String.format(Locale.US, "%02d", minutes) + "m" + if (compactFormat) " : " else " "
            }
            if (seconds >= 0) {
                result += String.format(Locale.US, "%02d", seconds) + "s"
            }
            if (tag != null && tag == leftText) {
                result += " $leftText"
            }
            // Restarting here keeps the once-per-second refresh going while the countdown runs.
            timer?.start()
            result

        } else {
            // Without a listener, a passed deadline keeps showing the date; with one, the timer
            // stops, the listener runs and zeros are shown.
            if(onMatchStateChange == null && formattedDate != null){
                formattedDate!!
            }else {
                timer?.cancel()
                // Stop the ticker and call the callback
                onMatchStateChange?.invoke()
                val hours = 0
                val minutes = 0
                val seconds = 0
                String.format(Locale.US, "%02dh:%02dm:%02ds", hours, minutes, seconds)
            }
        }
        text =  timeLeft
    }

    /**
     * Rebuilds the timer because onDetachedFromWindow cancelled it; a view with no end time yet
     * stays idle.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (endTimeMillis != null) {
            timer = object : CountDownTimer(1000L, 500L) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // Timer finished, update text view
                    updateCountdown()
                }
            }
            updateCountdown()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel() // Cancel timer
    }

    fun setMatchStateChangeListener(listener: () -> Unit) {
        onMatchStateChange = listener
    }
}
