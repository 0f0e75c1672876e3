/*
 * Carries no data; MainActivity's subscriber hides the splash view when it arrives.
 */
package com.TorriNia.game.event;

/**
 * Posted on EventBus to close the splash.
 */
public class SplashCloseEvent {

    public static SplashCloseEvent createData() {
        return new SplashCloseEvent();
    }
}
