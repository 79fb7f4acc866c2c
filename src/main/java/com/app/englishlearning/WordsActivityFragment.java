/*
 * Walks through the words of one unit one at a time, showing English and Arabic text, a picture
 * and a spoken sound, then an end-of-unit screen after the last word. The unit number comes from
 * the host activity's "unit" extra, defaulting to 1, and selects string arrays by name.
 * showCurrentData renders the entry at currentWordIndex and schedules its sound, while the
 * previous and next buttons move that index. mActivity is set in onAttach, and every lookup in
 * onCreateView depends on it.
 */
package com.app.englishlearning;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import me.grantland.widget.AutofitHelper;
import me.grantland.widget.AutofitTextView;

public class WordsActivityFragment extends Fragment {

    FragmentActivity mActivity;

    Button homeButtonEnd;

    private TextView wordsCountTextView;

    private AutofitTextView englishTextView, arabicTextView;
    private Button preButton, nextButton;
    private CustomImageView imageView;
    /**
     * wordsInArabic and wordsInEnglish are parallel arrays read at the same index, so they need
     * equal lengths. endsOfUnits is indexed by unit minus one.
     */
    String[] wordsInArabic, wordsInEnglish, endsOfUnits;
    /**
     * Stays within 0 to length minus 1 while navigating. Only the button handlers change it.
     */
    int currentWordIndex = 0;
    private LinearLayout dataLayout, endOfUnitLayout;
    private TextView endOfUnit, unitTitle;


