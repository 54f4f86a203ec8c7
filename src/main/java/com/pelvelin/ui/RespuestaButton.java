/*
 * Answer slot holding one letter and the index it came from, where -1 means empty. draw shows the
 * normal background, or a green one once the answer is correct; drawY draws at a given y, and
 * drawYZoom plays a grow-then-shrink pulse. isTouchUp only tests the hit rectangle and keeps no
 * pressed state. The font colour comes from setColor and is set back to white after each draw.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class RespuestaButton {
    /********************************
     *           Atributos
     ********************************/
    private static GlyphLayout glyphLayout = new GlyphLayout();

    private char letra;
	private int indexLetra, tamañoZoom;
	private Color color;
    private boolean respuestaCorrecta, crecer;
	private float x, y, width, height;
    private TextureRegion rectRespuesta, rectWhite;
	private float midX;
	private Rectangle bounds;

    /********************************
     *           Constructor
     ********************************/
    public RespuestaButton(float x, float y, float width, float height) {
        letra = ' ';
        // -1 marks an empty slot; clearLetra restores it together with the blank letter.
        indexLetra = -1;
        color = new Color(0.076f, 0.098f, 0.156f, 1);
        respuestaCorrecta = false;

		// The zoom grows to 20 and shrinks back to 0, then stays there; nothing resets crecer, so
		// the pulse plays once per instance.
		crecer = true;
		tamañoZoom = 0;

        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        rectRespuesta = AssetLoader.rectRespuesta;
        rectWhite = AssetLoader.rectWhite;

        midX = height / 2f;

		bounds = new Rectangle(x, y, width, height);
    }

    /********************************
     *             Metodos
     ********************************/
    public void setLetra(char letra, int indexLetra) {
        this.letra = letra;
        this.indexLetra = indexLetra;
    }
		
	public void setColor(Color color) {
		this.color = color;
	}
	
	public int getIndexLetra() {
		return indexLetra;
	}
	
	public char getLetra() { return letra; }
	
	public void clearLetra() {
		letra = ' ';
		indexLetra = -1;
	}

    public void draw(SpriteBatch batcher) {
        if (!respuestaCorrecta) {
            batcher.draw(rectRespuesta, x, y, width, height);
        } else {
            // A correct slot swaps its background for a green-tinted white rectangle.
            batcher.setColor(0.2f, 0.8f, 0.3f, 1);
            batcher.draw(rectWhite, x, y, width, height);
            batcher.setColor(Color.WHITE);
        }

        AssetLoader.fontTextoLetras.getData().setScale(.46f, -.46f);
        AssetLoader.fontTextoLetras.setColor(color);
        glyphLayout.setText(AssetLoader.fontTextoLetras, letra+"");
        AssetLoader.fontTextoLetras.draw(batcher, glyphLayout, x+midX - glyphLayout.width/2, y+7);

        AssetLoader.fontTextoLetras.setColor(Color.WHITE);
    }
		
	public void drawY(SpriteBatch batcher, float y) {
        // Ignores respuestaCorrecta and the stored y, and bounds stay at the constructor's y.
        batcher.draw(rectRespuesta, x, y, width, height);

        AssetLoader.fontTextoLetras.getData().setScale(.46f, -.46f);
        AssetLoader.fontTextoLetras.setColor(color);
        glyphLayout.setText(AssetLoader.fontTextoLetras, letra+"");
        AssetLoader.fontTextoLetras.draw(batcher, glyphLayout, x+midX - glyphLayout.width/2, y + 7);

        AssetLoader.fontTextoLetras.setColor(Color.WHITE);
    }
	
	public void drawYZoom(SpriteBatch batcher, float y) {
		// One step per call, so with one call per frame the pulse takes 20 frames up and 20 down.
		if (crecer) {
			tamañoZoom++;
			if (tamañoZoom == 20) crecer = false;
		} else {
			if (tamañoZoom > 0) tamañoZoom--;
		}
				
        // Integer division keeps the growth centred, e.g. at 20 the rectangle is 20 larger and
        // shifted by 10; an odd size such as 5 shifts by 2.
        batcher.draw(rectRespuesta, x - tamañoZoom/2, y - tamañoZoom/2, width + tamañoZoom, height + tamañoZoom);

        // The text grows with the box, e.g. at 20 the scale is 0.66.
        AssetLoader.fontTextoLetras.getData().setScale(.46f + tamañoZoom/100f, -.46f - tamañoZoom/100f);
        AssetLoader.fontTextoLetras.setColor(color);
        glyphLayout.setText(AssetLoader.fontTextoLetras, letra+"");
        // The vertical position uses the glyph height, so the letter stays roughly centred as its
        // scale changes.
        AssetLoader.fontTextoLetras.draw(batcher, glyphLayout, x+midX - glyphLayout.width/2, y + (18 + glyphLayout.height/2));

        AssetLoader.fontTextoLetras.setColor(Color.WHITE);
    }

    /********************************
     *            Eventos
     ********************************/
	public boolean isTouchUp(int screenX, int screenY) {
		// Any release inside counts, with no earlier touch-down needed and no sound.
		return bounds.contains(screenX, screenY);
	}

    /********************************
     *        Seter/Geter
     ********************************/
    public void setRespuestaCorrecta(boolean respuestaCorrecta) {
        this.respuestaCorrecta = respuestaCorrecta;
    }

    public boolean getRespuestaCorrecta() {
        return respuestaCorrecta;
    }
}
