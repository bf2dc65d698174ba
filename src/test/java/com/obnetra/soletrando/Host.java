package com.obnetra.soletrando;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part, as Android plays it: media, the launcher activity, the main thread. */
public class Host {

	/** Starts the app from the manifest's launcher activity. */
	public static Activity iniciaApp() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ActivityInfo info = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo;
		return abre(Class.forName(info.name).asSubclass(Activity.class), intent);
	}

	public static <T extends Activity> T abre(Class<T> classe, Intent intent) {
		return Robolectric.buildActivity(classe, intent).setup().get();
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
		Intent[] intent = new Intent[1];
		espera(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		if (!intent[0].getComponent().getClassName().equals(classe.getName())) {
			throw new AssertionError("started " + intent[0].getComponent());
		}
		return abre(classe, intent[0]);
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
}
