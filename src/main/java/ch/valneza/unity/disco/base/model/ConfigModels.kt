package ch.valneza.unity.disco.base.model

// Gson targets of JSON remote config values; no member is read yet.
class EditorsUrl
class FirebaseBottomSectionsConfigUpdated
class FirebaseEndOfArticleSections
class FirebaseMostPopularConfig
class GiftConfig
class LayoutMappingModel
class NumberOfRecommenderT11
class RecommenderConfig
