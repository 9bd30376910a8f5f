/*
 * Routes a click to the activity by a fixed action code: 201, 202 and 204 to 209 open the screen
 * with that same number, while 203 first stores 1 under nomergadaniya and then opens section 7;
 * any other code does nothing.
 */
package app.horoscope;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import ru.raldefen.lab.MainActivity;

public final class MenuActionListener implements OnClickListener {
	public final int actionId;
	public final MainActivity activity;

	public MenuActionListener(MainActivity activity, int actionId) {
		this.activity = activity;
		this.actionId = actionId;
	}

	@Override
    public void onClick(View v) {
		if (actionId == 201)
			activity.openScreen(201);
		if (actionId == 202)
			activity.openScreen(202);
		if (actionId == 203) {
			// apply updates the in-memory preferences at once, so code run by openSection already
			// reads 1.
			activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
					.edit().putInt("nomergadaniya", 1).apply();
			activity.openSection(7);
		}
		if (actionId == 204)
			activity.openScreen(204);
		if (actionId == 205)
			activity.openScreen(205);
		if (actionId == 206)
			activity.openScreen(206);
		if (actionId == 207)
			activity.openScreen(207);
		if (actionId == 208)
			activity.openScreen(208);
		if (actionId == 209)
			activity.openScreen(209);
	}
	
}
