/*
 * Shows the game's rules as a fixed Portuguese text on a full-screen, untitled screen that keeps
 * the display awake, and lets the player leave through its close button. onCreate sets the window
 * flags, inflates the layout, starts loading an interstitial ad, binds the views through
 * capturaViews, fills the rules text and wires the button so that it finishes the activity. The
 * back key is intercepted and answered with a toast that points to the close button. The lifecycle
 * overrides forward pause, resume and destroy to adView whenever that field is set.
 */
package com.obnetra.soletrando;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ComoJogaActivity extends Activity {
	
	
	
	private AdView adView;
	private TextView txtRegraJogo;
	private Button btVoltaJogo;
	private TranslateAnimation trans;
	private InterstitialAd interstitial;
	private Handler handler;
	
	public ComoJogaActivity() {
	
		// Created in the constructor, so it binds to the looper of the thread that instantiates
		// the activity, which is the main thread when Android launches it.
		handler = new Handler();
	}
	
	@SuppressLint("NewApi") 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	// Window features must be requested before setContentView, so these three calls stay ahead
    	// of the layout inflation below; clearing FORCE_NOT_FULLSCREEN keeps that flag from
    	// overriding the fullscreen one.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		// Touches outside the window do not close the activity when it is themed as a dialog, so
		// closing goes through the button.
		setFinishOnTouchOutside(false);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.activity_como_jogar);

		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		// The ad unit id is a constant shared with the start screen, so this screen requests the
		// same interstitial unit.
		interstitial.setAdUnitId(CenarioInicialActivity.ADMOB_INTERSTICIAL);

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		
		// Must run before the setText and listener calls below, because they use the fields it
		// fills.
		capturaViews();

		txtRegraJogo.setText(
				                "Na tela Inicial\n"
				                + "Primeiro escolhe o intervalo de tempo.\n"
				                + "Depois escolhe o participante ou participantes.\n"
				                + "Digite o nome ou nome dos jogares.\n"
				                
				                + "Na tela do Jogo\n"
						        + "No cabeçalho tem o botão voltar, o cronômetro e os pontos.\n"
						        + "Você precisa apertar o botão Ouvir a Palavra para iniciar o jogo, neste momento o soletrando sorteia uma pergunta aleatória do banco de dados e o cronometro começa a correr, você pode apertar varias vezes neste botão para entender a palavra ou usar o botão ao lado chamado Dica para ter uma idéia do que se trata a palavra.\n"
						        + "Logo abaixo você deve soletrar a palavra na caixa de texto exatamente como ela é respeitando os acentos.\n"
						        + "Atenção! Não tem palavras com espaço todas que são formadas por mais de uma palavra é separado por hífen.\n"
						        + "Após digitar a palavra você deve apertar o botão OK.\n"
						        + "Teclado: No jogo foi criado um teclado especialmente para ele, com todas as teclas necessárias para digitar a palavra. Para apagar uma ou mais letras deve usar a tecla X que apaga letra por letra da direita para esquerda.\n"
						        + "Tecla ?, esta tecla é para ajudar no que significa a palavra, contendo a quantidade de letras, classe gramatical, algumas com sinônimo e antônimo e o significado da palavra. Você tem 5 chances durante o ciclo do jogo para utilizar este recurso.\n"
						        + " Ao lado aparece o nome do jogador(es), quando estiver jogando com dois jogadores ao errar a palavra aparece em baixo o nome correto da palavra.\n"
						        
						        + "Um jogador:\n"
						        + "O jogo acaba quando o jogador erra a soletração da palavra, ou quando acaba o tempo do jogo.\n"
								
								+ "Dois jogadores:\n"
								+ "O jogo acaba quando um dos jogadores vence, quando erra ou acaba o tempo passa para o segundo jogador, até um vencer.\n"
								+ "Não ha um final no jogo, o objetivo deste jogo é fazer o máximo de pontos possíveis sem errar.\n"
								+ "Bom divertimento.");
		

		
		
		
		btVoltaJogo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {					
				
				//########## EFEITO DE BOTÃO PRESSIONADO ENTER ..DOWN
					trans = new TranslateAnimation(0f, 3f, 3f, 0f);
			    	trans.setDuration(100);				            	            	
			    	btVoltaJogo.startAnimation(trans);	
				    	// finish is requested from a separate thread that starts right after the
				    	// animation; any exception there is logged under the Soletrando tag
				    	// instead of propagating.
				    	new Thread() {
						public void run() {
							try {
								ComoJogaActivity.this.finish();
							} catch (Exception e) {
								Log.e("Soletrando", e.getLocalizedMessage(), e);
							}
						}
					}.start();
			}
		});
	
	}
	
	private void capturaViews() {
		
		// Both ids must exist in activity_como_jogar, because onCreate calls methods on these
		// fields straight away.
		btVoltaJogo = (Button)findViewById(R.id.btnClose);
 		
		 txtRegraJogo = (TextView) findViewById(R.id.txtregrasjogo);
		
 	}
	
	 
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Only the first back event (repeat count 0) is consumed and shows the toast, and
	        // returning true blocks the default finish; auto-repeat events fall through to the
	        // superclass.
	        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
	        	avisoSairTela();
	            return true;            
	        }       
	        
	        return super.onKeyDown(keyCode, event);
	    }
	 

					
	 private void avisoSairTela() {
			
			// runOnUiThread runs the toast at once when already on the UI thread, as it is when
			// called from onKeyDown.
			runOnUiThread(new Runnable() {
				public void run() {
					
					Toast.makeText(ComoJogaActivity.this, "Utilize o botão FECHAR para sair da tela", Toast.LENGTH_LONG).show(); 
					
				}
			});
		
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
		// The banner is paused before the superclass pause and resumed after the superclass
		// resume, so it is active only while the activity is in the foreground.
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
		// The banner is destroyed before the superclass teardown runs.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
	}
