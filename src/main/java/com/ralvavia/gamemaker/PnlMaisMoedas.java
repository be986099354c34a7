package com.ralvavia.gamemaker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvavia.memoryfruits.R;

/**
 * The screen the coin label opens: the coin total and how coins are earned.
 */
public class PnlMaisMoedas extends RelativeLayout {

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

		textMoedas = new TextView(context);
		textMoedas.setBackgroundResource(R.drawable.moedas);
		textMoedas.setTextColor(Color.WHITE);
		textMoedas.setGravity(Gravity.CENTER);
		textMoedas.setTextSize(LayoutUtils.getFonteEscalada(22));
		textMoedas.setLayoutParams(LayoutUtils.getRelativeLayout(300, 80, 90, 120));
		addView(textMoedas);

		textComoGanhar = new TextView(context);
		textComoGanhar.setTextColor(Color.WHITE);
		textComoGanhar.setGravity(Gravity.CENTER);
		textComoGanhar.setTextSize(LayoutUtils.getFonteEscalada(18));
		textComoGanhar.setLayoutParams(LayoutUtils.getRelativeLayout(440, 300, 20, 240));
		addView(textComoGanhar);

		addView(LayoutUtils.criarBotaoVoltar(context, 600));
	}
}
