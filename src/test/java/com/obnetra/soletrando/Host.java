package com.obnetra.soletrando;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obnetra.soletrando.pojo.Soletrando;

import java.text.Normalizer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The host's part, as Android plays it (media, the launcher activity, the main thread), and a player's taps. */
public class Host {

	/** Starts the app from the manifest's launcher activity. */
	public static Activity iniciaApp() throws Exception {
		// Each clip lasts a minute here: the host's media shadow multiplies the events of a looping
		// clip at each restart, so the looping themes must restart seldom.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ActivityInfo info = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo;
		return controla(Class.forName(info.name).asSubclass(Activity.class), intent).get();
	}

	public static <T extends Activity> ActivityController<T> controla(Class<T> classe, Intent intent) {
		ActivityController<T> controle = Robolectric.buildActivity(classe, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controle;
	}

	/** Waits for the app's threads until the condition holds, or fails after 20 s. */
	public static void espera(BooleanSupplier condicao) throws InterruptedException {
		long fim = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condicao.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > fim) {
				throw new AssertionError("condition not reached in 20 s");
			}
			Thread.sleep(50);
		}
	}

	/** Waits for the next activity that the app starts and opens it. */
	public static <T extends Activity> T proxima(Class<T> classe) throws InterruptedException {
		return proximoControle(classe).get();
	}

	public static <T extends Activity> ActivityController<T> proximoControle(Class<T> classe) throws InterruptedException {
		Intent[] intent = new Intent[1];
		espera(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		if (!intent[0].getComponent().getClassName().equals(classe.getName())) {
			throw new AssertionError("started " + intent[0].getComponent());
		}
		return controla(classe, intent[0]);
	}

	/** Advances the clock that the countdown runs on. */
	public static void passa(int segundos) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(segundos));
	}

	public static String texto(Activity tela, int id) {
		return ((TextView) tela.findViewById(id)).getText().toString();
	}

	/** The texts of the TextViews (buttons too) under a view, in order. */
	public static List<String> textos(View view) {
		List<String> textos = new ArrayList<>();
		if (view instanceof TextView) {
			textos.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				textos.addAll(textos(((ViewGroup) view).getChildAt(i)));
			}
		}
		return textos;
	}

	/** Presses Back and gives the toast that it shows. */
	public static String voltar(Activity tela) {
		tela.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	public static Dialog dialogo() throws InterruptedException {
		espera(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	/** From the menu, with one player, to the game screen. */
	public static MainActivity iniciaJogo(String nome) throws Exception {
		Activity menu = iniciaApp();
		menu.findViewById(R.id.btnjogar).performClick();
		Dialog dialogo = dialogo();
		((EditText) dialogo.findViewById(R.id.etValor)).setText(nome);
		dialogo.findViewById(R.id.btn_Confirmar).performClick();
		return proxima(MainActivity.class);
	}

	public static MainActivity iniciaJogoDuo(String nome1, String nome2) throws Exception {
		Activity menu = iniciaApp();
		((RadioButton) menu.findViewById(R.id.RadioButton03)).setChecked(true);
		menu.findViewById(R.id.btnjogar).performClick();
		Dialog dialogo = dialogo();
		((EditText) dialogo.findViewById(R.id.etJogador1)).setText(nome1);
		((EditText) dialogo.findViewById(R.id.etJogador2)).setText(nome2);
		dialogo.findViewById(R.id.btn_Confirmar1).performClick();
		return proxima(MainActivity.class);
	}

	public static DatabaseHelper palavras() {
		return ((App) RuntimeEnvironment.getApplication()).getDataManager().getDatabaseHelper();
	}

	/** Taps Ouvir and waits until a word is drawn and its countdown runs; gives the word. */
	public static Soletrando ouve(MainActivity jogo) throws InterruptedException {
		MainActivity.sobrePalavra = null;
		jogo.findViewById(R.id.btnouvir).performClick();
		espera(() -> MainActivity.sobrePalavra != null);
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		for (Soletrando palavra : palavras().listarTodasPalavras()) {
			if (palavra.getSobrePalavra().equals(MainActivity.sobrePalavra)) {
				return palavra;
			}
		}
		throw new AssertionError("no word drawn");
	}

	/** Types on the game's keyboard: an accented vowel is its accent key, then the vowel. */
	public static void digita(MainActivity jogo, String texto) {
		String acentos = "\u0300\u0301\u0302\u0303";
		for (char c : texto.toLowerCase().toCharArray()) {
			String letra = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
			if (letra.length() == 2 && letra.charAt(1) == '\u0327') {
				tecla(jogo, "bt_cedilha");
				continue;
			}
			if (letra.length() == 2) {
				tecla(jogo, "bt_ac" + (acentos.indexOf(letra.charAt(1)) + 1));
			}
			tecla(jogo, c == '-' ? "bt_traco" : "bt_" + letra.charAt(0));
		}
	}

	private static void tecla(MainActivity jogo, String id) {
		jogo.findViewById(jogo.getResources().getIdentifier(id, "id", jogo.getPackageName())).performClick();
	}

	/** A word as the game expects it written: the stored "familia" is "família". */
	public static String escrita(Soletrando palavra) {
		return palavra.getPalavracorreta().equals("familia") ? "família" : palavra.getPalavracorreta();
	}

	/** Types the answer and taps OK. */
	public static void responde(MainActivity jogo, String resposta) {
		digita(jogo, resposta);
		jogo.findViewById(R.id.btnok).performClick();
	}

	/** Waits until the app shows this toast. */
	public static void esperaAviso(String aviso) throws InterruptedException {
		espera(() -> aviso.equals(ShadowToast.getTextOfLatestToast()));
	}
}
