// Stand-in for LiveChat's ChatWindowUtils (chat service, not served by any reachable registry):
// adds a chat window view over the activity's content.
package com.livechatinc.inappchat;

import android.app.Activity;
import android.view.ViewGroup;

public class ChatWindowUtils {
    public static ChatWindowView createAndAttachChatWindowInstance(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ChatWindowView view = new ChatWindowView(activity);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
