/*
 * Shows the first-term units in a list and tapping a unit opens a revision screen or a words
 * screen, passing the 1-based unit number as the "unit" extra. The store prompt views are hidden
 * when the package in packageApp is installed; otherwise tapping the link opens that package's
 * store page. lastSelectedUnit comes from the launching intent and scrolls the list back to that
 * unit. Pressing back finishes this screen and opens StartActivity.
 */
package com.app.englishlearning;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity {
    boolean isWorking = true;
    String packageApp = "com.englishlearning.allgrades";
    /**
     * Unit numbers are 1-based, so the default of 1 maps to list row 0.
     */
    int lastSelectedUnit = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getSupportActionBar().setTitle(getResources().getString(R.string.units_title));

        if (getIntent().getExtras() != null) {
            // When extras exist but lack "returned_unit", the default of 1 is kept.
            lastSelectedUnit = getIntent().getIntExtra("returned_unit", 1);
        }

        TextView urlTV = findViewById(R.id.url);
        TextView messageTV = findViewById(R.id.message);
        boolean isAppInstalled = appInstalledOrNot(packageApp);
        if (isAppInstalled) {
            urlTV.setVisibility(View.GONE);
            messageTV.setVisibility(View.GONE);
        } else
            {
            urlTV.setVisibility(View.VISIBLE);
            messageTV.setVisibility(View.VISIBLE);
        }

        urlTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The market scheme is tried first; with no handler it falls back to the web
                    // store page, and a toast shows only if both fail.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageApp)));
                } catch (ActivityNotFoundException anfe) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageApp)));
                    } catch (Exception e){
                        Toast.makeText(MainActivity.this,
                                getResources().getString(R.string.download_google_play),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        String[] firstTermUnits = getResources().getStringArray(R.array.first_term_units);

        // Find the ListView object in the view hierarchy of the Activity.
        ListView firstTermUnitsListView = findViewById(R.id.first_term_units_list_view);

        // Create a new UnitAdapter of first term units
        UnitAdapter firstTermAdapter = new UnitAdapter(this, new ArrayList<String>(Arrays.asList(firstTermUnits)));

        // Make the ListView use the adapter we created above, so that the
        // ListView will display list items for each unit in the list of units.
        firstTermUnitsListView.setAdapter(firstTermAdapter);
        // Turns the 1-based unit into a 0-based row, e.g. returned_unit 9 selects row 8.
        firstTermUnitsListView.setSelection(lastSelectedUnit-1);

        firstTermUnitsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Row 0 looks up the array named chapter1_arabic; a unit opens only when its array
                // has at least one entry.
                String[] arabicWords = getResources().getStringArray(getArabicWordsArrayFromUnit((position + 1)));

                if(arabicWords.length > 0){
                    // Units 5, 9, 14 and 18 open RevisionActivity (e.g. row 4 gives unit 5); every
                    // other unit opens WordsActivity.
                    if( (position+1) == 5 || ((position+1) == 9) || ((position+1) == 14) || ((position+1) == 18)  ){
                        startActivity(new Intent(MainActivity.this, RevisionActivity.class).putExtra("unit", position + 1));
                    }else {
                        startActivity(new Intent(MainActivity.this, WordsActivity.class).putExtra("unit", position + 1));
                    }
                }
            }
        });

    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, and that exception is
     * what yields false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private int getArabicWordsArrayFromUnit(int unit){
        // Resolves the array id by name, e.g. unit 3 looks up "chapter3_arabic" in this app's
        // package; the result is 0 when no such array exists.
        return getResources().getIdentifier("chapter" + unit + "_arabic", "array", getPackageName());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Starts StartActivity after super has finished this screen, so back leads there.
        startActivity(new Intent(this, StartActivity.class)) ;

    }

}
