/*
 * Value holder filled once from a HoroscopeLoader. Reassigning the loader's fields later does not
 * change it, but tags shares the same array object.
 */
package app.horoscope;

public final class SettingsCopy {
    public String name;
    public String title;
    public String subtitle;
    public String description;
    public String text;
    public String[] tags;
    public String imageName;
    public boolean enabled;

    public SettingsCopy(HoroscopeLoader source) {

        this.name = source.dayForecast;
        this.title = source.partnerText;
        this.subtitle = source.familyText;
        this.description = source.dailyHoroscope;
        this.text = source.eastHoroscope;
        this.tags = source.groupTexts;
        this.imageName = source.affirmation;
        // enabled takes hasError directly, so it is true exactly when the loader's hasError was
        // true.
        this.enabled = source.hasError;

    }
}
