/*
 * Called when the player leaves the update page to enter the game.
 */
package com.meta.android.mpg.initialize.internal.feature.update;

public interface EnterGameListener {
    void onEnterGame();
}
