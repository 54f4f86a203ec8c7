package com.pelvelin.Game;

import com.badlogic.gdx.Game;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Screens.GameScreen;

/**
 * The game: loads the assets and shows the game screen. The platform's launcher hands in the
 * AdsController that reaches its ads, billing, sharing and game services.
 */
public class AdivinanzasGame extends Game {

    private AdsController adsController;

    public AdivinanzasGame(AdsController adsController) {
        this.adsController = adsController;
    }

    /**
     * Assets load before the screen is built, since the screen's world and renderer are created in
     * its constructor.
     */
    @Override
    public void create() {
        AssetLoader.load();
        setScreen(new GameScreen(adsController));
    }

    @Override
    public void dispose() {
        // Game.dispose hides the current screen first. The shared assets are released only after
        // that.
        super.dispose();
        AssetLoader.dispose();
    }
}
