/*
 * Draws each frame with one SpriteBatch and one ShapeRenderer on a y-down 480×800 orthographic
 * camera. render clears the screen and tiles the background, then draws one screen chosen from
 * GameWorld state: the puzzle, the win overlay on top of the puzzle, the menu, or the end screen.
 * If a window is open it then darkens everything and draws that window, and it finishes with a
 * fading transition overlay driven by a tween. Buttons and windows are the same objects the
 * InputHandler holds, so the constructor needs that handler installed as the Gdx input processor.
 * Puzzle text, answer buttons and the coin count are pushed in through setDatosJson and setCoins.
 */
package com.pelvelin.GameWorld;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.pelvelin.GameObjects.AnimationDelta;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.TweenAccessors.Value;
import com.pelvelin.TweenAccessors.ValueAccessor;
import com.pelvelin.ui.AyudaButton;
import com.pelvelin.ui.BasicButton;
import com.pelvelin.ui.ImagenButton;
import com.pelvelin.ui.LetrasButton;
import com.pelvelin.ui.RespuestaButton;
import com.pelvelin.ui.SimpleButton;
import com.pelvelin.ui.SimpleButtonTexto;
import com.pelvelin.ui.VentanaAjustes;
import com.pelvelin.ui.VentanaAyuda;
import com.pelvelin.ui.VentanaComprarEliminar;
import com.pelvelin.ui.VentanaComprarLetra;
import com.pelvelin.ui.VentanaEliminar;
import com.pelvelin.ui.VentanaLetra;
import com.pelvelin.ui.VentanaTienda;
import com.pelvelin.ui.VentanaValorar;
import com.pelvelin.ui.VentanaVideo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.List;

public class GameRenderer {
    /**
     * Normal tint for the answer buttons; drawGameUI swaps in red while the error flash is in its
     * red half.
     */
    private Color colorRespuesta = new Color(0.076f, 0.098f, 0.156f, 1);

