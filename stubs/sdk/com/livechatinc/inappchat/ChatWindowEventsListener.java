// Stand-in for LiveChat's ChatWindowEventsListener (chat service, not served by any reachable
// registry): the events the chat window reports to its host.
package com.livechatinc.inappchat;

import android.content.Intent;
import android.net.Uri;

import com.livechatinc.inappchat.models.NewMessageModel;

public interface ChatWindowEventsListener {
    void onChatWindowVisibilityChanged(boolean visible);

    void onNewMessage(NewMessageModel message, boolean windowVisible);

    void onStartFilePickerActivity(Intent intent, int requestCode);

    boolean handleUri(Uri uri);

    void onRequestAudioPermissions(String[] permissions, int requestCode);

    boolean onError(ChatWindowErrorType errorType, int errorCode, String errorDescription);

    void onWindowInitialized();
}
