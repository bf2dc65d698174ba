/*
 * Runs the game's opening screen: it loops an opening theme, shows a banner and preloads an
 * interstitial ad, and sends the four buttons to the name dialogs, the scoreboard, the how-to-play
 * screen or an exit confirmation. Starting a game goes from JOGAR to selecionaParticipante, then
 * to ExibeDialog or ExibeDialogDoisJogadores. Confirming stores the names and game time in public
 * static fields; for one player it also inserts a zero-point placar row and reads back its id. A
 * worker thread then plays voice clips and opens MainActivity. The iniciarJogo flag blocks a
 * second dialog until one is cancelled, and rating prompts come from launch counters in
 * app_launched and a stored count read in onResume.
 */
package com.obnetra.soletrando;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.widget.CursorAdapter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.obnetra.soletrando.basededados.BaseDAO;
import com.obnetra.soletrando.pojo.Placar;
import com.obnetra.soletrando.utils.Alerta;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Fields marked public static keep their last values after this activity finishes and across new
 * instances of it.
 */
public class CenarioInicialActivity extends Activity {

	private Button btJogar;
	private Button btPlacar;
	private Button btComoJogar;
	private Button btSair;
	private Button okButton;
	private Button cancelButton;
	
	private EditText editText;
	
	private RelativeLayout janelaDialog;
	private TranslateAnimation trans;
	/**
	 * Replaced on each dialogJogo call; its OK and cancel listeners act on whichever dialog was
	 * created last.
	 */
	private CustomDialog customizeDialog = null;
	//Botões de seleçâo do participante
	private RadioGroup rgParticipantes;
	private RadioButton rbParticipanteUm;
	private RadioButton rbParticipanteDois;
	//Botões de seleção do Tempo de Jogo
	private RadioGroup rgTempoJogo;
	//mp3
	private MediaPlayer temaAbertura;
	private MediaPlayer iniciarjogo;
	private MediaPlayer temaInicioJogo; 
	private MediaPlayer tempoEsgotado;
	private MediaPlayer voceEstaCaminhoCerto;		
	private MediaPlayer quemcomecaA;
	//Variaveis para o AdMob
	public static String ADMOB_BANNER = "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_PLACEHOLDER";
	public static String ADMOB_INTERSTICIAL = "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_PLACEHOLDER";
	private AdView adView;
	private InterstitialAd interstitial;
	/**
	 * Created with the activity on the main thread, so Runnables posted to it run there even when
	 * posted from a worker thread.
	 */
	private Handler handler = new Handler();
	//Captura o banco de dados
	BaseDAO helper;
	/**
	 * Opened writable in onCreate and closed through helper in onDestroy; the one-player dialog
	 * inserts and reads placar rows through it.
	 */
	private SQLiteDatabase database;	
	private EditText editText1;
	private EditText editText2;

	//--------------------//
	
	private CursorAdapter dataSource;
	private long codigoId;
	/**
	 * Filled by retornaIdJogador with the highest _id in placar; after a one-player confirm it is
	 * read right after that player's insert.
	 */
	public static int retornaid;
	private static final String[] campos = { "nome","pontos","_id" };
	final Context context = this;
	protected ProgressDialog dialog;
	public static String nomeBancoDeDados = "soletrandoplacar";
	private final int LISTA_PLACAR = 1;
	/**
	 * Set to true only by the two-player confirm and to false only by the one-player confirm.
	 */
	public static boolean doisJogadores;
	public static String nomeJogador;
	public static String nomeJogador1;
	public static String nomeJogador2;
	/**
	 * Holds 40, 50 or 60 from rgTempoJogo; it keeps its previous value, 0 before any choice, when
	 * no option is checked.
	 */
	public static int intTempoJogo;
	public static int pontuacaojogador; //Pega a Pontuacao do Jogador.
	public  static boolean bIniciaJogadaAjuda; //Verificar se o jogo foi iniciado
	protected Boolean isFecharErro;
	private boolean iniciarJogo;
	
