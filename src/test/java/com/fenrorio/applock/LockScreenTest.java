/*
 * Exercises PasswordScreen in both lock modes through its real views. Helpers read preferences and
 * text views, click only enabled views, and type digit codes on the keypad. Another helper draws
 * patterns by sending touch events to the pattern view. The tests cover setting a number code,
 * unlocking an app with it, and setting then unlocking a pattern, whose stored form must equal
 * Crc32Hasher's transform of the dot digits.
 */
package com.fenrorio.applock;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LockScreenTest extends AppTest {
    /**
     * KEYS[d] is the view id of the key for digit d, so keys() indexes it with c - '0'.
     */
    static final int[] KEYS = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5,
            R.id.key6, R.id.key7, R.id.key8, R.id.key9};

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // Asserting isEnabled first makes a test fail on a disabled button instead of clicking it
        // without effect.
        assertTrue(v.isEnabled());
        v.performClick();
    }

    static void draw(Activity a, int... dots) {
        View v = a.findViewById(R.id.alp_lock_pattern);
        // The view is laid out as a 300 by 300 square, so each dot of the 3 by 3 grid sits in its
        // own 100-pixel cell.
        v.layout(0, 0, 300, 300);
        // The loop runs one step past the last dot: step 0 is DOWN on the first dot, the middle
        // steps are MOVE, and the extra step is UP on the last dot, which Math.min clamps to.
        for (int i = 0; i <= dots.length; i++) {
            int d = dots[Math.min(i, dots.length - 1)];
            // Dot d maps to column d % 3 and row d / 3 at the cell centre; for dot 5, x = 2*100+50
            // = 250 and y = 1*100+50 = 150.
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN
                    : i < dots.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP,
                    d % 3 * 100 + 50, d / 3 * 100 + 50, 0));
        }
    }

    static PasswordScreen lock(Intent i) {
        return Robolectric.buildActivity(PasswordScreen.class, i).setup().get();
    }

    static PasswordScreen numberLock(Intent i) {
        // The mode flag is written before the activity is built, so PasswordScreen starts in
        // number mode.
        prefs("IS_NUMBER_LOCK_MODE").edit().putBoolean("IS_NUMBER_LOCK_MODE", true).commit();
        return lock(i);
    }

    static void keys(Activity a, String code) {
        for (char c : code.toCharArray())
            click(a, KEYS[c - '0']);
    }

    /** Number mode: the first run sets the code twice; too short waits, a mismatch clears. */
    @Test
    public void numberSetup() {
        PasswordScreen s = numberLock(null);
        assertEquals(View.GONE, s.adContainer.getVisibility());
        keys(s, "123");
        assertEquals("123", text(s, R.id.textBoxView));
        keys(s, "4");
        assertEquals("Confirm your 4-digit password", text(s, R.id.appName));
        // A second 4-digit code that differs is rejected with a toast and the box is cleared;
        // typing 1234 then saves it and finishes.
        keys(s, "1235");
        assertEquals("Password did not match", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(s, R.id.textBoxView));
        keys(s, "1234");
        assertEquals("1234", prefs("PASSWORD").getString("PASSWORD", null));
        assertTrue(s.isFinishing());
    }

    /** A locked app's prompt: title, icon, ad; back ignored; deletes; wrong, then right code. */
    @Test
    public void numberUnlock() throws Exception {
        prefs("PASSWORD").edit().putString("PASSWORD", "1234").commit();
        install(app, "com.example.mail", "Mail");
        PasswordScreen s = numberLock(new Intent(app, PasswordScreen.class)
                .putExtra("APP_NAME", "Mail").putExtra("APP_PACKAGE", "com.example.mail"));
        assertEquals("Mail", text(s, R.id.appName));
        assertSame(app.getPackageManager().getApplicationIcon("com.example.mail"),
                ((ImageView) s.findViewById(R.id.appIcon)).getDrawable());
        assertEquals(View.VISIBLE, s.adContainer.getVisibility());
        s.onBackPressed();
        assertFalse(s.isFinishing());
        keys(s, "123");
        // Each delete control removes one digit, so 123 becomes 1; typing 243 after that makes
        // 1243, which is rejected.
        click(s, R.id.keyDel);
        click(s, R.id.deleteImage);
        assertEquals("1", text(s, R.id.textBoxView));
        keys(s, "243");
        assertEquals("Enter correct password", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(s, R.id.textBoxView));
        assertFalse(s.isFinishing());
        keys(s, "1234");
        assertTrue(s.isFinishing());
    }

    /** Pattern mode: too few dots, a differing confirmation; a wrong try; unlock. */
    @Test
    public void pattern() {
        PasswordScreen s = lock(null);
        // Three dots are too few; 0, 1, 2, 5 runs along the top row and then down to the middle
        // right.
        draw(s, 0, 1, 2);
        assertEquals("Connect at least 4 dots", text(s, R.id.alp_info));
        draw(s, 0, 1, 2, 5);
        assertEquals("Pattern recorded", text(s, R.id.alp_info));
        click(s, R.id.alp_confirm);
        // A differing redraw keeps the confirm button disabled; the matching redraw enables it
        // with the Confirm label.
        draw(s, 0, 1, 2, 4);
        assertFalse(s.confirmButton.isEnabled());
        draw(s, 0, 1, 2, 5);
        assertEquals("Confirm", text(s, R.id.alp_confirm));
        click(s, R.id.alp_confirm);
        // The stored value is Crc32Hasher's transform of the dot indices written as a digit
        // string, here 0125.
        assertEquals(new Crc32Hasher().transform("0125"), prefs(LockPatternActivity.class.getName())
                .getString(PasswordScreen.EXTRA_PATTERN, null));
        assertFalse(prefs("APP_STARTING_FIRST_TIME").getBoolean("APP_STARTING_FIRST_TIME", true));
        assertTrue(s.isFinishing());
        // A new screen now asks to unlock instead of setting up; one wrong pattern raises
        // retryCount to 1.
        s = lock(null);
        draw(s, 0, 1, 2, 4);
        assertEquals("Try again", text(s, R.id.alp_info));
        assertEquals(1, s.retryCount);
        draw(s, 0, 1, 2, 5);
        assertTrue(s.isFinishing());
    }
}
