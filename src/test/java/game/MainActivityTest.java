/*
 * Robolectric tests that drive MainActivity through JSBridge's static calls, as the game's script
 * would, and check only visible effects: views, started activities, the saved picture, permission
 * requests, media players, vibration and finishing. setUp gives every test a new, resumed
 * activity. Each bridge call is followed by idling the main looper, so whatever it posted has run
 * before the asserts. startedActivity turns the newest started intent into a running activity, so
 * that screen's own work happens too.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TorriNia.game.screenshot.ScreenShotActivity;
import com.TorriNia.game.util.SoundUtil;
import com.xiaowanzi.bqdz.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/**
 * NATIVE graphics makes Robolectric really draw views, so the saved screenshot has pixels whose
 * colour can be read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity that the app started last, as Android would. */
    private Activity startedActivity() throws ClassNotFoundException {
        // Removes the newest recorded intent, so a second call gives the one started before it;
        // with none left it returns null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent carries its extras to the new activity, and setup() runs create, start and
        // resume, so that activity's own work happens here.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void loginClosesTheSplash() {
        View splash = activity.findViewById(R.id.splash);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // login must return 2, and the splash is checked only after idling, so the hiding may be
        // posted rather than done inside the call.
        assertEquals(2, JSBridge.login());
        idle();
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void saveScreenWritesTheScreenRegionToTheAlbum() throws Exception {
        // Granted up front, so saveScreen must go straight to the screenshot screen without
        // asking.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JSBridge.saveScreen("1");
        idle();
        // the lower half, as a share's region would ask
        JSBridge.sScreenshotY = 0.5f;
        JSBridge.sScreenshotHeight = 0.5f;
        Activity screenShot = startedActivity();
        assertTrue(screenShot.isFinishing());

        // ShadowMediaScannerConnection records each path given to scanFile, so the PNG must also
        // have been passed to the media scanner.
        File png = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), png.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(png.getPath());
        View screen = activity.getWindow().getDecorView();
        assertEquals(screen.getWidth(), picture.getWidth());
        assertEquals(screen.getHeight() / 2, picture.getHeight());
        // the splash's colour
        assertEquals(0xFF3F51B5, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }

    @Test
    public void saveScreenAsksForThePermissionFirst() throws Exception {
        JSBridge.saveScreen("1");
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // the permission dialog, and nothing else
        shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Robolectric shows no real dialog, so answers are fed in by hand with the request's own
        // code: a denial must start nothing, and a later grant starts the screenshot screen.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(startedActivity() instanceof ScreenShotActivity);
    }

    @Test
    public void agreementScreensShowTheirTexts() throws Exception {
        JSBridge.showUserContract();
        JSBridge.showUserPrivacy();
        idle();
        // the last started comes first
        Activity privacy = startedActivity();
        assertEquals("隐私协议", privacy.getTitle());
        assertEquals(activity.getString(R.string.privacy_policy_text), shownText(privacy));
        Activity contract = startedActivity();
        assertEquals("用户协议", contract.getTitle());
        assertEquals(activity.getString(R.string.user_agreement_text), shownText(contract));
    }

    /**
     * Assumes the content view's first child is a ViewGroup whose first child is the TextView; if
     * that layout changes, the cast or the index fails here.
     */
    private static String shownText(Activity screen) {
        ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) scroll.getChildAt(0)).getText().toString();
    }

    @Test
    public void soundMusicAndVibration() throws Exception {
        List<Object> played = new ArrayList<>();
        // ShadowMediaPlayer needs media info for each data source it is given; this provider gives
        // every source 1000 ms with no preparation delay and records it, so played counts the
        // sounds set up.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            played.add(dataSource);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        // mMusic is private to SoundUtil and read by reflection, so renaming it breaks this test
        // only at run time.
        Field musicField = SoundUtil.class.getDeclaredField("mMusic");
        musicField.setAccessible(true);

        JSBridge.playSound("sound/click.wav", "0");
        idle();
        assertEquals(1, played.size());
        assertFalse(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // An empty path with "1" adds no source but vibrates 500 ms, while the call above played
        // without vibrating.
        JSBridge.playSound("", "1");
        idle();
        assertEquals(1, played.size());
        assertEquals(500, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        JSBridge.playMusic("sound/click.wav", "-1");
        idle();
        MediaPlayer looping = (MediaPlayer) musicField.get(activity.getSoundUtil());
        assertTrue(looping.isLooping());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(looping).getState());
        // Other music must replace the player: the new one does not loop, and the old one reaches
        // END, the state release() leaves.
        JSBridge.playMusic("sound/click.wav", "1");
        idle();
        MediaPlayer once = (MediaPlayer) musicField.get(activity.getSoundUtil());
        assertFalse(once.isLooping());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(looping).getState());

        JSBridge.stopMusic();
        idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(once).getState());
        assertNull(musicField.get(activity.getSoundUtil()));
    }

    @Test
    public void finishAppFinishesTheActivity() {
        JSBridge.finishApp();
        idle();
        assertTrue(activity.isFinishing());
    }
}
