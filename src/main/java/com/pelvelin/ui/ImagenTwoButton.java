/*
 * Draws imagen1 when idle and imagen2 while pressed, with a fixed hit rectangle. isTouchDown
 * presses, isTouchDragged cancels when the touch leaves, and isTouchUp reports a click and plays
 * the button sound. setPressed lets the caller force either image.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class ImagenTwoButton {
    /********************************
     *           Atributos
     ********************************/
    private boolean isPressed = false;
    private float x, y, width, height;
    private TextureRegion imagen1, imagen2;
	private Rectangle bounds;

    /********************************
     *           Constructor
     ********************************/
    public ImagenTwoButton(float x, float y, float width, float height, TextureRegion imagen1, TextureRegion imagen2) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagen1 = imagen1;
        this.imagen2 = imagen2;

        bounds = new Rectangle(x, y, width, height);
    }

    /********************************
     *             Metodos
     ********************************/
    public void setPressed(boolean val) {
        // Any isTouchUp clears the flag, so a forced true lasts only until the next touch-up.
        isPressed = val;
    }

    public void draw(SpriteBatch batcher) {
        if (isPressed) batcher.draw(imagen2, x, y, width, height);
        else   batcher.draw(imagen1, x, y, width, height);
    }


    /********************************
     *            Eventos
     ********************************/
	public boolean isTouchDragged(int screenX, int screenY) {
        // Unlike the other buttons here, it returns true exactly when this drag cancels a press,
        // so the caller can react to the cancel.
        boolean val = false;

        if (!bounds.contains(screenX, screenY)&& isPressed) {
            isPressed = false;

            val = true;
        }

		return val;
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
        // The sound plays only for a real click; a release outside bounds clears the press
        // silently.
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
