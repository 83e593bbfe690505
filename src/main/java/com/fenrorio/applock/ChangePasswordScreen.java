/*
 * Screen for setting a new password: the two fields must match and the new one must be non-blank
 * before the text is written to the PASSWORD preferences under the PASSWORD key. onClick serves
 * the button and both text fields, and onCreate registers a text watcher on the confirm field.
 */
package com.fenrorio.applock;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class ChangePasswordScreen extends AppCompatActivity implements View.OnClickListener {
    Button changeButton;
    EditText confirmPassword;
    EditText newPassword;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_password:
                // Blank means empty after trimming, but the equality check compares untrimmed
                // text, so "ab " and "ab" do not match and nothing is saved; a failed check
                // returns silently with no message.
                if (this.newPassword.getText().toString().trim().length() != 0 && this.confirmPassword.getText().toString().equals(this.newPassword.getText().toString())) {
                    SharedPreferences.Editor edit = getSharedPreferences("PASSWORD", MODE_PRIVATE).edit();
                    // The confirm field's untrimmed text is stored, and commit writes
                    // synchronously before the toast and finish.
                    edit.putString("PASSWORD", this.confirmPassword.getText().toString());
                    edit.commit();
                    Toast.makeText(getApplicationContext(), "Password Changed", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                return;
            case R.id.editText2:
            case R.id.editText3:
                // Tapping either field recomputes the button state with the same rule the save
                // uses, so the button is enabled only when a click would save.
                if (this.newPassword.getText().toString().trim().length() == 0 || !this.newPassword.getText().toString().equals(this.confirmPassword.getText().toString())) {
                    this.changeButton.setEnabled(false);
                    return;
                }
                this.changeButton.setEnabled(true);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.change_password);
        getDelegate().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.newstand_color)));
        this.newPassword = (EditText) findViewById(R.id.editText2);
        this.confirmPassword = (EditText) findViewById(R.id.editText3);
        this.changeButton = (Button) findViewById(R.id.change_password);
        // Click listeners on the fields let a tap refresh the button through onClick; typing in
        // the confirm field goes to ChangePasswordTextWatcher.
        this.newPassword.setOnClickListener(this);
        this.confirmPassword.setOnClickListener(this);
        this.changeButton.setOnClickListener(this);
        this.confirmPassword.addTextChangedListener(new ChangePasswordTextWatcher(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        android.support.v7.app.ActionBar actionBar = getDelegate().getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Change Password");
    }
}
