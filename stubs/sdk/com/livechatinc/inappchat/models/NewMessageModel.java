// Stand-in for LiveChat's NewMessageModel (chat service, not served by any reachable registry).
package com.livechatinc.inappchat.models;

public class NewMessageModel {
}
