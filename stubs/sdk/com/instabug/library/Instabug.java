// Stand-in for the Instabug SDK (bug reporting service, not served by any reachable registry):
// keeps the user attributes and welcome-message state in memory and reports nothing.
package com.instabug.library;

import android.app.Application;

import com.instabug.library.ui.onboarding.WelcomeMessage;

import java.util.HashMap;
import java.util.Map;

public class Instabug {
    private static final Map<String, String> userAttributes = new HashMap<>();
    private static WelcomeMessage.State welcomeMessageState = WelcomeMessage.State.LIVE;

    public static class Builder {
        public Builder(Application application, String token) {
        }

        /**
         * Starts nothing here; the SDK starts reporting on build.
         */
        public void build() {
        }
    }

    public static void setUserAttribute(String key, String value) {
        userAttributes.put(key, value);
    }

    public static void setWelcomeMessageState(WelcomeMessage.State state) {
        welcomeMessageState = state;
    }
}
