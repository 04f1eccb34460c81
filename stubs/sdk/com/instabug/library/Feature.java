// Stand-in for Instabug's Feature (bug reporting service, not served by any reachable registry).
package com.instabug.library;

public class Feature {
    public enum State {
        ENABLED, DISABLED
    }
}
