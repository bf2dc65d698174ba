/*
 * Shows the text of MainActivity.sobrePalavra in a full-screen window that keeps the screen on.
 * The only way out is the close button: Back shows a toast asking the user to use FECHAR, and
 * touches outside the window do not finish it.
 */
package com.obnetra.soletrando;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class SobrePalavraActivity extends Activity {

	private TextView txtSobrePalavra;
	private Button btnFechar;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// This call follows super.onCreate but precedes setContentView, which is the order window
		// feature requests require.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setFinishOnTouchOutside(false);
		
		setContentView(R.layout.activity_sobre_palavra);

		txtSobrePalavra = (TextView) findViewById(R.id.txtsobrepalavra);
		// toString is called on the static field, so MainActivity.sobrePalavra must be non-null
		// before this activity starts, or onCreate throws a NullPointerException.
		txtSobrePalavra.setText(MainActivity.sobrePalavra.toString());
		
		btnFechar = (Button) findViewById(R.id.btnClose);
		btnFechar.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				finish();

			}
		});

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event is consumed and turned into the toast. Events repeated by a
		// held key fall through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			avisoSairTela();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void avisoSairTela() {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(SobrePalavraActivity.this,
						"Utilize o botão FECHAR para sair da tela",
						Toast.LENGTH_LONG).show();
			}
		});
	}	

}
