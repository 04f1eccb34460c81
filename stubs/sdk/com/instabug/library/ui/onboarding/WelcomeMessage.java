// Stand-in for Instabug's WelcomeMessage (bug reporting service, not served by any reachable
// registry).
package com.instabug.library.ui.onboarding;

public class WelcomeMessage {
    public enum State {
        LIVE, BETA, DISABLED
    }
}
