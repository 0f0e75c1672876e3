/*
 * Builds the main screen from activity_main and creates the sound, vibration and ad helpers that
 * the bridge reaches through getters. It registers with EventBus, so a SplashCloseEvent hides the
 * splash view on the main thread. It also implements the ad loading dialog and holds screenshots
 * back until the storage permission is granted. onDestroy undoes creation: it tears down ads,
 * drops the EventBus registration and releases music.
 */
package game;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.TorriNia.game.event.SplashCloseEvent;
import com.TorriNia.game.screenshot.ScreenShotActivity;
import com.TorriNia.game.util.AdUtil;
import com.TorriNia.game.util.LoadingInterface;
import com.TorriNia.game.util.SoundUtil;
import com.TorriNia.game.util.VibrateUtil;
import com.xiaowanzi.bqdz.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The program's start: the game area under the splash, the ad containers and the parts that
 * JSBridge and AdUtil call.
 */
public class MainActivity extends Activity implements LoadingInterface {

    /**
     * Ties the permission answer back to the screenshot request.
     */
    private static final int REQUEST_SD_PERMISSION = 1;

    private View mSplash;
    private SoundUtil mSoundUtil;
    private VibrateUtil mVibrateUtil;
    private AdUtil mAdUtil;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AdUtil reads it while it is made.
        JSBridge.mMainActivity = this;
        // The layout must be set before the lookups below, or findViewById returns null.
        setContentView(R.layout.activity_main);
        mSplash = findViewById(R.id.splash);
        mSoundUtil = new SoundUtil(this);
        mVibrateUtil = new VibrateUtil(this);
        // AdUtilTest finds these same three containers by id.
        mAdUtil = new AdUtil((FrameLayout) findViewById(R.id.banner_container), this,
                (FrameLayout) findViewById(R.id.splash_ad_container), (FrameLayout) findViewById(R.id.native_container));
        // EventBus throws if the same object registers twice, so this must be paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSplashClose(SplashCloseEvent event) {
        // GONE rather than INVISIBLE, so the splash also stops taking layout space.
        mSplash.setVisibility(View.GONE);
    }

    public SoundUtil getSoundUtil() {
        return mSoundUtil;
    }

    public VibrateUtil getVibrateUtil() {
        return mVibrateUtil;
    }

    public AdUtil getAdUtil() {
        return mAdUtil;
    }

    @Override
    public void showGameLoading(boolean cancelable, String msg) {
        // Closing first means a second call replaces the old dialog instead of leaving it on
        // screen with no reference.
        closeGameLoadingDialog();
        // The dialog is an indeterminate spinner with no title, and cancelable decides whether the
        // back key can dismiss it.
        mLoadingDialog = ProgressDialog.show(this, null, msg, true, cancelable);
    }

    @Override
    public void closeGameLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Starts the screenshot once the storage permission is granted.
     */
    public void requestSDPermission() {
        // When the permission is already held, the screenshot starts now. Otherwise the answer
        // arrives in onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, ScreenShotActivity.class));
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SD_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, or an empty result from an interrupted request, starts nothing.
        if (requestCode == REQUEST_SD_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, ScreenShotActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        mAdUtil.onDestroy();
        EventBus.getDefault().unregister(this);
        mSoundUtil.releaseMusic();
        super.onDestroy();
    }
}
