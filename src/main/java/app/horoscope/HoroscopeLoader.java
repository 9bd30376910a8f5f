/*
 * Downloads horoscope texts for one of two stored accounts and keeps them in public fields for the
 * caller to read. The constructor reads the zodiac sign number from preferences and picks the http
 * or https base address. loadData then makes blocking Jsoup requests in a fixed order: daily sign
 * page, eastern horoscope, group page, affirmation page and a server status page. From each page
 * it takes paragraph text without bare p tags. The shared hasError flag, set with a numbered toast
 * on a failure, makes each later content step skip, while the status page is still attempted.
 */
package app.horoscope;

import android.content.Context;
import android.os.Build;

import app.logic.RuneScreen;
import org.jsoup.nodes.Document;
import app.data.DateParser;
import org.jsoup.select.Elements;
import org.jsoup.Jsoup;

import java.util.Calendar;

public final class HoroscopeLoader {

	/**
	 * Only 1 and 2 select stored preferences; for any other value signNumber stays null and the
	 * sign URLs end in null.php.
	 */
	public int accountNumber;
	public String signNumber;
	public Context context;

	/**
	 * Rebuilt by each loadData call; slots never read stay empty strings, while slots read before
	 * a failure keep their text.
	 */
	public String[] groupTexts = null;
	public String dayForecast = null, partnerText = null, familyText = null,
			dailyHoroscope = null, eastHoroscope = null,
			serverVersion = Integer.toString(57), developerFlag = "0",
			developerText = "0", affirmation = null;

	/**
	 * The horoscope.base system property, when set, replaces both default addresses.
	 */
	public String baseUrl = System.getProperty("horoscope.base", "https://www.horoscope-site.example/android/");

	public boolean hasError = false;

	/**
	 * Any exception here shows toast 107 and sets hasError, so loadData skips every content
	 * request.
	 */
	public HoroscopeLoader(Context context, int accountNumber) {
		try {
			this.context = context;
			this.accountNumber = accountNumber;
			if (accountNumber == 1) {
				signNumber = Integer.toString(context.getSharedPreferences(
						"settingRaldefen", 0).getInt("akk1ZnakNomer", 7));
			}
			if (this.accountNumber == 2) {
				signNumber = Integer.toString(this.context
						.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt(
								"akk2ZnakNomer", 7));
			}
			// older Android versions use plain http
			if (Integer.parseInt(Build.VERSION.SDK) < 23) {
				baseUrl = System.getProperty("horoscope.base", "http://www.horoscope-site.example/android/");

			}
		} catch (Exception e) {
			new RuneScreen(5).showToast(this.context, 107);
			hasError = true;
		}
	}

