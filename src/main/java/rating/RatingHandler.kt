package rating

/** Holds the rating dialog for its high- and low-rating branches. */
class RatingHandler(val ratingDialog: RatingDialog)
