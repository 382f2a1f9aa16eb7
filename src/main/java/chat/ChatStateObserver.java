/*
 * Turns emissions from ChatService sources into updates of the ChatViewModel's chat state. Each
 * instance carries a kind number fixed at construction, and onChanged switches on it. Kinds 0 to 6
 * each take the current ChatState from chatState.d(), copy it with toBuilder(), replace one field
 * with the emitted value and pass the rebuilt state to chatState.j(). Any other kind, which
 * ChatViewModel uses as 7 for service errors, hands the value to d0_2.L and passes null to
 * errorEvents.j().
 */
package chat;

import androidx.fragment.app.d0_2;
import androidx.lifecycle.Observer;

import common.StatusFlag;

import java.util.List;

public final class ChatStateObserver implements Observer {
    /**
     * Must match the source this instance is attached to, because onChanged casts the emitted
     * object to the type its kind expects; a mismatch fails with ClassCastException on the first
     * emission.
     */
    public final int kind;
    public final ChatViewModel viewModel;

    public ChatStateObserver(ChatViewModel chatViewModel, int i) {
        this.kind = i;
        this.viewModel = chatViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                List recentMessages = (List) obj;
                ChatViewModel chatViewModel = this.viewModel;
                // toBuilder() is called on whatever chatState.d() returns, so a null there throws
                // NullPointerException; ChatViewModel passes an initial ChatState to chatState.j()
                // before it attaches any observer.
                chatstate.ChatState chatState = (chatstate.ChatState) chatViewModel.chatState.d();
                chatstate.ChatStateBuilder builder = chatState.toBuilder();
                // The emitted list replaces the previous messages as a whole; nothing is merged or
                // appended to the old list.
                builder.messages = recentMessages;
                chatstate.ChatState newState = builder.build();
                chatViewModel.chatState.j(newState);
                return;
            case 1:
                ChatViewModel chatViewModel2 = this.viewModel;
                chatstate.ChatStateBuilder builder2 = ((chatstate.ChatState) chatViewModel2.chatState.d()).toBuilder();
                builder2.flag = (Boolean) obj;
                chatViewModel2.chatState.j(builder2.build());
                return;
            case 2:
                ChatViewModel chatViewModel3 = this.viewModel;
                chatstate.ChatStateBuilder builder3 = ((chatstate.ChatState) chatViewModel3.chatState.d()).toBuilder();
                ((ResetEvent) obj).getClass();
                builder3.statusFlag = new StatusFlag(false, null);
                chatViewModel3.chatState.j(builder3.build());
                return;
            case 3:
                ConnectionState connectionState = (ConnectionState) obj;
                ChatViewModel chatViewModel4 = this.viewModel;
                chatstate.ChatStateBuilder builder4 = ((chatstate.ChatState) chatViewModel4.chatState.d()).toBuilder();
                builder4.connectionState = connectionState;
                chatViewModel4.chatState.j(builder4.build());
                return;
            case 4:
                ChatViewModel chatViewModel5 = this.viewModel;
                chatstate.ChatStateBuilder builder5 = ((chatstate.ChatState) chatViewModel5.chatState.d()).toBuilder();
                builder5.text = (String) obj;
                chatViewModel5.chatState.j(builder5.build());
                return;
            case 5:
                ChatViewModel chatViewModel6 = this.viewModel;
                chatstate.ChatStateBuilder builder6 = ((chatstate.ChatState) chatViewModel6.chatState.d()).toBuilder();
                builder6.count = (Integer) obj;
                chatViewModel6.chatState.j(builder6.build());
                return;
            case 6:
                ChatViewModel chatViewModel7 = this.viewModel;
                chatstate.ChatStateBuilder builder7 = ((chatstate.ChatState) chatViewModel7.chatState.d()).toBuilder();
                builder7.status = (ChatStatus) obj;
                chatViewModel7.chatState.j(builder7.build());
                return;
            default:
                // Reached with kind 7 and with any kind not listed above. The emitted value is not
                // stored, errorEvents always receives null, and chatState is left unchanged.
                d0_2.L(obj);
                this.viewModel.errorEvents.j(null);
                return;
        }
    }
}
