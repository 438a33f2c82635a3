/*
 * Builds the home screen's tool list from the configured services and opens tool pages. onCreate
 * turns each ToolItem into an inflated row whose click puts that tool's fragment in the service
 * container. An intent extra can open one tool at start, and a free user is sent to the premium
 * screen unless the extra turns that off. Both start-up actions run only without saved state, so
 * recreating the activity repeats neither.
 */
package snapedit.app.remove.screen.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

import app.share.ShareUtils;
import home.HomeServices;
import home.ToolItem;
import pf.PremiumIntentFactory;
import rq.PremiumLaunchMode;
import snapedit.app.remove.R;
import snapedit.app.remove.data.ServicesConfig;
import snapedit.app.remove.repository.SubscriptionRepository;

/**
 * The launcher: lists the home's tools (tier 1, then tier 2) and opens a tool's page over the list.
 */
public class HomeComposeActivity extends FragmentActivity {
    /** String extra: the id of the service to open at start. */
    public static final String EXTRA_OPEN_SERVICE = "open_service";
    /** Boolean extra, true unless given: a free user sees the premium screen at start. */
    public static final String EXTRA_SHOULD_OPEN_PREMIUM = "bundle_should_open_premium";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        HomeServices services = ShareUtils.buildHomeServices(KoinJavaComponent.get(ServicesConfig.class));
        // Copying into a new list lets tier 2 be appended without changing the list homeTier1
        // returned; rows follow this order, tier 1 first.
        List<ToolItem> tools = new ArrayList<>(services.homeTier1());
        tools.addAll(services.homeTier2());
        ViewGroup toolList = findViewById(R.id.tool_list);
        for (ToolItem tool : tools) {
            toolList.addView(createRow(toolList, tool));
        }

        String serviceId = getIntent().getStringExtra(EXTRA_OPEN_SERVICE);
        // On recreation the fragment manager restores the back stack itself, so without the null
        // check the tool page would be opened a second time.
        if (savedInstanceState == null && serviceId != null) {
            openService(serviceId);
        }

        SubscriptionRepository subscriptions = KoinJavaComponent.get(SubscriptionRepository.class);
        // isProUser reads the state store, so the refresh from billing has to come first.
        subscriptions.refresh();
        if (savedInstanceState == null && !subscriptions.isProUser()
                && getIntent().getBooleanExtra(EXTRA_SHOULD_OPEN_PREMIUM, true)) {
            startActivity(PremiumIntentFactory.create(this, "home_launch", PremiumLaunchMode.NORMAL));
        }
    }

    private View createRow(ViewGroup parent, ToolItem tool) {
        // Inflating against the list gives the row that parent's layout params without attaching
        // it; onCreate adds the row.
        View row = getLayoutInflater().inflate(R.layout.item_tool, parent, false);
        row.setBackgroundResource(tool.pressedBackground());
        ((ImageView) row.findViewById(R.id.tool_icon)).setImageResource(tool.icon());
        ((TextView) row.findViewById(R.id.tool_title)).setText(tool.title());
        ((TextView) row.findViewById(R.id.tool_description)).setText(tool.description());
        row.setOnClickListener(v -> openService(tool.id()));
        return row;
    }

    // The tool's page goes into service_container, over the list; Back returns to the list.
    private void openService(String serviceId) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.service_container, ShareUtils.createServiceFragment(serviceId))
                .addToBackStack(null)
                .commit();
    }
}
