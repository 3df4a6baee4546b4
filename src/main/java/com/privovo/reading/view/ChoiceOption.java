/*
 * Common contract for quiz option rows, so quiz code can check, mark and lock them without knowing
 * which kind it holds.
 */
package com.privovo.reading.view;

/**
 * One option row of a quiz item, single (OptionView) or multiple choice (MultipleOptionView).
 */
public interface ChoiceOption {
    /**
     * Labels go by position, so an item can show at most eight options.
     */
    String[] OPTION_LABELS = {"A", "B", "C", "D", "E", "F", "G", "H"};

    String getOptionId();

    boolean isChecked();

    void setChecked(boolean checked);

    /**
     * 3: the right answer, 4: the chosen wrong answer, 0: another wrong answer.
     */
    void setAnswerStatus(int status);

    void setEnabled(boolean enabled);
}
