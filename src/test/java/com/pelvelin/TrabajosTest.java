/*
 * Plays each player action by taps on the shared window and checks world state, saved counters and
 * the calls the bridge logged. In play, y 365 is the hint row (117 ask a friend, 199 reveal, 281
 * remove, 363 shop), 22,22 returns to the menu, and y 527 holds the buttons of hint, buy and video
 * windows.
 */
package com.pelvelin;

import static com.pelvelin.Juego.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.ui.LetrasButton;
import com.pelvelin.ui.RespuestaButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** One test for each thing a player does after the start, played by touches. */
class TrabajosTest {

    @BeforeAll
    static void arrancar() throws Exception {
        iniciar();
    }

    /**
     * True makes a hint act at once; false makes its first use open an explanation window.
     */
    private static void guias(boolean vistas) throws Exception {
        enRender(() -> {
            AssetLoader.setGuiaLetra(vistas);
            AssetLoader.setGuiaEliminar(vistas);
        });
    }

    /** With no hints left, the hint at x opens the video window, and with 100 coins the buy window. */
    private static void sinAyudasAbreElVideoYConCienMonedasLaCompra(float x) throws Exception {
        // With no hints left and 50 coins, the tap offers a video.
        tocar(x, 365);
        assertTrue(world.isVentanaVideo());
        enRender(() -> {
            world.cerrarVentana();
            AssetLoader.setCoins(100);
        });
        // The window was closed directly on the render thread; with 100 coins, the same tap now
        // opens a buy window, which the caller checks.
        tocar(x, 365);
    }

    @Test
    void jugarCargaElNivelGuardadoYLasFichasVanYVuelven() throws Exception {
        preparar(3, 50, 2, 2);
        jugar();
        assertEquals(3, world.getNumeroNivel());
        assertEquals(AssetLoader.Niveles.get(2).adivinanza, world.getJsonAdivinanza());
        assertEquals(AssetLoader.Niveles.get(2).letras, world.getJsonLetras());
        tocarFicha(0);
        tocarFicha(8);
        assertEquals(fichas().get(0).getLetra(), casillas().get(0).getLetra());
        assertEquals(8, casillas().get(1).getIndexLetra());
        assertTrue(fichas().get(0).getHide());
        // Emptying slot 0 shows its tile again, and slot 1 keeps tile 8: later slots do not shift.
        tocarCasilla(0);
        assertEquals(-1, casillas().get(0).getIndexLetra());
        assertFalse(fichas().get(0).getHide());
        assertEquals(8, casillas().get(1).getIndexLetra());
    }

    @Test
    void soloUnaRespuestaCompletaSeJuzgaYLaCorrectaGanaYLimpiaLasAyudas() throws Exception {
        preparar(1, 50, 2, 2);
        guias(true);
        jugar();
        tocar(199, 365);
        tocar(281, 365);
        assertEquals(1, reveladas());
        // One reveal and one removal, with guides seen: 4 hidden tiles are the 3 removed plus the
        // one placed in the revealed slot.
        assertEquals(4, ocultas());
        String r = respuesta();
        int ultima = r.length() - 1;
        while (casillas().get(ultima).getRespuestaCorrecta()) ultima--;
        // Fills every empty slot before the last unlocked one, leaving the answer one letter
        // short.
        for (int k = 0; k < ultima; k++)
            if (casillas().get(k).getIndexLetra() == -1) escribir(r.substring(k, k + 1));
        assertTrue(world.isRunning());
        // An incomplete answer is not judged, so no error animation plays.
        assertFalse(world.getErrorRespuesta().isAnimationOn());

        int mala = 0;
        while (fichas().get(mala).getHide() || fichas().get(mala).getLetra() == r.charAt(ultima)) mala++;
        // The first visible tile whose letter differs from the missing one completes the answer
        // wrongly: the error animation starts, but play goes on.
        tocarFicha(mala);
        assertTrue(world.isRunning());
        assertTrue(world.getErrorRespuesta().isAnimationOn());

        // Emptying that slot and writing the right letter wins.
        tocarCasilla(ultima);
        escribir(r.substring(ultima, ultima + 1));
        assertTrue(world.isGameWin());
        assertEquals(2, AssetLoader.getNivel());
        // Winning saves level 2, adds 3 coins to 50 and clears every saved reveal and removal.
        assertEquals(53, AssetLoader.getCoins());
        for (int i = 0; i < 11; i++) assertEquals(-1, AssetLoader.getRespuestaCorrecta(i));
        for (int i = 0; i < 14; i++) assertFalse(AssetLoader.getBasura(i));
    }

