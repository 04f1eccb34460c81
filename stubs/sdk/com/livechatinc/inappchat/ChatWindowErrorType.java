// Stand-in for LiveChat's ChatWindowErrorType (chat service, not served by any reachable registry).
package com.livechatinc.inappchat;

public enum ChatWindowErrorType {
    WebViewClient, InitialConfiguration, Console
}
