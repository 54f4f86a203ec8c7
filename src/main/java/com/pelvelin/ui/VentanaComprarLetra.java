/*
 * Shows a closable window where two packs of the letter help can be bought for coins: 3 units for
 * 100 or 6 units for 160. It is laid out like the trash-help purchase window: a divider, two boxed
 * icons with their counts, wrapped texts, price buttons with coin icons, and a discount badge on
 * the larger pack. The three touch methods give the superclass the first chance at each event and
 * then pass it to both buttons. A release on a price button either spends the coins and adds the
 * units, or sends the player to the shop when coins fall short. The static layouts are shared
 * across instances.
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

public class VentanaComprarLetra extends VentanaChicaCerrar{

	/**
	 * Per unit the small pack costs about 33.3 and the large one about 26.7, which is 20% less;
	 * that is what the "-20%" badge on the right pack shows.
	 */
	private static final int PRECIO1 = 100;     // cantidad 3.
	private static final int PRECIO2 = 160;     // cantidad 6.
	
	private TextureRegion rectAyuda; 
	private TextureRegion imagen;
	private TextureRegion monedas;
	private TextureRegion oferta;
	private TextureRegion linea;
	
	/**
	 * Static layouts are shared by all instances; setText or a new constructor call overwrites the
	 * text for every instance.
	 */
	private static GlyphLayout glyphLayoutText1 = new GlyphLayout();
	private static GlyphLayout glyphLayoutText2 = new GlyphLayout();
	
	private SimpleButton buttonComprar1;
	private SimpleButton buttonComprar2;

	public VentanaComprarLetra(float gameWidth, float gameHeight) {
		super(30, 220, gameWidth - 60, gameHeight - 440, AssetLoader.textKey.get("comprar.titulo"));
		rectAyuda = AssetLoader.rectAyuda;
		imagen = AssetLoader.ayudaLetra;
		monedas = AssetLoader.imgMonedas1;
		oferta = AssetLoader.oferta;
		linea = AssetLoader.linea;
		
		// The scale must be set before the layouts are measured, since wrapping at 175 units
		// depends on glyph size.
		AssetLoader.fontText.getData().setScale(0.6f, -0.6f);

		String t1 = AssetLoader.textKey.get("letra.comprar1");
		String t2 = AssetLoader.textKey.get("letra.comprar2");
		
		glyphLayoutText1.setText(AssetLoader.fontText, t1 + " 3 " + t2,
				new Color(50f / 255f, 160f / 255f, 150f / 255f, 1), 175 ,Align.center, true);
		glyphLayoutText2.setText(AssetLoader.fontText, t1 + " 6 " + t2,
				new Color(50f / 255f, 160f / 255f, 150f / 255f, 1), 175 ,Align.center, true);
		
		// The two spaces after the price leave room for the coin icon drawn over the button; the
		// right button spans width - 195 to width - 20.
		buttonComprar1 = new SimpleButton(x + 20, y + 285, 175, 45, 1, PRECIO1 + "  ");
		buttonComprar2 = new SimpleButton(x + width - 20 - 175, y + 285, 175, 45, 1, PRECIO2 + "  ");
	}

	@Override
	public void draw(SpriteBatch batcher) {

		super.draw(batcher);

		// The tint is kept by the batch until reset, which is why it goes back to white before the
		// icons are drawn.
		batcher.setColor(0.1f, 0.15f, 0.3f, 1);
		batcher.draw(linea, x + width / 2f - 1.5f, y + 60, 3, 280);
		
		batcher.setColor(0.95f, 0.2f, 0.2f, 1);
		batcher.draw(rectAyuda, x + 72 , y + 60, 70, 70);
		batcher.draw(rectAyuda, x + width - 72 - 70, y + 60, 70, 70);
		batcher.setColor(Color.WHITE);
		batcher.draw(imagen, x + 72 , y + 60, 70, 70);
		batcher.draw(imagen, x + width - 72 - 70, y + 60, 70, 70);
		
		AssetLoader.fontTextoLetras.getData().setScale(0.2f, -0.2f);
		glyphLayout.setText(AssetLoader.fontTextoLetras, "3");
		// The count digit is centred on each box: 72 + 35 = 107 from the left edge, and mirrored
		// from the right.
		AssetLoader.fontTextoLetras.draw(batcher, glyphLayout, x + 107 - glyphLayout.width / 2,  y + 109);
		glyphLayout.setText(AssetLoader.fontTextoLetras, "6");
		AssetLoader.fontTextoLetras.draw(batcher, glyphLayout, x + width - 107 - glyphLayout.width / 2,  y + 109);
				
		AssetLoader.fontText.getData().setScale(0.6f, -0.6f);
		AssetLoader.fontText.draw(batcher, glyphLayoutText1, x + 20, y + 170);
		AssetLoader.fontText.draw(batcher, glyphLayoutText2, x + width - 195,  y + 170);
		AssetLoader.fontText.setColor(Color.WHITE);

		buttonComprar1.draw(batcher);
		buttonComprar2.draw(batcher);

		
		// The getPresion offset moves the coin icons along with each pressed button.
		batcher.draw(monedas, x + 132,  y + 290 + buttonComprar1.getPresion(), 32, 32);
		batcher.draw(monedas, x + width - 83,  y + 290 + buttonComprar2.getPresion(), 32, 32);
		batcher.draw(oferta, x + width - 95,  y + 101, 56, 56);
		AssetLoader.fontText.getData().setScale(0.53f, -0.53f);

		glyphLayout.setText(AssetLoader.fontText, "-20%");
		AssetLoader.fontText.draw(batcher, glyphLayout, x + width - 88, y + 122);
		// The shared font keeps scale 0.3 after this draw, and later users of fontText inherit it.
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
		// A release the superclass consumes never reaches the price buttons.
		if (super.isTouchUp(myWorld, screenX, screenY))
			return true;
		
		int coins = AssetLoader.getCoins();

		if (buttonComprar1.isTouchUp(screenX, screenY)) {
			
			// For example, 100 coins exactly buy the small pack and leave 0; 99 coins open the
			// shop instead.
			if(coins >= PRECIO1){
				AssetLoader.setCoins(coins - PRECIO1);
				AssetLoader.setAyudaLetra(AssetLoader.getAyudaLetra() + 3);
				// The world reads the updated counts before the window closes.
				myWorld.actulizarAyuda();
				myWorld.actulizarCoins();
				myWorld.cerrarVentana();
			}
			else {
				// The cast assumes the current input processor is an InputHandler; otherwise a
				// ClassCastException is thrown.
				myWorld.ventanaTienda();
				((InputHandler) Gdx.input.getInputProcessor()).abrirTienda();
			}
			
			return true;
		}
		if (buttonComprar2.isTouchUp(screenX, screenY)) {
			
			// For example, 160 coins buy six units and leave 0.
			if(coins >= PRECIO2){
				AssetLoader.setCoins(coins - PRECIO2);
				AssetLoader.setAyudaLetra(AssetLoader.getAyudaLetra() + 6);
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
		
		// False means no control in this window took the release.
		return false;
	}
	/**
	 * Called after a language change: the title and both pack texts are taken from the new table.
	 */
	public void setText(){
		// The buttons hold only prices, so only the title and the two pack texts are reset.
		super.setText(AssetLoader.textKey.get("comprar.titulo"));
		AssetLoader.fontText.getData().setScale(0.6f, -0.6f);
		String t1 = AssetLoader.textKey.get("letra.comprar1");
		String t2 = AssetLoader.textKey.get("letra.comprar2");
		glyphLayoutText1.setText(AssetLoader.fontText, t1 + " 3 " + t2,
				new Color(50f / 255f, 160f / 255f, 150f / 255f, 1), 175 ,Align.center, true);
		glyphLayoutText2.setText(AssetLoader.fontText, t1 + " 6 " + t2,
				new Color(50f / 255f, 160f / 255f, 150f / 255f, 1), 175 ,Align.center, true);
	}
}
