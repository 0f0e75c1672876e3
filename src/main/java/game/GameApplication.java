/*
 * Starts the app-wide SDKs once per process in onCreate: analytics through UMConfigure and
 * MobclickAgent, push through PushManager with the Demo service classes, TTAdManagerHolder, and
 * ATSDK with an app id and key read from string resources. It also keeps a static reference to
 * itself for code that has no Context at hand.
 */
package game;

import android.app.Application;

import com.TorriNia.game.util.TTAdManagerHolder;
import com.anythink.core.api.ATSDK;
import com.getui.demo.DemoIntentService;
import com.getui.demo.DemoPushService;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaowanzi.bqdz.R;

public class GameApplication extends Application {

    public static String TAG = "layabox";
    public static String sGameVersion = "v1.0.0";

    private static GameApplication instance;

    @Override
    public void onCreate(){
        super.onCreate();
        // Assigned first in onCreate, so getInstance returns null only before this point;
        // JSBridge's updateUserInfo and getIDFA rely on it.
        instance = this;

        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, getString(R.string.umeng_key));
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL );

        // 初始化个推推送
        PushManager.getInstance().initialize(getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), DemoIntentService.class);

        // 初始化穿山甲
        TTAdManagerHolder.init(this);

        // 初始化Topon
        ATSDK.integrationChecking(this);
        ATSDK.setNetworkLogDebug(false);
        ATSDK.init(this, getString(R.string.topon_app_id), getString(R.string.topon_app_key));
    }

    public static GameApplication getInstance() {
        return instance;
    }
}
