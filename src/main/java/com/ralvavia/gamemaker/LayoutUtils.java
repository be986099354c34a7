/*
 * Converts positions and sizes given for a fixed reference screen into pixels for the real
 * display, and builds text views and buttons placed that way. Screen size, scale factors and
 * density are static fields read from the activity stored in ApplicationContext when the class
 * first loads. setOrientationLandscape swaps the reference to 800x480 and recomputes them, which
 * affects only layouts built afterwards. showScreen installs a layout as the activity's content
 * and remembers it for getContentView.
 */
package com.ralvavia.gamemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvavia.memoryfruits.R;

/** 
 * 
 * Utilitario para calcular Layout
 * 
 */
public class LayoutUtils  {
    /**
     * Null until showScreen is first called; after that it always holds the last screen shown.
     */
    private static RelativeLayout contentView;
    
	public static double larguraFixa = 480;
	public static double alturaFixa  = 800;
	
	/**
	 * Read once at class load from the stored activity. Any later screen change is picked up only
	 * by setOrientationLandscape.
	 */
	private static double widthTela = ApplicationContext.getInstance().getActivityPrincipal()
			.getWindowManager().getDefaultDisplay().getWidth();
	
	private static double heigthTela = ApplicationContext.getInstance().getActivityPrincipal()
			.getWindowManager().getDefaultDisplay().getHeight();
	
	/**
	 * The factors depend on widthTela and heigthTela being declared above them. Static
	 * initializers run in textual order, so moving these lines up would divide 0.0 and give
	 * factors of 0.
	 */
	public static double fatorEscalaLargura = widthTela / larguraFixa;
	public static double fatorEscalaAltura = heigthTela / alturaFixa;
	
	private static int dpiAtual = ApplicationContext.getInstance().getActivityPrincipal().getResources().getDisplayMetrics().densityDpi;
	
	private static boolean landscape = false;
	
	
	/**
	 * Scales the reference box to pixels and sets all four margins, so the view keeps its place
	 * whichever edge it is aligned to. On a 720x1280 screen (factors 1.5 and 1.6), width 280,
	 * height 70, x 100 and y 50 give left 150, top 80, right (480-380)*1.5 = 150, bottom
	 * (800-120)*1.6 = 1088, and a size of 420x112. The int casts truncate, so rounding can lose up
	 * to one pixel per value.
	 */
	public static RelativeLayout.LayoutParams getRelativeLayout(int width, int heigth , int x , int y){
		
		int left   = (int) (fatorEscalaLargura * x);
		int top    = (int) (fatorEscalaAltura * y);
		int rigth  = (int) ((larguraFixa - (width + x)) * fatorEscalaLargura);
		int botton = (int) ((alturaFixa - (heigth + y)) * fatorEscalaAltura);
		
		int novoWidth = (int) (width * fatorEscalaLargura);
		int novoHeigth = (int) (heigth * fatorEscalaAltura);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(novoWidth, novoHeigth );
		layoutParams.setMargins(left, top, rigth, botton);
		return layoutParams;
	}
	
