/*
 * Opens the app, waits for the home screen's promoted-app list to fill, prints the screen's texts
 * and draws the window's decor view into a bitmap saved as a PNG.
 */
package com.ralvavia.gamemaker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: runs MainActivity under Robolectric, prints the texts on the home screen and saves
 * it as target/tela-inicial.png. Not a test (surefire runs it only when named, see README).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Iniciar extends TesteBase {

	@Test
	public void abrirApp() throws Exception {
		iniciar();
		// The more-games buttons come from a thread of the home screen.
		esperar(() -> PnlTelaInicial.getInstance(activity).urlsAppsPromovidosAtual.size() == 3);
		System.out.println("Tela inicial: " + textos());
		View tela = activity.getWindow().getDecorView();
		// ARGB_8888 at the view's laid-out size. The output path is relative to the working
		// directory, and target must already exist.
		Bitmap imagem = Bitmap.createBitmap(tela.getWidth(), tela.getHeight(), Bitmap.Config.ARGB_8888);
		tela.draw(new Canvas(imagem));
		try (FileOutputStream saida = new FileOutputStream("target/tela-inicial.png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
		}
		System.out.println("Imagem: target/tela-inicial.png");
	}
}
