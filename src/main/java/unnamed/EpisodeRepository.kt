package unnamed

/** The audio episodes' repository (listen's type): the smallest version BookstoreOpenAction's constructor needs. */
class EpisodeRepository
