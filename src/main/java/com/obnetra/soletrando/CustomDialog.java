package com.obnetra.soletrando;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * The game's question dialog: a message with the buttons OkButton and CancelButton, whose texts
 * and actions the caller sets.
 */
public class CustomDialog extends Dialog {

	private TextView txtMensagem;

	public CustomDialog(Context context) {
		super(context);
		setContentView(R.layout.dialogjogo);
		txtMensagem = (TextView) findViewById(R.id.txtmensagem);
	}

	public void setMessage(String mensagem) {
		txtMensagem.setText(mensagem);
	}
}
