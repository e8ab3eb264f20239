// Stand-in of zhihu Matisse (com.zhihu.matisse.ui): the picker screen: a grid of the device's media of the chosen types, picked by tapping, or a photo taken.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.engine.ImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_COUNTABLE = "extra_countable";
    public static final String EXTRA_CAPTURE = "extra_capture";
    public static final String EXTRA_CAPTURE_AUTHORITY = "extra_capture_authority";
    private static final int REQUEST_CAPTURE = 24;

    /** the caller's engine for thumbnails (it is no Parcelable, so it waits here) */
    public static ImageEngine sImageEngine;

    private final List<Uri> mUris = new ArrayList<>();
    private final List<String> mPaths = new ArrayList<>();
    private final List<Integer> mSelected = new ArrayList<>();
    private int mMaxSelectable;
    private boolean mCountable;
    private Button mApply;
    private GridView mGrid;
    private File mCaptureFile;
    private Uri mCaptureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        mMaxSelectable = in.getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        mCountable = in.getBooleanExtra(EXTRA_COUNTABLE, false);
        ArrayList<String> types = in.getStringArrayListExtra(EXTRA_MIME_TYPES);
        if (types != null) {
            load(types);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        if (in.getBooleanExtra(EXTRA_CAPTURE, false)) {
            Button capture = new Button(this);
            capture.setText("拍照");
            capture.setOnClickListener(v -> capture(in.getStringExtra(EXTRA_CAPTURE_AUTHORITY)));
            bar.addView(capture);
        }
        mApply = new Button(this);
        mApply.setOnClickListener(v -> apply());
        bar.addView(mApply);
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));

        mGrid = new GridView(this);
        mGrid.setNumColumns(3);
        mGrid.setAdapter(new MediaAdapter());
        mGrid.setOnItemClickListener((parent, view, position, id) -> toggle(position));
        root.addView(mGrid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        updateApply();
    }

    /** the device's media of these types, newest first */
    private void load(List<String> types) {
        boolean images = false;
        boolean videos = false;
        for (String type : types) {
            images |= type.startsWith("image/");
            videos |= type.startsWith("video/");
        }
        if (images) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, types);
        }
        if (videos) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, types);
        }
    }

    private void query(Uri collection, List<String> types) {
        StringBuilder where = new StringBuilder(MediaStore.MediaColumns.MIME_TYPE).append(" IN (");
        for (int i = 0; i < types.size(); i++) {
            where.append(i == 0 ? "?" : ",?");
        }
        where.append(")");
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        try (Cursor cursor = getContentResolver().query(collection, columns, where.toString(),
                types.toArray(new String[0]), MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                mUris.add(ContentUris.withAppendedId(collection, cursor.getLong(0)));
                mPaths.add(cursor.getString(1));
            }
        }
    }

    private void toggle(int position) {
        Integer item = position;
        if (mSelected.contains(item)) {
            mSelected.remove(item);
        } else if (mMaxSelectable == 1) {
            mSelected.clear();
            mSelected.add(item);
        } else if (mSelected.size() < mMaxSelectable) {
            mSelected.add(item);
        } else {
            Toast.makeText(this, "最多只能选择" + mMaxSelectable + "个", Toast.LENGTH_SHORT).show();
        }
        ((BaseAdapter) mGrid.getAdapter()).notifyDataSetChanged();
        updateApply();
    }

    private void updateApply() {
        mApply.setText("完成(" + mSelected.size() + "/" + mMaxSelectable + ")");
        mApply.setEnabled(!mSelected.isEmpty());
    }

    private void apply() {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (int i : mSelected) {
            uris.add(mUris.get(i));
            paths.add(mPaths.get(i));
        }
        finishWith(uris, paths);
    }

    private void finishWith(ArrayList<Uri> uris, ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent()
                .putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        finish();
    }

    /** a photo from the camera app, into a file that the caller's FileProvider shares */
    private void capture(String authority) {
        // The photo always goes to the app's own pictures folder, falling back to internal files.
        // The strategy's isPublic flag, which in Matisse selects the public pictures folder, never
        // reaches this screen.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        mCaptureFile = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
        try {
            mCaptureUri = FileProvider.getUriForFile(this, authority, mCaptureFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法拍照", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && mCaptureUri != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            ArrayList<String> paths = new ArrayList<>();
            uris.add(mCaptureUri);
            paths.add(mCaptureFile.getAbsolutePath());
            finishWith(uris, paths);
        }
    }

    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mUris.size();
        }

        @Override
        public Object getItem(int position) {
            return mUris.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : getResources().getDisplayMetrics().widthPixels / 3;
            FrameLayout cell = convertView instanceof FrameLayout ? (FrameLayout) convertView : null;
            if (cell == null) {
                cell = new FrameLayout(MatisseActivity.this);
                cell.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                ImageView image = new ImageView(MatisseActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
                TextView mark = new TextView(MatisseActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(0xCC1E8AE8);
                mark.setGravity(Gravity.CENTER);
                cell.addView(mark, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.END | Gravity.TOP));
            }
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            Uri uri = mUris.get(position);
            if (sImageEngine != null) {
                sImageEngine.loadThumbnail(MatisseActivity.this, size, null, image, uri);
            } else {
                image.setImageURI(uri);
            }
            int order = mSelected.indexOf(position);
            mark.setVisibility(order >= 0 ? View.VISIBLE : View.GONE);
            mark.setText(order >= 0 ? (mCountable ? String.valueOf(order + 1) : "✓") : "");
            return cell;
        }
    }
}
