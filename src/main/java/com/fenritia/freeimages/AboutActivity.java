package com.fenritia.freeimages;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenritia.freeimages.databinding.ActivityAboutBinding;
import com.fenritia.freeimages.utils.AppUtils;

/**
 * Shows the logo and a button that opens an e-mail chooser addressed to the contact e-mail.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding layout = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(layout.getRoot());
        layout.mail.setOnClickListener(v -> AppUtils.sendEmail(this, getString(R.string.contact_email),
                getString(R.string.app_name), "", "Send email using:"));
    }
}