	/**
	 * Takes real pixels. The right and bottom margins are measured from the current display size,
	 * and become negative when the box runs past the screen edge.
	 */
	public static RelativeLayout.LayoutParams getRelativeLayoutSemEscalar(int width, int heigth , int x , int y){
		
		int rigth  = ApplicationContext.getInstance().getActivityPrincipal()
				.getWindowManager().getDefaultDisplay().getWidth() - (width + x);
		int botton = ApplicationContext.getInstance().getActivityPrincipal()
				.getWindowManager().getDefaultDisplay().getHeight() - (heigth + y);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, heigth );
		layoutParams.setMargins(x, y, rigth, botton);
		return layoutParams;
	}
	
	
	public static int getAlturaEscalada(int Altura480x800){
		return (int)(fatorEscalaAltura * Altura480x800);
	}
	public static int getLarguraEscalada(int largura480x800){
		return (int)(fatorEscalaLargura * largura480x800);
	}
	/**
	 * The exact double comparison is reliable here because widthTela and heigthTela come from
	 * integer pixel sizes.
	 */
	public static boolean is480x800(){
		return widthTela == 480 && heigthTela == 800;
	}
	public static boolean is480x854(){
		return widthTela == 480 && heigthTela == 854;
	}
	public static boolean is320x480(){
		return widthTela == 320 && heigthTela == 480;
	}
	
	/**
	 * Scales the font by 240 over the screen density, times the screen-to-reference width ratio.
	 * For example, density 320 on a 720-wide portrait screen gives 0.75 * 1.5 * 20 = 22.5 for
	 * fonte 20. TextView.setTextSize treats the result as sp.
	 */
	public static float getFonteEscalada(int fonte){
		
		return ( 240f / (float)dpiAtual ) * ((float)widthTela / (float)larguraFixa) * fonte; 
	}
	
	/**
	 * There is no matching method to return to portrait, so this switch is one-way. Params already
	 * built keep the old factors, so it must be called before any layout is created for the new
	 * orientation.
	 */
	public static void setOrientationLandscape(){
		
		landscape  = true;
		larguraFixa = 800;
		alturaFixa = 480;
		
		widthTela = ApplicationContext.getInstance().getActivityPrincipal()
				.getWindowManager().getDefaultDisplay().getWidth();
		
		heigthTela = ApplicationContext.getInstance().getActivityPrincipal()
				.getWindowManager().getDefaultDisplay().getHeight();
		
		fatorEscalaLargura = widthTela / larguraFixa;
		fatorEscalaAltura = heigthTela / alturaFixa;
		
		dpiAtual = ApplicationContext.getInstance().getActivityPrincipal().getResources().getDisplayMetrics().densityDpi;
	}
	
	/**
	 * The target size is the reference size scaled back up, so it roughly matches the screen size
	 * minus truncation; the final true argument asks for filtering.
	 */
	public static Bitmap setImagemFullScreen(Bitmap bitmap){
		return Bitmap.createScaledBitmap(
		            bitmap,
		            getLarguraEscalada((int) (larguraFixa)),
		            getAlturaEscalada((int) (alturaFixa)),
		            true);
		
	}
	
	public static RelativeLayout.LayoutParams getLayoutFullScreen(){
		
		return getRelativeLayout((int) (larguraFixa), (int) (alturaFixa), 0, 0);
	}
	
    public static void showScreen(RelativeLayout tela){
		
    	contentView = tela;
		// Uses AbsoluteLayout params sized to the scaled reference screen at origin 0,0. The
		// screen is recorded in contentView before it is shown.
		ApplicationContext.getInstance().getActivityPrincipal().setContentView(tela, 
				new AbsoluteLayout.LayoutParams(LayoutUtils.getLarguraEscalada((int)larguraFixa),
				                                LayoutUtils.getAlturaEscalada((int)alturaFixa),
				                                0,
				                                0));
	}
    
    /**
     * A centred white text, placed in reference pixels.
     */
    public static TextView criarTexto(Context context, String texto, int fonte, int width, int heigth, int x, int y){
    	TextView text = new TextView(context);
    	text.setTextColor(Color.WHITE);
    	text.setGravity(Gravity.CENTER);
    	text.setTextSize(getFonteEscalada(fonte));
    	text.setText(texto);
    	text.setLayoutParams(getRelativeLayout(width, heigth, x, y));
    	return text;
    }

    /**
     * A text button like PnlMensagem's, placed in reference pixels.
     */
    public static TextView criarBotao(Context context, String texto, int width, int heigth, int x, int y){
    	// Every button uses the fixed reference font size 20, scaled like any other text.
    	TextView botao = criarTexto(context, texto, 20, width, heigth, x, y);
    	botao.setBackgroundResource(R.drawable.bt_vazio);
    	return botao;
    }

    /**
     * A grey "Voltar" button that goes back to the home screen.
     */
    public static TextView criarBotaoVoltar(final Context context, int y){
    	// Width 280 at x 100 leaves 100 on each side of the 480 portrait reference width, which
    	// centres the button there. The click handler captures the given context and shows the
    	// initial screen from it.
    	TextView voltar = criarBotao(context, "Voltar", 280, 70, 100, y);
    	voltar.setBackgroundResource(R.drawable.bt_vazio_cinza);
    	voltar.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View view) {
    			PnlTelaInicial.getInstance(context).show();
    		}
    	});
    	return voltar;
    }

    public static RelativeLayout getContentView(){
    	return contentView;
    }

    public static boolean isLandscape() {
        return landscape;
    }
}
