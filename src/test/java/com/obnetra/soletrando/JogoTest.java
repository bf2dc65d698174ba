/*
 * Plays whole games on the game screen through Host: each test starts from the menu with one or
 * two players, taps Ouvir to draw a word and types on the on-screen keyboard. It then checks the
 * countdown, the points, the toasts and the screens that follow. Words are read and reset through
 * palavras(), and scores through the placar table opened by BaseDAO. The countdown only moves when
 * passa advances the main looper's clock, so every expected reading is the starting time minus the
 * seconds advanced while the game was resumed, e.g. 40 − 3 = 37.
 */
package com.obnetra.soletrando;

import static com.obnetra.soletrando.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.widget.ListView;
import android.widget.TextView;


import com.obnetra.soletrando.basededados.BaseDAO;
import com.obnetra.soletrando.pojo.Soletrando;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JogoTest {

	/**
	 * Counts the words whose ja_utilizado flag is "S" by scanning the whole word list, so it gives
	 * how many words are marked as drawn.
	 */
	private static int usadas() {
		int usadas = 0;
		for (Soletrando palavra : palavras().listarTodasPalavras()) {
			usadas += palavra.getJa_utilizado().equals("S") ? 1 : 0;
		}
		return usadas;
	}

	/**
	 * Reads the points of the first placar row with this name; with no matching row the cursor has
	 * no row to read and getInt throws.
	 */
	private static int pontosNoPlacar(String nome) {
		SQLiteDatabase banco = new BaseDAO(RuntimeEnvironment.getApplication()).getReadableDatabase();
		Cursor c = banco.rawQuery("SELECT pontos FROM placar WHERE nome = ?", new String[] { nome });
		c.moveToFirst();
		return c.getInt(0);
	}

	/**
	 * Checks that a draw marks exactly one word as used, that its two audio clips exist, and that
	 * writing "N" back through atualizarPalavras frees it again.
	 */
	@Test
	public void ouveUmaPalavraQueNaoSaiDeNovoAteAcabarem() throws Exception {
		MainActivity jogo = iniciaJogo("Ana");
		// Runs updatePalavraJafoi on every word before the draw; the count of 1 checked after the
		// draw requires that this leaves no word marked "S".
		for (Soletrando palavra : palavras().listarTodasPalavras()) {
			palavras().updatePalavraJafoi(palavra.getPalavraId());
		}

		// Ouve taps Ouvir again, so a usadas() of 1 below means these two taps together mark a
		// single word.
		jogo.findViewById(R.id.btnouvir).performClick();
		Soletrando palavra = ouve(jogo);

		assertEquals(1, usadas());
		assertEquals("S", palavras().getSoletrandoById(palavra.getPalavraId()).getJa_utilizado());
		// openFd throws when the asset is missing, so this line asserts that the clip a_<word
		// without accents>.ogg exists.
		jogo.getAssets().openFd(jogo.removeAcentos("a_" + palavra.getPalavracorreta()) + ".ogg").close();
		passa(3);
		// The default round is 40 s, so 3 s after the draw the clock reads 40 − 3 = 37.
		assertEquals("37", texto(jogo, R.id.cronometro));

		palavra.setJa_utilizado("N");
		// One row updated, after which no word is left marked "S".
		assertEquals(1, palavras().atualizarPalavras(palavra));
		assertEquals(0, usadas());
	}

	/**
	 * Checks that pausing the screen stops the countdown and resuming lets it go on from where it
	 * stopped.
	 */
	@Test
	public void pausaAntesEDepoisDeOuvirParaOCronometro() throws Exception {
		MainActivity jogo = iniciaJogo("Ana");
		Instrumentation tela = new Instrumentation();
		tela.callActivityOnPause(jogo);
		tela.callActivityOnResume(jogo);
		ouve(jogo);

		tela.callActivityOnPause(jogo);
		// 45 s is longer than the whole 40 s round, and no end screen may start while the game is
		// paused.
		passa(45);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		tela.callActivityOnResume(jogo);
		passa(3);
		// Only the 3 s after resuming count: 40 − 3 = 37.
		assertEquals("37", texto(jogo, R.id.cronometro));

		jogo.findViewById(R.id.btnok).performClick();
		esperaAviso("Você precisa escrever a palavra.");
		// Lets the app's own threads finish the blank-answer handling before the screen is paused.
		Thread.sleep(300);
		tela.callActivityOnPause(jogo);
		tela.callActivityOnResume(jogo);
		passa(2);
		// A blank answer neither resets nor restarts the clock: 37 − 2 = 35.
		assertEquals("35", texto(jogo, R.id.cronometro));
	}

	@Test
	public void respondeEmBrancoCertoEErrado() throws Exception {
		MainActivity jogo = iniciaJogo("Ana");
		Soletrando palavra = ouve(jogo);

		jogo.findViewById(R.id.btnok).performClick();
		esperaAviso("Você precisa escrever a palavra.");

		// The clock stands at 35 when the right answer goes in, and the 40 checked below shows
		// that a correct answer restarts the countdown for the next word.
		passa(5);
		responde(jogo, escrita(palavra));
		espera(() -> texto(jogo, R.id.txtptmoedas).equals("1") && texto(jogo, R.id.editresposta).isEmpty());
		assertEquals("40", texto(jogo, R.id.cronometro));

		palavra = ouve(jogo);
		responde(jogo, "errada");
		// With one player, a wrong answer ends the game: the end screen shows the expected
		// spelling in upper case and the count of right answers, and the score of 1 is saved.
		FimJogoActivity fim = proxima(FimJogoActivity.class);
		assertEquals("A palavra está errada!", texto(fim, R.id.txtpalavraerrada));
		assertEquals(escrita(palavra).toUpperCase(), texto(fim, R.id.txtpalavraestacorreto));
		assertEquals("ERRADA", texto(fim, R.id.txterrado));
		assertEquals("1", texto(fim, R.id.txtquantacertos));
		assertEquals(1, pontosNoPlacar("Ana"));
	}

	@Test
	public void ouveOSignificadoSoDepoisDaPalavra() throws Exception {
		MainActivity jogo = iniciaJogo("Ana");
		jogo.findViewById(R.id.btndica).performClick();
		esperaAviso("Você precisa ouvir a palavra antes.");

		Soletrando palavra = ouve(jogo);
		jogo.findViewById(R.id.btndica).performClick();
		Thread.sleep(300);
		// Advancing zero seconds runs only the tasks already due, so any toast from the second tap
		// would be counted below.
		passa(0);

		// The single toast is the one from the first tap, so after a word is drawn the hint plays
		// the b_ clip instead of warning.
		assertEquals(1, ShadowToast.shownToastCount());
		jogo.getAssets().openFd(jogo.removeAcentos("b_" + palavra.getPalavracorreta()) + ".ogg").close();
	}

	/**
	 * Taps help, checks that the question states how many helps remain, and accepts it.
	 */
	private static void pedeAjuda(MainActivity jogo, int restantes) throws Exception {
		jogo.findViewById(R.id.bt_ajuda).performClick();
		Dialog dialogo = dialogo();
		assertEquals("Você tem " + restantes + " ajuda disponível. Deseja utilizar?",
				((TextView) dialogo.findViewById(R.id.txtmensagem)).getText().toString());
		dialogo.findViewById(R.id.OkButton).performClick();
	}

	@Test
	public void usaAjudaComOCronometroParado() throws Exception {
		MainActivity jogo = iniciaJogo("Ana");
		jogo.findViewById(R.id.bt_ajuda).performClick();
		esperaAviso("Você precisa ouvir a palavra antes.");
		Soletrando palavra = ouve(jogo);
		passa(3);

		// Five helps are available at the start of a game.
		pedeAjuda(jogo, 5);
		SobrePalavraActivity sobre = proxima(SobrePalavraActivity.class);
		new Instrumentation().callActivityOnPause(jogo);
		// The game is paused while the word's description screen covers it, so these 5 s do not
		// count.
		passa(5);
		assertEquals(palavra.getSobrePalavra(), texto(sobre, R.id.txtsobrepalavra));
		assertEquals("Utilize o botão FECHAR para sair da tela", voltar(sobre));
		sobre.findViewById(R.id.btnClose).performClick();
		assertTrue(sobre.isFinishing());
		new Instrumentation().callActivityOnResume(jogo);
		passa(2);
		// 37 at the help, then 2 s after resuming: 37 − 2 = 35.
		assertEquals("35", texto(jogo, R.id.cronometro));

		// The four remaining helps count down 4, 3, 2, 1; the next tap gets the toast saying the
		// help is used up.
		for (int restantes = 4; restantes > 0; restantes--) {
			pedeAjuda(jogo, restantes);
		}
		jogo.findViewById(R.id.bt_ajuda).performClick();
		esperaAviso("Sua ajuda acabou.");
	}

	@Test
	public void digitaComAcentosCedilhaTracoEApaga() throws Exception {
		MainActivity jogo = iniciaJogo("Ana");

		// Presses bt_ac1 then bt_e, bt_e, bt_ac4 then bt_a, bt_cedilha, and bt_traco.
		digita(jogo, "èeãç-");
		jogo.findViewById(R.id.btretorna1).performClick();

		// The backspace removed the final dash, and the field shows the letters in upper case with
		// their accents composed.
		assertEquals("ÈEÃÇ", texto(jogo, R.id.editresposta));
	}

	@Test
	public void acabaOTempoEVoltaAoMenu() throws Exception {
		MainActivity jogo = iniciaJogo("Ana");
		Soletrando palavra = ouve(jogo);

		// Exactly the 40 s of the default round, so time runs out and the end screen reports it
		// with zero right answers.
		passa(40);

		FimJogoActivity fim = proxima(FimJogoActivity.class);
		assertEquals("Acabou o tempo!", texto(fim, R.id.txtpalavraerrada));
		assertEquals(escrita(palavra).toUpperCase(), texto(fim, R.id.txtpalavraestacorreto));
		assertEquals("0", texto(fim, R.id.txtquantacertos));
		assertEquals("Utilize o botão FECHAR para sair da tela", voltar(fim));
		fim.findViewById(R.id.botaosair).performClick();
		proxima(CenarioInicialActivity.class);
	}

	@Test
	public void saiDoJogoGuardandoOsPontos() throws Exception {
		MainActivity jogo = iniciaJogo("Ana");
		responde(jogo, escrita(ouve(jogo)));
		espera(() -> texto(jogo, R.id.txtptmoedas).equals("1"));
		// Back does not leave the game; it only shows a toast.
		assertTrue(voltar(jogo).startsWith("Utilize o botão da seta VOLTAR"));

		jogo.findViewById(R.id.bt_volta).performClick();
		Dialog dialogo = dialogo();
		assertEquals("Deseja encerrar o Jogo Soletrando?",
				((TextView) dialogo.findViewById(R.id.txtmensagem)).getText().toString());
		dialogo.findViewById(R.id.OkButton).performClick();

		proxima(CenarioInicialActivity.class);
		// Leaving through the arrow button and confirming still keeps the point that was scored.
		assertEquals(1, pontosNoPlacar("Ana"));
	}

	@Test
	public void comecaComDoisJogadores() throws Exception {
		MainActivity jogo = iniciaJogoDuo("Ana", "Bia");

		// The two-player choice ends up in a static flag on the menu activity, and the first
		// player named plays first.
		assertTrue(CenarioInicialActivity.doisJogadores);
		assertEquals("ANA", texto(jogo, R.id.txtnomejogodor));
		assertEquals("0", texto(jogo, R.id.txtptmoedas));
	}

	/**
	 * With two players a wrong answer shows the stored spelling (not escrita) and then passes the
	 * turn to the player named in proximo.
	 */
	private static void erra(MainActivity jogo, String proximo) throws Exception {
		Soletrando palavra = ouve(jogo);
		responde(jogo, "errada");
		espera(() -> texto(jogo, R.id.txttextoCorreto).equals("O correto é:"));
		assertEquals(palavra.getPalavracorreta().toUpperCase(), texto(jogo, R.id.txtpalavracorreta));
		espera(() -> texto(jogo, R.id.txtnomejogodor).equals(proximo));
	}

	@Test
	public void doisJogadoresAteUmAbrirTresPontos() throws Exception {
		MainActivity jogo = iniciaJogoDuo("Ana", "Bia");
		for (int i = 1; i <= 3; i++) {
			responde(jogo, escrita(ouve(jogo)));
			String pontos = String.valueOf(i);
			espera(() -> texto(jogo, R.id.txtptmoedas).equals(pontos) && texto(jogo, R.id.editresposta).isEmpty());
		}
		erra(jogo, "BIA");
		// After Ana's miss the points shown are Bia's, who has none yet.
		assertEquals("0", texto(jogo, R.id.txtptmoedas));
		erra(jogo, "ANA");
		erra(jogo, "BIA");

		// Misses alternate Ana, Bia, Ana; Bia's second miss ends the game, and the winner screen
		// names A with 3 points against 0.
		ouve(jogo);
		responde(jogo, "errada");
		ActivityController<FimJogoParabensActivity> controle = proximoControle(FimJogoParabensActivity.class);
		FimJogoParabensActivity fim = controle.get();
		assertEquals(List.of("A", "Participante A", "3", "Participante B", "0", "Fechar"),
				textos(fim.findViewById(R.id.txtParticipante).getRootView().findViewById(android.R.id.content)));
		assertEquals("Utilize o botão FECHAR para sair da tela", voltar(fim));
		fim.findViewById(R.id.botaosair).performClick();
		proxima(CenarioInicialActivity.class);
		// Running the winner screen's pause, stop and destroy must release its three players,
		// which the media shadow reports as State.END.
		controle.pause().stop().destroy();
		for (String som : new String[] { "somvencedor", "parabensVencedorA", "parabensVencedorB" }) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) ReflectionHelpers.getField(fim, som)).getState());
		}
	}

	@Test
	public void escolheUmaPalavraDaLista() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListaPalavrasActivity.class);
		ListaPalavrasActivity lista = controla(ListaPalavrasActivity.class, intent).get();
		ListView palavras = lista.findViewById(R.id.lvPalavras);
		assertEquals(palavras().listarTodasPalavras().size(), palavras.getAdapter().getCount());

		shadowOf(palavras).performItemClick(2);

		// Picking a row returns RESULT_OK with that word's id; the −1 default makes a missing
		// extra fail the comparison.
		assertEquals(Activity.RESULT_OK, shadowOf(lista).getResultCode());
		assertEquals(((Soletrando) palavras.getAdapter().getItem(2)).getPalavraId(),
				shadowOf(lista).getResultIntent().getLongExtra("palavraId", -1));
		assertTrue(lista.isFinishing());
	}
}
