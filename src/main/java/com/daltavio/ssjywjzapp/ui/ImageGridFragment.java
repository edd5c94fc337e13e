/*
 * Reads the device's videos from MediaStore once in onCreate, newest first, and binds them to a
 * grid whose cells ask ThumbnailLoader for their pictures. The loader runs one task per bound cell
 * on a single worker thread. It tags each cell with its video id and posts the finished bitmap
 * back only if the cell still carries that id. ImageGridScrollListener and ImageGridLayoutListener
 * are handed this fragment, and the fragment stops the worker in onDestroy.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.daltavio.ssjywjzapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The videos on the device as a grid of thumbnails; a tap returns the video to the hosting
 * activity (RESULT_OK, extras "path" and "dur" in ms). Thumbnails load off the UI thread and wait
 * while the grid flings.
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    int imageSize;
    int spacing;
    ImageAdapter adapter;
    ThumbnailLoader imageLoader;
    private final List<VideoItem> videos = new ArrayList<VideoItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        // 100 dp column width; it is also the cell size until setItemSize gives a real one.
        imageSize = (int) (100 * density);
        // A 2 dp gap between cells, used both across and down.
        spacing = (int) (2 * density);
        imageLoader = new ThumbnailLoader(getActivity().getContentResolver());
        adapter = new ImageAdapter();
        loadVideos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.em_image_grid_fragment, container, false);
        GridView gridView = view.findViewById(R.id.gridView);
        gridView.setColumnWidth(imageSize);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(new ImageGridScrollListener(this));
        // Cells are made square once the grid's width is known.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageGridLayoutListener(this, gridView));
        return view;
    }

    /** Reads the device's videos, newest first (none without permission to read them). */
    private void loadVideos() {
        Cursor cursor;
        try {
            // The projection order fixes the indices read below: 0 is the id, 1 the file path and
            // 2 the duration.
            cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION},
                    null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        } catch (SecurityException e) {
            return;
        }
        // A null cursor leaves the list empty, the same as a refused permission.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                videos.add(new VideoItem(cursor.getLong(0), cursor.getString(1), cursor.getInt(2)));
            }
        } finally {
            // Closed in finally so that a failed read does not leak the cursor.
            cursor.close();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions match the videos list, which the adapter reads in the same order.
        VideoItem video = videos.get(position);
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("path", video.path).putExtra("dur", video.duration));
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        imageLoader.shutdown();
        super.onDestroy();
    }

    /** One video of the device. */
    static class VideoItem {
        final long id;
        final String path;
        final int duration;

        VideoItem(long id, String path, int duration) {
            this.id = id;
            this.path = path;
            this.duration = duration;
        }
    }

    /** Square thumbnail cells of the given size. */
    class ImageAdapter extends BaseAdapter {
        /**
         * 0 until setItemSize is first called; getView then falls back to imageSize.
         */
        private int itemSize;

        void setItemSize(int size) {
            // Notifying only on a real change avoids rebinding every cell when the same size is
            // set again after a later layout pass.
            if (size != itemSize) {
                itemSize = size;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public VideoItem getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id; the videos list is filled only in onCreate.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are plain ImageViews, so a recycled view can be cast directly.
            ImageView cell = (ImageView) convertView;
            if (cell == null) {
                cell = new ImageView(parent.getContext());
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            int size = itemSize > 0 ? itemSize : imageSize;
            cell.setLayoutParams(new GridView.LayoutParams(size, size));
            // Every bind queues a new load, rebinds of a recycled cell included.
            imageLoader.loadThumbnail(getItem(position).id, cell);
            return cell;
        }
    }

    /** Loads video thumbnails on one worker thread; setPauseWork(true) holds loads back. */
    static class ThumbnailLoader {
        /**
         * One thread loads thumbnails one at a time, in request order.
         */
        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        private final ContentResolver resolver;
        /**
         * Read and written only inside the synchronized methods, under this loader's lock.
         */
        private boolean paused;

        ThumbnailLoader(ContentResolver resolver) {
            this.resolver = resolver;
        }

        synchronized void setPauseWork(boolean pause) {
            paused = pause;
            if (!pause) {
                // Wakes the worker if it is blocked in waitWhilePaused.
                notifyAll();
            }
        }

        private synchronized void waitWhilePaused() throws InterruptedException {
            // A loop rather than a single wait, so a wakeup while still paused goes back to
            // waiting.
            while (paused) {
                wait();
            }
        }

        void loadThumbnail(final long videoId, final ImageView view) {
            // The tag is set before the task is queued, so a later bind of the same cell
            // overwrites it and the earlier result is dropped.
            view.setTag(videoId);
            // Clears the previous video's picture while the new one loads.
            view.setImageDrawable(null);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        waitWhilePaused();
                    } catch (InterruptedException e) {
                        // The interrupt comes from shutdownNow in shutdown; the task then ends
                        // without loading anything.
                        return;
                    }
                    // Runs on the worker thread; the bitmap may be null, and the cell then stays
                    // empty.
                    final Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(resolver, videoId,
                            MediaStore.Video.Thumbnails.MINI_KIND, null);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            // The cell may show another video by now.
                            if (Long.valueOf(videoId).equals(view.getTag())) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            });
        }

        void shutdown() {
            // Interrupts a task that is waiting while paused and drops the tasks still queued.
            executor.shutdownNow();
        }
    }
}
