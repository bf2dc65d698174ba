/* Stand-in for the AppBrain SDK, which no registry here serves as a jar: it shows no ad. */
package com.appbrain;

import android.content.Context;

public class AdService {

	/** Returns whether an interstitial was shown: never here. */
	public boolean showInterstitial(Context context) {
		return false;
	}
}
