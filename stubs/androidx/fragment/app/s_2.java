// Stand-in for the minified androidx Fragment base that the first commit's pages extend: the real Fragment
// with the minified members they call handed on to its own API.
package androidx.fragment.app;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class s_2 extends Fragment {
    public View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return u(inflater, container, savedInstanceState);
    }

    public final FragmentActivity f() {
        return getActivity();
    }

    public final FragmentActivity E() {
        return requireActivity();
    }

    public final Resources m() {
        return getResources();
    }

    public final CharSequence p(int id) {
        return getText(id);
    }
}
