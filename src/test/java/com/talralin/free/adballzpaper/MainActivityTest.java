package com.talralin.free.adballzpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.getFragmentManager().findFragmentByTag("MainFragment"));
        assertNotNull(activity.getFragmentManager().findFragmentByTag("LoadingFragment"));
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
