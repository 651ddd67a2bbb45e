/*
 * Checks, under Robolectric with native graphics, how Palette objects travel through Glide's
 * decode and cache-encode path. One test runs a full request from an asset photo into a
 * PaletteTarget. The others drive PaletteResourceDecoder, PaletteResourceEncoder and
 * SerializedPaletteDecoder directly with hand-made streams and delegates. Together they pin a
 * one-byte framing: a leading 0 marks a serialized palette, which the encoder writes before the
 * delegate's bytes and the decoder strips before handing the rest to the palette decoder, while an
 * empty stream goes to the bitmap decoder instead.
 */
package com.mivorio.dev660614.app720583;

import static com.mivorio.dev660614.app720583.Screens.ASSETS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.stream.StreamUriLoader;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.module.ManifestParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Keeps the bytes the palette decoder is handed. */
    private static final class Recorder implements ResourceDecoder<InputStream, Palette> {
        /**
         * Null until decode runs; afterwards holds exactly the bytes that reached the palette
         * decoder, with the marker already removed.
         */
        byte[] rest;

        @Override
        public Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
            rest = Screens.read(source);
            return null;
        }

        @Override
        public String getId() {
            return "recorder";
        }
    }

    /**
     * Palette quantizes colours, so a swatch rarely equals a pixel exactly; it counts when every
     * channel is within 8. For example a swatch of (250, 250, 250) holds white (255, 255, 255),
     * since each difference is 5.
     */
    private static boolean holds(Palette palette, int color) {
        for (Palette.Swatch swatch : palette.getSwatches()) {
            int rgb = swatch.getRgb();
            if (Math.abs(Color.red(rgb) - Color.red(color)) <= 8 && Math.abs(Color.green(rgb) - Color.green(color)) <= 8
                    && Math.abs(Color.blue(rgb) - Color.blue(color)) <= 8) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void readmeExampleDeliversThePhotosPaletteThroughGlide() throws Exception {
        // Fails unless the app's manifest lists GlideConfiguration as its first Glide module.
        assertTrue(new ManifestParser(context).parse().get(0) instanceof GlideConfiguration);
        AtomicReference<Palette> delivered = new AtomicReference<>();

        // One decoder serves both fresh loads and cache reads: FileToStreamDecoder opens the
        // cached file as a stream and feeds it to the same decoder, which then meets the marker
        // that PaletteResourceEncoder wrote.
        PaletteResourceDecoder decoder = new PaletteResourceDecoder(new SerializedPaletteDecoder(), new StreamBitmapDecoder(context));
        Glide.with(context)
                .using(new StreamUriLoader(context), InputStream.class)
                .from(Uri.class)
                .as(Palette.class)
                .decoder(decoder)
                .cacheDecoder(new FileToStreamDecoder<>(decoder))
                .encoder(new PaletteResourceEncoder(new SerializedPaletteEncoder()))
                .load(Uri.parse("file:///android_asset/" + ASSETS + "photo_03.jpg"))
                .into(new PaletteTarget(palette -> delivered.set(palette)));

        // The load runs on Glide's background threads and is delivered through the main looper,
        // which await keeps idling until the target has received a palette.
        Screens.await(() -> delivered.get() != null);
        Bitmap photo = BitmapFactory.decodeStream(context.getAssets().open(ASSETS + "photo_03.jpg"));
        // Relies on the colour at pixel (10, 10) of photo_03.jpg being prominent enough to end up
        // as a swatch.
        assertTrue(holds(delivered.get(), photo.getPixel(10, 10)));
    }

    @Test
    public void decoderSendsMarkedStreamsToThePaletteDecoderAndRetriesFilteredImages() throws Exception {
        Recorder palettes = new Recorder();
        AtomicReference<Boolean> recycled = new AtomicReference<>(false);
        // Ignores its input and always returns a 32 by 32 all-white bitmap, so the resulting
        // palette is predictable whatever bytes arrive.
        ResourceDecoder<InputStream, Bitmap> white = new ResourceDecoder<InputStream, Bitmap>() {
            @Override
            public Resource<Bitmap> decode(InputStream source, int width, int height) {
                Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                return new SimpleResource<Bitmap>(bitmap) {
                    @Override
                    public void recycle() {
                        recycled.set(true);
                    }
                };
            }

            @Override
            public String getId() {
                return "white";
            }
        };
        PaletteResourceDecoder decoder = new PaletteResourceDecoder(palettes, white);

        // The leading 0 is the marker, so the palette decoder receives only the two bytes after
        // it.
        decoder.decode(new ByteArrayInputStream(new byte[] {0, 7, 9}), 1, 1);
        assertArrayEquals(new byte[] {7, 9}, palettes.rest);

        // An empty stream is image data; white is filtered out by default, so the retry keeps it.
        Palette palette = decoder.decode(new ByteArrayInputStream(new byte[0]), 1, 1).get();
        assertTrue(holds(palette, Color.WHITE));
        // The bitmap resource has to be recycled once its palette has been taken.
        assertTrue(recycled.get());
    }

    @Test
    public void encoderWritesTheMarkerThenReportsTheDelegate() {
        // Both delegate results are tried, which shows the encoder returns the delegate's answer
        // rather than a fixed value.
        for (boolean result : new boolean[] {true, false}) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The resource passed is null, which only works because this delegate never reads it.
            boolean written = new PaletteResourceEncoder(new ResourceEncoder<Palette>() {
                @Override
                public boolean encode(Resource<Palette> data, OutputStream os) {
                    ((ByteArrayOutputStream) os).write(5);
                    return result;
                }

                @Override
                public String getId() {
                    return "delegate";
                }
            }).encode(null, out);
            assertEquals(result, written);
            // The output is the marker 0 followed by the delegate's byte 5; since the delegate
            // casts its stream to ByteArrayOutputStream, the encoder must pass on the same stream
            // unwrapped.
            assertArrayEquals(new byte[] {0, 5}, out.toByteArray());
        }
    }

    @Test
    public void serializedDecoderWrapsFailuresInIOException() {
        try {
            new SerializedPaletteDecoder().decode(new ByteArrayInputStream(new byte[] {1, 2, 3}), 1, 1);
            // AssertionError is not an IOException, so it escapes the catch and fails the test if
            // decode returns normally.
            throw new AssertionError("no IOException");
        } catch (IOException e) {
            // The underlying failure must be kept as the cause.
            assertFalse(e.getCause() == null);
        }
    }
}
