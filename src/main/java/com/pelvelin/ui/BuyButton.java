/*
 * Lays out a shop cell: a centred description, a product image, a price button below them and an
 * optional offer badge with its own text. Only the inner SimpleButton takes touches; each touch
 * event is forwarded to it, and isTouchUp returns its click result. setXY shifts the cell and
 * keeps the price button at the same offset.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BuyButton {
    /********************************
     *           Atributos
     ********************************/
    private static final int ANCHOBUTTON  = 140;

    private static GlyphLayout glyphLayout = new GlyphLayout();

	private float x, y, width, height;
	private TextureRegion imagen, imgOferta;
    private SimpleButton buttonBuy;
    private String descripcion, oferta;

    /********************************
     *           Constructor
     ********************************/
    public BuyButton(float x, float y, float width, float height, String descripcion, TextureRegion imagen, String precio, String oferta) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        this.imagen = imagen;
        this.descripcion = descripcion;

        imgOferta = AssetLoader.oferta;
        this.oferta = oferta;

        // The price button sits 155 below the cell's y; colour scheme 1 keeps SimpleButton's
        // default colours, since only 2 and 3 change them.
        buttonBuy = new SimpleButton(x, y+155, ANCHOBUTTON, 35, 1, precio);
    }

    /********************************
     *             Metodos
     ********************************/
    public void draw(SpriteBatch batcher) {
        AssetLoader.fontText.getData().setScale(.5f,-.5f);
        glyphLayout.setText(AssetLoader.fontText, descripcion);
        // Centred on x+70 by subtracting half the measured text width.
        AssetLoader.fontText.draw(batcher, glyphLayout, x+70 - glyphLayout.width/2, y);

        batcher.draw(imagen, x+70 - width/2, y+85 - height/2, width, height);

		buttonBuy.draw(batcher);

        // An empty oferta string hides both the badge and its text.
        if (!oferta.equals("")) {
            batcher.draw(imgOferta, x+94, y+25, 56, 56);

            AssetLoader.fontText.getData().setScale(.55f,-.55f);
            glyphLayout.setText(AssetLoader.fontText, oferta);
            // The text is right-aligned so that it ends at x+142, inside the 56-wide badge that
            // starts at x+94.
            AssetLoader.fontText.draw(batcher, glyphLayout, x+142-glyphLayout.width, y+46);
        }
    }

    /********************************
     *            Eventos
     ********************************/
    public void isTouchDragged(int screenX, int screenY) {
        buttonBuy.isTouchDragged(screenX, screenY);
    }

	public void isTouchDown(int screenX, int screenY) {
		buttonBuy.isTouchDown(screenX, screenY);
	}
	
	public boolean isTouchUp(int screenX, int screenY) {
		return buttonBuy.isTouchUp(screenX, screenY);
	}

    /********************************
     *         Seter/Geter
     ********************************/
	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
		// Keeps the same 155 offset used in the constructor.
		buttonBuy.setXY(x, y+155);
	}
	
	public void setText(String descripcion) {
		this.descripcion = descripcion;
	}
}
