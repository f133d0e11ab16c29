/*
 * Stand-in for the native IriImageTool engine ("IriImageToolJNI"), which can't be had here.
 * It runs as a Robolectric shadow of com.evbefen.iricore.IriImageToolJNI, named in
 * robolectric.properties, and computes real results from its input: image coding is handed to
 * javax.imageio (BMP, JPEG, PNG) and jai-imageio-jpeg2000 (JPEG 2000).
 *
 * ISO iris image record written and read here (all numbers big-endian):
 *   "IIR\0", version "010\0" (ISO_2005) or "020\0" (ISO_2011), image count (2 bytes),
 *   then for each image: eye side (1), image type (1), device id (2), width (2), height (2),
 *   format (1, read with the record's version), data length (4), encoded data.
 *   RAW data is the plain 8-bit pixels.
 *
 * Capture device's proprietary image, in the plain form read here:
 *   "EFI", version (1), width (2), height (2), eye side (1), image type (1), device id (2),
 *   then width x height 8-bit pixels.
 *
 * Its state lasts the whole test run: each test finalises what it initialised.
 */
package standin.engine;

import com.evbefen.common.object.CreateISOImageOption;
import com.evbefen.common.object.EncodedDeviceId;
import com.evbefen.common.object.EyeSide;
import com.evbefen.common.object.ISOImageFormat;
import com.evbefen.common.object.ISOImageVersion;
import com.evbefen.common.object.ImageFileFormat;
import com.evbefen.common.object.ImageType;
import com.evbefen.common.object.OutParameter;
import com.evbefen.common.object.RawImage;
import com.evbefen.common.object.ResultCode;
import com.evbefen.common.object.Version;
import com.github.jaiimageio.jpeg2000.J2KImageWriteParam;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

@Implements(className = "com.evbefen.iricore.IriImageToolJNI", isInAndroidSdk = false)
public class ShadowIriImageToolJNI {

    static final short MAJOR_VERSION = 1;
    static final short MINOR_VERSION = 4;
    static final int BUILD_NUMBER = 7;

    private static final byte[] ISO_MARK = {'I', 'I', 'R', 0};
    private static final byte[] ISO_2005_VERSION = {'0', '1', '0', 0};
    private static final byte[] ISO_2011_VERSION = {'0', '2', '0', 0};
    private static final byte[] PROPRIETARY_MARK = {'E', 'F', 'I'};

    private static boolean initialized = false;

    @Implementation
    protected static int getVersion(Version version) {
        version.setMajorVersion(MAJOR_VERSION);
        version.setMinorVersion(MINOR_VERSION);
        version.setBuildNumber(BUILD_NUMBER);
        return ResultCode.OK.value();
    }

    @Implementation
    protected static synchronized int initializeLibrary() {
        if (initialized) {
            return ResultCode.LIBRARY_ALREADY_INITIALIZED.value();
        }
        initialized = true;
        return ResultCode.OK.value();
    }

    @Implementation
    protected static synchronized int finalizeLibrary() {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        initialized = false;
        return ResultCode.OK.value();
    }

