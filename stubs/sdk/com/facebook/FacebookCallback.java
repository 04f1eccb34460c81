// Stand-in for Facebook's FacebookCallback (sign-in service, not served by any reachable registry).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
