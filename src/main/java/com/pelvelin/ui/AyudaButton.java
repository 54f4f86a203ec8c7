/*
 * Draws a tinted background square, an icon and an optional number label, and tracks one press
 * from touch-down to touch-up. The caller passes touch coordinates to isTouchDown and then to
 * isTouchUp, and isPressed links the two calls and picks the tint in draw. A click counts only
 * when both touches land inside the hit rectangle, which is fixed at construction.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class AyudaButton {
    /********************************
     *           Atributos
     ********************************/
    private static GlyphLayout glyphLayout = new GlyphLayout();

    private String texto = "";
    private boolean isPressed = false;
    private float x, y, width, height;
    private TextureRegion imagen, rectAyuda;
    private Color color, colorPress;
	private Rectangle bounds;

    /********************************
     *           Constructor
     ********************************/
    public AyudaButton(float x, float y, float width, float height, TextureRegion imagen) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagen = imagen;

        rectAyuda = AssetLoader.rectAyuda;

        color = new Color(0.95f, 0.2f, 0.2f, 1);
        colorPress = new Color(0.45f, 0.1f, 0.1f, 1);

        bounds = new Rectangle(x, y, width, height);
    }

    /********************************
     *             Metodos
     ********************************/
    public void setText(int numero) {
        // An empty texto hides the label; once this is called it is never empty again, e.g. 0
        // becomes "0".
        texto = "" + numero;
    }

    public void draw(SpriteBatch batcher) {
        if (isPressed)  batcher.setColor(colorPress);
        else            batcher.setColor(color);
        batcher.draw(rectAyuda, x, y, width, height);
        // Reset to white so the icon and anything drawn later are not tinted.
        batcher.setColor(Color.WHITE);

        batcher.draw(imagen, x, y, width, height);

        if (!texto.equals("")) {
            // The scale stays at 0.2 after this draw; other code using this font sets its own
            // scale first.
            AssetLoader.fontTextoLetras.getData().setScale(.2f, -.2f);
            glyphLayout.setText(AssetLoader.fontTextoLetras, texto);
            AssetLoader.fontTextoLetras.draw(batcher, glyphLayout, x + width / 2 - glyphLayout.width / 2, y + height - 21);
        }
    }

    /********************************
     *            Eventos
     ********************************/
	public boolean isTouchDown(int screenX, int screenY) {
		boolean val = false;
		if (bounds.contains(screenX, screenY)) {
			val = true;
			isPressed = true;
		}
		return val;
	}
	
	public boolean isTouchUp(int screenX, int screenY) {
		boolean val = false;
		// Needs an earlier in-bounds touch-down; a release outside the rectangle still clears the
		// press without a click.
		if (bounds.contains(screenX, screenY) && isPressed) {
			val = true;
			isPressed = false;

			AssetLoader.button.play(AssetLoader.volumen);
		} else {
			isPressed = false;
		}
		return val;
	}
}
