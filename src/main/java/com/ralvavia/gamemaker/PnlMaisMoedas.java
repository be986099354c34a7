/*
 * A single full-screen panel with a back button, built once and refreshed from the home screen's
 * coin figures on every getInstance call.
 */
package com.ralvavia.gamemaker;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvavia.memoryfruits.R;

/**
 * The screen the coin label opens: the coin total and how coins are earned.
 */
public class PnlMaisMoedas extends RelativeLayout {

	/**
	 * Kept for the life of the process; the Context of the first call builds it.
	 */
	private static PnlMaisMoedas instance;
	TextView textMoedas;
	TextView textComoGanhar;

	/**
	 * Refreshes the total on every call, as each call is the screen being opened.
	 */
	public static PnlMaisMoedas getInstance(Context context) {
		if (instance == null) {
			instance = new PnlMaisMoedas(context);
		}
		PnlTelaInicial telaInicial = PnlTelaInicial.getInstance(context);
		// The total is recomputed before totalMoedas is read, so the text shows the stored total
		// rather than an old one.
		telaInicial.atualizarMoedas();
		instance.textMoedas.setText(telaInicial.totalMoedas + " moedas");
		instance.textComoGanhar.setText("Como ganhar mais moedas:\n\n"
				+ "Cada fase vencida: +" + telaInicial.moedasPorPartida + " moedas\n\n"
				+ "Compartilhe e ganhe: +500 moedas (uma vez)");
		return instance;
	}

	private PnlMaisMoedas(Context context) {
		super(context);
		setLayoutParams(LayoutUtils.getLayoutFullScreen());
		setBackgroundResource(R.drawable.inicial);

		textMoedas = LayoutUtils.criarTexto(context, "", 22, 300, 80, 90, 120);
		textMoedas.setBackgroundResource(R.drawable.moedas);
		addView(textMoedas);

		textComoGanhar = LayoutUtils.criarTexto(context, "", 18, 440, 300, 20, 240);
		addView(textComoGanhar);

		addView(LayoutUtils.criarBotaoVoltar(context, 600));
	}
}
