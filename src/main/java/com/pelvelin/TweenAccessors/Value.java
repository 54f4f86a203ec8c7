package com.pelvelin.TweenAccessors;

/**
 * A single float that a tween can animate, such as the alpha of the screen fade.
 */
public class Value {

    /**
     * Starts at 0 until a tween or setValue changes it.
     */
    private float val;

    public float getValue() {
        return val;
    }

    public void setValue(float newVal) {
        val = newVal;
    }
}
