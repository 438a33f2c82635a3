package rq

/** How the premium screen was opened. */
enum class PremiumLaunchMode { NORMAL }
