package snapedit.app.remove.data

/** Which services the app offers and where each screen lists them; the defaults are the config that ships with the app. */
data class ServicesConfig(
    val availableServices: List<String> = listOf(
        "remove_object", "remove_background", "enhance_image", "anime", "restyle", "restoration",
        "remove_wire", "remove_text", "passport_maker", "editor", "sky_wizard", "one_touch",
    ),
    val homeTopBannerServices: List<String> = listOf("enhance_image", "anime", "one_touch"),
    val homeSelectorServices: List<String> = listOf("remove_object", "remove_background", "enhance_image", "editor"),
    val savedSuccessPopupServices: List<String> = listOf("enhance_image", "remove_background", "anime"),
    val homeTier1Services: List<String> = listOf("remove_object", "enhance_image"),
    val homeTier2Services: List<String> = listOf(
        "remove_background", "anime", "restyle", "restoration", "sky_wizard",
        "remove_wire", "remove_text", "passport_maker", "editor",
    ),
)