	public Boolean getIsFecharErro() {
		return isFecharErro;
	}
	//--------------------------------//	
	  public CenarioInicialActivity() {
		// Both start true: iniciarJogo allows only the first tap on JOGAR to open a name dialog,
		// until that dialog is closed with Back or a tap outside it.
		isFecharErro = true;
		iniciarJogo = true;
	}
	
	//Método para localizar os botões do cenário
	private void capturaViews() {
		
		// Must run after setContentView, since findViewById searches the inflated layout.
		btJogar = (Button) findViewById(R.id.btnjogar);
		btComoJogar = (Button) findViewById(R.id.btncomojogar);			
		btPlacar = (Button) findViewById(R.id.btnplacar);
		btSair = (Button) findViewById(R.id.botaosair);
		//MP3
		temaAbertura = MediaPlayer.create(this,R.raw.vozlucianomusicaabertura);
		iniciarjogo = MediaPlayer.create(this,R.raw.vozlucianomuitobemvamosiniciarojogo);
		temaInicioJogo = MediaPlayer.create(this,R.raw.vozlucianotemainiciojogo);
		tempoEsgotado = MediaPlayer.create(this,R.raw.vozlucianotempoesgotado);
		voceEstaCaminhoCerto = MediaPlayer.create(this,R.raw.vozlucianovoceestanocaminhocerto);	
		quemcomecaA = MediaPlayer.create(this,R.raw.vozluciano_quemcomecaa);
		
		rbParticipanteUm = (RadioButton) findViewById(R.id.RadioButton01);
		rbParticipanteDois = (RadioButton) findViewById(R.id.RadioButton03);
				
	}	

	private void selecionaTempo() {
		// Tabela de opção do tempo
		
		rgTempoJogo = (RadioGroup) findViewById(R.id.rgtempojogo);
					
		// getCheckedRadioButtonId returns -1 when nothing is checked, which matches no case and
		// leaves intTempoJogo unchanged.
		switch(rgTempoJogo.getCheckedRadioButtonId()){
				
			case R.id.rbquarenta:{
			
				intTempoJogo = 40;						
				break;
			}
			case R.id.rbcinquenta:{
				
				intTempoJogo = 50;						
				break;
			}
			case R.id.rbsessenta:{
				
				intTempoJogo = 60;						
				break;
			}
			}
		Log.e("Soletrando  Tempo selecionado do Jogo--->",String.valueOf(intTempoJogo));
	}
	
	private void selecionaParticipante() {
		// Tabela de opção de participantes
		
		rgParticipantes = (RadioGroup) findViewById(R.id.RadioGroup01);
					
		// With neither option checked, no dialog opens, but the JOGAR handler still sets
		// iniciarJogo to false.
		switch(rgParticipantes.getCheckedRadioButtonId()){
				
		case R.id.RadioButton01:{
							
			this.ExibeDialog();						
				
			break;
			}
		case R.id.RadioButton03:{
							
			this.ExibeDialogDoisJogadores();						
				
			break;
			}
			
			}
					
		}
	
