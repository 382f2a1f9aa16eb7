/*
 * Builds chat screen state from a ChatService. The constructor seeds chatState with an initial
 * ChatState, then attaches one ChatStateObserver per service source, so each emission rewrites one
 * field of that state. Service errors feed a separate errorEvents holder, connectionFeed is taken
 * directly from the service, and user actions pass through sendAction to the service.
 */
package chat;

import action.ChatAction;

import androidx.lifecycle.ViewModel;

import chatstate.ChatState;

import com.zendesk.util.CollectionUtils;

import common.StatusFlag;

import java.util.List;

public final class ChatViewModel extends ViewModel implements ChatActionHandler {
    public final ChatService service;
    public final androidx.lifecycle.H_2 chatState;
    public final androidx.lifecycle.H_2 connectionFeed;
    public final androidx.lifecycle.H_2 errorEvents;

    public ChatViewModel(ChatService service) {
        this.service = service;
        androidx.lifecycle.H_2 stateData = new androidx.lifecycle.H_2(0);
        this.chatState = stateData;
        StatusFlag statusFlag = new StatusFlag(false, null);
        // Starts with an empty list from ensureEmpty(null), DISCONNECTED and StatusFlag(false,
        // null). This must come before the l() calls below, because each ChatStateObserver calls
        // toBuilder() on what chatState.d() returns.
        stateData.j(new ChatState(
                CollectionUtils.ensureEmpty((List) null),
                true,
                statusFlag,
                ConnectionState.DISCONNECTED,
                null,
                null,
                131073));
        androidx.lifecycle.H_2 errorData = new androidx.lifecycle.H_2(0);
        this.errorEvents = errorData;
        new androidx.lifecycle.H_2(0);
        this.connectionFeed = service.connectionFeed;
        // Source and kind must stay aligned, e.g. messageList with kind 0, which casts emissions
        // to List, and countState with kind 5, which casts to Integer.
        stateData.l(service.messageList, new ChatStateObserver(this, 0));
        stateData.l(service.flagState, new ChatStateObserver(this, 1));
        stateData.l(service.resetEvents, new ChatStateObserver(this, 2));
        stateData.l(service.connectionState, new ChatStateObserver(this, 3));
        stateData.l(service.textState, new ChatStateObserver(this, 4));
        stateData.l(service.countState, new ChatStateObserver(this, 5));
        stateData.l(service.statusState, new ChatStateObserver(this, 6));
        // Errors go to errorData, not stateData. Kind 7 has no case of its own in
        // ChatStateObserver, so it takes the default branch.
        errorData.l(service.errors, new ChatStateObserver(this, 7));
    }

    @Override // chat.ChatActionHandler
    public final void sendAction(ChatAction chatAction) {
        // Performs no state update itself; after construction, chatState changes only through the
        // observers attached in the constructor.
        ChatService chatService = this.service;
        chatService.handleAction(chatAction);
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        this.service.getClass();
    }
}
