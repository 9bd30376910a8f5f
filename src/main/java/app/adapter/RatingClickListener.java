/*
 * Handles a tap that submits a rating from the dialog held in screen, reaching the fragment's
 * views through screen.parent.fragment. A rating above 4 saves a short line as the start text,
 * hides the rating controls and the fragment's buttons, and shows a scrollable explanation of the
 * trick. Any lower rating hides the email button and the rating bar, and turns the review button
 * into a way to rate again.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.util.LayoutUtils;

public final class RatingClickListener implements View.OnClickListener {
    /**
     * Gives access to the dialog's own views and, through parent.fragment, to the fragment's
     * buttons and texts.
     */
    public final DialogHolder screen;

    @Override
    public void onClick(View v) {
        // RatingBar.getRating returns a float, widened here to double.
        double ballov = screen.ratingBar.getRating();


        // Strictly greater than 4, so exactly 4 takes the else branch, and 4.5 passes only if the
        // bar allows half steps.
        if (ballov > 4) {
            screen.infoText.setText("Nebulix: раскроем тайное, обучим новому.");
            // Same file and key as the headers saved by AnimationStepListener, so this line
            // replaces whichever header was saved last.
            SharedPreferences es = screen.parent.fragment.getContext().getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = es.edit();
            LayoutUtils.saveText(screen.infoText, ed, "textinstartsave");

            screen.parent.fragment.emailButton.setVisibility(View.GONE);
            screen.ratingBar.setVisibility(View.GONE);
            screen.spacerView.setVisibility(View.GONE);
            screen.parent.fragment.resultView.setVisibility(View.GONE);
            screen.parent.fragment.instructionText.setVisibility(View.GONE);
            // The scroll container is shown so the long bodyText set below can be scrolled.
            screen.scrollContainer.setVisibility(View.VISIBLE);
            // The arithmetic holds because a two-digit number 10a + b minus a and b leaves 9a,
            // always one of 9 to 81: 54 gives 45 and 58 gives 45.
            screen.bodyText.setText("Итак, как это получилось?\n\n" +
                    "1) Берем любое двузначное число. Вычитаем из него составляющие его цифры. Результат обязательно даст одно из следующих чисел:\n\n" +
                    " 9, 18, 27, 36, 45, 54, 63, 72, 81.\n\n" +
                    "Например: 54 - 5 - 4 = 45; 58 - 5 - 8 = 45... и так далее, можете проверить и убедиться в этом сами.\n\n" +
                    "2) Теперь, зная то, какие числа обязательно будут после вычислений мы подставляем под них ОДНУ И ТУ ЖЕ РУНУ. После вычисления Вы обязательно попадаете на эту Руну. Так как Вы думаете только о своем числе, то не замечаете, что она повторяется с периодичностью на числах (9, 18, 27, 36, 45, 54, 63, 72, 81). Проверьте, и Вы увидите эту повторяющуюся закономерность.\n\n" +
                    "3) Выводим результат.\n\n" +
                    "Как видите все просто - надо знать лишь определенные математические закономерности. Некоторые из них позволяют \"угадывать\" задуманные числа/Руны... а другие и предсказывать будущее, чем и занимается наша команда, используя опыт и знания предсказательных систем со всего мира.\n\n" +
                    "Оставайтесь с нами, будет интереснее.\n\n" +
                    "С Уважением, команда Небуликс.");
        } else {
            screen.parent.fragment.emailButton.setVisibility(View.GONE);
            // The review button is shown and relabelled so the user can rate again.
            screen.parent.fragment.reviewButton.setVisibility(View.VISIBLE);
            screen.parent.fragment.reviewButton.setText("Переголосовать");
            screen.parent.fragment.resultView.setVisibility(View.GONE);
            screen.ratingBar.setVisibility(View.GONE);
            screen.spacerView.setVisibility(View.VISIBLE);
            // The second call comes after the GONE on the line above, so resultView ends up
            // visible.
            screen.parent.fragment.resultView.setVisibility(View.VISIBLE);
            screen.parent.fragment.instructionText.setText("К сожалению мы расскрываем секреты лишь тем, кто высоко оценивает наши труды.");
        }
    }

    public RatingClickListener(DialogHolder screen) {
        super();
        this.screen = screen;
    }
}