	private void requestNewInterstitial()
	{
	// Each load gets a fresh request; it runs once in onCreate and again in onAdClosed, so another
	// ad starts loading after each one is closed.
	AdRequest adRequest = new AdRequest.Builder().build();	
		// Deixa o SDK do AdMob carregar o InterstitialAd
		interstitial.loadAd(adRequest);
			
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// super.onCreate comes first, and requestWindowFeature below must come before
		// setContentView or the platform throws.
		super.onCreate(savedInstanceState);
		//Para a Tela ficar em Full-Screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// Keeps the display awake while this screen is showing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		
		//Seta o cenário inicial
		setContentView(R.layout.activity_cenario_inicial);
				
		//Cria o objeto para a propaganda interticial.Não tente reusar o objeto.
		interstitial = new InterstitialAd(this);
		// The ad unit id has to be set before requestNewInterstitial loads the ad.
		interstitial.setAdUnitId(ADMOB_INTERSTICIAL);			
		//Cria um AdRequest e define como publicidade será carregada.
		requestNewInterstitial();
				
		// Cria a Adview no código e configura-a com o ID do anúncio.
		adView = new AdView(this);
		adView.setAdUnitId(ADMOB_BANNER);
				
		DisplayMetrics dm = getResources().getDisplayMetrics();
	    // Density times 160 approximates dots per inch; a 1080×1920 screen at density 3 gives 480
	    // dpi, 2.25 by 4 inches, and a diagonal of about 4.59 inches.
	    double density  = dm.density * 160;
	    double x = Math.pow(dm.widthPixels/density, 2);
	    double y = Math.pow(dm.heightPixels/density, 2);
	    double screenInches = Math.sqrt(x+y);
		
		// A 1280×800 screen at density 1 measures 8 by 5 inches, with a diagonal of about 9.43, so
		// it gets LEADERBOARD; the 4.59-inch example falls through to SMART_BANNER.
		if (screenInches > 8.0) {
		   adView.setAdSize(AdSize.LEADERBOARD);
		}
		else if (screenInches > 6.0) {
		   adView.setAdSize(AdSize.FULL_BANNER);
		}
		else {
		   adView.setAdSize(AdSize.SMART_BANNER);
		}
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAnuncio);
		// The banner is added to the layoutAnuncio holder, with its size already chosen above,
		// before loadAd runs.
		layout.addView(adView);
		//Inicia carregando a propaganda no objeto AdView.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		//***/  Captura as views /***//
		capturaViews();
		
		bIniciaJogadaAjuda = true;
		
		// Counts this launch for the rating prompt and may show that prompt immediately.
		app_launched(this);		
    	
		helper = new BaseDAO(this);
		// Opened before any button can be tapped, because the name dialogs depend on it.
		database = helper.getWritableDatabase();	 	
		
		// Coloca o jogo em loop a trilha de abertura
		temaAbertura.setLooping(true);
		// Looping, so it plays until sairdaTela, a game start or onStop stops it.
		temaAbertura.start();
				
