package com.obnetra.soletrando;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void abreOMenu() throws Exception {
		Activity menu = Host.iniciaApp();

		assertTrue(menu instanceof CenarioInicialActivity);
		assertTrue(Host.textos(menu.getWindow().getDecorView()).containsAll(java.util.List.of(
				"JOGAR", "PLACAR", "COMO JOGAR", "SAIR", "40 s", "50 s", "60 s", "1 participante", "2 participantes")));
		assertNotEquals(-1, ((RadioGroup) menu.findViewById(R.id.rgtempojogo)).getCheckedRadioButtonId());
		assertNotEquals(-1, ((RadioGroup) menu.findViewById(R.id.RadioGroup01)).getCheckedRadioButtonId());
		assertTrue(((LinearLayout) menu.findViewById(R.id.layoutAnuncio)).getChildAt(0) instanceof AdView);
	}
}
