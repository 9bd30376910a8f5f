/*
 * Handles a click by saving a progress entry, swapping the activity to the main2 layout, and
 * building a RuneScreen slot layout with slot value 61 on views looked up in that new layout.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.raldefen.lab.R;

import app.logic.RuneScreen;
import app.util.ScreenBuilder;

public final class MainMenuClickListener implements View.OnClickListener {
   public final SingleButtonFragment fragment;

   @Override
   public void onClick(View view) {
      ScreenBuilder.saveProgress(this.fragment.f(), 2, 1, 6);
      // setContentView must run first, since the findViewById lookups below need the views of
      // main2.
      this.fragment.f().setContentView(R.layout.main2);
      (new RuneScreen(4)).buildSlotLayout(new int[]{61}, this.fragment.f(), (RelativeLayout)this.fragment.f().findViewById(R.id.llMain), this.fragment.f().findViewById(R.id.vlines), (TextView)this.fragment.f().findViewById(R.id.textinstart), 1, this.fragment.E());
   }

   public MainMenuClickListener(SingleButtonFragment fragment) {
      this.fragment = fragment;
   }
}
