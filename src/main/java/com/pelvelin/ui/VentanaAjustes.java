/*
 * Shows a settings window with a sound toggle and a language toggle, built on the titled window
 * whose bottom button closes it. Each toggle is a pair of icons: the current choice is drawn
 * bright, the other is dimmed by a translucent box, and only the dimmed icon reacts to a release.
 * Touch-up first lets the base window handle its button, then switches mute or language. A
 * language change also asks the world to refresh its texts. The icon rectangles are placed from
 * the right edge and the vertical middle of the window.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class VentanaAjustes extends VentanaChica {

	private TextureRegion buttonP1, buttonP2, buttonP3, buttonP4, buttonP5, buttonP6, buttonP7;
	private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);
	private String textSonido = AssetLoader.textKey.get("ajustes.sonido");
	private String textIdioma = AssetLoader.textKey.get("ajustes.idioma");
	private TextureRegion sonidoON = AssetLoader.sonidoON, idiomaES = AssetLoader.idiomaES;
	private TextureRegion sonidoOFF = AssetLoader.sonidoOFF, idiomaEN = AssetLoader.idiomaEN;
	private TextureRegion rectWhite = AssetLoader.rectWhite;
	private Rectangle rectSonidoOff, rectSonidoOn, rectIdiomaEn, rectIdiomaEs;

	public VentanaAjustes(float gameWidth, float gameHeight) {
		// The window sits 30 units in from the sides and 230 in from the top and bottom; with a
		// game width of 480 it is 420 wide.
		super(30, 230, gameWidth - 60, gameHeight - 460, AssetLoader.textKey.get("ajustes.titulo"), AssetLoader.textKey.get("button.guardar"));

		// With that width, the off and English boxes start at 30 + 420 - 170 = 280 and the on and
		// Spanish boxes at 350. The sound row is offset -80 from the vertical middle and the
		// language row +40.
		rectSonidoOff = new Rectangle(x + width - 170, y + height / 2 - 80, 78, 78);
		rectSonidoOn = new Rectangle(x + width - 100, y + height / 2 - 80, 78, 78);
		rectIdiomaEn = new Rectangle(x + width - 170, y + height / 2 + 40, 78, 78);
		rectIdiomaEs = new Rectangle(x + width - 100, y + height / 2 + 40, 78, 78);
	}

	private void drawCuadrado(SpriteBatch batcher, float x, float y, float width, float height) {
		drawVentana.draw(batcher, x, y, width, height);
	}

	public void draw(SpriteBatch batcher) {
		super.draw(batcher);

		// The labels use a larger scale and a teal tint on the shared font; their rows are fixed
		// offsets from the top and are not tied to the icon rectangles.
		AssetLoader.fontText.getData().setScale(0.7f, -0.7f);
		AssetLoader.fontText.setColor(50f / 255f, 160f / 255f, 150f / 255f, 1);

		glyphLayout.setText(AssetLoader.fontText, textSonido);
		AssetLoader.fontText.draw(batcher, glyphLayout, x + 28, y + 120 + glyphLayout.height / 2);

		glyphLayout.setText(AssetLoader.fontText, textIdioma);
		AssetLoader.fontText.draw(batcher, glyphLayout, x + 28, y + 240 + glyphLayout.height / 2);

		// Restores the scale and white colour the base draw left on the shared font, for any text
		// drawn after this window.
		AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
		AssetLoader.fontText.setColor(Color.WHITE);

		// The 150 x 80 box starts 10 units before the off icon and covers both icons of the row,
		// which are 70 apart. The icon drawn before the box is dimmed and the one drawn after it
		// stays bright, so when muted the on icon is the dimmed one.
		if (AssetLoader.volumen == 0) {

			batcher.setColor(Color.WHITE);
			batcher.draw(sonidoON, rectSonidoOn.x + 1, rectSonidoOn.y + 1, 60, 60);

			batcher.setColor(10f / 255f, 10f / 255f, 30f / 255f, 0.8f);
			drawCuadrado(batcher, rectSonidoOff.x - 10, rectSonidoOff.y - 10, 150, 80);
			batcher.setColor(Color.WHITE);
			batcher.draw(sonidoOFF, rectSonidoOff.x + 1, rectSonidoOff.y + 1, 60, 60);
	
		} else {
			batcher.setColor(Color.WHITE);
			batcher.draw(sonidoOFF, rectSonidoOff.x + 1, rectSonidoOff.y + 1, 60, 60);

			batcher.setColor(10f / 255f, 10f / 255f, 30f / 255f, 0.8f);
			drawCuadrado(batcher, rectSonidoOff.x - 10, rectSonidoOff.y - 10, 150, 80);
			batcher.setColor(Color.WHITE);
			batcher.draw(sonidoON, rectSonidoOn.x + 1, rectSonidoOn.y + 1, 60, 60);

		}
		// Language uses the same layering: the current language's flag is drawn last over a white
		// square, and the other flag sits under the dark box.
		if (AssetLoader.textKey.get("key.idioma").equals("es")) {
			batcher.setColor(Color.WHITE);
			batcher.draw(rectWhite, rectIdiomaEn.x, rectIdiomaEn.y, 60, 60);
			batcher.draw(idiomaEN, rectIdiomaEn.x + 4, rectIdiomaEn.y + 4, 52, 52);
			batcher.setColor(10f / 255f, 10f / 255f, 30f / 255f, 0.8f);
			drawCuadrado(batcher, rectIdiomaEn.x - 10, rectIdiomaEn.y - 10, 150, 80);
			batcher.setColor(Color.WHITE);
			batcher.draw(rectWhite, rectIdiomaEs.x, rectIdiomaEs.y, 60, 60);
			batcher.draw(idiomaES, rectIdiomaEs.x + 4, rectIdiomaEs.y + 4, 52, 52);
		} else {
			batcher.setColor(Color.WHITE);
			batcher.draw(rectWhite, rectIdiomaEs.x, rectIdiomaEs.y, 60, 60);
			batcher.draw(idiomaES, rectIdiomaEs.x + 4, rectIdiomaEs.y + 4, 52, 52);
			batcher.setColor(10f / 255f, 10f / 255f, 30f / 255f, 0.8f);
			drawCuadrado(batcher, rectIdiomaEn.x - 10, rectIdiomaEn.y - 10, 150, 80);
			batcher.setColor(Color.WHITE);
			batcher.draw(rectWhite, rectIdiomaEn.x, rectIdiomaEn.y, 60, 60);
			batcher.draw(idiomaEN, rectIdiomaEn.x + 4, rectIdiomaEn.y + 4, 52, 52);
		}

	}

	public void isTouchDragged(int screenX, int screenY) {
		super.isTouchDragged(screenX, screenY);
	}

	public void isTouchDown(int screenX, int screenY) {
		super.isTouchDown(screenX, screenY);
	}

	public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
		// The base window's button takes priority; if it consumed the release, nothing else is
		// checked.
		if (super.isTouchUp(myWorld, screenX, screenY))
			return true;
		// Only the icon for the state not in effect is tested, so the overlapping 78-wide hit
		// boxes (on starts 70 after off) never both apply.
		if (AssetLoader.volumen == 0) {
			if (rectSonidoOn.contains(screenX, screenY)) {
				AssetLoader.muteOff();
				// The click sound plays after unmuting so it uses the new volume; muting plays no
				// sound.
				AssetLoader.button.play(AssetLoader.volumen);
				return true;
			}
		} else if (rectSonidoOff.contains(screenX, screenY)) {
			AssetLoader.muteOn();
			return true;
		}
		if (AssetLoader.textKey.get("key.idioma").equals("es")) {
			if (rectIdiomaEn.contains(screenX, screenY)) {
				AssetLoader.setIdioma("en");
				// The world is asked to refresh its texts right after the language key changes.
				myWorld.cambiarTextos();
				AssetLoader.button.play(AssetLoader.volumen);
				return true;
			}
		} else if (rectIdiomaEs.contains(screenX, screenY)) {
			AssetLoader.setIdioma("es");
			myWorld.cambiarTextos();
			AssetLoader.button.play(AssetLoader.volumen);

			return true;
		}

		return false;
	}

	/**
	 * Rereads the title, the button text and both labels from the current language table; call it
	 * after a language change.
	 */
	public void setText() {
		super.setText(AssetLoader.textKey.get("ajustes.titulo"), AssetLoader.textKey.get("button.guardar"));
		textSonido = AssetLoader.textKey.get("ajustes.sonido");
		textIdioma = AssetLoader.textKey.get("ajustes.idioma");
	}
}