	public void loadData() {

		String gorURL = "", gorURL2 = "",
				gor1s = "", gor2s = "", gor3s = "", gor4s = "", gor5s = "", gor6s = "", url = "";
		Calendar kalendar = null;

		if (!hasError) {
			gorURL = baseUrl + "zodiacy/" + this.signNumber + ".php";
			try {
				Document d = Jsoup.connect(gorURL).get();
				Elements e1 = d.select("p");
				// A page with no p element makes the ternary yield null, so outerHtml throws, the
				// step counts as failed (toast 102) and gor2s stays empty.
				gor2s = (e1.isEmpty() ? null : e1.get(0)).outerHtml();
				gor2s = gor2s.replaceAll("<p>|</p>", "");
			} catch (Exception e) {
				new RuneScreen(5).showToast(this.context, 102);
				hasError = true;
			}
		}

		dailyHoroscope = gor2s;

		if (!hasError) {
			gorURL = "";
			if (accountNumber == 1) {
				gorURL = baseUrl
						+ "east/"
						+ context
								.getSharedPreferences("settingRaldefen",
										Context.MODE_PRIVATE).getString(
										"east_horo_for_site_akk1", "1")
						+ ".php";
			}
			if (accountNumber == 2) {
				gorURL = baseUrl
						+ "east/"
						+ context
								.getSharedPreferences("settingRaldefen",
										Context.MODE_PRIVATE).getString(
										"east_horo_for_site_akk2", "1")
						+ ".php";
			}
			try {
				Document d = Jsoup.connect(gorURL).get();
				Elements e1 = d.select("p");
				gor2s = (e1.isEmpty() ? null : e1.get(0)).outerHtml();
				gor2s = gor2s.replaceAll("<p>|</p>", "");
			} catch (Exception e) {
				new RuneScreen(5).showToast(context, 103);
				hasError = true;
				// Without this reset, a failure after the daily fetch would copy the daily text
				// into eastHoroscope.
				gor2s = "";
			}
		}
		eastHoroscope = gor2s;

		gor1s = "";
		gor2s = "";
		gor3s = "";
		gor4s = "";
		gor5s = "";
		gor6s = "";

		if (!hasError) {
			gorURL = baseUrl + "zodiacg/" + this.signNumber + ".php";
			try {
				Document d = Jsoup.connect(gorURL).get();
				Elements e1 = d.select("p");
				// The page needs at least eleven paragraphs: 0–2 fill the first three groups, 3
				// the day forecast, 4+5 the partner text, 6–8 the last three groups and 9+10 the
				// family text; with fewer, get throws part way and toast 101 is shown.
				gor1s = e1.get(0).outerHtml().replaceAll("<p>|</p>", "");
				gor2s = e1.get(1).outerHtml().replaceAll("<p>|</p>", "");
				gor3s = e1.get(2).outerHtml().replaceAll("<p>|</p>", "");
				dayForecast = e1.get(3).outerHtml().replaceAll("<p>|</p>", "");
				partnerText = e1.get(4).outerHtml().replaceAll("<p>|</p>", "") + " "
						+ e1.get(5).outerHtml().replaceAll("<p>|</p>", "");
				familyText = e1.get(9).outerHtml().replaceAll("<p>|</p>", "") + " "
						+ e1.get(10).outerHtml().replaceAll("<p>|</p>", "");
				gor4s = e1.get(6).outerHtml().replaceAll("<p>|</p>", "");
				gor5s = e1.get(7).outerHtml().replaceAll("<p>|</p>", "");
				gor6s = e1.get(8).outerHtml().replaceAll("<p>|</p>", "");
			} catch (Exception e) {
				new RuneScreen(5).showToast(context, 101);
				hasError = true;
			}
		}

		groupTexts = new String[] { gor1s, gor2s, gor3s, gor4s, gor5s, gor6s };

		if (!hasError) {
			if (accountNumber == 1) {
				kalendar = new DateParser().parse(
						Calendar.class,
						context.getSharedPreferences("BIRTHDAY",
								Context.MODE_PRIVATE).getString("BIRTHDAY", ""));
			}
			if (accountNumber == 2) {
				kalendar = new DateParser().parse(
						Calendar.class,
						context.getSharedPreferences("BIRTHDAY2",
								Context.MODE_PRIVATE)
								.getString("BIRTHDAY2", ""));
			}
			Calendar podKalendar = Calendar.getInstance();

			// the affirmation page is picked by the days since birth, cycling every 104 days
			long den = (podKalendar.getTimeInMillis() - kalendar
					.getTimeInMillis()) / 86400000;

			// den 0 gives affm/1.php and 1 to 104 give 2 to 105.php; 105 drops to 1, and 250 goes
			// to 146, then 42, giving affm/43.php.
			while (den > 104)
				den = den - 104;

			url = baseUrl + "affm/" + Long.toString(den + 1) + ".php";

			try {
				Document d = Jsoup.connect(url).get();
				Elements e1 = d.select("p");
				gorURL2 = (e1.isEmpty() ? null : e1.get(0)).outerHtml();
				gorURL2 = gorURL2.replaceAll("<p>|</p>", "");
			} catch (Exception e) {
				new RuneScreen(5).showToast(context, 106);
				hasError = true;
			}
		}
		affirmation = gorURL2;
		// After a failure, fallback values (version 57, flag 0 and a fixed message) are stored
		// first; a successful status fetch below then overwrites them.
		try {
			if (hasError) {
				context.getSharedPreferences("settingAllastro3",
						Context.MODE_PRIVATE).edit()
						.putString("versiya_coda_s_servera", Integer.toString(57))
						.apply();
				context.getSharedPreferences("settingAllastro3",
						Context.MODE_PRIVATE).edit()
						.putString("ot_razraba_flag", "0").apply();
				context.getSharedPreferences("settingAllastro3",
						Context.MODE_PRIVATE)
						.edit()
						.putString("ot_razraba_text",
								"Мы трудимся для Вас. \nКоманда Созвездие.")
						.apply();
			}

			// This request reads the horoscope.base property again instead of baseUrl, with the
			// same SDK 23 split between http and https.
			if (Integer.parseInt(Build.VERSION.SDK) < 23) {
				Document soup3 = Jsoup.connect(
						System.getProperty("horoscope.base", "http://www.horoscope-site.example/android/") + "zodiacg/test/100.php")
						.get();
				serverVersion = soup3.select("p").get(0).outerHtml()
						.replaceAll("<p>|</p>", "");
				developerFlag = soup3.select("p").get(1).outerHtml()
						.replaceAll("<p>|</p>", "");
				developerText = soup3.select("p").get(2).outerHtml()
						.replaceAll("<p>|</p>", "").replaceAll("<br>", "\n");
			} else {
				Document soup3 = Jsoup.connect(
						System.getProperty("horoscope.base", "https://www.horoscope-site.example/android/") + "zodiacg/test/100.php")
						.get();
				serverVersion = soup3.select("p").get(0).outerHtml()
						.replaceAll("<p>|</p>", "");
				developerFlag = soup3.select("p").get(1).outerHtml()
						.replaceAll("<p>|</p>", "");
				developerText = soup3.select("p").get(2).outerHtml()
						.replaceAll("<p>|</p>", "").replaceAll("<br>", "\n");
			}

			// These saves run only after all three paragraphs were read; a missing one jumps to
			// the catch and the earlier stored values remain.
			context.getSharedPreferences("settingAllastro3",
					Context.MODE_PRIVATE).edit()
					.putString("versiya_coda_s_servera", serverVersion).apply();
			context.getSharedPreferences("settingAllastro3",
					Context.MODE_PRIVATE).edit()
					.putString("ot_razraba_flag", developerFlag).apply();
			context.getSharedPreferences("settingAllastro3",
					Context.MODE_PRIVATE).edit()
					.putString("ot_razraba_text", developerText).apply();

		} catch (Exception e) {
			new RuneScreen(5).showToast(context, 106);
			hasError = true;
		}
	}
}
