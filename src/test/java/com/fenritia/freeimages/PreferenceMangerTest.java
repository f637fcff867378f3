/*
 * Tests PreferenceManger's rotating API keys and its search-suggestion list.
 */
package com.fenritia.freeimages;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.fenritia.freeimages.utils.PreferenceManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PreferenceMangerTest {
    PreferenceManger prefs = new PreferenceManger(ApplicationProvider.getApplicationContext());

    @Test
    public void keysRotateAndWrapAndNewKeysStartFromTheFirst() {
        // With keys [a, b], increments give b and then a again, wrapping past the end; after a
        // third increment, saving [c, d] restarts at c.
        prefs.saveApiKeys("pixabay", new ArrayList<>(Arrays.asList("a", "b")));
        prefs.incrementKey("pixabay");
        assertEquals("b", prefs.getApiKeyToUse("pixabay"));
        prefs.incrementKey("pixabay");
        assertEquals("a", prefs.getApiKeyToUse("pixabay"));
        prefs.incrementKey("pixabay");
        prefs.saveApiKeys("pixabay", new ArrayList<>(Arrays.asList("c", "d")));
        assertEquals("c", prefs.getApiKeyToUse("pixabay"));
        // A service with no saved keys falls back to its default key.
        assertEquals("pexels-default-key", prefs.getApiKeyToUse("pixels"));
    }

    @Test
    public void suggestionsKeepEachQueryOnceNewestFirst() {
        // cat, dog, cat leaves cat first, since a repeat moves to the front, and dog appears once;
        // the blank query is not stored.
        prefs.saveToSearchSuggestions("cat");
        prefs.saveToSearchSuggestions("dog");
        prefs.saveToSearchSuggestions("cat");
        prefs.saveToSearchSuggestions(" ");
        assertEquals(Arrays.asList("cat", "dog"), prefs.getSearchSuggestions());
    }
}
