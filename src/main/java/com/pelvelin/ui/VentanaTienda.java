/*
 * Draws and drives a full-screen coin store that slides vertically into and out of view. A caller
 * opens it with abrir(), then calls draw() every frame. draw() moves the panel 16 px per frame,
 * repositions the back button and five purchase buttons through moverObjetos(), and only enables
 * touch once the panel is fully in place. Touch events are forwarded to all buttons while touchOn
 * is set. A release on a purchase button is passed to the ads controller, and the back button
 * starts the slide out. When the slide out ends, draw() hands control back to the world.
 */
package com.pelvelin.ui;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;

public class VentanaTienda {

    /**
     * Static, so every store instance shares one layout object, which is reused for the title and
     * then for the coin count within each draw.
     */
    private static GlyphLayout glyphLayout = new GlyphLayout();

    private String coinsAyuda;
    private TiledDrawable bannerRayado = new TiledDrawable(AssetLoader.rectBanner);
    private TiledDrawable fondoLetas =  new TiledDrawable(AssetLoader.fondoLetas);
    private NinePatchDrawable drawMarcoMonedas = new NinePatchDrawable(AssetLoader.nineButton);
    /**
     * x stays 0, so the panel always spans from the left edge. y is the panel's top offset: it
     * equals height when hidden and 0 when fully shown.
     */
    private float x=0,y,width,height;
    /**
     * ventanaOn is the requested state (opening or closing). touchOn is true only while the panel
     * sits fully open, so taps made during either slide are ignored.
     */
    private boolean ventanaOn,touchOn;

    private GameWorld myWorld;
    private TextureRegion monedas;
    private AdsController adsController;
    private BasicButton gameMenuButton;

    private String tituloTienda,strMonedas;
    private BuyButton monedas350,monedas750,monedas1000,monedas5000,monedas10000;

    public VentanaTienda(GameWorld _myWorld, float _width, float _height, AdsController _adsController) {

        y = _height;
        width = _width;
        height = _height;
        ventanaOn = false;
        touchOn = false;
        myWorld = _myWorld;
        monedas = AssetLoader.imgMonedas1;
        adsController = _adsController;

        gameMenuButton = new BasicButton(x + 6, y + 6, 32, 33, AssetLoader.volverButton, 0);

        this.tituloTienda = AssetLoader.textKey.get("tienda.titulo");
        this.strMonedas = AssetLoader.textKey.get("tienda.monedas");

        monedas350 = new BuyButton(x,y,70,30,"350 " + strMonedas, AssetLoader.imgMonedas0, "$0.99","");
        monedas750 = new BuyButton(x,y,110,110,"750 " + strMonedas, monedas, "$1.99", "-6% ");
        monedas1000 = new BuyButton(x,y,110,110,"1000 " + strMonedas, AssetLoader.imgMonedas2, "$2.50", "-11%");
        monedas5000 = new BuyButton(x,y,110,110,"5000 " + strMonedas, AssetLoader.imgMonedas3, "$11.25","-20%");
        monedas10000 = new BuyButton(x, y, 110,110,"10000 " + strMonedas, AssetLoader.imgMonedas4, "$20.99","-25%");

    }

    public void cerrar() {
        touchOn = false;
        ventanaOn = false;
    }

    public void abrir() {
        ventanaOn = true;
        // The balance text is only captured here and in actualizar(). draw() never reads the coin
        // count itself, so a caller must call actualizar() after the balance changes.
        coinsAyuda = "" + AssetLoader.getCoins();
        adsController.hideBannerAd();
    }

    public void actualizar(){
        coinsAyuda = "" + AssetLoader.getCoins();
    }

