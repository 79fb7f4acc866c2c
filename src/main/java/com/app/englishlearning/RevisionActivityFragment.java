/*
 * Runs a multiple-choice vocabulary revision for one unit. Each question shows a word from the
 * unit's Arabic array with an image and three English choices, one of which is the English word at
 * the same array index. onCreateView reads the unit from the host activity's intent, loads the
 * unit's paired word arrays and builds the whole question list once with getAllQuestions. showData
 * then renders the question at currentWordIndex and rewires the three choice buttons. Choice
 * clicks, Previous and Next move that index, answers keeps each question's first outcome for
 * calcResult, and a "last_clicked" timestamp in SharedPreferences throttles choice clicks.
 */
package com.app.englishlearning;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import me.grantland.widget.AutofitHelper;
import me.grantland.widget.AutofitTextView;

public class RevisionActivityFragment extends Fragment {

    private AutofitTextView arabicTextView;
    private Button choise1Button;
    private Button choise2Button;
    private Button choise3Button;
    private CustomImageView imageView;
    private Button homeButtonEnd;
    private TextView wordsCountTextView;
    /**
     * Index into allQuestions of the question on screen. When the end-of-unit screen opens it is
     * pushed to wordsInArabic.length, one past the last question, so further Next clicks and
     * delayed correct answers match neither branch and do nothing.
     */
    int currentWordIndex = 0;
    private LinearLayout dataLayout;
    private TextView endOfUnit;
    private LinearLayout endOfUnitLayout;
    private TextView unitTitle;
    private TextView resultTextView;
    long lastClicked = 0;
    /**
     * Preferences file "english"; its "last_clicked" entry holds the time in milliseconds of the
     * last accepted choice click, shared by all choice listeners.
     */
    SharedPreferences sP;
    /**
     * One end-of-unit message per unit, read with the 1-based unit number minus one.
     */
    String [] endsOfUnits;
    /**
     * Outcome per question, in allQuestions order: -1 unanswered, 0 first choice wrong, 1 first
     * choice right. Later clicks on the same question never overwrite it, because each write first
     * checks for -1.
     */
    int [] answers;

    String[] wordsInArabic;
    String[] wordsInEnglish;
    /**
     * Working copies that getAllQuestions consumes: each question removes its word from both lists
     * at the same index, so the two stay aligned and are empty once all questions are built.
     */
    List<String> selectedEnglishWordsArray;
    List<String> selectedArabicWordsArray;
    /**
     * Built once, in random order, so the order stays fixed while the fragment's view lives;
     * Previous and Next walk this list.
     */
    List<QuestionObject> allQuestions;
    /**
     * Set in onAttach, which runs before onCreateView, so every use below has the host activity.
     */
    FragmentActivity mActivity;

