/*
 * Lock screen activity that runs in one of two modes, chosen in onCreate from the
 * IS_NUMBER_LOCK_MODE preference (default false, meaning pattern). In PIN mode, onClick builds up
 * a 4-character entry from the keypad and either checks it against the stored PASSWORD or runs a
 * set-and-confirm flow. In pattern mode, patternListener is attached to the grid, and the static
 * helpers recordPattern and verifyPattern act on the screen's package-visible fields, comparing
 * patterns as strings from encodePattern. A success sets unlocked and finishes, and onStop clears
 * TrackService.unlockedPackage when the screen closes without unlocking.
 */
package com.fenrorio.applock;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;
import group.pals.android.lib.ui.lockpattern.util.LockPatternException;
import group.pals.android.lib.ui.lockpattern.util.StringTransformer;
import group.pals.android.lib.ui.lockpattern.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

public class PasswordScreen extends Activity implements View.OnClickListener {

	/**
	 * Set only from the launch extras in PIN mode; it is the package whose icon is shown.
	 */
	private String appPackage;

	private Drawable appIcon;
	private SharedPreferences passwordPrefs;
	private EditText passwordBox;
	private TextView titleView;
	private ImageView appIconView;
	/**
	 * First of the two PIN entries during setup; an empty string means the first entry has not
	 * been taken yet.
	 */
	private String firstEntry = "";
	/**
	 * Becomes true on a successful unlock and is read by onStop.
	 */
	private boolean unlocked = false;
	private Bundle extras;
	/**
	 * True only when launched with extras while a password is already stored; it gates loading the
	 * ad.
	 */
	private boolean fromAppLock = false;
	LinearLayout adContainer;
	private com.google.android.gms.ads.a.AdView adView;

	Button confirmButton;
	private Button cancelButton;
	private boolean numberLockMode = true;
	/**
	 * In pattern mode this ends up true exactly when no pattern is saved; markStartedAndFinish
	 * uses it to clear the first-run flags.
	 */
	boolean firstTime = false;

	private SharedPreferences.Editor firstTimeEditor;
	/**
	 * Pattern from the first draw during setup; null means nothing has been recorded yet.
	 */
	List firstPattern;

	/**
	 * minPatternSize and maxRetry are set to 4 and 5 in onCreate; stepMode is only given its
	 * default there when still 0.
	 */
	int stepMode, minPatternSize, maxRetry;
	boolean recordingEnabled;
	TextView infoView;
	LockPatternView patternView;
	SharedPreferences patternPrefs;

	/**
	 * Key under which the encoded pattern is stored, inside the preference file named after
	 * LockPatternActivity.
	 */
	public static final String EXTRA_PATTERN = LockPatternActivity.class.getName()
			+ ".pattern";
	public static final String EXTRA_MAX_RETRY = LockPatternActivity.class.getName()
			+ ".max_retry";
	public static final String patternHelperClassName = StringTransformer.class
			.getName();

	private static final String lockPatternActivityName = LockPatternActivity.class
			.getName();

	public static final String EXTRA_RETRY_COUNT = lockPatternActivityName
			+ ".retry_count";

	private final View.OnClickListener cancelClickListener = new CancelClickListener(
			this);
	private final View.OnClickListener confirmClickListener = new ConfirmClickListener(
			this);

	/**
	 * Encodes a pattern, passing it through the pattern transformer if one is set.
	 * 
	 * @param pattern
	 *            pattern.
	 */
	@SuppressWarnings("unchecked")
	private String encodePattern(List pattern) {
		// With no transformer the plain pattern string is returned; with one, any failure in
		// transform ends in LockPatternException, so the untransformed string is never returned in
		// that case.
		if (patternCipher == null)
			return group.pals.android.lib.ui.lockpattern.widget.LockPatternUtils.patternToString(pattern);
		try {
			return patternCipher.transform(group.pals.android.lib.ui.lockpattern.widget.LockPatternUtils.patternToString(pattern));
		} catch (Throwable t) {
		}
		throw new LockPatternException();

	}

	/**
	 * Clears both first-run flags only on a first run; firstTimeEditor is assigned in the pattern
	 * branch of onCreate, which is also the only place firstTime can become true.
	 */
	final void markStartedAndFinish() {
		if (firstTime) {
			SharedPreferences applicationstartprefs = getSharedPreferences(
					"IS_STARTED_FIRST_TIME", MODE_PRIVATE);
			SharedPreferences.Editor appeditor = applicationstartprefs.edit();
			appeditor.putBoolean("IS_STARTED_FIRST_TIME", false);
			appeditor.commit();

			firstTimeEditor.putBoolean("APP_STARTING_FIRST_TIME", false);
			firstTimeEditor.commit();
		}
		unlocked = true;
		finish();

		// The suspension flag is reset after finish has been requested.
		TrackService.lockSuspended = false;
	}

