/*
 * Replays three cases through taps in the one shared game window, each after preparar resets
 * level, coins and hints: removals kept across a language change, a revealed eleventh slot left
 * behind on winning, and buy windows retitled with the language.
 */
package com.pelvelin;

import static com.pelvelin.Juego.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.ui.VentanaComprarEliminar;
import com.pelvelin.ui.VentanaComprarLetra;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Faults once found in the game, each with the case that showed it. */
class ArreglosTest {

    @BeforeAll
    static void arrancar() throws Exception {
        iniciar();
    }

    @Test
    void unCambioDeIdiomaNoDevuelveLasEliminaciones() throws Exception {
        preparar(1, 50, 2, 2);
        enRender(() -> AssetLoader.setGuiaEliminar(true));
        jugar();
        // 281,365 is the remove-letters hint; with its guide marked seen, one tap spends one of
        // the two at once.
        tocar(281, 365);
        assertEquals(1, AssetLoader.getAyudaBasura());
        tocar(22, 22);
        cambiarIdioma();
        assertEquals("es", AssetLoader.textKey.get("key.idioma"));
        jugar();
        assertTrue(world.isRunning());
        // After switching to Spanish and playing again, the count must still be 1, not the used
        // removal handed back.
        assertEquals(1, AssetLoader.getAyudaBasura());
    }

    @Test
    void unaUndecimaLetraReveladaNoSobreviveAlGanar() throws Exception {
        preparar(12, 50, 11, 2);
        enRender(() -> AssetLoader.setGuiaLetra(true));
        jugar();
        assertEquals(11, casillas().size());
        // Level 12 has 11 slots and 11 letter hints, so eleven reveals fill the answer and win.
        for (int i = 0; i < 11; i++) tocar(199, 365);
        assertTrue(world.isGameWin());
        tocar(122, 663);
        assertEquals(13, world.getNumeroNivel());
        assertEquals(11, casillas().size());
        // Continue at 122,663 loads level 13, also 11 slots, whose last slot must start unlocked
        // and with no saved reveal.
        assertFalse(casillas().get(10).getRespuestaCorrecta());
        assertEquals(-1, AssetLoader.getRespuestaCorrecta(10));
    }

    @Test
    void lasVentanasDeCompraCambianDeIdioma() throws Exception {
        preparar(1, 50, 2, 2);
        cambiarIdioma();
        GlyphLayout letra = (GlyphLayout) campo(input.getVentanaComprarLetra(), "glyphLayoutText2");
        GlyphLayout eliminar = (GlyphLayout) campo(input.getVentanaComprarEliminar(), "glyphLayoutText1");
        assertEquals("Compra6letras", texto(letra));
        assertEquals("Compra2eliminaciones", texto(eliminar));
    }
}
