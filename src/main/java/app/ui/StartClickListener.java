/*
 * On tap, records progress, switches host.f() to the main2 layout and builds a new RuneScreen slot
 * layout over that layout's views. The lookups come after setContentView so they search the main2
 * views.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.logic.RuneScreen;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public final class StartClickListener implements View.OnClickListener {
    public final HostActivity host;

    public StartClickListener(HostActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ScreenBuilder.saveProgress(host.f(), 2, 1, 5);
        host.f().setContentView(R.layout.main2);
        RuneScreen runeScreen = new RuneScreen(4);
        runeScreen.buildSlotLayout(
                new int[]{51},
                host.f(),
                (RelativeLayout) host.f().findViewById(R.id.llMain),
                host.f().findViewById(R.id.vlines),
                (TextView) host.f().findViewById(R.id.textinstart),
                1,
                host.E()
        );
    }
}
