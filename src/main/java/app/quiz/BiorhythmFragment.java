/*
 * Builds a vertically scrolling screen of seven coloured text lines derived from a stored birth
 * date. The view-building method inflates a layout, empties its container and picks one of two
 * saved birth dates from preferences. It passes that date to RuneScreen and reads seven wave
 * values from it. Each value is rescaled and passed with its 1-based index to setBiorhythmText,
 * which sets the line's colour and a fixed sentence fragment for that index. The seven lines are
 * then stacked between two divider views inside a ScrollView.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.s_2;

import java.util.Calendar;

import app.logic.RuneScreen;
import app.data.DateParser;
import app.util.LayoutUtils;
import ru.raldefen.lab.R;

public class BiorhythmFragment extends s_2 {
	/**
	 * Builds the whole view tree in code on every call, so nothing from the inflated layout
	 * survives except the container found by id.
	 */
	@ Override
	public final View u(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pustoi, container, false);
		RelativeLayout llMain = (RelativeLayout) view
				.findViewById(R.id.llMain);
		// Clears whatever the inflated layout put in the container so that the ScrollView added
		// later is its only child.
		llMain.removeAllViews();
		llMain.setGravity(Gravity.CENTER);

		LinearLayout lLlayout = new LinearLayout(f());
		lLlayout.setOrientation(LinearLayout.VERTICAL);
		lLlayout.setGravity(Gravity.CENTER);
		lLlayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// Uses the same marginRight dimension for left and right padding and no top or bottom
		// padding.
		lLlayout.setPadding(
				m().getDimensionPixelSize(
						R.dimen.marginRight), 0, m().getDimensionPixelSize(
						R.dimen.marginRight), 0);
		
		ScrollView sv = new ScrollView(f());
		sv.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		
					int i;
					TextView[] tvDay = null;
					// Only the first seven slots of this array are filled and read.
					int[] day = new int[15];
					tvDay = new TextView[7];
					for (i = 0; i < 7; i++) {
						tvDay[i] = new TextView(f());
						tvDay[i].setTextColor(Color.WHITE);
						tvDay[i].setGravity(Gravity.CENTER);
						// The text size is read as a raw pixel count from the settingTS
						// preference, defaulting to 35 px; the preference is read again on each of
						// the seven iterations.
						tvDay[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,f().getSharedPreferences("settingRaldefen",
								0).getInt("settingTS", 35));
						LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						tvDay[i].setLayoutParams(params1);
					}

					Calendar bd;
					// The second birthday is used only when both akk2on and vibran2akk are true;
					// otherwise the primary BIRTHDAY entry is used. The non-short-circuit & still
					// reads both flags in every case.
					if(f().getSharedPreferences("settingRaldefen",
								0).getBoolean("akk2on", false) & f().getSharedPreferences("settingRaldefen",
								0).getBoolean("vibran2akk", false)) bd = (Calendar) new DateParser().parse(Calendar.class, f()
							.getSharedPreferences("BIRTHDAY2", Context.MODE_PRIVATE)
							.getString("BIRTHDAY2", ""));
					else bd = (Calendar) new DateParser().parse(Calendar.class, f()
						.getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE)
						.getString("BIRTHDAY", ""));
					// Copies only year, month, day, hour and minute into a fresh Calendar, so its
					// seconds and milliseconds keep the values of the current moment rather than
					// those of the parsed date.
					Calendar startBioDate = Calendar.getInstance();
					startBioDate.set(bd.get(Calendar.YEAR),
							bd.get(Calendar.MONTH),
							bd.get(Calendar.DAY_OF_MONTH),
							bd.get(Calendar.HOUR_OF_DAY),
							bd.get(Calendar.MINUTE));
					RuneScreen fsb = new RuneScreen(3,
							startBioDate);
					// Each wave w becomes (w + 100) / 2 with integer division, so w = 10 gives 55
					// (green), w = 0 gives 50 (red) and w = -10 gives 45 (yellow). The order of
					// these seven calls fixes which text each index receives.
					day[0] = (fsb.getWave23() + 100) / 2;
					day[1] = (fsb.getWave28() + 100) / 2;
					day[2] = (fsb.getWave33() + 100) / 2;
					day[3] = (fsb.getWave37() + 100) / 2;
					day[4] = (fsb.getWave42() + 100) / 2;
					day[5] = (fsb.getWave47() + 100) / 2;
					day[6] = (fsb.getWave52() + 100) / 2;

					// The index passed to setBiorhythmText is 1-based, so day[0] is shown with
					// cycle 1 and day[6] with cycle 7.
					for (i = 1; i < 8; i++) {
						setBiorhythmText(day[i - 1], i, tvDay[i - 1]);
					}

					// The LinearLayout is the ScrollView's single child, and all further views go
					// into the LinearLayout.
					llMain.addView(sv);
					sv.addView(lLlayout);
					
					Context ctx = f();
					View itemView = new View(ctx);
					// The divider drawable is a resource id stored as a string in for_line,
					// defaulting to the id of img_liniya. A stored value that is not an integer
					// makes Integer.parseInt throw.
					itemView.setBackgroundResource(Integer.parseInt(ctx.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
							.getString("for_line", Integer.toString(R.drawable.img_liniya))));
					// The width comes from LayoutUtils using the dlinaEkrana preference, with
					// WRAP_CONTENT as fallback. The height is the forLine dimension.
					itemView.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(ctx, "settingRaldefen", 0,
							"dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT, 3),
							ctx.getResources().getDimensionPixelSize(R.dimen.forLine)));
					// The final order is divider, the seven texts in cycle order, then a second
					// identical divider.
					lLlayout.addView(itemView);
					lLlayout.addView(tvDay[0]);
					lLlayout.addView(tvDay[1]);
					lLlayout.addView(tvDay[2]);
					lLlayout.addView(tvDay[3]);
					lLlayout.addView(tvDay[4]);
					lLlayout.addView(tvDay[5]);
					lLlayout.addView(tvDay[6]);
					Context ctx1 = f();
					View itemView1 = new View(ctx1);
					itemView1.setBackgroundResource(Integer.parseInt(ctx1.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
							.getString("for_line", Integer.toString(R.drawable.img_liniya))));
					itemView1.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(ctx1, "settingRaldefen", 0,
							"dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT, 3),
							ctx1.getResources().getDimensionPixelSize(R.dimen.forLine)));
					lLlayout.addView(itemView1);

		return view;
	}

	// Values above 54 are favourable, below 46 unfavourable, the rest transitional.
	// The status flags only live for a single call.
	public static void setBiorhythmText(int value, int cycle, TextView tvDay) {
						// The three range checks are separate ifs, but their conditions are
						// disjoint and together cover every int, so exactly one block runs. For
						// example, 55 is green, 54 and 46 are red, and 45 is yellow. A cycle
						// outside 1 to 7 changes only the colour and leaves the text as it was.
						if (value > 54) {
							tvDay.setTextColor(Color.GREEN);
							if (cycle == 1)
								tvDay
										.setText("День благоприятен для физических нагрузок, ");
							if (cycle == 2)
								tvDay
										.setText("а в эмоциональном плане также период несущий подъем и бодрость духа, Вы легко справляетесь с внешним давлением.\n");
							if (cycle == 3)
								tvDay
										.setText("Интеллектуальным состоянием сегодня руководит здравый логический расчет, ");
							if (cycle == 4)
								tvDay
										.setText("и Вам удается не принимать все близко к сердцу, Вы внутренне спокойны.\n");
							if (cycle == 5)
								tvDay
										.setText("Вы чувствуете себя в прекрасной творческой форме, Вам хочется отпустить на волю фантазию, ");
							if (cycle == 6)
								tvDay
										.setText("а вот мысли сопровождаются интуитивным ответом и иногда интуиция даже способна предвещать события.\n");
							if (cycle == 7)
								tvDay
										.setText("Сейчас раскрываются Ваши духовные начала. Возможны стремления к проявлению щедрости и помощи другим. Вы идете по духовному пути развития.");
						}

						// Every flag starts false on each call. A flag is set only in the branch
						// for an odd cycle and read only in the branch for the next even cycle,
						// where it picks between two wordings of the continuation.
						boolean status1 = false;
						boolean status2 = false;
						boolean status3 = false;
						boolean status4 = false;
						boolean status5 = false;
						boolean status6 = false;

						// Texts for odd cycles end with a comma, and texts for even cycles start
						// in lower case and end with a newline, so each pair of stacked lines
						// reads as one sentence. Cycle 7 always stands alone.
						if (value < 46) {
							tvDay.setTextColor(Color.YELLOW);
							if (cycle == 1) {
								tvDay
										.setText("Сегодня лучше воздержаться от физических нагрузок, ");
								status1 = true;
							}
							if (cycle == 2)
								if (status1)
									tvDay
											.setText("а в эмоциональном плане преобладает желание побыть в одиночестве.\n");
								else
									tvDay
											.setText("а вот в эмоциональном плане преобладает желание побыть в одиночестве.\n");
							if (cycle == 3) {
								tvDay
										.setText("В интеллектуальном плане умственная деятельность замедленна, логическое мышление вялое, решение даже простых задач требует усилий, ");
								status2 = true;
							}
							if (cycle == 4)
								if (status2)
									tvDay
											.setText("а еще вы близко все воспринимаете к сердцу и любая мелочь может вызвать подавленное состояние.\n");
								else
									tvDay
											.setText("но при этом вы близко все принимаете к сердцу и любая мелочь может вызвать подавленное состояние.\n");
							if (cycle == 5) {
								tvDay
										.setText("Творческое начало приглушено, фантазии беспорядочны и обрывисты, ");
								status3 = true;
							}
							if (cycle == 6)
								if (status3)
									tvDay
											.setText("к тому же, и интуиция слаба, либо вовсе молчит, только опыт и проницательный ум помогают в данный период.\n");
								else
									tvDay
											.setText("а вот интуиция слаба, либо вовсе молчит, только опыт и проницательный ум помогают в данный период.\n");
							if (cycle == 7)
								tvDay
										.setText("Сейчас Ваше эго берет верх над духовным началом. Избегайте проявления жадности и нездоровых привычек. Вы идете по материальному пути развития.");
						}

						// This transitional band covers 46 through 54 inclusive and colours the
						// text red, while the band below 46 uses yellow.
						if ((value < 55) & (value > 45)) {
							tvDay.setTextColor(Color.RED);
							if (cycle == 1) {
								tvDay
										.setText("Сегодня физический цикл находится в переходном периоде. Возможны перемены самочувствия, нестабильность физического состояния, ");
								status4 = true;
							}
							if (cycle == 2)
								if (status4)
									tvDay
											.setText("к тому же в проявлениях эмоций Вы импульсивны и склонны к ссорам, замечания сказанные в Вашу сторону вызывают встречную агрессию.\n");
								else
									tvDay
											.setText("а вот в проявлении эмоций Вы импульсивны и склонны к ссорам, замечания сказанные в Вашу сторону вызывают встречную агрессию.\n");
							if (cycle == 3) {
								tvDay
										.setText("Что же касается интеллекта, то вероятно снижение внимания и ошибочные логические выводы, ");
								status5 = true;
							}
							if (cycle == 4)
								if (status5)
									tvDay
											.setText("так как при этом возможна внутренняя эмоциональная неустойчивость. Займитесь самоконтролем мыслей.\n");
								else
									tvDay
											.setText("но несмотря на это, возможна внутренняя эмоциональная неустойчивость. Займитесь самоконтролем мыслей.\n");
							if (cycle == 5) {
								tvDay
										.setText("Творческие мысли могут завести в нездоровые фантазии, ");
								status6 = true;
							}
							if (cycle == 6)
								if (status6)
									tvDay
											.setText("к тому же и интуиция неверно понимается. Откажитесь от импульсивных решений, проявите больше холодного расчета.\n");
								else
									tvDay
											.setText("а вот интуиция молчит, либо неверно понимается. Откажитесь от импульсивных решений, проявите больше холодного расчета.\n");
							// As in the other two bands, the cycle 7 text takes no flag and ends
							// without a newline because it is the last line above the closing
							// divider.
							if (cycle == 7)
								tvDay
										.setText("Сейчас Ваша духовная борьба максимальна и порой Вам самим непонятно к чему Вы больше стремитесь. Следите за своими поступками, мыслями, чувствами.");
						}
	}
}
