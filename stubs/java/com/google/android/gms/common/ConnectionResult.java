/*
 * Stand-in for Google Play services' ConnectionResult, which no public registry serves.
 * Only the member this app calls.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
