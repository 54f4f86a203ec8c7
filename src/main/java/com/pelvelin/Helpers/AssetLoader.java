/*
 * Loads the game's shared assets into static fields and wraps two libGDX Preferences stores for
 * settings and progress. The assets are texture regions cut from one atlas texture, nine-patches,
 * sounds and FreeType-generated fonts. load() must run before anything else: it fills the fields,
 * picks the text bundle from the stored language, seeds missing settings, then calls setPrefsGame.
 * setPrefsGame opens a per-language progress store and reads the level list from JSON. The other
 * getters and setters each touch one key, and each setter flushes at once.
 */
package com.pelvelin.Helpers;

import com.pelvelin.GameObjects.Puzzle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.Locale;

public class AssetLoader {

    /**
     * Nine-patch with 22-pixel fixed borders on every side, so only the middle of the 72x72 cell
     * stretches when drawn larger.
     */
    public static NinePatch ventanaNormal;

    public static BitmapFont fontAdivinanza;

    public static BitmapFont fontText, fontTextGrande, fontTextoLetras, fontLetrasButton;

    public static NinePatch nineButton;

    public static TextureRegion rectAyuda, rectBanner, rectRespuesta, rectWhite, volverButton, fondoLetas, linea, sonidoON, sonidoOFF, idiomaEN, idiomaES;

    public static TextureRegion gameLogoES, gameLogoEN, cruz, marcoPuntaje, oferta;

    public static TextureRegion rateButton, ajustesButton, imagEstrella1, imagEstrella2, xSalir, winTilde;

    public static TextureRegion ayudaLetra, ayudaAmigo, ayudaBasura, ayudaShop, videoButton, imgMonedas0, imgMonedas1, imgMonedas2, imgMonedas3, imgMonedas4;

    public static Sound button, win, incorrecto;

    public static Texture textureBase, textureLvl;

    /**
     * Level list for the current language, rebuilt by setPrefsGame every time the language
     * changes.
     */
    public static ArrayList<Puzzle> Niveles;

    /**
     * Always equals Niveles.size() after setPrefsGame.
     */
    public static int CantidadNiveles;

    /**
     * Holds 1 or 0, taken from the "sonido" setting in load() and changed by muteOn and muteOff.
     */
    public static float volumen = 1;

    public static String ajustes = "AJUSTES";

    /**
     * Text bundle for the current language; setPrefsGame reads its "key.idioma" entry, so it must
     * be set before that method runs.
     */
    public static I18NBundle textKey;

    /**
     * Settings shared by every language: language, sound, coins, hint counts, ads and guide flags.
     */
    private static Preferences prefs;

    /**
     * Progress store for one language, reopened by setPrefsGame whenever the language changes;
     * null until load() runs, so its accessors fail before then.
     */
    private static Preferences prefsgame;

    private static FreeTypeFontGenerator generator;

    /**
     * Set once the fonts have been freed, so a repeated dispose() call does not free them again.
     */
    private static boolean fontDispose = false;

