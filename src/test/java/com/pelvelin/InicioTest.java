/*
 * Checks the first start on the empty preferences folder that iniciar creates, then the fallback
 * for an unknown stored language.
 */
package com.pelvelin;

import static com.pelvelin.Juego.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.ui.LetrasButton;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/** The first start. Runs before the other tests, on fresh preferences. */
@Order(1)
class InicioTest {

    @Test
    void primerInicioAbreElMenuConLosValoresGuardadosYJugarCargaElNivel1() throws Exception {
        iniciar();
        assertTrue(world.isMenu());
        assertEquals("en", AssetLoader.textKey.get("key.idioma"));
        // These are read back from the file on disk, so the first load has already written the
        // starting coins and hint counts.
        assertEquals("50", guardado().getProperty("coinsAyuda"));
        assertEquals("2", guardado().getProperty("ayudaLetra"));
        assertEquals("2", guardado().getProperty("ayudaBasura"));

        jugar();
        assertTrue(world.isRunning());
        assertEquals(1, world.getNumeroNivel());
        StringBuilder letras = new StringBuilder();
        // The tiles, in list order, spell level 1's letter string, and there is one slot per
        // answer letter.
        for (LetrasButton ficha : fichas()) letras.append(ficha.getLetra());
        assertEquals(AssetLoader.Niveles.get(0).letras, letras.toString());
        assertEquals(AssetLoader.Niveles.get(0).respuesta.length(), casillas().size());

        // A stored language other than en or es starts in the system locale's language.
        Preferences prefs = Gdx.app.getPreferences("AtomicAdivinanzas");
        enRender(() -> {
            prefs.putString("idioma", "fr").flush();
            AssetLoader.textKey = null; // as in a new process
            AssetLoader.load();
            prefs.remove("idioma");
            prefs.flush();
        });
        // iniciar set the default locale to English, so French falls back to en; the stored key
        // was removed in the same render call, so later tests never see it.
        assertEquals("en", AssetLoader.textKey.get("key.idioma"));
    }
}
