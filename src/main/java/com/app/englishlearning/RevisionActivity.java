package com.app.englishlearning;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts RevisionActivityFragment, which reads the unit from this activity's "unit" extra.
 */
public class RevisionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revision);
    }
}
