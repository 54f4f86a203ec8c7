/*
 * Builds the world, the input handler and the renderer for a fixed 480x800 game area, then drives
 * them each frame. The world updates with the frame's delta, then the renderer draws with that
 * delta and the running total time. The input handler gets the ratio of real screen size to game
 * size on each axis.
 */
package com.pelvelin.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameRenderer;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.InputHandler;

/**
 * Joins the world, the input handler and the renderer on a 480x800 game area.
 */
public class GameScreen implements Screen {

    private GameWorld world;
    private GameRenderer renderer;
    private float runTime = 0;

    public GameScreen(AdsController adsController) {
        float gameWidth = 480;
        float gameHeight = 800;
        // Midpoints are 400 on Y and 240 on X; GameWorld takes Y before X.
        int midPointY = (int) (gameHeight / 2);
        int midPointX = (int) (gameWidth / 2);

        world = new GameWorld(midPointY, midPointX, (int) gameWidth, gameHeight, adsController);
        // The renderer reads its buttons from the input handler, so the handler goes in first.
        Gdx.input.setInputProcessor(new InputHandler(world, Gdx.graphics.getWidth() / gameWidth,
                Gdx.graphics.getHeight() / gameHeight, gameWidth, gameHeight, adsController));
        renderer = new GameRenderer(world, gameHeight, midPointY, gameWidth);
        world.setRenderer(renderer);
    }

    @Override
    public void render(float delta) {
        runTime += delta;
        // The world updates first, so the frame drawn shows this frame's state.
        world.update(delta);
        renderer.render(delta, runTime);
    }

    @Override
    public void show() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
