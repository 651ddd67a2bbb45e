/*
 * Exercises several app parts under Robolectric with native graphics, each test on a freshly
 * set-up Activity. It covers the FileAssetProvider content provider that serves asset photos, the
 * SlidingPanel show and hide animation, and the TintableImageView state tint. It also covers how
 * MaxTextureSizeLinearLayout and BitmapSampler cooperate: the layout's first hardware-accelerated
 * draw copies the canvas's maximum bitmap size into BitmapSampler's static limits, which
 * decodeSampled then uses when halving large images. Because those limits are static and shared
 * between tests, the tests that touch them reset them to 0 first.
 */
package com.mivorio.dev660614.app720583;

import static com.mivorio.dev660614.app720583.Screens.ASSETS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.PushbackInputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartsTest {

    /**
     * Content URI base for FileAssetProvider; each test appends the asset path, and the last
     * segment is the name the provider reports as DISPLAY_NAME.
     */
    private static final String PROVIDER = "content://com.mivorio.dev660614.app720583.provider.FileAssetProvider/";

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void providerServesAPhotoToAReceivingApp() throws Exception {
        ContentResolver resolver = activity.getContentResolver();
        Uri uri = Uri.parse(PROVIDER + ASSETS + "photo_01.jpg");
        byte[] photo = Screens.asset(activity, "photo_01.jpg");
        // getType and the query's mime_type column must both give image/jpeg.
        assertEquals("image/jpeg", resolver.getType(uri));
        try (Cursor row = resolver.query(uri, null, null, null, null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals("photo_01.jpg", row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(photo.length, row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", row.getString(row.getColumnIndex("mime_type")));
        }
        assertArrayEquals(photo, Screens.read(resolver.openAssetFileDescriptor(uri, "r").createInputStream()));
    }

    @Test
    public void providerReportsAMissingAsset() throws Exception {
        ContentResolver resolver = activity.getContentResolver();
        Uri uri = Uri.parse(PROVIDER + ASSETS + "missing.jpg");
        // A missing asset still yields a cursor rather than null, but one without a SIZE column.
        try (Cursor row = resolver.query(uri, null, null, null, null)) {
            assertEquals(-1, row.getColumnIndex(OpenableColumns.SIZE));
        }
        try {
            resolver.openAssetFileDescriptor(uri, "r");
            throw new AssertionError("opened a missing asset");
        } catch (FileNotFoundException e) {
            // The message is the app's unable_to_open_file string formatted with the requested
            // URI.
            assertEquals(activity.getString(R.string.unable_to_open_file, uri), e.getMessage());
        }
    }

    @Test
    public void slidingPanelExpandsAtTheBottomAndCollapsesWithItsDuration() {
        RelativeLayout parent = new RelativeLayout(activity);
        SlidingPanel panel = new SlidingPanel(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.slideDuration, "120").build());
        panel.addView(new TextView(activity), 100, 40);
        parent.addView(panel);
        activity.setContentView(parent);

        // Expanding with animation makes the panel visible at once and pins it to the parent's
        // bottom edge.
        panel.setExpanded(true, true);
        assertEquals(android.view.View.VISIBLE, panel.getVisibility());
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // One second of looper time is far past 120 ms, so the expand animation has finished
        // before the collapse starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        panel.setExpanded(false, true);
        assertEquals(120, panel.getAnimation().getDuration());
        // While the collapse animation runs, the panel stays VISIBLE; it becomes GONE only once
        // the animation has ended.
        assertEquals(android.view.View.VISIBLE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(android.view.View.GONE, panel.getVisibility());
    }

    @Test
    public void tintableImageViewTintsForItsState() {
        TintableImageView view = new TintableImageView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.tintColors, "@android:color/primary_text_dark").build());
        ColorStateList tint = ContextCompat.getColorStateList(activity, android.R.color.primary_text_dark);
        int enabled = tint.getColorForState(view.getDrawableState(), 0);
        assertEquals(new PorterDuffColorFilter(enabled, PorterDuff.Mode.SRC_IN), view.getColorFilter());

        view.setEnabled(false);
        int disabled = tint.getColorForState(view.getDrawableState(), 0);
        // Keeps the test meaningful: the state list must give a different colour once the view is
        // disabled.
        assertNotEquals(enabled, disabled);
        assertEquals(new PorterDuffColorFilter(disabled, PorterDuff.Mode.SRC_IN), view.getColorFilter());
    }

    @Test
    public void firstHardwareDrawSetsTheSamplerLimits() {
        // The limits are static and survive between tests, so they are cleared to make the
        // software draw's effect visible.
        BitmapSampler.maxWidth = 0;
        BitmapSampler.maxHeight = 0;
        MaxTextureSizeLinearLayout software = new MaxTextureSizeLinearLayout(activity, null);
        // A bitmap-backed Canvas is not hardware-accelerated, so this draw leaves the limits at 0.
        software.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(0, BitmapSampler.maxWidth);
        assertTrue(software.willNotDraw());

        // A RenderNode's recording canvas is hardware-accelerated; drawing a new layout into it
        // copies that canvas's maximum bitmap width and height into BitmapSampler.
        RenderNode node = new RenderNode("layout");
        node.setPosition(0, 0, 10, 10);
        RecordingCanvas canvas = node.beginRecording();
        new MaxTextureSizeLinearLayout(activity, null).draw(canvas);
        node.endRecording();
        assertEquals(canvas.getMaximumBitmapWidth(), BitmapSampler.maxWidth);
        assertEquals(canvas.getMaximumBitmapHeight(), BitmapSampler.maxHeight);
    }

    @Test
    public void samplerHalvesALargeImageUntilItFitsTheLimits() {
        Bitmap large = Bitmap.createBitmap(3000, 1600, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        large.compress(Bitmap.CompressFormat.PNG, 100, png);

        // With both limits at 0, the 3000 by 1600 image is still reduced by a factor of 4, to 750
        // by 400.
        BitmapSampler.maxWidth = 0;
        BitmapSampler.maxHeight = 0;
        Bitmap sampled = BitmapSampler.decodeSampled(new ByteArrayInputStream(png.toByteArray()));
        assertEquals(750, sampled.getWidth());
        assertEquals(400, sampled.getHeight());

        // Height now decides: halving 1600 gives 800, then 400, then 200, the first value at most
        // 300, so the factor is 8 and the width becomes 3000 / 8 = 375.
        BitmapSampler.maxWidth = 4096;
        BitmapSampler.maxHeight = 300;
        sampled = BitmapSampler.decodeSampled(new ByteArrayInputStream(png.toByteArray()));
        assertEquals(375, sampled.getWidth());
        assertFalse(sampled.getHeight() > 300);

        // Streams that nobody marked, or that cannot be marked, still give a bitmap.
        sampled = BitmapSampler.decodeSampled(new BufferedInputStream(new ByteArrayInputStream(png.toByteArray())));
        assertEquals(375, sampled.getWidth());
        sampled = BitmapSampler.decodeSampled(new PushbackInputStream(new ByteArrayInputStream(png.toByteArray())));
        assertEquals(375, sampled.getWidth());
    }
}
