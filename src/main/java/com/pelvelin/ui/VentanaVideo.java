/*
 * Shows a small closable dialog offering a rewarded video, plus a button that jumps to the coin
 * store. Video availability is a static flag set through setOnVideo, shared by all instances.
 * While no video is available, the watch button is drawn crossed out and ignores input, an
 * explanatory message is shown, and the icon shifts up. The superclass handles its own close
 * control first in every touch method.
 */
package com.pelvelin.ui;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

public class VentanaVideo extends VentanaChicaCerrar{

    private AdsController adsController;

    private static boolean onVideo = false;

    private TextureRegion videoButton,cruz;
    private static GlyphLayout glyphLayoutText = new GlyphLayout();
    private SimpleButton buttonVer,buttonTienda;

    /**
     * This is the icon's vertical offset: -30 while no video is available, 0 otherwise. It is
     * updated after the icon is drawn, so a change in availability shows one frame later.
     */
    int subirEnY=0;

    public VentanaVideo(float gameWidth, float gameHeight, AdsController adsController) {
        super(30, 220, gameWidth - 60, gameHeight - 440, AssetLoader.textKey.get("video.titulo"));
        this.adsController = adsController;
        this.videoButton = AssetLoader.videoButton;
        this.cruz = AssetLoader.cruz;

        AssetLoader.fontText.getData().setScale(0.5f,-0.5f);
        // The message wraps at 280 px, is centered, and has its red color built into the layout.
        glyphLayoutText.setText(AssetLoader.fontText, AssetLoader.textKey.get("video.texto2"), new Color(160f / 255f, 50f / 255f, 50f / 255f,1),280,Align.center,true);

        buttonVer = new SimpleButton(x + 20, y + 285, 175, 45,1,AssetLoader.textKey.get("video.ver"));
        buttonTienda = new SimpleButton(x + width - 20 - 175, y + 285, 175, 45,1,AssetLoader.textKey.get("video.tienda"));

    }

    @Override
    public void draw(SpriteBatch batcher) {
        super.draw(batcher);

        batcher.draw(videoButton, x + 210 - 50, y + 120 + subirEnY, 100, 88);

        buttonVer.draw(batcher);

        if(!onVideo){
            batcher.draw(cruz, x + 20,y + 285, 175, 45);
            AssetLoader.fontText.getData().setScale(0.5f,-0.5f);
            // This message is drawn at absolute x 100 rather than relative to the dialog.
            AssetLoader.fontText.draw(batcher, glyphLayoutText,100,y+210);
            // The font color is reset to white so text drawn afterwards is not tinted.
            AssetLoader.fontText.setColor(1,1,1,1);
            subirEnY=-30;
        }else{
            subirEnY=0;
        }

        buttonTienda.draw(batcher);
    }

    @Override
    public void isTouchDragged(int screenX, int screenY) {
        super.isTouchDragged(screenX, screenY);

        if(onVideo){
            buttonVer.isTouchDragged(screenX, screenY);
        }

        buttonTienda.isTouchDragged(screenX, screenY);
    }

    @Override
    public void isTouchDown(int screenX, int screenY) {
        super.isTouchDown(screenX, screenY);

        if(onVideo){
            buttonVer.isTouchDown(screenX, screenY);
        }

        buttonTienda.isTouchDown(screenX, screenY);
    }

    @Override
    public boolean isTouchUp(final GameWorld myWorld, int screenX, int screenY) {
        if(super.isTouchUp(myWorld,screenX,screenY)){
            return true;

        }else if(onVideo && buttonVer.isTouchUp(screenX, screenY)){
            // The reward amount comes from the world when the video is requested. The completion
            // callback does nothing here, and the dialog closes right after the request without
            // waiting for playback.
            adsController.showVideoAd(new Runnable() {
                public void run() {
                }
            }, myWorld.getRecompenza());
            myWorld.cerrarVentana();
            return true;

        }else if(buttonTienda.isTouchUp(screenX, screenY)){
            // The world switches to the store window, and the active input processor is told to
            // open the store as well. The cast requires the current processor to be an
            // InputHandler.
            myWorld.ventanaTienda();
            ((InputHandler) Gdx.input.getInputProcessor()).abrirTienda();
            return true;
        }

        return false;
    }

    public void setText(){
        super.setText(AssetLoader.textKey.get("video.titulo"));

        AssetLoader.fontText.getData().setScale(0.5f,-0.5f);
        glyphLayoutText.setText(AssetLoader.fontText, AssetLoader.textKey.get("video.texto2"), new Color(160f / 255f, 50f / 255f, 50f / 255f,1),280,Align.center,true);

        buttonVer.setText(AssetLoader.textKey.get("video.ver"));
        buttonTienda.setText(AssetLoader.textKey.get("video.tienda"));

    }

    public static void setOnVideo(boolean _onVideoAd){
        onVideo = _onVideoAd;
    }


}