	/**
	 * Walks the tree depth first, detaching each background drawable's callback, then empties
	 * every group once its children have been visited.
	 */
	private void recycleViewTree(View v) {
		if (v.getBackground() != null)
			v.getBackground().setCallback(null);
		if (v instanceof ViewGroup) {
			ViewGroup grp = (ViewGroup) v;
			for (int i = 0; i < grp.getChildCount(); i++) {
				recycleViewTree(grp.getChildAt(i));
			}
			grp.removeAllViews();
		}
	}

	/**
	 * Handles a pattern drawn while a new pattern is being set up.
	 */
	static void recordPattern(PasswordScreen screen, List pattern) {
		// A draw shorter than the minimum is rejected; for example, 3 dots against a minimum of 4
		// marks the grid Wrong and shows the connect-4-dots message.
		if (pattern.size() < screen.minPatternSize) {
			screen.patternView.setDisplayMode(group.pals.android.lib.ui.lockpattern.widget.DisplayMode.Wrong);
			screen.infoView.setText(screen.getString(R.string.alp_pmsg_connect_x_dots,
					Integer.valueOf(screen.minPatternSize)));
		} else if (screen.firstPattern == null) {
			// The first valid draw is copied into a new list and becomes the reference for the
			// confirmation draw.
			screen.firstPattern = new ArrayList<>();
			screen.firstPattern.addAll(pattern);
			screen.infoView.setText(R.string.alp_msg_pattern_recorded);
			screen.confirmButton.setEnabled(true);
		} else if (screen.encodePattern(screen.firstPattern).equals(screen.encodePattern(pattern))) {
			screen.infoView.setText(R.string.alp_msg_your_new_unlock_pattern);
			screen.confirmButton.setEnabled(true);
		} else {
			screen.infoView.setText(R.string.alp_msg_redraw_pattern_to_confirm);
			screen.confirmButton.setEnabled(false);
			screen.patternView.setDisplayMode(group.pals.android.lib.ui.lockpattern.widget.DisplayMode.Wrong);
		}
	}

	/**
	 * Compares a drawn pattern with the saved one and unlocks on a match.
	 */
	static void verifyPattern(PasswordScreen screen, List pattern) {
		// A null pattern is ignored; otherwise the draw is also copied into firstPattern.
		if (pattern != null) {
			screen.firstPattern = new ArrayList<>();
			screen.firstPattern.addAll(pattern);
			String saved = screen.patternPrefs.getString(EXTRA_PATTERN, null);
			// A missing saved pattern reads as null and never matches.
			if (screen.encodePattern(pattern).equals(saved)) {
				screen.markStartedAndFinish();
			} else {
				screen.retryCount++;
				// The Wrong feedback shows only while retryCount is below maxRetry; with maxRetry
				// 5, misses one to four show it and the fifth changes nothing visible.
				if (screen.retryCount < screen.maxRetry) {
					screen.patternView.setDisplayMode(group.pals.android.lib.ui.lockpattern.widget.DisplayMode.Wrong);
					screen.infoView.setText(R.string.alp_msg_try_again);
				}
			}
		}
	}

	static String encodeFor(PasswordScreen screen, List pattern) {
		return screen.encodePattern(pattern);
	}

	/**
	 * Clears the setup draw so that the next valid pattern starts recording again.
	 */
	static List resetFirstPattern(PasswordScreen screen) {
		screen.firstPattern = null;
		return null;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void finish() {
		// Fade transitions are requested before the activity closes.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		try {
			// Any exception while recycling, including one caused by a layout without parentView,
			// is swallowed so that finish still goes ahead.
			recycleViewTree(this.findViewById(R.id.parentView));
			System.gc();
		} catch (Exception e) {
		}

		if (appIcon != null) {
			appIcon = null;
		}
		adView = null;
		super.finish();
	}

	private final group.pals.android.lib.ui.lockpattern.widget.OnPatternListener patternListener = new PatternCallback(
			this);

	@Override
	public void onBackPressed() {
		// Back navigation is disabled on the lock screen.
	}

