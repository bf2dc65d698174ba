package com.obnetra.soletrando;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: opens the app as Android does, under Robolectric (its host here), and prints the
 * texts of the screen that opens. Run with: mvn -q test -Dtest=IniciaApp
 */
@RunWith(RobolectricTestRunner.class)
public class IniciaApp {

	@Test
	public void inicia() throws Exception {
		Activity tela = Host.iniciaApp();
		System.out.println(tela.getClass().getSimpleName() + ":");
		for (String texto : Host.textos(tela.getWindow().getDecorView())) {
			System.out.println("  " + texto);
		}
	}
}
