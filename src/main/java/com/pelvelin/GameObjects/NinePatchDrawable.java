package com.pelvelin.GameObjects;

/**
 * Draws a NinePatch at any size, and with origin, scale and rotation, through libGDX's
 * NinePatchDrawable.
 */
public class NinePatchDrawable extends com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable {

    public NinePatchDrawable(NinePatch patch) {
        super(patch);
    }
}