	@Override
	public void onClick(View arg0) {

		// Either delete control drops the last character; an empty box is left alone.
		if (arg0.getId() == R.id.keyDel || arg0.getId() == R.id.deleteImage) {
			if (passwordBox.getText().toString().length() > 0) {
				String s = passwordBox.getText().toString().trim();
				s = s.substring(0, passwordBox.getText().toString().length()-1);
				passwordBox.setText(s);
			}
		} else {
			// Any other view routed here is treated as a TextView key whose label is appended; for
			// example, key7 appends its text.
			TextView button = (TextView) arg0;
			String s = passwordBox.getText().toString();
			s += (button.getText().toString());
			passwordBox.setText(s);
		}

		// The check runs after every key press, once the trimmed entry reaches exactly 4
		// characters.
		if (passwordBox.getText().toString().trim().length() == 4) {
			// Unlock flow applies only when launched with extras and a non-empty stored password;
			// otherwise the entry sets a new password.
			if (extras != null
					&& passwordPrefs.getString("PASSWORD", "").trim().length() != 0) {
				// The entry is compared ignoring case against the trimmed stored value; a miss
				// clears the box for another try.
				if (passwordPrefs.getString("PASSWORD", "").trim()
						.equalsIgnoreCase(passwordBox.getText().toString())) {

					unlocked = true;
					finish();
				} else {
					passwordBox.setText("");
					Toast.makeText(getApplicationContext(),
							"Enter correct password", Toast.LENGTH_LONG).show();
				}
			} else {

				// The first 4 characters are held in firstEntry, and the box is cleared for the
				// confirmation entry.
				if (firstEntry.trim().length() == 0) {
					firstEntry = passwordBox.getText().toString();
					passwordBox.setText("");
					passwordBox.setHint("Re-enter password");
					titleView.setText("Confirm your 4-digit password");
				} else {
					if (firstEntry.equalsIgnoreCase(passwordBox.getText()
							.toString())) {

						SharedPreferences applicationstartprefs = getSharedPreferences(
								"IS_STARTED_FIRST_TIME", MODE_PRIVATE);
						boolean appstarted = applicationstartprefs.getBoolean(
								"IS_STARTED_FIRST_TIME", true);

						// On the very first run the password is saved, but unlocked stays false,
						// so onStop then clears TrackService.unlockedPackage.
						if (appstarted) {
							SharedPreferences.Editor appeditor = applicationstartprefs
									.edit();
							appeditor.putBoolean("IS_STARTED_FIRST_TIME",
									false);
							appeditor.commit();
							SharedPreferences.Editor editor = passwordPrefs
									.edit();
							editor.putString("PASSWORD", passwordBox.getText().toString());
							editor.commit();
						} else {
							// After the first run a password is written only if none is stored,
							// and the screen counts as unlocked.
							if (passwordPrefs.getString("PASSWORD", "").trim()
									.length() == 0) {
								SharedPreferences.Editor editor = passwordPrefs
										.edit();
								editor.putString("PASSWORD", passwordBox.getText().toString());
								editor.commit();
							}
							unlocked = true;
						}
						TrackService.lockSuspended = false;
						finish();
					} else {
						// On a mismatch firstEntry is kept, so the next 4 digits are compared
						// against the same first entry.
						passwordBox.setText("");
						Toast.makeText(getApplicationContext(),
								"Password did not match", Toast.LENGTH_LONG)
								.show();
					}
				}

			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences applockmode = getSharedPreferences(
				"IS_NUMBER_LOCK_MODE", MODE_PRIVATE);
		// Defaults to false, so pattern mode is used until the preference is set.
		boolean savedPrefference = applockmode.getBoolean(
				"IS_NUMBER_LOCK_MODE", false);

		if (savedPrefference) {
			numberLockMode = true;
		} else {
			numberLockMode = false;
		}

		if (numberLockMode) {
			setContentView(R.layout.colorscreen);

			SettingsFlags.enabled = true;

			titleView = (TextView) findViewById(R.id.appName);
			// Extras together with a stored password select the unlock flow; anything else shows
			// the setup title.
			extras = getIntent().getExtras();
			passwordPrefs = getSharedPreferences("PASSWORD", MODE_PRIVATE);
			if (extras != null
					&& passwordPrefs.getString("PASSWORD", "").trim().length() > 0) {

				String appName = extras.getString("APP_NAME");
				appPackage = extras.getString("APP_PACKAGE");

				titleView.setText(appName);

				fromAppLock = true;

			} else {
				titleView.setText("Set your 4-digit password");
				fromAppLock = false;
			}

			// An unknown package only logs the exception, and the icon view is then left unset.
			try {
				appIcon = getPackageManager().getApplicationIcon(appPackage);
				appIconView = (ImageView) findViewById(R.id.appIcon);
				appIconView.setImageDrawable(appIcon);
			} catch (PackageManager.NameNotFoundException e2) {
				e2.printStackTrace();
			}

			findViewById(R.id.key1).setOnClickListener(this);
			findViewById(R.id.key2).setOnClickListener(this);
			findViewById(R.id.key3).setOnClickListener(this);
			findViewById(R.id.key4).setOnClickListener(this);
			findViewById(R.id.key5).setOnClickListener(this);
			findViewById(R.id.key6).setOnClickListener(this);
			findViewById(R.id.key7).setOnClickListener(this);
			findViewById(R.id.key8).setOnClickListener(this);
			findViewById(R.id.key9).setOnClickListener(this);
			findViewById(R.id.keyDel).setOnClickListener(this);
			findViewById(R.id.key0).setOnClickListener(this);
			findViewById(R.id.keyHash).setOnClickListener(this);

			// The hash key gets a listener but is hidden, so only digits and delete reach onClick.
			findViewById(R.id.keyHash).setVisibility(View.INVISIBLE);
			findViewById(R.id.deleteImage).setOnClickListener(this);
			passwordBox = (EditText) findViewById(R.id.textBoxView);
			// The box is not clickable, so input arrives only through the keypad.
			passwordBox.setClickable(false);
			passwordBox.setTransformationMethod(PasswordTransformationMethod
					.getInstance());

			adContainer = (LinearLayout) findViewById(R.id.adContainer);
			// The ad container starts hidden and the ad view is added to it either way; an ad is
			// requested only in the unlock flow.
			adContainer.setVisibility(View.GONE);
			adView = new com.google.android.gms.ads.a.AdView(
					getApplicationContext());

			adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			adView.setAdSizes(AdSize.SMART_BANNER);

			adView.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));

			adView.setAdListener(new PasswordAdListener(this));

			if (fromAppLock) {

				adView.loadAd(new com.google.android.gms.ads.a.AdRequestBuilder().build());
			}

			adContainer.addView(adView);

		} else {
			SharedPreferences applicationstartprefs = getSharedPreferences(
					"APP_STARTING_FIRST_TIME", MODE_PRIVATE);
			// This stored value is later replaced by the saved-pattern check below.
			firstTime = applicationstartprefs.getBoolean(
					"APP_STARTING_FIRST_TIME", true);
			firstTimeEditor = applicationstartprefs.edit();

			try {
				// The transformer is created by reflection, and any failure aborts creation with
				// LockPatternException.
				patternCipher = Crc32Hasher.class
						.newInstance();
			} catch (Throwable e) {
				throw new LockPatternException();
			}

			patternPrefs = getSharedPreferences(lockPatternActivityName,
					MODE_PRIVATE);

			minPatternSize = 4;
			recordingEnabled = true;
			maxRetry = 5;

			// save the state of other components
			// note that returned saved state can be null.
			CharSequence infoViewState = null;
			Boolean confirmButtonState = null;
			group.pals.android.lib.ui.lockpattern.widget.DisplayMode patternViewState = null;
			// These captures keep values only when the views were already assigned; on a freshly
			// created activity they are still null, so the defaults below apply.
			if (infoView != null)
				infoViewState = infoView.getText();
			if (confirmButton != null)
				confirmButtonState = confirmButton.isEnabled();
			if (patternView != null) {
				patternViewState = patternView.getDisplayMode();
				lastPattern = patternView.getPattern();
			}

			setContentView(R.layout.alp_lock_pattern_activity);
			group.pals.android.lib.ui.lockpattern.a.UI.adjustDialogSize(getWindow());

			// The cancel button and the centre view are hidden in both setup and unlock flows.
			findViewById(R.id.alp_cancel).setVisibility(View.GONE);
			findViewById(R.id.centerViewView).setVisibility(View.GONE);

			// init views
			infoView = (TextView) findViewById(R.id.alp_info);
			patternView = (LockPatternView) findViewById(R.id.alp_lock_pattern);
			footerView = findViewById(R.id.alp_footer);
			cancelButton = (Button) findViewById(R.id.alp_cancel);
			confirmButton = (Button) findViewById(R.id.alp_confirm);

			savedPattern = patternPrefs.getString(
					PasswordScreen.EXTRA_PATTERN, null);
			// Whether a pattern is saved decides between setup (none saved) and unlock.
			if (savedPattern != null) {
				firstTime = false;
			} else {
				firstTime = true;
			}

			// An ad is loaded only in the unlock flow, that is, when a pattern is saved.
			if (!firstTime) {
				LinearLayout admobLayout = (LinearLayout) findViewById(R.id.adContainer);
				adView = new com.google.android.gms.ads.a.AdView(
						getApplicationContext());
				adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				adView.setAdSizes(AdSize.SMART_BANNER);
				AdSize.SMART_BANNER.getHeightInPixels(getApplicationContext());

				adView.loadAd(new com.google.android.gms.ads.a.AdRequestBuilder().build());
				admobLayout.addView(adView);
			}

			// On large screens that are not floating windows, the grid is fixed to a square of the
			// configured dimension.
			if (getResources().getBoolean(R.bool.alp_is_large_screen)
					&& !getWindow().isFloating()) {
				int patternSize = getResources().getDimensionPixelSize(
						R.dimen.alp_lockpatternview_size);

				final ViewGroup.LayoutParams layoutParams = patternView
						.getLayoutParams();
				layoutParams.width = patternSize;
				layoutParams.height = patternSize;
				patternView.setLayoutParams(layoutParams);
			}

			boolean enableHaptic = false;
			try {
				// Reading the system haptic setting may fail; it is then treated as off.
				enableHaptic = Settings.System.getInt(getContentResolver(),
						Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) != 0;
			} catch (Throwable t) {
				// ignore
			}
			patternView.setTactileFeedbackEnabled(enableHaptic);
			SharedPreferences vibratepreferences = getSharedPreferences(
					"IS_VIBRATE_ENABLED", MODE_PRIVATE);
			boolean isTactileEnabled = vibratepreferences.getBoolean(
					"IS_VIBRATE_ENABLED", true);
			// The app's own vibrate preference, default true, is applied last and so is what takes
			// effect.
			patternView.setTactileFeedbackEnabled(isTactileEnabled);

			SharedPreferences ispassvisibleprefs = getSharedPreferences(
					"IS_PATTERN_INVISIBLE", MODE_PRIVATE);

			// Stealth mode follows IS_PATTERN_INVISIBLE, default false.
			patternView.setInStealthMode(ispassvisibleprefs.getBoolean(
					"IS_PATTERN_INVISIBLE", false));
			patternView.setOnPatternListener(patternListener);

			// restore the state of other components
			if (patternViewState != null && lastPattern != null) {
				patternView.setPattern(patternViewState,
						lastPattern);
			}

			if (firstTime) {
				cancelButton.setOnClickListener(cancelClickListener);
				confirmButton.setOnClickListener(confirmClickListener);
				footerView.setVisibility(View.VISIBLE);

				if (infoViewState != null) {
					infoView.setText(infoViewState);
				} else {
					infoView.setText(R.string.alp_msg_draw_an_unlock_pattern);
				}

				// A stepMode of 0 falls back to the default, and stepMode - 1 indexes the label
				// table: 1 sets Continue, 2 sets Confirm, and any other value leaves the label
				// unchanged.
				if (stepMode == 0)
					stepMode = ModeConstants.DEFAULT_MODE;
				switch (ButtonLabelMap.labelIndex[stepMode - 1]) {
				case 1:
					confirmButton.setText(R.string.alp_cmd_continue);
					break;
				case 2:
					confirmButton.setText(R.string.alp_cmd_confirm);
					break;
				default:
					break;
				}

				if (confirmButtonState != null) {
					confirmButton.setEnabled(confirmButtonState);
				}
			} else {
				footerView.setVisibility(View.GONE);

				if (infoViewState != null) {
					infoView.setText(infoViewState);
				} else {
					infoView.setText(R.string.alp_msg_draw_pattern_to_unlock);
				}
			}

		}

	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closing without a successful unlock clears the shared unlocked package.
		if (!unlocked) {
			TrackService.unlockedPackage = "";
		}
	}

	/**
	 * Incremented by verifyPattern; nothing in this class resets it.
	 */
	int retryCount = 0;

	/**
	 * Stays null in PIN mode and is set to a Crc32Hasher in pattern mode.
	 */
	private StringTransformer patternCipher;
	private View footerView;

	/**
	 * Used only to decide whether setup or unlock is shown.
	 */
	private String savedPattern;

	private List lastPattern;

}
