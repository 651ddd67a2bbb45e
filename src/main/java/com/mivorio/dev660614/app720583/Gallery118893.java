/*
 * Shows bundled gallery photos as a grid or list of square thumbnails, opens a detail activity on
 * tap, and offers set-as-wallpaper and share from a long-press context menu. The context menu
 * carries the adapter position as the item id and the action as the group id.
 * onContextItemSelected stores that position in selectedPosition before any storage-permission
 * prompt, so onRequestPermissionsResult can resume the same photo. Setting a wallpaper copies the
 * asset into the public Pictures folder, registers it with MediaStore and offers an app chooser,
 * falling back to WallpaperManager.setStream. wallpaperSetPending links that direct path to
 * WallpaperChangeReceiver, which shows the success toast.
 */
package com.mivorio.dev660614.app720583;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery118893 extends MivorioActivity {
	
	/**
	 * Shared by all instances; here it only decides whether ads show.
	 */
	private static ActivityHelper helper = new ActivityHelper();

	GalleryAdapter adapter;
	/**
	 * -1 means not yet resolved; onCreate fills it from ActivityNavigation.
	 */
	int activityIndex = -1;
	private int lastSelectedId = -1;
	/**
	 * Fixed at construction; when false no wallpaper menu entry is added and setAsWallpaper
	 * returns immediately.
	 */
	private boolean canSetWallpaper = ! DeviceFeatures.isWallpaperUnsupported();
	private boolean canShare = true;

	/**
	 * Set just before a direct WallpaperManager.setStream and cleared on IO failure or by the
	 * receiver, so the success toast only follows wallpaper changes started through that path.
	 */
	private boolean wallpaperSetPending = false;
	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
	
	/**
	 * Both are computed in onCreate before the adapter exists, and each view holder reads
	 * thumbnailSize for its square layout.
	 */
	private int thumbnailSize = 0;
	private int spanCount = 0;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;

	// 0 = list, 1 = grid
	private int layoutType = 1;

	/**
	 * Copies the photo at itemIndex into the public Pictures subfolder under a name not yet taken,
	 * asks the media scanner to index it and returns its file URI. Returns null when the photo
	 * path is empty or the copy fails. With shouldScan set, the copy is named wallpaper plus the
	 * source extension, e.g. beach.jpg becomes wallpaper.jpg, or wallpaper1.jpg if that exists.
	 */
	private Uri buildWallpaperUri(int itemIndex, boolean shouldScan) {
		Uri scannerImageUri = null;
		String photoPath = getPhotoPath(itemIndex);
		if (photoPath == "") {
			return null;
		}
		Uri sourceUri = Uri.parse(photoPath);
		if (sourceUri == null) {
			return null;
		}
		
		String srcPath = sourceUri.getLastPathSegment();
		// Extension includes the dot: beach.jpg gives .jpg.
		String fileExt = srcPath.substring(srcPath.lastIndexOf("."));
		String basePath = srcPath;
		String dstPath = "";
		if (shouldScan) {
			if (srcPath == null || "".equals(srcPath)) {
				basePath = "wallpaper";
				fileExt = ".jpg";
			} else {
				basePath = "wallpaper";
				fileExt = srcPath.substring(srcPath.lastIndexOf("."));
			}
		} else if (srcPath == null || "".equals(srcPath)) {
			basePath = "image";
			fileExt = ".jpg";
		}
		File sdCardPath = null;
		// From API 8 the public Pictures directory comes from the platform; older builds assemble
		// the same Pictures path under the external storage root by hand.
		if (Build.VERSION.SDK_INT >= 8) {
			sdCardPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Optimus Prime Wallpaper");
		} else {
			sdCardPath = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Optimus Prime Wallpaper");
		}
		if (! sdCardPath.exists()) {
			// Creates the whole folder chain on first use.
			sdCardPath.mkdirs();
		}
		dstPath = sdCardPath.getAbsolutePath();
		if (dstPath != null) {
			dstPath = buildUniqueFileUri(dstPath, basePath, fileExt);
		}
		if (dstPath != null) {
			scannerImageUri = Uri.parse(dstPath);
		}
		File dstFile = null;
		if (scannerImageUri != null) {
			// getPath strips the file scheme, leaving a plain filesystem path for the copy target.
			dstFile = new File(scannerImageUri.getPath());
		}
		if (dstFile != null) {
			try { 
				AssetFileDescriptor assetFd = getResources().getAssets().openFd(photoPath);
				copyAssetToFile(assetFd, dstFile);
				// The scan broadcast lets gallery and MediaStore clients see the new file; it is
				// sent only after the copy succeeded.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scannerImageUri));
			} catch (IOException e) {
				e.printStackTrace();
				// Null tells setAsWallpaper to show the failure toast.
				return null;
			}
		}
		return scannerImageUri;
	}
	
	/**
	 * Maps a position to an asset path by prefixing the gallery folder to the entry in the photo
	 * file array. itemIndex must lie within that array, and callers treat an empty result as no
	 * photo.
	 */
	private String getPhotoPath(int itemIndex) {
		String[] photoArray = getResources().getStringArray(R.array.Gallery118893_photo_files);
		String photoPath = "";
		if (photoArray[itemIndex] != "") {
			photoPath = "Gallery118893/gallery_720583_660614_118893/" + photoArray[itemIndex];
		}
		return photoPath;
	}
	
	private static String buildUniqueFileUri(String dstPath, String basePath, String fileExt) {
		String testName = basePath + fileExt;
		File testFile = new File(dstPath, testName);
		int fileSuffix = 0;
		while (testFile.exists()) {
			fileSuffix++;
			testName = basePath + fileSuffix + fileExt;
			testFile = new File(dstPath, testName);
		}
		return "file://" + dstPath + File.separator + testName;
	}
	
	/**
	 * Streams the asset to dst in 8 KB chunks and closes both streams in finally. Failures are
	 * logged and rethrown, so the caller drops the result.
	 */
	private static void copyAssetToFile(AssetFileDescriptor src, File dst) throws IOException {
		byte[] buffer = new byte[8192];
		InputStream inputStream = null;
		OutputStream outputStream = null;
		
		try {
			 inputStream = new BufferedInputStream(src.createInputStream()); 
			 outputStream = new BufferedOutputStream(new FileOutputStream(dst));
			 int read = 0;
			 while ((read = inputStream.read(buffer)) != -1) {
				 outputStream.write(buffer, 0, read);
			 }
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	/**
	 * Two routes. On API 9 and later, or when WallpaperCompat prefers a chooser, the photo is
	 * copied out, entered in MediaStore and handed to an ACTION_ATTACH_DATA chooser. Otherwise the
	 * asset stream goes straight to WallpaperManager.
	 */
	private void setAsWallpaper(int itemIndex) {
		
		if (! canSetWallpaper) {
			return;
		}

		if (Build.VERSION.SDK_INT >= 9 || WallpaperCompat.preferChooser()) {
			if (canSetWallpaper) { 
				String photoPath = getPhotoPath(itemIndex);
				if (photoPath == "") {
					return;
				}
				// canSetWallpaper is true at this point, so the copy is named wallpaper with the
				// source extension.
				Uri scannerImageUri = buildWallpaperUri(itemIndex, canSetWallpaper);
				if (scannerImageUri == null) {
					Toast.makeText(this, getString(R.string.failed_to_set_wallpaper), Toast.LENGTH_LONG).show();
					return;
				}
				File dstFile = new File(scannerImageUri.getPath());
				// This absolute path is what the MediaStore DATA column is matched against below.
				String filePath = dstFile.getAbsolutePath();
				ContentResolver resolver = getContentResolver();      

				// URI of the picture if it's been added to MediaStore, or null if it isn't there.
				Uri pictureUri = null;
				// Columns to query or insert.
				String[] projection = { MediaStore.Images.Media._ID };

				// Check whether the picture has already been added to MediaStore.
				// If there are multiple matches, the first one is used.
				Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
						projection, MediaStore.Images.Media.DATA + "=? ", 
						new String[] { filePath }, null);

				if (cursor != null && cursor.moveToFirst()) {
					// Reuses the existing row by appending its id to the external images URI.
					int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
					pictureUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + imageId);
				} else if (dstFile.exists()) {            
					// There is no existing entry for the file so add one.
					ContentValues values = new ContentValues();
					// A new row is inserted only when the copy is on disk; if insert returns null,
					// pictureUri stays null and nothing further happens.
					values.put(MediaStore.Images.Media.DATA, filePath);
					// Put it in the DB and get the URI.
					pictureUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				}
				// Closed after both branches, since the cursor may be non-null yet empty.
				if (cursor != null) {
					cursor.close();
				}

				// No MediaStore URI means the method ends without a chooser or a toast.
				if (pictureUri != null) { 

					// Let the user choose an app to set the picture with.
					Intent awIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					// setDataAndType sets both together, because Intent.setData alone would clear
					// the type and setType alone would clear the data.
					awIntent.setDataAndType(pictureUri, "image/*");            
					awIntent.putExtra("mimeType", "image/*");
					Intent intent = Intent.createChooser(awIntent, getString(R.string.set_as_chooser_title));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getString(R.string.Gallery118893_activity_title);
					try {
						// ActivityNotFoundException means no app accepts ACTION_ATTACH_DATA, so
						// WallpaperCompat's fallback is tried, and failing that a direct
						// setStream.
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						if (WallpaperCompat.isFallbackAvailable()) {
							WallpaperCompat.launchFallback(this);
						} else {
							try {
								if (photoPath != "") {
									try { 
										// Set before setStream so the WALLPAPER_CHANGED broadcast
										// that follows finds it true and shows the success toast.
										wallpaperSetPending = true;
										InputStream is = getResources().getAssets().open(photoPath);
										WallpaperManager.getInstance(this).setStream(is);
										is.close();
										getString(R.string.Gallery118893_activity_title);
									} catch (IOException ioex) {
										wallpaperSetPending = false;
										String message = getString(R.string.failed_to_set_wallpaper);
										Toast.makeText(this, message, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException npex) {
							}
						}
					}
				}
			}
		} else {
			String photoPath = getPhotoPath(itemIndex);
			if (photoPath == "") {
				return;
			}
			try { 
				// Same flag handling as the fallback above: raised before setStream, lowered with
				// a failure toast on IOException.
				wallpaperSetPending = true;
				InputStream is = getResources().getAssets().open(photoPath);
				WallpaperManager.getInstance(this).setStream(is);
				is.close();
				getString(R.string.Gallery118893_activity_title);
			} catch (IOException ioex) {
				wallpaperSetPending = false;
				String message = getString(R.string.failed_to_set_wallpaper);
				Toast.makeText(this, message, Toast.LENGTH_LONG).show();
			}
		}
	}
	
	@Override
	protected final boolean shouldShowBackButton() {
		return false;
	}
	
	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected final String getScreenName() {
		return "Photo Index";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery118893_activity_title);
	}
	
	@Override
	protected final boolean shouldShowAds() {
		return helper.shouldShowAds(this, "none");
	}

	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_index_main);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Set to 2 before a prompt and passed by the rationale dialog; the direct request below also
	 * uses 2, matching the case in onRequestPermissionsResult.
	 */
	int permissionRequestCode;
	// The position of the context menu item to invoke a pending action.
	private int selectedPosition;

	/**
	 * The item id is the adapter position and the group id the action: 1 sets the wallpaper, 3
	 * shares, 2 does nothing. A position of -1, RecyclerView.NO_POSITION from a holder no longer
	 * bound, goes to the superclass.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean superHandled = true;
		int position = item.getItemId();
		if (position != -1) {
			switch (item.getGroupId()) {
			case 1:
				if (canSetWallpaper) {
					permissionRequestCode = 2;
					// Saved before any prompt because the permission result arrives in a separate
					// callback that has no menu item.
					selectedPosition = position;
					if (ContextCompat.checkSelfPermission(this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE)
							!= PackageManager.PERMISSION_GRANTED) {
						// When the system advises an explanation, a dialog shows first; OK
						// requests the permission and Cancel drops the action.
						if (ActivityCompat.shouldShowRequestPermissionRationale(this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							// Explain to the user we need the permission for external storage.
							String grantMessage = getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
								@Override
								public final void onClick(DialogInterface dialog, int which) {
									switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										// Request the permission for external storage.
										ActivityCompat.requestPermissions(Gallery118893.this,
												new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
												permissionRequestCode);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										// Nothing to do.
										break;
									}
								}
							};
							new android.support.v7.app.AlertDialog.Builder(this).setMessage(grantMessage)
									.setPositiveButton(android.R.string.ok, listener)
									.setNegativeButton(android.R.string.cancel, listener)
									.create().show();
						} else {
							// Request the permission for external storage.
							ActivityCompat.requestPermissions(this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									2);
						}
					} else {
						// Permission already held, so the wallpaper is set at once.
						setAsWallpaper(selectedPosition);
					}
				}
				break;
			case 2:
				break;
			case 3:
				if (canShare) {
					Intent sendIntent = null;
					if (canShare) {
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("image/jpeg");

						// The position indexes the photo file array in getPhotoPath, while
						// thumbnails come from the photo index array, so the two arrays must line
						// up by position.
						String photoPath = getPhotoPath(position);
						if (photoPath != "") {
							// The URI path is the asset path, which FileAssetProvider turns back
							// into the asset name by dropping the leading slash.
							shareIntent.putExtra(Intent.EXTRA_STREAM,
									Uri.parse("content://com.mivorio.dev660614.app720583.provider.FileAssetProvider/" + photoPath));
							sendIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
						}
					}
					if (sendIntent != null) {
						startActivity(sendIntent);
					}
				}
				break;
			default:
				superHandled = super.onContextItemSelected(item);
				break;
			}
		} else {
			superHandled = super.onContextItemSelected(item);
		}
		return superHandled;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Registered before the UI is built and unregistered in onDestroy; without the matching
        // unregister the receiver would leak with the activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperChangeReceiver, filter);
        
        if (activityIndex == -1) {
            activityIndex = ActivityNavigation.getActivityIndex(this);
        }
		
		initActivity();

		recyclerView = (RecyclerView) findViewById(R.id.recycler);

        if (recyclerView != null) {
            int viewWidth = 0;
            int viewHeight = 0;
            Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            int maxPhotosPerScreen = 3;
            // Sizing example: on 1080x1920 the cell is min(360, 640) = 360 and 1080/360 gives 3
            // columns. On 1920x1080 the cell is min(640, 360) = 360, 1920/360 = 5.33 rounds up to
            // 6 columns, and the cell becomes 1920/6 = 320.
            viewWidth = display.getWidth()/maxPhotosPerScreen;
            viewHeight = display.getHeight()/maxPhotosPerScreen;
            thumbnailSize = Math.min(viewWidth, viewHeight);

            spanCount = display.getWidth() / thumbnailSize;
            // Rounds the column count up when the width is not an exact multiple, so the
            // recomputed cells get smaller rather than leaving a gap.
            if (spanCount < ((double)display.getWidth() / (double)thumbnailSize)) {
                spanCount++;
            }
            // Recomputed so spanCount square cells fill the display width, less any integer
            // remainder.
            thumbnailSize = display.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);
            
            // Unknown layout types fall back to a list.
            switch (layoutType) {
            case 0:
                layoutManager = new LinearLayoutManager(this);
            	break;
            case 1:
                layoutManager = new GridLayoutManager(this, spanCount);
            	break;
            default:
                layoutManager = new LinearLayoutManager(this);
            	break;
            }
            
            recyclerView.setLayoutManager(layoutManager);

            adapter = new GalleryAdapter(this);
            // Padding between cells is added only for the grid layout.
            if (layoutType == 1) {
                PaddingItemDecoration itemDecoration = new PaddingItemDecoration(this);
	            recyclerView.addItemDecoration(itemDecoration);
            }
            recyclerView.setAdapter(adapter);
        }

		// Activity content ad
		LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdBannerLoader.loadBanner(this, contentAdLayout, AdConfig.Position.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperChangeReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Only request code 2 is handled here; a denial or an empty result, as from a cancelled
        // prompt, leaves the wallpaper unset.
        switch (requestCode) {
        case 2:
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The permission was granted.
                setAsWallpaper(selectedPosition);
            }
            break;
        default:
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            break;
        }
    }

    @Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private final class WallpaperChangeReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			// Clearing the flag after the toast keeps later, unrelated wallpaper changes from
			// showing it.
			if (wallpaperSetPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
		}
	}
	
    public final class GalleryAdapter extends RecyclerView.Adapter {
        
        private Context context = null;
        private final LayoutInflater inflater;
        
    	private ThumbnailCache thumbnailCache = null;
        /**
         * The item count comes from this array, read once when the adapter is constructed.
         */
        int itemArrayId = R.array.Gallery118893_photo_index_files;

        Resources resources = Gallery118893.this.getResources();
        String[] photoFiles = resources.getStringArray(itemArrayId);

        public GalleryAdapter(Context context) {
        	this.context = context;
            inflater = LayoutInflater.from(context);
    		thumbnailCache = ThumbnailCache.getInstance(context);
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        	GalleryViewHolder holder = (GalleryViewHolder)viewHolder;
        	if (holder != null && holder.thumbnail != null) {
                // The view is tagged with its asset path and the cache is handed a target for that
                // view and path. On a cache hit the drawable is set at once and the tag cleared.
                String assetPath = "Gallery118893/gallery_720583_660614_118893/" + photoFiles[position];
                ImageViewBitmapTarget target = new ImageViewBitmapTarget(holder.thumbnail, assetPath);
                holder.thumbnail.setTag(assetPath);
                BitmapDrawable cachedBitmap = thumbnailCache.getThumbnail(assetPath, target);
                if (cachedBitmap != null) {
                    holder.thumbnail.setImageDrawable(cachedBitmap);
                    holder.thumbnail.setTag(null);
                }
        	}
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates the grid entry layout from the parent's context.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new GalleryViewHolder(v);
        }
        
        /**
         * Handles tap and long-press for one cell; the context menu listener is only attached when
         * at least one menu action is possible.
         */
        public final class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

        	ImageView thumbnail = null;
            
            public GalleryViewHolder(View itemView) {
                super(itemView);

                itemView.setOnClickListener(this);
        		if (canSetWallpaper || canShare) {
                    itemView.setOnCreateContextMenuListener(this);
        		}
        		thumbnail = (ImageView)itemView.findViewById(R.id.thumbnail);
        		if (thumbnail != null) {
        			// Forces the thumbnail to the square size computed in onCreate.
        			thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
        		}
            }

    	    @Override
    	    public final void onClick(View view) {
                // Forwarded to the detail activity as index_position. The class is looked up by
                // name, and if it cannot be found the tap does nothing.
                int position = getAdapterPosition();
                Intent intent = null;

	        	try {
	        		Class<?> c = Class.forName("com.mivorio.dev660614.app720583.Gallery118893_Content");
	        		intent = new Intent(Gallery118893.this, c);
	        		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        		
	        		intent.putExtra("index_position", position);
	        		InterstitialLauncher.start(Gallery118893.this, intent);
	        	} catch (ClassNotFoundException e) {
	        	}
    	    }

    	    @Override
    	    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    			
    		  	// Each entry's item id carries this position and its group id the action, which
    		  	// onContextItemSelected decodes.
    		  	int position = getAdapterPosition();
    			menu.setHeaderTitle(R.string.photo_context_menu_title);
    		    	if (canSetWallpaper) {
    		    		menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
    		    	}
    		    	if (canShare) {
    		    		menu.add(3, position, 0, R.string.photo_context_menu_share);
    		    	}
    		}

        }
    }
}
