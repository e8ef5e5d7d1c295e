package ru.pelraro.ui.fragments.tutorial.permissions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.RequestCode;

/**
 * Asks for the permissions the app cannot work without. The list comes from the host
 * activity's "extra_permissions" (as BaseMailActivity.requestPermissions2 puts it); the screen
 * names them and requests the ones not granted yet. The host learns the outcome through
 * {@link PermissionsFragment.PermissionGrantListener}.
 */
public class VitalPermissionsFragment extends PermissionsFragment {

    private final List<Permission> permissions = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions.clear();
        Serializable extra = requireActivity().getIntent().getSerializableExtra("extra_permissions");
        if (extra instanceof List) {
            for (Object item : (List<?>) extra) {
                if (item instanceof Permission) {
                    permissions.add((Permission) item);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.vital_permissions_fragment, container, false);
        TextView title = root.findViewById(R.id.vital_permissions_title);
        TextView description = root.findViewById(R.id.vital_permissions_description);
        title.setText(describeLabels());
        description.setText(describeDescriptions());
        root.findViewById(R.id.vital_permissions_grant).setOnClickListener(v -> requestMissing());
        root.findViewById(R.id.vital_permissions_skip).setOnClickListener(v -> notifyPermissionDenied());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getMissingPermissions().isEmpty()) {
            notifyPermissionGranted();
        }
    }

    private void requestMissing() {
        List<Permission> missing = getMissingPermissions();
        if (missing.isEmpty()) {
            notifyPermissionGranted();
        } else {
            requestPermissionsWithCode(missing, RequestCode.GET_VITAL_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, names, grantResults);
        if (requestCode != RequestCode.GET_VITAL_PERMISSIONS.id() || getActivity() == null) {
            return;
        }
        List<Permission> missing = getMissingPermissions();
        if (missing.isEmpty()) {
            notifyPermissionGranted();
            return;
        }
        for (Permission permission : missing) {
            if (permission.cannotBeRequested(getActivity())) {
                showPermissionMessage(permission);
                return;
            }
        }
        notifyPermissionDenied();
    }

    private List<Permission> getMissingPermissions() {
        List<Permission> missing = new ArrayList<>();
        for (Permission permission : permissions) {
            if (!permission.isGranted(requireContext())) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private String describeLabels() {
        StringBuilder builder = new StringBuilder();
        for (Permission permission : permissions) {
            String label = getString(permission.getPermissionLabel());
            if (builder.indexOf(label) < 0) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(label);
            }
        }
        return builder.toString();
    }

    private String describeDescriptions() {
        StringBuilder builder = new StringBuilder();
        for (Permission permission : permissions) {
            String text = getString(permission.getDescription());
            if (builder.indexOf(text) < 0) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(text);
            }
        }
        return builder.toString();
    }
}
