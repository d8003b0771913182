/*
 * Takes a duration and from and to values in its constructor and keeps no state.
 */
package ui.animation;

public class AnimationParams {
    public AnimationParams(int duration, float from, float to) {
    }

}
