/*
 * Inflates R.layout.pustoi and lets ScreenBuilder.buildVictorinaView fill it with the delta
 * argument, which falls back to 5 when there is no arguments bundle or it lacks that key.
 */
package app.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class EmptyFragment extends androidx.fragment.app.s_2 {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pustoi, container, false);
        ScreenBuilder.buildVictorinaView(this.f(), root, getArguments() != null ? getArguments().getInt("delta", 5) : 5);
        return root;
    }
}
