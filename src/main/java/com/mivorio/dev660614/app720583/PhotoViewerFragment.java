/*
 * Shows one photo page, built only through newInstance, which stores path, title, caption and
 * caption state in the arguments. onCreateView reads these back. It shows a cached photo at once
 * or lets the cache's background decode fill it in later, and registers the photo for the
 * activity's context menu. setCaptionVisible updates the arguments first and then the panel if a
 * view exists, so a page rebuilt later opens in the latest state.
 */
package com.mivorio.dev660614.app720583;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the photo pager: the photo, with its title and caption in a sliding panel. The
 * arguments hold the page's state, so a page the pager recreates comes back the same.
 */
public class PhotoViewerFragment extends Fragment {

    private static final String ASSET_PATH = "asset_path";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_VISIBLE = "captions_visible";

    private ThumbnailCache cache;
    private SlidingPanel panel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsVisible, ThumbnailCache cache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // The cache is not kept in the arguments, so a recreated fragment has none and
        // onCreateView falls back to the shared instance.
        fragment.cache = cache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        if (cache == null) {
            cache = ThumbnailCache.getInstance(inflater.getContext());
        }

        String assetPath = args.getString(ASSET_PATH);
        PhotoView photo = (PhotoView) view.findViewById(R.id.photo);
        // As in the grid: the tag names the expected asset and is cleared once it is shown.
        photo.setTag(assetPath);
        BitmapDrawable cached = cache.getThumbnail(assetPath, new PhotoViewBitmapTarget(photo, assetPath));
        if (cached != null) {
            photo.setImageDrawable(cached);
            photo.setTag(null);
        }
        getActivity().registerForContextMenu(photo);

        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        panel = (SlidingPanel) view.findViewById(R.id.caption_panel);
        panel.setBackgroundDrawable(GradientDrawables.getGradientDrawable());
        // No animation here, so the page appears already in its saved caption state.
        panel.setExpanded(args.getBoolean(CAPTIONS_VISIBLE), false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped together with the view, so setCaptionVisible afterwards only updates the
        // arguments.
        panel = null;
    }

    public void setCaptionVisible(boolean visible, boolean animate) {
        // getArguments() is null for a fragment not made by newInstance, so this call relies on
        // that factory.
        getArguments().putBoolean(CAPTIONS_VISIBLE, visible);
        if (panel != null) {
            panel.setExpanded(visible, animate);
        }
    }
}
