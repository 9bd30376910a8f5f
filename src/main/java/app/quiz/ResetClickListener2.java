/*
 * On click, resets settingRaldefen entries: bio, gad, nastr and vnule become false, gor ends true
 * and for_nazad becomes 0. It then sends a back-key event to the object from the host fragment's
 * E().
 */
package app.quiz;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

public final class ResetClickListener2 implements View.OnClickListener {
	public final CompatButtonListener host;

	public ResetClickListener2(CompatButtonListener host) {
		this.host = host;
	}

	@Override
public void onClick(View v) {
        host.fragment.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("bio", false).apply();
        host.fragment.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("gor", false).apply();
        host.fragment.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("gad", false).apply();
        host.fragment.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("nastr", false).apply();
        host.fragment.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("for_nazad", 0).apply();
        // This later write wins over the false written to gor above, so gor ends true.
        host.fragment.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("gor", true).apply();
        host.fragment.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("vnule", false).apply();
        // apply() updates the in-memory preferences at once, so whatever handles this back key
        // already sees the new values.
        host.fragment.E().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0L, 4L, KeyEvent.ACTION_UP, 0, 4, 90));
    }
}
