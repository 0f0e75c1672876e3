/*
 * MainActivity implements this; its showGameLoading closes any open dialog first.
 */
package com.TorriNia.game.util;

/**
 * The loading dialog shown while an ad loads.
 */
public interface LoadingInterface {
    void showGameLoading(boolean cancelable, String msg);

    void closeGameLoadingDialog();
}
