/*
 * Settings screen that edits three single-key preference files: IS_NUMBER_LOCK_MODE, which chooses
 * PIN or pattern and is the same key PasswordScreen reads, plus IS_PATTERN_INVISIBLE and
 * IS_VIBRATE_ENABLED. The lock radio group writes the mode and swaps between the change-password
 * and change-pattern sections. The checkbox, key, and button behaviour is delegated to separate
 * listener classes that receive this activity and reach its package-visible editors and fields. In
 * onCreate, the saved state is applied to the widgets before any listener is attached, so
 * restoring it does not write anything back.
 */
package com.fenrorio.applock;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SettingActivity  extends android.support.v7.app.AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
	
	private SharedPreferences.Editor lockModeEditor;
	SharedPreferences.Editor invisibleEditor, vibrateEditor;
	SharedPreferences invisiblePrefs;
	private SharedPreferences vibratePrefs;
	
	EditText newPasswordBox,confirmPasswordBox;
	Button changePasswordButton;
	
	private RadioGroup lockRadioGroup;
	private RadioButton numberLockButton,patternLockButton;
	private CheckBox patternVisibleBox,vibrateBox;
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each choice is committed immediately and shows only the matching section; any other id
		// is ignored.
		switch(checkedId)
		{
		case R.id.numberLock:
			lockModeEditor.putBoolean("IS_NUMBER_LOCK_MODE", true);
			lockModeEditor.commit();
			findViewById(R.id.changePasswordLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.changePatternLayout).setVisibility(View.GONE);
			break;
		case R.id.patternLock:
			lockModeEditor.putBoolean("IS_NUMBER_LOCK_MODE", false);
			lockModeEditor.commit();
			findViewById(R.id.changePasswordLayout).setVisibility(View.GONE);
			findViewById(R.id.changePatternLayout).setVisibility(View.VISIBLE);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settinglayout);

		super.getDelegate().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.newstand_color)));
		
		// The editor is created once and reused for every radio change.
		SharedPreferences lockmodeprefs = getSharedPreferences("IS_NUMBER_LOCK_MODE", MODE_PRIVATE);
		lockModeEditor=lockmodeprefs.edit();
		invisiblePrefs=getSharedPreferences("IS_PATTERN_INVISIBLE", MODE_PRIVATE);
		invisibleEditor=invisiblePrefs.edit();
		vibratePrefs= getSharedPreferences("IS_VIBRATE_ENABLED", MODE_PRIVATE);
		vibrateEditor=vibratePrefs.edit();
		newPasswordBox=(EditText)findViewById(R.id.editText2);
		confirmPasswordBox=(EditText)findViewById(R.id.editText3);
		changePasswordButton=(Button)findViewById(R.id.change_password);
		lockRadioGroup=(RadioGroup) findViewById(R.id.lockRadioGroup);
		numberLockButton=(RadioButton)findViewById(R.id.numberLock);
		patternLockButton=(RadioButton)findViewById(R.id.patternLock);
		patternVisibleBox=(CheckBox)findViewById(R.id.patternVisibleCheckBoxVisible);
		vibrateBox=(CheckBox)findViewById(R.id.vibrateTouchCheckBoxVisible);
		
		// The checkbox mirrors IS_PATTERN_INVISIBLE (default false), and vibrate mirrors
		// IS_VIBRATE_ENABLED (default true), matching the defaults PasswordScreen uses.
		patternVisibleBox.setChecked(invisiblePrefs.getBoolean("IS_PATTERN_INVISIBLE", false));
		vibrateBox.setChecked(vibratePrefs.getBoolean("IS_VIBRATE_ENABLED", true));
		
		patternVisibleBox.setOnCheckedChangeListener(new PatternInvisibleListener(this));
		vibrateBox.setOnCheckedChangeListener(new VibrateToggleListener(this));
		
		// Defaults to false, so the pattern option is preselected until the number mode has been
		// saved.
		boolean savedPrefference= lockmodeprefs.getBoolean("IS_NUMBER_LOCK_MODE", false);
		if(savedPrefference)
		{
			numberLockButton.setChecked(true);
			findViewById(R.id.changePasswordLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.changePatternLayout).setVisibility(View.GONE);
		}
		else
		{
			patternLockButton.setChecked(true);
			findViewById(R.id.changePasswordLayout).setVisibility(View.GONE);
			findViewById(R.id.changePatternLayout).setVisibility(View.VISIBLE);
		}
		
		// Attached after setChecked above, so the initial selection does not trigger
		// onCheckedChanged and a commit.
		lockRadioGroup.setOnCheckedChangeListener(this);
		
		newPasswordBox.setOnKeyListener(new PasswordLengthKeyListener(this));
		confirmPasswordBox.setOnKeyListener(new ConfirmPasswordKeyListener(this));
		
		changePasswordButton.setOnClickListener(new SavePasswordClickListener(this));
		findViewById(R.id.set_pattern).setOnClickListener(new PatternSetupClickListener(this));
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

	    switch(item.getItemId()){
	      // The up button closes the screen, and the item is still passed on to super.
	      case android.R.id.home: finish(); break;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // The up arrow and title are set again on every resume.
        android.support.v7.app.ActionBar ab = getDelegate().getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("Settings");
    }
	
	
}
