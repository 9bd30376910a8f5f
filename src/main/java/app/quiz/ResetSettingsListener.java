/*
 * Writes a fixed set of flags and the for_nazad counter to the settingRaldefen preferences, then
 * passes keyCode 4 to E().onKeyDown.
 */
package app.quiz;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

public final class ResetSettingsListener implements View.OnClickListener {
	public final CompatFragment owner;

	public ResetSettingsListener(CompatFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Each apply updates the in-memory preferences in call order, so the gor=true written
		// later overrides the gor=false written here.
		owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("bio", false).apply();
		owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("gor", false).apply();
		owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("gad", false).apply();
		owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("nastr", false).apply();
		owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("for_nazad", 0).apply();
		owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("gor", true).apply();
		owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("vnule", false).apply();
		// hand a back key press to the host
		owner.E().onKeyDown(4, new KeyEvent(0L, 4L, 1, 0, 4, 90));
	}
}
