/*
 * Draws the main activity's whole window into a bitmap and crops it by the fractional region kept
 * in JSBridge's static fields. It then acts on two flags held there. One saves the shot as a PNG
 * in the public Pictures folder and registers it with the media scanner; the other shares it
 * through ShareUtil. All the work runs in onCreate and the activity finishes at once, so it shows
 * nothing of its own. MainActivity starts it only once the storage permission is granted.
 */
package com.TorriNia.game.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.TorriNia.game.util.LogUtil;
import com.TorriNia.game.util.ShareUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import game.JSBridge;

/**
 * Captures the game screen in the region JSBridge names, saves it to the album and/or shares it
 * to WeChat, then finishes.
 */
public class ScreenShotActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View screen = JSBridge.mMainActivity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap full = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(full));
        // Each fraction scales its own axis. On a 1080x1920 window, x 0.1, y 0.25, width 0.5 and
        // height 0.5 give a 540x960 crop starting at (108, 480). The region must stay inside the
        // bitmap.
        Bitmap shot = Bitmap.createBitmap(full,
                (int) (JSBridge.sScreenshotX * full.getWidth()), (int) (JSBridge.sScreenshotY * full.getHeight()),
                (int) (JSBridge.sScreenshotWidth * full.getWidth()), (int) (JSBridge.sScreenshotHeight * full.getHeight()));
        if (JSBridge.sIsSaveToAlbum == 1) {
            saveToAlbum(shot);
        }
        if (JSBridge.sIsWechatShare) {
            // The share flag is cleared before sharing, so one request shares once. The album flag
            // is not cleared here.
            JSBridge.sIsWechatShare = false;
            ShareUtil.shareImage(JSBridge.sShareTitle, JSBridge.sShareTip, JSBridge.sShareUrl, shot);
        }
        finish();
    }

    private void saveToAlbum(Bitmap shot) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A millisecond timestamp names each file, so two shots overwrite each other only if they
        // are taken in the same millisecond.
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.log("saveToAlbum: " + e);
            // A failed write skips the scan, but the share step in onCreate still runs afterwards.
            return;
        }
        // No callback is passed, so nothing waits for the scan to finish.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        LogUtil.log("screenshot saved: " + file.getAbsolutePath());
    }
}
