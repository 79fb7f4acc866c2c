package com.app.englishlearning;

/**
 * One revision question: the Arabic word asked, its English answer and the three English choices
 * shown on the buttons.
 */
public class QuestionObject {
    String arabicWord;
    String correctAnswer;
    String[] choices;

    public String getArabicWord() {
        return arabicWord;
    }

    public void setArabicWord(String arabicWord) {
        this.arabicWord = arabicWord;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String[] getChoices() {
        return choices;
    }

    public void setChoices(String[] choices) {
        this.choices = choices;
    }
}
