/*
 * Fragment that only inflates main_holder_layout; passing false leaves attaching the view to
 * container to the fragment manager.
 */
package vn.galvalix.vtvgo.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.galvalix.vtvgo.R;

public class FragmentMainHolder extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_holder_layout, container, false);
    }
}
