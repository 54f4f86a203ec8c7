/*
 * Checks edge cases of the hint, ad and purchase rules in the shared game window.
 */
package com.pelvelin;

import static com.pelvelin.Juego.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.ui.LetrasButton;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules the game rests on, their branches and their edges. */
class ReglasTest {

    /**
     * With both guides marked seen, every hint tap in this class acts at once instead of opening
     * its explanation window.
     */
    @BeforeAll
    static void arrancar() throws Exception {
        iniciar();
        enRender(() -> {
            AssetLoader.setGuiaLetra(true);
            AssetLoader.setGuiaEliminar(true);
        });
    }

    @Test
    void quitarLetrasNuncaEscondeUnaLetraDeLaRespuestaYParaCuandoNoQuedanOtras() throws Exception {
        preparar(12, 50, 2, 2);
        jugar();
        tocar(281, 365);
        assertEquals(3, ocultas());
        StringBuilder visibles = new StringBuilder();
        for (LetrasButton f : fichas()) if (!f.getHide()) visibles.append(f.getLetra());
        char[] quedan = visibles.toString().toCharArray();
        char[] hacen = respuesta().toCharArray();
        Arrays.sort(quedan);
        Arrays.sort(hacen);
        // The level 12 answer has 11 letters, so with 3 of 14 tiles hidden, the sorted visible
        // letters equal the sorted answer: no answer letter was removed.
        assertArrayEquals(hacen, quedan);

        tocar(281, 365);
        // With only answer letters left, a second removal hides nothing and leaves the hint count
        // at 1.
        assertEquals(3, ocultas());
        assertEquals(1, AssetLoader.getAyudaBasura());
    }

    @Test
    void lasLetrasQuitadasDeOtroNivelSeDescartanYSeDevuelven() throws Exception {
        preparar(1, 50, 2, 2);
        jugar();
        tocar(281, 365);
        assertEquals(1, AssetLoader.getAyudaBasura());
        tocar(22, 22);
        enRender(() -> AssetLoader.setNivel(2));
        jugar();
        assertEquals(2, world.getNumeroNivel());
        assertEquals(0, ocultas());
        // Loading another level drops every saved removal flag and raises the count from 1 to 4.
        assertEquals(4, AssetLoader.getAyudaBasura());
        for (int i = 0; i < 14; i++) assertFalse(AssetLoader.getBasura(i));
    }

    /**
     * Completes the level, clears the call log and taps Continue, returning only the calls that
     * Continue made.
     */
    private static List<String> continuarTrasGanar() throws Exception {
        completar();
        assertTrue(world.isGameWin());
        puente.llamadas.clear();
        tocar(122, 663);
        return puente.llamadas;
    }

    @Test
    void continuarCargaUnVideoLuegoMuestraUnIntersticialYLuegoElVideo() throws Exception {
        preparar(1, 50, 2, 2);
        enRender(() -> AssetLoader.setAds(0));
        jugar();
        assertEquals(List.of("cargarVideo"), continuarTrasGanar());
        assertEquals(1, AssetLoader.getAds());
        assertEquals(List.of("interstitial", "cargarVideo"), continuarTrasGanar());
        assertEquals(2, AssetLoader.getAds());
        // The ad counter runs 0, 1, 2, then back to 0: the second Continue shows an interstitial,
        // the third a type 3 video.
        assertEquals(List.of("video 3", "cargarVideo"), continuarTrasGanar());
        assertEquals(0, AssetLoader.getAds());
        // Each of the three wins adds 3 coins and the video adds 4.
        assertEquals(50 + 3 * 3 + 4, AssetLoader.getCoins());
    }

    @Test
    void comprarConLasMonedasJustasYConUnaMenos() throws Exception {
        preparar(1, 160, 0, 0);
        jugar();
        tocar(199, 365);
        tocar(342, 527);
        assertTrue(world.isNotVentana());
        assertEquals(0, AssetLoader.getCoins());
        // 342,527 in the letter buy window spends exactly 160 coins for 6 hints, leaving 0.
        assertEquals(6, AssetLoader.getAyudaLetra());

        enRender(() -> AssetLoader.setCoins(159));
        tocar(281, 365);
        assertTrue(world.isVentanaBuyEliminar());
        tocar(342, 527);
        // One coin short, the same button on the removal buy window opens the shop and changes
        // nothing.
        assertTrue(world.isVentanaTienda());
        assertEquals(159, AssetLoader.getCoins());
        assertEquals(0, AssetLoader.getAyudaBasura());
    }
}
