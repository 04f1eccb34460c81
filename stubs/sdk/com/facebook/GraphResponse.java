// Stand-in for Facebook's GraphResponse (not served by any reachable registry): an empty answer.
package com.facebook;

public class GraphResponse {
}
