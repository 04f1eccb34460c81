// Stand-in for Facebook's Graph API HttpMethod (not served by any reachable registry).
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
