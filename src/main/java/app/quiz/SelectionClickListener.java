/*
 * Handles a click by having the QuizScreen record an answer from the given tabs, indices and
 * panels with the fixed value 0, then fade out the question through the fourth tab view.
 */
package app.quiz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SelectionClickListener implements View.OnClickListener {
   public final QuizScreen host;

   public final TextView[] tabs;

   public final int[] indices;

   public final LinearLayout[] panels;

   public SelectionClickListener(QuizScreen host, TextView[] tabs, int[] indices, LinearLayout[] panels) {
      this.host = host;
      this.tabs = tabs;
      this.indices = indices;
      this.panels = panels;
   }

   @Override
   public void onClick(View v) {
      this.host.recordAnswer(this.tabs, this.indices, 0, this.panels);
      // tabs must hold at least four views, or this index throws.
      this.host.fadeOutQuestion(this.tabs, this.tabs[3]);
   }
}
