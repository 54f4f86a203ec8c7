package com.pelvelin;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.pelvelin.Game.AdivinanzasGame;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.desktop.DesktopAdsController;
import com.pelvelin.ui.LetrasButton;
import com.pelvelin.ui.RespuestaButton;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * One game window for the whole test run: the real game class with the stand-in bridge on the
 * LWJGL3 backend (under Xvfb where there is no display), driven on its render thread through the
 * InputHandler as touches arrive. Coordinates are in the 480x800 game area.
 */
public final class Juego {

    /** The stand-in bridge, with a record of the ad and game-services calls the game makes. */
    public static class Puente extends DesktopAdsController {
        /**
         * Filled on the render thread. Tests clear it just before the taps whose calls they check.
         */
        public final List<String> llamadas = new ArrayList<>();

        @Override
        public void showInterstitialAd(Runnable completed) {
            llamadas.add("interstitial");
            super.showInterstitialAd(completed);
        }

        @Override
        public void showVideoAd(Runnable completed, int type) {
            llamadas.add("video " + type);
            super.showVideoAd(completed, type);
        }

        @Override
        public void cargarVideo(GameWorld myWorld) {
            llamadas.add("cargarVideo");
            super.cargarVideo(myWorld);
        }

        @Override
        public void unlockAchievementGPGS(String achievementId) {
            llamadas.add("logro " + achievementId);
            super.unlockAchievementGPGS(achievementId);
        }
    }

    public static Puente puente;
    public static GameWorld world;
    public static InputHandler input;

    private Juego() {
    }

    /** Starts the game once, with fresh preferences under target/ and the English locale. */
    public static synchronized void iniciar() throws Exception {
        // Later calls return at once, so every test class shares one window and one world. State
        // carries over between tests, which is why each test calls preparar.
        if (world != null) return;
        Locale.setDefault(Locale.ENGLISH);
        File prefs = new File("target/prefs-test");
        // Deleted before launch so the first start finds no saved preferences.
        borrar(prefs);
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(480, 800);
        config.disableAudio(true);
        // Preferences go to target/prefs-test/, where guardado reads the file AtomicAdivinanzas.
        config.setPreferencesConfig(prefs.getAbsolutePath() + "/", Files.FileType.Absolute);
        puente = new Puente();
        // The Lwjgl3Application constructor runs the loop and does not return. It gets its own
        // daemon thread so the JVM can still exit after the tests.
        Thread hilo = new Thread(() -> new Lwjgl3Application(new AdivinanzasGame(puente), config), "juego");
        hilo.setDaemon(true);
        hilo.start();
        // Waits up to 60 s for Gdx.app. If it is still null, the enRender below fails.
        long limite = System.currentTimeMillis() + 60000;
        while (Gdx.app == null && System.currentTimeMillis() < limite) Thread.sleep(50);
        enRender(() -> {
            input = (InputHandler) Gdx.input.getInputProcessor();
            world = (GameWorld) campo(input, "myWorld");
            return null;
        });
    }

    /**
     * Depth first, since a folder is deleted only when empty. A missing path gives null from
     * listFiles and is skipped.
     */
    private static void borrar(File f) {
        File[] hijos = f.listFiles();
        if (hijos != null) for (File h : hijos) borrar(h);
        f.delete();
    }