    @Implementation
    protected static int createRawImageFromFileImage(byte[] fileImageData,
                                                     ImageFileFormat fileImageType,
                                                     RawImage rawImage) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        try {
            BufferedImage image = decode(fileImageData, formatName(fileImageType));
            rawImage.setImageWidth((short) image.getWidth());
            rawImage.setImageHeight((short) image.getHeight());
            rawImage.setImageData(greyPixels(image));
            return ResultCode.OK.value();
        } catch (EngineException e) {
            return e.code.value();
        }
    }

    @Implementation
    protected static int createFileImageFromRawImage(RawImage rawImage,
                                                     ImageFileFormat destImageType,
                                                     double compressionRatio,
                                                     OutParameter<byte[]> image) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        try {
            image.setValue(encode(rawImage, formatName(destImageType), compressionRatio));
            return ResultCode.OK.value();
        } catch (EngineException e) {
            return e.code.value();
        }
    }

    @Implementation
    protected static int createIsoImageFromRawImage(CreateISOImageOption createOption,
                                                    RawImage[] rawImages,
                                                    OutParameter<byte[]> isoImage) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        ISOImageFormat format = createOption.getImageFormat();
        boolean is2005 = createOption.getIsoVersion() == ISOImageVersion.ISO_2005;
        if (is2005 != format.name().startsWith("IMAGE_FORMAT_2005")) {
            // a format of the other standard's year has no meaning in this record
            return ResultCode.IMAGE_FORMAT_UNSUPPORTED.value();
        }
        double quality = createOption.getCompressionRatio() / 100.0;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(ISO_MARK);
            out.write(is2005 ? ISO_2005_VERSION : ISO_2011_VERSION);
            out.writeShort(rawImages.length);
            for (RawImage raw : rawImages) {
                byte[] data = isoFormatName(format) == null ? raw.getImageData()
                        : encode(raw, isoFormatName(format), quality);
                out.writeByte(raw.getValueOfEyeSide());
                out.writeByte(raw.getValueOfImageType());
                out.writeShort(raw.getValueOfEncodedDeviceId());
                out.writeShort(raw.getImageWidth());
                out.writeShort(raw.getImageHeight());
                out.writeByte(format.value());
                out.writeInt(data.length);
                out.write(data);
            }
            isoImage.setValue(bytes.toByteArray());
            return ResultCode.OK.value();
        } catch (EngineException e) {
            return e.code.value();
        } catch (IOException e) {
            return ResultCode.IMAGE_ENCODING_FAILED.value();
        }
    }

    @Implementation
    protected static int createRawImageFromIsoImage(byte[] isoImageData,
                                                    OutParameter<RawImage[]> rawImages) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        if (isoImageData.length < 8
                || !Arrays.equals(Arrays.copyOfRange(isoImageData, 0, 4), ISO_MARK)) {
            return ResultCode.IMAGE_FORMAT_ID_INVALID.value();
        }
        byte[] version = Arrays.copyOfRange(isoImageData, 4, 8);
        String year;
        if (Arrays.equals(version, ISO_2005_VERSION)) {
            year = "IMAGE_FORMAT_2005";
        } else if (Arrays.equals(version, ISO_2011_VERSION)) {
            year = "IMAGE_FORMAT_2011";
        } else {
            return ResultCode.IMAGE_VERSION_UNSUPPORTED.value();
        }
        DataInputStream in = new DataInputStream(
                new ByteArrayInputStream(isoImageData, 8, isoImageData.length - 8));
        try {
            int count = in.readUnsignedShort();
            List<RawImage> images = new ArrayList<RawImage>();
            for (int i = 0; i < count; i++) {
                RawImage raw = new RawImage();
                raw.setEyeSide(EyeSide.toEnum(in.readByte()));
                raw.setImageType(ImageType.toEnum(in.readByte()));
                raw.setEncodedDeviceId(EncodedDeviceId.toEnum(in.readShort()));
                int width = in.readShort();
                int height = in.readShort();
                ISOImageFormat format = isoFormat(year, in.readByte());
                int length = in.readInt();
                if (length < 0 || length > in.available()) {
                    return ResultCode.IMAGE_CORRUPTED.value();
                }
                byte[] data = new byte[length];
                in.readFully(data);
                if (isoFormatName(format) != null) {
                    BufferedImage image = decode(data, isoFormatName(format));
                    if (image.getWidth() != width || image.getHeight() != height) {
                        return ResultCode.IMAGE_CORRUPTED.value();
                    }
                    data = greyPixels(image);
                } else if (data.length != width * height) {
                    return ResultCode.IMAGE_CORRUPTED.value();
                }
                raw.setImageWidth((short) width);
                raw.setImageHeight((short) height);
                raw.setImageData(data);
                images.add(raw);
            }
            rawImages.setValue(images.toArray(new RawImage[0]));
            return ResultCode.OK.value();
        } catch (EngineException e) {
            return e.code.value();
        } catch (IOException | IllegalArgumentException e) {
            // cut short, a negative length, or an eye side, type or device that is no such value
            return ResultCode.IMAGE_CORRUPTED.value();
        }
    }

    @Implementation
    protected static int createRawImageFromEvbefenProprietaryImage(byte[] evbefenProprietaryImageData,
                                                                   RawImage rawImage) {
        if (!initialized) {
            return ResultCode.LIBRARY_NOT_INITIALIZED.value();
        }
        byte[] data = evbefenProprietaryImageData;
        if (data.length < 4 || !Arrays.equals(Arrays.copyOfRange(data, 0, 3), PROPRIETARY_MARK)) {
            return ResultCode.IMAGE_FORMAT_ID_INVALID.value();
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, 4, data.length - 4));
        try {
            short width = in.readShort();
            short height = in.readShort();
            EyeSide eyeSide = EyeSide.toEnum(in.readByte());
            ImageType imageType = ImageType.toEnum(in.readByte());
            EncodedDeviceId deviceId = EncodedDeviceId.toEnum(in.readShort());
            if (width <= 0 || height <= 0) {
                return ResultCode.IMAGE_CORRUPTED.value();
            }
            byte[] pixels = new byte[width * height];
            in.readFully(pixels);
            rawImage.setImageWidth(width);
            rawImage.setImageHeight(height);
            rawImage.setEyeSide(eyeSide);
            rawImage.setImageType(imageType);
            rawImage.setEncodedDeviceId(deviceId);
            rawImage.setImageData(pixels);
            return ResultCode.OK.value();
        } catch (IOException | IllegalArgumentException e) {
            return ResultCode.IMAGE_CORRUPTED.value();
        }
    }

    /** The javax.imageio format name of a file format. */
    private static String formatName(ImageFileFormat format) throws EngineException {
        switch (format) {
            case BMP:
                return "bmp";
            case JPG:
                return "jpeg";
            case PNG:
                return "png";
            case JP2:
                return "jpeg2000";
            default:
                throw new EngineException(ResultCode.IMAGE_FORMAT_UNSUPPORTED);
        }
    }

    /** The javax.imageio format name of an ISO image format, or null for plain pixels. */
    private static String isoFormatName(ISOImageFormat format) {
        switch (format) {
            case IMAGE_FORMAT_2005_MONO_JPEG:
                return "jpeg";
            case IMAGE_FORMAT_2005_MONO_JPEG2000:
            case IMAGE_FORMAT_2011_MONO_JPEG2000:
                return "jpeg2000";
            case IMAGE_FORMAT_2011_MONO_PNG:
                return "png";
            default:
                return null;
        }
    }

    /** The format that a byte stands for in a record of the given year. */
    private static ISOImageFormat isoFormat(String year, byte value) throws EngineException {
        for (ISOImageFormat format : ISOImageFormat.values()) {
            if (format.name().startsWith(year) && format.value() == value) {
                return format;
            }
        }
        throw new EngineException(ResultCode.IMAGE_FORMAT_UNSUPPORTED);
    }

    private static BufferedImage decode(byte[] data, String formatName) throws EngineException {
        Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName(formatName);
        if (!readers.hasNext()) {
            throw new EngineException(ResultCode.IMAGE_FORMAT_UNSUPPORTED);
        }
        ImageReader reader = readers.next();
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            reader.setInput(in);
            return reader.read(0);
        } catch (Exception e) {
            throw new EngineException(ResultCode.IMAGE_DECODING_FAILED);
        } finally {
            reader.dispose();
        }
    }

    /** The image as 8-bit grey, one byte a pixel, row by row. */
    private static byte[] greyPixels(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] pixels = new byte[width * height];
        Raster raster = image.getRaster();
        boolean grey = raster.getNumBands() == 1 && !(image.getColorModel() instanceof IndexColorModel);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int value;
                if (grey) {
                    value = raster.getSample(x, y, 0);
                } else {
                    int rgb = image.getRGB(x, y);
                    value = (((rgb >> 16) & 0xFF) * 299 + ((rgb >> 8) & 0xFF) * 587 + (rgb & 0xFF) * 114 + 500) / 1000;
                }
                pixels[y * width + x] = (byte) value;
            }
        }
        return pixels;
    }

    /** Encodes a RawImage; quality 1.0 is the highest (lossless for JPEG 2000). */
    private static byte[] encode(RawImage raw, String formatName, double quality) throws EngineException {
        BufferedImage image = new BufferedImage(raw.getImageWidth(), raw.getImageHeight(),
                BufferedImage.TYPE_BYTE_GRAY);
        image.getRaster().setDataElements(0, 0, raw.getImageWidth(), raw.getImageHeight(), raw.getImageData());
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName(formatName);
        if (!writers.hasNext()) {
            throw new EngineException(ResultCode.IMAGE_FORMAT_UNSUPPORTED);
        }
        ImageWriter writer = writers.next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        float level = (float) Math.max(0.01, Math.min(1.0, quality));
        if (param instanceof J2KImageWriteParam) {
            J2KImageWriteParam j2k = (J2KImageWriteParam) param;
            j2k.setLossless(level >= 1.0f);
            if (level < 1.0f) {
                j2k.setEncodingRate(8.0 * level);
            }
        } else if (formatName.equals("jpeg")) {
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(level);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            writer.write(null, new IIOImage(image, null, null), param);
        } catch (Exception e) {
            throw new EngineException(ResultCode.IMAGE_ENCODING_FAILED);
        } finally {
            writer.dispose();
        }
        return bytes.toByteArray();
    }
}
