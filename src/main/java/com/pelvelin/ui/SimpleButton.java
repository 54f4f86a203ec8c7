/*
 * Draws a nine-patch button over a shadow copy with centred text and tracks a press through
 * touch-down, drag and touch-up. The shadow sits SOMBRA below, and pressing sets presion to SOMBRA
 * so the face and text shift onto the shadow; getPresion exposes that offset. nColor picks the
 * colour set, where 2 and 3 override the default. On a click the button sound plays.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class SimpleButton {
    /********************************
     *          Constantes
     ********************************/
    private static final int SOMBRA = 6;

    /********************************
     *           Atributos
     ********************************/
    private static GlyphLayout glyphLayout = new GlyphLayout();

    private boolean isPressed = false;
    private int presion = 0;
	private float x, y, width, height;
	private NinePatchDrawable drawVentana;
	private String texto;
    private Color color2, colorArriba, colorPress;
    private Rectangle bounds;

    /********************************
     *          Constructor
     ********************************/
    public SimpleButton(float x, float y, float width, float height, int nColor, String texto) {
        // Each instance wraps the shared nine-patch in its own drawable.
        drawVentana = new NinePatchDrawable(AssetLoader.nineButton);

        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

		this.texto = texto;

        color2 = new Color(0.2f, 0.6f, 0.6f, 1);
        colorArriba = new Color(0.3f, 0.78f, 0.82f, 1);
        colorPress = new Color(0.05f, 0.28f, 0.32f, 1);

        // Scheme 2 changes only the idle colours and keeps the default pressed colour.
        if (nColor == 2) {
            color2 = new Color(0.05f, 0.68f, 0.58f, 1);
            colorArriba = new Color(0.1f, 0.82f, 0.7f, 1);
        } else if (nColor == 3) {
            color2 = new Color(0.25f, 0.31f, 0.6f, 1);
            colorArriba = new Color(0.33f, 0.37f, 0.82f, 1);
            colorPress = new Color(0.19f, 0.27f, 0.54f, 1);
        }

        bounds = new Rectangle(x, y, width, height);
    }

    /********************************
     *            Metodos
     ********************************/
    public void draw(SpriteBatch batcher) {
        batcher.setColor(color2);
        drawVentana.draw(batcher, x, y + SOMBRA, width, height);

        if (isPressed)   batcher.setColor(colorPress);
		else    batcher.setColor(colorArriba);

        drawVentana.draw(batcher, x, y + presion, width, height);

        // Text scales with height, using 18 as the base at 0.3, e.g. height 35 gives 35*0.3/18 ≈
        // 0.583; at 18 the font's current scale is used as it is.
        if (height != 18) {
            float valor = height * 0.3f / 18f;
            AssetLoader.fontText.getData().setScale(valor, -valor);
        }

        glyphLayout.setText(AssetLoader.fontText, texto);
        // Adds presion so the text sinks with the face while pressed.
        AssetLoader.fontText.draw(batcher, glyphLayout, x + width / 2 - glyphLayout.width / 2, y + height / 2 + glyphLayout.height / 2 + presion);

        // Restores 0.3, the scale the 18-high case relies on.
        if (height != 18)   AssetLoader.fontText.getData().setScale(.3f,-.3f);

        batcher.setColor(Color.WHITE);
    }

    /********************************
     *           Eventos
     ********************************/
	public int getPresion() {
		return presion;
	}

	public boolean isTouchDragged(int screenX, int screenY) {
		if (!bounds.contains(screenX, screenY)&& isPressed) {
			isPressed = false;
			// Cancelling also lifts the face back, so draw shows it unpressed at once.
			presion = 0;
		}
		return false;
	}

	public boolean isTouchDown(int screenX, int screenY) {
		boolean val = false;
		if (bounds.contains(screenX, screenY)) {
			val = true;
			isPressed = true;
			presion = SOMBRA;
		}
		return val;
	}
	
	public boolean isTouchUp(int screenX, int screenY) {
		boolean val = false;
		if (bounds.contains(screenX, screenY) && isPressed) {
			val = true;
			isPressed = false;
			presion = 0;

            // The sound plays only for a real click.
            AssetLoader.button.play(AssetLoader.volumen);
		} else {
			isPressed = false;
			presion = 0;
		}
		return val;
	}

    /********************************
     *          Seter/Geter
     ********************************/
	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
        // The hit rectangle follows the move; its size is unchanged.
        bounds.x = x;
        bounds.y = y;
	}
	
	public void setText(String texto) {
		this.texto = texto;
	}
}
