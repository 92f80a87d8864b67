package unnamed

/** The chapter being read aloud, 1-based, as prefetchEpisodes (EpisodePrefetchCoroutine) takes it. */
class ResultHolder(val episodeNumber: Int)
