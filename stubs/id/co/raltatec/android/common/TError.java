/*
 * Stand-in for the Raltatec SDK's result codes (the SDK is not served by any registry).
 */
package id.co.raltatec.android.common;

public enum TError {
    KErrNone,
    KErrNotSignedIn
}
