// Stand-in for LiveChat's ChatWindowView (chat service, not served by any reachable registry): a
// plain full-screen panel saying the chat is offline; a tap closes it and tells the listener.
package com.livechatinc.inappchat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ChatWindowView extends TextView {
    private ChatWindowConfiguration configuration;
    private ChatWindowEventsListener listener;

    public ChatWindowView(Context context) {
        this(context, null);
    }

    public ChatWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setTextColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
        setText("Live chat is offline");
        setVisibility(GONE);
        setOnClickListener(v -> hideChatWindow());
    }

    public void setConfiguration(ChatWindowConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setEventsListener(ChatWindowEventsListener listener) {
        this.listener = listener;
    }

    public void initialize() {
        if (listener != null) {
            listener.onWindowInitialized();
        }
    }

    public void showChatWindow() {
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onChatWindowVisibilityChanged(true);
        }
    }

    public void hideChatWindow() {
        setVisibility(GONE);
        if (listener != null) {
            listener.onChatWindowVisibilityChanged(false);
        }
    }

    /**
     * The empty body ignores every result in this stub, whereas the LiveChat SDK view uses it to
     * hand back files the user picked for sending in the chat.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
