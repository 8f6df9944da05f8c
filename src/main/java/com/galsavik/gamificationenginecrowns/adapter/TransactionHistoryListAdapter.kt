/*
 * Turns a list of ledger entries into RecyclerView rows, each inflated from an XML layout that
 * holds two icon views, a divider line and a ComposeView. The adapter passes each entry to its
 * holder's bind, along with a 1-based position, the fixed entryType and the list size. bind picks
 * the icon, formats the transaction date and fills the ComposeView with descriptions, the amount
 * and a status label. The divider is hidden on the last row. When entryType is 0, amounts carry a
 * plus or minus sign; any other value shows a rupee-prefixed amount with no sign.
 */
package com.galsavik.gamificationenginecrowns.adapter

import android.content.Context
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginecrowns.modal.LedgerEntriesItem
import com.galsavik.gamificationenginecrowns.utils.Utils
import okhttp3.internal.trimSubstring
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * entryType is fixed for the adapter's lifetime and applies to every row. A null items list gives
 * an empty list rather than an error.
 */
class TransactionHistoryListAdapter(
    private val entryType: Int,
    private val items: List<LedgerEntriesItem>?,
    private val context: Context
) :
    RecyclerView.Adapter<TransactionHistoryListAdapter.HistoryItemViewHolder>() {
    override fun onBindViewHolder(holder: HistoryItemViewHolder, position: Int) {
        // With a null list this is null and nothing is bound. getItemCount returns 0 in that case,
        // so it should not be reached.
        val historyItem = items?.get(position)
        // The holder is marked as not recyclable, so RecyclerView will not reuse it for another
        // position.
        holder.setIsRecyclable(false)
        historyItem?.let {
            // position + 1 makes the index 1-based so it can be compared with the size. For 5
            // items, the row at position 4 passes 5, which equals the size, and bind hides its
            // divider. items is known to be non-null here because historyItem was found.
            holder.bind(
                historyItem,
                context,
                position + 1,
                entryType,items?.size!!
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.transaction_history_item, parent, false)
        return HistoryItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // A null list is reported as zero rows.
        return items?.size ?: 0
    }

    class HistoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view id must exist in transaction_history_item. If one is missing, findViewById
         * returns null and the !! throws when the holder is created.
         */
        private val titleAndSubtitleView: ComposeView = itemView.findViewById(R.id.title_and_subtitle_cv)!!
        private val currencyIcon: ImageView = itemView.findViewById(R.id.th_currency_icon)!!
        private val cashIcon: ImageView = itemView.findViewById(R.id.th_cash_icon)!!
        private val closeLine: View = itemView.findViewById(R.id.th_close_line)!!

        // Custom ordinal suffix logic
        private fun ordinalSuffix(day: Int): String {
            // The 11 to 13 check must come before the modulo. Otherwise 11 % 10 = 1 would give
            // "11st". With this order 1 gives "st", 12 gives "th", 22 gives "nd" and 23 gives
            // "rd".
            return if (day in 11..13) {
                "th" // Special case for 11th, 12th, and 13th
            } else {
                when (day % 10) {
                    1 -> "st"
                    2 -> "nd"
                    3 -> "rd"
                    else -> "th"
                }
            }
        }

        /**
         * type selects the icon and the amount layout. position is the 1-based row index and size
         * is the total number of rows; together they decide the divider.
         */
        fun bind(historyItem: LedgerEntriesItem, mContext: Context, position: Int, type: Int, size: Int) {
            (Utils.log(1, "THLA", "type is $type"))
            // Only type 0 shows the currency icon; every other value shows the cash icon. Both
            // visibilities are set explicitly on each bind.
            if (type == 0) {
               (Utils.log(1, "THLA", "type is one"))
                currencyIcon.visibility = View.VISIBLE
                cashIcon.visibility = View.GONE
            } else {
                currencyIcon.visibility = View.GONE
                cashIcon.visibility = View.VISIBLE
            }
            var calendar: Calendar = Calendar.getInstance()
            // A transactionDate that does not match this pattern makes parse throw, which ends the
            // bind for this row.
            val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:SS'Z'")
            // A null transactionDate falls back to epoch millisecond 0, so the row shows the
            // epoch's date in the device's time zone.
            calendar.setTimeInMillis(if(historyItem.transactionDate != null) df.parse(historyItem.transactionDate!!)!!.getTime() else 0)
            val tsDay = calendar.get(Calendar.DAY_OF_MONTH)
            // At most the first three letters of the month name in the default locale, for example
            // "January" becomes "Jan".
            val tsMonth = DateFormatSymbols().months[calendar.get(Calendar.MONTH)].take(3)
            // Keeps the last two characters of the year, for example 2024 becomes "24".
            val tsYear = calendar.get(Calendar.YEAR).toString().substring(calendar.get(Calendar.YEAR).toString().length - 2)
            // setContent replaces whatever composition this ComposeView showed before, so each
            // bind draws only the current entry.
            titleAndSubtitleView.setContent {
                JdsTheme(ComposeThemeHelper.themeColors()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column {
                            // primaryDescription must be non-null, because the length check below
                            // uses !! and throws on null.
                            var primaryText = historyItem.primaryDescription
                            if (primaryText?.length!! > 20) {
                                // Text longer than 20 characters is cut to its first 20, and
                                // okhttp's helper also drops whitespace at either end of that
                                // range. For example, "Daily spin reward bonus" (23 characters)
                                // becomes "Daily spin reward bo".
                                primaryText = primaryText?.trimSubstring(0, 20)
                            }
                            JDSText(
                                text = primaryText!!,
                                style = TypographyManager.getTypography().getStyle16Line24Alt(),
                                color = JdsTheme.colors.getPrimaryGray100(),
                                textAlign = TextAlign.End
                            )
                            Spacer(modifier = Modifier.size(4.dp))
                            var secondaryText = historyItem.secondaryDescription
                            // A null secondaryDescription throws here. An empty one skips both
                            // this text and its spacer, so the date sits directly under the
                            // primary line.
                            if (secondaryText?.isNotEmpty()!!) {
                                if (secondaryText?.length!! > 20) {
                                    secondaryText = secondaryText?.trimSubstring(0, 20)
                                }
                                JDSText(
                                    text = secondaryText!!,
                                    style = TypographyManager.getTypography().getStyle16Line24(),
                                    color = JdsTheme.colors.getPrimaryGray100(),
                                    textAlign = TextAlign.End
                                )
                                Spacer(modifier = Modifier.size(4.dp))
                            }
                            // Day, suffix, short month and two-digit year are joined with spaces;
                            // for example 3 March 2024 renders as "3rd Mar 24".
                            JDSText(
                                text = "$tsDay${ordinalSuffix(tsDay)} $tsMonth $tsYear",
                                style = TypographyManager.getTypography().getStyle16Line24(),
                                color = JdsTheme.colors.getPrimaryGray60(),
                                textAlign = TextAlign.End
                            )
                        }
                        // Type 0 shows a signed amount with the status below it. Other types show
                        // a rupee amount, and only the status label and its colour change with the
                        // direction.
                        if (type == 0) {
                            when {
                                // transactionType must be non-null. It is compared
                                // case-insensitively with "dr", so "DR" also counts as a debit.
                                // Every other value is treated as a credit.
                                historyItem.transactionType!!.lowercase() == "dr" -> {
                                    // Debit transaction (Redeemed)
                                    Column(
                                        horizontalAlignment = Alignment.End
                                    ) {
                                        JDSText(
                                            text = "-${historyItem.transactionAmount!!}",
                                            style = TypographyManager.getTypography().getStyle18Line24(),
                                            color = JdsTheme.colors.getPrimaryGray60(),
                                            textAlign = TextAlign.Right
                                        )
                                        Spacer(modifier = Modifier.size(4.dp))
                                        JDSText(
                                            text = historyItem.transactionStatusText ?: "Redeemed",
                                            style = TypographyManager.getTypography().getStyle16Line24(),
                                            color = JdsTheme.colors.getAccentRed(),
                                            textAlign = TextAlign.End
                                        )
                                    }
                                }
                                else -> {
                                    // Credit transaction (Earned)
                                    Column(
                                        horizontalAlignment = Alignment.End
                                    ) {
                                        JDSText(
                                            text = "+${historyItem.transactionAmount!!}",
                                            style = TypographyManager.getTypography().getStyle18Line24(),
                                            color = JdsTheme.colors.getPrimaryGray60(),
                                            textAlign = TextAlign.Right
                                        )
                                        Spacer(modifier = Modifier.size(4.dp))
                                        JDSText(
                                            text = historyItem.transactionStatusText ?: "Earned",
                                            style = TypographyManager.getTypography().getStyle16Line24Alt(),
                                            color = JdsTheme.colors.getAccentGreen(),
                                            textAlign = TextAlign.End
                                        )
                                    }
                                }
                            }
                        } else {
                            Column(
                                horizontalAlignment = Alignment.End
                            ) {
                                // transactionAmount must be non-null here. The rupee amount
                                // carries no sign, so debit and credit differ only in the label
                                // and colour below.
                                JDSText(
                                    text = "₹${historyItem.transactionAmount!!}",
                                    style = TypographyManager.getTypography().getStyle16Line24Alt(),
                                    color = JdsTheme.colors.getPrimaryGray100(),
                                    textAlign = TextAlign.Right
                                )
                                Spacer(modifier = Modifier.size(4.dp))
                                when {
                                    // The same case-insensitive "dr" check as for type 0, with
                                    // "Transferred" as the default debit label instead of
                                    // "Redeemed".
                                    historyItem.transactionType!!.lowercase() == "dr" -> {
                                        // Debit transaction (Transferred)
                                        JDSText(
                                            text = historyItem.transactionStatusText ?: "Transferred",
                                            style = TypographyManager.getTypography().getStyle16Line24(),
                                            color = JdsTheme.colors.getAccentRed(),
                                            textAlign = TextAlign.End
                                        )
                                    }
                                    else -> {
                                        // Credit transaction (Earned)
                                        JDSText(
                                            text = historyItem.transactionStatusText ?: "Earned",
                                            style = TypographyManager.getTypography().getStyle16Line24Alt(),
                                            color = JdsTheme.colors.getAccentGreen(),
                                            textAlign = TextAlign.End
                                        )
                                    }
                                }
                            }
                        }

                    }
                }
            }
            // Because position is 1-based, it equals size only on the last row, which then loses
            // its divider. Every other row sets the divider visible explicitly.
            if (size==position) {
                closeLine.visibility = View.GONE
            } else {
                closeLine.visibility = View.VISIBLE
            }
        }
    }
}