    /** Runs the call on the render thread and waits for its result. */
    public static <T> T enRender(Callable<T> c) throws Exception {
        // All game state is touched only on the render thread. The caller blocks up to 60 s, and
        // an exception in the call comes back from get as an ExecutionException.
        CompletableFuture<T> f = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                f.complete(c.call());
            } catch (Throwable t) {
                f.completeExceptionally(t);
            }
        });
        return f.get(60, TimeUnit.SECONDS);
    }

    public static void enRender(Runnable r) throws Exception {
        enRender(() -> {
            r.run();
            return null;
        });
    }

    /** Lets n frames be drawn. */
    public static void frames(int n) throws Exception {
        // Each runnable is posted only after the previous one ran, so every call waits for a pass
        // of the loop.
        for (int i = 0; i < n; i++) enRender(() -> { });
    }

    /** A tap (touch down then up) at a point of the game area, then one frame. */
    public static void tocar(float x, float y) throws Exception {
        enRender(() -> {
            // Game coordinates are scaled to window pixels. For example, x 240 in a 960-wide
            // window gives 480. y stays top-down, as touch events are.
            int sx = (int) (x * Gdx.graphics.getWidth() / 480f);
            int sy = (int) (y * Gdx.graphics.getHeight() / 800f);
            // Pointer 0 and button 0. Down and up happen in the same call, so no frame runs
            // between them.
            input.touchDown(sx, sy, 0, 0);
            input.touchUp(sx, sy, 0, 0);
        });
        // This frame lets the world react before the test checks it.
        frames(1);
    }

    /**
     * Reads a private field by its exact name. Renaming that field in the game breaks tests only
     * at run time.
     */
    public static Object campo(Object o, String nombre) {
        try {
            Field f = o.getClass().getDeclaredField(nombre);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<LetrasButton> fichas() {
        return input.getGameLetrasButtons();
    }

    @SuppressWarnings("unchecked")
    public static List<RespuestaButton> casillas() {
        return (List<RespuestaButton>) campo(input, "gameRespuestaButtons");
    }

    /** Taps letter tile i (0..13, two rows of seven). */
    public static void tocarFicha(int i) throws Exception {
        // Tiles are 59 apart from x 38, with rows at y 560 and 630. The tap lands 25 in from the
        // corner, so tile 8 is tapped at (122, 655).
        tocar(38 + 59 * (i % 7) + 25, (i < 7 ? 560 : 630) + 25);
    }

    /** Taps the answer slot at answer position k, laid out as GameWorld.cargarNivel does. */
    public static void tocarCasilla(int k) throws Exception {
        int largo = casillas().size();
        // Slots are 42 apart and centred, and even lengths sit 21 further left. For example, 6
        // letters start at 5-3+1=3, tapped at 42*3-11+20=135. 5 letters start at 3, tapped at
        // 42*3+10+20=156.
        int inicio = 5 - largo / 2 + (largo % 2 == 0 ? 1 : 0);
        float par = largo % 2 == 0 ? -11 : 10;
        tocar(42 * (inicio + k) + par + 20, 460);
    }

    /** The answer of the level on screen, from the level list in use. */
    public static String respuesta() {
        // Level numbers start at 1, list indexes at 0.
        return AssetLoader.Niveles.get(world.getNumeroNivel() - 1).respuesta;
    }

    /** Spells a word by tapping, for each letter, the first visible tile that holds it. */
    public static void escribir(String palabra) throws Exception {
        for (char c : palabra.toCharArray()) {
            // Used tiles hide, so a repeated letter takes the next tile. A letter on no visible
            // tile runs off the list and throws IndexOutOfBoundsException.
            int i = 0;
            while (fichas().get(i).getHide() || fichas().get(i).getLetra() != c) i++;
            tocarFicha(i);
        }
    }

    /** How many answer slots a hint has locked. */
    public static int reveladas() {
        int n = 0;
        for (RespuestaButton c : casillas()) if (c.getRespuestaCorrecta()) n++;
        return n;
    }

    /** How many letter tiles are hidden. */
    public static int ocultas() {
        int n = 0;
        for (LetrasButton f : fichas()) if (f.getHide()) n++;
        return n;
    }

    /** The global preferences as saved on disk. */
    public static Properties guardado() throws Exception {
        Properties p = new Properties();
        // XML, as the LWJGL3 backend stores preferences. This shows only values that have been
        // flushed to disk.
        try (FileInputStream in = new FileInputStream("target/prefs-test/AtomicAdivinanzas")) {
            p.loadFromXML(in);
        }
        return p;
    }

    /** Fills the empty slots, in order, with the letters of the answer. */
    public static void completar() throws Exception {
        String r = respuesta();
        // Only slots with index -1, the empty ones, are filled. Letters already placed or locked
        // stay.
        for (int k = 0; k < r.length(); k++)
            if (casillas().get(k).getIndexLetra() == -1) escribir(r.substring(k, k + 1));
    }

    /** Lets frames be drawn until the condition holds, at most 300. */
    public static boolean esperar(BooleanSupplier condicion) throws Exception {
        // Each check runs on the render thread, one frame apart. The returned check runs on the
        // caller's thread, and is false if 300 frames passed without it holding.
        for (int i = 0; i < 300 && !enRender(condicion::getAsBoolean); i++) ;
        return condicion.getAsBoolean();
    }

    /**
     * Back to the menu in English with no window open, the saved level's hints cleared, then the
     * saved level and counters given.
     */
    public static void preparar(int nivel, int monedas, int letras, int basuras) throws Exception {
        enRender(() -> {
            world.cerrarVentana();
            world.menu();
            if (!AssetLoader.textKey.get("key.idioma").equals("en")) {
                AssetLoader.setIdioma("en");
                world.cambiarTextos();
            }
            AssetLoader.setErrorPalabra("");
            for (int i = 0; i < 11; i++) AssetLoader.setRespuestaCorrecta(i, -1);
            for (int i = 0; i < 14; i++) AssetLoader.setBasura(i, false);
            AssetLoader.setNivel(nivel);
            AssetLoader.setCoins(monedas);
            AssetLoader.setAyudaLetra(letras);
            AssetLoader.setAyudaBasura(basuras);
        });
    }

    /** The letters a layout shows, without the spaces where it wraps. */
    public static String texto(GlyphLayout layout) {
        StringBuilder s = new StringBuilder();
        // Glyph ids are character codes. Every space is dropped, real ones too, which is why tests
        // expect Compra6letras.
        for (GlyphLayout.GlyphRun run : layout.runs)
            for (BitmapFont.Glyph g : run.glyphs) if (g.id != ' ') s.append((char) g.id);
        return s.toString();
    }

    /** From the menu: Settings, the language flag that is not in use, then Save. */
    public static void cambiarIdioma() throws Exception {
        // Settings at (415, 630). The flag at x 389 picks es and the one at 319 picks en. Save is
        // at (240, 571).
        tocar(415, 630);
        tocar(AssetLoader.textKey.get("key.idioma").equals("en") ? 389 : 319, 479);
        tocar(240, 571);
    }

    /** From the menu, taps Play. */
    public static void jugar() throws Exception {
        // From the menu, Play is at (240, 360).
        tocar(240, 360);
    }
}
