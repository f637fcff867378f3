/*
 * Robolectric tests of the About and Settings screens. The first test checks that the mail button
 * starts a chooser wrapping a mailto intent addressed to the contact_email string. The second
 * checks that the three Settings switches reflect and write PreferenceManger values, and that
 * their effects reach the search screen and AppCompat's night mode.
 */
package com.fenritia.freeimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.core.app.ApplicationProvider;

import com.fenritia.freeimages.utils.PreferenceManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutSettingsTest {
    PreferenceManger prefs = new PreferenceManger(ApplicationProvider.getApplicationContext());

    @Test
    public void aboutMailButtonOpensAnEmailChooser() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.mail).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        // startsWith lets the mailto URI carry more after the address.
        assertTrue(mail.getDataString().startsWith("mailto:" + activity.getString(R.string.contact_email)));
    }

    @Test
    public void settingsShowAndStoreTheThreePreferences() {
        // Stored as off beforehand, so the unchecked switch shows that the screen reads the saved
        // value.
        prefs.setSafeSearchEnabled(false);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CompoundButton dark = activity.findViewById(R.id.dark_theme);
        CompoundButton safe = activity.findViewById(R.id.safe_search);
        CompoundButton history = activity.findViewById(R.id.search_history);
        assertFalse(dark.isChecked());
        assertFalse(safe.isChecked());
        assertTrue(history.isChecked());
        safe.performClick();
        history.performClick();
        assertTrue(prefs.isSafeSearchEnabled());
        assertFalse(prefs.isSearchHistoryEnabled());
        // Saved with history off, so a new search screen must still offer no suggestions.
        prefs.saveToSearchSuggestions("cat");
        assertEquals(0, Robolectric.buildActivity(SearchImagesActivity.class).setup().get().suggestionsAdapter.getCount());
        dark.performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs.getPreferedMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The default night mode is process-wide, so it is set back to keep later tests in light
        // mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