    public WordsActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_words, container, false);

        englishTextView = rootView.findViewById(R.id.word_in_english);
        arabicTextView = rootView.findViewById(R.id.word_in_arabic);
        imageView = rootView.findViewById(R.id.image);
        Button homeButton = rootView.findViewById(R.id.home_button);
        Button listenButton = rootView.findViewById(R.id.listen_button);
        preButton = rootView.findViewById(R.id.pre_button);
        nextButton = rootView.findViewById(R.id.next_button);
        wordsCountTextView = rootView.findViewById(R.id.words_count);
        dataLayout = rootView.findViewById(R.id.data_layout);
        endOfUnit = rootView.findViewById(R.id.end_of_unit_text_view);
        endOfUnitLayout = rootView.findViewById(R.id.end_of_unit);
        homeButtonEnd = rootView.findViewById(R.id.home_button_end);
        unitTitle = rootView.findViewById(R.id.unit_title);
        AutofitHelper.create(englishTextView);
        AutofitHelper.create(arabicTextView);


        // Units are one-based, so unit 3 reads unitsTitle[2] and endsOfUnits[2], and it looks up
        // the arrays "chapter3_arabic" and "chapter3_english".
        final int unit = mActivity.getIntent().getIntExtra("unit", 1);

        String[] unitsTitle = mActivity.getResources().getStringArray(R.array.first_term_units);
        unitTitle.setText(unitsTitle[unit - 1]);

        wordsInArabic = mActivity.getResources().getStringArray(getArabicWordsArrayFromUnit(unit));
        wordsInEnglish = mActivity.getResources().getStringArray(getEnglishWordsArrayFromUnit(unit));
        endsOfUnits = mActivity.getResources().getStringArray(R.array.end_of_units);

        Typeface arialFont = Typeface.createFromAsset(mActivity.getAssets(), "arialbd.ttf");
        Typeface simpFont = Typeface.createFromAsset(mActivity.getAssets(), "simpbdo.ttf");
        englishTextView.setTypeface(arialFont);
        arabicTextView.setTypeface(simpFont);
        wordsCountTextView.setTypeface(arialFont);
        unitTitle.setTypeface(arialFont);
        endOfUnit.setTypeface(simpFont);
        endOfUnit.setText(endsOfUnits[unit - 1]);

        // The first word is shown only when the unit has words. Otherwise both layouts keep the
        // visibility set in the layout XML.
        if (wordsInEnglish.length > 0) {
            dataLayout.setVisibility(View.VISIBLE);
            endOfUnitLayout.setVisibility(View.GONE);
            showCurrentData();
        }

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to MainActivity and passes the current unit back under "returned_unit".
                startActivity(new Intent(mActivity, MainActivity.class).putExtra("returned_unit", unit));
            }
        });

        homeButtonEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, MainActivity.class).putExtra("returned_unit", unit));
            }
        });

        listenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAlarm();
            }
        });

        preButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing on the first word. When stepping back, it also makes sure the word
                // layout, not the end screen, is showing.
                if (currentWordIndex > 0) {
                    dataLayout.setVisibility(View.VISIBLE);
                    endOfUnitLayout.setVisibility(View.GONE);
                    currentWordIndex--;
                    showCurrentData();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 10 words, indexes 0 to 8 advance. At index 9 the end screen appears, the
                // counter and both arrows are hidden so no further navigation is possible, and the
                // end sound plays after 500 ms.
                if (currentWordIndex < wordsInArabic.length - 1) {
                    dataLayout.setVisibility(View.VISIBLE);
                    endOfUnitLayout.setVisibility(View.GONE);
                    currentWordIndex++;
                    showCurrentData();
                } else if (currentWordIndex == wordsInArabic.length - 1) {
                    dataLayout.setVisibility(View.GONE);
                    endOfUnitLayout.setVisibility(View.VISIBLE);
                    wordsCountTextView.setVisibility(View.GONE);
                    preButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.GONE);
                    // Created inside a click handler on the UI thread, so the delayed Runnable
                    // runs on that same thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playAlarmOfEndOfUnit();
                        }
                    }, 500);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires a FragmentActivity host. Every resource and asset lookup in this class
        // goes through mActivity.
        mActivity = (FragmentActivity) context;
    }

    /**
     * Builds a name such as "chapter2_arabic" and returns 0 when no array with that name exists.
     */
    private int getArabicWordsArrayFromUnit(int unit) {
        return mActivity.getResources().getIdentifier("chapter" + unit + "_arabic", "array", mActivity.getPackageName());

    }

    private int getEnglishWordsArrayFromUnit(int unit) {
        return mActivity.getResources().getIdentifier("chapter" + unit + "_english", "array", mActivity.getPackageName());

    }

    // Resource names are the word with spaces, apostrophes and question marks removed, in lower case
    private int getImageFromName(String imageName) {
        // For example, "Good Morning?" becomes "goodmorning". Underscores are not removed here.
        return mActivity.getResources().getIdentifier(imageName.replaceAll(" ", "").replace("’", "").replace("?", "").toLowerCase(), "drawable", mActivity.getPackageName());
    }

    /**
     * Uses the same name normalisation as the image lookup but searches "raw" resources. Its
     * caller strips underscores before passing the word in.
     */
    private int getSoundFromName(String soundName) {
        return mActivity.getResources().getIdentifier(soundName.replaceAll(" ", "").replace("’", "").replace("?", "").toLowerCase(), "raw", mActivity.getPackageName());
    }

    private void showCurrentData() {
        arabicTextView.setText(wordsInArabic[currentWordIndex]);
        // Underscores are removed only from the displayed English text. The image lookup on the
        // next line gets the raw word, so any underscores remain in the drawable name.
        englishTextView.setText(wordsInEnglish[currentWordIndex].replace("_", ""));
        Glide.with(mActivity).load(getImageFromName(wordsInEnglish[currentWordIndex])).into(imageView);
        // The counter is one-based, so index 0 of 12 words shows "1 / 12".
        wordsCountTextView.setText((currentWordIndex + 1) + " / " + wordsInArabic.length);
        // Each word shown, including after a previous or next press, plays its pronunciation 500
        // ms later without the user pressing Listen.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playAlarm();
            }
        }, 500);

    }

    private void playAlarm() {
        // Each call creates a new player, so repeated Listen presses overlap. A player releases
        // itself only when its playback completes. A word with no sound plays nothing.
        int sound = getSoundFromName(wordsInEnglish[currentWordIndex].replace("_", ""));
        if (sound == 0) return;
        final MediaPlayer mMediaPlayer = MediaPlayer.create(mActivity, sound);
        mMediaPlayer.start();
        mMediaPlayer.setVolume(5, 100);
        // The player is final so the listener can release it. Release happens only when playback
        // finishes.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mMediaPlayer.release();
            }
        });
    }

    /**
     * Plays one fixed raw clip for the end-of-unit screen, using the same self-releasing player
     * pattern as playAlarm.
     */
    private void playAlarmOfEndOfUnit() {
        final MediaPlayer mMediaPlayer = MediaPlayer.create(mActivity, R.raw.clapping_for_alaa);
        mMediaPlayer.start();
        mMediaPlayer.setVolume(5, 100);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mMediaPlayer.release();
            }
        });
    }
}
