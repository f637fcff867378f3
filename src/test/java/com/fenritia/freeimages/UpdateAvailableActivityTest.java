package com.fenritia.freeimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.fenritia.freeimages.models.UpdateInfo;
import com.fenritia.freeimages.utils.PreferenceManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateAvailableActivityTest {
    PreferenceManger prefs = new PreferenceManger(ApplicationProvider.getApplicationContext());

    private UpdateAvailableActivity open(boolean forced) {
        UpdateInfo info = new UpdateInfo();
        info.setCode(11);
        info.setForceUpdate(forced);
        info.setWhatsNew("Faster search");
        info.setUpdateLink("https://example.com/free-images");
        prefs.saveUpdateInfo(info);
        return Robolectric.buildActivity(UpdateAvailableActivity.class).setup().get();
    }

    @Test
    public void showsWhatIsNewOffersTheLinkAndCanBeDeclined() {
        UpdateAvailableActivity activity = open(false);
        assertEquals("What's new?\nFaster search", activity.layout.whatsNew.getText().toString());
        assertEquals(11, prefs.updateDialogShownFor());
        activity.layout.updateNow.performClick();
        assertEquals("https://example.com/free-images", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.layout.noThanks.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forcedUpdateHidesNoThanksAndBlocksBack() {
        UpdateAvailableActivity activity = open(true);
        assertEquals(View.GONE, activity.layout.noThanks.getVisibility());
        assertEquals(View.VISIBLE, activity.layout.updateMsg.getVisibility());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
