/*
 * Shows up to five scoreboard entries, name and points, from the placar table, highest points
 * first. onCreate opens a writable database through BaseDAO and keeps it in a field. carregaPlacar
 * queries that database and, when rows exist, binds the cursor to a SimpleCursorAdapter. onDestroy
 * closes that cursor and then the database. The only way out is the close button: Back shows a
 * toast, and touches outside the window do not finish it.
 */
package com.obnetra.soletrando;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.obnetra.soletrando.basededados.BaseDAO;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ListaPlacarJogadoresActivity extends Activity {

	BaseDAO helper;
	ListView listView;
	private SimpleCursorAdapter dataSource;
	private SQLiteDatabase database;
	private Button btnFechar;
	/**
	 * Column order matters here. The query's order "2 DESC" refers to the second entry, pontos,
	 * and the adapter maps the first two entries to tvNome and tvPontos. The _id column is present
	 * because CursorAdapter requires a column with that name.
	 */
	private static final String[] campos = { "nome",
			"pontos", "_id"

	};

	private Handler handler = new Handler();

	private AdView adView;
	private InterstitialAd interstitial;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setFinishOnTouchOutside(false);


		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(CenarioInicialActivity.ADMOB_INTERSTICIAL);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		setContentView(R.layout.activity_lista_placar_jogadores);

		listView = (ListView) findViewById(R.id.listajogadores);

		helper = new BaseDAO(this);
		// The database stays open for the whole life of the activity and is closed in onDestroy.
		database = helper.getWritableDatabase();
		btnFechar = (Button) findViewById(R.id.btnClose);
		btnFechar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		carregaPlacar();

	}

	public void carregaPlacar() {

		// cinco melhores, ordenados pela segunda coluna (pontos)
		Cursor placar = database.query("placar", campos, null, null,
				null, null, "2 DESC", "5");

		// An adapter is created only when there is at least one row, and it takes ownership of the
		// cursor. With zero rows the cursor is closed here and dataSource stays null, so onDestroy
		// skips it.
		if (placar.getCount() > 0) {

			// Binding goes by position and the to array has two ids, so only nome and pontos are
			// shown and _id is never bound.
			dataSource = new SimpleCursorAdapter(this, R.layout.row, placar,
					campos, new int[] { R.id.tvNome, R.id.tvPontos });

			listView.setAdapter(dataSource);

		} else {

			Toast.makeText(ListaPlacarJogadoresActivity.this,
					"Nenhum registro encontrado", Toast.LENGTH_SHORT).show();
			placar.close();

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event becomes the warning toast, and repeats go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			avisoSairTela();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void avisoSairTela() {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(ListaPlacarJogadoresActivity.this,
						"Utilize o botão FECHAR para sair da tela",
						Toast.LENGTH_LONG).show();
			}
		});
	}

	

	@Override
	protected void onPause() {

		

		if (adView != null) {

			adView.pause();
		}

		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();

		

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
		// Closed after super.onDestroy, with the cursor handed to the adapter, which was read from
		// this database.
		if (dataSource != null) {
			dataSource.getCursor().close();
		}
		database.close();

	}

}