    public void draw(SpriteBatch batcher) {

        if (ventanaOn) {
            if(y!=0){
                // The last step snaps to 0 instead of overshooting. For example, with height 800
                // the panel goes 800, 784, ... 16, then 0, which takes 50 frames before touch
                // becomes active.
                if(y - 16 > 0){
                    y-=16;
                }else{
                    y=0;
                    touchOn = true;
                }
            }
            moverObjetos();

        } else {
            if (y + 16 < height) {
                y+= 16;

            } else {
                // On every frame drawn while fully hidden, the banner may be shown again and the
                // world is told to close the window. Reaching this point depends on cerrar()
                // having cleared ventanaOn.
                y = height;
                if(adsController.isWifiConnected()) adsController.showBannerAd();
                myWorld.cerrarVentana();
            }
            moverObjetos();

        }

        // The tiled background is drawn without blending, as an opaque fill, and blending is
        // turned back on for the translucent elements drawn over it.
        batcher.disableBlending();
        fondoLetas.draw(batcher, x, y, 567, 945);
        batcher.enableBlending();

        //************** BANNER **************
        batcher.setColor(70f / 255f, 110f / 255f, 210f / 255f,1);
        bannerRayado.draw(batcher,x,y,width,45);
        // The batch tint carries over to later draws, which is why it is reset to white before the
        // text and the coin icon.
        batcher.setColor(10f / 255f, 10f / 255f, 30f / 255f,0.8f);
        drawMarcoMonedas.draw(batcher,x+width-110,y+7,85,32);

        batcher.setColor(Color.WHITE);
        // The negative vertical scale matches the y-down layout used here, where larger y places
        // things further down the panel.
        AssetLoader.fontText.getData().setScale(1, -1);
        glyphLayout.setText(AssetLoader.fontText, tituloTienda);
        AssetLoader.fontText.draw(batcher, glyphLayout, x+(width/2) - (glyphLayout.width/2), y + 22 + (glyphLayout.height / 2));

        AssetLoader.fontTextoLetras.getData().setScale(0.26f,-0.26f);
        glyphLayout.setText(AssetLoader.fontTextoLetras, coinsAyuda);
        // The balance is right-aligned so its end sits 48 px left of the right edge, just before
        // the coin icon drawn at width-40.
        AssetLoader.fontTextoLetras.draw(batcher, glyphLayout, width-48-glyphLayout.width,y+16);
        batcher.draw(monedas, width-40, y+5,33,35);

        gameMenuButton.draw(batcher);

        monedas350.draw(batcher);
        monedas750.draw(batcher);
        monedas1000.draw(batcher);
        monedas5000.draw(batcher);
        monedas10000.draw(batcher);

    }

    private void moverObjetos(){
        gameMenuButton.setXY(x + 6, y + 6);

        monedas350.setXY(x+60,y+80);
        // Buttons on the right column are placed 200 px in from the right edge. The left column
        // uses x+60, and the last button sits alone on a third row at y+570.
        monedas750.setXY(width-140-60,y+80);
        monedas1000.setXY(x+60,y+325);
        monedas5000.setXY(width-140-60,y+325);
        monedas10000.setXY(x+170,y+570);

    }

    public void isTouchDragged(int screenX, int screenY) {
        if (touchOn) {
            gameMenuButton.isTouchDragged(screenX, screenY);

            monedas350.isTouchDragged(screenX, screenY);
            monedas750.isTouchDragged(screenX, screenY);
            monedas1000.isTouchDragged(screenX, screenY);
            monedas5000.isTouchDragged(screenX, screenY);
            monedas10000.isTouchDragged(screenX, screenY);

        }
    }

    public void isTouchDown(int screenX, int screenY) {
        if (touchOn) {
            gameMenuButton.isTouchDown(screenX, screenY);

            monedas350.isTouchDown(screenX, screenY);
            monedas750.isTouchDown(screenX, screenY);
            monedas1000.isTouchDown(screenX, screenY);
            monedas5000.isTouchDown(screenX, screenY);
            monedas10000.isTouchDown(screenX, screenY);

        }
    }

    public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
        if (touchOn) {

            // The back button is checked first. The purchase checks are chained so that at most
            // one purchase is triggered per release, and buttons after the first match do not
            // receive the release.
            if (gameMenuButton.isTouchUp(screenX, screenY)) {
                cerrar();
                return true;

            }
            if (monedas350.isTouchUp(screenX, screenY)) {
                adsController.buyMonedas350(myWorld);
                return true;

            }else if (monedas750.isTouchUp(screenX, screenY)) {
                adsController.buyMonedas750(myWorld);
                return true;

            }else if (monedas1000.isTouchUp(screenX, screenY)) {
                adsController.buyMonedas1000(myWorld);
                return true;

            }else if(monedas5000.isTouchUp(screenX, screenY)){
                adsController.buyMonedas5000(myWorld);
                return true;

            }else if(monedas10000.isTouchUp(screenX, screenY)){
                adsController.buyMonedas10000(myWorld);
                return true;

            }
        }
        return false;
    }

    /**
     * This rebuilds the localized title and button labels, for example after a language change. It
     * also reapplies the "coins" word to each amount label.
     */
    public void setText(){
        this.tituloTienda = AssetLoader.textKey.get("tienda.titulo");
        this.strMonedas = AssetLoader.textKey.get("tienda.monedas");

        monedas350.setText("350 " + strMonedas);
        monedas750.setText("750 " + strMonedas);
        monedas1000.setText("1000 " + strMonedas);
        monedas5000.setText("5000 " + strMonedas);
        monedas10000.setText("10000 " + strMonedas);
    }
}
