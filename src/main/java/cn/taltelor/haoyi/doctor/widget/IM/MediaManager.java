package cn.taltelor.haoyi.doctor.widget.IM;

import android.media.AudioManager;
import android.media.MediaPlayer;

/** Plays one voice message at a time; a new sound stops the one playing. */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    /**
     * @param path local path or URL of the sound
     * @return false when the sound could not be started
     */
    public static boolean playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            return true;
        } catch (Exception e) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            return false;
        }
    }
}
