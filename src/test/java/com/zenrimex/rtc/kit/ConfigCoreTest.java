/*
 * Checks that configInitialize fills the kit's view models: first from the bundled style, then
 * from a JRTCKitConfig.json file in the app's external files directory. Both tests call
 * configInitialize on the object from getInstance and read its public model fields afterwards. A
 * valid external file overrides the values it names. A file that fails to parse leaves the current
 * models in place.
 */
package com.zenrimex.rtc.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.ContextWrapper;

import com.zenrimex.rtc.kit.model.JRTCConfigCore;
import com.zenrimex.rtc.kit.model.config.JRTCTapViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ConfigCoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final JRTCConfigCore config = JRTCConfigCore.getInstance();

    /**
     * Writes the external style file where configInitialize looks for an override, replacing any
     * earlier content.
     */
    private void writeExternalConfig(String json) throws IOException {
        try (FileWriter writer = new FileWriter(new File(context.getExternalFilesDir(null), "JRTCKitConfig.json"))) {
            writer.write(json);
        }
    }

    @Test
    public void bundledStyleFillsTheModelsTheViewsRead() {
        // The expected sizes, colours and corner angle are those of the bundled style.
        config.configInitialize(context);
        JRTCTapViewModel mic = config.micModel;
        assertEquals(64, mic.getWidth());
        assertEquals(24, mic.getImage().getWidth());
        assertEquals("#FF3B30", mic.getCircleBackground().getClosedColor());
        assertEquals("#FFFFFF", config.endRECModel.getText().getNormalColor());
        assertEquals(8, config.endShareModel.getBackground().getCircularAngle());

        // Shared storage unmounted: no external files dir, and the bundled style still loads.
        config.micModel = null;
        // Android returns null from getExternalFilesDir when shared storage is unavailable; this
        // wrapper forces that case.
        config.configInitialize(new ContextWrapper(context) {
            @Override
            public File getExternalFilesDir(String type) {
                return null;
            }
        });
        assertEquals(64, config.micModel.getWidth());
    }

    @Test
    public void anExternalStyleFileWinsAndAMalformedOneChangesNothing() throws IOException {
        // The file sets only width and openColor, and only those two values are read back.
        writeExternalConfig("{\"components\": {\"micBtn\": {\"width\": 99, \"circleBackground\": {\"openColor\": \"#00FF00\"}}}}");
        config.configInitialize(context);
        JRTCTapViewModel mic = config.micModel;
        assertEquals(99, mic.getWidth());
        assertEquals("#00FF00", mic.getCircleBackground().getOpenColor());

        // Truncated JSON: the load is expected to leave the same model object in place, which is
        // checked by identity.
        writeExternalConfig("{\"components\": {\"micBtn\": ");
        config.configInitialize(context);
        assertSame(mic, config.micModel);
    }
}
