/*
 * Draws a framed window with a centred title and a small close button in its top-right corner;
 * releasing on that button closes the window through the world. Subclasses call draw and the touch
 * methods first, then add their own content and controls.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class VentanaChicaCerrar {
	protected BasicButton ventanaButtonSalir;
	private NinePatchDrawable drawVentana;
	protected float x, y, width, height;
	private String titulo;
	/**
	 * Static, so one layout is shared by every instance of this class and its subclasses, separate
	 * from the bottom-button window's layout.
	 */
	protected static GlyphLayout glyphLayout = new GlyphLayout();

	public VentanaChicaCerrar(float x, float y, float width, float height, String titulo) {
		drawVentana = new NinePatchDrawable(AssetLoader.nineButton);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.titulo = titulo;
		// The 26 x 26 close button ends 14 units in from the right edge (x + width - 40 + 26) and
		// starts 13 below the top edge.
		ventanaButtonSalir = new BasicButton(x + width - 40, y + 13, 26, 26, AssetLoader.xSalir, 2);
	}

	public void draw(SpriteBatch batcher) {
		batcher.setColor(0.1f, 0.15f, 0.3f, 1);
		// A dark patch 3 units larger on each side is drawn first, and the white panel over it
		// leaves that margin as a border.
		drawVentana.draw(batcher, x - 3, y - 3, 6 + width, 6 + height);
		batcher.setColor(Color.WHITE);
		drawVentana.draw(batcher, x, y, width, height);

		AssetLoader.fontText.getData().setScale(0.8f, -0.8f);
		AssetLoader.fontText.setColor(220f / 255f, 100f / 255f, 100f / 255f, 1);
		glyphLayout.setText(AssetLoader.fontText, titulo);
		AssetLoader.fontText.draw(batcher, glyphLayout, x + width / 2 - glyphLayout.width / 2, y + 25
				+ glyphLayout.height / 2);

		// Leaves the shared font at scale 0.3 and white; subclasses that draw text afterwards set
		// their own scale.
		AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
		AssetLoader.fontText.setColor(Color.WHITE);
		ventanaButtonSalir.draw(batcher);

	}

	public void isTouchDragged(int screenX, int screenY) {
		ventanaButtonSalir.isTouchDragged(screenX, screenY);

	}

	public void isTouchDown(int screenX, int screenY) {
		ventanaButtonSalir.isTouchDown(screenX, screenY);
	}

	public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
		// Only a completed press on the close button closes the window and consumes the release.
		if (ventanaButtonSalir.isTouchUp(screenX, screenY)) {
			myWorld.cerrarVentana();
			return true;
		} else
			return false;
	}

	/**
	 * Only the title can change here; the close button shows an image, not text.
	 */
	public void setText(String titulo) {
		this.titulo = titulo;
	}
}
