/*
 * Opens the Google account chooser when the contact field gains focus while empty, so the user can
 * pick an account name instead of typing one. The chooser is started through the fragment with
 * request code 11, and FeedbackFragment.onActivityResult matches that code to copy the chosen name
 * into the field.
 */
package com.obvarex.android.libcommonsv7;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.common.AccountPicker;

class AccountPickerFocusListener implements View.OnFocusChangeListener {
    final FeedbackFragment fragment;

    AccountPickerFocusListener(FeedbackFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Offer a Google account as contact when the empty field gets focus
        if(hasFocus) {
            EditText textView=(EditText)v;
            String s=textView.getText().toString();
            // Only an empty field starts the chooser, so text the user already typed is never
            // replaced.
            if(s.length()==0) {
                try {
                    Intent intent = AccountPicker.newChooseAccountIntent(null, null,
                            new String[]{"com.google"}, false, null,
                            null, null, null);
                    fragment.startActivityForResult(intent, 11);
                } catch (ActivityNotFoundException e) {
                    Log.d("libSampleCommonsv7", "ActivityNotFoundException", e);
                }
            }
        }
    }
}
