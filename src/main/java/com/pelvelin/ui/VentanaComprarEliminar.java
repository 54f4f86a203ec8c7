/*
 * Shows a closable window where two packs of the trash help can be bought for coins: 2 units for
 * 100 or 4 units for 160. The constructor lays out the pack texts and the two price buttons, and
 * draw paints them over the base window. The touch methods pass each event to the superclass
 * first, then to both buttons. On release, a price button either spends the coins, raises the
 * stored count, refreshes the world and closes the window, or, when coins are short, opens the
 * shop. The static layouts and the shared AssetLoader font scales are state shared beyond this
 * instance.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

public class VentanaComprarEliminar extends VentanaChicaCerrar{

	/**
	 * Per unit the small pack costs 100 / 2 = 50 and the large one 160 / 4 = 40, which is 20%
	 * less; that is the "-20%" badge draw puts over the right-hand pack.
	 */
	private static final int PRECIO1 = 100;     // cantidad 2.
	private static final int PRECIO2 = 160;     // cantidad 4.
	
	private TextureRegion rectAyuda; 
	private TextureRegion imagen;
	private TextureRegion monedas;
	private TextureRegion oferta;
	private TextureRegion linea;
	
	/**
	 * Static, so every instance shares these two layouts; the constructor and setText rewrite
	 * them, and the last call decides what all instances draw.
	 */
	private static GlyphLayout glyphLayoutText1 = new GlyphLayout();
	private static GlyphLayout glyphLayoutText2 = new GlyphLayout();
	
	private SimpleButton buttonComprar1;
	private SimpleButton buttonComprar2;

	public VentanaComprarEliminar(float gameWidth, float gameHeight) {
		// The window keeps a 30-unit margin on each side and 220 at top and bottom; for example, a
		// game width of 480 gives a window 420 wide.
		super(30, 220, gameWidth - 60, gameHeight - 440, AssetLoader.textKey.get("comprar.titulo"));
		rectAyuda = AssetLoader.rectAyuda;
		imagen = AssetLoader.ayudaBasura;
		monedas = AssetLoader.imgMonedas1;
		oferta = AssetLoader.oferta;
		linea = AssetLoader.linea;
		
		// The layouts below are measured with the font's current scale, so it must be set before
		// setText; a different scale here would change the wrapping.
		AssetLoader.fontText.getData().setScale(0.6f, -0.6f);

		String t1 = AssetLoader.textKey.get("eliminar.comprar1");
		String t2 = AssetLoader.textKey.get("eliminar.comprar2");
		
		// Each text is wrapped and centred in 175 units, the same width as the button below it, so
		// text and button line up in one column.
		glyphLayoutText1.setText(AssetLoader.fontText, t1 + " 2 " + t2,
				new Color(50f / 255f, 160f / 255f, 150f / 255f, 1), 175 ,Align.center, true);
		glyphLayoutText2.setText(AssetLoader.fontText, t1 + " 4 " + t2,
				new Color(50f / 255f, 160f / 255f, 150f / 255f, 1), 175 ,Align.center, true);
		
		// The label is the price plus two spaces; draw puts a coin icon in that space, at x + 132
		// on the left button, which spans x + 20 to x + 195.
		buttonComprar1 = new SimpleButton(x + 20, y + 285, 175, 45, 1, PRECIO1 + "  ");
		buttonComprar2 = new SimpleButton(x + width - 20 - 175, y + 285, 175, 45, 1, PRECIO2 + "  ");
	}

	@Override
	public void draw(SpriteBatch batcher) {

		super.draw(batcher);

		// The batch tint stays in effect for later draws, so the boxes come out red until the
		// reset to white before the icons.
		batcher.setColor(0.1f, 0.15f, 0.3f, 1);
		batcher.draw(linea, x + width / 2f - 1.5f, y + 60, 3, 280);
		
		batcher.setColor(0.95f, 0.2f, 0.2f, 1);
		batcher.draw(rectAyuda, x + 72 , y + 60, 70, 70);
		batcher.draw(rectAyuda, x + width - 72 - 70, y + 60, 70, 70);
		batcher.setColor(Color.WHITE);
		batcher.draw(imagen, x + 72 , y + 60, 70, 70);
		batcher.draw(imagen, x + width - 72 - 70, y + 60, 70, 70);
		
		AssetLoader.fontTextoLetras.getData().setScale(0.2f, -0.2f);
		glyphLayout.setText(AssetLoader.fontTextoLetras, "2");
		// x + 107 is the centre of the left box (72 + 70 / 2); the right digit mirrors it at width
		// - 107.
		AssetLoader.fontTextoLetras.draw(batcher, glyphLayout, x + 107 - glyphLayout.width / 2,  y + 109);
		glyphLayout.setText(AssetLoader.fontTextoLetras, "4");
		AssetLoader.fontTextoLetras.draw(batcher, glyphLayout, x + width - 107 - glyphLayout.width / 2,  y + 109);
				
		AssetLoader.fontText.getData().setScale(0.6f, -0.6f);
		AssetLoader.fontText.draw(batcher, glyphLayoutText1, x + 20, y + 170);
		AssetLoader.fontText.draw(batcher, glyphLayoutText2, x + width - 195,  y + 170);
		AssetLoader.fontText.setColor(Color.WHITE);

		buttonComprar1.draw(batcher);
		buttonComprar2.draw(batcher);

		
		// Adding getPresion to y moves each coin icon together with its button while it is
		// pressed.
		batcher.draw(monedas, x + 132,  y + 290 + buttonComprar1.getPresion(), 32, 32);
		batcher.draw(monedas, x + width - 83,  y + 290 + buttonComprar2.getPresion(), 32, 32);
		batcher.draw(oferta, x + width - 95,  y + 101, 56, 56);
		AssetLoader.fontText.getData().setScale(0.53f, -0.53f);

		glyphLayout.setText(AssetLoader.fontText, "-20%");
		AssetLoader.fontText.draw(batcher, glyphLayout, x + width - 88, y + 122);
		// The shared font is left at scale 0.3 for whatever draws with it next.
		AssetLoader.fontText.getData().setScale(0.3f, -0.3f);

	}

	@Override
	public void isTouchDragged(int screenX, int screenY) {
		super.isTouchDragged(screenX, screenY);
		
		buttonComprar1.isTouchDragged(screenX, screenY);
		buttonComprar2.isTouchDragged(screenX, screenY);
	}

	@Override
	public void isTouchDown(int screenX, int screenY) {
		super.isTouchDown(screenX, screenY);
		
		buttonComprar1.isTouchDown(screenX, screenY);
		buttonComprar2.isTouchDown(screenX, screenY);
	}

	@Override
	public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
		// If the superclass consumes the release, the price buttons are not checked at all.
		if (super.isTouchUp(myWorld, screenX, screenY))
			return true;
		
		// Coins are read once here, before either button is tested.
		int coins = AssetLoader.getCoins();

		if (buttonComprar1.isTouchUp(screenX, screenY)) {
			
			// For example, 130 coins buy the small pack and leave 30. With 90 coins the check
			// fails and the shop opens instead.
			if(coins >= PRECIO1){
				AssetLoader.setCoins(coins - PRECIO1);
				AssetLoader.setAyudaBasura(AssetLoader.getAyudaBasura() + 2);
				// The world displays are refreshed from the new stored values before the window
				// closes.
				myWorld.actulizarAyuda();
				myWorld.actulizarCoins();
				myWorld.cerrarVentana();
			}
			else {
				// The cast requires the active input processor to be an InputHandler; any other
				// type throws ClassCastException here.
				myWorld.ventanaTienda();
				((InputHandler) Gdx.input.getInputProcessor()).abrirTienda();
			}
			
			// The release is consumed whether the purchase went through or the shop was opened.
			return true;
		}
		if (buttonComprar2.isTouchUp(screenX, screenY)) {
			
			// For example, 200 coins buy four units and leave 40; 150 coins are not enough and
			// lead to the shop.
			if(coins >= PRECIO2){
				AssetLoader.setCoins(coins - PRECIO2);
				AssetLoader.setAyudaBasura(AssetLoader.getAyudaBasura() + 4);
				myWorld.actulizarAyuda();
				myWorld.actulizarCoins();
				myWorld.cerrarVentana();
			}
			else {
				myWorld.ventanaTienda();
				((InputHandler) Gdx.input.getInputProcessor()).abrirTienda();
			}
			return true;
		}
		
		// Returned when neither the superclass nor either button took the release.
		return false;
	}
	/**
	 * Called after a language change: the title and both pack texts are taken from the new table.
	 */
	public void setText(){
		// The button labels are only prices, so they are not reset here; only the title and the
		// two layouts depend on the language.
		super.setText(AssetLoader.textKey.get("comprar.titulo"));
		AssetLoader.fontText.getData().setScale(0.6f, -0.6f);
		String t1 = AssetLoader.textKey.get("eliminar.comprar1");
		String t2 = AssetLoader.textKey.get("eliminar.comprar2");
		glyphLayoutText1.setText(AssetLoader.fontText, t1 + " 2 " + t2,
				new Color(50f / 255f, 160f / 255f, 150f / 255f, 1), 175 ,Align.center, true);
		glyphLayoutText2.setText(AssetLoader.fontText, t1 + " 4 " + t2,
				new Color(50f / 255f, 160f / 255f, 150f / 255f, 1), 175 ,Align.center, true);
	}
}
