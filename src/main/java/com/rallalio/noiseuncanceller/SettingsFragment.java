/*
 * Builds the preference screen from an XML resource and wires two of its entries to
 * openOrInstallApp, each with a fixed package name. openOrInstallApp starts the named app when the
 * device can launch it. Otherwise it shows a bottom sheet describing the app, with one button that
 * opens the app's store listing and another that closes the sheet.
 */
package com.rallalio.noiseuncanceller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.pref);

        // findPreference returns null when the key is absent from the XML, and this entry is used
        // without a check, so the key must exist in the resource.
        Preference equalizerPref = findPreference("eq_ad");
        equalizerPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Log.d("SettingsFragment", "onPreferenceClick: Working");
                openOrInstallApp(requireContext(), "com.example.equalizer");
                return true;
            }
        });

        Preference blackScreenPref = findPreference("black_ad");
        // The click handler is attached only when the XML defines this key.
        if (blackScreenPref != null) {
            blackScreenPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    openOrInstallApp(requireContext(), "io.appmaker.blackscreen");
                    return true;
                }
            });
        }

    }


    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * activity, which selects the bottom-sheet branch. NEW_TASK lets the given context start the
     * activity even when it is not an activity itself.
     */
    public void openOrInstallApp(Context context, String packageName) {
        Intent singleAppIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (singleAppIntent != null) {

            singleAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(singleAppIntent);
        } else {
            final BottomSheetDialog bottomSheet = new BottomSheetDialog(requireActivity());
            final View bsView = LayoutInflater.from(requireActivity()).inflate(
                    R.layout.bottom_sheet_install_app,
                    (LinearLayout) requireActivity().findViewById(R.id.bottom_sheet_container)
            );
            bottomSheet.setContentView(bsView);
            bottomSheet.show();
            final Button skipBtn = bsView.findViewById(R.id.not_now_btn);
            ImageView appIcon = bsView.findViewById(R.id.app_icon);
            TextView appTitle = bsView.findViewById(R.id.app_title_tv);
            TextView appDescription = bsView.findViewById(R.id.app_des_tv);
            ImageView playStoreBtn = bsView.findViewById(R.id.play_btn);

            // Only these two package names get a title, description and icon; any other package
            // keeps whatever the layout defines.
            if (packageName.equals("io.appmaker.blackscreen")) {
                appTitle.setText("Black Screen");
                appDescription.setText("Lock the screen anytime and save battery on AMOLED screen while playing videos");
                appIcon.setImageResource(R.drawable.black_low);

            } else if (packageName.equals("com.example.equalizer")) {
                appTitle.setText("Flat Equalizer");
                appDescription.setText("Manage your music's volume level and bass with ease using our Equalizer");
                appIcon.setImageResource(R.drawable.equalizer_low);
            }

            playStoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The market scheme asks an installed store app to open the details page for
                    // the package; the sheet is dismissed first so it does not remain over the
                    // returning screen.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setData(Uri.parse("market://details?id=" + packageName));
                    bottomSheet.dismiss();
                    context.startActivity(i);
                }
            });
            // Closes the sheet without launching anything.
            skipBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.dismiss();
                }
            });
        }
    }
}
