/*
 * Robolectric tests of the grid screen over fake media-store rows. They cover the launcher entry
 * with its theme, title and hidden ad slot, the square thumbnail cells, and tapping into the
 * pager. They also cover long-press wallpaper and share: the granted, denied and rationale
 * permission paths, the picker fallback, direct setting with its single toast, and reuse of
 * existing media rows.
 */
package com.mivorio.dev660614.app720583;

import static com.mivorio.dev660614.app720583.Screens.ASSETS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Gallery118893 activity;
    private RecyclerView grid;
    private String[] thumbnails;
    private Screens.MediaRows mediaStore;

    @Before
    public void setUp() {
        // Kept so tests can read, and add to, the file paths of the fake media rows.
        mediaStore = Screens.MediaRows.install();
        activity = Robolectric.setupActivity(Gallery118893.class);
        grid = (RecyclerView) activity.findViewById(R.id.recycler);
        // The grid shows the small index files, while the actions use the full photo files at the
        // same index.
        thumbnails = activity.getResources().getStringArray(R.array.Gallery118893_photo_index_files);
    }

    private View cell(int position) {
        // Throws for a cell that is not laid out, so only positions on screen can be used.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private void chooseFromContextMenu(int position, int titleId) {
        // Long-presses the cell and picks the entry with that title from the menu that opens.
        Screens.pick(Screens.longPress(cell(position)), activity.getString(titleId));
    }

    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private File wallpaperFile(String name) {
        // Where the wallpaper copies are written, under a fixed folder in public Pictures.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Optimus Prime Wallpaper/" + name);
    }

    @Test
    public void launcherOpensTheGridWithThemeActionBarAndTitle() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.getPackageName());
        ActivityInfo info = activity.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo;
        // The launcher intent must resolve to the grid as its first match.
        assertEquals(Gallery118893.class.getName(), info.name);

        Gallery118893 launched = Robolectric.buildActivity(Gallery118893.class, launcher).setup().get();
        // The base theme from MivorioActivity.getThemeId.
        assertEquals(R.style.DetailOverrides_UnpinnedNoImage, launched.getThemeResId());
        assertTrue(launched.getSupportActionBar().isShowing());
        assertEquals(activity.getString(R.string.Gallery118893_activity_title), launched.getSupportActionBar().getTitle());
        // The ad container is expected hidden, as AdBannerLoader does when the screen's
        // shouldShowAds() is false.
        assertEquals(View.GONE, launched.findViewById(R.id.contentAdLayout).getVisibility());
    }

    @Test
    public void gridShowsEachThumbnailInASquarePaddedCell() throws Exception {
        assertEquals(thumbnails.length, grid.getAdapter().getItemCount());
        // Waits until every cell is attached and each thumbnail has a drawable, which also
        // requires all cells to fit on screen.
        Screens.await(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                    return false;
                }
            }
            return grid.getChildCount() == thumbnails.length;
        });
        // Cells are square, with side width over span count; for example, 1080 px over 3 spans
        // gives 360 px.
        int size = activity.getWindowManager().getDefaultDisplay().getWidth() / ((GridLayoutManager) grid.getLayoutManager()).getSpanCount();
        int padding = DisplayUtils.dpToPx(activity, 2f);
        // The 2dp padding, converted by DisplayUtils, is both the grid's top padding and each
        // cell's left decoration.
        assertEquals(padding, grid.getPaddingTop());
        for (int position = 0; position < thumbnails.length; position++) {
            ImageView thumbnail = (ImageView) cell(position).findViewById(R.id.thumbnail);
            // A null tag means the pending marker was cleared once the bitmap arrived.
            assertNull(thumbnail.getTag());
            assertEquals(size, thumbnail.getLayoutParams().width);
            assertEquals(size, thumbnail.getLayoutParams().height);
            assertEquals(padding, grid.getLayoutManager().getLeftDecorationWidth(cell(position)));
            Bitmap expected = BitmapFactory.decodeStream(activity.getAssets().open(ASSETS + thumbnails[position]));
            assertEquals(centre(expected), centre(((BitmapDrawable) thumbnail.getDrawable()).getBitmap()));
        }
        // Different centres in cells 0 and 1 rule out one image repeated in every cell.
        assertNotEquals(centre(((BitmapDrawable) ((ImageView) cell(0).findViewById(R.id.thumbnail)).getDrawable()).getBitmap()),
                centre(((BitmapDrawable) ((ImageView) cell(1).findViewById(R.id.thumbnail)).getDrawable()).getBitmap()));
    }

    @Test
    public void tapOpensThePagerAtThatPosition() {
        cell(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery118893_Content.class.getName(), started.getComponent().getClassName());
        // The pager receives the tapped position through the index_position extra.
        assertEquals(2, started.getIntExtra("index_position", -1));
        // If a pager is already in the task, the activities above it are closed rather than a
        // second pager being stacked.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void wallpaperWithPermissionCopiesThePhotoAndOffersTheSetAsChooser() throws Exception {
        // Granted up front, so choosing wallpaper copies the file straight away.
        shadowOf(activity.getApplication()).grantPermissions(WRITE);
        ListView menu = Screens.longPress(cell(1));
        // The context menu offers exactly two entries, wallpaper and share.
        assertEquals(2, menu.getAdapter().getCount());
        Screens.pick(menu, activity.getString(R.string.photo_context_menu_wallpaper));

        File copy = wallpaperFile("wallpaper.jpg");
        String[] photos = activity.getResources().getStringArray(R.array.Gallery118893_photo_files);
        // The copy holds the full-size photo of that cell, not its thumbnail.
        assertArrayEquals(Screens.asset(activity, photos[1]), Screens.read(new FileInputStream(copy)));
        // The copy's path is recorded as the first fake media row.
        assertEquals(copy.getAbsolutePath(), mediaStore.paths.get(0));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // The attach intent points at that row's content URI; here row ids follow list order from
        // 1.
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), attach.getData());

        // The next copy takes a free name; a row the media scanner already added for it is reused.
        mediaStore.paths.add(wallpaperFile("wallpaper1.jpg").getAbsolutePath());
        chooseFromContextMenu(1, R.string.photo_context_menu_wallpaper);
        // wallpaper.jpg already exists, so the next free name, wallpaper1.jpg, is used.
        assertTrue(wallpaperFile("wallpaper1.jpg").exists());
        attach = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Id 2 is the row added beforehand for that path.
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2"), attach.getData());
        // The size stays 2, so no new row was inserted.
        assertEquals(2, mediaStore.paths.size());
    }

    @Test
    public void wallpaperWithoutPermissionAsksAndSetsItOnceGranted() {
        chooseFromContextMenu(0, R.string.photo_context_menu_wallpaper);
        // With no permission yet, the screen asks for it with request code 2.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(WRITE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The shadow records the permission request as a started activity; consuming it here means
        // later checks see only new intents.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        activity.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_DENIED});
        // A denial starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_GRANTED});
        // A grant with the same code carries on: the chooser is started and the copy is written.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(wallpaperFile("wallpaper.jpg").exists());
    }

    @Test
    public void rationaleDialogRequestsThePermissionFromItsPositiveButton() {
        // When a rationale is wanted, the screen shows its explanation dialog instead of
        // requesting.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        chooseFromContextMenu(0, R.string.photo_context_menu_wallpaper);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.file_save_permission_request),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The request follows the positive button click once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withNoAppForTheChooserTheWallpaperPickerStarts() {
        shadowOf(activity.getApplication()).grantPermissions(WRITE);
        // checkActivities(true) makes starting an intent with no matching activity throw, as on a
        // device without such apps.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.example.wallpapers";
        picker.activityInfo.name = "Picker";
        // Registers one app for ACTION_SET_WALLPAPER, which WallpaperCompat.isFallbackAvailable
        // then finds.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);

        chooseFromContextMenu(0, R.string.photo_context_menu_wallpaper);
        // With the chooser unable to start, the picker intent is started instead.
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void withNoAppAtAllTheWallpaperIsSetAndItsChangeToastedOnce() {
        // A wallpaper-changed broadcast before the app has set anything shows no toast.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        shadowOf(activity.getApplication()).grantPermissions(WRITE);
        shadowOf(activity.getApplication()).checkActivities(true);
        // With no app for either the chooser or the picker, the screen sets the wallpaper itself,
        // so the shadow holds a system bitmap.
        chooseFromContextMenu(3, R.string.photo_context_menu_wallpaper);
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Two broadcasts after one set still give a single toast.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheProviderUriOfThatPhoto() throws Exception {
        // Share needs no write permission, since the photo is served through the provider.
        chooseFromContextMenu(2, R.string.photo_context_menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        String photo = activity.getResources().getStringArray(R.array.Gallery118893_photo_files)[2];
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.mivorio.dev660614.app720583.provider.FileAssetProvider/" + ASSETS + photo, stream.toString());
        // Reading the URI back through the content resolver must return the asset's exact bytes.
        assertArrayEquals(Screens.asset(activity, photo), Screens.read(activity.getContentResolver().openInputStream(stream)));
    }
}
