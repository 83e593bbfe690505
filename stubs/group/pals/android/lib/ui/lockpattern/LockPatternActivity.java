// Stand-in for the lock-pattern library's activity: creates a pattern (draw, redraw to confirm) and saves it.
package group.pals.android.lib.ui.lockpattern;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import group.pals.android.lib.ui.lockpattern.util.StringTransformer;
import group.pals.android.lib.ui.lockpattern.widget.LockPatternView;
import group.pals.android.lib.ui.lockpattern.widget.a_2;
import group.pals.android.lib.ui.lockpattern.widget.c;
import group.pals.android.lib.ui.lockpattern.widget.d;

import java.util.ArrayList;
import java.util.List;

public class LockPatternActivity extends Activity {
    private static final String NAME = LockPatternActivity.class.getName();
    /** Action: create a pattern. */
    public static final String n = NAME + ".create_pattern";
    /** Extra: theme resource id. */
    public static final String q = NAME + ".theme";
    /** Extra: stealth mode (boolean). */
    public static final String x = NAME + ".stealth_mode";
    /** Extra: save the pattern in this activity's preferences (boolean). */
    public static final String r = NAME + ".save_pattern";
    /** Extra: fewest dots of a pattern (int, default 4). */
    public static final String s = NAME + ".min_dots";

    private TextView info;
    private LockPatternView patternView;
    private Button confirm;
    private List drawn;
    private List first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.hasExtra(q))
            setTheme(intent.getIntExtra(q, 0));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alp_lock_pattern_activity);
        info = (TextView) findViewById(R.id.alp_info);
        patternView = (LockPatternView) findViewById(R.id.alp_lock_pattern);
        confirm = (Button) findViewById(R.id.alp_confirm);
        int minDots = intent.getIntExtra(s, 4);

        info.setText(R.string.alp_msg_draw_an_unlock_pattern);
        confirm.setText(R.string.alp_cmd_continue);
        confirm.setEnabled(false);
        patternView.setInStealthMode(intent.getBooleanExtra(x, false));
        patternView.setTactileFeedbackEnabled(Settings.System.getInt(getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) != 0);
        patternView.setOnPatternListener(new d() {
            @Override
            public void a() {
                patternView.setDisplayMode(c.Correct);
                info.setText(R.string.alp_msg_release_finger_when_done);
                confirm.setEnabled(false);
            }

            @Override
            public void b() {
                patternView.setDisplayMode(c.Correct);
                confirm.setEnabled(false);
                info.setText(first == null ? R.string.alp_msg_draw_an_unlock_pattern
                        : R.string.alp_msg_redraw_pattern_to_confirm);
            }

            @Override
            public void a(List pattern) {
                if (first == null && pattern.size() < minDots) {
                    patternView.setDisplayMode(c.Wrong);
                    info.setText(getString(R.string.alp_pmsg_connect_x_dots, minDots));
                } else if (first == null) {
                    drawn = pattern;
                    info.setText(R.string.alp_msg_pattern_recorded);
                    confirm.setEnabled(true);
                } else if (first.equals(pattern)) {
                    info.setText(R.string.alp_msg_your_new_unlock_pattern);
                    confirm.setEnabled(true);
                } else {
                    patternView.setDisplayMode(c.Wrong);
                    info.setText(R.string.alp_msg_redraw_pattern_to_confirm);
                }
            }
        });

        findViewById(R.id.alp_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        confirm.setOnClickListener(v -> {
            if (first == null) {
                first = drawn;
                patternView.a(c.Correct, new ArrayList());
                info.setText(R.string.alp_msg_redraw_pattern_to_confirm);
                confirm.setText(R.string.alp_cmd_confirm);
                confirm.setEnabled(false);
                return;
            }
            if (intent.getBooleanExtra(r, false))
                getSharedPreferences(NAME, MODE_PRIVATE).edit()
                        .putString(NAME + ".pattern", encode(a_2.b(first))).commit();
            setResult(RESULT_OK);
            finish();
        });
    }

    /** Passes the pattern string through the StringTransformer class the intent names, if any. */
    private String encode(String pattern) {
        String transformer = getIntent().getStringExtra(StringTransformer.class.getName());
        if (transformer == null)
            return pattern;
        try {
            return ((StringTransformer) Class.forName(transformer).newInstance()).transform(pattern);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
