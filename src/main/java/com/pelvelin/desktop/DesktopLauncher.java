package com.pelvelin.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.pelvelin.Game.AdivinanzasGame;

/**
 * Starts the game in a 480x800 desktop window, with the stand-in platform bridge.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Adivinanzas");
        config.setWindowedMode(480, 800);
        // Not resizable, because GameScreen computes its touch scale from the window size only
        // once, at start.
        config.setResizable(false);
        new Lwjgl3Application(new AdivinanzasGame(new DesktopAdsController()), config);
    }
}
