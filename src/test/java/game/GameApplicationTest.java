/*
 * Robolectric starts the application before the test runs. The test checks that start-up calls
 * each SDK in order, with keys taken from resources or constants, and starts the two push
 * services. It then runs the push intent service by hand to show that its client id reaches the
 * log under GameApplication.TAG.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.TorriNia.game.util.TTAdManagerHolder;
import com.getui.demo.DemoIntentService;
import com.getui.demo.DemoPushService;
import com.xiaowanzi.bqdz.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {

    @Test
    public void startUpReachesEverySdk() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, GameApplication.getInstance());
        // Logging is turned off before init runs.
        assertEquals(List.of("setLogEnabled false", "init 1 " + app.getString(R.string.umeng_key)), Logs.of("UMConfigure"));
        // This scenario line comes first in the MobclickAgent log, which JSBridgeTest relies on
        // when it reads index 1.
        assertEquals(List.of("setScenarioType E_UM_NORMAL"), Logs.of("MobclickAgent"));
        assertEquals(List.of("init " + TTAdManagerHolder.TT_APP_ID), Logs.of("TTAdSdk"));
        assertEquals(List.of("integrationChecking", "setNetworkLogDebug false",
                "init " + app.getString(R.string.topon_app_id) + " " + app.getString(R.string.topon_app_key)), Logs.of("ATSDK"));

        // Started services come out in start order: the push service first, then the intent
        // service.
        assertEquals(DemoPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent push = shadowOf(app).getNextStartedService();
        assertEquals(DemoIntentService.class.getName(), push.getComponent().getClassName());
        // as Android would, run the intent service: it receives its client id
        Robolectric.buildService(DemoIntentService.class, push).create().startCommand(0, 1);
        assertTrue(Logs.of(GameApplication.TAG).get(0).startsWith("push clientId = "));
    }
}
