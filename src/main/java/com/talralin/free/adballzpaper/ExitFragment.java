/*
 * Shows an exit confirmation over the current screen, borrowing the activity's preloaded banner ad
 * and offering buttons to stay or to close the activity. It must be hosted by MainActivity, since
 * it casts the host to reach its banner view.
 */
package com.talralin.free.adballzpaper;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class ExitFragment extends Fragment {

    FrameLayout adContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_exit, container, false);


        adContainer = (FrameLayout) v.findViewById(R.id.adContainer);
        // One banner view is shared across the app, and a view can have only one parent, so it is
        // detached from any earlier container first; addView would throw otherwise.
        if (((MainActivity) getActivity()).bannerAd.getParent() != null) {
            ((ViewGroup) ((MainActivity) getActivity()).bannerAd.getParent()).removeView(((MainActivity) getActivity()).bannerAd);
        }
        adContainer.addView(((MainActivity) getActivity()).bannerAd);
        ((MainActivity) getActivity()).bannerAd.setVisibility(View.VISIBLE);
        final Button btn_exit_no = (Button) v.findViewById(R.id.btn_exit_no);
        btn_exit_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only this overlay and leaves the screen beneath it in place.
                getActivity().getFragmentManager().beginTransaction().remove(ExitFragment.this).commit();
            }
        });
        final Button btn_exit_yes = (Button) v.findViewById(R.id.btn_exit_yes);
        btn_exit_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return v;
    }
}