    public static void load() {
        // The atlas uses linear filtering, which is why most regions below are passed through
        // fixBleeding.
        textureBase = new Texture(Gdx.files.internal("data/texture_base.png"));
        textureBase.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        //ventanas
        nineButton = new NinePatch(new TextureRegion(textureBase, 60, 0, 60, 60), 16, 16, 16, 16);
        // nineButton above and rectWhite below both cut the same 60x60 cell at (60, 0).
        ventanaNormal = new NinePatch(new TextureRegion(textureBase, 190, 324, 72, 72), 22, 22, 22, 22);

        //botones
        volverButton = fixBleeding(new TextureRegion(textureBase, 0, 0, 60, 60));
        // flip(false, true) swaps the region's v coordinates, so it is drawn upside down compared
        // with the atlas; regions left unflipped, such as volverButton, xSalir and cruz, keep the
        // atlas orientation.
        fondoLetas = fixBleeding(new TextureRegion(textureBase, 1, 324, 187, 187));
        fondoLetas.flip(false, true);
        linea = new TextureRegion(textureBase, 247, 63, 10, 10);
        sonidoON = fixBleeding(new TextureRegion(textureBase, 181, 60, 58, 60));
        sonidoON.flip(false, true);
        sonidoOFF = fixBleeding(new TextureRegion(textureBase, 181, 119, 58, 60));
        sonidoOFF.flip(false, true);
        idiomaEN = fixBleeding(new TextureRegion(textureBase, 0, 61, 90, 80));
        idiomaEN.flip(false, true);
        idiomaES = fixBleeding(new TextureRegion(textureBase, 91, 61, 90, 80));
        idiomaES.flip(false, true);

        //logo
        gameLogoES = fixBleeding(new TextureRegion(textureBase, 517, 0, 507, 153));
        gameLogoES.flip(false, true);
        gameLogoEN = fixBleeding(new TextureRegion(textureBase, 517, 153, 507, 153));
        gameLogoEN.flip(false, true);

        //varias
        rectWhite = fixBleeding(new TextureRegion(textureBase, 60, 0, 60, 60));
        rateButton = fixBleeding(new TextureRegion(textureBase, 120, 0, 60, 60));
        rateButton.flip(false, true);
        ajustesButton = fixBleeding(new TextureRegion(textureBase, 180, 0, 60, 60));
        ajustesButton.flip(false, true);
        marcoPuntaje = fixBleeding(new TextureRegion(textureBase, 234, 180, 62, 52));
        marcoPuntaje.flip(false, true);
        rectBanner = fixBleeding(new TextureRegion(textureBase, 182, 180, 51, 45));
        rectBanner.flip(false, true);
        rectRespuesta = fixBleeding(new TextureRegion(textureBase, 239, 118, 60, 62));
        rectRespuesta.flip(false, true);
        xSalir = fixBleeding(new TextureRegion(textureBase, 190, 397, 40, 44));
        imgMonedas0 = fixBleeding(new TextureRegion(textureBase, 266, 54, 46, 28));
        imgMonedas0.flip(false, true);
        imgMonedas1 = fixBleeding(new TextureRegion(textureBase, 312, 0, 100, 100));
        imgMonedas1.flip(false, true);
        imgMonedas2 = fixBleeding(new TextureRegion(textureBase, 412, 0, 100, 100));
        imgMonedas2.flip(false, true);
        imgMonedas3 = fixBleeding(new TextureRegion(textureBase, 312, 100, 100, 100));
        imgMonedas3.flip(false, true);
        imgMonedas4 = fixBleeding(new TextureRegion(textureBase, 412, 100, 100, 100));
        imgMonedas4.flip(false, true);
        oferta = fixBleeding(new TextureRegion(textureBase, 258, 0, 54, 54));

        //estrellas
        imagEstrella1 = fixBleeding(new TextureRegion(textureBase, 277, 82, 35, 35));
        imagEstrella1.flip(false, true);
        imagEstrella2 = fixBleeding(new TextureRegion(textureBase, 242, 82, 35, 35));
        imagEstrella2.flip(false, true);
        winTilde = fixBleeding(new TextureRegion(textureBase, 818, 306, 206, 206));
        winTilde.flip(false, true);
        cruz = fixBleeding(new TextureRegion(textureBase, 189, 441, 75, 35));

        //ayudas
        videoButton = fixBleeding(new TextureRegion(textureBase, 312, 200, 100, 88));
        videoButton.flip(false, true);
        ayudaLetra = fixBleeding(new TextureRegion(textureBase, 0, 142, 90, 90));
        ayudaLetra.flip(false, true);
        ayudaAmigo = fixBleeding(new TextureRegion(textureBase, 90, 142, 90, 90));
        ayudaAmigo.flip(false, true);
        rectAyuda = fixBleeding(new TextureRegion(textureBase, 181, 232, 90, 90));
        ayudaBasura = fixBleeding(new TextureRegion(textureBase, 0, 232, 90, 90));
        ayudaBasura.flip(false, true);
        ayudaShop = fixBleeding(new TextureRegion(textureBase, 90, 232, 90, 90));
        ayudaShop.flip(false, true);

        //sonido
        button = Gdx.audio.newSound(Gdx.files.internal("data/boton.ogg"));
        win = Gdx.audio.newSound(Gdx.files.internal("data/victoria.wav"));
        incorrecto = Gdx.audio.newSound(Gdx.files.internal("data/incorrecto.ogg"));

        //fontStyle
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/texto.ttf"));

        //fontText
        parameter.size = 35;
        parameter.borderStraight = true;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.borderColor = Color.WHITE;
        parameter.borderWidth = .05f;
        fontText = generator.generateFont(parameter);
        parameter.size = 60;
        fontTextGrande = generator.generateFont(parameter);

        //fontAdivinanza
        generator.dispose();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/texto.ttf"));
        parameter.size = 24;
        parameter.borderStraight = true;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.borderWidth = .05f;
        fontAdivinanza = generator.generateFont(parameter);
        // The negative y scale mirrors the glyphs vertically, matching the regions flipped with
        // flip(false, true).
        fontAdivinanza.getData().setScale(1f, -1f);


        generator.dispose();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/letras.otf"));
        parameter.size = 80;
        parameter.borderStraight = true;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.borderColor = Color.BLACK;
        parameter.borderWidth = .5f;
        fontTextoLetras = generator.generateFont(parameter);
        // Both fonts come from the same parameters; only fontLetrasButton is then scaled to 65%
        // and mirrored vertically.
        fontLetrasButton = generator.generateFont(parameter);
        fontLetrasButton.getData().setScale(.65f, -.65f);

        // The generated fonts keep their own glyph textures, so each generator can be disposed once
        // its fonts have been generated.
        generator.dispose();

        prefs = Gdx.app.getPreferences("AtomicAdivinanzas");

        // textKey must be assigned before setPrefsGame runs, because that method reads
        // "key.idioma" from it. On a first run, or with a stored language other than "en" or "es",
        // the bundle follows the device's default locale.
        if (!prefs.contains("idioma")) {
            // Without a locale argument the bundle follows the device's default locale, and its
            // getLocale() gives the locale actually chosen.
            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), "ISO-8859-1");
            Locale locale = textKey.getLocale();
            prefs.getString("idioma", locale.toString());
        } else {
            String idiomaPrefs = prefs.getString("idioma");
            if (idiomaPrefs.equals("en")) {
                // new Locale("") picks the base bundle file with no language suffix, used here for
                // English.
                textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale(""), "ISO-8859-1");
            } else if (idiomaPrefs.equals("es")) {
                textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale("es"), "ISO-8859-1");
            } else {
                textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), "ISO-8859-1");
            }
        }

        // A missing key is seeded as sound on; volumen keeps its initial 1 in that case.
        if (!prefs.contains("sonido")) {
            prefs.putBoolean("sonido", true);
        } else {
            if (!prefs.getBoolean("sonido")) volumen = 0;
        }


        // Called after textKey is set and before the remaining defaults; it flushes only the game
        // store, and prefs is flushed below.
        setPrefsGame();

        // Each missing key gets a starting value, so the getters below never fall back to the
        // Preferences default of 0 or false for these keys.
        if (!prefs.contains("coinsAyuda")) prefs.putInteger("coinsAyuda", 50);

        if (!prefs.contains("ads")) prefs.putInteger("ads", 0);

        if (!prefs.contains("valorar")) prefs.putBoolean("valorar", false);

        if (!prefs.contains("ayudaLetra")) prefs.putInteger("ayudaLetra", 2);

        if (!prefs.contains("ayudaBasura")) prefs.putInteger("ayudaBasura", 2);
        else if (prefs.getInteger("ayudaBasura") > 6) prefs.putInteger("ayudaBasura", 6);

        if (!prefs.contains("guiaLetra")) prefs.putBoolean("guiaLetra", false);

        if (!prefs.contains("guiaEliminar")) prefs.putBoolean("guiaEliminar", false);

        prefs.flush();

    }

    public static void setPrefsGame() {

        // The language tag from the bundle names both the progress store and the level file; a tag
        // of "es" opens "AtomicAdivinanzas_game_es" and reads "data/niveles/Data_es.json".
        String idiomaPrefs = textKey.get("key.idioma");

        prefsgame = Gdx.app.getPreferences("AtomicAdivinanzas_game_" + idiomaPrefs);

        // Seeds only the keys that are missing, so progress already stored for this language is
        // kept across language switches.
        if (!prefsgame.contains("nivel")) prefsgame.putInteger("nivel", 1);

        if (!prefsgame.contains("cantidadRespuestas")) prefsgame.putInteger("cantidadRespuestas", 0);

        if (!prefsgame.contains("cantidadPalabrasCorrecta")) prefsgame.putInteger("cantidadPalabrasCorrecta", 0);

        if (!prefsgame.contains("errorPalabra")) prefsgame.putString("errorPalabra", "");

        // Keys LR0 to LR10 are seeded with -1, the value getRespuestaCorrecta returns until an
        // answer is stored.
        for (int i = 0; i < 11; i++) {
            if (!prefsgame.contains("LR" + i)) prefsgame.putInteger("LR" + i, -1);
        }

        // Keys LL0 to LL13 are seeded with false.
        for (int i = 0; i < 14; i++) {
            if (!prefsgame.contains("LL" + i)) prefsgame.putBoolean("LL" + i, false);
        }

        prefsgame.flush();

        Json json = new Json();

        // Passing Puzzle.class as the element type makes the Json reader build Puzzle objects for
        // the list entries.
        Niveles = json.fromJson(ArrayList.class, Puzzle.class, Gdx.files.internal("data/niveles/Data_" + idiomaPrefs + ".json"));

        CantidadNiveles = Niveles.size();
    }

    /**
     * Sets the font's x and y scale together; a negative value mirrors that axis, as in load().
     */
    public static void fontScale(BitmapFont bf, float w, float h) {
        bf.getData().setScale(w, h);
    }

    /**
     * Applies the single-region fixBleeding to every cell of a grid, in place.
     */
    public static void fixBleeding(TextureRegion[][] region) {

        for (TextureRegion[] array : region) {
            for (TextureRegion texture : array) {
                fixBleeding(texture);
            }
        }
    }

    /**
     * Moves each edge of the region half a texel inward, so linear filtering does not blend in
     * pixels from the next cell of the atlas. For a region at x 0 and 60 wide on a 1024-wide
     * texture, u becomes 0.5/1024, about 0.00049, and u2 becomes 59.5/1024, about 0.0581. The same
     * region is changed and returned, so calls can be chained.
     */
    public static TextureRegion fixBleeding(TextureRegion region) {
        float fix = 0.5f;
        float x = region.getRegionX();
        float y = region.getRegionY();
        float width = region.getRegionWidth();
        float height = region.getRegionHeight();
        float invTexWidth = 1f / region.getTexture().getWidth();
        float invTexHeight = 1f / region.getTexture().getHeight();
        // Converts pixel edges to texture coordinates by multiplying with the inverse texture
        // size.
        region.setRegion((x + fix) * invTexWidth, (y + fix) * invTexHeight, (x + width - fix) * invTexWidth, (y + height - fix) * invTexHeight);
        return region;
    }

    public static void setNivel(int val) {
        prefsgame.putInteger("nivel", val);
        prefsgame.flush();
    }

    public static int getNivel() {
        return prefsgame.getInteger("nivel");
    }

    public static void setAyudaLetra(int val) {
        prefs.putInteger("ayudaLetra", val);
        prefs.flush();
    }

    public static int getAyudaLetra() {
        return prefs.getInteger("ayudaLetra");
    }

    public static void setAyudaBasura(int val) {
        prefs.putInteger("ayudaBasura", val);
        prefs.flush();
    }

    public static int getAyudaBasura() {
        return prefs.getInteger("ayudaBasura");
    }

    public static int getRespuestaCorrecta(int numero) {
        // Reads key "LR" plus the number; for numbers 0 to 10 setPrefsGame has seeded -1, and any
        // other number gets the Preferences default of 0.
        return prefsgame.getInteger("LR" + numero);
    }

    public static void setRespuestaCorrecta(int numero, int val) {
        prefsgame.putInteger("LR" + numero, val);
        prefsgame.flush();
    }

    public static boolean getBasura(int numero) {
        // For numbers 0 to 13 the key is seeded with false.
        return prefsgame.getBoolean("LL" + numero);
    }

    public static void setBasura(int numero, boolean val) {
        prefsgame.putBoolean("LL" + numero, val);
        prefsgame.flush();
    }

    public static void setCoins(int val) {
        prefs.putInteger("coinsAyuda", val);
        prefs.flush();
    }

    public static int getCoins() {
        return prefs.getInteger("coinsAyuda");
    }

    public static boolean getGuiaLetra() {
        return prefs.getBoolean("guiaLetra");
    }

    public static boolean getGuiaEliminar() {
        return prefs.getBoolean("guiaEliminar");
    }

    public static void setGuiaLetra(boolean val) {
        prefs.putBoolean("guiaLetra", val);
        prefs.flush();
    }

    public static void setGuiaEliminar(boolean val) {
        prefs.putBoolean("guiaEliminar", val);
        prefs.flush();
    }

    /**
     * "en" picks the base bundle and "es" the Spanish one; any other value keeps the current
     * bundle but is still stored. setPrefsGame then reopens the progress store and reloads the
     * levels for the bundle's language.
     */
    public static void setIdioma(String val) {
        if (val.equals("en")) {
            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale(""), "ISO-8859-1");
        } else if (val.equals("es")) {
            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale("es"), "ISO-8859-1");
        }
        prefs.putString("idioma", val);
        prefs.flush();
        setPrefsGame();
    }

    public static String getIdioma() {
        return prefs.getString("idioma");
    }

    public static void muteOn() {
        // Only volumen and the stored setting change; the Sound objects are left as they are.
        volumen = 0;
        prefs.putBoolean("sonido", false);
        prefs.flush();
    }

    public static void muteOff() {
        volumen = 1;
        prefs.putBoolean("sonido", true);
        prefs.flush();
    }

    public static void setAds(int val) {
        prefs.putInteger("ads", val);
        prefs.flush();
    }

    public static int getAds() {
        return prefs.getInteger("ads");
    }

    public static boolean getValorar() {
        return prefs.getBoolean("valorar");
    }

    public static void setValorar(boolean val) {
        prefs.putBoolean("valorar", val);
        prefs.flush();
    }

    public static String getErrorPalabra() {
        return prefsgame.getString("errorPalabra");
    }

    public static void setErrorPalabra(String val) {
        prefsgame.putString("errorPalabra", val);
        prefsgame.flush();
    }

    public static TextureRegion getPuzzle(String direccion) {
        // textureLvl holds the texture from the most recent call, and dispose() frees that
        // texture.
        textureLvl = new Texture(Gdx.files.internal(direccion));
        textureLvl.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Returns the 256x180 area at the top-left of the image.
        return new TextureRegion(textureLvl, 0, 0, 256, 180);

    }

    public static void dispose() {
        textureBase.dispose();
        // textureLvl stays null until getPuzzle has been called, hence the check.
        if (textureLvl != null) textureLvl.dispose();
        button.dispose();
        win.dispose();
        incorrecto.dispose();
        if (!fontDispose) {
            fontText.dispose();
            fontTextoLetras.dispose();
            fontLetrasButton.dispose();
            fontAdivinanza.dispose();
            fontTextGrande.dispose();
            fontDispose = true;
        }
    }
}
