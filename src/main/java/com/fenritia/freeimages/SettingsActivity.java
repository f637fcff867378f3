package com.fenritia.freeimages;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.fenritia.freeimages.utils.PreferenceManger;

/**
 * Dark theme, safe search and search history switches, each showing and storing its preference.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        PreferenceManger prefs = new PreferenceManger(this);

        // Listeners are set after the stored values, so showing them stores nothing.
        SwitchCompat darkTheme = findViewById(R.id.dark_theme);
        darkTheme.setChecked(prefs.getPreferedMode() == AppCompatDelegate.MODE_NIGHT_YES);
        darkTheme.setOnCheckedChangeListener((view, isChecked) -> {
            int mode = isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
            prefs.setPreferedMode(mode);
            // Recreates the started activities in the new mode.
            AppCompatDelegate.setDefaultNightMode(mode);
        });

        SwitchCompat safeSearch = findViewById(R.id.safe_search);
        safeSearch.setChecked(prefs.isSafeSearchEnabled());
        safeSearch.setOnCheckedChangeListener((view, isChecked) -> prefs.setSafeSearchEnabled(isChecked));

        SwitchCompat searchHistory = findViewById(R.id.search_history);
        searchHistory.setChecked(prefs.isSearchHistoryEnabled());
        searchHistory.setOnCheckedChangeListener((view, isChecked) -> prefs.setSearchHistoryEnabled(isChecked));
    }
}
