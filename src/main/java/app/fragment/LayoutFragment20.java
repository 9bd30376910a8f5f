/*
 * Builds this screen by inflating the pustoi layout and letting ScreenBuilder.buildCardView
 * populate it with the fixed index 20.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.s_2;
import app.util.ScreenBuilder;

public class LayoutFragment20 extends s_2 {
    @Override // androidx.fragment.app.s_2
    public final View u(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // False leaves attaching to the caller; viewGroup only supplies layout parameters for the
        // root.
        View viewInflate = layoutInflater.inflate(ru.raldefen.lab.R.layout.pustoi, viewGroup, false);
        ScreenBuilder.buildCardView(f(), viewInflate, 20);
        return viewInflate;
    }
}
