package com.evbefen.iricore;

import com.evbefen.common.object.EncodedDeviceId;
import com.evbefen.common.object.EyeSide;
import com.evbefen.common.object.ImageType;
import com.evbefen.common.object.RawImage;

import java.util.Random;

/** Test images: an eye is a pattern of dark and light cells seeded by its eye number. */
final class EyeImages {

    private EyeImages() {
    }

    /** A 640x480 capture of the eye, with noise of its own; shift moves the pattern by columns. */
    static RawImage eye(int eye, EyeSide side, int capture, int shift) {
        // The same eye number always gives the same cell pattern, so captures of one eye can be
        // matched.
        Random pattern = new Random(eye);
        boolean[] light = new boolean[16 * 32];
        for (int i = 0; i < light.length; i++) {
            light[i] = pattern.nextBoolean();
        }
        // The noise seed depends only on the capture number, so two captures of one eye differ
        // only in noise.
        Random noise = new Random(1000 + capture);
        byte[] pixels = new byte[640 * 480];
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // floorMod keeps the column in 0..31 when the shift makes it negative: x = 0 with
                // shift 2 gives -2, which becomes 30.
                int column = Math.floorMod(x / 20 - shift, 32);
                int base = light[(y / 30) * 32 + column] ? 190 : 60;
                // The noise is -10..10, so the dark cells stay in 50..70 and the light cells in
                // 180..200, never outside a byte.
                pixels[y * 640 + x] = (byte) (base + noise.nextInt(21) - 10);
            }
        }
        return image(side, 640, 480, pixels);
    }

    /** An image of one grey level, which gives no iris code. */
    static RawImage flat(int width, int height) {
        // All pixels are 0. The odd sizes that tests pass in here check the width and height
        // limits.
        return image(EyeSide.UNKNOWN, width, height, new byte[width * height]);
    }

    static RawImage image(EyeSide side, int width, int height, byte[] pixels) {
        RawImage image = new RawImage();
        image.setEyeSide(side);
        // The type and device id are fixed because the round-trip tests compare them on the
        // decoded image.
        image.setImageType(ImageType.UNCROPPED);
        image.setEncodedDeviceId(EncodedDeviceId.EVBEFEN_IRICAMM);
        image.setImageWidth((short) width);
        image.setImageHeight((short) height);
        image.setImageData(pixels);
        return image;
    }
}
