/*
 * Shows a rating dialog built on VentanaChica with five star buttons. Pressing a star lights the
 * stars before it, and releasing a star records that the player has rated. The first rating grants
 * 100 coins. Low ratings (one or two stars) just close the dialog. Ratings of three to five stars
 * open the store listing after a short delay, then close the dialog. The shared fontText scale and
 * color are set before each use, because other windows change them too.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

public class VentanaValorar extends VentanaChica {

    private int bajar;
    /**
     * Static, so all instances share this wrapped, centered, pre-colored message. It is built in
     * the constructor and again in setText.
     */
    private static GlyphLayout glyphLayoutCenter = new GlyphLayout();

    private String gracias,recompensa;

    private TextureRegion imagen,oferta,rectAyuda,monedas,imgEstrella1, imgEstrella2;
    private ImagenTwoButton estrella1,estrella2,estrella3,estrella4,estrella5;
    /**
     * This mirrors the persisted "already rated" flag, so the coin reward is granted once rather
     * than once per dialog.
     */
    private boolean valorar;

    public VentanaValorar(float gameWidth, float gameHeight) {
        super(30, 210, gameWidth - 60, gameHeight - 420, AssetLoader.textKey.get("valorar.titulo"), AssetLoader.textKey.get("button.volver"));

        AssetLoader.fontText.getData().setScale(0.6f,-0.6f);
        // The text wraps at 220 px and is centered within that width. The color is baked into the
        // layout, so it does not depend on the font's current color.
        glyphLayoutCenter.setText(AssetLoader.fontText, AssetLoader.textKey.get("valorar.texto"), new Color(50f / 255f, 160f / 255f, 150f / 255f,1),220,Align.center,true);

        this.gracias = AssetLoader.textKey.get("valorar.gracias");
        this.recompensa = AssetLoader.textKey.get("valorar.recompensa");

        this.rectAyuda = AssetLoader.rectAyuda;
        this.monedas = AssetLoader.imgMonedas1;
        this.valorar = AssetLoader.getValorar();

            this.imgEstrella1 = AssetLoader.imagEstrella1;
            this.imgEstrella2 = AssetLoader.imagEstrella2;

            // Stars are 60 px wide with a 68 px step, which leaves an 8 px gap. The fifth star
            // spans x+318 to x+378.
            estrella1 = new ImagenTwoButton(x + 46        , y + 280, 60, 60, imgEstrella1, imgEstrella2);
            estrella2 = new ImagenTwoButton(x + 46 + 68   , y + 280, 60, 60, imgEstrella1, imgEstrella2);
            estrella3 = new ImagenTwoButton(x + 46 + 68*2 , y + 280, 60, 60, imgEstrella1, imgEstrella2);
            estrella4 = new ImagenTwoButton(x + 46 + 68*3 , y + 280, 60, 60, imgEstrella1, imgEstrella2);
            estrella5 = new ImagenTwoButton(x + 46 + 68*4 , y + 280, 60, 60, imgEstrella1, imgEstrella2);

    }

    public void actualizarValorar(GameWorld myWorld){
        if(!valorar){
            // If the flag was false this gives 100 coins. Later calls find it true and add
            // nothing, but they still persist the flag.
            myWorld.sumarMonedas(100);
        }
        AssetLoader.setValorar(true);
        valorar = true;
    }

    @Override
    public void draw(SpriteBatch batcher) {
        super.draw(batcher);

        AssetLoader.fontText.getData().setScale(0.6f,-0.6f);
        AssetLoader.fontText.setColor(50f / 255f, 160f / 255f, 150f / 255f,1);

        if(!valorar){
            bajar = 20;
        }else{
            bajar = 20;
        }

        AssetLoader.fontText.draw(batcher, glyphLayoutCenter, x+ 100   , y + 120 + bajar + (glyphLayoutCenter.height / 2));

        glyphLayout.setText(AssetLoader.fontText, gracias);
        // The thank-you line is centered on screen column 240 using the inherited glyphLayout. It
        // is placed relative to the message layout's height, so it moves if that text wraps onto
        // more lines.
        AssetLoader.fontText.draw(batcher, gracias, 240 - (glyphLayout.width / 2)  , y + 145 + bajar - (glyphLayoutCenter.height / 2));

        // This leaves fontText at 0.3 scale and white, which is the state later drawing code
        // expects.
        AssetLoader.fontText.getData().setScale(0.3f,-0.3f);
        AssetLoader.fontText.setColor(1, 1, 1, 1);


        estrella1.draw(batcher);
        estrella2.draw(batcher);
        estrella3.draw(batcher);
        estrella4.draw(batcher);
        estrella5.draw(batcher);

    }

    @Override
    public void isTouchDown(int screenX, int screenY) {
        super.isTouchDown(screenX, screenY);

        // Only the first star that reports the touch is handled. Each branch marks every
        // lower-numbered star as pressed, so touching star 4 lights stars 1 through 3 as well.
        if(estrella1.isTouchDown(screenX, screenY)){

        }else if(estrella2.isTouchDown(screenX, screenY)){
            estrella1.setPressed(true);
        }else if(estrella3.isTouchDown(screenX, screenY)){
            estrella1.setPressed(true);
            estrella2.setPressed(true);
        }else if(estrella4.isTouchDown(screenX, screenY)){
            estrella1.setPressed(true);
            estrella2.setPressed(true);
            estrella3.setPressed(true);
        }else if(estrella5.isTouchDown(screenX, screenY)){
            estrella1.setPressed(true);
            estrella2.setPressed(true);
            estrella3.setPressed(true);
            estrella4.setPressed(true);
        }
    }

    public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
        // A true result from the superclass means it already handled the release, for example with
        // its own button, so the stars are skipped.
        if(!super.isTouchUp(myWorld,screenX,screenY)){

            if(estrella1.isTouchUp(screenX,screenY)){
                // Stars 1 and 2 close immediately without opening the store page. Stars 3 to 5
                // leave closing to the delayed task in valorar().
                myWorld.cerrarVentana();
                actualizarValorar(myWorld);
                return true;
            }else if(estrella2.isTouchUp(screenX,screenY)){
                myWorld.cerrarVentana();
                actualizarValorar(myWorld);
                return true;
            }else if(estrella3.isTouchUp(screenX,screenY)){
                actualizarValorar(myWorld);
                valorar(myWorld);
                return true;
            }else if(estrella4.isTouchUp(screenX,screenY)){
                actualizarValorar(myWorld);
                valorar(myWorld);
                return true;
            }else if(estrella5.isTouchUp(screenX,screenY)){
                actualizarValorar(myWorld);
                valorar(myWorld);
                return true;
            }

            return false;
        }
        return true;
    }

    private void valorar(final GameWorld myWorld){
        // The 0.2 s delay lets the press feedback show before the store page opens. The window is
        // closed inside the same task, after the page is opened.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                Gdx.net.openURI("market://details?id=com.pelvelin.acertijos");
                myWorld.cerrarVentana();
            }
        }, 0.2f);
    }

    public void setText(){
        super.setText(AssetLoader.textKey.get("valorar.titulo"), AssetLoader.textKey.get("button.volver"));

        AssetLoader.fontText.getData().setScale(0.6f,-0.6f);

        glyphLayoutCenter.setText(AssetLoader.fontText, AssetLoader.textKey.get("valorar.texto"), new Color(50f / 255f, 160f / 255f, 150f / 255f,1),220,Align.center,true);
        this.gracias = AssetLoader.textKey.get("valorar.gracias");
        this.recompensa = AssetLoader.textKey.get("valorar.recompensa");
    }

}
