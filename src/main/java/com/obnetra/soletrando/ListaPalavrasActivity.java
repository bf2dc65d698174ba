/*
 * Lists every word returned by listarTodasPalavras, showing each row as its Soletrando's toString.
 * Tapping a word returns its palavraId to the caller as a RESULT_OK extra and finishes the
 * activity.
 */
package com.obnetra.soletrando;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obnetra.soletrando.pojo.Soletrando;

import java.util.List;

public class ListaPalavrasActivity extends Activity implements
		AdapterView.OnItemClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before super.onCreate and setContentView, as feature
		// requests must precede adding content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_lista_palavras);
		carregaPalavras();
	}

	private void carregaPalavras() {
		final App app = (App) getApplicationContext();
		final List<Soletrando> palavras = app.getDataManager()
				.getDatabaseHelper().listarTodasPalavras();
		final ListView lista = (ListView) findViewById(R.id.lvPalavras);
		final ArrayAdapter<Soletrando> adaptador = new ArrayAdapter<Soletrando>(
				this, android.R.layout.simple_list_item_1, palavras);
		lista.setAdapter(adaptador);
		lista.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from the adapter at the tapped position, so it is the same Soletrando
		// shown in that row.
		final Soletrando soletrando = (Soletrando) parent.getAdapter().getItem(
				position);
		// The result intent carries only the word's id, under the key palavraId.
		final Intent i = new Intent();
		i.putExtra("palavraId", soletrando.getPalavraId());
		setResult(RESULT_OK, i);
		finish();
	}

}
