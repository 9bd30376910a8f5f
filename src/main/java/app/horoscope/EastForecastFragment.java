package app.horoscope;

/**
 * Horoscope page 6: the eastern horoscope for the year that HoroscopeFragment2 stores under
 * "east", laid out like YearForecastFragment.
 */
public class EastForecastFragment extends YearForecastFragment
{
	@Override
	protected String key()
	{
		return "east";
	}
}
