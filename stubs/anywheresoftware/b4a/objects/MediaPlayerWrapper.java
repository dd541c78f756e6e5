// Stand-in for the anywheresoftware.b4a runtime (not served by any registry).
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** Plays one sound at a time; Load replaces the previous one. */
public class MediaPlayerWrapper {
    private MediaPlayer mp;

    public void Initialize() {
        mp = new MediaPlayer();
    }

    /** Loads a file from dir, or from the app's assets when dir is File.getDirAssets(). */
    public void Load(String dir, String fileName) throws IOException {
        mp.reset();
        if (dir.equals(Common.File.getDirAssets())) {
            AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName);
            try {
                mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            } finally {
                fd.close();
            }
        } else {
            mp.setDataSource(new java.io.File(dir, fileName).getPath());
        }
        mp.prepare();
    }

    public void Play() {
        mp.start();
    }
}
