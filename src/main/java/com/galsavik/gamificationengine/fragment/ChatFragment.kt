package com.galsavik.gamificationengine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.adapters.ChatAdapter
import com.galsavik.gamificationengine.api.ApiUtils
import com.galsavik.gamificationengine.chatdb.ChatDatabaseHelper
import com.galsavik.gamificationengine.databinding.FragmentChatBinding
import com.galsavik.gamificationengine.modal.ChatObject
import com.galsavik.gamificationengine.viewmodel.TopicsViewModel
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import com.galsavik.push.watchpartysdk.ConnectionManager
import com.galsavik.push.watchpartysdk.Constants
import com.galsavik.push.watchpartysdk.Listeners.ConnectivityListener
import org.json.JSONObject

/**
 * The chat screen the host embeds (ChatViewManager): the chatroom of a policy ("policyID" in the
 * bundle), read from chat/topics, its lines kept in a chat table (names start with "AE", so
 * logout drops them) and exchanged over the watch-party socket. A long press on a line reports
 * its sender; the close icon tells the host through GECallbackInterface.onFinished.
 */
class ChatFragment() : Fragment(), ChatAdapter.ChatInterface {

    // The bundle goes into the arguments, so that a fragment the system re-creates (after a
    // rotation or a process restore) through the constructor without arguments has it.
    constructor(bundle: Bundle) : this() {
        arguments = bundle
    }

    private val tag = "ChatFragment"
    private var binding: FragmentChatBinding? = null
    private val chatList = ArrayList<ChatObject>()
    private var chatAdapter: ChatAdapter? = null
    private var connectionManager: ConnectionManager? = null
    private var policyId = ""
    private var topic = ""
    private var table = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChatBinding.inflateWithParent(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        policyId = requireArguments().getString("policyID") ?: ""
        table = "AE_" + policyId.replace(Regex("[^A-Za-z0-9_]"), "_")
        chatAdapter = ChatAdapter(requireContext(), chatList, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = chatAdapter
        binding.composeView.setContent {
            JdsTheme(ComposeThemeHelper.themeColors()) {
                JDSIcon(
                    modifier = Modifier.clickable { Utils.geCallback?.onFinished() },
                    size = IconSize.M,
                    color = IconColor.GREY_80,
                    kind = IconKind.DEFAULT,
                    ic = R.drawable.ic_close
                )
            }
        }
        binding.imageView.setOnClickListener { send(binding.editText.text.toString()) }

        val topicsViewModel = ViewModelProvider(this)[TopicsViewModel::class.java]
        topicsViewModel.initRepository(requireContext())
        topicsViewModel.fetchTopics(policyId).observe(viewLifecycleOwner) { response ->
            val room = response?.body()?.chatroom?.firstOrNull()
            if (response == null) {
                notice("lr562!!44d6054917728672727078")
            } else if (!response.isSuccessful || room == null) {
                notice("x43o22aerq!t97693bb6894@366q0rj3qqp3")
            } else {
                topic = room.topic
                binding.textView1.text = room.topic
                binding.textView2.text = room.startTime
                openRoom()
            }
        }
    }

    /**
     * Shows the stored lines of the room, then joins it on the socket.
     */
    private fun openRoom() {
        val db = ChatDatabaseHelper.getInstance(requireContext())
        db.createTable(table, requireContext())
        chatList.addAll(db.getMessages(table))
        chatAdapter?.notifyDataSetChanged()
        val manager = Utils().getConnectionManager(requireContext())
        connectionManager = manager
        manager.setConnectivityListener(object : ConnectivityListener() {
            override fun onStatusChanged(status: String, description: String) {
                if (status == topic) receive(description)
            }

            override fun onConnectivityChanged(connectivity: String, roamingStatus: Boolean) {
                Utils.log(1, tag, "connectivity $connectivity")
            }

            override fun onConnectionError(description: String) {
                Utils.log(1, tag, "connection $description")
                if (manager.isConnected()) {
                    manager.subscribe(topic, Constants.QOS.QOS_1)
                    notice("e42t97693bb6894@366q97p314", Utils.apiKey)
                } else {
                    notice("lr562!!44d6054917728672727078")
                }
            }

            override fun onConnectionEvent(channelName: String, message: String) {
                Utils.log(1, tag, "event $channelName $message")
                if (channelName == "CONNECTION_LOST") notice("lr562!!kek054917728672727078")
            }
        })
        manager.connect()
    }

    private fun receive(payload: String) {
        try {
            val json = JSONObject(payload)
            val chatObject = ChatObject(json.optString("alias"), json.optString("message"), json.optLong("ts"))
            val db = ChatDatabaseHelper.getInstance(requireContext())
            db.insertMessage(table, chatObject)
            if (db.getRowCount(table) > Utils.maxItems) db.deleteFirstRow(table)
            add(chatObject)
        } catch (e: Exception) {
            Utils.log(1, tag, "unreadable chat line: $payload")
        }
    }

    private fun send(message: String) {
        val manager = connectionManager
        if (message.isBlank() || manager == null || !manager.isConnected()) return
        val json = JSONObject()
        json.put("alias", Utils.apiKey)
        json.put("message", message)
        json.put("ts", System.currentTimeMillis())
        manager.publish(topic, json.toString().toByteArray(), Constants.QOS.QOS_1)
        binding?.editText?.setText("")
    }

    private fun notice(marker: String, alias: String = "") {
        add(ChatObject(alias, marker, System.currentTimeMillis()))
    }

    private fun add(chatObject: ChatObject) {
        chatList.add(chatObject)
        chatAdapter?.notifyItemInserted(chatList.size - 1)
        binding?.recyclerView?.scrollToPosition(chatList.size - 1)
    }

    override fun onChatItemLongClick(chatObject: ChatObject) {
        // Taken now: the answer may come once the chat is closed and the fragment has no context.
        val context = requireContext()
        ApiUtils.reportUser(context, policyId, chatObject.alias) { success, statusCode ->
            Utils.log(1, tag, "report ${chatObject.alias}: $statusCode")
            Toast.makeText(context, if (success) "User reported" else "Could not report the user", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The room joined for this view is left with it; a new view joins it again (openRoom).
        connectionManager?.disconnect()
        connectionManager = null
        binding = null
    }
}
