/*
 * Builds one shared full-screen panel showing a profile picture under a frame image and a line of
 * text on a message background. A transparent clickable layer across the whole screen sits on top.
 * getInstance creates the panel once and returns the same object afterwards, setDados fills in the
 * picture and text, and setNull allows a rebuild.
 */
package com.ralvavia.gamemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvavia.memoryfruits.R;

public class PnlMensagemMultiplayer extends RelativeLayout {

	private static PnlMensagemMultiplayer instance;
	TextView imgFundo;
	ImageView imgPerfil;
	TextView imgTransparente;
	TextView texto;
	/**
	 * Public so callers can attach the tap handler. It covers the screen and is added last, so it
	 * receives taps that would otherwise reach anything beneath it.
	 */
	public TextView areaClicavel;
	
	public static PnlMensagemMultiplayer getInstance(Context c)
	{
		return getInstance(c, false);
	}
	
	
	/**
	 * Only the first call's context builds the panel; later calls return the existing panel
	 * whatever context is passed.
	 */
	public static PnlMensagemMultiplayer getInstance(Context c, boolean textoVisivel)
	{
		if (instance==null)
			instance = new PnlMensagemMultiplayer(c);
		return instance;
	}
	
	
	public void setNull()
	{
		instance=null;
	}
	
	private PnlMensagemMultiplayer(Context c) {
		super(c);
		
		setBackgroundResource(R.drawable.fundoescuro);
		
		
		
		imgFundo = new TextView(c);
		imgFundo.setBackgroundResource(R.drawable.fundomensagem);
		addView(imgFundo);
	
		imgPerfil = new ImageView(c);
		addView(imgPerfil);
		
		
		imgTransparente = new TextView(c);
		imgTransparente.setBackgroundResource(R.drawable.img_quadrado);
		addView(imgTransparente);
		
		
		texto = new TextView(c);
		texto.setTextSize(LayoutUtils.getFonteEscalada(16));
		texto.setTextColor(Color.rgb(74, 54, 4));
		// createFromAsset throws if this font asset is missing, so construction depends on it.
		texto.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/SHOWG.TTF"));
		texto.setGravity(Gravity.CENTER);
		addView(texto);
		
		
		areaClicavel = new TextView(c);
		areaClicavel.setBackgroundDrawable(null);
		addView(areaClicavel);

		
		
		
		
		
		
		
		imgFundo.setLayoutParams(LayoutUtils.getRelativeLayout(435, 350, 22, 200));
		imgPerfil.setLayoutParams(LayoutUtils.getRelativeLayout(100, 100, 190, 230));
		// Same placement as the profile picture, so the frame image sits exactly over it.
		imgTransparente.setLayoutParams(LayoutUtils.getRelativeLayout(100, 100, 190, 230));
		texto.setLayoutParams(LayoutUtils.getRelativeLayout(400, 130, 40, 332));
		// 480 by 800 in portrait and 800 by 480 in landscape: the same full-screen extent with the
		// axes swapped.
		areaClicavel.setLayoutParams(LayoutUtils.getRelativeLayout(480, 800, 0,0));
		
		
		if (LayoutUtils.isLandscape()) {
			imgFundo.setLayoutParams(LayoutUtils.getRelativeLayout(435, 350, 182, 100));
			imgPerfil.setLayoutParams(LayoutUtils.getRelativeLayout(100, 100, 350, 130));
			imgTransparente.setLayoutParams(LayoutUtils.getRelativeLayout(100, 100, 350, 130));
			texto.setLayoutParams(LayoutUtils.getRelativeLayout(400, 130, 200, 232));
			areaClicavel.setLayoutParams(LayoutUtils.getRelativeLayout(800, 480, 0,0));
		}
		
		
		
	}
	
	
	/**
	 * Each call on the shared panel replaces both the picture and the text.
	 */
	public void setDados(Bitmap img, String text)
	{
		texto.setText(text);
		imgPerfil.setImageBitmap(img);
	}
	
}
