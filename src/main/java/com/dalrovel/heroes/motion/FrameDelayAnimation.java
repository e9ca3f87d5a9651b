package com.dalrovel.heroes.motion;

import android.view.animation.Animation;

/**
 * Changes nothing on screen; it only lasts its duration, so its listener fires when a frame
 * animation played beside it ends.
 */
public final class FrameDelayAnimation extends Animation {
}
