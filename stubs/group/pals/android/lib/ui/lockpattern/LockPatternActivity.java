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
import group.pals.android.lib.ui.lockpattern.widget.DisplayMode;
import group.pals.android.lib.ui.lockpattern.widget.LockPatternUtils;
import group.pals.android.lib.ui.lockpattern.widget.OnPatternListener;

import java.util.ArrayList;
import java.util.List;

public class LockPatternActivity extends Activity {
    private static final String NAME = LockPatternActivity.class.getName();
    /** Action: create a pattern. */
    public static final String ACTION_CREATE_PATTERN = NAME + ".create_pattern";
    /** Extra: theme resource id. */
    public static final String EXTRA_THEME = NAME + ".theme";
    /** Extra: stealth mode (boolean). */
    public static final String EXTRA_STEALTH_MODE = NAME + ".stealth_mode";
    /** Extra: save the pattern in this activity's preferences (boolean). */
    public static final String EXTRA_SAVE_PATTERN = NAME + ".save_pattern";
    /** Extra: fewest dots of a pattern (int, default 4). */
    public static final String EXTRA_MIN_DOTS = NAME + ".min_dots";

    private TextView info;
    private LockPatternView patternView;
    private Button confirm;
    private List drawn;
    private List first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_THEME))
            setTheme(intent.getIntExtra(EXTRA_THEME, 0));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alp_lock_pattern_activity);
        info = (TextView) findViewById(R.id.alp_info);
        patternView = (LockPatternView) findViewById(R.id.alp_lock_pattern);
        confirm = (Button) findViewById(R.id.alp_confirm);
        int minDots = intent.getIntExtra(EXTRA_MIN_DOTS, 4);

        info.setText(R.string.alp_msg_draw_an_unlock_pattern);
        confirm.setText(R.string.alp_cmd_continue);
        confirm.setEnabled(false);
        patternView.setInStealthMode(intent.getBooleanExtra(EXTRA_STEALTH_MODE, false));
        patternView.setTactileFeedbackEnabled(Settings.System.getInt(getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) != 0);
        patternView.setOnPatternListener(new OnPatternListener() {
            @Override
            public void onPatternStart() {
                patternView.setDisplayMode(DisplayMode.Correct);
                info.setText(R.string.alp_msg_release_finger_when_done);
                confirm.setEnabled(false);
            }

            @Override
            public void onPatternCleared() {
                patternView.setDisplayMode(DisplayMode.Correct);
                confirm.setEnabled(false);
                info.setText(first == null ? R.string.alp_msg_draw_an_unlock_pattern
                        : R.string.alp_msg_redraw_pattern_to_confirm);
            }

            @Override
            public void onPatternDetected(List pattern) {
                if (first == null && pattern.size() < minDots) {
                    patternView.setDisplayMode(DisplayMode.Wrong);
                    info.setText(getString(R.string.alp_pmsg_connect_x_dots, minDots));
                } else if (first == null) {
                    drawn = pattern;
                    info.setText(R.string.alp_msg_pattern_recorded);
                    confirm.setEnabled(true);
                } else if (first.equals(pattern)) {
                    info.setText(R.string.alp_msg_your_new_unlock_pattern);
                    confirm.setEnabled(true);
                } else {
                    patternView.setDisplayMode(DisplayMode.Wrong);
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
                patternView.setPattern(DisplayMode.Correct, new ArrayList());
                info.setText(R.string.alp_msg_redraw_pattern_to_confirm);
                confirm.setText(R.string.alp_cmd_confirm);
                confirm.setEnabled(false);
                return;
            }
            if (intent.getBooleanExtra(EXTRA_SAVE_PATTERN, false))
                getSharedPreferences(NAME, MODE_PRIVATE).edit()
                        .putString(NAME + ".pattern", encode(LockPatternUtils.patternToString(first))).commit();
            // The result carries no intent here; the library's activity also returns the created
            // pattern as an extra.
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
