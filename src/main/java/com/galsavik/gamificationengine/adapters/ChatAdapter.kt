/*
 * Displays a list of chat entries in a RecyclerView, drawing each row with Jetpack Compose inside
 * a ComposeView. The adapter inflates item_chat for each holder. On bind it passes the ChatObject
 * at that position to ChatViewHolder.bind, which picks a layout by comparing the message against
 * fixed marker strings. Ordinary messages show the sender, the text and a time, while marker
 * messages show a centred status line instead. Long presses on any row go back through
 * ChatInterface, so the owner can act on the pressed item.
 */
package com.galsavik.gamificationengine.adapters

import android.content.Context
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.modal.ChatObject
import com.galsavik.gamificationenginecrowns.utils.Utils
import java.text.DateFormat

/**
 * The adapter keeps the caller's ArrayList by reference, not a copy, so getItemCount and
 * onBindViewHolder always read the caller's current contents. After changing that list, the caller
 * must notify the adapter as RecyclerView requires.
 */
class ChatAdapter(
    mContext: Context,
    mChatList: ArrayList<ChatObject>,
    mChatInterface: ChatInterface
) : RecyclerView.Adapter<ChatAdapter.ChatViewHolder>() {

    private val tag = "ChatAdapter"
    private val context: Context = mContext
    private val chatList: ArrayList<ChatObject> = mChatList
    private val chatInterface: ChatInterface = mChatInterface

    /**
     * Implemented by the adapter's owner. Its only event is a long press, which carries the
     * ChatObject of the row that was pressed.
     */
    interface ChatInterface {
        fun onChatItemLongClick(chatObject: ChatObject)
    }

    /**
     * Holds the inflated row view; all visible content is drawn by the Compose tree that bind sets
     * on the row's ComposeView.
     */
    class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation throw a NullPointerException if the inflated layout lacks
         * composeViewChatRow, so item_chat, inflated in onCreateViewHolder, must contain it.
         */
        private var composeView: ComposeView = itemView.findViewById(R.id.composeViewChatRow)!!;

        /**
         * A Long given to DateFormat.format is read as milliseconds since the epoch. It is shown
         * in the default locale's default time style, so the exact text depends on the device.
         */
        private fun formatTime(time: Long): String {
            return DateFormat.getTimeInstance().format(time)
        }

        fun bind(chatObject: ChatObject) {
            // setContent replaces any earlier composition on this view, so a recycled holder shows
            // only the item from its latest bind.
            composeView.setContent {
                JdsTheme(ComposeThemeHelper.themeColors()) {
                    // Some message values are shown as centred notices instead of chat lines
                    if (chatObject.message == "e42t97693bb6894@366q97p314") {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            JDSText(
                                text =
                                if (chatObject.alias == Utils.apiKey) "----- You Joined -----"
                                else "----- ${chatObject.alias} Joined -----",
                                style = TypographyManager.getTypography().getStyle12Line16(),
                                color = JdsTheme.colors.getPrimaryGray20()
                            )
                        }
                    } else if (chatObject.message == "643d42aer75t97693bb6894@366q97p314") {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            JDSText(
                                text =
                                if (chatObject.alias == Utils.apiKey) "----- You have Rejoined -----"
                                else "----- ${chatObject.alias} Rejoined -----",
                                style = TypographyManager.getTypography().getStyle12Line16(),
                                color = JdsTheme.colors.getPrimaryGray20()
                            )
                        }
                    } else if (chatObject.message == "lr562!!44d6054917728672727078") {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // This notice and the two window notices below ignore the alias
                            // entirely and use the accent red colour, not the gray used for join
                            // and rejoin lines.
                            JDSText(
                                text = "----- Could not create connection -----",
                                style = TypographyManager.getTypography().getStyle12Line16(),
                                color = JdsTheme.colors.getAccentRed()
                            )
                        }
                    } else if (chatObject.message == "lr562!!kek054917728672727078") {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            JDSText(
                                text = "----- You have been disconnected -----",
                                style = TypographyManager.getTypography().getStyle12Line16(),
                                color = JdsTheme.colors.getAccentRed()
                            )
                        }
                    } else if (chatObject.message == "x43o22aerq!t97693bb6894@366q0rj3qqp3") {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            JDSText(
                                text = "----- Chat window has closed -----",
                                style = TypographyManager.getTypography().getStyle12Line16(),
                                color = JdsTheme.colors.getAccentRed()
                            )
                        }
                    } else if (chatObject.message == "y43o22aerq!t97693bb6894@366q0rj3qqp3") {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            JDSText(
                                text = "----- Chat window is yet to open -----",
                                style = TypographyManager.getTypography().getStyle12Line16(),
                                color = JdsTheme.colors.getAccentRed()
                            )
                        }
                    } else {
                        // Any message that matches none of the markers is laid out as a chat line.
                        // The sender label and the text sit on one left-aligned row, with the time
                        // right-aligned on a row below.
                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // The same Utils.apiKey comparison picks both the label and its
                                // colour. A matching alias shows "You: " in Primary60, and any
                                // other alias shows "alias: " in PrimaryGray100.
                                JDSText(
                                    text =
                                    if (chatObject.alias == Utils.apiKey) "You: "
                                    else "${chatObject.alias}: ",
                                    style = TypographyManager.getTypography().getStyle14Line16(),
                                    color =
                                    if (chatObject.alias == Utils.apiKey) JdsTheme.colors.getPrimary60()
                                    else JdsTheme.colors.getPrimaryGray100()
                                )
                                // Sets the horizontal gap between the sender label and the message
                                // text.
                                Spacer(modifier = Modifier.size(4.dp))
                                JDSText(
                                    text = chatObject.message,
                                    style = TypographyManager.getTypography().getStyle14Line16(),
                                    color = JdsTheme.colors.getPrimaryGray80()
                                )
                            }
                            // Sets the vertical gap between the message row and the time row.
                            Spacer(modifier = Modifier.size(4.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.End
                            ) {
                                JDSText(
                                    text = formatTime(chatObject.ts),
                                    style = TypographyManager.getTypography().getStyle12Line16(),
                                    color = JdsTheme.colors.getPrimaryGray60()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards the pressed item to the owner and returns true, which tells Android the long press
     * was consumed.
     */
    private fun handleLongClick(item: ChatObject, view: View?): Boolean {
        this.chatInterface.onChatItemLongClick(item)
        return true
    }


    /**
     * Inflating with the parent but attachToRoot false lets the row take layout params from the
     * RecyclerView. The RecyclerView then attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder =
        ChatViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_chat, parent, false)
        )

    /**
     * The long-click listener is set again on every bind, so it captures the item now at this
     * position. A recycled row therefore never reports the item it showed before.
     */
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val chatObject = chatList[position]
        holder.bind(chatObject)
        holder.itemView.setOnLongClickListener {
            handleLongClick(chatObject, it)
        }
    }

    /**
     * The count comes from the shared list on each call, so it follows the caller's changes once
     * the adapter is notified.
     */
    override fun getItemCount(): Int = chatList.size
}
