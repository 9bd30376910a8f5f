/*
 * Runs when an animation on the compatibility screen ends and updates CompatibilityFragment2's
 * views according to mode. Mode 0 puts the screen back into its input state. Any other mode reads
 * both names and keeps only their letters. It then either shows an error under each bad field or
 * computes a single digit for each name, from letter positions reduced by nines, summed, then
 * digit-summed until one digit remains. Every step is written out in prompts[1] and prompts[2],
 * and the two digits pick a string resource whose text goes into prompts[3].
 */
package app.quiz;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.util.LayoutUtils;

import app.text.ResourceNameBuilder;

import ru.raldefen.lab.R;

public final class NameAnimationListener implements Animation.AnimationListener {
    /**
     * Set by the creator: 0 restores the input form, and any other value runs the validation and
     * calculation.
     */
    public final int mode;
    public final CompatibilityFragment2 host;

    public NameAnimationListener(CompatibilityFragment2 host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override public final void onAnimationRepeat(Animation animation) {}
    @Override public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            // Clears and hides the two result prompts and dividers 1 and 2, restores both prompts
            // and name inputs, then fades them and the button in with alpha3.
            case 0: {
                // In both branches, clicks on the button are enabled again only once the animation
                // has finished.
                host.calcButton.setClickable(true);
                host.calcButton.setText("РАССЧИТАТЬ");
                host.prompts[2].setText("");
                host.prompts[3].setText("");
                host.prompts[2].setVisibility(View.GONE);
                host.prompts[3].setVisibility(View.GONE);
                host.dividers[1].setVisibility(View.GONE);
                host.dividers[2].setVisibility(View.GONE);
                host.prompts[0].setText("Введите первое имя:");
                host.prompts[1].setText("Введите второе имя:");
                host.prompts[1].setGravity(Gravity.CENTER);
                host.nameInputs[0].setVisibility(View.VISIBLE);
                host.nameInputs[1].setVisibility(View.VISIBLE);
                host.dividers[0].setVisibility(View.VISIBLE);
                host.prompts[0].startAnimation(AnimationUtils.loadAnimation(host.getContext(), R.anim.alpha3));
                host.nameInputs[0].startAnimation(AnimationUtils.loadAnimation(host.getContext(), R.anim.alpha3));
                host.prompts[1].startAnimation(AnimationUtils.loadAnimation(host.getContext(), R.anim.alpha3));
                host.nameInputs[1].startAnimation(AnimationUtils.loadAnimation(host.getContext(), R.anim.alpha3));
                host.calcButton.startAnimation(AnimationUtils.loadAnimation(host.getContext(), R.anim.alpha3));
                break;
            }
            default: {
                host.calcButton.setClickable(true);
                // All four prompts fade in before validation, so an error message and a finished
                // result appear with the same animation.
                host.prompts[0].startAnimation(AnimationUtils.loadAnimation(host.getContext(), R.anim.alpha3));
                host.prompts[1].startAnimation(AnimationUtils.loadAnimation(host.getContext(), R.anim.alpha3));
                host.prompts[2].startAnimation(AnimationUtils.loadAnimation(host.getContext(), R.anim.alpha3));
                host.prompts[3].startAnimation(AnimationUtils.loadAnimation(host.getContext(), R.anim.alpha3));
                host.prompts[2].setVisibility(View.VISIBLE);
                host.prompts[3].setVisibility(View.VISIBLE);
                // Strips every character that is not a Latin or Russian letter, spaces included,
                // so "Anna Maria" becomes "AnnaMaria". After that, only an input with no letters
                // fails the check below.
                String nameOne = host.nameInputs[0].getText().toString().replaceAll("[^a-zA-Zа-яА-ЯЁё]*", "").trim();
                // Stored on the host because the calculation further down reads the names back
                // from firstValue and secondValue.
                host.firstValue = nameOne;
                String[] pieces = nameOne.split(" ");
                // Both fields are checked before deciding, so each bad field gets its own message
                // in the same pass.
                boolean ready = true;
                if (pieces[0].length() < 1 || pieces.length > 1) {
                    ready = false;
                    host.prompts[0].setText("Поле не может быть пустым или содержать более одного слова.");
                }
                String nameTwo = host.nameInputs[1].getText().toString().replaceAll("[^a-zA-Zа-яА-ЯЁё]*", "").trim();
                host.secondValue = nameTwo;
                String[] pieces2 = nameTwo.split(" ");
                if (pieces2[0].length() < 1 || pieces2.length > 1) {
                    ready = false;
                    host.prompts[1].setText("Поле не может быть пустым или содержать более одного слова.");
                }
                // On success the button is relabelled and its id switched to textBtn1, and on
                // failure it gets textBtn2. The id therefore records the outcome of the last
                // attempt.
                if (ready) {
                    host.calcButton.setText("В НАЧАЛО");
                    host.calcButton.setId(R.id.textBtn1);
                    host.dividers[0].setVisibility(View.VISIBLE);
                    host.dividers[1].setVisibility(View.VISIBLE);
                    host.dividers[2].setVisibility(View.VISIBLE);
                    host.dividers[3].setVisibility(View.VISIBLE);
                    String first = host.firstValue;
                    String second = host.secondValue;
                    first.replaceAll("[(){},.;!?<>%]", "");
                    second.replaceAll("[(){},.;!?<>%]", "");
                    int firstLength = first.length();
                    // The inputs are hidden and prompts[0] takes a summary of both names, leaving
                    // prompts[1] empty for the working written below.
                    host.nameInputs[0].setVisibility(View.GONE);
                    host.nameInputs[1].setVisibility(View.GONE);
                    host.prompts[2].setVisibility(View.VISIBLE);
                    host.prompts[3].setVisibility(View.VISIBLE);
                    host.prompts[0].setText("Расчет совместимости выполнен для имен: \n\n" + first + " и " + second);
                    host.prompts[1].setText("");
                    // Each pass rebuilds prompts[1] through a builder seeded by
                    // LayoutUtils.appendText from prompts[1], then adds the next uppercase letter
                    // and a space.
                    for (int idx = 0; idx < firstLength; idx++) {
                        int target = 1;
                        TextView view = host.prompts[target];
                        StringBuilder builder = new StringBuilder();
                        LayoutUtils.appendText(host.prompts[1], builder);
                        builder.append(host.firstValue.toUpperCase().charAt(idx));
                        builder.append(" ");
                        view.setText(builder.toString());
                    }
                    int target = 1;
                    host.prompts[target].setText(host.prompts[1].getText().toString() + "\n");
                    int numeric = 0;
                    for (int idx = 0; idx < firstLength; idx++) {
                        // Letter to its alphabet position (Latin or Cyrillic), reduced to a single digit
                        int value = (int) host.firstValue.toUpperCase().charAt(idx);
                        int upper = 65;
                        // Latin capitals drop by 64, so A (65) becomes 1 and Z (90) becomes 26.
                        if (value >= upper && value <= 90) {
                            value -= 64;
                        }
                        // For Cyrillic capitals, А (1040) gives 1 and Я (1071) gives 33 after the
                        // shift. Ё (1025) is moved to 1046 and gives 7, right after Е (6), and
                        // every letter from Ж on is pushed up one place.
                        if (value >= 1025 && value <= 1071) {
                            if (value > 1045) value += 1;
                            if (value == 1025) value = 1046;
                            value -= 1039;
                        }
                        // Taking away 9 until the value is at most 9 keeps every letter between 1
                        // and 9: Z goes 26, 17, 8, and Я goes 33, 24, 15, 6.
                        while (value > 9) {
                            value -= 9;
                        }
                        // Each digit is appended with a trailing " + "; the last separator is
                        // trimmed after the loop.
                        host.prompts[target].setText(host.prompts[1].getText().toString() + Integer.toString(value) + " + ");
                        numeric += value;
                    }
                    // Dropping the last two characters removes the final "+ " but keeps its
                    // leading space, so "1 + 5 + 5 + 1 + " becomes "1 + 5 + 5 + 1 = 12". The name
                    // is non-empty here, so there is always a separator to trim.
                    host.prompts[1].setText(host.prompts[1].getText().toString().substring(0, host.prompts[1].length() - 2) + "= " + Integer.toString(numeric) + "\n");
                    int digits = Integer.toString(numeric).length();
                    // Repeats digit sums until one digit remains, writing each round: 12 adds "1 +
                    // 2 = 3" and stops, while 29 gives "2 + 9 = 11" and then "1 + 1 = 2".
                    while (digits > 1) {
                        int sum = 0;
                        for (int idx = 0; idx < digits; idx++) {
                            host.prompts[1].setText(host.prompts[1].getText().toString() + Integer.toString(numeric).substring(idx, idx + 1) + " + ");
                            sum += Integer.parseInt(Integer.toString(numeric).substring(idx, idx + 1));
                        }
                        host.prompts[1].setText(host.prompts[1].getText().toString().substring(0, host.prompts[1].length() - 2) + "= " + Integer.toString(sum) + "\n");
                        digits = Integer.toString(sum).length();
                        numeric = sum;
                    }
                    // Every letter adds at least 1, so the final number shown is a digit from 1 to
                    // 9.
                    host.prompts[1].setText(host.prompts[1].getText().toString() + "\nЧисло первого имени: \n" + Integer.toString(numeric));
                    int secondLength = second.length();
                    // The second name goes through the same spelling, letter mapping and digit
                    // reduction, written to prompts[2] instead.
                    for (int idx = 0; idx < secondLength; idx++) {
                        TextView view = host.prompts[2];
                        StringBuilder builder = new StringBuilder();
                        LayoutUtils.appendText(host.prompts[2], builder);
                        builder.append(host.secondValue.toUpperCase().charAt(idx));
                        builder.append(" ");
                        view.setText(builder.toString());
                    }
                    host.prompts[2].setText(host.prompts[2].getText().toString() + "\n");
                    int altNumeric = 0;
                    for (int idx = 0; idx < secondLength; idx++) {
                        int value = (int) host.secondValue.toUpperCase().charAt(idx);
                        int upper = 65;
                        if (value >= upper && value <= 90) {
                            value -= 64;
                        }
                        if (value >= 1025 && value <= 1071) {
                            if (value > 1045) value += 1;
                            if (value == 1025) value = 1046;
                            value -= 1039;
                        }
                        while (value > 9) {
                            value -= 9;
                        }
                        host.prompts[2].setText(host.prompts[2].getText().toString() + Integer.toString(value) + " + ");
                        altNumeric += value;
                    }
                    host.prompts[2].setText(host.prompts[2].getText().toString().substring(0, host.prompts[2].length() - 2) + "= " + Integer.toString(altNumeric) + "\n");
                    int innerDigits = Integer.toString(altNumeric).length();
                    while (innerDigits > 1) {
                        int sum = 0;
                        for (int idx = 0; idx < innerDigits; idx++) {
                            host.prompts[2].setText(host.prompts[2].getText().toString() + Integer.toString(altNumeric).substring(idx, idx + 1) + " + ");
                            sum += Integer.parseInt(Integer.toString(altNumeric).substring(idx, idx + 1));
                        }
                        host.prompts[2].setText(host.prompts[2].getText().toString().substring(0, host.prompts[2].length() - 2) + "= " + Integer.toString(sum) + "\n");
                        innerDigits = Integer.toString(sum).length();
                        altNumeric = sum;
                    }
                    host.prompts[2].setText(host.prompts[2].getText().toString() + "\nЧисло второго имени: \n" + Integer.toString(altNumeric));
                    // Puts the smaller digit first, so the lookup does not depend on which field
                    // each name was typed into: 7 and 3 in either order give sovm_imen_37.
                    if (numeric > altNumeric) {
                        int temp = altNumeric;
                        altNumeric = numeric;
                        numeric = temp;
                    }
                    TextView view = host.prompts[3];
                    // Finds the resource named "sovm_imen_" plus both digits at runtime via
                    // getIdentifier in the app package. It passes that text, a builder holding the
                    // sovm_imen_00 text, and prompts[3] to ResourceNameBuilder.appendAndSet.
                    ResourceNameBuilder.appendAndSet(new StringBuilder().append(host.getContext().getString(R.string.sovm_imen_00)), host.getContext().getText(host.getContext().getResources().getIdentifier(LayoutUtils.newStringBuilder("sovm_imen_").append(Integer.toString(numeric)).append(Integer.toString(altNumeric)).toString(), "string", host.getContext().getPackageName())), view);
                } else {
                    host.calcButton.setId(R.id.textBtn2);
                }
                break;
            }
        }
    }
}