		// Inicia Jogo
		btJogar.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// A 100 ms shake of the tapped button; the other handlers repeat this pattern.
				trans = new TranslateAnimation(0, 3, 3, 0);
				trans.setDuration(100);
				btJogar.startAnimation(trans);
				// The worker thread only posts back to the UI thread, so the flag check and the
				// dialog creation both run on the UI thread.
				new Thread() {

					@Override
					public void run() {

						runOnUiThread(new Runnable() {

							public void run() {

								// Only the first tap opens a name dialog. Later taps do nothing
								// unless that dialog was cancelled, which sets the flag back to true.
								if (iniciarJogo) {
									
									
									selecionaParticipante();									
									
									iniciarJogo = false;
								}
							}
						});
					}
				}.start();
			}
		});
	
		// Placar
		btPlacar.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				trans = new TranslateAnimation(0, 3, 3, 0);
				trans.setDuration(100);
				btPlacar.startAnimation(trans);
				new Thread() {

					public void run() {

						try {

							// Waits 500 ms so the 100 ms shake is visible before the next screen
							// opens.
							sleep(500);
							// Intent onde passa para a nova tela
							Intent trocatela = new Intent(getBaseContext(),
									ListaPlacarJogadoresActivity.class);
							startActivity(trocatela);
						} catch (Exception e) {
							Log.e("Soletrando", e.getLocalizedMessage(), e);
						}
					}
				}.start();
			}
		});
		
		// Como se Joga
		btComoJogar.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				trans = new TranslateAnimation(0, 3, 3, 0);
				trans.setDuration(100);
				btComoJogar.startAnimation(trans);
				new Thread() {

					public void run() {

						try {

							sleep(500);
							// Intent onde passa para a nova tela
							Intent trocatela = new Intent(getBaseContext(),
									ComoJogaActivity.class);
							startActivity(trocatela);
						} catch (Exception e) {
							Log.e("Soletrando", e.getLocalizedMessage(), e);
						}
					}
				}.start();
			}
		});
		
		// Sair
		btSair.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				trans = new TranslateAnimation(0, 3, 3, 0);
				trans.setDuration(100);
				btSair.startAnimation(trans);
				new Thread() {

					public void run() {

						runOnUiThread(new Runnable() {

							public void run() {

								// Id 1 makes dialogOk call sairdaTela when Sim is tapped.
								dialogJogo("Deseja encerrar o Jogo Soletrando?", "Sim", "Não", 1);
							}
						});
					}
				}.start();
			}
		});
	
		// Listener dismiss da propaganda interticial
		interstitial.setAdListener(new AdListener() {
		
			@Override
			public void onAdClosed() {
				// Carrega o proximo menu de publicidade quando o presente for fechado.
				requestNewInterstitial();
				
				}
				
		});
		
	}
	
	private void sairdaTela() {

		try {

			// Fecha a Activity e para o som do background
			temaAbertura.stop();
			// finish is called before AppBrain is asked for an interstitial; when showInterstitial
			// returns false, a toast appears instead.
			finish();
			AdService ads = AppBrain.getAds();
			if (ads.showInterstitial(this)) {

				// Interstitial has been shown

			} else {

				Toast.makeText(this, "Not showing, no internet connection?", Toast.LENGTH_LONG).show();

				// Interstitial is not shown and you immediately get control back
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.		
		getMenuInflater().inflate(R.menu.activity_cenario_inicial, menu);
		return true;
	}
		
	//Configura a Pergunta do Dialog
	private void dialogJogo(String Mensagem,String msgOk,String msgCancel,final int intDialogGlobal) {

		customizeDialog = new CustomDialog(context);
		customizeDialog.setTitle("Jogo Soletrando");
		customizeDialog.setMessage(Mensagem);
		// Not cancelable, so Back cannot close it; only the two buttons can.
		customizeDialog.setCancelable(false);
		// The buttons are looked up in the dialog's own view, not in the activity layout.
		okButton = (Button) customizeDialog.findViewById(R.id.OkButton);
		cancelButton = (Button) customizeDialog.findViewById(R.id.CancelButton);
		okButton.setText(msgOk);
		cancelButton.setText(msgCancel);
		janelaDialog = (RelativeLayout) customizeDialog
				.findViewById(R.id.janeladialog);

		cancelButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				trans = new TranslateAnimation(0, 3, 3, 0);
				trans.setDuration(100);
				cancelButton.startAnimation(trans);
				customizeDialog.dismiss();
			}
		});

		okButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				trans = new TranslateAnimation(0, 3, 3, 0);
				trans.setDuration(100);
				okButton.startAnimation(trans);
				// Called from the UI thread, runOnUiThread runs dialogOk at once, so sairdaTela
				// finishes the activity before customizeDialog.dismiss below.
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

	// Verifica o número do Dialog para poder processar o fechamento da tela
	private void dialogOk(int intDialog) {
		
	        // Only id 1, the exit confirmation, has an action; any other id just closes the
	        // dialog.
	        switch(intDialog){
	        
	        case 1:
	        	
	        	sairdaTela();

	        	break;
	        }
	}

		
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	
	    	boolean retorno = true;
	        // A first Back press is consumed and only shows a hint; held-key repeats and all other
	        // keys get default handling.
	        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	        	
	        	Toast.makeText(this, "Utilize o botão SAIR para fechar o jogo.", Toast.LENGTH_LONG).show();
	        }
	        else {
	            retorno = super.onKeyDown(keyCode, event);
	        }

	        return retorno;
	    }

	    public void showDialogAvalie(){
		  
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Poderia avaliar nosso jogo com 5 estrelas? Sua avaliação é muito importante para nós.")
	       .setPositiveButton("Sim, quero avaliar :D", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	        	   // Opens this app's store page through the market scheme, using the installed
	        	   // package name.
	        	   Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(
						"market://details?id=" + getPackageName()));
				startActivity(goToMarket);
	           }
	       })
	       .setNegativeButton("Agora não :(", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	               // Agora não only closes the dialog and saves nothing.
	               ;
	           }
	       });
		Dialog d = builder.create();
		d.show();
		}
	    
		// Back or a tap outside closes a name dialog without a game: JOGAR opens it again.
		private final DialogInterface.OnCancelListener reabreDialogo = new DialogInterface.OnCancelListener() {

			public void onCancel(DialogInterface d) {
				// dismiss does not call cancel listeners, so closing through the confirm or cancel
				// buttons leaves the flag false.
				iniciarJogo = true;
			}
		};

		//Cria o Díalogo
		private void ExibeDialog()
	    {
	    	
	    	final Dialog dialog = new Dialog(this);
	    	// The customdialog layout must contain btn_Confirmar, btn_Cancelar and etValor, or the
	    	// lookups below return null.
	    	dialog.setContentView(R.layout.customdialog);
	        dialog.setTitle("Digite seu nome");
	                            
	        Button confirmar= (Button) dialog.findViewById(R.id.btn_Confirmar);
	        Button cancelar= (Button) dialog.findViewById(R.id.btn_Cancelar);
	        editText=(EditText) dialog.findViewById(R.id.etValor);
                    
	        // Needs editText assigned first; it fills the field with the name from the newest
	        // placar row, so the last name entered appears again.
	        carregaNomeJogador();
	        dialog.setOnCancelListener(reabreDialogo);
	                           
	        
	        confirmar.setOnClickListener(new View.OnClickListener() {
	           
	            public void onClick(View v) {
	            	// A blank name stops here with an alert and the dialog stays open;
	            	// verificaCampos has already trimmed the text.
	            	if (!verificaCampos()) {
	            		return;
	            	}
	            	                
	            	// The clips and sleeps run off the UI thread; dialog.dismiss below runs at
	            	// once and does not wait for this thread.
	            	new Thread() { // inicia uma nova Thread

	    				public void run() {   
	                
		                	try {
		                		
		                		String nome = editText.getText().toString();		                	
		                		nomeJogador1 = nome;
			                	doisJogadores = false;	
			                	int pontos = 0;
			                	 
			                	// The application context is cast to App; a ClassCastException
			                	// would be caught below and logged.
			                	App applicationContext = (App) getApplicationContext();
			                	Placar placar = new Placar();
			                	placar.setId(codigoId);
			                	placar.setNome(nome);
			                	placar.setPontos(pontos);
			                	
			                	// Every confirmed game adds one new row with 0 points, even when
			                	// the name repeats; bound parameters keep the name out of the SQL
			                	// text.
			                	database.execSQL("INSERT INTO placar (nome, pontos) VALUES (?, ?)", new Object[] { nome, pontos });
			                	//-------------------------------------------------------------//
			                	retornaIdJogador();
			                	//-------------------------------------------------------------//
			                	// Seleciona o tempo do jogador
			                	selecionaTempo();
			                	//-------------------------------------------------------------//
			                	iniciarjogo.start();
			                	// The go-ahead voice gets 2 s, then the game theme starts and the
			                	// opening theme stops, and 1.5 s later the game screen opens,
			                	// about 3.5 s after the tap.
			                	sleep(2000);
			                	temaInicioJogo.start();	
			                	
			                	try{
			                		
			                		// The stop call is wrapped so that a player error cannot skip
			                		// the hand-over to MainActivity.
			                		temaAbertura.stop();
			                		
			                		}
			                		catch (Exception ex) {
								
								ex.printStackTrace();
			                		}
			                	
			                	sleep(1500);																				    								
							
			                	// Intent onde passa para a nova tela
			                	Intent trocatela = new Intent(getBaseContext(),										
			                	MainActivity.class);								
			    				startActivity(trocatela);
			    				// finish takes this screen off the back stack, so Back from the
			    				// game does not return here, and onDestroy then releases its
			    				// players.
			    				CenarioInicialActivity.this.finish();
			    				
			    				// Called from the worker thread; displayInterstitial posts the
			    				// real work to the main-thread handler.
			    				displayInterstitial();
			                	}
			                	catch (Exception e) {										
			                		Log.e("Soletrando Erros..: ", e.getLocalizedMessage(), e);									
			                	}
					
	            			}																				
						}.start();					
						
	                    dialog.dismiss();
	            	}		            
	          
	        });
	        cancelar.setOnClickListener(new View.OnClickListener() {
                
				public void onClick(View v) {
				
					// Cancel leaves the whole opening screen through sairdaTela, whereas Back or a
					// tap outside only re-enables JOGAR.
					sairdaTela();
					dialog.dismiss();					
				}
			});
	    
	        dialog.show();
		}  

		private int sorteioIntersticial() {

			// Math.random() lies in [0, 1), so times 2 and truncated it gives 0 or 1, and the
			// result is 1 or 2 with equal chance.
			int numero = 1 + (int) (Math.random()*2);
						
			return numero;
		}
	   
		//Cria o Díalogo para dois jogadores
		private void ExibeDialogDoisJogadores()
	    {
	    	
	    	final Dialog dialog = new Dialog(this);
	    	dialog.setContentView(R.layout.customdialogduo);
	        dialog.setTitle("Jogadores digitem seus nomes");
	                            
	        Button confirmar1= (Button) dialog.findViewById(R.id.btn_Confirmar1);
	        Button cancelar1= (Button) dialog.findViewById(R.id.btn_Cancelar1);
	        editText1=(EditText) dialog.findViewById(R.id.etJogador1);
	        editText2=(EditText) dialog.findViewById(R.id.etJogador2);
	        // The cancel rule is the same as in the one-player dialog.
	        dialog.setOnCancelListener(reabreDialogo);
	                            
	       	        
	        confirmar1.setOnClickListener(new View.OnClickListener() {
	           
	            // The names are not checked here, so empty names pass, and this path writes no
	            // placar row.
	            public void onClick(View v) {
	            	                
	            	new Thread() { // inicia uma nova Thread

	    				public void run() {   
	                
		                	try {
		                		
		                		//-------------------------------------------------------------//
		                		// Pega o nome dos participantes
		                		nomeJogador1 = editText1.getText().toString();
			                	nomeJogador2 = editText2.getText().toString();
			                	doisJogadores = true;

			                	//-------------------------------------------------------------//
			                	// Seleciona o tempo do jogador
			                	selecionaTempo();
			                	//-------------------------------------------------------------//
			                	iniciarjogo.start();
			                	sleep(2000);
			                	temaInicioJogo.start();	
			                	// The two-player path waits 2 s, then 7.15 s of game theme before
			                	// the who-starts voice, then 1.5 s more: about 10.65 s before the
			                	// game screen opens.
			                	sleep(7150);
			                	
			                	if (doisJogadores) {
							
			                		quemcomecaA.start();
			                	}
			                	
			                	try{
			                		
			                		temaAbertura.stop();
			                		}
			                		catch (Exception ex) {
							
							ex.printStackTrace();
			                		}
			                	
			                	sleep(1500);
			    				// Intent onde passa para a nova tela
			                	Intent trocatela = new Intent(getBaseContext(),										
			                	MainActivity.class);								
			    				startActivity(trocatela);
			    				CenarioInicialActivity.this.finish();
			    				
			    				displayInterstitial();
			                	}
			                	catch (Exception e) {										
			                		Log.e("Soletrando Erros..: ", e.getLocalizedMessage(), e);									
			                	}
					
	            			}																				
						}.start();					
						
	                    dialog.dismiss();
	            	}		            
	          
	        });
	        cancelar1.setOnClickListener(new View.OnClickListener() {
                
				public void onClick(View v) {
				
					sairdaTela();
					dialog.dismiss();					
				}
			});
	    
	        dialog.show();
		} 
		
		//Valida o Campo de Díalogo
		private boolean verificaCampos()
		{
			boolean ret = false;
			
			// Writes the trimmed text back, so "  Ana " becomes "Ana" both in the field and in the
			// saved name.
			editText.setText(editText.getText().toString().trim());
			
			// Only an empty result fails, and a name made only of spaces is empty after the trim.
			if (editText.getText().toString().equals("")) 				
					
				Alerta.mostrarAtencao(this, "Favor digitar o nome do jogador", 1, false);
				
			else
				ret = true;
	
			return ret;		
		}
				
		//Retorno do Díalogo
		public void retornoDialago(int id, int resposta)
		{
			// Id 1 is the id that verificaCampos passes to Alerta.mostrarAtencao; this case puts
			// the focus back on the name field.
			switch(id)
			{
			case 1:
				editText.requestFocus();
				break;	
			}
		}
		
		//Pega o Identificador do Jogador
		private void retornaIdJogador(){
			
			// Without GROUP BY the query returns one row, and SQLite takes nome and pontos from
			// the row with the highest _id; on an empty table MAX is NULL, so retornaid becomes 0
			// and nomeJogador null.
			Cursor c = database.rawQuery("SELECT MAX(_id), nome, pontos FROM placar", null );
			
						
			if (c.moveToFirst()) {
				
				retornaid = c.getInt(0);
				nomeJogador = c.getString(1);
				
				Log.e("ID do cadastro..: ", Integer.toString(retornaid) + " " +nomeJogador);
			}
			// Closed after each read so the cursor is freed.
			c.close();
		}
		
		private void carregaNomeJogador(){
			
			retornaIdJogador();
			
			// setText with null shows an empty field, which is what happens on first use with an
			// empty table.
			editText.setText(nomeJogador);
		}
		
		
		//--------------------------------------------------//		
		//Chama o Dialogo de Avaliação
		private static final int DAYS_UNTIL_PROMPT = 2; //Min number of days

		private static final int LAUNCH_UNTIL_PROMPT = 8; //Min number of launches
		
		private static final String APP_TITLE = "Soletrando";
		
		private static final String APP_PACKAGE_NAME = "com.exemplostudio.soletrando";
				
		
		public static void app_launched(Context mContext) {
			// Uses its own rate_app file, separate from the default preferences that onResume
			// reads.
			SharedPreferences prefs = mContext.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
			// Once a dialog button has stored dontshowagain, launches are no longer counted.
			if (prefs.getBoolean("dontshowagain", false)) { return ; }
			
			SharedPreferences.Editor editor = prefs.edit();
			
			// Increment launch counter
			long launch_count = prefs.getLong("launch_count", 0) + 1;
			editor.putLong("launch_count", launch_count);
			
			// Get date of first launch
			Long date_firstLaunch = prefs.getLong("date_first_launch", 0);
			// A stored 0 means no first launch yet; the current time is then stored once and kept
			// afterwards.
			if (date_firstLaunch == 0) {
				date_firstLaunch = System.currentTimeMillis();
				editor.putLong("date_first_launch", date_firstLaunch);
			}
			
			// Wait at least n days before opening
			if (launch_count >= LAUNCH_UNTIL_PROMPT) {
				if (System.currentTimeMillis() >= date_firstLaunch + 
						(DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
					showRateDialog(mContext, editor);
				}
			}
			
			// Commits the new count and date whether or not the dialog was shown.
			editor.commit();
		}
		
		@SuppressLint("NewApi")
		public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
			final Dialog dialog = new Dialog(mContext); 
			
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			
			String message = "Se você está gostando de jogar Soletrando, por favor, tome um momento do seu tempo para avaliar o Soletrando. Obrigado por seu apoio!";
		 
			
			// setCancelable(false) below forces a choice among the three buttons.
			builder.setMessage(message)
			.setTitle("Rate " + APP_TITLE)
			.setIcon(mContext.getApplicationInfo().icon)
			.setCancelable(false)
					.setPositiveButton("Agora",
			new DialogInterface.OnClickListener(){ 
				public void onClick(DialogInterface dialog, int id) { 
					//Rate Now
					editor.putBoolean("dontshowagain", true);
					editor.commit();
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + APP_PACKAGE_NAME)));
					dialog.dismiss();
				} 
			})
					.setNeutralButton("Depois", 
					new DialogInterface.OnClickListener() {
				// Depois saves nothing, so the prompt comes back on the next launch that meets the
				// conditions.
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//Back Button
					dialog.dismiss(); 
				}
			})
					.setNegativeButton("Não, Obrigado",
			new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int id) { 
						//Cancel
						if (editor != null) {
							editor.putBoolean("dontshowagain", true);
							editor.commit();
						}
						dialog.dismiss();
					} 
			});
			//Create dialog box
			AlertDialog helpMessage = builder.create();
			
			//Show dialog box
			helpMessage.show();
		}
		
		
		
		//----------------------------------------------------//
		
	
	@Override
	protected void onStart() {		
		super.onStart();
	}
	

	@Override
	protected void onStop() {	
		super.onStop();	
		temaAbertura.stop();			
		// A stopped player starts again only once prepared, as onResume expects.
		try {
			temaAbertura.prepare();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onPause() {

		// The banner pauses with the activity and resumes in onResume.
		if (adView != null) {
			adView.pause(); 
		} 

		//Se o áudio do jogo está tocando, pausa a trilha
		if (temaAbertura.isPlaying()) {
			
			// Paused rather than stopped, so onResume continues from the same spot.
			temaAbertura.pause();
		}
		
		super.onPause();
	}
	
	@Override
    protected void onResume() {

		// The opening theme resumes on every return to this screen, after onPause paused it or
		// onStop stopped and prepared it again.
		if (!temaAbertura.isPlaying()) {
			
			temaAbertura.start();			
		}
		
		SharedPreferences prefsPromptCount = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Shows only when the stored count is exactly 5; any other value, including a missing key
		// read as 0, skips it.
		if (prefsPromptCount.getInt("count", 0) == 5) {
			showDialogAvalie();
		}
		
		if (adView != null) {
			adView.resume();
		}

		Log.i("Soletrando","onResume");
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}				
		super.onDestroy();
		helper.close();
		// iniciarjogo, temaInicioJogo and quemcomecaA start the game and may still be playing over
		// the game screen, so they are left to run out.
		temaAbertura.release();
		tempoEsgotado.release();
		voceEstaCaminhoCerto.release();
	}

	@Override
	public void onBackPressed() {		
		super.onBackPressed();
	}

	private int sorteioPropaganda() {

		// The same 1-or-2 draw as sorteioIntersticial.
		int numero = 1 + (int) (Math.random()*2);
				
		return numero;
	}
	
	//Invoke displayInterstitial() sempre que você quiser mostrar um Interstitial ad.
		public void displayInterstitial() {
			// Posted to the main-thread handler because the callers run on worker threads; if no
			// ad is loaded yet, nothing is shown and there is no retry.
			handler.post(new Runnable() {
				public void run() {
					
				if (interstitial.isLoaded()) {
					
					interstitial.show();
					}
				}
			});
		}

}
