/*
 * Shows a progress bar that a Handler advances on a timer, then removes itself and asks the
 * activity to show an interstitial ad. If removing it fails with IllegalStateException, a static
 * flag makes this and later instances skip the timer and remove themselves on resume.
 */
package com.talralin.free.adballzpaper;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class LoadingFragment extends Fragment {

    ProgressBar pb_loading;
    Handler mHandler;
    /**
     * Static, so once set it stays set for all instances while the process lives.
     */
    static boolean crashed = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_loading, container, false);

        pb_loading = (ProgressBar) v.findViewById(R.id.pb_loading);

        if (!crashed) {
            pb_loading.setProgress(0);
            mHandler = new Handler();
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    // Stops once the activity is gone, as after a rotation or a close.
                    if (getActivity() == null)
                        return;
                    if (pb_loading.getProgress() < 100) {
                        // From 0, seven per tick gives 98 after 14 ticks; the next call asks for
                        // 105, which a bar with max 100 clamps to 100, ending the loop after about
                        // 3 seconds.
                        pb_loading.setProgress(pb_loading.getProgress() + 7);
                        mHandler.postDelayed(this, 200);
                    } else
                    {
                        try
                        {
                            // Commit throws IllegalStateException after the activity has saved its
                            // state, which the catch below handles.
                            getActivity().getFragmentManager().beginTransaction().remove(LoadingFragment.this).commit();
                            ((MainActivity) getActivity()).displayInterstitial();
                        }
                        catch (IllegalStateException ex)
                        {
                            ex.printStackTrace();
                            crashed = true;
                        }
                    }
                }
            };
            mHandler.postDelayed(r, 200);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (crashed)
            getActivity().getFragmentManager().beginTransaction().remove(this).commit();

    }
}
