/*
 * Builds one shared modal dialog laid over the activity's content view. It consists of a dimmed
 * full-screen layer holding a box, a message, an optional icon, and OK and Cancel buttons.
 * getInstance creates it lazily. Every showMessage overload funnels into the six-argument form,
 * which sets text and listeners, positions views for the dialog type and orientation, then
 * detaches and reattaches the panel so it shows on top. close hides the soft keyboard and detaches
 * the panel, the showing flag tracks both steps, and setNull lets the next getInstance build a
 * fresh panel.
 */
package com.ralvavia.gamemaker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvavia.memoryfruits.R;

public class PnlMensagem extends RelativeLayout{

	/**
	 * Dialog types are compared with == in showMessage. Any other value skips all type-specific
	 * layout, so button placement, labels and Cancel visibility stay as the previous call left
	 * them.
	 */
	public static int TIPO_CONFIRMACAO=1;
	public static int TIPO_MENSAGEM = 2;
	public static int TIPO_INPUT = 3;
	protected static PnlMensagem instance;
	/**
	 * Shows the icon as a drawable through its background, not as text.
	 */
	public TextView imgIcone;
	public TextView txtTexto;
	public TextView botaoCancelar;
	RelativeLayout quadrado;
	public TextView botaoOk;
	private int textColor = Color.rgb(62, 180, 231);
	boolean showing=false;
	public boolean isShowing() {
		return showing;
	}

	public void setShowing(boolean showing) {
		this.showing = showing;
	}

	/**
	 * Only the message text takes this colour; both button labels stay white.
	 */
	public void setTextColor(int ftextColor)
	{
		textColor=ftextColor;
		txtTexto.setTextColor(textColor);
	}
	
	public int getTextColor()
	{
		return textColor;
	}
	
	public void setNull()
	{
		instance=null;
	}
	
