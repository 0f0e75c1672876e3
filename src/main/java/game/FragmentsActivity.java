/*
 * Builds a padded, scrolling text view in code, without a layout file. The intent's "Title" extra
 * serves both as the window title and as the choice of which string resource to show.
 */
package game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.TorriNia.game.util.DensityUtil;
import com.xiaowanzi.bqdz.R;

/**
 * Shows the user agreement or the privacy policy, chosen by the "Title" extra.
 */
public class FragmentsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("Title");
        setTitle(title);
        TextView text = new TextView(this);
        // 16dp is converted with the system density, so the padding is 44px at density 2.75.
        int padding = DensityUtil.dp2px(16);
        text.setPadding(padding, padding, padding, padding);
        // Only an exact match to the agreement's title picks the agreement text. Any other title,
        // or a missing extra, shows the privacy policy.
        text.setText("用户协议".equals(title) ? R.string.user_agreement_text : R.string.privacy_policy_text);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(text);
        setContentView(scrollView);
    }
}
