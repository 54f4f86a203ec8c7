/*
 * Draws one image that is tinted while pressed, and reports a click when the touch goes down and
 * comes back up inside its hit rectangle. isTouchDown sets isPressed, isTouchDragged clears it if
 * the finger leaves, and isTouchUp clears it and reports the click. idObjeto picks one of three
 * hit-area and tint variants, and setXY moves the image and the hit rectangle together.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class BasicButton {
    /********************************
     *           Atributos
     ********************************/
    private boolean isPressed = false;
    private float x, y, width, height;
	private TextureRegion imagen;
    private int idObjeto;
    private Color color;
	private Rectangle bounds;

    /********************************
     *           Constructor
     ********************************/
    public BasicButton(float x, float y, float width, float height, TextureRegion imagen, int idObjeto) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagen = imagen;
        this.idObjeto = idObjeto;

        color = new Color(0.05f, 0.28f, 0.32f, 1);

        // Ids 1 and 2 widen the hit area and get their own pressed tint, e.g. id 1 at x=100 with
        // width 40 accepts touches from 90 to 140; any other id uses the exact image rectangle.
        if (this.idObjeto == 1) {
            bounds = new Rectangle(x-10, y, width+10, height);
            color = new Color(0.5f, 0.5f, 0.5f, 1);
        }
        else if (this.idObjeto == 2) {
            bounds = new Rectangle(x-2, y-1, 4+width, height+2);
            color = new Color(0.8f, 0.2f, 0.2f, 1);
        }
        else   bounds = new Rectangle(x, y, width, height);
    }

    /********************************
     *             Metodos
     ********************************/
    public void draw(SpriteBatch batcher) {
        if (isPressed)  batcher.setColor(color);
        else if (idObjeto == 2) batcher.setColor(50/255f, 160/255f, 150/255f, 1);
        else    batcher.setColor(Color.WHITE);

        batcher.draw(imagen, x, y, width, height);
        batcher.setColor(Color.WHITE);
    }

    /********************************
     *            Eventos
     ********************************/
    public boolean isTouchDragged(int screenX, int screenY) {
        // Dragging out of bounds cancels the press, so the next touch-up reports no click; this
        // method always returns false.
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
     *          Seter/Geter
     ********************************/
    public void setXY(float x, float y) {
        this.x = x;
        this.y = y;
        // Only the rectangle's corner moves, so its width and height stay as set in the
        // constructor.
        bounds.x = x;
        bounds.y = y;
    }
}
