/*
 * Shows the end-of-game screen from the outcome left in static fields of MainActivity. It plays
 * the opening theme on a loop and, when time ran out, a spoken time-up message, then fills four
 * text views with the result. The exit button stops both players, opens CenarioInicialActivity and
 * finishes this screen; the back key only shows a toast. createView creates the players and must
 * run before the start calls in onCreate, and onDestroy releases them.
 */
package com.obnetra.soletrando;

import android.annotation.SuppressLint;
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

public class FimJogoActivity extends Activity {
	
		
	private TextView txtPalavraEstaCorreto;
	private TextView txtErrado;
	private TextView txtPalavraErrada;
	private TextView txtQuantAcertos;
	private Button botaoSair;
	private InterstitialAd interstitial;
	private AdView adView;
	private Handler handler; 
	private TranslateAnimation trans;
	private MediaPlayer temaAbertura;
	private MediaPlayer seuTempoAcabou;
	private Soletrando soletrando;
		

	public FimJogoActivity() {
		
		// Created at construction, so posted runnables run on the looper of the constructing
		// thread, which is the main thread when Android launches the activity.
		handler = new Handler();
		
		}

	private void createView() {

		// MediaPlayer.create returns each player already prepared from a raw resource, so start
		// can be called on it directly.
		temaAbertura = MediaPlayer.create(this, R.raw.vozlucianomusicaabertura);
		seuTempoAcabou = MediaPlayer.create(this,
				R.raw.vozlucianoseutempoacabousair);
		txtPalavraErrada = (TextView) findViewById(R.id.txtpalavraerrada);
		txtPalavraEstaCorreto = (TextView) findViewById(R.id.txtpalavraestacorreto);
		txtErrado = (TextView) findViewById(R.id.txterrado);
		txtQuantAcertos = (TextView) findViewById(R.id.txtquantacertos);
		botaoSair = (Button) findViewById(R.id.botaosair);

	}	

	

	@SuppressLint("NewApi") 
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setFinishOnTouchOutside(false);
        
		
		setContentView(R.layout.activity_fim_jogo);

		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(CenarioInicialActivity.ADMOB_INTERSTICIAL);

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		
		createView();
		
		temaAbertura.setLooping(true);

		temaAbertura.start();
		
		
		// bAcabouTempo is cleared as soon as it is read, so the time-up voice plays once per
		// time-out; acabouTempo, which chooses the message text, is a separate flag and is not
		// cleared here.
		if (MainActivity.bAcabouTempo) {

			MainActivity.bAcabouTempo = false;
			
			seuTempoAcabou.start();

		}
		

		
		significadoCorretoPalavra();
		
		botaoSair.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				//########## EFEITO DE BOTÃO PRESSIONADO ENTER ..DOWN
					trans = new TranslateAnimation(0f, 3f, 3f, 0f);
			    	// Slides the button from 3 px down to 3 px right over 100 ms as pressed
			    	// feedback.
			    	trans.setDuration(100);				            	            	
			    	botaoSair.startAnimation(trans);	
				    	// sairdaTela runs on this new thread right after the animation starts, and
				    	// any exception from it is logged.
				    	new Thread() {
					public void run() {
						try {							

							FimJogoActivity.this.sairdaTela();

						} catch (Exception e) {
							Log.e("Soletrando", e.getLocalizedMessage(), e);
						}
					}
				}.start();
		}
		});
	}

	private void significadoCorretoPalavra() {
		
		// Posting defers these updates until onCreate has returned control to the main looper;
		// createView has bound the views by then.
		handler.post(new Runnable() {
			@Override
			public void run() {
				
				
			if (MainActivity.acabouTempo) {
				
			txtPalavraErrada.setText("Acabou o tempo!");	
				
			} else {	
			
			txtPalavraErrada.setText("A palavra está errada!");
			
			}
			

			// The correct word and the player's attempt are both shown in upper case.
			txtPalavraEstaCorreto.setText(MainActivity.palavraCerta.toUpperCase());

			txtQuantAcertos
			.setText(MainActivity.quantAcertos);
			 
			txtErrado.setText(MainActivity.palavraescrita.toUpperCase());

		
			}
		});
	}

	
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Only the first back event (repeat count 0) is consumed and shows the toast;
	        // auto-repeat events fall through to the superclass.
	        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
	        	
	        	avisoSairTela();
	            return true;            
	        }       
	        
	        return super.onKeyDown(keyCode, event);
	    }
	 

					
	 private void avisoSairTela() {
			
			runOnUiThread(new Runnable() {
				public void run() {
					
					Toast.makeText(FimJogoActivity.this, "Utilize o botão FECHAR para sair da tela", Toast.LENGTH_LONG).show(); 
					
				}
			});
		
		}
		
	
	 private void sairdaTela() {
		 
		 try {
				
				// Stop failures are printed and ignored, so the screen change below still happens.
				temaAbertura.stop();
				seuTempoAcabou.stop();

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		 
			// Opens the start screen and finishes this one, so going back does not return to the
			// result screen.
			Intent trocatela = new Intent(getBaseContext(),	CenarioInicialActivity.class);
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
	if (adView != null)
		adView.pause();
	
	super.onPause();
}

@Override
protected void onResume() {
	super.onResume();
	if (adView != null)
		adView.resume();
}

@Override
protected void onDestroy() {		
	if (adView != null)
		adView.destroy();
	super.onDestroy();
	// Players are released after the superclass teardown, and both must be non-null, which holds
	// once onCreate has run createView.
	temaAbertura.release();
	seuTempoAcabou.release();
}
			

	

}
