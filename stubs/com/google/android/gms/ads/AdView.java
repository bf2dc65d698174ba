/* Stand-in for the Google Mobile Ads SDK, which no registry here serves as a jar: it loads and shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner that stays empty. */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
