/*
 * Checks IriImageTool's conversions between raw images and three other forms: image files, ISO
 * iris image records and the capture device's own format. It also checks the tool's lifecycle and
 * its argument checks. Unlike IriCore it needs no licence. Each test runs between an
 * initializeLibrary and a finalizeLibrary that must both return OK, so a test that finalizes has
 * to initialize again before it ends. Lossless paths are compared byte for byte, and lossy ones by
 * mean absolute pixel error through assertClose.
 */
package com.evbefen.iricore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbefen.common.object.CreateISOImageOption;
import com.evbefen.common.object.EyeSide;
import com.evbefen.common.object.ISOImageFormat;
import com.evbefen.common.object.ISOImageVersion;
import com.evbefen.common.object.ImageFileFormat;
import com.evbefen.common.object.ImageType;
import com.evbefen.common.object.OutParameter;
import com.evbefen.common.object.RawImage;
import com.evbefen.common.object.ResultCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IriImageToolTest {

    private final RawImage left = EyeImages.eye(1, EyeSide.LEFT, 1, 0);
    private final RawImage right = EyeImages.eye(2, EyeSide.RIGHT, 2, 0);

    @Before
    public void initialize() {
        assertEquals(ResultCode.OK, IriImageTool.initializeLibrary());
    }

    @After
    public void finalizeLibrary() {
        assertEquals(ResultCode.OK, IriImageTool.finalizeLibrary());
    }

    @Test
    public void lifecycleGuardsEveryConversion() {
        // Initializing twice and finalizing twice are both refused.
        assertEquals(ResultCode.LIBRARY_ALREADY_INITIALIZED, IriImageTool.initializeLibrary());
        assertEquals(ResultCode.OK, IriImageTool.finalizeLibrary());
        assertEquals(ResultCode.LIBRARY_NOT_INITIALIZED, IriImageTool.finalizeLibrary());

        OutParameter<byte[]> bytes = new OutParameter<byte[]>();
        // Each conversion is refused with LIBRARY_NOT_INITIALIZED while the tool is down, even for
        // one-byte inputs that would otherwise fail on their own.
        assertEquals(ResultCode.LIBRARY_NOT_INITIALIZED,
                IriImageTool.createFileImageFromRawImage(left, ImageFileFormat.PNG, 1.0, bytes));
        assertEquals(ResultCode.LIBRARY_NOT_INITIALIZED,
                IriImageTool.createRawImageFromFileImage(new byte[] {1}, ImageFileFormat.PNG, new RawImage()));
        assertEquals(ResultCode.LIBRARY_NOT_INITIALIZED,
                IriImageTool.createIsoImageFromRawImage(new CreateISOImageOption(), new RawImage[] {left}, bytes));
        assertEquals(ResultCode.LIBRARY_NOT_INITIALIZED,
                IriImageTool.createRawImageFromIsoImage(new byte[] {1}, new OutParameter<RawImage[]>()));
        assertEquals(ResultCode.LIBRARY_NOT_INITIALIZED,
                IriImageTool.createRawImageFromEvbefenProprietaryImage(new byte[] {1}, new RawImage()));

        // Restarts the tool so that the teardown's finalize returns OK.
        assertEquals(ResultCode.OK, IriImageTool.initializeLibrary());
    }

    @Test
    public void fileImagesRoundTripInEveryFormat() {
        for (ImageFileFormat format : new ImageFileFormat[] {ImageFileFormat.BMP, ImageFileFormat.PNG,
                ImageFileFormat.JPG, ImageFileFormat.JP2}) {
            for (RawImage image : new RawImage[] {left, right}) {
                OutParameter<byte[]> file = new OutParameter<byte[]>();
                // A ratio of 0.9 is below the top quality, so JPG and JP2 may lose detail here.
                assertEquals(ResultCode.OK, IriImageTool.createFileImageFromRawImage(image, format, 0.9, file));
                RawImage back = new RawImage();
                assertEquals(ResultCode.OK, IriImageTool.createRawImageFromFileImage(file.getValue(), format, back));
                assertEquals(640, back.getImageWidth());
                assertEquals(480, back.getImageHeight());
                // BMP and PNG must give back the exact bytes, while JPG and JP2 need a mean error
                // under 12 levels.
                if (format == ImageFileFormat.BMP || format == ImageFileFormat.PNG) {
                    assertArrayEquals(image.getImageData(), back.getImageData());
                } else {
                    assertClose(image.getImageData(), back.getImageData(), 12);
                }
            }
        }
    }

    @Test
    public void compressionRatioSetsQuality() {
        OutParameter<byte[]> best = new OutParameter<byte[]>();
        OutParameter<byte[]> small = new OutParameter<byte[]>();
        assertEquals(ResultCode.OK, IriImageTool.createFileImageFromRawImage(left, ImageFileFormat.JPG, 1.0, best));
        assertEquals(ResultCode.OK, IriImageTool.createFileImageFromRawImage(left, ImageFileFormat.JPG, 0.1, small));
        // A lower ratio gives a smaller JPG file.
        assertTrue(small.getValue().length < best.getValue().length);

        // 1.0 is the highest quality: JPEG 2000 is then lossless
        assertEquals(ResultCode.OK, IriImageTool.createFileImageFromRawImage(left, ImageFileFormat.JP2, 1.0, best));
        RawImage back = new RawImage();
        assertEquals(ResultCode.OK, IriImageTool.createRawImageFromFileImage(best.getValue(), ImageFileFormat.JP2, back));
        assertArrayEquals(left.getImageData(), back.getImageData());
    }

    @Test
    public void isoRecordHoldsEveryImageInEachFormat() {
        // Each case is a record version, an image format of that version, and the three version
        // digits expected in the header.
        Object[][] cases = {
                {ISOImageVersion.ISO_2005, ISOImageFormat.IMAGE_FORMAT_2005_MONO_RAW, "010"},
                {ISOImageVersion.ISO_2005, ISOImageFormat.IMAGE_FORMAT_2005_MONO_JPEG, "010"},
                {ISOImageVersion.ISO_2005, ISOImageFormat.IMAGE_FORMAT_2005_MONO_JPEG2000, "010"},
                {ISOImageVersion.ISO_2011, ISOImageFormat.IMAGE_FORMAT_2011_MONO_RAW, "020"},
                {ISOImageVersion.ISO_2011, ISOImageFormat.IMAGE_FORMAT_2011_MONO_JPEG2000, "020"},
                {ISOImageVersion.ISO_2011, ISOImageFormat.IMAGE_FORMAT_2011_MONO_PNG, "020"},
        };
        for (Object[] c : cases) {
            CreateISOImageOption option = new CreateISOImageOption();
            option.setIsoVersion((ISOImageVersion) c[0]);
            option.setImageFormat((ISOImageFormat) c[1]);
            OutParameter<byte[]> iso = new OutParameter<byte[]>();
            assertEquals(ResultCode.OK, IriImageTool.createIsoImageFromRawImage(option, new RawImage[] {left, right}, iso));
            // The first 8 bytes are "IIR", a zero byte, the version digits and another zero byte.
            assertEquals("IIR\0" + c[2] + "\0", new String(iso.getValue(), 0, 8));

            OutParameter<RawImage[]> images = new OutParameter<RawImage[]>();
            // Both images come back in order, with eye side, image type, device id and size kept;
            // pixels need a mean error under 16 because some formats are lossy.
            assertEquals(ResultCode.OK, IriImageTool.createRawImageFromIsoImage(iso.getValue(), images));
            assertEquals(2, images.getValue().length);
            RawImage[] expected = {left, right};
            for (int i = 0; i < 2; i++) {
                RawImage back = images.getValue()[i];
                assertEquals(expected[i].getEyeSide(), back.getEyeSide());
                assertEquals(expected[i].getImageType(), back.getImageType());
                assertEquals(expected[i].getEncodedDeviceId(), back.getEncodedDeviceId());
                assertEquals(640, back.getImageWidth());
                assertEquals(480, back.getImageHeight());
                assertClose(expected[i].getImageData(), back.getImageData(), 16);
            }
        }
    }

    @Test
    public void isoFormatByteIsReadWithTheRecordVersion() {
        // 0x0E is JPEG 2000 in a 2005 record and PNG in a 2011 record
        CreateISOImageOption option = new CreateISOImageOption();
        option.setIsoVersion(ISOImageVersion.ISO_2011);
        option.setImageFormat(ISOImageFormat.IMAGE_FORMAT_2011_MONO_PNG);
        OutParameter<byte[]> iso = new OutParameter<byte[]>();
        assertEquals(ResultCode.OK, IriImageTool.createIsoImageFromRawImage(option, new RawImage[] {left}, iso));
        OutParameter<RawImage[]> images = new OutParameter<RawImage[]>();
        assertEquals(ResultCode.OK, IriImageTool.createRawImageFromIsoImage(iso.getValue(), images));
        // Written as PNG, the record decodes back exactly.
        assertArrayEquals(left.getImageData(), images.getValue()[0].getImageData());

        byte[] as2005 = iso.getValue().clone();
        // Bytes 4 to 6 hold the version digits, so "020" becomes "010" and the same format byte is
        // read as JPEG 2000, which fails on PNG data.
        as2005[5] = '1';
        assertEquals(ResultCode.IMAGE_DECODING_FAILED, IriImageTool.createRawImageFromIsoImage(as2005, images));
        // On failure the output is reset to null rather than left holding the earlier result.
        assertNull(images.getValue());
    }

    @Test
    public void isoErrors() {
        CreateISOImageOption option = new CreateISOImageOption();
        // Only the format is set; the option's default version accepts a 2011 format, as the OK
        // below shows.
        option.setImageFormat(ISOImageFormat.IMAGE_FORMAT_2011_MONO_RAW);
        OutParameter<byte[]> iso = new OutParameter<byte[]>();
        assertEquals(ResultCode.OK, IriImageTool.createIsoImageFromRawImage(option, new RawImage[] {left}, iso));
        byte[] record = iso.getValue();
        OutParameter<RawImage[]> images = new OutParameter<RawImage[]>();

        byte[] notRecord = record.clone();
        // Byte 0 is the first byte of the record mark.
        notRecord[0] = 'X';
        assertEquals(ResultCode.IMAGE_FORMAT_ID_INVALID, IriImageTool.createRawImageFromIsoImage(notRecord, images));
        byte[] otherVersion = record.clone();
        // Version digits "030" name no supported record version.
        otherVersion[5] = '3';
        assertEquals(ResultCode.IMAGE_VERSION_UNSUPPORTED, IriImageTool.createRawImageFromIsoImage(otherVersion, images));
        // A record one byte short, or one cut to its first 12 bytes, is reported as corrupted.
        assertEquals(ResultCode.IMAGE_CORRUPTED,
                IriImageTool.createRawImageFromIsoImage(Arrays.copyOf(record, record.length - 1), images));
        assertEquals(ResultCode.IMAGE_CORRUPTED,
                IriImageTool.createRawImageFromIsoImage(Arrays.copyOf(record, 12), images));

        // a format of the other standard's year
        option.setImageFormat(ISOImageFormat.IMAGE_FORMAT_2005_MONO_JPEG);
        // With the default version kept, a 2005 format is refused when writing.
        assertEquals(ResultCode.IMAGE_FORMAT_UNSUPPORTED,
                IriImageTool.createIsoImageFromRawImage(option, new RawImage[] {left}, iso));
    }

    @Test
    public void proprietaryImageIsRead() {
        // The left eye in the device's format, built by proprietary below.
        byte[] image = proprietary(left);
        RawImage raw = new RawImage();
        assertEquals(ResultCode.OK, IriImageTool.createRawImageFromEvbefenProprietaryImage(image, raw));
        assertEquals(EyeSide.LEFT, raw.getEyeSide());
        assertEquals(ImageType.UNCROPPED, raw.getImageType());
        assertEquals(left.getEncodedDeviceId(), raw.getEncodedDeviceId());
        assertEquals(640, raw.getImageWidth());
        assertEquals(480, raw.getImageHeight());
        // Every header field and the pixels come back unchanged.
        assertArrayEquals(left.getImageData(), raw.getImageData());

        byte[] wrongMark = image.clone();
        // Byte 0 is the first byte of the four-byte mark.
        wrongMark[0] = 'X';
        assertEquals(ResultCode.IMAGE_FORMAT_ID_INVALID,
                IriImageTool.createRawImageFromEvbefenProprietaryImage(wrongMark, raw));
        assertEquals(ResultCode.IMAGE_CORRUPTED,
                IriImageTool.createRawImageFromEvbefenProprietaryImage(Arrays.copyOf(image, image.length - 1), raw));
    }

    @Test
    public void fileImageErrors() {
        RawImage raw = new RawImage();
        // Four arbitrary bytes are not a PNG and fail decoding, while the UNKNOWN format is
        // refused as a format instead.
        assertEquals(ResultCode.IMAGE_DECODING_FAILED,
                IriImageTool.createRawImageFromFileImage(new byte[] {1, 2, 3, 4}, ImageFileFormat.PNG, raw));
        assertEquals(ResultCode.IMAGE_FORMAT_UNSUPPORTED,
                IriImageTool.createRawImageFromFileImage(new byte[] {1, 2, 3, 4}, ImageFileFormat.UNKNOWN, raw));
        OutParameter<byte[]> file = new OutParameter<byte[]>();
        assertEquals(ResultCode.IMAGE_FORMAT_UNSUPPORTED,
                IriImageTool.createFileImageFromRawImage(left, ImageFileFormat.UNKNOWN, 1.0, file));
        // A failed encode leaves the output null.
        assertNull(file.getValue());
    }

    @Test
    public void wrapperChecksArguments() {
        OutParameter<byte[]> bytes = new OutParameter<byte[]>();
        OutParameter<RawImage[]> images = new OutParameter<RawImage[]>();
        RawImage raw = new RawImage();
        // Null or empty inputs, null outputs, a null format or option, and a RawImage built with
        // no data are each refused with INVALID_PARAMETER.
        assertEquals(ResultCode.INVALID_PARAMETER, IriImageTool.createRawImageFromFileImage(null, ImageFileFormat.PNG, raw));
        assertEquals(ResultCode.INVALID_PARAMETER, IriImageTool.createRawImageFromFileImage(new byte[0], ImageFileFormat.PNG, raw));
        assertEquals(ResultCode.INVALID_PARAMETER, IriImageTool.createRawImageFromFileImage(new byte[1], null, raw));
        assertEquals(ResultCode.INVALID_PARAMETER, IriImageTool.createRawImageFromFileImage(new byte[1], ImageFileFormat.PNG, null));
        assertEquals(ResultCode.INVALID_PARAMETER, IriImageTool.createRawImageFromIsoImage(new byte[0], images));
        assertEquals(ResultCode.INVALID_PARAMETER, IriImageTool.createRawImageFromIsoImage(new byte[1], null));
        assertEquals(ResultCode.INVALID_PARAMETER, IriImageTool.createRawImageFromEvbefenProprietaryImage(null, raw));
        assertEquals(ResultCode.INVALID_PARAMETER, IriImageTool.createRawImageFromEvbefenProprietaryImage(new byte[1], null));
        assertEquals(ResultCode.INVALID_PARAMETER, IriImageTool.createFileImageFromRawImage(left, ImageFileFormat.PNG, 1.0, null));
        assertEquals(ResultCode.INVALID_PARAMETER, IriImageTool.createFileImageFromRawImage(raw, ImageFileFormat.PNG, 1.0, bytes));
        assertEquals(ResultCode.INVALID_PARAMETER, IriImageTool.createFileImageFromRawImage(left, null, 1.0, bytes));
        assertEquals(ResultCode.INVALID_PARAMETER, IriImageTool.createIsoImageFromRawImage(null, new RawImage[] {left}, bytes));
        assertEquals(ResultCode.INVALID_PARAMETER, IriImageTool.createIsoImageFromRawImage(new CreateISOImageOption(), new RawImage[0], bytes));
        assertEquals(ResultCode.INVALID_PARAMETER, IriImageTool.createIsoImageFromRawImage(new CreateISOImageOption(), new RawImage[] {left}, null));
    }

    /** The plain form of the capture device's image that the engine stand-in reads. */
    private static byte[] proprietary(RawImage image) {
        // Twelve header bytes, then the pixels: a four-byte mark, width and height as two-byte
        // values, one byte each for eye side and image type, and a two-byte device id.
        ByteBuffer data = ByteBuffer.allocate(12 + image.getImageData().length);
        data.put(new byte[] {'E', 'F', 'I', 1});
        // ByteBuffer writes big-endian by default, so each short goes high byte first.
        data.putShort(image.getImageWidth()).putShort(image.getImageHeight());
        data.put(image.getValueOfEyeSide()).put(image.getValueOfImageType());
        data.putShort(image.getValueOfEncodedDeviceId());
        data.put(image.getImageData());
        return data.array();
    }

    private static void assertClose(byte[] expected, byte[] actual, int tolerance) {
        assertEquals(expected.length, actual.length);
        long error = 0;
        for (int i = 0; i < expected.length; i++) {
            // & 0xFF reads each signed byte as 0 to 255, so a stored -66 counts as 190 and each
            // difference is a true pixel difference.
            error += Math.abs((expected[i] & 0xFF) - (actual[i] & 0xFF));
        }
        // Passes when the mean absolute difference per pixel is strictly below the tolerance; on
        // failure the message shows the mean.
        assertTrue("mean error " + error / (double) expected.length, error / (double) expected.length < tolerance);
    }
}
