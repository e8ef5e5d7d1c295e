package ru.pelraro.filemanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import ru.velvatra.R;

/**
 * Browses the device's folders. The spinner in the action bar lists the current folder and its
 * parents; picking one of them goes there. With "extra_only_folder" the browser picks a folder
 * (returned as "EXT_FOLDER_FOR_SAVE"), otherwise files (returned as "EXT_FILE_SET").
 */
public abstract class FileBrowserActivity extends Hilt_FileBrowserActivity<String, String> {

    public static final String EXTRA_ONLY_FOLDER = "extra_only_folder";
    public static final String RESULT_FOLDER_FOR_SAVE = "EXT_FOLDER_FOR_SAVE";

    private static final String STATE_FOLDER = "state_selected_folder";

    protected View spinnerView;
    protected Spinner folderSpinner;

    @Nullable
    private String selectedFolder;
    private final List<String> folderPath = new ArrayList<>();
    private ArrayAdapter<String> folderAdapter;

    @MenuRes
    protected abstract int getMenuResource();

    @DrawableRes
    protected abstract int getHomeIndicatorRes();

    @DrawableRes
    protected abstract int getBackIndicatorRes();

    @LayoutRes
    protected abstract int getLayoutRes();

    @LayoutRes
    protected abstract int getSpinnerLayoutRes();

    @LayoutRes
    protected abstract int getSpinnerItemRes();

    @Override
    protected int getBrowserLayoutRes() {
        return getLayoutRes();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSpinner();
        if (savedInstanceState == null) {
            showFolder(Environment.getExternalStorageDirectory().getAbsolutePath(), false);
        } else {
            setSelectedFolder(savedInstanceState.getString(STATE_FOLDER));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_FOLDER, selectedFolder);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(getMenuResource(), menu);
        return true;
    }

    /**
     * Puts the folder spinner into the action bar.
     */
    protected void setupSpinner() {
        spinnerView = LayoutInflater.from(this).inflate(getSpinnerLayoutRes(), null);
        View spinner = spinnerView.findViewById(R.id.spinner);
        folderSpinner = spinner instanceof Spinner ? (Spinner) spinner : new Spinner(this);
        folderAdapter = new ArrayAdapter<>(this, getSpinnerItemRes(), android.R.id.text1, folderPath);
        folderSpinner.setAdapter(folderAdapter);
        folderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String folder = folderPath.get(position);
                if (!folder.equals(selectedFolder)) {
                    navigateTo(folder);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(spinnerView);
        }
    }

    @Override
    public void navigateTo(String folder) {
        showFolder(folder, true);
    }

    private void showFolder(String folder, boolean addToBackStack) {
        Fragment fragment = FileBrowserFragment.newInstance(folder, null);
        int containerId = findViewById(R.id.fragment_container) != null ? R.id.fragment_container : android.R.id.content;
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(folder);
        }
        transaction.commit();
    }

    /**
     * Called by the folder page on show: the spinner lists this folder and its parents, and the
     * home button goes up when there is a parent.
     */
    public void setSelectedFolder(@Nullable String folder) {
        selectedFolder = folder;
        folderPath.clear();
        for (File f = folder != null ? new File(folder) : null; f != null; f = f.getParentFile()) {
            folderPath.add(f.getAbsolutePath());
        }
        if (folderAdapter != null) {
            folderAdapter.notifyDataSetChanged();
            if (!folderPath.isEmpty()) {
                folderSpinner.setSelection(0);
            }
        }
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(getSupportFragmentManager().getBackStackEntryCount() > 0
                    ? getBackIndicatorRes() : getHomeIndicatorRes());
        }
    }

    public int getToolbarHeight() {
        return getToolBarAnimator() != null ? getToolBarAnimator().getToolbarHeight() : 0;
    }

    public int getContentHeight() {
        View content = findViewById(android.R.id.content);
        return content.getHeight() - getToolbarHeight();
    }

    @Override
    protected void finishWithSelection() {
        Intent result = new Intent();
        if (getIntent().getBooleanExtra(EXTRA_ONLY_FOLDER, false)) {
            result.putExtra(RESULT_FOLDER_FOR_SAVE, selectedFolder);
        } else {
            LinkedHashSet<String> files = new LinkedHashSet<>(getSelectedItems());
            HashMap<String, Long> sizes = new HashMap<>();
            for (String path : files) {
                sizes.put(path, new File(path).length());
            }
            result.putExtra(RESULT_FILE_SET, files);
            result.putExtra(RESULT_FILE_SET_SIZE, sizes);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
