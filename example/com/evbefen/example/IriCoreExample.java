/*
 * Runs a walk through the image tool and the engine as a single JUnit test under Robolectric. It
 * draws two synthetic eye images and round-trips each through PNG bytes, then packs both into one
 * ISO record and unpacks it. Last, it starts and stops IriCore. Each call's ResultCode is printed
 * rather than asserted, so a failing step does not stop the later ones. IriImageTool is
 * initialized first and finalized last, around every conversion.
 */
package com.evbefen.example;

import android.content.Context;

import com.evbefen.common.object.CreateISOImageOption;
import com.evbefen.common.object.EyeSide;
import com.evbefen.common.object.ImageFileFormat;
import com.evbefen.common.object.OutParameter;
import com.evbefen.common.object.RawImage;
import com.evbefen.common.object.ResultCode;
import com.evbefen.iricore.IriCore;
import com.evbefen.iricore.IriImageTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Random;

/**
 * A short example: an app, run under Robolectric as the Android host, that converts two eye
 * images and then starts IriCore. Run it with the command in the README.
 */
@RunWith(RobolectricTestRunner.class)
public class IriCoreExample {

    @Test
    public void run() {
        // The application context is needed only by IriCore.initializeLibrary; the image tool
        // starts without one.
        Context context = RuntimeEnvironment.getApplication();
        print("IriImageTool.initializeLibrary", IriImageTool.initializeLibrary());

        // Seeds 1 and 2 give the two eyes different cell patterns.
        RawImage[] eyes = {eye(EyeSide.LEFT, 1), eye(EyeSide.RIGHT, 2)};
        for (RawImage eye : eyes) {
            OutParameter<byte[]> png = new OutParameter<byte[]>();
            print("createFileImageFromRawImage " + eye.getEyeSide() + " PNG",
                    IriImageTool.createFileImageFromRawImage(eye, ImageFileFormat.PNG, 1.0, png));
            RawImage back = new RawImage();
            print("createRawImageFromFileImage " + eye.getEyeSide() + " PNG",
                    IriImageTool.createRawImageFromFileImage(png.getValue(), ImageFileFormat.PNG, back));
        }

        OutParameter<byte[]> iso = new OutParameter<byte[]>();
        print("createIsoImageFromRawImage", IriImageTool.createIsoImageFromRawImage(new CreateISOImageOption(), eyes, iso));
        OutParameter<RawImage[]> images = new OutParameter<RawImage[]>();
        print("createRawImageFromIsoImage", IriImageTool.createRawImageFromIsoImage(iso.getValue(), images));

        // Without a licence IriCore refuses to start.
        print("IriCore.initializeLibrary", IriCore.initializeLibrary(context));

        // Called even though IriCore did not start; it then reports LIBRARY_NOT_INITIALIZED, which
        // is only printed.
        print("IriCore.finalizeLibrary", IriCore.finalizeLibrary());
        print("IriImageTool.finalizeLibrary", IriImageTool.finalizeLibrary());
    }

    /** A 640x480 grey eye image: dark and light cells seeded by the eye's number. */
    private static RawImage eye(EyeSide side, int seed) {
        Random random = new Random(seed);
        boolean[] light = new boolean[32 * 16];
        for (int i = 0; i < light.length; i++) {
            light[i] = random.nextBoolean();
        }
        byte[] pixels = new byte[640 * 480];
        for (int i = 0; i < pixels.length; i++) {
            // i / 640 is the row and i % 640 the column, so rows fall into 16 bands of 30 and
            // columns into 32 bands of 20. For example, pixel x=45, y=70 (i=44845) reads cell 2 *
            // 32 + 2 = 66.
            pixels[i] = (byte) (light[(i / 640 / 30) * 32 + i % 640 / 20] ? 190 : 60);
        }
        RawImage image = new RawImage();
        image.setEyeSide(side);
        image.setImageWidth((short) 640);
        image.setImageHeight((short) 480);
        image.setImageData(pixels);
        return image;
    }

    private static void print(String call, ResultCode result) {
        System.out.println(call + ": " + result);
    }
}