    @Test
    void continuarPasaDeNivelYElVideoDaCuatroMonedas() throws Exception {
        preparar(1, 50, 2, 2);
        enRender(() -> AssetLoader.setAds(0));
        jugar();
        completar();
        puente.llamadas.clear();
        // 122,663 is Continue on the win screen: it loads level 2, loads a video and moves the ad
        // counter from 0 to 1.
        tocar(122, 663);
        assertTrue(world.isRunning());
        assertEquals(2, world.getNumeroNivel());
        assertTrue(puente.llamadas.contains("cargarVideo"));
        assertEquals(1, AssetLoader.getAds());

        completar();
        int monedas = AssetLoader.getCoins();
        // 358,663 plays the video instead, paying 4 coins, and also goes on to the next level.
        tocar(358, 663);
        assertEquals(monedas + 4, AssetLoader.getCoins());
        assertTrue(world.isRunning());
        assertEquals(3, world.getNumeroNivel());
    }

    @Test
    void pasadoElUltimoNivelSaleElFinalYSuBotonVuelveAlMenu() throws Exception {
        // One past the last level shows the end screen and unlocks the achievement; 240,660
        // returns to the menu.
        preparar(AssetLoader.CantidadNiveles + 1, 50, 2, 2);
        puente.llamadas.clear();
        jugar();
        assertTrue(world.isTheEnd());
        assertTrue(puente.llamadas.contains("logro ACHIEVEMENT_ID_PLACEHOLDER"));
        tocar(240, 660);
        assertTrue(world.isMenu());
    }

    @Test
    void revelarUnaLetra() throws Exception {
        preparar(1, 50, 2, 2);
        guias(false);
        jugar();
        tocar(199, 365);
        assertTrue(world.isVentanaLetra());
        // With guides unseen, the first reveal opens its explanation window; 245,527 confirms and
        // spends one hint.
        tocar(245, 527);
        assertTrue(world.isNotVentana());
        assertEquals(1, reveladas());
        assertEquals(1, AssetLoader.getAyudaLetra());
        tocar(199, 365);
        assertEquals(2, reveladas());
        assertEquals(0, AssetLoader.getAyudaLetra());

        int k = 0;
        while (!casillas().get(k).getRespuestaCorrecta()) k++;
        char letra = casillas().get(k).getLetra();
        // Tapping a locked slot does not clear its letter.
        tocarCasilla(k);
        assertEquals(letra, casillas().get(k).getLetra());
        tocar(22, 22);
        // Reveals survive a trip to the menu and back.
        jugar();
        assertEquals(2, reveladas());
        assertEquals(letra, casillas().get(k).getLetra());

        // Both letter hints are spent by now, so the helper sees the video window, then the buy
        // window.
        sinAyudasAbreElVideoYConCienMonedasLaCompra(199);
        assertTrue(world.isVentanaBuyLetra());
    }

    @Test
    void eliminarLetras() throws Exception {
        preparar(1, 50, 2, 2);
        guias(false);
        jugar();
        tocar(281, 365);
        assertTrue(world.isVentanaEliminar());
        tocar(245, 527);
        assertTrue(world.isNotVentana());
        assertEquals(3, ocultas());
        assertEquals(1, AssetLoader.getAyudaBasura());
        tocar(281, 365);
        // Each removal hides 3 tiles.
        assertEquals(6, ocultas());
        assertEquals(0, AssetLoader.getAyudaBasura());

        boolean[] ocultas = new boolean[14];
        for (int i = 0; i < 14; i++) ocultas[i] = fichas().get(i).getHide();
        tocar(22, 22);
        jugar();
        // The same tiles are still hidden after the menu round trip.
        for (int i = 0; i < 14; i++) assertEquals(ocultas[i], fichas().get(i).getHide());

        sinAyudasAbreElVideoYConCienMonedasLaCompra(281);
        assertTrue(world.isVentanaBuyEliminar());
    }

    @Test
    void comprarAyudasConMonedas() throws Exception {
        preparar(1, 300, 0, 0);
        guias(true);
        jugar();
        tocar(199, 365);
        assertTrue(world.isVentanaBuyLetra());
        // 137,527 buys 3 letter hints for 100 coins: 300 down to 200.
        tocar(137, 527);
        assertTrue(world.isNotVentana());
        assertEquals(200, AssetLoader.getCoins());
        assertEquals(3, AssetLoader.getAyudaLetra());

        tocar(281, 365);
        assertTrue(world.isVentanaBuyEliminar());
        // 342,527 buys 4 removals for 160 coins: 200 down to 40.
        tocar(342, 527);
        assertTrue(world.isNotVentana());
        assertEquals(40, AssetLoader.getCoins());
        assertEquals(4, AssetLoader.getAyudaBasura());
    }

    @Test
    void laVentanaDeVideoDaLaAyudaOAbreLaTienda() throws Exception {
        preparar(1, 50, 0, 0);
        guias(true);
        jugar();
        tocar(199, 365);
        assertTrue(world.isVentanaVideo());
        // In the video window, 137,527 gives the hint: one slot is revealed.
        tocar(137, 527);
        assertTrue(world.isNotVentana());
        assertEquals(1, reveladas());

        tocar(281, 365);
        assertTrue(world.isVentanaVideo());
        tocar(342, 527);
        assertTrue(world.isVentanaTienda());
    }

