package premium

/** How the premium screen was opened. */
enum class PremiumLaunchMode { NORMAL }
