/*
 * Wraps MediaPlayer for two uses. Short sounds each get their own player, which releases itself
 * when done. One music track is held in mMusic and is replaced by the next track. Every player is
 * read from an asset file descriptor and prepared synchronously.
 */
package com.TorriNia.game.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays the game's sounds and music. Names are paths inside the app's assets.
 */
public class SoundUtil {
    private final Context mContext;
    private MediaPlayer mMusic;

    public SoundUtil(Context context) {
        mContext = context;
    }

    public void playSound(String name) {
        MediaPlayer player = create(name, false);
        if (player != null) {
            // Each sound frees its own player on completion, so sounds can overlap and nothing
            // keeps a reference afterwards. Sounds are never looped, so completion always comes.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    public void playMusic(String name, boolean loop) {
        // The current track is stopped and released first, so at most one music player exists at a
        // time.
        releaseMusic();
        mMusic = create(name, loop);
        if (mMusic != null) {
            mMusic.start();
        }
    }

    public void releaseMusic() {
        if (mMusic != null) {
            mMusic.stop();
            mMusic.release();
            mMusic = null;
        }
    }

    private MediaPlayer create(String name, boolean loop) {
        // The descriptor closes when the block ends, which MediaPlayer allows once setDataSource
        // has returned.
        try (AssetFileDescriptor fd = mContext.getAssets().openFd(name)) {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setLooping(loop);
            player.prepare();
            return player;
        } catch (IOException e) {
            LogUtil.log("sound " + name + ": " + e);
            return null;
        }
    }
}
