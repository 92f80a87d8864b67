package unnamed

/** Where AdConfigInitializer leaves the pre-ad: still loading, or failed over to the external mode (status 3). */
enum class AdLoadState { Loading, Failed }
