/*
 * Shows the end-of-game congratulations screen. onCreate starts loading an interstitial ad request
 * and creates three MediaPlayers: a looping victory sound and two voice clips. It plays the voice
 * clip picked by MainActivity.vencedorA and fills in the winner text and both players' names and
 * scores from static fields in MainActivity. The close button plays a short nudge animation and
 * then, on a new thread, stops the players, opens CenarioInicialActivity and finishes. The Back
 * key only shows a toast, onPause and onResume pause and restart the sounds, and onDestroy
 * releases all three players.
 */
package com.obnetra.soletrando;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obnetra.soletrando.pojo.Soletrando;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FimJogoParabensActivity extends Activity {

	private TextView parabensVencedor;
	private MediaPlayer somvencedor;
	private MediaPlayer parabensVencedorA;
	private MediaPlayer parabensVencedorB;
	private Button botaoSair;
	private TextView participanteA;
	private TextView participanteB;
	private TextView pontosA;
	private TextView pontosB;

	private Soletrando soletrando;

	private TranslateAnimation trans;

	private Handler handler = new Handler();

	private AdView adView;
	private InterstitialAd interstitial;

	/**
	 * Must run after setContentView, because findViewById searches the inflated layout. The
	 * players created here are the ones released in onDestroy.
	 */
	private void createView() {
		somvencedor = MediaPlayer.create(this, R.raw.somvitoria);
		parabensVencedorA = MediaPlayer.create(this,
				R.raw.vozluciano_parabensvencedor_a);
		parabensVencedorB = MediaPlayer.create(this,
				R.raw.vozluciano_parabensvencedor_b);
		parabensVencedor = (TextView) findViewById(R.id.txtParticipante);
		botaoSair = (Button) findViewById(R.id.botaosair);
		participanteA = (TextView) findViewById(R.id.txtParticipanteA);
		pontosA = (TextView) findViewById(R.id.txtPontosA);
		participanteB = (TextView) findViewById(R.id.txtParticipanteB);
		pontosB = (TextView) findViewById(R.id.txtPontosB);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView adds content, so this stays
		// ahead of the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_fim_jogo_parabens);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(CenarioInicialActivity.ADMOB_INTERSTICIAL);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		createView();

		// The victory loop keeps playing until sairdaTela stops it or onPause pauses it.
		somvencedor.setLooping(true);
		somvencedor.start();

		// Only one voice clip plays: true picks clip A and false picks clip B.
		if (MainActivity.vencedorA) {
			parabensVencedorA.start();
		} else {
			parabensVencedorB.start();
		}

		parabensVencedor.setText(MainActivity.parabensVencedor);
		participanteA.setText(MainActivity.participanteAX);
		pontosA.setText(MainActivity.pontosAX);
		participanteB.setText(MainActivity.participanteBX);
		pontosB.setText(MainActivity.pontosBX);		
				
		botaoSair.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// The button moves from offset (0, 3) to (3, 0) pixels over 100 ms, a small
				// diagonal nudge.
				trans = new TranslateAnimation(0, 3, 3, 0);
				trans.setDuration(100);
				botaoSair.startAnimation(trans);
				
				// Each tap starts a new thread that runs sairdaTela. Any exception from it is
				// logged under the tag Soletrando.
				Thread encerarTela = new Thread() {

					public void run() {
						try {
							sairdaTela();
						} catch (Exception e) {
							Log.e("Soletrando", e.getLocalizedMessage(), e);

						}
					}
				};

				encerarTela.start();
				
			}
		});	
		
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event is consumed and turned into the warning toast. Events repeated
		// by a held key go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			avisoSairTela();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void avisoSairTela() {
		// onKeyDown already runs on the UI thread, so runOnUiThread runs the toast at once.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(FimJogoParabensActivity.this,
						"Utilize o botão FECHAR para sair da tela",
						Toast.LENGTH_LONG).show();
			}
		});
	}
	
	/**
	 * Stops all three players, playing or not; onDestroy releases them. A failure in stop is
	 * printed and does not prevent opening CenarioInicialActivity and finishing.
	 */
	private void sairdaTela() {

		try {
			somvencedor.stop();	
			parabensVencedorA.stop();	
			parabensVencedorB.stop();	
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		Intent trocatela = new Intent(getBaseContext(), CenarioInicialActivity.class);
		startActivity(trocatela);
		
		finish();
	}
	
	@Override
	protected void onStart() {
		
		super.onStart();
		
	}

	@Override
	protected void onStop() {

		super.onStop();

	}

	@Override
	protected void onPause() {

		// The isPlaying checks limit pause to players that are actually playing.
		if (somvencedor.isPlaying()) {

			somvencedor.pause();

		}
		if (parabensVencedorA.isPlaying()) {

			parabensVencedorA.pause();

		}
		if (parabensVencedorB.isPlaying()) {

			parabensVencedorB.pause();

		}

		if (adView != null) {

			adView.pause();
		}

		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();

		// Only the victory loop is restarted, so a voice clip paused partway through stays paused.
		// On the first resume after onCreate the loop is already playing and is left alone.
		if (!somvencedor.isPlaying()) {

			somvencedor.start();

		}

		if (adView != null) {

			adView.resume();

		}

	}

	@Override
	protected void onDestroy() {

		if (adView != null) {

			adView.destroy();

		}

		super.onDestroy();
		somvencedor.release();
		parabensVencedorA.release();
		parabensVencedorB.release();

	}


}
