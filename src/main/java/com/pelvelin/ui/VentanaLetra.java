/*
 * Shows a closable confirmation window for using one letter help, with a tinted icon box, a
 * wrapped explanation and an accept button. The touch methods hand each event to the superclass
 * first and then to the button. On release of the button, the world reveals the answer and one
 * unit is taken from the stored letter-help count. The guide flag is then set, the world displays
 * are refreshed and the window closes. setText reloads the title, the button label and the text
 * after a language change.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

public class VentanaLetra extends VentanaChicaCerrar{

	private TextureRegion rectAyuda; 
	private TextureRegion imagen; 
		
	/**
	 * This layout is static and shared by every instance; setText changes it for all of them.
	 */
	private static GlyphLayout glyphLayoutText = new GlyphLayout();
		
	private SimpleButton buttonAceptar;

	public VentanaLetra(float gameWidth, float gameHeight) {
		super(30, 220, gameWidth - 60, gameHeight - 440, AssetLoader.textKey.get("letra.titulo"));
		rectAyuda = AssetLoader.rectAyuda;
		imagen = AssetLoader.ayudaLetra;
				
		// The scale is fixed before measuring, because the 220-unit wrap depends on glyph size.
		AssetLoader.fontText.getData().setScale(0.6f, -0.6f);

		glyphLayoutText.setText(AssetLoader.fontText, AssetLoader.textKey.get("letra.texto"),
				new Color(50f / 255f, 160f / 255f, 150f / 255f, 1), 220 ,Align.left, true);
		
		buttonAceptar = new SimpleButton(x + width / 2 - 70, y + 285, 150, 45, 1, AssetLoader.textKey.get("button.miniaceptar"));
	}

	@Override
	public void draw(SpriteBatch batcher) {

		super.draw(batcher);
				
		batcher.setColor(0.95f, 0.2f, 0.2f, 1);
		// The box is centred at width / 2 - 35 with size 70, tinted red, and the icon is redrawn
		// over it in white.
		batcher.draw(rectAyuda, x + width / 2f - 35 , y + 75, 70, 70);
		batcher.setColor(Color.WHITE);
		batcher.draw(imagen, x + width / 2f - 35 , y + 75, 70, 70);
		
		AssetLoader.fontTextoLetras.getData().setScale(0.2f, -0.2f);
		glyphLayout.setText(AssetLoader.fontTextoLetras, "2");
		AssetLoader.fontTextoLetras.draw(batcher, glyphLayout, x + width / 2f - glyphLayout.width / 2,  y + 4 + 120);
				
		AssetLoader.fontText.getData().setScale(0.6f, -0.6f);
		// The text is wrapped at 220 units and drawn left-aligned from x + 100.
		AssetLoader.fontText.draw(batcher, glyphLayoutText, x + 100, y + 175);
		AssetLoader.fontText.setColor(Color.WHITE);

		buttonAceptar.draw(batcher);
	}

	@Override
	public void isTouchDragged(int screenX, int screenY) {
		super.isTouchDragged(screenX, screenY);
		
		buttonAceptar.isTouchDragged(screenX, screenY);
	}

	@Override
	public void isTouchDown(int screenX, int screenY) {
		super.isTouchDown(screenX, screenY);
		
		buttonAceptar.isTouchDown(screenX, screenY);
		
	}

	@Override
	public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
		if (super.isTouchUp(myWorld, screenX, screenY))
			return true;
		
		// Unlike the trash confirmation, nothing here depends on the world's result:
		// revelarRespuesta runs and a unit is spent on every release of the button.
		if (buttonAceptar.isTouchUp(screenX, screenY)) {

			myWorld.revelarRespuesta();
			AssetLoader.setAyudaLetra(AssetLoader.getAyudaLetra() - 1);
			AssetLoader.setGuiaLetra(true);
			// The count is stored before the world refresh, so the refresh reads the decremented
			// value.
			myWorld.actulizarAyuda();
			myWorld.cerrarVentana();
			
			return true;
		}
		
		return false;
	}

	public void setText(){
		super.setText(AssetLoader.textKey.get("letra.titulo"));
		// The button label is translatable here, so it is reloaded with the title and the
		// explanation.
		buttonAceptar.setText(AssetLoader.textKey.get("button.miniaceptar"));
		AssetLoader.fontText.getData().setScale(0.6f, -0.6f);
		glyphLayoutText.setText(AssetLoader.fontText, AssetLoader.textKey.get("letra.texto"),
				new Color(50f / 255f, 160f / 255f, 150f / 255f, 1), 220 ,Align.left, true);
	}
}
