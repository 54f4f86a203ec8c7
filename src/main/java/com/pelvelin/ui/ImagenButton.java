/*
 * Draws an image with a centred caption and tracks one press through touch-down, drag and
 * touch-up. While pressed, a white inset is drawn and the image is tinted. A click is reported
 * only when both the down and the up touches land inside the hit area and no drag left it in
 * between; on a click the button sound plays.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class ImagenButton {
    /********************************
     *           Atributos
     ********************************/
    private static GlyphLayout glyphLayout = new GlyphLayout();

    private boolean isPressed = false;
    private float x, y, width, height;
    private TextureRegion imagen, rectWhite;
	private Color color;
	private String texto;
    private Rectangle bounds;

    /********************************
     *           Constructor
     ********************************/
    public ImagenButton(float x, float y, float width, float height, TextureRegion imagen, String texto) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagen = imagen;
		this.texto = texto;

        rectWhite = AssetLoader.rectWhite;

		color = new Color(0.05f, 0.28f, 0.32f, 1);

        // The extra 20 in height makes the hit area cover the caption, which is drawn at
        // y+height+10.
        bounds = new Rectangle(x, y, width, 20+height);
    }

    /********************************
     *             Metodos
     ********************************/
    public void draw(SpriteBatch batcher) {
        if (isPressed) {
            // The inset is drawn before the tint is set, so it takes whatever colour the batch
            // already has.
            batcher.draw(rectWhite, x + 1, y + 1, width - 2, height - 2);
			batcher.setColor(color);
		} else {
			batcher.setColor(Color.WHITE);
		}
        batcher.draw(imagen, x, y, width, height);

		AssetLoader.fontText.getData().setScale(.5f,-.5f);
		glyphLayout.setText(AssetLoader.fontText, texto);
		AssetLoader.fontText.draw(batcher, glyphLayout, x+width/2 - glyphLayout.width/2, y+height+10);

		// Leaves the font at 0.3, the same scale SimpleButton restores, for later users of
		// fontText.
		AssetLoader.fontText.getData().setScale(.3f,-.3f);

		batcher.setColor(Color.WHITE);
    }

    /********************************
     *            Eventos
     ********************************/
	public boolean isTouchDragged(int screenX, int screenY) {
			// Leaving the hit area while pressed cancels the click; this method always returns
			// false.
			if (!bounds.contains(screenX, screenY)&& isPressed) {
				isPressed = false;
			}
		return false;
	}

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
		if (bounds.contains(screenX, screenY) && isPressed) {
			val = true;
			isPressed = false;

			AssetLoader.button.play(AssetLoader.volumen);
		} else {
			isPressed = false;
		}
		return val;
	}

    /********************************
     *       Seter/Geter
     ********************************/
    public void setText(String texto) {
        this.texto = texto;
    }
}
