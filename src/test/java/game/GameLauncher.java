/*
 * A command-line harness that runs the app under Robolectric. Each entry in the calls property
 * names a public JSBridge method and its arguments, and the method is invoked by reflection as a
 * static call. After each call the harness drains the main looper and prints any return value. It
 * also builds every activity the main activity started and prints that activity's texts, so a user
 * sees what the script's call caused. The storage permission is granted up front, so screenshot
 * requests start ScreenShotActivity at once.
 */
package game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: Robolectric plays Android's part and the game script's calls come from -Dcalls,
 * e.g. mvn -q test -Dtest=GameLauncher -Dcalls='setItem|coins|10;getItem|coins'
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameLauncher {

    @Test
    public void launch() throws Exception {
        // the application has already started: show its log, then log as it comes
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        // From here on, Robolectric log lines go straight to standard output.
        ShadowLog.stream = System.out;
        // the device plays any sound file as one second long
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An unset property gives "", which split turns into one empty call that is skipped. A
        // doubled ";" also makes an empty call.
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isEmpty()) {
                continue;
            }
            // Limit -1 keeps trailing empty fields, so "setItem|k|" passes an empty value.
            // "setItem|coins|10" becomes setItem with the arguments "coins" and "10".
            String[] words = call.split("\\|", -1);
            // Methods are matched on name and argument count only, so if two overloads share a
            // count, whichever getMethods lists first is used.
            Method method = bridgeMethod(words[0], words.length - 1);
            Object[] args = new Object[words.length - 1];
            for (int i = 0; i < args.length; i++) {
                // Only int, float and double parameters are parsed, so a malformed number throws
                // NumberFormatException. Every other type receives the raw string.
                args[i] = convert(words[i + 1], method.getParameterTypes()[i]);
            }
            // The receiver is null, so every bridge method called this way must be static.
            Object result = method.invoke(null, args);
            // Draining the looper lets posted work, such as toasts and ad answers, finish before
            // the result is printed.
            shadowOf(Looper.getMainLooper()).idle();
            if (method.getReturnType() != void.class) {
                System.out.println(words[0] + " returned " + result);
            }
            Intent intent;
            // Each started activity leaves the queue once. It is built through setup, so its views
            // exist before the texts are read.
            while ((intent = shadowOf(mainActivity).getNextStartedActivity()) != null) {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
                StringBuilder texts = new StringBuilder();
                collectTexts(activity.getWindow().getDecorView(), texts);
                System.out.println("started " + cls.getName() + texts);
            }
        }
    }

    private static Method bridgeMethod(String name, int argCount) {
        for (Method method : JSBridge.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == argCount) {
                return method;
            }
        }
        throw new IllegalArgumentException("JSBridge has no " + name + " with " + argCount + " arguments");
    }

    private static Object convert(String value, Class<?> type) {
        if (type == int.class) {
            return Integer.parseInt(value);
        }
        if (type == float.class) {
            return Float.parseFloat(value);
        }
        if (type == double.class) {
            return Double.parseDouble(value);
        }
        return value;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Depth-first, so texts print in view-tree order. Buttons are TextViews too and are
        // included.
        if (view instanceof TextView) {
            texts.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
