/*
 * Builds an info screen whose main text is chosen from stored preferences and today's date: a
 * launch-milestone note, a one-time changelog, seasonal greetings with matching header images, or
 * an update prompt. Every build also writes flags to the "settingRaldefen" preferences, sizes four
 * text views from a stored text size, and styles two divider images. It then makes the second and
 * fourth views clickable. Within the date branch, checks run in order and each match overwrites
 * the text, so the last matching rule wins.
 */
package app.horoscope;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.s_2;

import java.util.Calendar;

import app.util.ScreenBuilder;
import app.util.LayoutUtils;
import ru.raldefen.lab.R;

public class HolidayBannerFragment extends s_2 {
    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // These two flags are rewritten on every build, before any message logic runs.
        f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("gor", true).apply();
        f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("vnule", false).apply();
        View inflate = layoutInflater.inflate(R.layout.oproge, container, false);
        TextView[] textViewArr = new TextView[4];
        for (int i = 0; i < 4; i++) {
            textViewArr[i] = new TextView(f());
            // Ids are resolved by name ("tv" plus i+1, so tv1 to tv4) through getIdentifier, so
            // the layout must define exactly those ids; an unknown name yields 0 and no view is
            // found.
            textViewArr[i] = (TextView) inflate.findViewById(f().getResources().getIdentifier(LayoutUtils.newStringBuilder("tv").append(i + 1).toString(), "id", f().getPackageName()));
            // Size is applied in raw pixels rather than sp, using stored settingTS or 35 when
            // unset.
            textViewArr[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        }
        ScreenBuilder.styleTwoDividers(f(), inflate.findViewById(R.id.imgLine1), inflate.findViewById(R.id.imgLine2));
        // The default text is the stored developer message from settingAllastro3, or empty; the
        // branches below may replace it.
        textViewArr[0].setText(f().getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE).getString("ot_razraba_text", ""));
        // Priority: a launch count of exactly 100 beats everything. Otherwise a stored version
        // below 57 shows the changelog. Date and update checks run only when neither applies.
        if (f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("noner_zahoda", 0) == 100) {
            textViewArr[0].setText(R.string.zapusk100raz);
        } else if (f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("nomerVersii", 0) < 57) {
            textViewArr[0].setText("Установлена актуальная версия приложения.\n\nЧто реализовано в обновлении:\n- добавлено новое гадание на 5-ть монет;\n- исправлена ошибка при расчете прогноза на следующий месяц;\n- изменен дизайн.\n\nНад чем работаем:\n- новые разделы приложения;\n- добавление праздников и астрологических событий;\n- а еще мы готовим большой сюрприз! Скоро! :)\n\nДрузья! Благодарим Вас за то, что выбрали нас. Мы все одна большая команда объединенная одним интересом.\n\nЕсли у Вас есть предложения по работе приложения, то ждем Ваши идеи у себя на почте.\n\nСчастливых прогнозов!");
            // Storing 57 makes the changelog show once; the next build skips this branch.
            f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("nomerVersii", 57).apply();
        } else {
            // Calendar months are 0-based, hence the +1; this matches October 29 to 31, and on the
            // 31st a second image and text replace the first.
            if (Calendar.getInstance().get(Calendar.MONTH) + 1 == 10 && Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 28 & Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 31) {
                View view = inflate.findViewById(R.id.img1);
                view.setBackgroundResource(R.drawable.hell);
                textViewArr[0].setText(R.string.helluwin2);
                if (Calendar.getInstance().get(Calendar.MONTH) + 1 == 10 & Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 31) {
                    view.setBackgroundResource(R.drawable.hell2);
                    textViewArr[0].setText(R.string.helluwin1);
                }
                // Relabels the second view, which gets the action listener at the end of the
                // method.
                textViewArr[1].setText("ПОЗДРАВИТЬ ОСТАЛЬНЫХ");
            }
            if (Calendar.getInstance().get(Calendar.MONTH) + 1 == 12) {
                if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 28 & Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 31) {
                    // The drawable resource id is stored as a decimal string under for_line, so
                    // whoever reads it must parse it back into an int.
                    f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putString("for_line", Integer.toString(R.drawable.img_liniya3_400)).apply();
                    inflate.findViewById(R.id.img1).setBackgroundResource(R.drawable.sv_g_logoprob);
                    textViewArr[0].setText(R.string.osday_NY1);
                    if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) >= 1 & Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 3) {
                        textViewArr[0].setText(R.string.osday_NY2);
                    }
                    textViewArr[1].setText("ПОЗДРАВИТЬ ОСТАЛЬНЫХ");
                }
                // December 20 to 23 shows a separate banner; the 29 to 31 block above does not
                // overlap it.
                if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) >= 20 & Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 23) {
                    inflate.findViewById(R.id.img1).setBackgroundResource(R.drawable.dni_ss);
                    textViewArr[0].setText(R.string.dniSS_ZS);
                    textViewArr[1].setText("ПОЗДРАВИТЬ ОСТАЛЬНЫХ");
                }
            }
            // January 1 to 3 repeats the New Year setup with the second greeting text.
            if (Calendar.getInstance().get(Calendar.MONTH) + 1 == 1 && Calendar.getInstance().get(Calendar.DAY_OF_MONTH) >= 1 & Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 3) {
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putString("for_line", Integer.toString(R.drawable.img_liniya3_400)).apply();
                inflate.findViewById(R.id.img1).setBackgroundResource(R.drawable.sv_g_logoprob);
                textViewArr[0].setText(R.string.osday_NY2);
                textViewArr[1].setText("ПОЗДРАВИТЬ ОСТАЛЬНЫХ");
            }
            // This and the next two checks share one banner image and differ only in month, day
            // range and text.
            if (Calendar.getInstance().get(Calendar.MONTH) + 1 == 3 && Calendar.getInstance().get(Calendar.DAY_OF_MONTH) >= 19 & Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 22) {
                inflate.findViewById(R.id.img1).setBackgroundResource(R.drawable.dni_ss);
                textViewArr[0].setText(R.string.dniSS_VR);
                textViewArr[1].setText("ПОЗДРАВИТЬ ОСТАЛЬНЫХ");
            }
            if (Calendar.getInstance().get(Calendar.MONTH) + 1 == 6 && Calendar.getInstance().get(Calendar.DAY_OF_MONTH) >= 19 & Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 23) {
                inflate.findViewById(R.id.img1).setBackgroundResource(R.drawable.dni_ss);
                textViewArr[0].setText(R.string.dniSS_LS);
                textViewArr[1].setText("ПОЗДРАВИТЬ ОСТАЛЬНЫХ");
            }
            if (Calendar.getInstance().get(Calendar.MONTH) + 1 == 9 && Calendar.getInstance().get(Calendar.DAY_OF_MONTH) >= 21 & Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 24) {
                inflate.findViewById(R.id.img1).setBackgroundResource(R.drawable.dni_ss);
                textViewArr[0].setText(R.string.dniSS_OR);
                textViewArr[1].setText("ПОЗДРАВИТЬ ОСТАЛЬНЫХ");
            }
            // The server-reported version defaults to "57", so no stored value means no prompt.
            // Any difference from 57, higher or lower, shows the update prompt, and because this
            // check runs last it overrides any holiday text. A non-numeric stored value makes
            // parseInt throw NumberFormatException.
            if (Integer.parseInt(f().getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE).getString("versiya_coda_s_servera", Integer.toString(57))) != 57) {
                textViewArr[0].setText("Мы каждый день трудимся для Вас, чтоб сделать приложение еще лучше и полезней. На данный момент вышло очередное обновление. Пожалуйста, скачайте его.");
                textViewArr[1].setText("ОБНОВИТЬ ПРИЛОЖЕНИЕ");
            }
        }
        // Appends the signature to the text the layout gives the third view; the view is freshly
        // inflated on each build, so the signature does not accumulate.
        textViewArr[2].setText(textViewArr[2].getText() + "\n\nС Любовью и Уважением\nКоманда Созвездие\n\nВерсия кода: 57");
        // Both listeners receive this fragment.
        textViewArr[1].setOnClickListener(new ActionButtonListener(this));
        textViewArr[3].setOnClickListener(new BackButtonListener(this));
        return inflate;
    }
}
