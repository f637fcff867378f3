/*
 * Shows an update prompt built from update info stored in preferences. The screen closes itself
 * when no info is stored or when the stored code equals this build's version code. When the prompt
 * is shown, it records the code as shown, wires the update button to the stored link, and in
 * forced mode hides the decline button, shows a notice and ignores the back key.
 */
package com.fenritia.freeimages;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenritia.freeimages.databinding.ActivityUpdateAvailableBinding;
import com.fenritia.freeimages.models.UpdateInfo;
import com.fenritia.freeimages.utils.AppUtils;
import com.fenritia.freeimages.utils.PreferenceManger;

public class UpdateAvailableActivity extends AppCompatActivity {
    /**
     * Bound to the layout before setContentView.
     */
    ActivityUpdateAvailableBinding layout;
    /**
     * Loaded once in onCreate; onBackPressed reads its force flag.
     */
    UpdateInfo updateInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = ActivityUpdateAvailableBinding.inflate(getLayoutInflater());
        if (getSupportActionBar() != null) {
            // Hides the action bar when the theme provides one.
            getSupportActionBar().hide();
        }
        setContentView(layout.getRoot());
        updateInfo = new PreferenceManger(UpdateAvailableActivity.this).getUpdateInfo();
        // The screen stays open only when stored info exists and its code differs from this
        // build's. Otherwise it closes at once.
        if (updateInfo != null && BuildConfig.VERSION_CODE != updateInfo.getCode()) {
            layout.whatsNew.setText("What's new?\n" + updateInfo.getWhatsNew());
            layout.updateNow.setOnClickListener((v) -> AppUtils.openLink(this, updateInfo.getUpdateLink()));
            layout.noThanks.setOnClickListener((v) -> finish());
            if (updateInfo.isForceUpdate()) {
                layout.noThanks.setVisibility(View.GONE);
                layout.updateMsg.setVisibility(View.VISIBLE);
            }
            // Records the code as shown on every display, forced or not.
            new PreferenceManger(UpdateAvailableActivity.this).setupdateDialogShownFor(updateInfo.getCode());
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when the update is optional; in forced mode the key press is
        // swallowed.
        if (!updateInfo.isForceUpdate()) {
            super.onBackPressed();
        }
    }
}
