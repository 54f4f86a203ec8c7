/*
 * Draws a rounded push button with a wrapped text label and a drop shadow, and tracks a press
 * across touch-down, drag and touch-up events. The constructor sets the geometry, picks a palette
 * and lays out the text once. Draw paints a shadow patch, then the face shifted by the press
 * depth, then the text. The touch methods share the bounds rectangle and the pressed flag, so a
 * release only counts after a touch-down inside the button.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

public class SimpleButtonTexto {
	private NinePatchDrawable drawVentana;
	/**
	 * valor is the font scale derived from the height: 0.3 at a height of 30 and 0.6 at a height
	 * of 60.
	 */
	private float x, y, width, height, valor;
	private boolean isPressed = false;
	/**
	 * presion is the face's vertical offset, 0 when up and SOMBRA when pressed, so a pressed face
	 * lands exactly on the shadow drawn at y + SOMBRA.
	 */
	private int presion = 0, nColor;
	private final static int PUNTA = 5, SOMBRA = 6;
	private GlyphLayout glyphLayoutTexto = new GlyphLayout();
	private Color color, color2, colorArriba, colorPress;

	private Rectangle bounds;

	public SimpleButtonTexto(float x, float y, float width, float height, int nColor, String text) {
		drawVentana = new NinePatchDrawable(AssetLoader.nineButton);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		valor = 0.3f * height / 30f;
		// The font is shared, so its scale must be set before the layout is built; the negative Y
		// scale flips the glyphs for the y-down coordinates this button draws in.
		AssetLoader.fontText.getData().setScale(valor, -valor);
		// A wrap width of width - 30, with the text drawn at x + 15, leaves a 15-unit margin on
		// each side; the near-white colour is stored in the layout itself.
		glyphLayoutTexto.setText(AssetLoader.fontText, text, new Color(245f / 255f, 245f / 255f, 245f / 255f, 1), width - 30, Align.center, true);
		color2 = new Color(0.2f, 0.6f, 0.6f, 1);
		colorArriba = new Color(0.3f, 0.78f, 0.82f, 1);
		colorPress = new Color(0.05f, 0.28f, 0.32f, 1);
		this.nColor = nColor;
		
		// Values outside 2 to 5 keep the default palette; 2 changes the two face colours and keeps
		// the default pressed colour.
		if (nColor == 2) {
			color2 = new Color(0.05f, 0.68f, 0.58f, 1);
			colorArriba = new Color(0.1f, 0.82f, 0.7f, 1);
		} else if (nColor == 3) {
			color2 = new Color(0.25f, 0.31f, 0.6f, 1);
			colorArriba = new Color(0.33f, 0.37f, 0.82f, 1);
			colorPress = new Color(0.19f, 0.27f, 0.54f, 1);
		} else if (nColor == 4) {
			color2 = new Color(0.0f, 0.15f, 0.65f, 1);
			colorArriba = new Color(0.0f, 0.31f, 0.84f, 1);
			colorPress = new Color(0.0f, 0.15f, 0.55f, 1);
		} else if (nColor == 5) {
			color2 = new Color(0.75f, 0.05f, 0.4f, 1);
			colorArriba = new Color(0.96f, 0.07f, 0.59f, 1);
			colorPress = new Color(0.65f, 0.04f, 0.35f, 1);
		}

		bounds = new Rectangle(x, y, width, height);
	}

	public void draw(SpriteBatch batcher) {
		
		batcher.setColor(color2);
		drawVentana.draw(batcher, x, y + SOMBRA, width, height);
		if (isPressed)
			batcher.setColor(colorPress);
		else
			batcher.setColor(colorArriba);
		drawVentana.draw(batcher, x, y+presion, width, height);
		
		// Scale is set again because other code changes the shared font between frames.
		AssetLoader.fontText.getData().setScale(valor, -valor);
		AssetLoader.fontText.draw(batcher, glyphLayoutTexto, x + 15, y + height / 2 + glyphLayoutTexto.height / 2 + presion);

		// Resetting the tint keeps later draws on this batch from inheriting the button colours.
		batcher.setColor(Color.WHITE);
	}
	
	public int getPresion(){
		return presion;
	}

	/**
	 * Cancels a press when the pointer is dragged outside, so lifting it later does not fire;
	 * always returns false.
	 */
	public boolean isTouchDragged(int screenX, int screenY) {
		if (!bounds.contains(screenX, screenY) && isPressed) {
			isPressed = false;
			presion = 0;
		}
		return false;
	}

	public boolean isTouchDown(int screenX, int screenY) {
		if (bounds.contains(screenX, screenY)) {
			isPressed = true;
			presion = SOMBRA;
			return true;
		}
		return false;

	}

	public boolean isTouchUp(int screenX, int screenY) {

		// Fires only when the release is inside and the press also started inside; in every case
		// the press state is cleared afterwards.
		if (bounds.contains(screenX, screenY) && isPressed) {
			isPressed = false;
			presion = 0;
			AssetLoader.button.play(AssetLoader.volumen);
			return true;
		}
		isPressed = false;
		presion = 0;
		return false;
	}

	/**
	 * The bounds follow the new position so hit tests match what is drawn; the size is unchanged.
	 */
	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
		bounds.x = x;
		bounds.y = y;
	}

	public void setText(String text) {
		// The new layout uses the scale fixed at construction, so new text fits the same button
		// height.
		AssetLoader.fontText.getData().setScale(valor, -valor);
		glyphLayoutTexto.setText(AssetLoader.fontText, text, new Color(245f / 255f, 245f / 255f, 245f / 255f, 1), width - 30, Align.center, true);
	}

}
