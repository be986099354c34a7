/*
 * A single panel with one button per row of LevelsValues.nomesFases, skipping row 0. A click
 * selects that world in PnlSelecaoFase, lays out all its phases and shows that panel.
 */
package com.ralvavia.gamemaker;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvavia.memoryfruits.R;

/**
 * World selection: a button per world of LevelsValues opens its phases.
 */
public class PnlSelecaoMundo extends RelativeLayout {

	private static PnlSelecaoMundo instance;

	public static PnlSelecaoMundo getInstance(Context context) {
		if (instance == null) {
			instance = new PnlSelecaoMundo(context);
		}
		return instance;
	}

	private PnlSelecaoMundo(Context context) {
		super(context);
		setLayoutParams(LayoutUtils.getLayoutFullScreen());
		setBackgroundResource(R.drawable.inicial);

		addView(LayoutUtils.criarTexto(context, "Escolha o mundo", 26, 480, 80, 0, 60));

		// Three columns of 130x100 buttons from y = 180.
		for (int m = 1; m < LevelsValues.nomesFases.length; m++) {
			// Copied into a final local because the listener captures it, while m keeps changing.
			final int mundo = m;
			// Example: world 4 has index 3, so it sits in column 0, row 1, at x 30 and y 180 + 120
			// = 300. Ten rows give nine worlds in three rows.
			TextView botao = LayoutUtils.criarBotao(context, "Mundo " + mundo, 130, 100,
					30 + ((m - 1) % 3) * 145, 180 + ((m - 1) / 3) * 120);
			botao.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					PnlSelecaoFase pnlSelecaoFase = PnlSelecaoFase.getInstance(getContext());
					pnlSelecaoFase.setMundo(mundo);
					// 0 lays out every phase, starting from the first cell.
					pnlSelecaoFase.atualizarBotoes(0);
					LayoutUtils.showScreen(pnlSelecaoFase);
				}
			});
			addView(botao);
		}

		addView(LayoutUtils.criarBotaoVoltar(context, 620));
	}
}
