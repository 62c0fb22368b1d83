/*
 * Stand-in for the Raltatec SDK's sign-in listener (the SDK is not served by any registry).
 */
package id.co.raltatec.android.sdk.core.manager;

import id.co.raltatec.android.common.TError;
import id.co.raltatec.android.sdk.core.model.SMember;

public interface AuthenticationManagerListener {
    void onAuthenticated(TError error, String message, SMember member);
}
