/*
 * Reads Robolectric's ShadowLog for one tag and returns its messages in logged order; the stubs
 * here report their calls with Log.i under such tags.
 */
package game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** Test helper: what reached the stand-ins, read from Android's log. */
public class Logs {

    /** Runs what is posted to the main looper, then gives the messages logged under tag. */
    public static List<String> of(String tag) {
        // Idling first lets answers that stubs posted log before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
