package com.pelvelin.GameObjects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Nine-patch cut from a region of the shared texture; libGDX's NinePatch does the stretching.
 */
public class NinePatch extends com.badlogic.gdx.graphics.g2d.NinePatch {

    public NinePatch(TextureRegion region, int left, int right, int top, int bottom) {
        super(region, left, right, top, bottom);
    }
}