    /**
     * Shared scratch layout reused for each measured string, so each setText overwrites the
     * previous width and height.
     */
    private static GlyphLayout glyphLayout = new GlyphLayout();

    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.ventanaNormal);
    private NinePatchDrawable drawMarcoMonedas = new NinePatchDrawable(AssetLoader.nineButton);

    /**
     * The three animations belong to GameWorld, but their clocks advance only through the time()
     * calls made while drawing here.
     */
    private AnimationDelta animationGameWin;
    private AnimationDelta animationGameWin2;
    private AnimationDelta errorRespuesta;

    private float timeWin;
    private float timeWin2;
    /**
     * Extra pixels added to the win image's size, kept between frames so it can shrink back after
     * growing.
     */
    private float zoomCofre = 0;
    private static GlyphLayout glyphLayoutAdivinanza = new GlyphLayout();
    private static GlyphLayout glyphLayoutTheEnd = new GlyphLayout();
    private GameWorld myWorld;
    private int midPointY;
    private int midPointX;
    private float gameHeight;
    private float gameWidth;

    private String jsonNivel;

    private List<SimpleButton> menuSimpleButtons;
    private List<ImagenButton> menuImagenButtons;

    private List<LetrasButton> gameLetrasButtons;
    private List<BasicButton> gameBasicButtons;
    private List<AyudaButton> gameAyudaButtons;
    private VentanaAyuda ventanaAyuda;
    private VentanaAjustes ventanaAjustes;
    private VentanaLetra ventanaLetra;
    private VentanaEliminar ventanaEliminar;
    private VentanaComprarLetra ventanaComprarLetra;
    private VentanaComprarEliminar ventanaComprarEliminar;
    private VentanaTienda ventanaTienda;
    private VentanaValorar ventanaValorar;
    private VentanaVideo ventanaVideo;

    private List<RespuestaButton> gameRespuestaButtons;
    private List<SimpleButtonTexto> winSimpleButtons;
    private SimpleButton volverMenu;

    /**
     * Tweened from 1 to 0 by prepareTransition; the transition overlay is drawn only while it is
     * above 0.
     */
    private Value alpha = new Value();
    private TweenManager manager;
    private Color transitionColor;

    private String coinsAyuda;
    private String increible;
    private String nivelSuperado;

    private OrthographicCamera cam;
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;

    private TextureRegion gameLogo;
    private TextureRegion marcoPuntaje;
    private TextureRegion winTilde;

    private TiledDrawable bannerRayado;
    private TiledDrawable fondoLetas;

    /**
     * Every getter below casts the current input processor to InputHandler, so a different
     * processor throws ClassCastException here. midPointX is half the width, e.g. 480 gives 240.
     * Full-screen rectangles use gameWidth and gameHeight, while the camera is fixed at 480×800.
     */
    public GameRenderer(GameWorld world, float gameHeight, int midPointY, float gameWidth) {
        myWorld = world;
        this.midPointY = midPointY;
        this.midPointX = (int) (gameWidth / 2f);
        this.gameHeight = gameHeight;
        this.gameWidth = gameWidth;

        menuSimpleButtons = ((InputHandler) Gdx.input.getInputProcessor()).getMenuSimpleButtons();
        menuImagenButtons = ((InputHandler) Gdx.input.getInputProcessor()).getMenuImagenButtons();

        gameLetrasButtons = ((InputHandler) Gdx.input.getInputProcessor()).getGameLetrasButtons();
        gameBasicButtons = ((InputHandler) Gdx.input.getInputProcessor()).getGameBasicButtons();
        gameAyudaButtons = ((InputHandler) Gdx.input.getInputProcessor()).getGameAyudaButton();

        winSimpleButtons = ((InputHandler) Gdx.input.getInputProcessor()).getWinSimpleButtons();

        ventanaAyuda = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaAyuda();
        ventanaAjustes = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaAjustes();
        ventanaLetra = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaLetra();
        ventanaEliminar = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaEliminar();
        ventanaComprarLetra = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaComprarLetra();
        ventanaComprarEliminar = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaComprarEliminar();
        ventanaTienda = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaTienda();
        ventanaValorar = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaValorar();
        ventanaVideo = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaVideo();
        volverMenu = ((InputHandler) Gdx.input.getInputProcessor()).getVolverMenu();

        this.cam = new OrthographicCamera();
        // Passing true flips y so the origin is the top-left and y grows downward. That is why
        // every font below is scaled with a negative y.
        cam.setToOrtho(true, 480, 800);

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);
        // initGameObjects reads from myWorld, so myWorld must be assigned first.
        initGameObjects();
        initAssets();

        transitionColor = new Color();
        // transitionColor must exist before prepareTransition sets it. This starts a half-second
        // fade out from white.
        prepareTransition(255, 255, 255, .5f);
    }

    private void initGameObjects() {

        errorRespuesta = myWorld.getErrorRespuesta();
        animationGameWin = myWorld.getAnimationGameWin();
        animationGameWin2 = myWorld.getAnimationGameWin2();
    }

    private void initAssets() {

        logoActulizar();

        marcoPuntaje = AssetLoader.marcoPuntaje;
        winTilde = AssetLoader.winTilde;
        bannerRayado = new TiledDrawable(AssetLoader.rectBanner);
        fondoLetas = new TiledDrawable(AssetLoader.fondoLetas);
        increible = AssetLoader.textKey.get("win.increible");
        nivelSuperado = AssetLoader.textKey.get("win.lvlCopletado");

        // A GlyphLayout measures with the font's scale at setText time, so the scale is set first.
        // drawGameEnd sets the same .8 again before drawing it.
        AssetLoader.fontText.getData().setScale(.8f, -.8f);
        glyphLayoutTheEnd.setText(AssetLoader.fontText, AssetLoader.textKey.get("theend.text"), Color.WHITE, 360f, Align.center, true);
    }

    public void logoActulizar(){
        // Picks the logo by the "key.idioma" entry; a missing entry would throw
        // NullPointerException on equals.
        if (AssetLoader.textKey.get("key.idioma").equals("es")) {
            gameLogo = AssetLoader.gameLogoES;
        }else{
            gameLogo = AssetLoader.gameLogoEN;
        }
    }

    private void drawGameEnd() {

        batcher.draw(gameLogo, 40, 110, 400, 120);

        AssetLoader.fontText.getData().setScale(.8f, -.8f);
        // Offsets the wrapped end text by half its measured height from midPointY.
        AssetLoader.fontText.draw(batcher, glyphLayoutTheEnd, 60, midPointY + glyphLayoutTheEnd.height/2);

        volverMenu.draw(batcher);
    }

    private void drawMenuUI() {

        batcher.draw(gameLogo, 40, 110, 400, 120);
        for (SimpleButton button : menuSimpleButtons) {
            button.draw(batcher);
        }

        for (ImagenButton button : menuImagenButtons) {
            button.draw(batcher);
        }
    }

    private void drawGameBarra(String mensaje) {

        // Each tint is followed by a reset to white, or every later batch draw would inherit it.
        batcher.setColor(70 /255f, 110 /255f, 210 /255f, 1);
        bannerRayado.draw(batcher, 0, 0, 480, 45);
        batcher.setColor(Color.WHITE);

        batcher.setColor(10f /255f, 10f /255f, 30f /255f, .8f);
        // The coin frame is placed from the right edge using gameWidth.
        drawMarcoMonedas.draw(batcher, gameWidth - 110, 7, 85, 32);
        batcher.setColor(Color.WHITE);

        batcher.draw(marcoPuntaje, midPointX - 40, -1, 80, 60);

        // The scale is set before each setText because the layout measures with the current scale.
        // The level number uses .45 and the coin count .26.
        AssetLoader.fontTextoLetras.getData().setScale(.45f, -.45f);
        glyphLayout.setText(AssetLoader.fontTextoLetras, mensaje);
        AssetLoader.fontTextoLetras.draw(batcher, glyphLayout, midPointX - glyphLayout.width/2, 12);

        AssetLoader.fontTextoLetras.getData().setScale(.26f, -.26f);
        glyphLayout.setText(AssetLoader.fontTextoLetras, coinsAyuda);
        // Right-aligned: the text ends at gameWidth - 48. For example, a width of 30 at 480 gives
        // x = 402. coinsAyuda is assigned only in setCoins.
        AssetLoader.fontTextoLetras.draw(batcher, glyphLayout, gameWidth - 48 - glyphLayout.width, 16);

        for (BasicButton button : gameBasicButtons) {
            button.draw(batcher);
        }
    }

    private void drawGameUI(float delta) {

        drawGameBarra(jsonNivel);

        for (LetrasButton button : gameLetrasButtons) {
            button.draw(batcher);
        }

        Color colorBotonRespuesta = colorRespuesta;
        // The error timer runs at 8× real time, and tiempo % 2 above 1 picks red. For example, 1.5
        // is red and 2.5 is normal, so each colour lasts 1/8 s.
        if (errorRespuesta.isAnimationOn()) {
            float tiempo = errorRespuesta.time(8 * delta);
            float tiempoMod = tiempo % 2;
            if (tiempoMod > 1) {
                colorBotonRespuesta = new Color(1, 0, 0, 1);
            }
        }
        batcher.setColor(190 /255f, 190 /255f, 190 /255f, 1);
        // Three stacked copies form the puzzle card. First comes a light grey copy rotated 6°
        // about (255,140) inside the patch, then a darker copy 2 px lower as a shadow, then the
        // near-white face drawn last so it covers both.
        drawVentana.draw(batcher, 10, 85,255, 140, 460, 270, 1, 1, 6);
        batcher.setColor(130 /255f, 130 /255f, 130 /255f, 1);
        drawVentana.draw(batcher, 10, 87, 460, 270);
        batcher.setColor(250 /255f, 250 /255f, 250 /255f, 1);
        drawVentana.draw(batcher, 10, 85, 460, 270);

        // glyphLayoutAdivinanza is built in setDatosJson and wrapped to 400 px; this only places
        // it.
        AssetLoader.fontAdivinanza.draw(batcher, glyphLayoutAdivinanza, 40, 220 + glyphLayoutAdivinanza.height/2);

        for (AyudaButton button : gameAyudaButtons) {
            button.draw(batcher);
        }

        // The colour is set on every frame, so the buttons return to the normal tint as soon as
        // the flash stops.
        for (RespuestaButton button : gameRespuestaButtons) {
            button.setColor(colorBotonRespuesta);
            button.draw(batcher);
        }

    }

    private void drawGameWin(float delta) {

        // SpriteBatch and ShapeRenderer cannot be active together, so the batch ends before the
        // dimming rectangle and begins again after it. Blending is enabled so the 0.95 alpha lets
        // the puzzle show faintly.
        batcher.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(0.0f, 0.03f, 0.05f, 0.95f);
        shapeRenderer.rect(0, 0, gameWidth, gameHeight);
        shapeRenderer.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);

        batcher.begin();
        batcher.enableBlending();

        // The clock runs at 50 units per second. Below 120 the zoom equals the time, growing from
        // 0 to 120 in about 2.4 s. After that it shrinks at the same rate and is clamped at 0.
        // Once the time passes timeStop the state leaves ON, and zoomCofre keeps the value it had.
        if (animationGameWin.isAnimationOn()){
            timeWin = animationGameWin.time(delta * 50);
            if (timeWin < 120) {
                zoomCofre = timeWin;
            }else{
                if (zoomCofre > 0) {
                    zoomCofre -= delta * 50;
                    if (zoomCofre < 0){
                        zoomCofre = 0;
                    }
                }
            }
        }

        AssetLoader.fontTextGrande.getData().setScale(1.1f, -1.1f);
        // Allocates a new Color each frame and leaves fontTextGrande tinted with it.
        AssetLoader.fontTextGrande.setColor(new Color(1, 0.75f, 0, 1));
        glyphLayout.setText(AssetLoader.fontTextGrande, increible);
        AssetLoader.fontTextGrande.draw(batcher, glyphLayout, midPointX - glyphLayout.width/2, 45);
        AssetLoader.fontText.getData().setScale(0.6f, -0.6f);
        AssetLoader.fontText.setColor(Color.WHITE);
        glyphLayout.setText(AssetLoader.fontText, nivelSuperado);
        AssetLoader.fontText.draw(batcher, glyphLayout, midPointX - glyphLayout.width/2, 125);
        // The growth is split evenly on both sides, so the centre stays at (midPointX, 330). For
        // example, with zoom 40 at midPointX 240: x = 80 and width 320, still centred on 240.
        batcher.draw(winTilde, midPointX - 140 - zoomCofre/2, 200 - zoomCofre/2, 280 + zoomCofre, 260 + zoomCofre);

        // Answer buttons appear one at a time, at four steps per second. With a 1-based index x,
        // the button where x equals (int)timeWin2 - 1 is zoomed, earlier ones are drawn plain, and
        // later ones are hidden. For example, 3.4 gives 2: button 1 plain, button 2 zoomed, the
        // rest not drawn.
        if (animationGameWin2.isAnimationOn()){
            timeWin2 = animationGameWin2.time(4 * delta);
            int x = 1;
            for (RespuestaButton button : gameRespuestaButtons) {
                if (x == (int)timeWin2-1){
                    button.drawYZoom(batcher, gameHeight - 280);
                } else if (x < (int)timeWin2-1){
                    button.drawY(batcher,  gameHeight - 280);
                }
                x++;
            }
        }else{
            // While the reveal timer is OFF or STOP, all answer buttons are drawn at the final
            // row.
            for (RespuestaButton button : gameRespuestaButtons) {
                button.drawY(batcher,  gameHeight - 280);
            }
        }

        for (SimpleButtonTexto button : winSimpleButtons) {
            button.draw(batcher);
        }
    }

    public void render(float delta, float runTime) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batcher.begin();

        // Blending is off while the background tiles are drawn, so their alpha is ignored. It is
        // enabled again for everything drawn on top.
        batcher.disableBlending();

        // 567×945 covers more than the 480×800 camera view.
        fondoLetas.draw(batcher, 0, 0, 567, 945);

        batcher.enableBlending();

        // Only the first matching state is drawn. The win state draws the puzzle first so the win
        // overlay lies over it.
        if (myWorld.isRunning()) {
            drawGameUI(delta);

        } else if (myWorld.isGameWin()){
            drawGameUI(delta);
            drawGameWin(delta);

        } else if (myWorld.isMenu()) {
            drawMenuUI();
        } else if (myWorld.isTheEnd()) {
            drawGameEnd();
        }

        // Like the win overlay, the batch is paused to blend a translucent rectangle over the
        // whole scene. After that, only the first open window in the chain below is drawn.
        if (!myWorld.isNotVentana()) {

            batcher.end();

            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);

            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(30 /255f, 90 /255f, 110 /255f, 0.5f);
            shapeRenderer.rect(0, 0, gameWidth, gameHeight);
            shapeRenderer.end();

            Gdx.gl.glDisable(GL20.GL_BLEND);

            batcher.begin();
            batcher.enableBlending();

            if (myWorld.isVentanaTienda()) {
                ventanaTienda.draw(batcher);
            } else if (myWorld.isVentanaAjustes()) {
                ventanaAjustes.draw(batcher);
            } else if (myWorld.isVentanaAyuda()) {
                ventanaAyuda.draw(batcher);
            } else if (myWorld.isVentanaLetra()) {
                ventanaLetra.draw(batcher);
            } else if (myWorld.isVentanaEliminar()) {
                ventanaEliminar.draw(batcher);
            } else if (myWorld.isVentanaBuyLetra()) {
                ventanaComprarLetra.draw(batcher);
            } else if (myWorld.isVentanaBuyEliminar()) {
                ventanaComprarEliminar.draw(batcher);
            } else if (myWorld.isVentanaValorar()) {
                ventanaValorar.draw(batcher);
            } else if (myWorld.isVentanaVideo()) {
                ventanaVideo.draw(batcher);
            }
        }

        // The batch must end before drawTransition, which uses the ShapeRenderer.
        batcher.end();

        drawTransition(delta);
    }

    public void  setDatosJson(int jsonNivel, String jsonAdivinanza, List<RespuestaButton> gameRespuestaButtons) {
        // Turned into a string once here, so drawGameBarra does not build it every frame.
        this.jsonNivel = "" + jsonNivel;

        // Wrapped at 400 px and centred, measured with fontAdivinanza's scale at this moment.
        glyphLayoutAdivinanza.setText(AssetLoader.fontAdivinanza, jsonAdivinanza, Color.BLACK, 400f, Align.center, true);

        // Keeps the caller's list itself; drawGameUI and drawGameWin iterate it and set colours on
        // its buttons.
        this.gameRespuestaButtons = gameRespuestaButtons;
    }

    public void setCoins(int coins){
        coinsAyuda = "" + coins;
    }

    public void actulizarAyuda(){
        // Assumes the help list has at least three buttons; fewer throws
        // IndexOutOfBoundsException.
        gameAyudaButtons.get(1).setText(AssetLoader.getAyudaLetra());
        gameAyudaButtons.get(2).setText(AssetLoader.getAyudaBasura());
    }

    /**
     * Each call resets alpha to 1 and replaces the TweenManager, dropping any fade in progress,
     * then starts a new ease-out fade to 0. The accessor is registered again on every call.
     */
    public void prepareTransition(int r, int g, int b, float duration) {
        transitionColor.set(r / 255.0f, g / 255.0f, b / 255.0f, 1);
        alpha.setValue(1);
        Tween.registerAccessor(Value.class, new ValueAccessor());
        manager = new TweenManager();

        Tween.to(alpha, -1, duration).target(0).ease(TweenEquations.easeOutQuad).start(manager);
    }

    /**
     * Re-reads the strings and the end-screen layout from textKey and reselects the logo, so they
     * follow changes to textKey's contents.
     */
    public void setText(){
        increible = AssetLoader.textKey.get("win.increible");
        nivelSuperado = AssetLoader.textKey.get("win.lvlCopletado");
        AssetLoader.fontText.getData().setScale(.8f, -.8f);
        glyphLayoutTheEnd.setText(AssetLoader.fontText, AssetLoader.textKey.get("theend.text"), Color.WHITE, 360f, Align.center, true);
        logoActulizar();
    }

    /**
     * The tween advances only while alpha is above 0. Once it reaches 0 the overlay and the
     * manager updates both stop until the next prepareTransition.
     */
    private void drawTransition(float delta) {
        if (alpha.getValue() > 0) {
            manager.update(delta);
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);

            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(transitionColor.r, transitionColor.g, transitionColor.b, alpha.getValue());
            shapeRenderer.rect(0, 0, gameWidth, gameHeight);
            shapeRenderer.end();

            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
    }
}
