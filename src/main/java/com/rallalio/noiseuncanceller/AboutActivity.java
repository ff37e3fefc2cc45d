/*
 * Shows the About screen. The toolbar becomes the action bar with an up arrow, and the version
 * line is filled from this app's installed versionName through the version_s format string.
 */
package com.rallalio.noiseuncanceller;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Shows the app's name and version; the up arrow leads back to MainActivity.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        // getSupportActionBar is nullable, so the up arrow is set only when a bar is present.
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }

        TextView versionText = findViewById(R.id.about_version);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText(getString(R.string.version_s, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            versionText.setText("");
        }
    }
}
