package home;

import java.util.List;

/**
 * The services config resolved for the screens: the available ids, and the tools of each list in config order.
 */
public record HomeServices(List<String> availableServices, List<ToolItem> homeTopBanner, List<ToolItem> homeSelector,
        List<ToolItem> savedSuccessScreen, List<ToolItem> homeTier1, List<ToolItem> homeTier2) {
}