	public void close()
	{
		showing = false;
		
			
			// Dismisses any soft keyboard opened while the dialog was up, before the panel leaves
			// the screen.
			InputMethodManager imm = (InputMethodManager)ApplicationContext.getInstance().getActivityPrincipal().getSystemService(
				      Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		
		
		
		// Removes the shared instance. If it is not currently attached, removeView finds no child
		// and does nothing, so close can run before the first show.
		LayoutUtils.getContentView().removeView(instance); 
		
	}
	
	private PnlMensagem()
	{
		// Built on the main activity obtained from ApplicationContext, so that activity must exist
		// before the first getInstance call.
		super(ApplicationContext.getInstance().getActivityPrincipal());
		// A listener makes the dimmed layer clickable, so taps on it are consumed here instead of
		// reaching views beneath it in the content view.
		this.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				
			}
		});
		this.setLayoutParams(LayoutUtils.getLayoutFullScreen());
		quadrado = new RelativeLayout(this.getContext());
		quadrado.setBackgroundResource(R.drawable.quadrado);
		this.setBackgroundColor(Color.argb(180, 0, 0, 0));
		txtTexto = new TextView(this.getContext());
		botaoOk = new TextView(this.getContext());
		imgIcone = new TextView(this.getContext());
		botaoCancelar = new TextView(this.getContext());
		
		// Each element gets a portrait placement first, and the landscape branch overwrites it;
		// every showMessage call rewrites these placements again.
		quadrado.setLayoutParams(LayoutUtils.getRelativeLayout(440, 220, 20, 290));
		txtTexto.setLayoutParams(LayoutUtils.getRelativeLayout(420, 120, 30, 300));
		botaoOk.setLayoutParams(LayoutUtils.getRelativeLayout(280, 70, 100, 420));
		imgIcone.setLayoutParams(LayoutUtils.getRelativeLayout(120, 120, 180, 180));
		botaoCancelar.setLayoutParams(LayoutUtils.getRelativeLayout(280, 70, 100, 420));
		
		
		if (LayoutUtils.isLandscape()) {
			quadrado.setLayoutParams(LayoutUtils.getRelativeLayout(440, 220, 180, 130));
			txtTexto.setLayoutParams(LayoutUtils.getRelativeLayout(420, 120, 190 , 150));
			botaoOk.setLayoutParams(LayoutUtils.getRelativeLayout(280, 70, 260, 270));
			imgIcone.setLayoutParams(LayoutUtils.getRelativeLayout(120, 120, 340, 20));
			botaoCancelar.setLayoutParams(LayoutUtils.getRelativeLayout(280, 70, 260, 260));
		}

		
		botaoOk.setBackgroundResource(R.drawable.bt_vazio);
		botaoOk.setTextColor(Color.WHITE);
		botaoOk.setText("OK");
		botaoOk.setTextSize(LayoutUtils.getFonteEscalada(26));
		botaoOk.setGravity(Gravity.CENTER);
		

		botaoCancelar.setBackgroundResource(R.drawable.bt_vazio_cinza);
		botaoCancelar.setTextColor(Color.WHITE);
		botaoCancelar.setText("Cancelar");
		botaoCancelar.setTextSize(LayoutUtils.getFonteEscalada(26));
		botaoCancelar.setGravity(Gravity.CENTER);
		
		
		txtTexto.setTypeface(Typeface.DEFAULT_BOLD);
		txtTexto.setTextColor(textColor);
		txtTexto.setGravity(Gravity.CENTER);
		txtTexto.setTextSize(LayoutUtils.getFonteEscalada(16));
		
		// The order of adding sets the drawing order: the box is drawn first as the backdrop and
		// the icon last, above everything else.
		addView(quadrado);
		addView(txtTexto);
		addView(botaoOk);
		addView(botaoCancelar);
		addView(imgIcone);
		
		
		// This is the default Cancel action. The overloads that take a cancel listener replace it,
		// and nothing here restores it afterwards.
		botaoCancelar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				close();
			}
		});
	}
	
	
	/**
	 * Leaves any Cancel listener set by an earlier call in place. It passes "Ok" as the confirm
	 * text, which only TIPO_CONFIRMACAO displays.
	 */
	public PnlMensagem showMessage(String texto, int _tipo , OnClickListener _onClickSim)
	{
		return showMessage(texto, _tipo , _onClickSim,-1,"Ok","Cancelar");
	}
	
	public PnlMensagem showMessage(String texto, int _tipo , OnClickListener _onClickSim, int _img, String textoBtnConfirmar, String textoBtnCancelar)
	{
		this.txtTexto.setText(texto);
		
		// Without a callback, OK just closes the dialog. A supplied callback replaces closing
		// entirely, so it has to call close itself to dismiss the dialog.
		if (_onClickSim==null) {
			this.botaoOk.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					close();
				}
			});
		}
		else
			this.botaoOk.setOnClickListener(_onClickSim);
		
		// -1 means no icon. With an icon, the box height grows from 220 to 340 while its last
		// value drops from 290 to 170 in portrait, the same 120 both ways.
		if (_img!=-1)
		{
			imgIcone.setBackgroundResource(_img);
			quadrado.setLayoutParams(LayoutUtils.getRelativeLayout(440, 340, 20, 170));
			if (LayoutUtils.isLandscape())
				quadrado.setLayoutParams(LayoutUtils.getRelativeLayout(440, 340, 180, 10));
		}
		else
		{
			// Clearing the background keeps an icon from a previous call from lingering.
			imgIcone.setBackgroundDrawable(null);
			quadrado.setLayoutParams(LayoutUtils.getRelativeLayout(440, 220, 20, 290));
			if (LayoutUtils.isLandscape())
				quadrado.setLayoutParams(LayoutUtils.getRelativeLayout(440, 220, 180, 130));
		}
		// Message type shows a single OK button with Cancel hidden. Its label is always "OK",
		// ignoring the confirm text argument.
		if (_tipo == TIPO_MENSAGEM)
		{
			txtTexto.setLayoutParams(LayoutUtils.getRelativeLayout(420, 120, 30, 300));
			botaoCancelar.setVisibility(View.INVISIBLE);
			this.botaoOk.setLayoutParams(LayoutUtils.getRelativeLayout(280, 70, 100, 430));
			this.botaoOk.setText("OK");
			if (LayoutUtils.isLandscape())
			{
				txtTexto.setLayoutParams(LayoutUtils.getRelativeLayout(420, 120, 190 , 140));
				this.botaoOk.setLayoutParams(LayoutUtils.getRelativeLayout(280, 70, 260,  270));
			}
		}
		else if (_tipo == TIPO_CONFIRMACAO)
		{
			txtTexto.setLayoutParams(LayoutUtils.getRelativeLayout(420, 120, 30, 300));

			// Without an icon in portrait, the box takes the tall 340 size and the text grows to
			// 240 high, filling the space an icon would use.
			if (_img==-1 && !LayoutUtils.isLandscape())
			{
				quadrado.setLayoutParams(LayoutUtils.getRelativeLayout(440, 340, 20, 170));
				txtTexto.setLayoutParams(LayoutUtils.getRelativeLayout(420, 240, 30, 180));
			}
			
			this.botaoOk.setText(textoBtnConfirmar);
			this.botaoCancelar.setText(textoBtnCancelar);
			botaoCancelar.setVisibility(View.VISIBLE);
			// Two buttons 205 wide: Cancel at 30 and OK at 245, and since 30 + 205 = 235 there are
			// 10 units between them. Landscape shifts both by 160, to 190 and 405.
			this.botaoOk.setLayoutParams(LayoutUtils.getRelativeLayout(205, 70, 245, 430));
			this.botaoCancelar.setLayoutParams(LayoutUtils.getRelativeLayout(205, 70, 30, 430));
			if (LayoutUtils.isLandscape())
			{
				txtTexto.setLayoutParams(LayoutUtils.getRelativeLayout(420, 120, 190 , 140));
				this.botaoOk.setLayoutParams(LayoutUtils.getRelativeLayout(205, 70, 405, 270));
				this.botaoCancelar.setLayoutParams(LayoutUtils.getRelativeLayout(205, 70, 190, 270));
			}
		}
		else if (_tipo==TIPO_INPUT)
		{
			// 50 texto

			txtTexto.setLayoutParams(LayoutUtils.getRelativeLayout(420, 50, 30, 300));
			// Input type uses the same two-button row as confirmation, but the OK label is fixed
			// to "Confirmar" and the text area is only 50 high.
			botaoCancelar.setVisibility(View.VISIBLE);
			this.botaoOk.setText("Confirmar");
			this.botaoOk.setLayoutParams(LayoutUtils.getRelativeLayout(205, 70, 245, 430));
			this.botaoCancelar.setLayoutParams(LayoutUtils.getRelativeLayout(205, 70, 30, 430));
			if (LayoutUtils.isLandscape())
			{
				txtTexto.setLayoutParams(LayoutUtils.getRelativeLayout(420, 50, 190 , 140));
				this.botaoOk.setLayoutParams(LayoutUtils.getRelativeLayout(205, 70, 405, 270));
				this.botaoCancelar.setLayoutParams(LayoutUtils.getRelativeLayout(205, 70, 190, 270));
			}
		}
		
		// Detaching first avoids addView on a view that already has a parent, which throws.
		// Repeated calls therefore just bring the panel back on top with new content.
		close();
		LayoutUtils.getContentView().addView(instance);
		showing = true;
		return instance;
	}
	

	/**
	 * Lazily creates the single panel without locking, like every view call here, on the UI
	 * thread.
	 */
	public static PnlMensagem getInstance()
	{
		if (instance==null)
			instance=new PnlMensagem();
		return instance;
	}

	public PnlMensagem showMessage(String texto, int _tipo , OnClickListener _onClickSim,OnClickListener _onClickNao)
	{
		return showMessage(texto, _tipo , _onClickSim, _onClickNao,-1, false);
	}

	/**
	 * Forwards to the overload below with img fixed at -1, so this form always shows no icon.
	 */
	public PnlMensagem showMessage(String texto, int _tipo , OnClickListener _onClickSim,OnClickListener _onClickNao, int inputType)
	{
		return showMessage(texto, _tipo , _onClickSim, _onClickNao,inputType, -1);
	}

	public PnlMensagem showMessage(String texto, int _tipo , OnClickListener _onClickSim,OnClickListener _onClickNao, int inputType, int img)
	{
		return showMessage(texto, _tipo , _onClickSim, _onClickNao, img, img != -1);
	}

	public PnlMensagem showMessage(String texto, int _tipo , OnClickListener _onClickSim,OnClickListener _onClickNao, String textoBtnConfirmar, String textoBtnCancelar)
	{
		return showMessage(texto, _tipo , _onClickSim, _onClickNao,-1, false, textoBtnConfirmar, textoBtnCancelar);
	}

	public PnlMensagem showMessage(String texto, int _tipo , OnClickListener _onClickSim,OnClickListener _onClickNao, int _img, boolean temImagem)
	{
		// A null listener clears the default close action, so Cancel does nothing until a later
		// call sets one. The button labels are fixed to "Confirmar" and "Cancelar".
		botaoCancelar.setOnClickListener(_onClickNao);		
		return showMessage(texto, _tipo , _onClickSim,_img,"Confirmar", "Cancelar");
	}
	public PnlMensagem showMessage(String texto, int _tipo , OnClickListener _onClickSim,OnClickListener _onClickNao, int _img, boolean temImagem, String textoBtnConfirmar, String textoBtnCancelar)
	{
		botaoCancelar.setOnClickListener(_onClickNao);		
		return showMessage(texto, _tipo , _onClickSim,_img, textoBtnConfirmar, textoBtnCancelar);
	}

}
