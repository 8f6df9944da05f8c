/*
 * Callbacks the chat room uses to report UI events, non-empty outgoing messages and its debug log
 * lines.
 */
package com.melvaRel.GameCloud.multiplayChat;

public interface MultiplayChatListener {
    enum ChatEvent {
        TYPING,
        SCROLL,
        SHOW,
        HIDE,
        TOAST_CLICK,
    }

    void onChatEvent(ChatEvent event);

    void onSendMessage(String msg);

    void onLog(String msg);
}
