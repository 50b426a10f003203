/*
 * Shows the contents of one folder at a time, starting at the external storage root, and lets the
 * user select a single file and hand it back. showDirectory is the only place that changes folder.
 * It resets the selection, refills mFiles and updates the title, the empty label and both buttons,
 * while the adapter only reads mFiles and mSelectedFile. A folder row calls showDirectory, a file
 * row toggles the selection, and choose calls willBeginUpgrade and then onFilePicked. The host
 * context must implement FilePickerFragmentListener, since onAttach casts it.
 */
package com.zalvira.blue.gaia.settings.widget.filepick;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.Util.Utils;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Lists the folders and files under the external storage root. A folder opens on click, previous
 * goes back up, and choose hands the selected file to the listener.
 */
public class FilePickerFragment extends Fragment {

    /**
     * Set in onAttach from the context; a context without the interface makes the cast throw
     * ClassCastException.
     */
    private FilePickerFragmentListener mListener;
    private final File mRoot = Environment.getExternalStorageDirectory();
    /**
     * Kept so previous can step to its parent; showDirectory disables previous at the root, so the
     * user cannot step above it.
     */
    private File mCurrentDirectory = mRoot;
    /**
     * Null while nothing is selected; showDirectory clears it on every folder change.
     */
    private File mSelectedFile;
    /**
     * Backing list the adapter reads by position; it is refilled in place, so each change is
     * followed by notifyDataSetChanged.
     */
    private final List<File> mFiles = new ArrayList<>();
    private final FilesAdapter mAdapter = new FilesAdapter();
    private Button mBtChoose;
    private Button mBtPrevious;
    private TextView mTvPathTitle;
    private TextView mTvNoAvailableFile;

    public interface FilePickerFragmentListener {
        void onFilePicked(File file);

        int getPickerFileButtonLabel();

        void willBeginUpgrade();

        void Finsh();
    }

    public static FilePickerFragment newInstance() {
        return new FilePickerFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mListener = (FilePickerFragmentListener) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view fields are found before the closing showDirectory call, because it writes to
        // the title, the label and both buttons.
        View view = inflater.inflate(R.layout.fragment_pick_file, container, false);
        mBtChoose = view.findViewById(R.id.bt_choose);
        mBtPrevious = view.findViewById(R.id.bt_previous);
        mTvPathTitle = view.findViewById(R.id.tv_path_title);
        mTvNoAvailableFile = view.findViewById(R.id.tv_no_available_file);
        RecyclerView rvFiles = view.findViewById(R.id.rv_files);
        rvFiles.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFiles.setAdapter(mAdapter);

        // The listener returns a string resource id, so this is the setText(int) overload.
        mBtChoose.setText(mListener.getPickerFileButtonLabel());
        // Choose is enabled only while a file is selected; willBeginUpgrade is called before
        // onFilePicked.
        mBtChoose.setOnClickListener(v -> {
            mListener.willBeginUpgrade();
            mListener.onFilePicked(mSelectedFile);
        });
        mBtPrevious.setOnClickListener(v -> showDirectory(mCurrentDirectory.getParentFile()));
        view.findViewById(R.id.btn_nav_back).setOnClickListener(v -> mListener.Finsh());
        showDirectory(mCurrentDirectory);
        return view;
    }

    private void showDirectory(File directory) {
        mCurrentDirectory = directory;
        mSelectedFile = null;
        mFiles.clear();
        // listFiles returns null for an I/O error or a path that is not a folder, which leaves the
        // list empty and shows the no-file label.
        File[] files = directory.listFiles();
        if (files != null) {
            mFiles.addAll(Arrays.asList(files));
        }
        // Folders first, then by name.
        Collections.sort(mFiles, (f1, f2) -> f1.isDirectory() != f2.isDirectory()
                ? (f1.isDirectory() ? -1 : 1) : f1.getName().compareToIgnoreCase(f2.getName()));
        // With this comparator, folders b and a and the file A.txt list as a, b, A.txt.
        mAdapter.notifyDataSetChanged();
        mTvPathTitle.setText(directory.getPath());
        mTvNoAvailableFile.setVisibility(mFiles.isEmpty() ? View.VISIBLE : View.GONE);
        // File.equals compares paths, so previous is disabled only when the path equals the
        // root's.
        mBtPrevious.setEnabled(!directory.equals(mRoot));
        mBtChoose.setEnabled(false);
    }

    private void onItemClick(File file) {
        if (file.isDirectory()) {
            showDirectory(file);
        } else {
            // Clicking the selected file again clears the selection; clicking another file
            // replaces it.
            mSelectedFile = file.equals(mSelectedFile) ? null : file;
            mBtChoose.setEnabled(mSelectedFile != null);
            // A full refresh, so the old row's checkbox unchecks as well as the new one's
            // checking.
            mAdapter.notifyDataSetChanged();
        }
    }

    private class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            final CheckBox checkbox;
            final ImageView ivDirectory;
            final TextView tvLastModification;
            final TextView tvName;
            final TextView tvSize;

            ViewHolder(View view) {
                super(view);
                checkbox = view.findViewById(R.id.checkbox_item_selected);
                ivDirectory = view.findViewById(R.id.iv_directory);
                tvLastModification = view.findViewById(R.id.tv_file_last_modification);
                tvName = view.findViewById(R.id.tv_file_name);
                tvSize = view.findViewById(R.id.tv_file_size);
                // Not clickable, so a tap on the box reaches the row's click listener instead of
                // toggling the box on its own.
                checkbox.setClickable(false);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_files_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            File file = mFiles.get(position);
            boolean isDirectory = file.isDirectory();
            holder.tvName.setText(file.getName());
            holder.tvLastModification.setText(DateFormat.getDateTimeInstance().format(new Date(file.lastModified())));
            holder.tvSize.setText(isDirectory ? "" : Utils.formatFileSize(file.length()));
            // INVISIBLE rather than GONE keeps the icon's and the checkbox's space, so rows line
            // up whichever one is shown.
            holder.ivDirectory.setVisibility(isDirectory ? View.VISIBLE : View.INVISIBLE);
            holder.checkbox.setVisibility(isDirectory ? View.INVISIBLE : View.VISIBLE);
            // Set on every bind because holders are reused across rows.
            holder.checkbox.setChecked(file.equals(mSelectedFile));
            // The lambda captures this row's file, so a reused holder passes the file it was last
            // bound to.
            holder.itemView.setOnClickListener(v -> onItemClick(file));
        }

        @Override
        public int getItemCount() {
            return mFiles.size();
        }
    }
}
