// Stand-in for Facebook's CallbackManager (sign-in service, not served by any reachable registry):
// the login stand-in answers its callback directly, so activity results have nothing to hand on.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            // Always false: no result is ever handled, unlike the SDK.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
