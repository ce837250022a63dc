package com.privilia.android.gpstrackerglobal;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class FeedbackActivity2 extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback2);
    }
}
