/*
 * Has the peer send the signed-in user a message, then opens that conversation from the
 * conversations tab by the message's text. A reply typed into the chat and sent must appear on
 * screen and be stored by the IM client as the last message of the conversation with the peer.
 */
package com.daltavio.ssjywjzapp.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.fragment.ConversationListFragment;
import com.daltavio.ssjywjzapp.fragment.MainActivity;
import com.daltavio.ssjywjzapp.ui.ChatActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Conversations tab and chat: a received message's conversation opens, a sent reply shows.
 */
public class ChatConversationTest extends ChatTestBase {

    @Test
    public void conversationOpensAndShowsSentMessage() throws Exception {
        // as() logs the peer in only for the send, so the message goes from the peer to the test
        // user, who is signed back in afterwards.
        as(PEER, () -> EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("周末开家长会", ME)));
        MainActivity main = mainOnTab(R.id.btn_conversation);
        ConversationListFragment conversations = tab(main, ConversationListFragment.class);
        clickRow(conversations.conversationListView, "周末开家长会");

        ChatActivity chat = next(main, ChatActivity.class);
        // The fixed wait lets the chat screen load the received message before its texts are read.
        runUntil(() -> false, 300);
        View content = chat.findViewById(R.id.container);
        assertTrue(texts(content).contains("周末开家长会"));
        find(content, EditText.class).setText("好的，准时到");
        // The first Button found depth first under the container is taken as the send button.
        find(content, Button.class).performClick();
        runUntil(() -> false, 200);
        assertTrue(texts(content).contains("好的，准时到"));
        // Checks the client's stored conversation as well as the screen, so a reply that was only
        // drawn would not pass.
        assertEquals("好的，准时到", ((EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation(PEER).getLastMessage().getBody()).getMessage());
    }
}
