package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.logic.RuneScreen;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public final class QuizSection2ClickListener implements View.OnClickListener {
    public final TwoButtonFragment fragment;

    /**
     * Constructor. Takes reference to hosting fragment for state access.
     *
     * @param fragment       hosting fragment reference
     */
    public QuizSection2ClickListener(TwoButtonFragment fragment) {
        this.fragment = fragment;
    }

/*
Switch the activity to the main2 layout and build the screen for section 21.
*/
    @Override
    public void onClick(View view) {
        // Progress is saved before setContentView replaces the layout.
        ScreenBuilder.saveProgress((this.fragment).f(), 2, 1, 2);
        (this.fragment).f().setContentView(R.layout.main2);
        // The lookups must follow setContentView because they search main2. This builds section
        // 21.
        new RuneScreen(4).buildSlotLayout(new int[]{21}, (this.fragment).f(), (RelativeLayout) (this.fragment).f().findViewById(R.id.llMain), (this.fragment).f().findViewById(R.id.vlines), (TextView) (this.fragment).f().findViewById(R.id.textinstart), 1, (this.fragment).E());
    }
}
