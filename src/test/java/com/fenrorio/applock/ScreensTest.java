/*
 * Covers the secondary screens: About, ChangePasswordScreen, SettingActivity and the pattern
 * screen opened from settings. It reuses LockScreenTest's helpers for preferences, text, clicks
 * and pattern drawing, and starts each activity fully set up. Code boxes get key events instead of
 * setText, so their key handling runs.
 */
package com.fenrorio.applock;

import static com.fenrorio.applock.LockScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTest {
    static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /**
     * Sends a DOWN key event (action 0) and an UP key event (action 1) per digit; digit 7 gives
     * KEYCODE_0 + 7, the key code for 7.
     */
    static void type(View box, String digits) {
        for (char c : digits.toCharArray())
            for (int action = 0; action < 2; action++)
                box.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_0 + c - '0'));
    }

    /** About shows version and title; the email button opens a mail composer; home finishes. */
    @Test
    public void about() {
        AboutActivity a = start(AboutActivity.class);
        assertEquals("App version 1.0", text(a, R.id.appVersion));
        assertEquals("About", a.getActionBar().getTitle());
        // The composer intent must use ACTION_SENDTO with the mailto scheme.
        click(a, R.id.emailButton);
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, i.getAction());
        assertEquals("mailto", i.getScheme());
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    /** Change password: enabled only for a non-empty matching pair; saves, toasts, finishes. */
    @Test
    public void changePassword() {
        ChangePasswordScreen s = start(ChangePasswordScreen.class);
        // Empty fields keep the button off, and 1234 paired with 123 or with ' 1234' does too, so
        // the two fields must match exactly, with no trimming.
        s.confirmPassword.setText("");
        assertFalse(s.changeButton.isEnabled());
        s.newPassword.setText("1234");
        s.confirmPassword.setText("123");
        assertFalse(s.changeButton.isEnabled());
        s.confirmPassword.setText(" 1234");
        assertFalse(s.changeButton.isEnabled());
        s.confirmPassword.setText("1234");
        // Only an exact match saves the code, shows the toast and finishes.
        click(s, R.id.change_password);
        assertEquals("1234", prefs("PASSWORD").getString("PASSWORD", null));
        assertEquals("Password Changed", ShadowToast.getTextOfLatestToast());
        assertTrue(s.isFinishing());
    }

    /** Settings: lock-mode radio and check boxes save their flags; the code boxes' key rules, save. */
    @Test
    public void settings() {
        prefs("IS_NUMBER_LOCK_MODE").edit().putBoolean("IS_NUMBER_LOCK_MODE", true).commit();
        SettingActivity s = start(SettingActivity.class);
        // Number mode is on at the start, so the first round clicks pattern, which writes false
        // and shows only the pattern section; the number click then writes true and shows only the
        // password section.
        for (boolean number : new boolean[] {false, true}) {
            click(s, number ? R.id.numberLock : R.id.patternLock);
            assertEquals(number,
                    prefs("IS_NUMBER_LOCK_MODE").getBoolean("IS_NUMBER_LOCK_MODE", !number));
            assertEquals(number, s.findViewById(R.id.changePasswordLayout).isShown());
            assertEquals(number, !s.findViewById(R.id.changePatternLayout).isShown());
        }
        // One click on each check box makes the pattern invisible and turns vibration off.
        click(s, R.id.patternVisibleCheckBoxVisible);
        click(s, R.id.vibrateTouchCheckBoxVisible);
        assertTrue(prefs("IS_PATTERN_INVISIBLE").getBoolean("IS_PATTERN_INVISIBLE", false));
        assertFalse(prefs("IS_VIBRATE_ENABLED").getBoolean("IS_VIBRATE_ENABLED", true));
        // The confirm box stays disabled until the new code has four digits; a differing 1235
        // keeps the button off and shows a toast.
        type(s.newPasswordBox, "123");
        assertFalse(s.confirmPasswordBox.isEnabled());
        type(s.newPasswordBox, "4");
        type(s.confirmPasswordBox, "1235");
        assertFalse(s.changePasswordButton.isEnabled());
        assertEquals("Please enter same password!", ShadowToast.getTextOfLatestToast());
        // The box is cleared before retyping, because typing adds to the existing text.
        s.confirmPasswordBox.setText("");
        type(s.confirmPasswordBox, "1234");
        click(s, R.id.change_password);
        assertEquals("1234", prefs("PASSWORD").getString("PASSWORD", null));
    }

    /** "set pattern" opens the pattern screen with Crc32Hasher; its pattern unlocks. */
    @Test
    public void setPattern() {
        // set pattern starts LockPatternActivity with Crc32Hasher as the helper class, the same
        // transform PasswordScreen checks against.
        click(start(SettingActivity.class), R.id.set_pattern);
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(LockPatternActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(Crc32Hasher.class.getName(),
                i.getStringExtra(PasswordScreen.patternHelperClassName));
        Activity p = Robolectric.buildActivity(LockPatternActivity.class, i).setup().get();
        // Two rounds: draw and Continue, then redraw and Confirm, using dots 0, 3, 6, 7, down the
        // left column and then to the bottom middle.
        for (int step = 0; step < 2; step++) {
            draw(p, 0, 3, 6, 7);
            click(p, R.id.alp_confirm);
        }
        assertTrue(p.isFinishing());
        // A new PasswordScreen accepts the same drawing and finishes, so both screens read the
        // same stored pattern.
        PasswordScreen l = lock(null);
        draw(l, 0, 3, 6, 7);
        assertTrue(l.isFinishing());
    }
}
