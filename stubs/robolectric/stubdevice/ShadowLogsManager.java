package stubdevice;

import com.melbero.logs.LogsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the native cgxlogs library's list of log outputs (LogsManager.List and the calls
 * that add and remove outputs), registered in robolectric.properties. Its other natives, like the
 * rest of the game-stream libraries, are Robolectric's no-ops; List's default (null) would stop
 * CGXClient, which counts the outputs before it sets up its own.
 */
@Implements(value = LogsManager.class, isInAndroidSdk = false)
public class ShadowLogsManager {
    private static final List<String> outputs = new ArrayList<>();

    @Implementation
    protected static synchronized void AddLogAndroid(String tag, String priority) {
        outputs.add(tag);
    }

    /** Adds the file output by its name; answers the file it writes. */
    @Implementation
    protected static synchronized String AddLogFile(String fileName, String outputDir, String tHrEaD, int maxSize, int maxFiles) {
        outputs.add(fileName);
        return outputDir + "/" + tHrEaD;
    }

    @Implementation
    protected static synchronized void RemoveAll() {
        outputs.clear();
    }

    @Implementation
    protected static synchronized String[] List() {
        return outputs.toArray(new String[0]);
    }

    @Resetter
    public static synchronized void reset() {
        outputs.clear();
    }
}