    @Test
    void laTiendaEntraMuestraLasMonedasVendeSoloPagandoYSale() throws Exception {
        preparar(1, 50, 2, 2);
        // 240,490 on the menu opens the shop; the test then waits for its touchOn field before
        // tapping.
        tocar(240, 490);
        assertTrue(world.isVentanaTienda());
        Object tienda = input.getVentanaTienda();
        assertTrue(esperar(() -> (Boolean) campo(tienda, "touchOn")));
        assertEquals("50", campo(tienda, "coinsAyuda"));
        // 130,252 is the 350-coin pack; unpaid, the coins stay at 50.
        tocar(130, 252);
        assertEquals(50, AssetLoader.getCoins());
        puente.setPagado(true);
        try {
            // Paid, 350 are added, giving 400 both on disk and in the shop's shown text; finally
            // resets setPagado so no later tap is answered paid.
            tocar(130, 252);
        } finally {
            puente.setPagado(false);
        }
        assertEquals("400", guardado().getProperty("coinsAyuda"));
        assertEquals("400", campo(tienda, "coinsAyuda"));
        tocar(22, 22);
        // Leaving the shop can take several frames, so the test waits until no window is open.
        assertTrue(esperar(world::isNotVentana));

        jugar();
        tocar(363, 365);
        assertTrue(world.isVentanaTienda());
    }

    @Test
    void preguntarAUnAmigoNoHaceNadaEnEscritorioYLaXCierra() throws Exception {
        preparar(1, 50, 2, 2);
        jugar();
        tocar(117, 365);
        assertTrue(world.isVentanaAyuda());
        // On desktop sharing only logs, so the window stays open until its X at 423,246.
        tocar(240, 527);
        assertTrue(world.isVentanaAyuda());
        tocar(423, 246);
        assertTrue(world.isNotVentana());
        assertTrue(world.isRunning());
    }

    @Test
    void ajustesDeSonidoEIdioma() throws Exception {
        preparar(3, 50, 2, 2);
        tocar(415, 630);
        // 319,359 turns sound off and 389,359 turns it on, each saved at once as false and then
        // true.
        tocar(319, 359);
        assertEquals(0, AssetLoader.volumen);
        assertEquals("false", guardado().getProperty("sonido"));
        tocar(389, 359);
        assertEquals(1, AssetLoader.volumen);
        assertEquals("true", guardado().getProperty("sonido"));
        // 240,571 saves and closes the settings.
        tocar(240, 571);

        cambiarIdioma();
        assertEquals("es", AssetLoader.textKey.get("key.idioma"));
        assertEquals("es", guardado().getProperty("idioma"));
        assertEquals("Jugar", campo(campo(input, "jugarButton"), "texto"));
        assertSame(AssetLoader.gameLogoES, campo(campo(world, "renderer"), "gameLogo"));
        // Switching to Spanish swaps the button text, the logo and the level list.
        assertEquals("reloj", AssetLoader.Niveles.get(0).respuesta);
        enRender(() -> AssetLoader.setNivel(2));
        cambiarIdioma();
        assertEquals("Play", campo(campo(input, "jugarButton"), "texto"));
        // Each language keeps its own saved level: English still has 3 while Spanish was set to 2.
        assertEquals(3, AssetLoader.getNivel());
        cambiarIdioma();
        assertEquals(2, AssetLoader.getNivel());
    }

    @Test
    void valorarSeAbreTrasElNivel13YSoloLaPrimeraVezPaga() throws Exception {
        preparar(13, 50, 2, 2);
        jugar();
        completar();
        assertTrue(world.isGameWin());
        assertTrue(world.isVentanaValorar());
        // After level 13 the rating window opens; 310,520 pays 100 coins: 50 + 3 + 100 = 153.
        tocar(310, 520);
        assertEquals(153, AssetLoader.getCoins());
        assertTrue(esperar(world::isNotVentana));

        preparar(1, 50, 2, 2);
        tocar(65, 630);
        assertTrue(world.isVentanaValorar());
        // Reopened from the menu at 65,630, the window closes at 174,520 with the coins still 50.
        tocar(174, 520);
        assertTrue(world.isNotVentana());
        assertEquals(50, AssetLoader.getCoins());
    }

    @Test
    void laBarraDelJuegoVuelveAlMenuYAbreLaTienda() throws Exception {
        preparar(1, 50, 2, 2);
        jugar();
        // 456,22 in the top bar opens the shop; it is closed directly before 22,22 returns to the
        // menu.
        tocar(456, 22);
        assertTrue(world.isVentanaTienda());
        enRender(world::cerrarVentana);
        tocar(22, 22);
        assertTrue(world.isMenu());
    }
}
