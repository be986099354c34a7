/*
 * Base for the Robolectric tests: before each test it clears the listed singletons by reflection,
 * then iniciar builds MainActivity and the helpers click, run the main looper and read what is on
 * screen. Every click is followed by a looper run, so tests assert only after posted work has run.
 * Text lookups walk the current content view from LayoutUtils, so they see only the screen being
 * shown.
 */
package com.ralvavia.gamemaker;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as a user does, through MainActivity, on the 480x800 screen LayoutUtils is drawn
 * for. Robolectric keeps statics between tests, so each test starts from fresh singletons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public abstract class TesteBase {

	protected MainActivity activity;

	@Before
	public void limparSingletons() throws Exception {
		// Each listed class must declare a static field named instance, or getDeclaredField throws
		// and every test fails in setup.
		for (String classe : new String[] { "com.ralvavia.gamemaker.ApplicationContext",
				"com.ralvavia.gamemaker.PnlTelaInicial", "com.ralvavia.gamemaker.PnlMensagem",
				"com.ralvavia.gamemaker.PnlMensagemMultiplayer", "com.ralvavia.gamemaker.PnlSelecaoMundo",
				"com.ralvavia.gamemaker.PnlSelecaoFase", "com.ralvavia.gamemaker.PnlMultiplayer",
				"com.ralvavia.gamemaker.PnlMaisMoedas", "com.skiller.examples.tictactoe.GameManager",
				"com.solraria.verdadeoumentira.PnlImplementacaoTela" }) {
			Field instance = Class.forName(classe).getDeclaredField("instance");
			instance.setAccessible(true);
			// The first null is the receiver, which is ignored for a static field.
			instance.set(null, null);
		}
	}

	protected MainActivity iniciar() {
		// setup() takes the activity through create, start and resume to visible; idle then runs
		// what those steps posted to the main looper.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return activity;
	}

	/**
	 * A field of the app's code by name, whatever its access (tests of other packages read
	 * the screens through it).
	 */
	@SuppressWarnings("unchecked")
	protected static <T> T campo(Object objeto, String nome) {
		// Walks up from the runtime class so fields declared in a superclass are found; the first
		// class declaring the name wins, so a subclass field hides one of the same name above it.
		for (Class<?> classe = objeto.getClass(); classe != null; classe = classe.getSuperclass()) {
			try {
				Field field = classe.getDeclaredField(nome);
				field.setAccessible(true);
				return (T) field.get(objeto);
			} catch (NoSuchFieldException e) {
				// in a superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		// Reached only when no class in the chain declares the name.
		throw new IllegalArgumentException(nome);
	}

	protected PnlTelaInicial telaInicial() {
		return PnlTelaInicial.getInstance(activity);
	}

	protected static void idle() {
		// Runs every task already due on the main looper without advancing its clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper for that much time of the app's clock.
	 */
	protected static void passar(long milissegundos) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milissegundos));
	}

	/**
	 * Waits, up to 10 s, for the app's own threads to bring the condition about, the phase's
	 * clock ticking meanwhile.
	 */
	protected static void esperar(BooleanSupplier condicao) {
		// The 10 s limit is wall-clock time, while each round also advances the app's clock by
		// PnlAbstractFase.INTERVALO_RELOGIO; the 20 ms sleep gives background threads real time to
		// post their results.
		long limite = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < limite) {
			passar(PnlAbstractFase.INTERVALO_RELOGIO);
			// Checked after the looper has run, so results posted from other threads are seen.
			if (condicao.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		fail("condição não alcançada em 10 s");
	}

	protected static void clicar(View view) {
		view.performClick();
		idle();
	}

	/**
	 * The visible TextViews of the screen shown, in drawing order.
	 */
	private static List<TextView> visiveis(View view, List<TextView> achados) {
		// An invisible or gone view hides its whole subtree, so the walk stops there.
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView) {
				achados.add((TextView) view);
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					visiveis(((ViewGroup) view).getChildAt(i), achados);
				}
			}
		}
		return achados;
	}

	/**
	 * The texts of the visible TextViews on the screen shown.
	 */
	protected static List<String> textos() {
		List<String> textos = new ArrayList<String>();
		for (TextView text : visiveis(LayoutUtils.getContentView(), new ArrayList<TextView>())) {
			// Views with empty text are left out.
			if (text.getText().length() > 0) {
				textos.add(text.getText().toString());
			}
		}
		return textos;
	}

	/**
	 * The visible TextView with that text on the screen shown, the one drawn last when several.
	 */
	protected static TextView comTexto(String texto) {
		List<TextView> todos = visiveis(LayoutUtils.getContentView(), new ArrayList<TextView>());
		// Searching from the end gives the last match in drawing order.
		for (int i = todos.size() - 1; i >= 0; i--) {
			if (texto.equals(todos.get(i).getText().toString())) {
				return todos.get(i);
			}
		}
		return null;
	}
}
