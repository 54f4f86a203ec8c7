/*
 * Draws a framed window with a centred title and one bottom button; releasing on that button
 * closes the window through the world. Subclasses call draw and forward touch events here first,
 * then add their own content. The title is drawn with its own scale and colour, and the font is
 * then left at 0.3 and white.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class VentanaChica {
	private SimpleButton buttonVentana;
	private NinePatchDrawable drawVentana;
	protected float	x, y, width, height;
	private String titulo;
	/**
	 * Static and protected, so this class and its subclasses reuse one layout; it only holds valid
	 * text right after setText is called on it.
	 */
	protected static GlyphLayout glyphLayout = new GlyphLayout();

	public VentanaChica(float x, float y, float width, float height, String titulo, String txtButton){
		drawVentana = new NinePatchDrawable(AssetLoader.nineButton);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.titulo= titulo;
		// The button is 170 wide and centred at x + width/2 - 85. It straddles the bottom edge,
		// starting 24 units inside it and, at 50 tall, ending 26 units beyond it.
		buttonVentana= new SimpleButton(width/2+x-85, y + height -24, 170, 50, 3, txtButton);

	}
	
	public void draw(SpriteBatch batcher){
		// A dark patch 3 units larger on each side is drawn first, forming a border around the
		// white panel drawn over it.
		batcher.setColor(0.1f, 0.15f, 0.3f, 1);
		drawVentana.draw(batcher, x-3, y-3, 6+width, 6+height);
		batcher.setColor(Color.WHITE);
		drawVentana.draw(batcher, x, y, width, height);
		
		AssetLoader.fontText.getData().setScale(0.8f, -0.8f);
		AssetLoader.fontText.setColor(220f / 255f, 100f / 255f, 100f / 255f, 1);
		glyphLayout.setText(AssetLoader.fontText, titulo);
		// Centred by half the measured width: a 100-wide title in a 420-wide window starts at x +
		// 160.
		AssetLoader.fontText.draw(batcher, glyphLayout, x+width/2-glyphLayout.width/2, y+25 + glyphLayout.height / 2);
		

		AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
		AssetLoader.fontText.setColor(Color.WHITE);
		buttonVentana.draw(batcher);
		
	}
	
	public void isTouchDragged(int screenX, int screenY){
		buttonVentana.isTouchDragged(screenX, screenY);
		
	}
	
	public void isTouchDown(int screenX, int screenY){
		buttonVentana.isTouchDown(screenX, screenY);
		
	}
	
	public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY){
		// The window closes only when the button reports a completed press.
		if (buttonVentana.isTouchUp(screenX, screenY))  {
			myWorld.cerrarVentana();
			return true;
		} else
			return false;
				
	}
	
	public void setText(String titulo, String txtButton){
		this.titulo=titulo;
		buttonVentana.setText(txtButton);
	}
}
