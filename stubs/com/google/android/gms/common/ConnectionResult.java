/* Stand-in for Google Play services sign-in, which no registry here serves as a jar. */
package com.google.android.gms.common;

public class ConnectionResult {
}
