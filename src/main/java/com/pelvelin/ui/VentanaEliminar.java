/*
 * Shows a closable confirmation window for using one trash help. It draws a tinted box with the
 * help icon, a wrapped explanation and an accept button. On release of that button, the world is
 * asked to delete letters. Only when it reports success is one unit taken from the stored count,
 * the guide flag set, the world refreshed and the window closed. Touch events reach the superclass
 * before the button.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

public class VentanaEliminar extends VentanaChicaCerrar{

	private TextureRegion rectAyuda; 
	private TextureRegion imagen; 
		
	/**
	 * Static, so all instances share this layout and the last text set applies to each of them.
	 */
	private static GlyphLayout glyphLayoutText = new GlyphLayout();
		
	private SimpleButton buttonAceptar;

	public VentanaEliminar(float gameWidth, float gameHeight) {
		super(30, 220, gameWidth - 60, gameHeight - 440, AssetLoader.textKey.get("eliminar.titulo"));
		rectAyuda = AssetLoader.rectAyuda;
		imagen = AssetLoader.ayudaBasura;
				
		// The layout is measured with the current scale, so the scale is set first.
		AssetLoader.fontText.getData().setScale(0.6f, -0.6f);

		glyphLayoutText.setText(AssetLoader.fontText, AssetLoader.textKey.get("eliminar.texto"),
				new Color(50f / 255f, 160f / 255f, 150f / 255f, 1), 220 ,Align.left, true);
		
		// The button is 150 wide starting at width / 2 - 70, so it spans width / 2 - 70 to width /
		// 2 + 80.
		buttonAceptar = new SimpleButton(x + width / 2 - 70, y + 285, 150, 45, 1, AssetLoader.textKey.get("button.miniaceptar"));
	}

	@Override
	public void draw(SpriteBatch batcher) {

		super.draw(batcher);
				
		batcher.setColor(0.95f, 0.2f, 0.2f, 1);
		// width / 2 - 35 with a size of 70 centres the box horizontally; the icon is drawn over it
		// in white so it stays untinted.
		batcher.draw(rectAyuda, x + width / 2f - 35 , y + 75, 70, 70);
		batcher.setColor(Color.WHITE);
		batcher.draw(imagen, x + width / 2f - 35 , y + 75, 70, 70);
		
		AssetLoader.fontTextoLetras.getData().setScale(0.2f, -0.2f);
		glyphLayout.setText(AssetLoader.fontTextoLetras, "2");
		AssetLoader.fontTextoLetras.draw(batcher, glyphLayout, x + width / 2f - glyphLayout.width / 2,  y + 4 + 120);
				
		AssetLoader.fontText.getData().setScale(0.6f, -0.6f);
		// The explanation wraps at 220 units, left-aligned from x + 100.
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
		
		// If borrarLetras returns false, the release is still consumed, but the window stays open
		// and the count is unchanged.
		if (buttonAceptar.isTouchUp(screenX, screenY)) {

			// solo se gasta la ayuda si se han podido borrar letras
			if (myWorld.borrarLetras()){
				AssetLoader.setAyudaBasura(AssetLoader.getAyudaBasura() - 1);
				AssetLoader.setGuiaEliminar(true);
				myWorld.actulizarAyuda();
				myWorld.cerrarVentana();
			}			
			return true;
		}
		
		return false;
	}
	public void setText(){
		super.setText(AssetLoader.textKey.get("eliminar.titulo"));
		// Unlike the purchase windows, this button has a translatable label, so it is reset
		// together with the title and the text.
		buttonAceptar.setText(AssetLoader.textKey.get("button.miniaceptar"));
		
		AssetLoader.fontText.getData().setScale(0.6f, -0.6f);
		glyphLayoutText.setText(AssetLoader.fontText, AssetLoader.textKey.get("eliminar.texto"),
				new Color(50f / 255f, 160f / 255f, 150f / 255f, 1), 220 ,Align.left, true);
	}

}
