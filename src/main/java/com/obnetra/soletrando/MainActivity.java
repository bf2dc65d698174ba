/*
 * Runs one spelling game. A tap on the listen button plays an intro clip, draws a word from the
 * app's database, plays that word's audio asset and starts a per-word countdown, and the player
 * types the answer on an on-screen keyboard and confirms it. A correct answer raises the score and
 * rearms the countdown. A wrong answer or a timeout ends a single-player game on a result screen;
 * with two players it hands the turn over until one player leads by three. Button handlers run
 * worker threads that sleep between voice clips and post view changes to the main thread.
 */
package com.obnetra.soletrando;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.widget.CursorAdapter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.obnetra.soletrando.basededados.BaseDAO;
import com.obnetra.soletrando.pojo.Soletrando;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.text.Normalizer;

/**
 * Acts as the click listener for every keyboard key and as the focus callback that picks the key
 * target; the three Google API client callbacks have empty bodies.
 */
public class MainActivity extends Activity implements OnClickListener, OnThinkFocus, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

	private static final String[] campos = {"nome", "pontos", "_id"};
	private TextView cronometro;
	private TextView acertos;
	/**
	 * Tick period of the countdown: one second, in milliseconds.
	 */
	private final long interval = 1 * 1000;
	/**
	 * Length in milliseconds of the next countdown that iniciaCronometro builds. It is set from
	 * CenarioInicialActivity.intTempoJogo times 1000, so 30 becomes 30000, and onResume overwrites
	 * it with the seconds left at the last pause.
	 */
	public static long startTime;
	private CountDownTimer countDownTimer;
	/**
	 * True between onPause cancelling the countdown and onResume handling it, so that a second
	 * onPause does not read the label and cancel again.
	 */
	private boolean isPaused;
	/**
	 * Answer field, static so it can be reached without this instance; its text comes from the
	 * on-screen keys, not the system keyboard.
	 */
	public static EditText edtResposta;
	private String nomeAudio;
	private String nomeSignificadoAudio;
	private String palavracorreta;
	private Button btOuvirPalavra;
	private Button btAjuda;
	private Button btSignificadoPalavra;
	private Button btSair;
	private Button btConfirmar;
	private Button btAndroid;
	private Button btFonte;
	private Button btTelaBaseDados;
	private CursorAdapter dataSource;
	private SQLiteDatabase database;
	BaseDAO helper;
	private TextView txtpalavraCorreta;
	private TextView txttextocorreto;
	private TextView nomeParticipante;
	/**
	 * Current word record. Only a listen tap that draws a new word replaces it; confirm,
	 * capturaValores and significadoCorretoPalavra read it.
	 */
	private Soletrando soletrando;
	public static String palavraCerta;
	public static String palavraescrita;
	public static String parabensVencedor;
	public static String quantAcertos;
	private int qtdPontos;
	/**
	 * Labels and scores for the two-player end screen, filled by parabensVencedor before it starts
	 * FimJogoParabensActivity.
	 */
	public static String participanteAX = "";
	public static String pontosAX = "";
	public static String participanteBX = "";
	public static String pontosBX = "";
	private String strPalavra;
	private String strSignificadoPalavra;
	private TranslateAnimation trans;
	private MetodosGenericos mg = new MetodosGenericos();
	/**
	 * Id of the drawn word, used only in the log.
	 */
	private int intPalavra;
	private int intSignificado;
	private Button bq, bw, be, br, bt, by, bu, bi, bo, bp;
	private Button ba, bs, bd, bf, bg, bh, bj, bk, bl;
	private Button bz, bx, bc, bv, bb, bn, bm;
	private Button bac1, bac2, bac3, bac4, bcedilha;
	private Button btVolta;
	private Button bdelete;
	protected ProgressDialog dialog;
	private MediaPlayer apalavraeh;
	private MediaPlayer palavracerta;
	private MediaPlayer palavracertaboagaroto;
	private MediaPlayer palavraerrada;
	private MediaPlayer palavraerradaestudamais;
	public static MediaPlayer momentoTensao;
	private MediaPlayer seuTempoAcabou;
	private MediaPlayer daumaOlhadanoTempo;
	private MediaPlayer lembresevocepodeouvir;
	private MediaPlayer voceestafora;
	private MediaPlayer voceestaforacaminhocerto;
	private MediaPlayer temaAbertura;
	private MediaPlayer participanteA;
	private MediaPlayer participanteB;
	private MediaPlayer seuTempoAcabouOutro;
	/**
	 * Released and set to null in onDestroy.
	 */
	private MediaPlayer player = new MediaPlayer();
	private Handler handler = new Handler();
	private boolean bComecaJogo = false;
	final Context context = this;	
	private CustomDialog customizeDialog = null;
	/**
	 * True while countDownTimer counts. The listen handler toggles it on a fresh draw, and
	 * pararCronometro clears it.
	 */
	private boolean timerHasStarted = false;
	private Button btnOk;
	private Button cancelButton;
	private Button okButton;
	private RelativeLayout janelaDialog;
	/**
	 * Set by parabensVencedor: true when the first player, A, wins.
	 */
	public static boolean vencedorA;
	/**
	 * Pending accent chosen on the keyboard: 1 grave, 2 acute, 3 circumflex, 4 tilde. The next
	 * vowel consumes it.
	 */
	private boolean bAcionouAc1;
	private boolean bAcionouAc2;
	private boolean bAcionouAc3;
	private boolean bAcionouAc4;
	private boolean bSair;
	/**
	 * True while a heard word waits for confirmation; onResume restarts the countdown only in that
	 * case.
	 */
	private boolean bParaCronometro;
	private Button btTraco;
	/**
	 * Stays true until parabensVencedor ends a two-player game; mudaJogadorAcabouTempo hands the
	 * turn back to player A only while it is true.
	 */
	private boolean encerraJogoDuo = true;
	private AdView adView; 
	private InterstitialAd interstitial;
	/**
	 * Counts non-blank confirmations. It goes back to 0 when the interstitial is requested on the
	 * third one.
	 */
	private int iPropaganda;

	private int explosionId;
	private Button btAbaixo;
	/**
	 * Set only when a single-player game ends on timeout, and cleared by comecaJogo.
	 */
	public static boolean bAcabouTempo;
	
	
	/**
	 * Set to true by the countdown's onFinish and back to false on a wrong answer.
	 */
	public static boolean acabouTempo = false;
	
	/**
	 * Help counters: iAjuda for a single player, iAjudaP1 and iAjudaP2 per player, and iTAjuda for
	 * whoever is on turn. Each is set to 5 only when CenarioInicialActivity.bIniciaJogadaAjuda is
	 * true on create; otherwise they stay at 0 and help reports none left.
	 */
	private int iAjuda;
	private int iAjudaP1;
	private int iAjudaP2;
	private int iTAjuda;
	/**
	 * Selects player one's help counter. It is set along with the counters and flipped against bP2
	 * on each turn change.
	 */
	private boolean bP1;

	
	/**
	 * Strips accents by NFD-decomposing each accented letter into its base letter plus a combining
	 * mark, then deleting every non-ASCII character. For example, "a_família" becomes "a_familia".
	 * A non-ASCII character with no decomposition is dropped entirely.
	 */
	@SuppressLint("NewApi")
	public String removeAcentos(String str) {
	    return Normalizer.normalize(str, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
	}
	
	/**
	 * Binds the layout's views to fields. It must run after setContentView and before anything
	 * touches a button or the answer field.
	 */
	private void capturaViews() {
		btOuvirPalavra = (Button) findViewById(R.id.btnouvir);
		btAjuda = (Button) findViewById(R.id.bt_ajuda);
		btSignificadoPalavra = (Button) findViewById(R.id.btndica);
		btConfirmar = (Button) findViewById(R.id.btnok);
		btSair = (Button) findViewById(R.id.bt_volta);
		edtResposta = (EditText) findViewById(R.id.editresposta);
		// TYPE_NULL keeps the system soft keyboard from editing this field, so letters arrive only
		// from the on-screen key buttons.
		edtResposta.setInputType(InputType.TYPE_NULL);
		cronometro = (TextView) findViewById(R.id.cronometro);		
		txtpalavraCorreta = (TextView) findViewById(R.id.txtpalavracorreta);
		txttextocorreto = (TextView) findViewById(R.id.txttextoCorreto); 
		acertos = (TextView) findViewById(R.id.txtptmoedas);
		nomeParticipante = (TextView) findViewById(R.id.txtnomejogodor);
		bq = (Button) findViewById(R.id.bt_q); 
		bw = (Button) findViewById(R.id.bt_w); 
		be = (Button) findViewById(R.id.bt_e); 
		br = (Button) findViewById(R.id.bt_r); 
		bt = (Button) findViewById(R.id.bt_t); 
		by = (Button) findViewById(R.id.bt_y); 
		bu = (Button) findViewById(R.id.bt_u); 
		bi = (Button) findViewById(R.id.bt_i); 
		bo = (Button) findViewById(R.id.bt_o); 
		bp = (Button) findViewById(R.id.bt_p); 
		ba = (Button) findViewById(R.id.bt_a); 
		bs = (Button) findViewById(R.id.bt_s); 
		bd = (Button) findViewById(R.id.bt_d); 
		bf = (Button) findViewById(R.id.bt_f); 
		bg = (Button) findViewById(R.id.bt_g); 
		bh = (Button) findViewById(R.id.bt_h); 
		bj = (Button) findViewById(R.id.bt_j); 
		bk = (Button) findViewById(R.id.bt_k); 
		bl = (Button) findViewById(R.id.bt_l); 
		bz = (Button) findViewById(R.id.bt_z); 
		bx = (Button) findViewById(R.id.bt_x); 
		bc = (Button) findViewById(R.id.bt_c); 
		bv = (Button) findViewById(R.id.bt_v); 
		bb = (Button) findViewById(R.id.bt_b); 
		bn = (Button) findViewById(R.id.bt_n);
 		bm = (Button) findViewById(R.id.bt_m);
 		bac1 = (Button) findViewById(R.id.bt_ac1);
 		bac2 = (Button) findViewById(R.id.bt_ac2);
 		bac3 = (Button) findViewById(R.id.bt_ac3);
 		bac4 = (Button) findViewById(R.id.bt_ac4);
 		bcedilha = (Button) findViewById(R.id.bt_cedilha);
 		btVolta = (Button) findViewById(R.id.btretorna1);
 		btTraco = (Button) findViewById(R.id.bt_traco);
 		// The answer field becomes focusable and becomes the key target; onThinkFocus replaces the
 		// target when another EditText gains focus.
 		edtResposta.setFocusableInTouchMode(true);
 		
 		currentEditText = edtResposta;
 		currentEditText.requestFocus();

	}

	/**
	 * Switches every key of the on-screen keyboard on; desabilitarTodosButtons mirrors it with
	 * false.
	 */
	private void habilitarTodosButtons() {
		bq.setEnabled(true);
 		bw.setEnabled(true);
 		be.setEnabled(true); 
 		br.setEnabled(true); 
 		bt.setEnabled(true);
 		by.setEnabled(true);
 		bu.setEnabled(true); 
 		bi.setEnabled(true); 
 		bo.setEnabled(true); 
 		bp.setEnabled(true); 
 		ba.setEnabled(true); 
 		bs.setEnabled(true); 
 		bd.setEnabled(true);
 		bf.setEnabled(true); 
 		bg.setEnabled(true); 
 		bh.setEnabled(true); 
 		bj.setEnabled(true); 
 		bk.setEnabled(true); 
 		bl.setEnabled(true); 
 		bz.setEnabled(true); 
 		bx.setEnabled(true); 
 		bc.setEnabled(true); 
 		bv.setEnabled(true); 
 		bb.setEnabled(true);
 		bn.setEnabled(true); 
 		bm.setEnabled(true); 
 		bac1.setEnabled(true); 
 		bac2.setEnabled(true); 
 		bac3.setEnabled(true); 
 		bac4.setEnabled(true);
 	 	bcedilha.setEnabled(true); 
 		bdelete.setEnabled(true);
	}
	
	private void desabilitarTodosButtons() {
		bq.setEnabled(false);
 		bw.setEnabled(false);
 		be.setEnabled(false); 
 		br.setEnabled(false); 
 		bt.setEnabled(false);
 		by.setEnabled(false);
 		bu.setEnabled(false); 
 		bi.setEnabled(false); 
 		bo.setEnabled(false); 
 		bp.setEnabled(false); 
 		ba.setEnabled(false); 
 		bs.setEnabled(false); 
 		bd.setEnabled(false);
 		bf.setEnabled(false); 
 		bg.setEnabled(false); 
 		bh.setEnabled(false); 
 		bj.setEnabled(false); 
 		bk.setEnabled(false); 
 		bl.setEnabled(false); 
 		bz.setEnabled(false); 
 		bx.setEnabled(false); 
 		bc.setEnabled(false); 
 		bv.setEnabled(false); 
 		bb.setEnabled(false);
 		bn.setEnabled(false); 
 		bm.setEnabled(false); 
 		bac1.setEnabled(false); 
 		bac2.setEnabled(false); 
 		bac3.setEnabled(false); 
 		bac4.setEnabled(false);
 	 	bcedilha.setEnabled(false); 
 		bdelete.setEnabled(false);
	}	
	
	/**
	 * Creates one MediaPlayer per raw voice or music clip. MediaPlayer.create returns them
	 * prepared, so each can start() at once. momentoTensao must exist before onCreate starts it.
	 */
	private void mediaPlayerInsert() {		
		temaAbertura = MediaPlayer.create(this, R.raw.vozlucianomusicaabertura);
		apalavraeh = MediaPlayer.create(this, R.raw.vozlucianoapalavra_eh);
		palavracerta = MediaPlayer.create(this, R.raw.vozlucianoapalavraestacerta);
		palavracertaboagaroto = MediaPlayer.create(this, R.raw.vozlucianoapalavraestacertaboagaroto);
		palavraerrada = MediaPlayer.create(this, R.raw.vozlucianoapalavraestaerrada);
		palavraerradaestudamais = MediaPlayer.create(this, R.raw.vozlucianoestaerradovoceprecisaestudarmais);
		momentoTensao = MediaPlayer.create(this, R.raw.vozlucianomomentotensaosoletrando);
		seuTempoAcabou = MediaPlayer.create(this, R.raw.vozlucianoseutempoacabousair);
		daumaOlhadanoTempo = MediaPlayer.create(this, R.raw.vozlucianodaumaolhananotempo);
		lembresevocepodeouvir = MediaPlayer.create(this, R.raw.vozlucianolembreseaqualquermomentovoce);
		voceestafora = MediaPlayer.create(this, R.raw.vozlucianoinfelismentevoceestafora);
		voceestaforacaminhocerto = MediaPlayer.create(this, R.raw.vozlucianovoceestanocaminhocerto);
		participanteA = MediaPlayer.create(this, R.raw.vozluciano_participantecabinea);
		participanteB = MediaPlayer.create(this, R.raw.vozluciano_participantecabineb);
		seuTempoAcabouOutro = MediaPlayer.create(this, R.raw.vozluciano_seutempoacabou);
	}

	/**
	 * Clears the correct-word label and its caption, which are shown after a miss.
	 */
	private void limpaTextos() {
		txtpalavraCorreta.setText("");
		txttextocorreto.setText("");
	}
	
	/**
	 * Builds a new countdown of startTime ms without starting it, then appends the seconds to
	 * whatever the label holds, so callers clear the label first. With an empty label and
	 * startTime 30000, the label shows "30".
	 */
	private void iniciaCronometro() {
		countDownTimer = new MyCountDownTimer(startTime, interval);
		cronometro.setText(cronometro.getText() + String.valueOf(startTime / 1000));
	}

	/**
	 * Returns false for an answer that is blank after trimming, and posts the toast to the main
	 * thread because the confirm handler calls this from a worker thread.
	 */
	private boolean verificaPalavra(final String palavra) {
		boolean bPalavraEscrita = true;
		if (palavra.trim().equals("") || palavra.trim().equals(null)) {
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(MainActivity.this, "Você precisa escrever a palavra.", Toast.LENGTH_LONG).show();
				}
			});
			bPalavraEscrita = false;
		}
		return bPalavraEscrita;
	}

	/**
	 * Opens a writable database through BaseDAO for the score updates in dialogOk and trocarTela.
	 * It also clears the labels, routes volume keys to the music stream, builds the first
	 * countdown and wires the keyboard keys. The countdown starts only on the first listen tap.
	 */
	private void comecaJogo() {
		helper = new BaseDAO(this);
		database = helper.getWritableDatabase();
		bAcabouTempo = false;
		limpaTextos();
		btOuvirPalavra.requestFocus();
		 setVolumeControlStream(AudioManager.STREAM_MUSIC);
		iniciaCronometro();
		botoesTeclados();
	
	}
	// Invoke displayInterstitial() when you are ready to display an interstitial.
	public void displayInterstitial() {
		// Posted to the main-thread handler so the confirm handler's worker thread can call it. An
		// ad is shown only if one has finished loading; otherwise nothing happens.
		handler.post(new Runnable() {
			public void run() {
		  if (interstitial.isLoaded()) {
		    interstitial.show();
		  }
			}
		});
	}
	// Loads a new interstitial.
	private void requestNewInterstitial() {
	  AdRequest adRequest = new AdRequest.Builder().build();
	  interstitial.loadAd(adRequest);
	}	
    
    /**
     * Sets up a full-screen window that keeps the screen on, the ads, the views, the sounds and
     * the first countdown. It then starts the looping background track and attaches the handlers
     * for help, listen, meaning, exit and confirm.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    setContentView(R.layout.activity_jogar);
	    // The AppLovin SDK is initialised here for the interstitial that sairdaTela may show.
	    AppLovinSdk.initializeSdk(this);
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(CenarioInicialActivity.ADMOB_INTERSTICIAL);
	    
		interstitial.setAdListener(new AdListener() {
	      // Closing an interstitial requests the next one, so a loaded ad is waiting for the next
	      // displayInterstitial.
	      public void onAdClosed() {	        
	        requestNewInterstitial();
	      }
	    });
	    
	    requestNewInterstitial();
	    
		adView = new AdView(this);
		adView.setAdUnitId(CenarioInicialActivity.ADMOB_BANNER);
		DisplayMetrics dm = getResources().getDisplayMetrics();

	    // dm.density times 160 gives dots per inch, and the diagonal is the Pythagorean length of
	    // width and height in inches. For example, 1080x1920 at density 3 gives 480 dpi, 2.25 by 4
	    // inches, about 4.6 inches diagonal, so BANNER is used.
	    double density = dm.density * 160;
	    double x = Math.pow(dm.widthPixels/density,2);
	    double y = Math.pow(dm.heightPixels/density,2);

	    double screenInches = Math.sqrt(x+y);
	    // Wider banners for larger screens: above 8 inches LEADERBOARD, above 6 FULL_BANNER,
	    // otherwise BANNER.
	    if(screenInches > 8) {
			adView.setAdSize(AdSize.LEADERBOARD);
	    } else if (screenInches > 6) {
			adView.setAdSize(AdSize.FULL_BANNER);
	    } else {
			adView.setAdSize(AdSize.BANNER);
	    }		
		
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);		
		
	    capturaViews();
		iPropaganda = 0;
		// Help counters start at 5 only when the start screen raised this flag. The flag is
		// cleared at once, so it applies to this creation only.
		if (CenarioInicialActivity.bIniciaJogadaAjuda) {
			iAjuda = 5;
			iAjudaP1 = 5;
			iAjudaP2 = 5;
			bP1 = true;
			CenarioInicialActivity.bIniciaJogadaAjuda = false;
		}
 		acertos.setText("0");
 		// The start screen's seconds become milliseconds for the countdown.
 		startTime = CenarioInicialActivity.intTempoJogo*1000;
 		 nomeParticipante.setText(CenarioInicialActivity.nomeJogador1.toUpperCase());
 		mediaPlayerInsert();
 		Log.e("Soletrando  Tempo de Jogo--->",String.valueOf(CenarioInicialActivity.intTempoJogo));
		// comecaJogo needs the views bound and the clips created above. momentoTensao, created in
		// mediaPlayerInsert, then loops until the screen stops it.
		comecaJogo();
		momentoTensao.setLooping(true);
		momentoTensao.start();

		// Help works only after the word was heard. It uses the counter of the player on turn
		// (bP1, then bP2, else the single-player counter). With none left it only shows a toast;
		// otherwise it asks for confirmation through dialog type 3.
		btAjuda.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// animação do botão
				trans = new TranslateAnimation(0, 3, 3, 0);
				trans.setDuration(100);
				btAjuda.startAnimation(trans);

				// This worker thread only hops back to the UI thread, so all of the help logic
				// runs on the main thread.
				new Thread() { // Inicia uma nova thread que percorrerá todo o código
					public void run() {
						try {
							runOnUiThread(new Runnable() {
								public void run() {
								
									if (ouvirPalavra) {
										if (bP1) {
											iTAjuda = iAjudaP1;
										} else if (bP2) {
											iTAjuda = iAjudaP2;
										} else {
											iTAjuda = iAjuda;
										}
										if (iTAjuda == 0) {
											Toast.makeText(MainActivity.this, "Sua ajuda acabou.", Toast.LENGTH_LONG).show();		
										} else {
										dialogJogo("Você tem " + Integer.toString(iTAjuda) + " ajuda disponível. Deseja utilizar?", "Sim", "Não", 3);
										}
									} else {
										Toast.makeText(MainActivity.this, "Você precisa ouvir a palavra antes.", Toast.LENGTH_LONG).show();
									}
								}
							});
						} catch (Exception e) { // Captura o erro lançado pelo try
							Log.e("Jogo das 3 Pistas", e.getLocalizedMessage(), e);
						}
					}
				}.start(); // inicia a thread
			}
		});

		btOuvirPalavra.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// animação do botão
				trans = new TranslateAnimation(0, 3, 3, 0);
				trans.setDuration(100);
				btOuvirPalavra.startAnimation(trans);

				


				// Counts each listen tap in the default preferences under qtJogo.
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);

				int count = prefs.getInt("qtJogo", 0);

				count++;

				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("qtJogo", count);
				editor.commit();

				// Only the tap that finds intaPalavraEh == 1 draws a word, and the flag is cleared
				// at once, so another tap while the clips play does not draw a second word.
				final boolean sorteiaPalavra = intaPalavraEh == 1;
				intaPalavraEh = 0;
				
				new Thread() { // Inicia uma nova thread que percorrerá todo o código
					public void run() {
						try {
							// intaPalavraEh == 1 means a new word is drawn from the database. It
							// was cleared on the tap, so later taps replay the same word. It only
							// goes back to 1 after a correct answer or a change of player.
							if (sorteiaPalavra) {
								// Clears the previous answer before the new word is announced.
								runOnUiThread(new Runnable() {
									public void run() {
										if (edtResposta.getText().toString().length() > 0) {
											try {
												Thread.sleep(10);
												edtResposta.setText("");
											} catch (InterruptedException e) {
												Log.e("Soletrando", e.getLocalizedMessage(), e); // Captura o erro na primeira tentativa e caso houver
											}	
										}
									}
								});
								// The intro clip plays first; the 2.1-second sleep keeps the word
								// audio from overlapping it.
								apalavraeh.start();
								sleep(2100);
							
								// Draws the word through the App's data manager. palavracorreta
								// and sobrePalavra keep its text and description until the next
								// draw.
								soletrando = ((App)getApplicationContext()).getDataManager().getDatabaseHelper().getPalavra();
								intPalavra = (int) soletrando.getPalavraId();
								palavracorreta = soletrando.getPalavracorreta().toString();
								sobrePalavra = soletrando.getSobrePalavra().toString();
							}
							
							// Asset names are the word prefixed with a_ for the spoken word and b_
							// for its meaning, accents removed, so "família" gives a_familia and
							// b_familia; somAudio appends .ogg.
							nomeAudio = "a_" + palavracorreta;
							nomeAudio = removeAcentos(nomeAudio);
							nomeSignificadoAudio = "b_" + palavracorreta;
							nomeSignificadoAudio = removeAcentos(nomeSignificadoAudio);
							Log.e("Soletrando  ID da palavra--->",String.valueOf(intPalavra));
							Log.e("Soletrando  Nome--->",String.valueOf(palavracorreta));
							Log.e("Soletrando  NomeAudio--->",String.valueOf(nomeAudio));
							
							// Plays the word, new or repeated, points focus at the answer and
							// marks the word heard, which unlocks help, meaning and confirm.
							somAudio(nomeAudio); // chama o método que tocará o audio
							edtResposta.requestFocus(); // pede para que o cursor vá para o campo em que o usuário irá inserir 
							ouvirPalavra = true; // seta a variavel booleana como sendo true pois o soletrando deve ter ouvido a palavra antes
							bParaCronometro = true;
							// Only a fresh draw touches the countdown: a stopped one starts, and a
							// running one is cancelled.
							if (sorteiaPalavra) {
								sleep(500); // delay de tempo
								
								// Código referente ao cronometro
								if (timerHasStarted == false) {
									countDownTimer.start();
									timerHasStarted = true;
								} else {
									countDownTimer.cancel();
									timerHasStarted = false;
								}
							}
						} catch (Exception e) {
							Log.e("Soletrando", e.getLocalizedMessage(), e); // Captura o erro na primeira tentativa e caso houver
						}
					}
				}.start(); // inicia a thread
			}
		});

		// Meaning: plays the b_ asset once the word was heard and sets ouviuDica, which silences
		// the reminder clip at 20 seconds.
		btSignificadoPalavra.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// animação do botão
				trans = new TranslateAnimation(0, 3, 3, 0);
				trans.setDuration(100);
				btSignificadoPalavra.startAnimation(trans);

				
				new Thread() { // Inicia uma nova thread que percorrerá todo o código
					public void run() {
						try {
							if (ouvirPalavra) {
								ouviuDica = true;

								somAudio(nomeSignificadoAudio); // chama o método que tocará o audio

							} else {
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(MainActivity.this, "Você precisa ouvir a palavra antes.", Toast.LENGTH_LONG).show();
									}
								});
							}
						} catch (Exception e) {
							Log.e("Soletrando", e.getLocalizedMessage(), e); // Captura o erro na primeira tentativa e caso houver
						}
					}
				}.start(); // inicia a thread
			}
		});

		// Exit asks through dialog type 1, which saves the score and returns to the start screen.
		btSair.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// animação do botão
				trans = new TranslateAnimation(0, 3, 3, 0);
				trans.setDuration(100);
				btSair.startAnimation(trans);

				new Thread() { // Inicia uma nova thread que percorrerá todo o código

					public void run() {
						runOnUiThread(new Runnable() {
							public void run() {
								dialogJogo("Deseja encerrar o Jogo Soletrando?", "Sim", "Não", 1);
							}
						});
					}
				}.start(); // inicia a thread
			
			}
		});

		// Confirm reads the answer; a blank one shows a toast and changes nothing. A non-blank one
		// counts toward the interstitial. If the word was heard, it also clears the heard and
		// meaning flags, stops the prompt clips and compares the answer with the database word.
		btConfirmar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// animação do botão
				trans = new TranslateAnimation(0, 3, 3, 0);
				trans.setDuration(100);
				btConfirmar.startAnimation(trans);
				

				new Thread() { // Inicia uma nova thread que percorrerá todo o código
					public void run() {
						try {
							// The keys type capitals, so lowercasing turns "FAMÍLIA" into
							// "família" before the exact comparison.
							String palavraEditada = edtResposta.getText().toString().toLowerCase().trim();
							if (verificaPalavra(palavraEditada)) {
								iPropaganda++;
								if (ouvirPalavra == true) {
									ouvirPalavra = false;
									ouviuDica = false;
									String palavraBaseDados = soletrando.getPalavracorreta();
									paraVozLuciano();
									stopSomAudio(nomeSignificadoAudio);								
									// The stored spelling "familia" is compared as "família", so
									// an answer typed with the accent matches; capturaValores
									// applies the same mapping.
									if (palavraBaseDados.equals("familia")) {
										palavraBaseDados = "família";
									}
									// Correct: stops the countdown and sets intaPalavraEh to 1 so
									// the next listen draws a new word.
									if (palavraEditada.equals(palavraBaseDados)) {
										pararCronometro();
										intaPalavraEh = 1;
										
										// In two-player mode, jogadorDois true means the first
										// player (nomeJogador1) is typing, and that player's hits
										// go to acertouJ2; the second player's hits go to
										// acertouJ1. The first hit plays palavracerta, and later
										// hits play palavracertaboagaroto.
										if (CenarioInicialActivity.doisJogadores) {
											if (jogadorDois) {
												if (acertouJ2 == 0) {
													acertouJ2 = 1;
													palavracerta.start();
												} else if (acertouJ2 >= 1) {
													acertouJ2++;
													palavracertaboagaroto.start();
												}
											} else {
												if (acertouJ1 == 0) {
													acertouJ1 = 1;
													palavracerta.start();
												} else if (acertouJ1 >= 1) {
													acertouJ1++;
													palavracertaboagaroto.start();
													
													// The interstitial is requested only on the third
													// non-blank confirmation, on a repeat hit, with a
													// non-empty field; the count then restarts.
													if (iPropaganda == 3 && edtResposta.getText().length() > 0) {
														iPropaganda = 0;
														displayInterstitial();
													}
												}
											}
										} else {
											if (acertou == 0) {
												acertou = 1;
												palavracerta.start();
											} else if (acertou >= 1) {
												acertou++;
												palavracertaboagaroto.start();
												if (iPropaganda == 3 && edtResposta.getText().length() > 0) {
													iPropaganda = 0;
													displayInterstitial();
												}
											}	
										}

										// On the main thread: shows the score of whoever answered,
										// builds a full-length countdown for the next word without
										// starting it, and clears the answer after half a second.
										runOnUiThread(new Runnable() {
											public void run() {
												
												if (CenarioInicialActivity.doisJogadores) {
													if (jogadorDois) {
														acertos.setText(String.valueOf(acertouJ2));
													} else {
														acertos.setText(String.valueOf(acertouJ1));														
													}
													Log.e("Soletrando  passou aqui dentro--->",String.valueOf(acertouJ1));
												} else {
													acertos.setText(String.valueOf(acertou));
													Log.e("Soletrando  Não passou nos acertos 2--->",
															String.valueOf(acertos.toString()));
												}
												cronometro.setText("");
												startTime = CenarioInicialActivity.intTempoJogo*1000;
												iniciaCronometro();
												if (edtResposta.getText().toString().length() > 0) {
													try {
														Thread.sleep(500);
														edtResposta.setText("");
													} catch (InterruptedException e) {
														Log.e("Soletrando", e.getLocalizedMessage(), e); // Captura o erro na primeira tentativa e caso houver
													}	
												}															
											}
										});
										
										
										
									} else {
										// Wrong in single-player mode: saves the results and
										// leaves for the result screen, then plays a verdict pair
										// chosen by score, with three or fewer hits getting the
										// longer one. Wrong in two-player mode: shows the correct
										// word and passes the turn after 3.2 seconds.
										pararCronometro();
										acabouTempo = false;
										if (!CenarioInicialActivity.doisJogadores) {
											// capturaValores comes before trocarTela so the static
											// results are set before the result screen starts.
											capturaValores();
											trocarTela();
											if (acertou <= 3) {
												palavraerradaestudamais.start(); // chama a mensagem do MediaPlayer
												sleep(7200);
												voceestafora.start();
											} else {
												palavraerrada.start(); // chama a mensagem do MediaPlayer
												sleep(3200);
												voceestaforacaminhocerto.start();
											}
										} else {
											palavraerrada.start(); // chama a mensagem do MediaPlayer
											significadoCorretoPalavra();
											sleep(3200);
											mudaJogadorAcabouTempo();
											
										}
									}
								}
								// After any non-blank confirmation no word is pending, so onResume
								// will not restart a countdown.
								bParaCronometro = false;
							}
						} catch (Exception e) {
							Log.e("Soletrando", e.getLocalizedMessage(), e); // Captura o erro na primeira tentativa e caso houver
						}
					}
				}.start(); // inicia a thread
			}
		});
		
		// Counts each creation of this screen under count in the default preferences.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        int count = prefs.getInt("count", 0);

        count++;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("count", count);
        editor.commit();  
		
		Log.i("Nimbusoft","onCreate");
	}

	/**
	 * Cancels the countdown and clears timerHasStarted, so the next fresh draw starts a countdown
	 * instead of cancelling one.
	 */
	private void pararCronometro() {
		countDownTimer.cancel();
		timerHasStarted = false;
	}

	/**
	 * Decides a two-player game only from the second completed round on. The difference acertouJ1
	 * minus acertouJ2 (second player minus first) must reach 3 either way; J1 at 2 and J2 at 5
	 * gives -3, a win for A. A win stops the audio, clears encerraJogoDuo, fills the static result
	 * fields and replaces this screen with FimJogoParabensActivity.
	 */
	private void parabensVencedor() {
		if (CenarioInicialActivity.doisJogadores) {
			if (!primeiraEtapa) {
				vencedorJogo = (acertouJ1 - acertouJ2);
				Log.e("Soletrando  VALOR PLACAR JOGO--------->",String.valueOf(vencedorJogo));
				if (vencedorJogo >= 3) {
					vencedorA = false;
					paraVozLuciano();
					momentoTensao.stop();
					encerraJogoDuo = false;
					parabensVencedor = "B";
					participanteBX = "Participante B";
					pontosBX = String.valueOf(acertouJ1);
					participanteAX = "Participante A";
					pontosAX = String.valueOf(acertouJ2);
					Intent trocatela = new Intent(getBaseContext(), FimJogoParabensActivity.class);
					startActivity(trocatela);
					finish();
				} else if (vencedorJogo <= -3) {
					vencedorA = true;
					paraVozLuciano();
					momentoTensao.stop();
					encerraJogoDuo = false;
					parabensVencedor = "A";
					participanteAX = "Participante A";
					pontosAX = String.valueOf(acertouJ2);
					participanteBX = "Participante B";
					pontosBX = String.valueOf(acertouJ1);
					Intent trocatela = new Intent(getBaseContext(), FimJogoParabensActivity.class);
					startActivity(trocatela);
					finish();

				}
			}
		}
	}

	/**
	 * Posted to the main thread because its callers run on workers. It replaces the player's name
	 * with the caption and shows the correct word in capitals.
	 */
	private void significadoCorretoPalavra() {
		handler.post(new Runnable() {
			public void run() {
			nomeParticipante.setText("");
			txttextocorreto.setText("O correto é:");				
			txtpalavraCorreta.setText(soletrando.getPalavracorreta().toUpperCase());
			}
		});		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	/**
	 * Countdown for one word: each tick shows the whole seconds left and fires the prompt clips,
	 * and the finish ends the game or the turn.
	 */
	public class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		/**
		 * Time's up: saves the results. In single-player mode it sets bAcabouTempo and goes to the
		 * result screen. In two-player mode a worker thread shows the word, plays the time-up
		 * clip, marks the word unheard and passes the turn after 2.7 seconds.
		 */
		@Override
		public void onFinish() {
			cronometro.setText("0");
			acabouTempo = true;
			capturaValores();
			if (CenarioInicialActivity.doisJogadores == false) {
				bAcabouTempo = true;
				trocarTela();
			} else {
					new Thread() { // Inicia uma nova thread que percorrerá todo o código
					public void run() {
						try {
							significadoCorretoPalavra();
							seuTempoAcabouOutro.start();
							ouvirPalavra = false;
							Thread.sleep(2700);
							mudaJogadorAcabouTempo();
						} catch (Exception e) {
						}
					}
				}.start();
			}
		}

		/**
		 * Integer division truncates, so 19999 ms left shows 19. When the label reads 20,
		 * lembresevocepodeouvir plays unless the meaning was heard; when it reads 10,
		 * daumaOlhadanoTempo plays.
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			cronometro.setText("" + millisUntilFinished / 1000);

			if (!ouviuDica) {
				if (cronometro.getText().toString().equals(String.valueOf(20))) {
					lembresevocepodeouvir.start();
				}
			}
			if (cronometro.getText().toString().equals(String.valueOf(10))) {
				daumaOlhadanoTempo.start();
			}
		}
	}

	/**
	 * 1 means the next listen tap draws a new word; it starts at 1 so the first tap draws.
	 */
	private int intaPalavraEh = 1;
	/**
	 * True from hearing a word until the next confirmation or a two-player timeout; help, meaning
	 * and confirm need it.
	 */
	private boolean ouvirPalavra;
	private boolean ouviuDica = false;
	/**
	 * Hit counts: acertou for a single player, acertouJ1 for the second player and acertouJ2 for
	 * the first in two-player mode.
	 */
	private int acertou = 0;
	private int acertouJ1 = 0;
	private int acertouJ2 = 0;
	private boolean bP2 = false;
	/**
	 * True while the first player is on turn, which is why that player's hits land in acertouJ2.
	 */
	private boolean jogadorDois = true;
	private boolean passouPrimeiraVez = false;
	/**
	 * Completed rounds, counted each time the turn returns from the second player; primeiraEtapa
	 * becomes false once it exceeds 1.
	 */
	private int intEtapa = 0;
	private boolean primeiraEtapa = true;
	/**
	 * Seconds left when onPause read the label; onResume rebuilds the countdown from it.
	 */
	private long valorCronometro = 0;
	private int vencedorJogo = 0;
	private int countInt = 0;


	/**
	 * Passes the turn on the main thread. From the first player: shows the second player's score,
	 * plays participanteB, swaps the help flags and the name, and rearms a fresh draw and a
	 * full-length countdown. From the second player: counts a round, checks for a winner and,
	 * unless that ended the game, does the same for A. Both paths clear the answer field.
	 */
	private void mudaJogadorAcabouTempo() {
		handler.post(new Runnable() {
			public void run() {
				if (jogadorDois) {
					acertos.setText(String.valueOf(acertouJ1));
					countInt = 0;
					participanteB.start();
					bP2 = true;
					bP1 = false;
					nomeParticipante.setText(CenarioInicialActivity.nomeJogador2.toUpperCase());
					jogadorDois = false;
					intaPalavraEh = 1;
					pararCronometro();
					cronometro.setText("");
					startTime = CenarioInicialActivity.intTempoJogo*1000;
					iniciaCronometro();
					limpaTextos();
				} else {
					acertos.setText(String.valueOf(acertouJ2));
					intEtapa++;
					if (intEtapa > 1) {
						primeiraEtapa = false;
					}
					parabensVencedor();
					if (encerraJogoDuo) {
						countInt = 0;
						participanteA.start();
						bP1 = true;
						bP2 = false;
						nomeParticipante.setText(CenarioInicialActivity.nomeJogador1.toUpperCase());
						jogadorDois = true;
						intaPalavraEh = 1;
						pararCronometro();
						cronometro.setText("");
						startTime = CenarioInicialActivity.intTempoJogo*1000;
						iniciaCronometro();
						limpaTextos();
					}
				}
				edtResposta.setText("");
				edtResposta.requestFocus();
			}			
		});
	}

	/**
	 * Shows a custom dialog that cannot be cancelled. OK runs dialogOk with the given type (1
	 * exit, 3 help), and Cancel only dismisses. Every caller reaches it through runOnUiThread.
	 */
	private void dialogJogo(String Mensagem, String msgOk, String msgCancel, final int intDialogGlobal) {
		customizeDialog = new CustomDialog(context);
		customizeDialog.setTitle("Jogo Soletrando");
		customizeDialog.setMessage(Mensagem);
		customizeDialog.setCancelable(false);
		okButton = (Button) customizeDialog.findViewById(R.id.OkButton);
		cancelButton = (Button) customizeDialog.findViewById(R.id.CancelButton);
		okButton.setText(msgOk);
		cancelButton.setText(msgCancel);
		janelaDialog = (RelativeLayout) customizeDialog.findViewById(R.id.janeladialog);
		cancelButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// animação do botão
				trans = new TranslateAnimation(0, 3, 3, 0);
				trans.setDuration(100);
				cancelButton.startAnimation(trans);
				customizeDialog.dismiss();
			}
		});
		okButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// animação do botão
				trans = new TranslateAnimation(0, 3, 3, 0);
				trans.setDuration(100);
				okButton.startAnimation(trans);
				runOnUiThread(new Runnable() {
					public void run() {
						dialogOk(intDialogGlobal);

					}
				});
				customizeDialog.dismiss();

			}
		});
		customizeDialog.show();
	}

	private void dialogOk(int intDialogGlobal) {
		switch (intDialogGlobal) {

		case 1:
			// Exit writes the score to the placar row CenarioInicialActivity.retornaid unless the
			// label reads 0, then leaves.
			if (!acertos.getText().equals("0")) {
				qtdPontos = Integer.parseInt(acertos.getText().toString());
				String update = "UPDATE placar SET pontos = ? WHERE _id = ?";
				database.execSQL(update, new Object[] { qtdPontos, CenarioInicialActivity.retornaid });
			}
			sairdaTela();
			break;

		case 3: // Ajuda
			
					// Help spends one use from the current player's counter, stops the countdown
					// and opens SobrePalavraActivity.
					if (bP1) {
						iAjudaP1--;
						iTAjuda = iAjudaP1;
					} else if (bP2) {
						iAjudaP2--;
						iTAjuda = iAjudaP2;
					} else {
						iAjuda--;
						iTAjuda = iAjuda;
					}

					if (timerHasStarted == true) {
						countDownTimer.cancel();
						timerHasStarted = false;
					}
					pararCronometro();
					Intent mudaTela = new Intent(getBaseContext(), SobrePalavraActivity.class);
					startActivity(mudaTela);
			break;
		}
	}

	/**
	 * The first back press (repeat count 0) is consumed with a hint to use the on-screen back
	 * arrow; other keys get the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Toast.makeText(this, "Utilize o botão da seta VOLTAR no canto superior, para fechar o jogo.", Toast.LENGTH_LONG).show();

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * Description text of the current word, set at each draw.
	 */
	public static String sobrePalavra;
	
	/**
	 * Copies the correct word (with the familia mapping), the score label and the typed answer
	 * into public static fields before this screen finishes.
	 */
	private void capturaValores(){
		palavraCerta = soletrando.getPalavracorreta();
		if (palavraCerta.equals("familia")) {
			palavraCerta = "família";
		}
		quantAcertos = acertos.getText().toString();
		palavraescrita = edtResposta.getText().toString();
	}
	
	/**
	 * Stops the music and prompt clips, returns to CenarioInicialActivity and finishes. It then
	 * picks one interstitial at random: the Google Mobile Ads one if loaded, or the AppLovin one
	 * if ready.
	 */
	private void sairdaTela() {
        try {
        	 momentoTensao.stop();
        	 paraVozLuciano();
	         isPaused = false;
	        } catch (Exception ex) {
	            ex.printStackTrace();
	          }
			Intent trocatela = new Intent(getBaseContext(), CenarioInicialActivity.class);
			startActivity(trocatela);
			finish();
		
		int iTrocaIntersticial = sorteioIntersticial();
		switch (iTrocaIntersticial) {
		case 1:
			displayInterstitial();
			break;
		case 2:
			if (AppLovinInterstitialAd.isAdReadyToDisplay(MainActivity.this)) {
				AppLovinInterstitialAd.show(MainActivity.this);
			}
			break;

		}		
	}

	private int sorteioIntersticial() {
		// Math.random() lies in [0, 1), so times 2 truncates to 0 or 1, and the result is 1 or 2
		// with equal odds.
		int numero = 1 + (int)(Math.random() * 2);
		return numero;
	}
	/**
	 * Ends a single-player game: stops the music, writes the score label into the placar row
	 * CenarioInicialActivity.retornaid, opens FimJogoActivity and finishes.
	 */
	private void trocarTela() {	

        try {        	
        	 momentoTensao.stop();
        } catch (Exception ex) {
            ex.printStackTrace();
          }
		qtdPontos = Integer.parseInt(acertos.getText().toString());
		String update = "UPDATE placar SET pontos = ? WHERE _id = ?";
		database.execSQL(update, new Object[] { qtdPontos, CenarioInicialActivity.retornaid });

		
		Intent trocatela = new Intent(getBaseContext(), FimJogoActivity.class);
		startActivity(trocatela);
		finish();
	}	
	
    /**
     * Stops whichever of lembresevocepodeouvir, daumaOlhadanoTempo, participanteB, participanteA
     * and seuTempoAcabou is playing; the background track is left alone.
     */
    private void paraVozLuciano() {
    	if (lembresevocepodeouvir.isPlaying()) {
    		lembresevocepodeouvir.stop();
	       }    	
        if (daumaOlhadanoTempo.isPlaying()) {
        	daumaOlhadanoTempo.stop();
	       }
        if (participanteB.isPlaying()) {
        	participanteB.stop();
	       }
        if (participanteA.isPlaying()) {
        	participanteA.stop();
	       }
        if (seuTempoAcabou.isPlaying()) {
        	seuTempoAcabou.stop();
	       }
        
    }    
	/**
	 * Plays the asset named somCapturado plus ".ogg" on a new MediaPlayer created on the main
	 * thread through handler, so worker threads may call it. The prepared listener starts it and
	 * the completion listener releases it, so no field holds the player. If the asset cannot be
	 * opened, the exception is printed and nothing plays.
	 */
	private void somAudio(final String somCapturado) {
		handler.post(new Runnable() {
			public void run() {
		final MediaPlayer m = new MediaPlayer();
		m.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			if (m.isPlaying()) {
				m.stop();
				m.release();
			}

			AssetFileDescriptor descriptor;

			descriptor = getAssets().openFd(somCapturado + ".ogg");
			m.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();

			m.setVolume(1f, 1f);
			m.prepare();
			m.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				// no evento de preparação do media player, ele dá um start
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					// no evento onCompletion ele dá um release
					mp.release();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
			}
		});
	}
	
	/**
	 * Opens the asset somCapturado plus ".ogg" on a new MediaPlayer and releases that player at
	 * the end. Before the first draw nomeSignificadoAudio is null, so the name becomes "null.ogg";
	 * a failed open is caught and printed.
	 */
	private void stopSomAudio(String somCapturado) {
		MediaPlayer mp = new MediaPlayer();
		mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			AssetFileDescriptor descriptor;
			descriptor = getAssets().openFd(somCapturado + ".ogg");
			mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			if (mp.isPlaying()) {
				mp.stop();
				mp.release();
				mp = new MediaPlayer();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
		mp.release();
	}

    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    /**
     * Silences the prompt clips and the background track when the screen is hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        paraVozLuciano();
        stopSomAudio(nomeSignificadoAudio);
        momentoTensao.stop();
        // A stopped player starts again only once prepared, as onResume expects.
        try {
        	momentoTensao.prepare();
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
    }

    /**
     * Pauses the background and time-up clips and stops the prompt clips. On the first pause since
     * resuming, it saves the seconds shown and cancels the countdown.
     */
    @Override
	protected void onPause() {
    	  if (momentoTensao.isPlaying()) {
    		  momentoTensao.pause();
    	      }
    	  if (seuTempoAcabou.isPlaying()) {
    		  seuTempoAcabou.pause();
    	      }
    	  stopSomAudio(nomeSignificadoAudio);
    	  paraVozLuciano();

    	
        // The label's seconds are kept for onResume; for example, "17" gives 17.
        if (!isPaused) {
            // Cancel the timer.
        	
        	valorCronometro = Long.parseLong(cronometro.getText().toString());
        	cronometro.setText("" + valorCronometro);
            Log.e("Soletrando  valor pausa cronometro--->",String.valueOf(valorCronometro));
            
              countDownTimer.cancel();
            // Save the status of the timer.
            isPaused = true;
        }
        if (adView != null) {
			adView.pause();
		}
        super.onPause();
    }

    /**
     * Restarts the background track if it is silent. While a word is pending, it builds and starts
     * a new countdown from the saved seconds.
     */
    @Override
	protected void onResume() {
    	if (!momentoTensao.isPlaying()) {
    		momentoTensao.start();	
	   }
    	     	
        // The countdown is only restored while a word is pending. bParaCronometro is set when a
        // word is heard and cleared after each confirmation that is not blank.
        if (bParaCronometro) {
	        if (isPaused) {	            
	            // Saved seconds back to milliseconds: 17 gives a 17000 ms countdown.
	            startTime = valorCronometro*1000;
	            countDownTimer = new MyCountDownTimer(startTime, interval);
	            cronometro.setText(String.valueOf(startTime / 1000));
	            Log.e("Soletrando  valor retorno cronometro--->",String.valueOf(cronometro.getText()));
	            countDownTimer.start();
	            isPaused = false;	        
	        }
	        if (adView != null) {
				adView.resume();
			}	        
	        int tempoJogo = CenarioInicialActivity.intTempoJogo*1000;
	        if (startTime == tempoJogo && isPaused) {
		        startTime = CenarioInicialActivity.intTempoJogo*1000;
		        countDownTimer = new MyCountDownTimer(startTime, interval);
		        cronometro.setText(String.valueOf(startTime/1000));
		        Log.e("Soletrando  valor retorno cronometro se for 30--->",String.valueOf(cronometro.getText()));
		        isPaused = false;
	        }
        }
        // With no word pending no countdown was running, so the next pause must stop it again.
        isPaused = false;
        super.onResume();
    }
	
    /**
     * Bumps the ad counter, destroys the banner, stops the audio, and releases player, the opening
     * track and the database helper.
     */
    @Override
    protected void onDestroy() {
    	CountAds.incrementCounter(this);
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        paraVozLuciano();
        stopSomAudio(nomeSignificadoAudio);
        momentoTensao.stop();
        player.release();
        player= null;       
        // Nothing here starts temaAbertura; the other clips may still play on, or be started by
        // this screen's threads, after it finishes.
        temaAbertura.release();
        helper.close();
    }
    
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Clears every pending accent, so an accent key followed by a consonant, the hyphen or
	 * backspace is dropped.
	 */
	private void desligaAcaoAcento() {
		bAcionouAc1 = false;
		bAcionouAc2 = false;
		bAcionouAc3 = false;
		bAcionouAc4 = false;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_q) {
			mg.RetornaTecla_Edit(currentEditText, "Q");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_w) {
			mg.RetornaTecla_Edit(currentEditText, "W");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_e) {
			if (bAcionouAc1) {
				mg.RetornaTecla_Edit(currentEditText, "È");
				bAcionouAc1 = false;
			} else if (bAcionouAc2) {
				mg.RetornaTecla_Edit(currentEditText, "É");
				bAcionouAc2 = false;
			} else if (bAcionouAc3) {
				mg.RetornaTecla_Edit(currentEditText, "Ê");
				bAcionouAc3 = false;

			} else {
				mg.RetornaTecla_Edit(currentEditText, "E");
				desligaAcaoAcento();
			}

		} else if (v.getId() == R.id.bt_r) {
			mg.RetornaTecla_Edit(currentEditText, "R");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_t) {
			mg.RetornaTecla_Edit(currentEditText, "T");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_y) {
			mg.RetornaTecla_Edit(currentEditText, "Y");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_u) {
			if (bAcionouAc1) {
				mg.RetornaTecla_Edit(currentEditText, "Ù");
				bAcionouAc1 = false;
			} else if (bAcionouAc2) {
				mg.RetornaTecla_Edit(currentEditText, "Ú");
				bAcionouAc2 = false;
			} else if (bAcionouAc3) {
				mg.RetornaTecla_Edit(currentEditText, "Û");
				bAcionouAc3 = false;
			} else {
				mg.RetornaTecla_Edit(currentEditText, "U");
				desligaAcaoAcento();
			}
		} else if (v.getId() == R.id.bt_i) {
			if (bAcionouAc1) {
				mg.RetornaTecla_Edit(currentEditText, "Ì");
				bAcionouAc1 = false;
			} else if (bAcionouAc2) {
				mg.RetornaTecla_Edit(currentEditText, "Í");
				bAcionouAc2 = false;
			} else if (bAcionouAc3) {
				mg.RetornaTecla_Edit(currentEditText, "Î");
				bAcionouAc3 = false;
			} else {
				mg.RetornaTecla_Edit(currentEditText, "I");
				desligaAcaoAcento();
			}
		} else if (v.getId() == R.id.bt_o) {
			if (bAcionouAc1) {
				mg.RetornaTecla_Edit(currentEditText, "Ò");
				bAcionouAc1 = false;
			} else if (bAcionouAc2) {
				mg.RetornaTecla_Edit(currentEditText, "Ó");
				bAcionouAc2 = false;
			} else if (bAcionouAc3) {
				mg.RetornaTecla_Edit(currentEditText, "Ô");
				bAcionouAc3 = false;
			} else if (bAcionouAc4) {
				mg.RetornaTecla_Edit(currentEditText, "Õ");
				bAcionouAc4 = false;
			} else {
				mg.RetornaTecla_Edit(currentEditText, "O");
				desligaAcaoAcento();
			}
		} else if (v.getId() == R.id.bt_p) {
			mg.RetornaTecla_Edit(currentEditText, "P");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_a) {
			if (bAcionouAc1) {
				mg.RetornaTecla_Edit(currentEditText, "À");
				bAcionouAc1 = false;
			} else if (bAcionouAc2) {
				mg.RetornaTecla_Edit(currentEditText, "Á");
				bAcionouAc2 = false;
			} else if (bAcionouAc3) {
				mg.RetornaTecla_Edit(currentEditText, "Â");
				bAcionouAc3 = false;
			} else if (bAcionouAc4) {
				mg.RetornaTecla_Edit(currentEditText, "Ã");
				bAcionouAc4 = false;
			} else {
				mg.RetornaTecla_Edit(currentEditText, "A");
				desligaAcaoAcento();
			}
		} else if (v.getId() == R.id.bt_s) {
			mg.RetornaTecla_Edit(currentEditText, "S");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_d) {
			mg.RetornaTecla_Edit(currentEditText, "D");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_f) {
			mg.RetornaTecla_Edit(currentEditText, "F");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_g) {
			mg.RetornaTecla_Edit(currentEditText, "G");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_h) {
			mg.RetornaTecla_Edit(currentEditText, "H");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_j) {
			mg.RetornaTecla_Edit(currentEditText, "J");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_k) {
			mg.RetornaTecla_Edit(currentEditText, "K");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_l) {
			mg.RetornaTecla_Edit(currentEditText, "L");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_z) {
			mg.RetornaTecla_Edit(currentEditText, "Z");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_x) {
			mg.RetornaTecla_Edit(currentEditText, "X");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_c) {
			mg.RetornaTecla_Edit(currentEditText, "C");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_v) {
			mg.RetornaTecla_Edit(currentEditText, "V");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_b) {
			mg.RetornaTecla_Edit(currentEditText, "B");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_n) {
			mg.RetornaTecla_Edit(currentEditText, "N");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_m) {
			mg.RetornaTecla_Edit(currentEditText, "M");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_cedilha) {
			mg.RetornaTecla_Edit(currentEditText, "Ç");
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_ac1) {
			bAcionouAc1 = true;
		} else if (v.getId() == R.id.bt_ac2) {
			bAcionouAc2 = true;
		} else if (v.getId() == R.id.bt_ac3) {
			bAcionouAc3 = true;
		} else if (v.getId() == R.id.bt_ac4) {
			bAcionouAc4 = true;
		} else if (v.getId() == R.id.btretorna1) {
			mg.Backspace(currentEditText);
			desligaAcaoAcento();
		} else if (v.getId() == R.id.bt_traco) {
			mg.RetornaTecla_Edit(currentEditText, "-");
			desligaAcaoAcento();
		}
	}
	/**
	 * Registers this activity as the click listener of every letter, accent, cedilla and hyphen
	 * key and of btretorna1, which onClick maps to mg.Backspace.
	 */
	private void botoesTeclados() {
		Button btnQ = (Button)findViewById(R.id.bt_q);
		btnQ.setOnClickListener(this);
		Button btnW = (Button)findViewById(R.id.bt_w);
		btnW.setOnClickListener(this);
		Button btnE = (Button)findViewById(R.id.bt_e);
		btnE.setOnClickListener(this);
		Button btnR = (Button)findViewById(R.id.bt_r);
		btnR.setOnClickListener(this);
		Button btnT = (Button)findViewById(R.id.bt_t);
		btnT.setOnClickListener(this);
		Button btnY = (Button)findViewById(R.id.bt_y);
		btnY.setOnClickListener(this);
		Button btnU = (Button)findViewById(R.id.bt_u);
		btnU.setOnClickListener(this);
		Button btnI = (Button)findViewById(R.id.bt_i);
		btnI.setOnClickListener(this);
		Button btnO = (Button)findViewById(R.id.bt_o);
		btnO.setOnClickListener(this);
		Button btnP = (Button)findViewById(R.id.bt_p);
		btnP.setOnClickListener(this);
		Button btnA = (Button)findViewById(R.id.bt_a);
		btnA.setOnClickListener(this);
		Button btnS = (Button)findViewById(R.id.bt_s);
		btnS.setOnClickListener(this);
		Button btnD = (Button)findViewById(R.id.bt_d);
		btnD.setOnClickListener(this);
		Button btnF = (Button)findViewById(R.id.bt_f);
		btnF.setOnClickListener(this);
		Button btnG = (Button)findViewById(R.id.bt_g);
		btnG.setOnClickListener(this);
		Button btnH = (Button)findViewById(R.id.bt_h);
		btnH.setOnClickListener(this);
		Button btnJ = (Button)findViewById(R.id.bt_j);
		btnJ.setOnClickListener(this);
		Button btnK = (Button)findViewById(R.id.bt_k);
		btnK.setOnClickListener(this);
		Button btnL = (Button)findViewById(R.id.bt_l);
		btnL.setOnClickListener(this);
		Button btnZ = (Button)findViewById(R.id.bt_z);
		btnZ.setOnClickListener(this);
		Button btnX = (Button)findViewById(R.id.bt_x);
		btnX.setOnClickListener(this);
		Button btnC = (Button)findViewById(R.id.bt_c);
		btnC.setOnClickListener(this);
		Button btnV = (Button)findViewById(R.id.bt_v);
		btnV.setOnClickListener(this);
		Button btnB = (Button)findViewById(R.id.bt_b);
		btnB.setOnClickListener(this);
		Button btnN = (Button)findViewById(R.id.bt_n);
		btnN.setOnClickListener(this);
		Button btnM = (Button)findViewById(R.id.bt_m);
		btnM.setOnClickListener(this);
		Button btnAc1 = (Button)findViewById(R.id.bt_ac1);
		btnAc1.setOnClickListener(this);
		Button btnAc2 = (Button)findViewById(R.id.bt_ac2);
		btnAc2.setOnClickListener(this);
		Button btnAc3 = (Button)findViewById(R.id.bt_ac3);
		btnAc3.setOnClickListener(this);
		Button btnAc4 = (Button)findViewById(R.id.bt_ac4);
		btnAc4.setOnClickListener(this);
		Button btnCedilha = (Button)findViewById(R.id.bt_cedilha);
		btnCedilha.setOnClickListener(this);
		Button btnRetorna1 = (Button)findViewById(R.id.btretorna1);
		btnRetorna1.setOnClickListener(this);
		Button btnTraco = (Button)findViewById(R.id.bt_traco);
		btnTraco.setOnClickListener(this);
	}
	
	/**
	 * Empty Google API client callbacks, needed only to satisfy the implemented interfaces.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
	}

	@Override
	public void onConnected(Bundle connectionHint) {
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	/**
	 * Field that key presses are typed into; static, and replaced by onThinkFocus.
	 */
	public static EditText currentEditText;
	/**
	 * Makes the view that just gained focus the key target; losing focus changes nothing, and v
	 * must be an EditText for the cast.
	 */
	@Override
	public void onThinkFocus(View v, boolean hasFocus) {
		if (hasFocus)
			  currentEditText = (EditText) v;
		
	}
	/**
	 * Works like displayInterstitial but also needs CountAds.isUpToShowAd to agree.
	 */
	private void displayInterstitialInterno() {
		handler.post(new Runnable() {
			public void run() {
		  if (interstitial.isLoaded() && CountAds.isUpToShowAd(MainActivity.this)) {
		    interstitial.show();
		  }
			}
		});
		
	}

}
