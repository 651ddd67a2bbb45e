/*
 * Shows a fixed set of asset photos in a swipeable pager with one fragment per photo; file names,
 * titles and captions come from parallel string-array resources indexed by page position. The
 * activity keeps a caption on/off flag, saves it across recreation, and pushes it to the current,
 * neighbouring and cached fragments as pages change or the menu toggles it. The menus offer
 * sharing through a chooser with a content uri, and setting the current photo as wallpaper.
 * Wallpaper first passes a storage-permission check; the asset is then copied to public storage,
 * registered in the media store and handed to a "set as" chooser, with a direct WallpaperManager
 * write as fallback. A wallpaper-change receiver lives from onCreate to onDestroy and shows a
 * success toast only after a direct write.
 */
package com.mivorio.dev660614.app720583;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery118893_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static, so every instance of this activity shares it; it is used only to decide whether ads
     * show.
     */
    private static MivorioActivity.ActivityHelper adHelper = new MivorioActivity.ActivityHelper();
    PhotoViewPager pager;
    PhotoPagerAdapter pagerAdapter = null;
    int selectedIndex = -1;
    /**
     * While true, onCreate jumps to the page given by the launching intent's "index_position"
     * extra.
     */
    private boolean restorePosition = true;
    /**
     * Computed once per instance; it gates the wallpaper menu entries, the context-menu handler
     * and setAsWallpaper.
     */
    private boolean canSetWallpaper = !DeviceFeatures.isWallpaperUnsupported();
    private boolean canShare = true;
    private boolean captionsAvailable = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    private boolean wallpaperPending = false;
    /**
     * Set to 2 by checkStoragePermission before the rationale dialog reads it, so the request code
     * matches case 2 in onRequestPermissionsResult.
     */
    private int permissionRequestCode = 0;
    /**
     * Field initialisers run in order, so this copies captionsAvailable's value of false; onCreate
     * overwrites it either way.
     */
    private boolean captionsVisible = this.captionsAvailable;
    /**
     * Assigned in onCreate before the adapter exists, because getItem passes it to every new
     * fragment.
     */
    private ThumbnailCache thumbnailCache = null;

    /**
     * Builds one PhotoViewerFragment per entry of the photo_files array and keeps weak references
     * to live fragments by position, so the activity can reach them without keeping destroyed
     * pages in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Entries are cleared but never removed, so a present key can hold a reference whose get()
         * returns null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs;

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragmentRefs = new HashMap<>();
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clearing the reference lets the caption loop in onOptionsItemSelected skip a page
            // whose fragment was destroyed.
            WeakReference<Fragment> weakReference = this.fragmentRefs.get(position);
            if (weakReference != null) {
                weakReference.clear();
            }
        }

        @Override
        public final int getCount() {
            // The page count is the length of photo_files, read on each call; the titles and
            // captions arrays must have at least as many entries, because getItem indexes them by
            // the same position.
            return Gallery118893_Content.this.getResources().getStringArray(R.array.Gallery118893_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Resources resources = Gallery118893_Content.this.getResources();
            if (resources == null) {
                return null;
            }
            String[] photoFiles = resources.getStringArray(R.array.Gallery118893_photo_files);
            String[] photoTitles = resources.getStringArray(R.array.Gallery118893_photo_titles);
            String[] photoCaptions = resources.getStringArray(R.array.Gallery118893_photo_captions);
            if (photoFiles == null || photoTitles == null || photoCaptions == null) {
                return null;
            }
            // Uses the same asset folder prefix as getPhotoPath. The fragment gets the caption
            // flag as it stands now, so later toggles reach it only through setCaptionVisible.
            return PhotoViewerFragment.newInstance("Gallery118893/gallery_720583_660614_118893/" + photoFiles[position], photoTitles[position], photoCaptions[position], Gallery118893_Content.this.captionsVisible, Gallery118893_Content.this.thumbnailCache);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // FragmentStatePagerAdapter returns the fragment it already holds for this position
            // and calls getItem only when it has none; setFragmentCaptions relies on this to fetch
            // pages. The cast assumes every item is a PhotoViewerFragment.
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) item;
                // Drops any older reference for the position before the new fragment is recorded.
                WeakReference<Fragment> weakReference = this.fragmentRefs.get(position);
                if (weakReference != null) {
                    weakReference.clear();
                }
                this.fragmentRefs.put(position, new WeakReference<>(photoViewerFragment));
            }
            return item;
        }
    }

    private final class WallpaperSetReceiver extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // The flag is set only around a direct WallpaperManager write, so wallpaper changes
            // from the chooser or from other apps show no toast.
            if (Gallery118893_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery118893_Content.this.wallpaperPending = false;
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Applies the caption state without animation to the page at position and the next one;
        // setFragmentCaptions ignores a position past the last page
        setFragmentCaptions(position, this.captionsVisible, false);
        // For example, while swiping from page 3 to 4, pages 3 and 4 both get the current flag
        // before either becomes visible.
        setFragmentCaptions(position + 1, this.captionsVisible, false);
    }

    @Override
    protected final boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public final void onPageSelected(int position) {
        // Clears the pager's pendingItem once a page is actually selected.
        this.pager.pendingItem = null;
        // Applies the caption state to the page at position without animation
        setFragmentCaptions(position, this.captionsVisible, false);
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery118893_activity_title);
    }

    @Override
    protected final boolean shouldShowAds() {
        return adHelper.shouldShowAds(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected final int getThemeId() {
        int themeId = super.getThemeId();
        // Swaps each unpinned detail theme for its pinned counterpart; for example,
        // UnpinnedNoImage becomes PinnedNoImage. Any other theme passes through unchanged.
        return themeId == R.style.DetailOverrides_UnpinnedWithBackgroundImage ? R.style.DetailOverrides_PinnedWithBackgroundImage : themeId == R.style.DetailOverrides_UnpinnedNoImage ? R.style.DetailOverrides_PinnedNoImage : themeId;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        Intent shareIntent;
        int currentItem = this.pager.getCurrentItem();
        // A current item of -1 is passed to the default handling.
        if (currentItem == -1) {
            return super.onContextItemSelected(menuItem);
        }
        // Group ids match onCreateContextMenu: 1 is wallpaper and 3 is share.
        switch (menuItem.getGroupId()) {
            case 1:
                if (this.canSetWallpaper) {
                    // Wallpaper goes through the permission check, which sets the wallpaper at
                    // once if storage access is already granted.
                    checkStoragePermission();
                }
                return true;
            case 2:
                return true;
            case 3:
                // createShareIntent returns null when sharing is off or the page has no photo, and
                // then nothing starts.
                if (this.canShare && (shareIntent = createShareIntent(currentItem)) != null) {
                    startActivity(shareIntent);
                }
                return true;
            default:
                return super.onContextItemSelected(menuItem);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initActivity();
        if (bundle != null) {
            // A missing key defaults to captions shown, the same default as
            // onRestoreInstanceState.
            this.captionsVisible = bundle.getBoolean("CaptionState", true);
        } else {
            this.captionsVisible = this.captionsAvailable;
        }
        // Fetched before the adapter is built, since getItem hands it to each fragment.
        this.thumbnailCache = ThumbnailCache.getInstance(this);
        // Registered here and unregistered in onDestroy; the two must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(this.wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = (PhotoViewPager) findViewById(R.id.pager);
        // 16 dp page gap in pixels; at density 2.0 that is 32 px
        this.pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this);
        if (this.restorePosition) {
            Bundle extras = getIntent().getExtras();
            int position = -1;
            if (extras != null) {
                // Without the extra the position stays -1 and the pager stays on its first page;
                // setCurrentItem with false jumps without a scroll animation.
                position = extras.getInt("index_position", -1);
            }
            if (position != -1) {
                this.pager.setCurrentItem(position, false);
            }
        }
        // Loads a banner into contentAdLayout at the content position.
        AdBannerLoader.loadBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.Position.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.canSetWallpaper) {
            contextMenu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.canShare) {
            contextMenu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem shareItem;
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            // The inflated menu carries captions and wallpaper items; each is removed when its
            // feature is off, so the handlers below only see items that apply.
            if (!this.captionsAvailable) {
                menu.removeItem(R.id.captions);
            }
            if (!this.canSetWallpaper) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        // Share is added at runtime and always shown as an action
        if (this.canShare && (shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share)) != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.captions:
                // Flips the flag and animates only the visible page; other tracked fragments
                // switch without animation, and pages not yet created read the new flag from
                // getItem.
                this.captionsVisible = !this.captionsVisible;
                int currentItem = this.pager.getCurrentItem();
                setFragmentCaptions(currentItem, this.captionsVisible, true);
                for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
                    // A position that was never instantiated has no entry, and a destroyed one has
                    // a cleared reference; both yield null and are skipped.
                    WeakReference<Fragment> weakReference = this.pagerAdapter.fragmentRefs.get(i);
                    PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) (weakReference != null ? weakReference.get() : null);
                    if (i != currentItem && photoViewerFragment != null) {
                        photoViewerFragment.setCaptionVisible(this.captionsVisible, false);
                    }
                }
                return true;
            case R.id.share:
                startActivity(createShareIntent(this.pager.getCurrentItem()));
                return true;
            case R.id.set_as_wallpaper:
                // The same permission-gated flow as the context menu's wallpaper entry.
                checkStoragePermission();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // Code 2 matches checkStoragePermission; on grant the wallpaper is set from the
                // page current when the answer arrives; a denial does nothing
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(this.pager.getCurrentItem());
                    return;
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            // Restores the flag with the same default of true as onCreate, before the superclass
            // restores the view hierarchy.
            this.captionsVisible = bundle.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            // The "CaptionState" key is the one read back in onCreate and onRestoreInstanceState.
            bundle.putBoolean("CaptionState", this.captionsVisible);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sets the photo at position as wallpaper. On the modern path it exports the asset to public
     * storage, finds or creates its media-store entry, and offers it through an ACTION_ATTACH_DATA
     * chooser. If no activity can take that chooser, it launches the compat fallback or writes the
     * asset stream straight to WallpaperManager.
     */
    private void setAsWallpaper(int position) {
        Uri uri;
        String photoPath;
        if (this.canSetWallpaper) {
            // Old devices set the wallpaper directly unless the "set as" chooser is preferred
            if (Build.VERSION.SDK_INT >= 9 || WallpaperCompat.preferChooser()) {
                if (this.canSetWallpaper && (photoPath = getPhotoPath(position)) != "") {
                    // Passes canSetWallpaper, which is true here, so the copy is named "wallpaper"
                    // plus the asset's extension.
                    Uri savedUri = exportImageUri(position, this.canSetWallpaper);
                    if (savedUri == null) {
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return;
                    }
                    File file = new File(savedUri.getPath());
                    String absolutePath = file.getAbsolutePath();
                    // Looks up an existing media-store row whose DATA column equals the copy's
                    // absolute path.
                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{absolutePath}, null);
                    // With no matching row, a new row is inserted only if the copied file exists;
                    // otherwise uri stays null and nothing more happens.
                    if (cursor == null || !cursor.moveToFirst()) {
                        if (file.exists()) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put(MediaStore.Images.Media.DATA, absolutePath);
                            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        } else {
                            uri = null;
                        }
                    } else {
                        // Builds the content uri from the row id; an id of 42 gives
                        // EXTERNAL_CONTENT_URI followed by "/42".
                        uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID))));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (uri != null) {
                        // ACTION_ATTACH_DATA with an image type lets the user pick an app that
                        // accepts the image, such as a wallpaper setter.
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(uri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getString(R.string.Gallery118893_activity_title);
                        try {
                            startActivity(chooser);
                        } catch (ActivityNotFoundException e) {
                            // Reached only when no activity can handle the chooser.
                            if (WallpaperCompat.isFallbackAvailable()) {
                                WallpaperCompat.launchFallback(this);
                                return;
                            }
                            try {
                                if (photoPath != "") {
                                    try {
                                        // Set before setStream, so the ACTION_WALLPAPER_CHANGED
                                        // broadcast that follows shows the success toast; it is
                                        // reset if opening or writing fails.
                                        this.wallpaperPending = true;
                                        InputStream open = getResources().getAssets().open(photoPath);
                                        WallpaperManager.getInstance(this).setStream(open);
                                        open.close();
                                        getString(R.string.Gallery118893_activity_title);
                                    } catch (IOException e2) {
                                        this.wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException e3) {
                            }
                        }
                    }
                }
            } else {
                // The direct path writes the asset stream to WallpaperManager with no export or
                // chooser.
                String photoPath2 = getPhotoPath(position);
                if (photoPath2 != "") {
                    try {
                        this.wallpaperPending = true;
                        InputStream open = getResources().getAssets().open(photoPath2);
                        WallpaperManager.getInstance(this).setStream(open);
                        open.close();
                        getString(R.string.Gallery118893_activity_title);
                    } catch (IOException e4) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Copies the asset into a folder under public Pictures and returns a file uri of the copy, or
     * null when the position has no photo or the copy fails. With shouldScan the base name becomes
     * "wallpaper" and keeps the asset's extension
     */
    private Uri exportImageUri(int position, boolean shouldScan) {
        String fileExt;
        File externalStoragePublicDirectory;
        String dstPath;
        Uri savedUri;
        File file = null;
        String photoPath = getPhotoPath(position);
        if (photoPath != "") {
            Uri sourceUri = Uri.parse(photoPath);
            if (sourceUri != null) {
                String lastPathSegment = sourceUri.getLastPathSegment();
                // Takes everything from the last dot; "sunset.png" gives ".png".
                String sourceExt = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                if (shouldScan) {
                    if (lastPathSegment == null || "".equals(lastPathSegment)) {
                        lastPathSegment = "wallpaper";
                        fileExt = ".jpg";
                    } else {
                        fileExt = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                        lastPathSegment = "wallpaper";
                    }
                } else if (lastPathSegment == null || "".equals(lastPathSegment)) {
                    lastPathSegment = "image";
                    fileExt = ".jpg";
                } else {
                    fileExt = sourceExt;
                }
                // API 8 and later use the public Pictures directory; older builds form the same
                // Pictures path from the storage root. The subfolder name is fixed.
                if (Build.VERSION.SDK_INT >= 8) {
                    externalStoragePublicDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Optimus Prime Wallpaper");
                } else {
                    externalStoragePublicDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Optimus Prime Wallpaper");
                }
                if (!externalStoragePublicDirectory.exists()) {
                    // Creates the folder and any missing parents before names are tested in it.
                    externalStoragePublicDirectory.mkdirs();
                }
                String absolutePath = externalStoragePublicDirectory.getAbsolutePath();
                if (absolutePath != null) {
                    // Append a counter until the file name is free
                    String testName = lastPathSegment + fileExt;
                    File testFile = new File(absolutePath, testName);
                    int fileSuffix = 0;
                    // For example, if wallpaper.png and wallpaper1.png exist, the counter stops at
                    // 2 and the copy becomes wallpaper2.png.
                    while (testFile.exists()) {
                        fileSuffix++;
                        testName = lastPathSegment + fileSuffix + fileExt;
                        testFile = new File(absolutePath, testName);
                    }
                    // A file uri, so setAsWallpaper can recover the absolute path with getPath().
                    dstPath = "file://" + absolutePath + File.separator + testName;
                } else {
                    dstPath = null;
                }
                if (dstPath != null) {
                    savedUri = Uri.parse(dstPath);
                    if (savedUri != null) {
                        file = new File(savedUri.getPath());
                    }
                } else {
                    savedUri = null;
                }
                if (file != null) {
                    try {
                        // openFd needs the asset stored uncompressed in the package; if it throws,
                        // the copy is skipped and null is returned
                        copyStream(getResources().getAssets().openFd(photoPath), file);
                        // Asks the media scanner to index the copy so it appears in the media
                        // store.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, savedUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
                return savedUri;
            }
            return null;
        }
        return null;
    }

    /**
     * Pushes the caption flag to one page. Positions outside 0 to count minus 1 are ignored, and
     * instantiateItem either returns the held fragment or creates it through getItem.
     */
    private void setFragmentCaptions(int position, boolean visible, boolean animate) {
        if (position >= 0 && position < this.pagerAdapter.getCount()) {
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.pager, position);
            if (photoViewerFragment != null) {
                photoViewerFragment.setCaptionVisible(visible, animate);
            }
        }
    }

    /**
     * Copies an asset descriptor's stream into a file in buffered chunks. Both streams are closed
     * on success and on failure, and any IOException is logged and rethrown to the caller.
     */
    private static void copyStream(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            try {
                byte[] buffer = new byte[8192];
                bufferedInputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                while (true) {
                    // read returns the byte count, or -1 at the end of the stream, which ends the
                    // loop.
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    // Writes only the bytes just read; a final partial chunk of 100 bytes writes
                    // 100, not 8192.
                    bufferedOutputStream.write(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        } catch (Throwable th) {
            // On any failure, whichever streams were opened are closed before the original
            // throwable is rethrown.
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                throw e2;
            }
            throw th;
        }
        try {
            // Closing the output stream flushes its buffer, so a late write error still surfaces
            // here as an IOException.
            bufferedInputStream.close();
            bufferedOutputStream.close();
        } catch (IOException e3) {
            e3.printStackTrace();
            throw e3;
        }
    }

    /**
     * Returns the asset path for a position, or "" when the position is out of range or its entry
     * is empty; callers use "" to mean there is no photo.
     */
    private String getPhotoPath(int position) {
        String photoPath = "";
        String[] photoFiles = getResources().getStringArray(R.array.Gallery118893_photo_files);
        if (position >= 0 && position < photoFiles.length && photoFiles[position] != "") {
            photoPath = "Gallery118893/gallery_720583_660614_118893/" + photoFiles[position];
        }
        return photoPath;
    }

    /**
     * Wraps an ACTION_SEND intent for the photo in a "share using" chooser. The intent carries a
     * content uri built from the asset path and always declares image/jpeg. Returns null when
     * sharing is off or the position has no photo.
     */
    private Intent createShareIntent(int position) {
        Intent intent = null;
        if (this.canShare) {
            if (this.canShare) {
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                String photoPath = getPhotoPath(position);
                if (photoPath != "") {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev660614.app720583.provider.FileAssetProvider/" + photoPath));
                } else {
                    intent = null;
                }
            }
            if (intent != null) {
                return Intent.createChooser(intent, getString(R.string.share_using));
            }
            return null;
        }
        return null;
    }

    /**
     * Has three outcomes. If storage access is already granted, the wallpaper is set at once. If a
     * rationale is due, a dialog explains the request and its OK button asks for the permission.
     * Otherwise the request goes out directly with code 2. Answers arrive in
     * onRequestPermissionsResult.
     */
    private void checkStoragePermission() {
        this.permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String string = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // Only the positive button requests the permission; any other
                            // button leaves it ungranted
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery118893_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Gallery118893_Content.this.permissionRequestCode);
                                return;
                            default:
                                return;
                        }
                    }
                };
                // Both buttons share one listener, which acts only on the positive button.
                new android.support.v7.app.AlertDialog.Builder(this).setMessage(string).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            return;
        }
        setAsWallpaper(this.pager.getCurrentItem());
    }
}
