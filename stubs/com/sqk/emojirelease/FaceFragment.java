// Stand-in of emojirelease (com.sqk.emojirelease): the emoji panel: a grid of faces and a delete key, reported to a listener.
package com.sqk.emojirelease;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

public class FaceFragment extends Fragment {
    public interface OnEmojiClickListener {
        void onEmojiClick(Emoji emoji);

        void onEmojiDelete();
    }

    private OnEmojiClickListener mListener;

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    public void setListener(OnEmojiClickListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        List<Emoji> emojis = EmojiUtil.getEmojiList();
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(7);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojis.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < emojis.size() ? emojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(24);
                int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
                cell.setPadding(0, pad, 0, pad);
                cell.setText(position < emojis.size() ? emojis.get(position).getFace() : "⌫");
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener == null) {
                return;
            }
            if (position < emojis.size()) {
                mListener.onEmojiClick(emojis.get(position));
            } else {
                mListener.onEmojiDelete();
            }
        });
        return grid;
    }
}
