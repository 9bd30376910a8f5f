/*
 * Inflates the pustoi layout without attaching it to viewGroup, then creates a new RuneScreen with
 * argument 2 and calls buildRuneBoard on it with board index 3 to populate that view.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.s_2;
import app.logic.RuneScreen;

public class LayoutSetFragment3 extends s_2 {
    @Override // androidx.fragment.app.s_2
    public final View u(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(ru.raldefen.lab.R.layout.pustoi, viewGroup, false);
        new RuneScreen(2).buildRuneBoard(f(), viewInflate, 3);
        return viewInflate;
    }
}
