/*
 * Wraps a public libGDX Array of Puzzle objects and has no behavior.
 */
package com.pelvelin.GameObjects;

import com.badlogic.gdx.utils.Array;

public class Niveles {

    public Array<Puzzle> array;
}
