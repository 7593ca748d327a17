package ch.valneza.disco.feed

import android.text.Spanned
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.ApiStandIn
import ch.valneza.disco.DiscoApplication
import ch.valneza.disco.R
import ch.valneza.disco.idleUntil
import ch.valneza.disco.misc.extensions.*
import ch.valneza.disco.misc.ui.spannable.ImprovedBulletSpan
import ch.valneza.disco.model.*
import ch.valneza.disco.model.data.FeedResponse
import ch.valneza.disco.ui.screens.feeds.FeedsFragment
import ch.valneza.unity.sdk.model.data.RelatedItem
import ch.valneza.unity.sdk.model.domain.*
import ch.valneza.unity.ui.feature.ads.data.UnityTemplateAd
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.google.gson.Gson
import java.io.File
import java.time.Instant
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private val app = DiscoApplication.applicationComponent
    // Read once and passed to every transform call below, including the time formatting check.
    private val provider = app.itemUIParametersProvider

    init {
        // The parsed map is copied into a HashMap<String, Any> to match setDefaultsAsync's
        // parameter type. Running it in init sets the defaults before each test method.
        app.remoteConfig.setDefaultsAsync(HashMap<String, Any>(DefaultsXmlParser.getDefaultsFromXml(app.provideContext(), R.xml.remote_config_defaults)))
    }

    // Builds a teaser with id "x". The opinion flag goes in as the Boolean's text. A null bundle
    // means no related content; otherwise the flag is the first RelatedContent argument, with one
    // related item "r".
    private fun t(cell: String, style: String? = null, opinion: Boolean = false, embed: String? = null, title: String = "T", bundle: Boolean? = null) =
        ArticleTeaser("x", cell, ArticleContent(title, lead = "L", embedUrl = embed, styles = Styles(style), settings = Settings(opinion = "$opinion"),
            relatedContent = bundle?.let { RelatedContent(it, listOf(RelatedItem("r"))) }))

    private fun ui(t: ArticleTeaser) = t.transformArticleTeaserToSingleUIModel(provider)
    // all becomes the transform's second argument, and the non-null assertion fails the test if
    // the transform returns null.
    private fun rows(vararg items: FeedItem, all: Boolean = false) = items.toList().transformArticleTeaserToUI(provider, all)!!
    // Simple class names let row kinds and order be compared as plain strings.
    private fun names(rows: List<DiscoFeedItem>) = rows.map { it.javaClass.simpleName }

    @Test
    fun feedsFragmentShowsHomeFeed() {
        ApiStandIn.start()
        val fragment = FeedsFragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView() as RecyclerView
        // Waits until the asynchronous load fills the adapter.
        idleUntil { list.adapter!!.itemCount > 0 }
        // the ticker and its button, then the 13 rows of home.json
        assertEquals(15, list.adapter!!.itemCount)
        assertEquals("NewsTickerLightViewHolder", list.findViewHolderForAdapterPosition(0)!!.javaClass.simpleName)
    }

    @Test
    fun homeFeedBecomesRows() {
        // The path is relative to the test working directory and reads the same home.json whose 13
        // rows the fragment test counts.
        val rows = Gson().fromJson(File("stubs/api/1/category/home.json").readText(), FeedResponse::class.java).items!!.transformArticleTeaserToUI(provider)!!
        val u = "UIArticleTeaserModel"
        // Thirteen rows; the list pins both the kinds and their order.
        assertEquals(listOf("DiscoNewsBriefingHeader", "UISectionItem", u, u, u, "DiscoNativeAdTeaser", u, "DiscoTagItem", "DiscoAuthorItem",
            "UISectionItem", "DiscoFirstPageEndFeedItem", u, "DiscoReadMoreItem"), names(rows))
        val briefing = rows[0] as DiscoNewsBriefingHeader
        assertEquals("m1", briefing.article?.id)
        assertEquals("Neuer Bundesrat gewählt\nRegen im Mittelland\nDerby in Bern", briefing.lead.toString())
        // The lead joins three lines with newlines, and each line carries one bullet span. The
        // range 0 to 99 covers the whole 57-character lead.
        assertEquals(3, (briefing.lead as Spanned).getSpans(0, 99, ImprovedBulletSpan::class.java).size)
        // Positions 2 to 4 are the bundle head and its two related teasers, per the name list
        // above.
        val (head, r1, r2) = rows.subList(2, 5).map { it as UIArticleTeaserModel }
        assertTrue(head.isRelatedContent && head.timeLabel!!.endsWith(".2025"))
        // Related rows are numbered from 0 in bundle order, and only the second one shows its
        // updated time.
        assertEquals(listOf("r1", 0, false, "r2", 1, true), listOf(r1.id, r1.bundleElementIndex, r1.isUpdatedAtVisible, r2.id, r2.bundleElementIndex, r2.isUpdatedAtVisible))
        assertEquals(listOf(ArticleType.StoryBundle, true, "small"), listOf(r1.articleType, r1.isImageHidden, r1.cellType))
        assertEquals("Artikel von Anna Muster", (rows[9] as UISectionItem).sectionItem.title)
        assertEquals("Schreibt über Verkehr.<br/>", (rows[8] as DiscoAuthorItem).headerTitle)
    }

    @Test
    fun transformRules() {
        // Visual needs a big cell, while opinion with focus style gives no type and opinion with
        // commentary gives Commentary.
        assertNull(ui(t("small", "visual")).articleType)
        assertEquals(ArticleType.Visual, ui(t("big", "visual")).articleType)
        assertNull(ui(t("big", "focus", true)).articleType)
        assertEquals(ArticleType.Commentary, ui(t("simple", "commentary", true)).articleType)
        // Simple and small cells hide the image, but a simple commentary shows it.
        assertEquals(listOf(true, false, true), listOf(t("simple"), t("simple", "commentary"), t("small")).map { ui(it).isImageHidden })
        assertEquals(listOf(false, false, true), listOf(t("panorama", "focus"), t("small", "commentary"), t("regular", "focus")).map { ui(it).isLeadVisible })
        val now = Instant.now()
        val read = ui(t("big").apply { readAt = now })
        // Marking a teaser read also hides its time.
        assertTrue(read.articleIsRead && !read.isTimeVisible)
        // 330 seconds is 5.5 minutes and is shown as five, so the minute count is truncated rather
        // than rounded up.
        assertEquals("vor 5 Min." to true, provider.timeUtils.getCategoryDateString("${now.minusSeconds(330)}", "${now.minusSeconds(3000)}"))
        // Only the big cell is wrapped as an embed teaser; a regular cell with the same embed URL
        // stays plain.
        assertEquals(listOf("DiscoUIArticleEmbedTeaser", "UIArticleTeaserModel"), names(rows(t("big", embed = "e"), t("regular", embed = "e"))))
        val top = SectionItem("S", layout = "topBalanced")
        // Under a topBalanced section the bundle stays: section, teaser and its one related item
        // make 3 rows.
        assertEquals(3, rows(top, t("big", bundle = true)).size)
        val outside = t("big", bundle = true)
        assertEquals(2, rows(SectionItem(), outside).size)
        // Outside topBalanced the transform clears the flag on the input teaser itself, so the
        // input is changed, not just the output.
        assertEquals(false, outside.content!!.relatedContent!!.displayAsBundle)
        // all = true keeps the bundle under a plain section too.
        assertEquals(3, rows(SectionItem(), t("big", bundle = true), all = true).size)
        assertEquals(3, rows(top, FirstPageEndFeedItem(), t("big", bundle = true)).size)
        // Of two title-less sections only the custom one yields a row, and its category id comes
        // from customTypeIdentifier.
        assertEquals("c", (rows(SectionItem(showTitle = false), SectionItem(customTypeIdentifier = "c", subtype = "custom", showTitle = false)).single() as UISectionItem).categoryId)
        // an advertorial ends the briefing
        assertEquals(listOf("UIArticleTeaserModel"), names(rows(SectionItem(pointerCategoryID = "news-briefing"), t("big", "advertorial"), t("big"))))
        // a briefing whose first teaser is wrapped for its embed takes the teaser inside
        assertEquals("x", (rows(SectionItem(pointerCategoryID = "news-briefing"), t("big", embed = "e")).single() as DiscoNewsBriefingHeader).article?.id)
        assertEquals(listOf("UISectionItem"), names(rows(TagItem(), AuthorItem(firstName = "A"))))
    }

    @Test
    fun rowsDiff() {
        val a = ui(t("big", title = "• a • b"))
        val same = ui(t("big", title = "• a • b"))
        assertTrue(a.areItemsTheSame(same) && a.areContentTheSame(same))
        // Dropping the second bullet item from the title changes the content.
        assertFalse(a.areContentTheSame(ui(t("big", title = "• a"))))
        val ad = DiscoNativeAdTeaser(NativeAdTeaser("Ad"))
        // The second constructor argument is left out of content equality, but the ad text is not.
        assertTrue(ad.areContentTheSame(DiscoNativeAdTeaser(NativeAdTeaser("Ad"), true)))
        assertFalse(ad.areContentTheSame(DiscoNativeAdTeaser(NativeAdTeaser("Other"))))
        val ticker = DiscoNewsTickerLightModel(listOf(a))
        // Tickers count as the same item whatever their teasers, and equal in content when the
        // teasers are equal copies.
        assertTrue(ticker.areItemsTheSame(DiscoNewsTickerLightModel()) && ticker.areContentTheSame(DiscoNewsTickerLightModel(listOf(a.copy()))))
        assertFalse(ticker.areContentTheSame(DiscoNewsTickerLightModel()))
        // The briefing's article is left out of content equality.
        assertTrue(DiscoNewsBriefingHeader("B", "L", a).areContentTheSame(DiscoNewsBriefingHeader("B", "L")))
        assertTrue(DiscoFirstPageEndFeedItem().areContentTheSame(ad))
    }

    @Test
    fun teaserHelpers() {
        val (b, c) = t("big", title = "b") to t("big", title = "c")
        val feed = listOf(t("big"), SectionItem(pointerCategoryID = "1"), b, t("big", "advertorial"), SectionItem(customTypeIdentifier = "x"), c, SectionItem(), t("big"))
        // The result here skips the first and last plain teasers and the advertorial, leaving b
        // and c; passing 1 returns just b.
        assertEquals(listOf(b, c), feed.getT11Elements())
        assertEquals(listOf(b), feed.getT11Elements(1))
        val opinion = ui(t("big", "commentary", true)).apply { applyReadingHistoryStyle() }
        assertEquals(listOf("small", ArticleType.Commentary, false, false, true),
            listOf(opinion.cellType, opinion.articleType, opinion.isImageHidden, opinion.isLeadVisible, opinion.isTimeContainerHidden))
        val focus = ui(t("big", "focus")).apply { applyReadingHistoryStyle() }
        // A focus teaser becomes a panorama cell with no article type.
        assertEquals("panorama" to null, focus.cellType to focus.articleType)
        val ad = UnityTemplateAd("Lead", "Head", null, "img").toUIArticleTeaserModel()
        // The keyword comes out as a single space, not empty.
        assertEquals(listOf("Lead", "Head", " ", "img", ArticleType.NativeAds), listOf(ad.lead, ad.title, ad.keyword, ad.backgroundImage, ad.articleType))
    }
}
