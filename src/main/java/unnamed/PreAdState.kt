package unnamed

/** The pre-ad screen's state: its configuration (AdConfigHelper.buildAdConfig), null until loaded. */
typealias PreAdState = ChapterList?
