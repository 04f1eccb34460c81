// Stand-in for Instabug's BugReporting (bug reporting service, not served by any reachable
// registry): remembers whether reporting is on; no prompt is ever shown.
package com.instabug.bug;

import com.instabug.library.Feature;

public class BugReporting {
    private static Feature.State state = Feature.State.ENABLED;

    public static void setState(Feature.State newState) {
        state = newState;
    }
}
