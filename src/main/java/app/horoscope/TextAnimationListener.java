/*
 * When an animation ends, updates a text view according to a numeric kind. The owner is cast to a
 * different class per kind, so the kind given to the constructor must match the owner's type or
 * the cast throws ClassCastException. Each kind except 4 and 5 may set new text, then saves the
 * view's text through LayoutUtils.saveText under textinstartsave in the settingRaldefen
 * preferences and starts a fresh alpha3 animation, or the owner's slideAnimation for kind 2. Kinds
 * 4 and 5 only make the view clickable, and the start and repeat callbacks do nothing.
 */
package app.horoscope;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.text.format.DateFormat;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.util.Calendar;

import app.quiz.CompatibilityFragment2;
import app.quiz.CompatibilityFragment3;
import app.quiz.FirstSignFragment;
import app.quiz.HoroscopeController;
import app.quiz.IntroFragment;
import app.quiz.QuizFragment;
import app.quiz.QuizFragment2;
import app.quiz.QuizScreen;
import app.quiz.SecondSignFragment;
import app.quiz.TestFragment;
import app.quiz.TestFragment2;
import app.util.LayoutUtils;
import forecast.ForecastGraph;
import app.data.DateParser;
import ru.raldefen.lab.R;

public final class TextAnimationListener implements AnimationListener {

	/**
	 * Kinds 0 to 14 have their own branches; any other value goes to the default, which expects a
	 * QuizFragment owner.
	 */
	public final int kind;
	/**
	 * Kinds 0, 1 and 3 expect ForecastGraph, 2 HoroscopeController, 6 CompatibilityFragment2, 7
	 * FirstSignFragment, 8 SecondSignFragment, 9 CompatibilityFragment3, 10 IntroFragment, 11
	 * TestFragment2, 12 QuizFragment2, 13 QuizScreen and 14 TestFragment; kinds 4 and 5 never read
	 * it.
	 */
	public final Object owner;
	public final TextView textView;

	public TextAnimationListener(Object owner, TextView textView, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.textView = textView;
	}

