/*
 * Helpers that drive an EditText from on-screen keys: appending a letter with the cursor moved to
 * the end, deleting the last character, and attaching focus listeners. Each focus listener first
 * forwards the change to an optional OnThinkFocus callback. The methods touch only the views
 * passed to them.
 */
package com.obnetra.soletrando;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MetodosGenericos extends Activity {

	
	/**
	 * Concatenates the current text with the letter, so "CAS" plus "A" gives "CASA", then puts the
	 * cursor after the last character. Returns the same EditText.
	 */
	public  EditText RetornaTecla_Edit(EditText editGeneric, String LetraTecla) {



		editGeneric.setText(editGeneric.getText() + LetraTecla);


		editGeneric.setSelection(editGeneric.getText().length());

		return editGeneric;
	}
	


	/**
	 * Empty text is left unchanged. Otherwise the range from length-1 to length is deleted, so
	 * "CASA" becomes "CAS".
	 */
	public  void Backspace(EditText edit_generic) {


		if (edit_generic.getText().length() > 0) {


			edit_generic.getText().delete(edit_generic.getText().length() - 1,
					edit_generic.getText().length());

		}
	}
	
	

	/**
	 * The callback runs only when it is not null, and always before the view's own handling.
	 * Gaining focus calls requestFocus on the same view. The layout parameter is not read.
	 */
	public  void FocusEdit(final EditText editGeneric,
			LinearLayout linear_generic, final OnThinkFocus focus) {

		// A view holds a single focus listener, so calling FocusEdit and then FocusEditP on the
		// same EditText keeps only the last one set.
		editGeneric.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				if (focus != null) {
					focus.onThinkFocus(v, hasFocus);
				}

				if (hasFocus) {

					editGeneric.requestFocus();

				} else {

					editGeneric.hasFocus();

				}

			}
		});
	}
	
	
	/**
	 * Like FocusEdit, but losing focus calls clearFocus. The listener is attached on the view's UI
	 * thread, so it may not be in place when this method returns.
	 */
	public  void FocusEditP(final EditText editGeneric, TextView textoGeneric,
			final OnThinkFocus focus) {

		editGeneric.post(new Runnable() {

			public void run() {
				editGeneric
						.setOnFocusChangeListener(new View.OnFocusChangeListener() {

							public void onFocusChange(View v, boolean hasFocus) {
								if (focus != null) {
									focus.onThinkFocus(v, hasFocus);
								}

								if (hasFocus) {

									editGeneric.requestFocus();

								} else {

									editGeneric.clearFocus();

								}

							}
						});
			}
		});

	}

}
