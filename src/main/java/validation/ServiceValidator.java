/*
 * Checks a service id against a fixed set of tool ids; any id outside the set, null included,
 * gives false.
 */
package validation;

import java.util.Set;

/**
 * Tells whether this build of the app has a tool for a service id that the services config names.
 */
public final class ServiceValidator {
    private static final Set<String> SERVICES = Set.of("remove_object", "remove_background", "enhance_image", "anime",
            "restyle", "restoration", "remove_wire", "remove_text", "passport_maker", "editor", "sky_wizard", "one_touch");

    private ServiceValidator() {
    }

    public static boolean isAvailable(String serviceId) {
        // The null check comes first because contains(null) on a Set.of set throws
        // NullPointerException.
        return serviceId != null && SERVICES.contains(serviceId);
    }
}