	@Override
	public final void onAnimationEnd(Animation a) {
		// Serves as both preference file name and key for the birth date; kinds 2 and 3 switch it
		// to BIRTHDAY2 for the second account.
		String ked = "BIRTHDAY";
		switch (kind) {
		case 0:
			StringBuilder gorDate = new StringBuilder();
			new DateFormat();
			// The two resource texts and the dd.MM.yyyy pattern form one format string, which
			// DateFormat.format fills with today's date as two-digit day and month and four-digit
			// year.
			LayoutUtils.appendResourceString(((ForecastGraph) owner).context, R.string.gor4s, gorDate);
			this.textView.setText(DateFormat.format(
					gorDate.append(((ForecastGraph) owner).context
									.getResources().getString(R.string.SegodnyaData))
							.append("dd.MM.yyyy").toString(), Calendar.getInstance()));
			Editor edit = ((ForecastGraph) owner).context
					.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
					.edit();
			LayoutUtils.saveText(textView, edit, "textinstartsave");
			textView.startAnimation(AnimationUtils.loadAnimation(
					((ForecastGraph) owner).context, R.anim.alpha3));
			break;
		case 1:
			(this.textView).setText(((ForecastGraph) owner).context
					.getResources().getString(R.string.BioNazv_0));
			Editor edit1 = ((ForecastGraph) owner).context
					.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
					.edit();
			LayoutUtils.saveText(textView, edit1, "textinstartsave");
			textView.startAnimation(AnimationUtils.loadAnimation(
					((ForecastGraph) owner).context, R.anim.alpha3));
			break;
		case 2:
			Calendar sozdan2 = null;
			// The non-short-circuit & reads both flags; BIRTHDAY2 is used only when akk2on and
			// vibran2akk are both true, so akk2on true with vibran2akk false still reads BIRTHDAY.
			if ((((HoroscopeController) owner).context
					.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
					.getBoolean("akk2on", false) & ((HoroscopeController) owner).context
					.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
					.getBoolean("vibran2akk", false))) {
				ked = "BIRTHDAY2";
				sozdan2 = new DateParser().parse(
						Calendar.class,
						((HoroscopeController) owner).context
								.getSharedPreferences(ked, Context.MODE_PRIVATE)
								.getString(ked, ""));
			} else
				sozdan2 = new DateParser().parse(Calendar.class,
						((HoroscopeController) owner).context
								.getSharedPreferences(ked, Context.MODE_PRIVATE)
								.getString(ked, ""));
			// Unlike kind 0, the date shown is the stored birth date, not today.
			this.textView.setText(new DateFormat().format(
					((HoroscopeController) owner).context.getResources()
							.getString(R.string.DataDlyaPsiho) + "dd.MM.yyyy", sozdan2));
			Editor edit2_1 = ((HoroscopeController) owner).context
					.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
					.edit();
			LayoutUtils.saveText(textView, edit2_1, "textinstartsave");
			// Kind 2 reuses the owner's prepared animation instead of loading alpha3.
			textView.startAnimation(((HoroscopeController) owner).slideAnimation);
			break;
		case 3:
			Calendar sozdan = null;
			if ((((ForecastGraph) owner).context
					.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
					.getBoolean("akk2on", false) & ((ForecastGraph) owner).context
					.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
					.getBoolean("vibran2akk", false))) {
				ked = "BIRTHDAY2";
				sozdan = new DateParser().parse(
						Calendar.class,
						((ForecastGraph) owner).context
								.getSharedPreferences(ked, Context.MODE_PRIVATE)
								.getString(ked, ""));
			} else
				sozdan = new DateParser().parse(Calendar.class,
						((ForecastGraph) owner).context
								.getSharedPreferences(ked, Context.MODE_PRIVATE)
								.getString(ked, ""));
			// Same as kind 2, but with the DataDlyaSiV heading and a ForecastGraph owner.
			this.textView.setText(new DateFormat().format(
					((ForecastGraph) owner).context.getResources()
							.getString(R.string.DataDlyaSiV) + "dd.MM.yyyy", sozdan));
			Editor edit3 = ((ForecastGraph) owner).context
					.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
					.edit();
			LayoutUtils.saveText(textView, edit3, "textinstartsave");
			textView.startAnimation(AnimationUtils.loadAnimation(((ForecastGraph) owner).context, R.anim.alpha3));
			break;
		case 4:
		case 5:
			// No text change, save or animation here, so the owner may be of any type.
			this.textView.setClickable(true);
			break;
		case 6:
			(this.textView).setText(R.string.sovmP_6);
			Editor edit4 = ((CompatibilityFragment2) owner).f().getSharedPreferences(
					"settingRaldefen", Context.MODE_PRIVATE).edit();
			LayoutUtils.saveText(textView, edit4, "textinstartsave");
			textView.startAnimation(AnimationUtils.loadAnimation(((CompatibilityFragment2) owner).f(), R.anim.alpha3));
			break;
		case 7:
			(this.textView).setText(R.string.isovm);
			Editor edit5 = ((FirstSignFragment) owner).f().getSharedPreferences(
					"settingRaldefen", Context.MODE_PRIVATE).edit();
			LayoutUtils.saveText(textView, edit5, "textinstartsave");
			textView.startAnimation(AnimationUtils.loadAnimation(((FirstSignFragment) owner).f(), R.anim.alpha3));
			break;
		case 8:
			(this.textView).setText(R.string.sovmDN);
			Editor edit6 = ((SecondSignFragment) owner).f()
					.getSharedPreferences("settingRaldefen",
							Context.MODE_PRIVATE).edit();
			LayoutUtils.saveText(textView, edit6, "textinstartsave");
			textView.startAnimation(AnimationUtils.loadAnimation(((SecondSignFragment) owner).f(),
					R.anim.alpha3));
			break;
		// Kinds 9 and 10 leave the text as it is and save what the view already shows.
		case 9:
			Editor edit7 = ((CompatibilityFragment3) owner).f()
					.getSharedPreferences("settingRaldefen",
							Context.MODE_PRIVATE).edit();
			LayoutUtils.saveText(textView, edit7, "textinstartsave");
			textView.startAnimation(AnimationUtils.loadAnimation(
					((CompatibilityFragment3) owner).f(), R.anim.alpha3));
			break;
		case 10:
			Editor edit8 = ((IntroFragment) owner).f()
					.getSharedPreferences("settingRaldefen",
							Context.MODE_PRIVATE).edit();
			LayoutUtils.saveText(textView, edit8, "textinstartsave");
			textView.startAnimation(AnimationUtils.loadAnimation(((IntroFragment) owner).f(),
					R.anim.alpha3));
			break;
		case 11:
			(this.textView).setText(R.string.test_Naz_1);
			Editor edit9 = ((TestFragment2) owner).f().getSharedPreferences(
					"settingRaldefen", Context.MODE_PRIVATE).edit();
			LayoutUtils.saveText(textView, edit9, "textinstartsave");
			textView.startAnimation(AnimationUtils.loadAnimation(((TestFragment2) owner).f(),
					R.anim.alpha3));
			break;
		case 12:
			(this.textView).setText(R.string.test_Naz_2);
			Editor edit10 = ((QuizFragment2) owner).f().getSharedPreferences(
					"settingRaldefen", Context.MODE_PRIVATE).edit();
			LayoutUtils.saveText(textView, edit10, "textinstartsave");
			textView.startAnimation(AnimationUtils.loadAnimation(((QuizFragment2) owner).f(), R.anim.alpha3));
			break;
		case 13:
			(this.textView).setText(R.string.test_Naz_3);
			Editor edit11 = ((QuizScreen) owner).f().getSharedPreferences(
					"settingRaldefen", Context.MODE_PRIVATE).edit();
			LayoutUtils.saveText(textView, edit11, "textinstartsave");
			textView.startAnimation(AnimationUtils.loadAnimation(((QuizScreen) owner).f(), R.anim.alpha3));
			break;
		case 14:
			(this.textView).setText(R.string.test_Naz_4);
			Editor edit12 = ((TestFragment) owner).f().getSharedPreferences(
					"settingRaldefen", Context.MODE_PRIVATE).edit();
			LayoutUtils.saveText(textView, edit12, "textinstartsave");
			textView.startAnimation(AnimationUtils.loadAnimation(((TestFragment) owner).f(), R.anim.alpha3));
			break;
		default:
			(this.textView).setText(R.string.test_Naz_5);
			Editor edit13 = ((QuizFragment) owner).f().getSharedPreferences(
					"settingRaldefen", Context.MODE_PRIVATE).edit();
			LayoutUtils.saveText(textView, edit13, "textinstartsave");
			textView.startAnimation(AnimationUtils.loadAnimation(((QuizFragment) owner).f(),
					R.anim.alpha3));
			break;
		}
	}

	@Override
	public final void onAnimationRepeat(Animation a) {
	}

	@Override
	public final void onAnimationStart(Animation a) {
	}

}
