/*
 * Shows a help window with a picture, a wrapped paragraph and an accept button, under a title and
 * a close button inherited from the closable window. On Android, releasing on the accept button
 * closes the window and passes the current puzzle data and language to the ads controller's share
 * call. On other platforms the touch is consumed with no action. Touch events go to the close
 * button first, then to the accept button.
 */
package com.pelvelin.ui;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

public class VentanaAyuda extends VentanaChicaCerrar {
	/**
	 * Static, so every instance shares this layout, and setText on one instance rewrites it for
	 * all.
	 */
	private static GlyphLayout glyphLayoutText = new GlyphLayout();
	private TextureRegion rectAyuda, imagen;
	private AdsController adsController;
	private SimpleButton buttonAceptar;
	
	public VentanaAyuda(float gameWidth, float gameHeight, AdsController adsController) {
		super(30, 220, gameWidth - 60,gameHeight-440, AssetLoader.textKey.get("share.titulo"));
		imagen = AssetLoader.ayudaAmigo;
		rectAyuda = AssetLoader.rectAyuda;
		this.adsController  = adsController;
		AssetLoader.fontText.getData().setScale(0.6f, -0.6f);
		// Wrapped to 220 units and left-aligned, with the teal colour stored in the layout.
		glyphLayoutText.setText(AssetLoader.fontText, AssetLoader.textKey.get("share.texto"), new Color(
				50f / 255f, 160f / 255f, 150f / 255f, 1), 220, Align.left, true);
		buttonAceptar = new SimpleButton(x + width / 2 - 90, y + 285, 180,
				45, 1, AssetLoader.textKey.get("share.boton"));
	}

	public void draw(SpriteBatch batcher) {
		super.draw(batcher);
		// The image is drawn over a red-tinted square covering the same 70 x 70 area, centred
		// horizontally.
		batcher.setColor(0.95f, 0.2f, 0.2f, 1);
		batcher.draw(rectAyuda, x+width/2-35, y+75, 70, 70);
		batcher.setColor(Color.WHITE);
		batcher.draw(imagen, x+width/2-35, y+75, 70, 70);

		// Scale is set again because the base draw leaves the shared font at 0.3.
		AssetLoader.fontText.getData().setScale(0.6f, -0.6f);
		AssetLoader.fontText.draw(batcher, glyphLayoutText, x + 100, y + 175);
		buttonAceptar.draw(batcher);
	}

	public void isTouchDragged(int screenX, int screenY) {
		super.isTouchDragged(screenX, screenY);
		buttonAceptar.isTouchDragged(screenX, screenY);
	}

	public void isTouchDown(int screenX, int screenY) {
		super.isTouchDown(screenX, screenY);
		buttonAceptar.isTouchDown(screenX, screenY);
	}

	public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
		// The close button is checked first, so a release on it never reaches the accept button.
		if (super.isTouchUp(myWorld, screenX, screenY))
			return true;

		if (buttonAceptar.isTouchUp(screenX, screenY)) {
			switch (Gdx.app.getType()) {
			case Android:
				// The window is closed before sharing is requested.
				myWorld.cerrarVentana();
				adsController.share(myWorld.getJsonAdivinanza(), myWorld.getLargoRespuesta(), myWorld.getJsonLetras(), AssetLoader.textKey.get("key.idioma"));
				break;
			case Desktop:
				break;
			default:
				break;
			}
			// Returns true on every platform once the accept button fires.
			return true;
		}
		return false;
		
	}

	public void setText() {
		super.setText(AssetLoader.textKey.get("share.titulo"));
		buttonAceptar.setText(AssetLoader.textKey.get("share.boton"));
		AssetLoader.fontText.getData().setScale(0.6f, -0.6f);
		glyphLayoutText.setText(AssetLoader.fontText, AssetLoader.textKey.get("share.texto"), new Color(
				50f / 255f, 160f / 255f, 150f / 255f, 1), 220, Align.left, true);
	}
}
