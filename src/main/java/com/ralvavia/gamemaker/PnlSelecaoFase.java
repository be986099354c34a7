/*
 * A single panel whose buttons are created once and laid out again by atualizarBotoes for the
 * world chosen with setMundo, so setMundo must be called first, as PnlSelecaoMundo does. A click
 * on an open button shows the game's phase from ApplicationContext and starts that level's round.
 */
package com.ralvavia.gamemaker;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvavia.memoryfruits.R;

/**
 * Phase selection of one world: a numbered button per phase; level 1 and the levels up to one
 * past the last one won are open, the others are locked.
 */
public class PnlSelecaoFase extends RelativeLayout {

	private static PnlSelecaoFase instance;
	int mundo = 1;
	TextView titulo;
	/**
	 * One button per phase of a world, sized once from quantidadeFases.
	 */
	TextView[] botoes = new TextView[LevelsValues.quantidadeFases];

	public static PnlSelecaoFase getInstance(Context context) {
		if (instance == null) {
			instance = new PnlSelecaoFase(context);
		}
		return instance;
	}

	private PnlSelecaoFase(Context context) {
		super(context);
		setLayoutParams(LayoutUtils.getLayoutFullScreen());
		setBackgroundResource(R.drawable.inicial);

		titulo = LayoutUtils.criarTexto(context, "", 26, 480, 80, 0, 30);
		addView(titulo);

		// Placed by atualizarBotoes.
		for (int i = 0; i < botoes.length; i++) {
			botoes[i] = LayoutUtils.criarBotao(context, "", 130, 80, 0, 0);
			addView(botoes[i]);
		}

		addView(LayoutUtils.criarBotaoVoltar(context, 680));
	}

	/**
	 * The world whose phases atualizarBotoes shows; 1 is the first.
	 */
	public void setMundo(int mundo) {
		this.mundo = mundo;
	}

	/**
	 * Lays out the world's phases from index inicio on (0 shows them all), three to a row, and
	 * opens or locks each by the levels won so far.
	 */
	public void atualizarBotoes(int inicio) {
		titulo.setText("Mundo " + mundo);
		// Read on each call, so the locks reflect any wins since the panel was last shown.
		int liberados = ApplicationContext.getInstance().getNumLevelsLiberados();
		for (int i = 0; i < botoes.length; i++) {
			// Level number counted across worlds: world 2, i 0 gives 1 * 18 + 0 + 1 = 19.
			final int level = (mundo - 1) * LevelsValues.quantidadeFases + i + 1;
			final TextView botao = botoes[i];
			int posicao = i - inicio;
			// Buttons before inicio are hidden and parked in the first cell; the rest shift so
			// that index inicio takes the top-left cell.
			botao.setVisibility(posicao >= 0 ? VISIBLE : INVISIBLE);
			// Example with inicio 0: i 4 goes to x 30 + 1 * 145 = 175 and y 130 + 1 * 90 = 220.
			botao.setLayoutParams(LayoutUtils.getRelativeLayout(130, 80, 30 + (Math.max(posicao, 0) % 3) * 145,
					130 + (Math.max(posicao, 0) / 3) * 90));
			botao.setText("" + level);
			// liberados starts at 0, so level 1 is always open.
			boolean aberto = level <= liberados + 1;
			// Example: with 18 levels won, level 19, the first of world 2, is open and level 20 is
			// locked.
			botao.setEnabled(aberto);
			botao.setBackgroundResource(aberto ? R.drawable.bt_vazio : R.drawable.bt_vazio_cinza);
			// A locked button also loses its listener, replacing one set by an earlier call when
			// it was open.
			botao.setOnClickListener(aberto ? new OnClickListener() {
				@Override
				public void onClick(View view) {
					PnlAbstractFase fase = ApplicationContext.getInstance().getAbstractFase();
					LayoutUtils.showScreen(fase);
					fase.atualizarTela(mundo, level);
				}
			} : null);
		}
	}
}
