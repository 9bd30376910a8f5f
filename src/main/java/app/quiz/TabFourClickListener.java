/*
 * On a tap, passes the number 4 to TestFragment.answerQuestion with the shared views, indices and
 * layouts. It then starts showFinalAnimation on a single target view.
 */
package app.quiz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TabFourClickListener implements View.OnClickListener {

    public final TestFragment tabController;
    public final TextView[] tabViews;
    public final int[] tabIndices;
    public final LinearLayout[] tabLayouts;

    public TabFourClickListener(TestFragment testFragment, TextView[] textViews, int[] intArray, LinearLayout[] linearLayouts) {
        tabController = testFragment;
        tabViews = textViews;
        tabIndices = intArray;
        tabLayouts = linearLayouts;
    }

    @Override
    public void onClick(View v) {
        // The answer is recorded before the animation starts. Each of the four tab listeners pairs
        // number n with tabViews[6 - n]; here 6 - 4 = 2.
        tabController.answerQuestion(tabViews, tabIndices, 4, tabLayouts);
        tabController.showFinalAnimation(tabViews, tabViews[2]);
    }
}
