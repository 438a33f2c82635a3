package service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.share.ShareUtils;
import home.ToolItem;
import snapedit.app.remove.R;

/**
 * A tool's page: shows the tool that its BUNDLE_SERVICE argument names (icon, title, description).
 */
public class ServiceFragment extends Fragment {
    public static final String BUNDLE_SERVICE = "BUNDLE_SERVICE";

    public String getServiceId() {
        return getArguments().getString(BUNDLE_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        ToolItem tool = ShareUtils.createToolItem(getServiceId());
        ((ImageView) view.findViewById(R.id.service_icon)).setImageResource(tool.icon());
        ((TextView) view.findViewById(R.id.service_title)).setText(tool.title());
        ((TextView) view.findViewById(R.id.service_description)).setText(tool.description());
        return view;
    }
}
