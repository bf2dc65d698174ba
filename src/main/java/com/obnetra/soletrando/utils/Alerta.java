package com.obnetra.soletrando.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obnetra.soletrando.CenarioInicialActivity;

/** Chama um alerta na tela dependendo do parametro preenchido. */
public class Alerta {
	/**
	 * Abre um alerta com uma mensagem e um botão para fechar.
	 */
	public static void mostrarAtencao(final CenarioInicialActivity retorno,
			final String texto, final int id ,final Boolean isErro) {
		// The dialog is built on the UI thread, so this can be called from a background thread.
		retorno.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog ad = new AlertDialog.Builder(retorno).create();
				ad.setTitle("Soletrando");
				ad.setMessage(texto);
				ad.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// isErro is unboxed here, so a null value throws. The activity closes only
						// when both flags are true; otherwise the id is reported with answer 0.
						if(isErro && retorno.getIsFecharErro()){
							retorno.finish();
						}else{
							retorno.retornoDialago(id, 0);
						}
					}
				});
				ad.show();

			}
		});
	}

	/**
	 * Abre um alerta com uma mensagem e dois botões. O botão Sim informa 1 e
	 * o botão Não informa 0 à activity.
	 */
	public static void mostrarConfirmacao(final CenarioInicialActivity retorno,
			final String texto, final int id) {
		retorno.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog ad = new AlertDialog.Builder(retorno).create();
				ad.setTitle("Soletrando");
				ad.setMessage(texto);
				ad.setButton("Sim", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The same id is passed back, so the activity can tell which dialog the
						// answer belongs to.
						retorno.retornoDialago(id, 1);
					}
				});

				ad.setButton2("Não", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						retorno.retornoDialago(id, 0);
					}
				});
				ad.show();
			}
		});
	}
}
