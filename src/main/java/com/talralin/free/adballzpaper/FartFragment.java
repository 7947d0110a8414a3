/*
 * Builds a soundboard of eight image buttons, each tied by list position to one raw sound
 * resource. onCreateView creates a SoundPool and the lists, then initSounds wires up the buttons.
 * A press stops the last stream, loads that button's sound and plays it once loading completes.
 * The pool is released when the view is destroyed, and a new one is made with the next view.
 */
package com.talralin.free.adballzpaper;

import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.util.ArrayList;

public class FartFragment extends Fragment {

    private int width;
    private int height;

    int sound = 0;
    int stream = 0;
    int counter = 0;
    /**
     * Created in onCreateView and released in onDestroyView, so it lives as long as the view.
     */
    SoundPool soundPool;
    ArrayList<Integer> sounds;
    ArrayList<ImageButton> buttons;

    private void initSounds(View rootView)
    {
        // Order matters: the sound at index i is played by the button at index i in the buttons
        // list.
        sounds.add(R.raw.a1);sounds.add(R.raw.a2);sounds.add(R.raw.a3); sounds.add(R.raw.a4);sounds.add(R.raw.a5);
        sounds.add(R.raw.a6);sounds.add(R.raw.a7);sounds.add(R.raw.a8);
        buttons = new ArrayList<>();
        ImageButton btn1 = (ImageButton) rootView.findViewById(R.id.btn1);
        ImageButton btn2 = (ImageButton) rootView.findViewById(R.id.btn2);
        ImageButton btn3 = (ImageButton) rootView.findViewById(R.id.btn3);
        ImageButton btn4 = (ImageButton) rootView.findViewById(R.id.btn4);
        ImageButton btn5 = (ImageButton) rootView.findViewById(R.id.btn5);
        ImageButton btn6 = (ImageButton) rootView.findViewById(R.id.btn6);
        ImageButton btn7 = (ImageButton) rootView.findViewById(R.id.btn7);
        ImageButton btn8 = (ImageButton) rootView.findViewById(R.id.btn8);
        buttons.add(btn1);buttons.add(btn2);buttons.add(btn3);
        buttons.add(btn4);buttons.add(btn5);buttons.add(btn6);
        buttons.add(btn7);buttons.add(btn8);

        final AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Volume is read once at setup as a fraction of the music stream's maximum; for example, 5
        // of 15 gives 0.33 on both channels.
        final float leftVolume =  curVolume / maxVolume;
        final float rightVolume =  curVolume / maxVolume;

        for(final ImageButton btn : buttons)
        {
            counter++;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the most recently played stream is stopped; an id of 0 means nothing
                    // has played yet.
                    if(soundPool != null && stream != 0) {
                        try {
                            soundPool.stop(stream);
                        } catch (Exception ex) { }
                    }

                    // Each press loads the sample again and stores its id in the shared field that
                    // the load listener reads.
                    sound = soundPool.load(getActivity(), sounds.get(buttons.indexOf(btn)), 1);
                    soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                        @Override
                        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                            // Plays the id held in sound when loading ends, not sampleId, with no
                            // loop and normal rate; the returned stream id is kept so the next
                            // press can stop it.
                            stream = soundPool.play(sound, leftVolume, rightVolume, 1, 0, 1f);
                        }
                    });

                }
            });
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        sounds = new ArrayList<>();
        initSounds(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        soundPool.release();
    }

}
