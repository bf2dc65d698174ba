/*
 * Callback that receives each focus change forwarded by the MetodosGenericos focus listeners.
 */
package com.obnetra.soletrando;

import android.view.View;

public interface OnThinkFocus {
	
	public void onThinkFocus(View v, boolean b);

}
