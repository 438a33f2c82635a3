/*
 * Shows one tool, chosen by a string argument, and runs a pick-copy-open flow for photo tools. The
 * button launches the system picker, and the picked photo is copied into the cache. Its path then
 * goes to EditorActivity or to an enhance sheet. The launcher is registered when the fragment is
 * built, so it is ready before any click.
 */
package service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.enhance.EnhanceAnimeResultFragment;
import app.share.ShareUtils;
import home.ToolItem;
import kotlin.Pair;
import logging.Logger;
import snapedit.app.remove.R;
import snapedit.app.remove.screen.photoeditor.EditorActivity;

/**
 * A tool's page: shows the tool that its BUNDLE_SERVICE argument names (icon, title, description).
 * The enhance and editor tools let the user pick a photo with the system picker and open their
 * screen for it.
 */
public class ServiceFragment extends Fragment {
    public static final String BUNDLE_SERVICE = "BUNDLE_SERVICE";

    /**
     * Registered in a field initialiser, which runs before the fragment is created, as result
     * registration requires.
     */
    private final ActivityResultLauncher<Intent> pickPhoto =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhotoPicked);

    public String getServiceId() {
        // The BUNDLE_SERVICE argument must be set before this is called; without arguments this
        // throws NullPointerException.
        return getArguments().getString(BUNDLE_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        ToolItem tool = ShareUtils.createToolItem(getServiceId());
        ((ImageView) view.findViewById(R.id.service_icon)).setImageResource(tool.icon());
        ((TextView) view.findViewById(R.id.service_title)).setText(tool.title());
        ((TextView) view.findViewById(R.id.service_description)).setText(tool.description());
        View pick = view.findViewById(R.id.service_pick_photo);
        // Only enhance_image and editor show the pick button; other tools hide it, and it takes no
        // space.
        pick.setVisibility(isPhotoTool() ? View.VISIBLE : View.GONE);
        pick.setOnClickListener(v -> pickPhoto.launch(new Intent(Intent.ACTION_PICK).setType("image/*")));
        return view;
    }

    private boolean isPhotoTool() {
        return "enhance_image".equals(getServiceId()) || "editor".equals(getServiceId());
    }

    // The picked photo is copied into the cache; its path goes to the editor or the enhance sheet.
    private void onPhotoPicked(ActivityResult result) {
        // A cancelled pick, or one without data, leaves everything as it was.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        // The name comes from the current milliseconds, so each pick gets its own cache file.
        File photo = new File(requireContext().getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = requireContext().getContentResolver().openInputStream(result.getData().getData());
                OutputStream out = new FileOutputStream(photo)) {
            in.transferTo(out);
        } catch (IOException e) {
            // A failed copy is logged and no screen opens.
            Logger.INSTANCE.logError(e);
            return;
        }
        // Only the two photo tools show the button, so every non-editor pick here is an
        // enhance_image pick. That pick opens the sheet with the copy's path under path.
        if ("editor".equals(getServiceId())) {
            startActivity(new Intent(requireContext(), EditorActivity.class).putExtra(EditorActivity.EXTRA_PATH, photo.getPath()));
        } else {
            EnhanceAnimeResultFragment sheet = new EnhanceAnimeResultFragment();
            sheet.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair<>("path", photo.getPath())));
            sheet.show(requireActivity().getSupportFragmentManager(), "enhance_result");
        }
    }
}
