/*
 * Drives the start menu: its options and defaults, the name dialog that starts a game, the
 * scoreboard list, the rules screen, the exit question and the rating prompt. Rows go straight
 * into the placar table through BaseDAO, and rating state goes into the "rate_app" and default
 * preferences before iniciaApp. This lets each test lay out stored state first and then start the
 * app and read what it shows. AlertDialogs are read through ShadowAlertDialog, and the game's own
 * dialogs through Host.dialogo.
 */
package com.obnetra.soletrando;

import static com.obnetra.soletrando.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.obnetra.soletrando.basededados.BaseDAO;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Opens a new writable handle on the database that holds the placar table, on each call.
	 */
	private static SQLiteDatabase placar() {
		return new BaseDAO(RuntimeEnvironment.getApplication()).getWritableDatabase();
	}

	/**
	 * Gives the message of the latest AlertDialog shown since the test began.
	 */
	private static String mensagemDoAlerta() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void abreOMenu() throws Exception {
		Activity menu = iniciaApp();

		assertTrue(menu instanceof CenarioInicialActivity);
		assertTrue(textos(menu.getWindow().getDecorView()).containsAll(List.of(
				"JOGAR", "PLACAR", "COMO JOGAR", "SAIR", "40 s", "50 s", "60 s", "1 participante", "2 participantes")));
		// −1 would mean that no button is checked, so both the round time and the number of
		// players have a default.
		assertNotEquals(-1, ((RadioGroup) menu.findViewById(R.id.rgtempojogo)).getCheckedRadioButtonId());
		assertNotEquals(-1, ((RadioGroup) menu.findViewById(R.id.RadioGroup01)).getCheckedRadioButtonId());
		// The banner slot's first child must be the AdView.
		assertTrue(((LinearLayout) menu.findViewById(R.id.layoutAnuncio)).getChildAt(0) instanceof AdView);
		assertEquals("Utilize o botão SAIR para fechar o jogo.", voltar(menu));
	}

	@Test
	public void comecaJogoDeUmJogador() throws Exception {
		// A stored player makes the name field come up filled with "Ana".
		placar().execSQL("INSERT INTO placar (nome, pontos) VALUES (?, ?)", new Object[] { "Ana", 7 });
		Activity menu = iniciaApp();
		((RadioButton) menu.findViewById(R.id.rbcinquenta)).setChecked(true);
		menu.findViewById(R.id.btnjogar).performClick();
		Dialog dialogo = dialogo();
		EditText nome = dialogo.findViewById(R.id.etValor);
		assertEquals("Ana", nome.getText().toString());

		// A name of only spaces counts as empty: it raises an alert and the dialog stays open.
		nome.setText("  ");
		dialogo.findViewById(R.id.btn_Confirmar).performClick();
		assertEquals("Favor digitar o nome do jogador", mensagemDoAlerta());
		assertTrue(dialogo.isShowing());

		nome.setText("Bia");
		dialogo.findViewById(R.id.btn_Confirmar).performClick();
		MainActivity jogo = proxima(MainActivity.class);
		assertEquals("BIA", texto(jogo, R.id.txtnomejogodor));
		assertEquals("0", texto(jogo, R.id.txtptmoedas));
		// The 50 s option chosen above sets the starting countdown.
		assertEquals("50", texto(jogo, R.id.cronometro));
		Cursor linha = placar().rawQuery("SELECT _id, pontos FROM placar WHERE nome = ?", new String[] { "Bia" });
		assertTrue(linha.moveToFirst());
		// A row with 0 points is created for the new player, and its _id is kept in the menu's
		// static retornaid.
		assertEquals(CenarioInicialActivity.retornaid, linha.getInt(0));
		assertEquals(0, linha.getInt(1));
		// Starting a game adds one to "count" in the default preferences.
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(jogo).getInt("count", 0));
	}

	@Test
	public void cancelarONomeSaiDoJogo() throws Exception {
		Activity menu = iniciaApp();
		menu.findViewById(R.id.btnjogar).performClick();
		Dialog fechado = dialogo();
		// Back only dismisses the dialog, and the next tap builds a new one instead of reshowing
		// it.
		fechado.onBackPressed();
		assertFalse(fechado.isShowing());
		menu.findViewById(R.id.btnjogar).performClick();
		Dialog dialogo = dialogo();
		assertNotSame(fechado, dialogo);

		dialogo.findViewById(R.id.btn_Cancelar).performClick();

		// Cancelling the name closes the menu itself.
		assertTrue(menu.isFinishing());
	}

	@Test
	public void mostraOsCincoMelhoresDoPlacar() throws Exception {
		Activity menu = iniciaApp();
		menu.findViewById(R.id.btnplacar).performClick();
		Activity vazio = proxima(ListaPlacarJogadoresActivity.class);
		// An empty scoreboard shows a toast and an empty list.
		assertEquals("Nenhum registro encontrado", ShadowToast.getTextOfLatestToast());
		assertEquals("Utilize o botão FECHAR para sair da tela", voltar(vazio));
		vazio.findViewById(R.id.btnClose).performClick();
		assertTrue(vazio.isFinishing());

		String[] nomes = { "Ana", "Bia", "Caio", "Davi", "Eva", "Fabi" };
		// Six players are inserted, one more than the list holds.
		int[] pontos = { 1, 6, 3, 5, 2, 4 };
		for (int i = 0; i < nomes.length; i++) {
			placar().execSQL("INSERT INTO placar (nome, pontos) VALUES (?, ?)", new Object[] { nomes[i], pontos[i] });
		}
		menu.findViewById(R.id.btnplacar).performClick();
		ListView lista = proxima(ListaPlacarJogadoresActivity.class).findViewById(R.id.listajogadores);

		// Only five rows, highest first, so Ana with 1 point is left out.
		assertEquals(5, lista.getAdapter().getCount());
		String[] esperados = { "Bia 6", "Davi 5", "Fabi 4", "Caio 3", "Eva 2" };
		for (int i = 0; i < 5; i++) {
			// Each row is built directly from the adapter, without depending on the list's layout
			// having created the child views.
			View linha = lista.getAdapter().getView(i, null, lista);
			assertEquals(esperados[i], ((TextView) linha.findViewById(R.id.tvNome)).getText() + " "
					+ ((TextView) linha.findViewById(R.id.tvPontos)).getText());
		}
	}

	@Test
	public void mostraComoJogar() throws Exception {
		Activity menu = iniciaApp();
		menu.findViewById(R.id.btncomojogar).performClick();
		Activity regras = proxima(ComoJogaActivity.class);
		MediaPlayer tema = ReflectionHelpers.getField(menu, "temaAbertura");
		// With EMULATE, an illegal call on the theme player moves it to its error state, so the
		// final isPlaying check also shows that the menu's stop and restart calls were valid.
		shadowOf(tema).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		Instrumentation tela = new Instrumentation();
		// Pauses and stops the menu by hand, as the rules screen covering it would.
		tela.callActivityOnPause(menu);
		tela.callActivityOnStop(menu);

		assertTrue(texto(regras, R.id.txtregrasjogo).startsWith("Na tela Inicial"));
		assertTrue(texto(regras, R.id.txtregrasjogo).endsWith("Bom divertimento."));
		assertEquals("Utilize o botão FECHAR para sair da tela", voltar(regras));
		regras.findViewById(R.id.btnClose).performClick();
		espera(regras::isFinishing);

		tela.callActivityOnRestart(menu);
		tela.callActivityOnStart(menu);
		tela.callActivityOnResume(menu);
		// The opening theme plays again once the menu is back in front.
		assertTrue(tema.isPlaying());
	}

	@Test
	public void sairPerguntaEFecha() throws Exception {
		Activity menu = iniciaApp();
		menu.findViewById(R.id.botaosair).performClick();
		Dialog dialogo = dialogo();
		assertEquals("Deseja encerrar o Jogo Soletrando?", ((TextView) dialogo.findViewById(R.id.txtmensagem)).getText());
		// Cancel keeps the menu open; only OK finishes it.
		dialogo.findViewById(R.id.CancelButton).performClick();
		assertFalse(menu.isFinishing());

		menu.findViewById(R.id.botaosair).performClick();
		dialogo().findViewById(R.id.OkButton).performClick();

		assertTrue(menu.isFinishing());
		// This toast is the latest one after the menu finishes.
		assertEquals("Not showing, no internet connection?", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pedeAvaliacaoDepoisDeOitoAberturasEDoisDias() throws Exception {
		SharedPreferences avaliacao = RuntimeEnvironment.getApplication().getSharedPreferences("rate_app", 0);
		long dia = 24 * 60 * 60 * 1000L;
		// Six launches are stored and the first launch was three days ago, yet this start shows no
		// prompt.
		avaliacao.edit().putLong("launch_count", 6).putLong("date_first_launch", System.currentTimeMillis() - 3 * dia).commit();
		iniciaApp();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// With the first launch only one day back, the next start still shows no prompt.
		avaliacao.edit().putLong("date_first_launch", System.currentTimeMillis() - dia).commit();
		iniciaApp();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// With the first launch three days back again, the third start shows the rating prompt.
		avaliacao.edit().putLong("date_first_launch", System.currentTimeMillis() - 3 * dia).commit();
		iniciaApp();
		assertTrue(mensagemDoAlerta().startsWith("Se você está gostando de jogar Soletrando"));

		// With dontshowagain set and a game count of 5, the latest alert is the request for five
		// stars instead.
		avaliacao.edit().putBoolean("dontshowagain", true).commit();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("count", 5).commit();
		iniciaApp();
		assertTrue(mensagemDoAlerta().startsWith("Poderia avaliar nosso jogo com 5 estrelas?"));
	}
}
