/* Stand-in for the AppLovin SDK, which no registry here serves as a jar: it has no ad. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

	public static void initializeSdk(Context context) {
	}
}
