/*
 * Robolectric tests of the photo pager screen, opened at photo 2 over fake media-store rows. They
 * cover which page and bitmap it starts on, and its share and wallpaper actions from both the
 * options menu and a long press. They also check that the caption state survives recreation and
 * page changes, and the shared up and about items.
 */
package com.mivorio.dev660614.app720583;

import static com.mivorio.dev660614.app720583.Screens.ASSETS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentTest {

    private ActivityController<Gallery118893_Content> controller;
    private Gallery118893_Content activity;
    private String[] photos;

    @Before
    public void setUp() {
        Screens.MediaRows.install();
        // Every test starts on photo 2 of the pager.
        activity = open(2);
    }

    /**
     * Position -2 sends no extra at all, while any other value, even -1, is sent; each call
     * replaces controller and photos.
     */
    private Gallery118893_Content open(int position) {
        Intent intent = new Intent();
        if (position != -2) {
            intent.putExtra("index_position", position);
        }
        controller = Robolectric.buildActivity(Gallery118893_Content.class, intent).setup();
        // photos lists the full-size files the pages show, in pager order.
        photos = controller.get().getResources().getStringArray(R.array.Gallery118893_photo_files);
        return controller.get();
    }

    private View page(int position) {
        // Works only for pages the adapter has already built; a page far from the current one may
        // not exist yet.
        return ((PhotoViewerFragment) activity.pagerAdapter.fragmentRefs.get(position).get()).getView();
    }

    private static int centre(Bitmap bitmap) {
        // Comparing the middle pixel checks that the same image is shown, even if the displayed
        // bitmap was decoded at a smaller size.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private void assertSharesPhoto(int position) {
        // Consumes the next started intent, a chooser whose EXTRA_INTENT holds the send.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream URI is the provider authority followed by the asset folder and that photo's
        // file name.
        assertEquals(Uri.parse("content://com.mivorio.dev660614.app720583.provider.FileAssetProvider/" + ASSETS + photos[position]),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private void assertWallpaperChooserFor(int position, String copy) throws Exception {
        Intent attach = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Optimus Prime Wallpaper/" + copy);
        // The copy in public Pictures must match the full photo asset byte for byte.
        assertArrayEquals(Screens.asset(activity, photos[position]), Screens.read(new FileInputStream(file)));
    }

    @Test
    public void pagerOpensAtTheTappedPhotoWithItsBitmapAndCollapsedCaption() throws Exception {
        assertEquals(photos.length, activity.pager.getAdapter().getCount());
        // 2 comes from the index_position extra sent in setUp.
        assertEquals(2, activity.pager.getCurrentItem());
        PhotoView photo = (PhotoView) page(2).findViewById(R.id.photo);
        Screens.await(() -> photo.getDrawable() != null);
        Bitmap expected = BitmapFactory.decodeStream(activity.getAssets().open(ASSETS + photos[2]));
        assertEquals(centre(expected), centre(((BitmapDrawable) photo.getDrawable()).getBitmap()));
        // A null tag shows the loaded bitmap was accepted and the pending marker cleared.
        assertNull(photo.getTag());

        String[] titles = activity.getResources().getStringArray(R.array.Gallery118893_photo_titles);
        String[] captions = activity.getResources().getStringArray(R.array.Gallery118893_photo_captions);
        assertEquals(titles[2], ((TextView) page(2).findViewById(R.id.title)).getText().toString());
        assertEquals(captions[2], ((TextView) page(2).findViewById(R.id.caption)).getText().toString());
        // Captions start collapsed, so the panel is gone.
        assertEquals(View.GONE, page(2).findViewById(R.id.caption_panel).getVisibility());

        // Both -1 and a missing extra open the first page.
        assertEquals(0, open(-1).pager.getCurrentItem());
        assertEquals(0, open(-2).pager.getCurrentItem());
    }

    @Test
    public void optionsMenuSharesAndSetsTheWallpaperOfTheCurrentPage() throws Exception {
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertNull(menu.findItem(R.id.captions));
        MenuItem share = menu.findItem(R.id.share);
        Drawable icon = share.getIcon();
        Bitmap drawn = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
        icon.draw(new Canvas(drawn));
        // The tint applied in onCreateOptionsMenu turns the icon's centre pixel white.
        assertEquals(Color.WHITE, centre(drawn));

        shadowOf(activity).clickMenuItem(R.id.share);
        assertSharesPhoto(2);
        // With the write permission granted, the copy is made at once instead of a permission
        // request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        assertWallpaperChooserFor(2, "wallpaper.jpg");
    }

    @Test
    public void longPressOnThePhotoOffersWallpaperAndShareForTheCurrentPage() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View photo = page(2).findViewById(R.id.photo);
        ListView menu = Screens.longPress(photo);
        assertEquals(activity.getString(R.string.photo_context_menu_title), shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        assertEquals(2, menu.getAdapter().getCount());
        Screens.pick(menu, activity.getString(R.string.photo_context_menu_wallpaper));
        assertWallpaperChooserFor(2, "wallpaper.jpg");
        // A fresh long press opens the menu again for the share entry.
        Screens.pick(Screens.longPress(photo), activity.getString(R.string.photo_context_menu_share));
        assertSharesPhoto(2);
    }

    @Test
    public void captionStateAndPageSurviveRecreation() {
        // Turns captions on for the whole pager before recreation.
        shadowOf(activity).clickMenuItem(R.id.captions);
        controller.recreate();
        activity = controller.get();
        assertEquals(2, activity.pager.getCurrentItem());
        // Page 0 is made after recreation, from the restored state.
        activity.pager.setCurrentItem(0, false);
        // Idling runs the pager's pending work, so page 0 gets built.
        shadowOf(Looper.getMainLooper()).idle();
        // VISIBLE shows the new page read the caption state saved across recreation.
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.caption_panel).getVisibility());
    }

    @Test
    public void selectingAPageAppliesTheCaptionStateToIt() {
        shadowOf(activity).clickMenuItem(R.id.captions);
        ((PhotoViewerFragment) activity.pagerAdapter.fragmentRefs.get(3).get()).setCaptionVisible(false, false);
        activity.pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting the page puts the pager-wide state back on it.
        assertEquals(View.VISIBLE, page(3).findViewById(R.id.caption_panel).getVisibility());
    }

    @Test
    public void upArrowFinishesBackToTheGrid() {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // The up item finishes the screen rather than starting another one.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTheAppNameAndVersionOnBothScreens() {
        // Runs on the pager and on a freshly started grid screen, which must show the same dialog.
        for (Activity screen : new Activity[] {activity, Robolectric.setupActivity(Gallery118893.class)}) {
            shadowOf(screen).clickMenuItem(R.id.about);
            Dialog about = ShadowDialog.getLatestDialog();
            assertEquals(screen.getString(R.string.app_name),
                    ((TextView) about.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
            // The version text is the about_version string formatted with the build's versionName,
            // here 1.0.
            assertEquals(screen.getString(R.string.about_version, "1.0"),
                    ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        }
    }
}
