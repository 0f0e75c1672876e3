package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the LayaAir runtime's script side. The game engine is not part of this project:
 * RunJS only logs the script it is given.
 */
public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