    public RevisionActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_revision, container, false);
        arabicTextView = rootView.findViewById(R.id.word_in_arabic);
        choise1Button = rootView.findViewById(R.id.choise1);
        choise2Button = rootView.findViewById(R.id.choise2);
        choise3Button = rootView.findViewById(R.id.choise3);
        imageView = rootView.findViewById(R.id.image);
        Button homeButton = rootView.findViewById(R.id.home_button);
        homeButtonEnd = rootView.findViewById(R.id.home_button_end);
        Button listenButton = rootView.findViewById(R.id.listen_button);
        Button preButton = rootView.findViewById(R.id.pre_button);
        Button nextButton = rootView.findViewById(R.id.next_button);
        wordsCountTextView = rootView.findViewById(R.id.words_count);
        dataLayout = rootView.findViewById(R.id.data_layout);
        endOfUnit = rootView.findViewById(R.id.end_of_unit_text_view);
        endOfUnitLayout = rootView.findViewById(R.id.end_of_unit);
        unitTitle = rootView.findViewById(R.id.unit_title);
        resultTextView = rootView.findViewById(R.id.result_text);
        AutofitHelper.create(arabicTextView);

        // Needs mActivity, so this works only after onAttach has run.
        sP = mActivity.getSharedPreferences("english",Context.MODE_PRIVATE);

        // The unit is 1-based and defaults to 1. Unit 3, for example, reads unitsTitle[2] and
        // endsOfUnits[2] and looks up the arrays named chapter3_arabic and chapter3_english.
        final int unit = mActivity.getIntent().getIntExtra("unit", 1);
        String[] unitsTitle = mActivity.getResources().getStringArray(R.array.first_term_units);
        unitTitle.setText(unitsTitle[unit-1]);
        // The two arrays are paired: entry i in Arabic translates entry i in English.
        // getAllQuestions relies on equal length and the same order.
        wordsInArabic = mActivity.getResources().getStringArray(getArabicWordsArrayFromUnit(unit));
        wordsInEnglish = mActivity.getResources().getStringArray(getEnglishWordsArrayFromUnit(unit));
        endsOfUnits = mActivity.getResources().getStringArray(R.array.end_of_units);

        // Wrapped in ArrayList because Arrays.asList gives a fixed-size list, and getAllQuestions
        // removes elements from these.
        selectedArabicWordsArray = new ArrayList<>(Arrays.asList(wordsInArabic));
        selectedEnglishWordsArray = new ArrayList<>(Arrays.asList(wordsInEnglish));

        //Defining fonts
        Typeface arialFont = Typeface.createFromAsset(mActivity.getAssets(),"arialbd.ttf" );
        Typeface simpFont = Typeface.createFromAsset(mActivity.getAssets(),"simpbdo.ttf" );

        choise1Button.setTypeface(arialFont);
        choise2Button.setTypeface(arialFont);
        choise3Button.setTypeface(arialFont);
        arabicTextView.setTypeface(simpFont);
        unitTitle.setTypeface(arialFont);
        wordsCountTextView.setTypeface(arialFont);
        resultTextView.setTypeface(arialFont);
        endOfUnit.setText(endsOfUnits[unit-1]);

        // For an empty unit no questions are built, so allQuestions and answers stay null and the
        // layouts keep the visibility set in the layout file.
        if(wordsInEnglish.length > 0){
            dataLayout.setVisibility(View.VISIBLE);
            endOfUnitLayout.setVisibility(View.GONE);
            allQuestions = getAllQuestions();
            answers = new int[allQuestions.size()];
            // Marks every question unanswered before the first one is shown.
            Arrays.fill(answers, -1);
            showData();
        }

        // Both home buttons open MainActivity and pass the current unit back as "returned_unit".
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, MainActivity.class)
                        .putExtra("returned_unit",unit));
            }
        });
        homeButtonEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, MainActivity.class)
                        .putExtra("returned_unit",unit));
            }
        });
        preButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back whenever the index is above zero. From the end screen, where the
                // index equals the word count, this returns to the last question and shows the
                // data layout again.
                if((currentWordIndex > 0)){
                    dataLayout.setVisibility(View.VISIBLE);
                    endOfUnitLayout.setVisibility(View.GONE);
                    currentWordIndex--;
                    showData();
                }else if(currentWordIndex == wordsInArabic.length-1){
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Advances while a later question exists. On the last question it switches to the
                // end screen instead; past the last question it does nothing.
                if((currentWordIndex < wordsInArabic.length-1)){
                    dataLayout.setVisibility(View.VISIBLE);
                    endOfUnitLayout.setVisibility(View.GONE);
                    currentWordIndex++;
                    showData();
                }else if(currentWordIndex == wordsInArabic.length-1){
                    dataLayout.setVisibility(View.GONE);
                    endOfUnitLayout.setVisibility(View.VISIBLE);
                    homeButtonEnd.setVisibility(View.VISIBLE);
                    wordsCountTextView.setVisibility(View.GONE);
                    // Shows the result label, then the first-try score, a backslash and the total.
                    // With 7 of 10 first answers right it reads as the label followed by 7\10.
                    resultTextView.setText(mActivity.getResources().getString(R.string.result) +
                            calcResult() + "\\" +
                            wordsInArabic.length);
                    // The clapping sound starts 500 ms after the end screen appears, posted on the
                    // thread that handles this click.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playAlarmOfEndOfUnit();
                        }
                    }, 500);
                    // Moves past the last question so a repeated Next click matches neither
                    // branch.
                    currentWordIndex++;
                }
            }
        });
        return rootView;
    }
    /**
     * Requires allQuestions to be built and currentWordIndex to be between 0 and its size minus
     * one; get throws otherwise.
     */
    private void showData(){

        final QuestionObject currentQuestion = allQuestions.get(currentWordIndex);
        arabicTextView.setText(currentQuestion.getArabicWord());
        choise1Button.setText(currentQuestion.getChoices()[0].replace("_",""));
        choise2Button.setText(currentQuestion.getChoices()[1].replace("_",""));
        choise3Button.setText(currentQuestion.getChoices()[2].replace("_",""));
        // The image is resolved from the correct answer's English text through getImageFromName.
        Glide.with(mActivity).load(getImageFromName(currentQuestion.getCorrectAnswer())).into(imageView);
        wordsCountTextView.setText((currentWordIndex + 1) + " / " + wordsInArabic.length);
        // The listeners are replaced on every render so that each one captures the question now on
        // screen.
        choise1Button.setOnClickListener(applyChoiceListener(choise1Button, currentQuestion));
        choise2Button.setOnClickListener(applyChoiceListener(choise2Button, currentQuestion));
        choise3Button.setOnClickListener(applyChoiceListener(choise3Button, currentQuestion));
    }
    /**
     * A correct click is taken only after a 500 ms delay, and only if the checks in the delayed
     * run still pass; only then does it play the sound, record 1 for a first answer, advance and
     * stamp the time. A wrong click plays at once, records 0 for a first answer and stamps the
     * time.
     */
    private View.OnClickListener applyChoiceListener(final Button choiceButton, final QuestionObject currentQuestion){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local variable hides the field of the same name and reads the persisted
                // stamp, so throttling is shared across all three buttons.
                long lastClicked = sP.getLong("last_clicked", 0);
                // Ignore clicks that come within 500 ms of the last handled one
                if(lastClicked + 500 < System.currentTimeMillis()){
                if(choiceButton.getText().equals(currentQuestion.correctAnswer)){
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Catches a wrong click made during the delay. For example, a correct
                            // click at t=0 and a wrong click at t=200 stamp 200. At t=500 the
                            // check 200+500 < 500 fails, so the correct answer is dropped, and
                            // answers already holds 0 for that question.
                            long lastClicked = sP.getLong("last_clicked", 0);
                            // Previous or Next in the gap moved away from this question: the
                            // answer is then not taken.
                            if(lastClicked + 500 < System.currentTimeMillis()
                                    && allQuestions.indexOf(currentQuestion) == currentWordIndex) {
                            playAlarm("correct_answer");
                            // A question answered wrongly first keeps its 0 here, so it adds
                            // nothing to the score even though the correct click still moves on.
                            if (answers[currentWordIndex] == -1) answers[currentWordIndex] = 1;
                            if ((currentWordIndex < wordsInArabic.length - 1)) {
                                dataLayout.setVisibility(View.VISIBLE);
                                endOfUnitLayout.setVisibility(View.GONE);
                                currentWordIndex++;
                                showData();
                            } else if (currentWordIndex == wordsInArabic.length - 1) {
                                dataLayout.setVisibility(View.GONE);
                                endOfUnitLayout.setVisibility(View.VISIBLE);
                                homeButtonEnd.setVisibility(View.VISIBLE);
                                wordsCountTextView.setVisibility(View.GONE);
                                // Same end-of-unit handling as the Next button, including the
                                // score text and the delayed clapping sound.
                                resultTextView.setText(mActivity.getResources().getString(R.string.result) +
                                        calcResult() + "\\" +
                                        wordsInArabic.length);
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        playAlarmOfEndOfUnit();
                                    }
                                }, 500);
                                currentWordIndex++;
                            }
                            // Stamping only after the answer is taken means a click within 500 ms
                            // of advancing is ignored, even though it lands on the new question.
                            sP.edit().putLong("last_clicked", System.currentTimeMillis()).commit();
                        }
                        }
                    }, 500);
                }else{
                    playAlarm("wrong_answer_part");
                    if(answers[currentWordIndex] == -1) answers[currentWordIndex] = 0;
                    // A wrong answer stamps at once, so a quick second click on any button within
                    // 500 ms is ignored.
                    sP.edit().putLong("last_clicked", System.currentTimeMillis()).commit();
                }
                }
            }
        };
    }
    /**
     * Builds one question per English word. For each, it draws a random remaining word, puts it in
     * a random slot, then fills the other two slots from a fresh full copy of the English words
     * with that word removed. The unit needs at least three words: with two, the second distractor
     * draw calls nextInt(0), which throws IllegalArgumentException. indexOf removes only the first
     * match, so a word listed twice can appear as its own distractor.
     */
    private List<QuestionObject> getAllQuestions(){
        List<QuestionObject> questionsList = new ArrayList<>();
        for(int i = 0; i < wordsInEnglish.length; i++){
            QuestionObject item = new QuestionObject();
            // Slots still free. Because remove is called with an int, it removes by position. For
            // example, randomButton 1 puts the answer in slot 1 and leaves [0, 2]; a draw of 0
            // fills slot 0, and slot 2 takes the last choice.
            List<Integer> choicesIndexes = new ArrayList<>(Arrays.asList(0,1,2));

            final List<String> otherChoiceEnglishWords = new ArrayList<>(Arrays.asList(wordsInEnglish));
            String [] choicesList = new String[3];
            Random r = new Random();
            int choice1RandomIndex = r.nextInt(selectedEnglishWordsArray.size());
            int randomButton = r.nextInt(3);
            // The stored answer has underscores removed, while indexOf below searches with the raw
            // text, because otherChoiceEnglishWords holds the unmodified array entries.
            item.setCorrectAnswer(selectedEnglishWordsArray.get(choice1RandomIndex).replace("_",""));
            item.setArabicWord(selectedArabicWordsArray.get(choice1RandomIndex));
            choicesList[choicesIndexes.get(randomButton)] = selectedEnglishWordsArray.get(choice1RandomIndex).replace("_","");
            otherChoiceEnglishWords.remove(otherChoiceEnglishWords.indexOf(selectedEnglishWordsArray.get(choice1RandomIndex)));
            // Removing the same index from both lists keeps the Arabic and English words paired
            // for the next draw.
            selectedEnglishWordsArray.remove(choice1RandomIndex);
            selectedArabicWordsArray.remove(choice1RandomIndex);
            choicesIndexes.remove(randomButton);

            // At this point the copy has n-1 entries; after this removal it has n-2, which must be
            // at least one for the third draw.
            int choice2RandomIndex = r.nextInt(otherChoiceEnglishWords.size());
            randomButton = r.nextInt(2);
            choicesList[choicesIndexes.get(randomButton)] = otherChoiceEnglishWords.get(choice2RandomIndex).replace("_","");
            otherChoiceEnglishWords.remove(choice2RandomIndex);
            choicesIndexes.remove(randomButton);

            int choice3RandomIndex = r.nextInt(otherChoiceEnglishWords.size());
            choicesList[choicesIndexes.get(0)] = otherChoiceEnglishWords.get(choice3RandomIndex).replace("_","");
            otherChoiceEnglishWords.remove(choice3RandomIndex);

            item.setChoices(choicesList);
            questionsList.add(item);
        }
        return questionsList;
    }
    /**
     * Adds up the entries that are not -1, so the result is the number of questions whose first
     * answer was right. For example, [1, 0, -1, 1] gives 2.
     */
    private int calcResult(){
        int result = 0;
        for(int i = 0; i < answers.length;i++){
            if(answers[i] != -1) result+=answers[i];
        }
        return result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a FragmentActivity.
        mActivity = (FragmentActivity) context;
    }

    /**
     * Looks up the array resource by name. getIdentifier returns 0 when none exists, and
     * getStringArray(0) then throws Resources.NotFoundException.
     */
    private int getArabicWordsArrayFromUnit(int unit){
        return mActivity.getResources().getIdentifier("chapter" + unit + "_arabic","array",mActivity.getPackageName());
    }
    private int getEnglishWordsArrayFromUnit(int unit){
        return mActivity.getResources().getIdentifier("chapter" + unit + "_english","array",mActivity.getPackageName());
    }
    /**
     * Normalizes the English word by removing spaces, ’ and ?, then lowercasing. It prefers a
     * drawable named with a "_rev" suffix and falls back to the plain name; it returns 0 if
     * neither exists. For example, "What’s up?" becomes "whatsup", so it tries whatsup_rev first
     * and then whatsup.
     */
    private int getImageFromName(String imageName){
        String modifyImageName = imageName.replaceAll(" ","").replace("’","").replace("?","").toLowerCase();
        int imageRes = mActivity.getResources().getIdentifier(modifyImageName + "_rev",
                "drawable",
                mActivity.getPackageName());
        if (imageRes <= 0){
            imageRes = mActivity.getResources().getIdentifier(modifyImageName, "drawable", mActivity.getPackageName());
        }
        return imageRes;
    }
    /**
     * Uses the same normalization to find a raw resource. Names such as "correct_answer" pass
     * through unchanged.
     */
    private int getSoundFromName(String soundName){
        return mActivity.getResources().getIdentifier(soundName.replaceAll(" ","").replace("’","").replace("?","").toLowerCase(), "raw", mActivity.getPackageName());
    }
    /**
     * Renders a question straight from the working lists instead of allQuestions, consuming one
     * random word from both lists each call. Its listeners play the sound at once and advance
     * after 1000 ms. They do not record answers or check the click stamp.
     */
    private void showCurrentData(){
        List<Button> choicesButtons = new ArrayList<>(Arrays.asList(
                choise1Button,
                choise2Button,
                choise3Button
        ));
        List<String> otherChoiceEnglishWords = new ArrayList<>(Arrays.asList(wordsInEnglish));
        // The position comes from how many words are used up: with 10 words and 7 still in the
        // list, it shows "4 / 10" before this word is removed.
        wordsCountTextView.setText((wordsInArabic.length - selectedEnglishWordsArray.size() + 1) +
                " / " + wordsInArabic.length);
        Random r = new Random();
        int choice1RandomIndex = r.nextInt(selectedEnglishWordsArray.size());
        int randomButton = r.nextInt(3);
        final String correctAnswer = selectedEnglishWordsArray.get(choice1RandomIndex);
        arabicTextView.setText(selectedArabicWordsArray.get(choice1RandomIndex));
        // The correct word goes to a random button, which is then dropped from choicesButtons so
        // the two distractors fill the other two.
        choicesButtons.get(randomButton).setText(selectedEnglishWordsArray.get(choice1RandomIndex));
        Glide.with(mActivity)
                .load(getImageFromName(selectedEnglishWordsArray.get(choice1RandomIndex)))
                .into(imageView);
        otherChoiceEnglishWords.remove(otherChoiceEnglishWords.indexOf(selectedEnglishWordsArray.get(choice1RandomIndex)));
        selectedEnglishWordsArray.remove(choice1RandomIndex);
        selectedArabicWordsArray.remove(choice1RandomIndex);
        choicesButtons.remove(randomButton);

        int choice2RandomIndex = r.nextInt(otherChoiceEnglishWords.size());
        randomButton = r.nextInt(2);
        choicesButtons.get(randomButton).setText(otherChoiceEnglishWords.get(choice2RandomIndex));
        otherChoiceEnglishWords.remove(choice2RandomIndex);
        choicesButtons.remove(randomButton);

        int choice3RandomIndex = r.nextInt(otherChoiceEnglishWords.size());
        choicesButtons.get(0).setText(otherChoiceEnglishWords.get(choice3RandomIndex));
        otherChoiceEnglishWords.remove(choice3RandomIndex);

        choise1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button compares its own text with the answer captured for this render.
                if(choise1Button.getText().equals(correctAnswer)){
                    playAlarm("correct_answer");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Advances like the Next button but leaves resultTextView untouched
                            // when the last question ends.
                            if((currentWordIndex < wordsInArabic.length-1)){
                                dataLayout.setVisibility(View.VISIBLE);
                                endOfUnitLayout.setVisibility(View.GONE);
                                currentWordIndex++;
                                showData();
                            }else if(currentWordIndex == wordsInArabic.length-1){
                                dataLayout.setVisibility(View.GONE);
                                endOfUnitLayout.setVisibility(View.VISIBLE);
                                homeButtonEnd.setVisibility(View.VISIBLE);
                                wordsCountTextView.setVisibility(View.GONE);
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        playAlarmOfEndOfUnit();
                                    }
                                }, 500);
                                currentWordIndex++;
                            }
                        }
                    }, 1000);
                }else{
                    playAlarm("wrong_answer_part");
                }
            }
        });
        choise2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(choise2Button.getText().equals(correctAnswer)){
                    playAlarm("correct_answer");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if((currentWordIndex < wordsInArabic.length-1)){
                                dataLayout.setVisibility(View.VISIBLE);
                                endOfUnitLayout.setVisibility(View.GONE);
                                currentWordIndex++;
                                showData();
                            }else if(currentWordIndex == wordsInArabic.length-1){
                                dataLayout.setVisibility(View.GONE);
                                endOfUnitLayout.setVisibility(View.VISIBLE);
                                homeButtonEnd.setVisibility(View.VISIBLE);
                                wordsCountTextView.setVisibility(View.GONE);
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        playAlarmOfEndOfUnit();
                                    }
                                }, 500);
                                currentWordIndex++;
                            }
                        }
                    }, 1000);
                }else{
                    playAlarm("wrong_answer_part");
                }
            }
        });
        choise3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(choise3Button.getText().equals(correctAnswer)){
                    playAlarm("correct_answer");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if((currentWordIndex < wordsInArabic.length-1)){
                                dataLayout.setVisibility(View.VISIBLE);
                                endOfUnitLayout.setVisibility(View.GONE);
                                currentWordIndex++;
                                showData();
                            }else if(currentWordIndex == wordsInArabic.length-1){
                                dataLayout.setVisibility(View.GONE);
                                endOfUnitLayout.setVisibility(View.VISIBLE);
                                homeButtonEnd.setVisibility(View.VISIBLE);
                                wordsCountTextView.setVisibility(View.GONE);
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        playAlarmOfEndOfUnit();
                                    }
                                }, 500);
                                currentWordIndex++;
                            }
                        }
                    }, 1000);
                }else{
                    playAlarm("wrong_answer_part");
                }
            }
        });
    }

    /**
     * Creates a separate MediaPlayer for each call, using the raw resource resolved by
     * getSoundFromName, and releases it when playback completes, so overlapping sounds each have
     * their own player.
     */
    private void playAlarm(String soundName) {
        MediaPlayer mMediaPlayer = MediaPlayer.create(mActivity, getSoundFromName(soundName));
        mMediaPlayer.start();
        mMediaPlayer.setVolume(5, 100);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mMediaPlayer.release();
            }
        });

    }
    /**
     * Same play-and-release pattern, for the fixed end-of-unit clapping resource.
     */
    private void playAlarmOfEndOfUnit() {
        MediaPlayer mMediaPlayer = MediaPlayer.create(mActivity, R.raw.clapping_for_alaa);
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
