/*
 * On a tap, passes the number 3 to TestFragment.answerQuestion with the shared views, indices and
 * layouts. It then starts showFinalAnimation on a single target view.
 */
package app.quiz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TabThreeClickListener implements View.OnClickListener {

    public final TestFragment tabController;
    public final TextView[] tabViews;
    public final int[] tabIndices;
    public final LinearLayout[] tabLayouts;

    public TabThreeClickListener(TestFragment testFragment, TextView[] textViews, int[] intArray, LinearLayout[] linearLayouts) {
        tabController = testFragment;
        tabViews = textViews;
        tabIndices = intArray;
        tabLayouts = linearLayouts;
    }

    @Override
    public void onClick(View v) {
        // The answer is recorded before the animation starts. Following the 6 - n pairing shared
        // by the tab listeners, 6 - 3 = 3 selects tabViews[3].
        tabController.answerQuestion(tabViews, tabIndices, 3, tabLayouts);
        tabController.showFinalAnimation(tabViews, tabViews[3]);
    }
}
