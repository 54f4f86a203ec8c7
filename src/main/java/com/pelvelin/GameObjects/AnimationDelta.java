/*
 * A one-shot timer. It starts OFF, onRestart zeroes it and turns it ON, and time(delta) adds delta
 * only while ON. Once the total exceeds timeStop it moves to STOP, which freezes the returned
 * value.
 */
package com.pelvelin.GameObjects;

public class AnimationDelta {

    public enum GameState {
        ON, OFF, STOP
    }

    float time = 0;
    float timeStop;
    private GameState State;

    public AnimationDelta(float timeStop) {
        this.timeStop = timeStop;
        State = GameState.OFF;
   }

    public float time(float delta) {
        if (State == GameState.ON){
            time += delta;
            if (time > timeStop){
                State = GameState.STOP;
            }
        }
        return time;
    }

    public boolean isAnimationOn(){
        return State == GameState.ON;
    }

    public void onRestart(){
        time = 0;
        State = GameState.ON;
    }
}
