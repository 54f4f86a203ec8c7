/*
 * Draws one letter tile with a shadow and tracks presses on it. setLetra and getLetra hold the
 * character, and setHide removes the tile from both drawing and touch handling. A tap counts when
 * a touch-down and the next touch-up both land inside the bounds while the tile is visible; no
 * sound plays here.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class LetrasButton {
    /********************************
     *           Atributos
     ********************************/
    private static GlyphLayout glyphLayout = new GlyphLayout();

	private char letra;
    private boolean hide, isPressed;
	private float x, y, width, height;
    private TextureRegion rectWhite;
	private Color color, colorSombra;
    /**
     * Taken from height, not width, so the letter is centred horizontally only on square tiles,
     * e.g. height 40 puts its centre 20 from x.
     */
    private float midX;
	private Rectangle bounds;

    /********************************
     *           Constructor
     ********************************/
    public LetrasButton(float x, float y, float width, float height) {
        letra = ' ';

        isPressed = false;
        hide = false;

        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        rectWhite = AssetLoader.rectWhite;

        color = new Color(0.8f, 0.8f, 0.85f, 1);
        colorSombra = new Color(0.7f, 0.7f, 0.7f, 1);

        midX = height / 2f;

		// Two units taller than the drawn tile, so touches just past its edge still count.
		bounds = new Rectangle(x, y, width, height+2);
    }

    /********************************
     *             Metodos
     ********************************/
    public void setLetra(char letra) {
        this.letra = letra;
    }

    public char getLetra() { return letra; }
	
	public boolean getHide() {
		return hide;
	}

    public void draw(SpriteBatch batcher) {
        if (!hide) {
            batcher.setColor(colorSombra);
            // The shadow is drawn first, offset by 7, so the face tile covers all of it except
            // that strip.
            batcher.draw(rectWhite, x, y + 7, width, height);

            if (isPressed) batcher.setColor(color);
            else    batcher.setColor(Color.WHITE);

            batcher.draw(rectWhite, x, y, width, height);

            // Black for this letter only; it is set back to white below so other users of the font
            // are not affected.
            AssetLoader.fontLetrasButton.setColor(Color.BLACK);

            glyphLayout.setText(AssetLoader.fontLetrasButton, letra + "");
            AssetLoader.fontLetrasButton.draw(batcher, glyphLayout, x + midX - glyphLayout.width / 2, y + 6);

            AssetLoader.fontLetrasButton.setColor(Color.WHITE);
            batcher.setColor(Color.WHITE);
        }
    }

    /********************************
     *            Eventos
     ********************************/
	public boolean isTouchDown(int screenX, int screenY) {
		boolean val = false;
		// A hidden tile ignores touches even though its bounds still exist.
		if (!hide && bounds.contains(screenX, screenY)) {
			val = true;
			isPressed = true;
		}
		return val;
	}
	
	public void setHide(boolean hide) {
		this.hide = hide;
	}
	
	public boolean isTouchUp(int screenX, int screenY) {
		boolean val = false;
		// The hide check also turns a release on a tile hidden mid-press into a plain reset.
		if (!hide && isPressed && bounds.contains(screenX, screenY)) {
			val = true;
			isPressed = false;
		} else {
			isPressed = false;
		}
		return val;
	}
}
