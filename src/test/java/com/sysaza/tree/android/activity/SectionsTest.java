/*
 * Opens each clinic section against data read from the stub's clinic file and compares the list
 * rows with that file. It taps rows and builds the detail screen from the intent each tap starts.
 * Shared helpers read the file, open and follow screens, wait for lists, read row texts and
 * WebView content, and count no-network alerts. The remaining tests check the cached, failed and
 * is_url paths. To do so they seed the cache through CacheUtils or the cache preferences, go
 * offline, or run fetches synchronously with results held on the paused main looper. One also
 * points the app at a local HTTP server.
 */
package com.sysaza.tree.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.aldalor.utils.CacheUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Each section screen shows the stub clinic's data (clinic39.json) and
 * opens its detail screen; the cached, offline and is_url paths of the sections.
 */
public class SectionsTest extends AppHarness {
	/**
	 * The exact alert text that noNetworkAlerts counts.
	 */
	private static final String NO_NETWORK = "The application requires working internet connection.";

	@After
	public void resetStatics() {
		// flagVitamins is static; resetting it keeps one test's vitamins screen from changing the
		// next.
		VitaminsAndSupplNotUrl.flagVitamins = false;
	}

	@Test
	public void aboutUsShowsTheClinicPageAndCalls() throws Exception {
		// Menu "13" in the stub's supportGroup data is the about page.
		JSONObject about = page("13");
		AboutUsFalseResponse screen = open(AboutUsFalseResponse.class, null);
		TextView title = screen.findViewById(R.id.about_us_titletxt);
		// The title arrives asynchronously, so the test waits until it equals the stub's title
		// before reading the WebView.
		assertTrue(waitFor(() -> title.getText().toString().equals(about.optString("title"))));
		assertEquals(about.getString("content"), loadedData(screen, R.id.about_us_destxt));
		screen.findViewById(R.id.about_us_call_btn).performClick();
		// The call button first shows the dialog with the number, and only its Yes starts the
		// call.
		Dialog call = ShadowDialog.getLatestDialog();
		assertEquals("Call (555)010-0100 ?", ((TextView) call.findViewById(R.id.invitation_dialog_txt)).getText().toString());
		call.findViewById(R.id.invitation_dialog_yes_btn).performClick();
		Intent dial = nextStarted(screen);
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		// The dial intent carries only the digits of the number shown, with "tel:" in front.
		assertEquals("tel:5550100100", dial.getDataString());
	}

	@Test
	public void faqListsTheQuestionsAndOpensTheTappedAnswer() throws Exception {
		JSONArray faqs = page("12").getJSONArray("faqs");
		FaqFalse screen = open(FaqFalse.class, null);
		ListView list = shown(screen, R.id.faq_listview1);
		assertEquals(values(faqs, "question"), rows(list, R.id.faq_false_question_txt));
		// The FAQ list has no header, so list position 2 is faqs entry 2.
		FaqDetails details = follow(tap(screen, list, 2), FaqDetails.class);
		assertEquals(faqs.getJSONObject(2).getString("question"), text(details, R.id.faq_question_datails_page));
		assertEquals(faqs.getJSONObject(2).getString("answer"), loadedData(details, R.id.faq_answer_datails_page));
	}

	@Test
	public void weightLossSurgeryOpensVideosForTheFirstRowsAndDetailsAfter() throws Exception {
		JSONArray surgery = page("10").getJSONArray("surgery");
		WeightLossSurgeryFalseRes screen = open(WeightLossSurgeryFalseRes.class, null);
		ListView list = shown(screen, R.id.weight_loss_surgery_listview);
		assertEquals(values(surgery, "title"), rows(list, R.id.row_weight_loss_txttitle));
		Set<String> videos = new HashSet<>();
		// The first three rows open OnLineSeminar2; the set must reach three, which proves each
		// row passes its own url.
		for (int row = 0; row < 3; row++) {
			Intent video = tap(screen, list, row);
			assertEquals(OnLineSeminar2.class.getName(), video.getComponent().getClassName());
			videos.add(video.getStringExtra("OnLineSeminarurl"));
		}
		assertEquals(3, videos.size());
		// Row 4 opens the text detail screen instead of a video.
		WeightLossSurgeryFalseResDteails details = follow(tap(screen, list, 4), WeightLossSurgeryFalseResDteails.class);
		assertEquals(surgery.getJSONObject(4).getString("title"), text(details, R.id.weight_loss_surgery_title_txt));
		assertEquals(surgery.getJSONObject(4).getString("content"), loadedData(details, R.id.weight_loss_surgery_content_txt));
		assertEquals("WEIGHT LOSS SURGERY", text(details, R.id.top_title_text));
	}

	@Test
	public void vitaminsOpenDetailsTitledVitaminsAndSupplements() throws Exception {
		JSONArray vitamins = page("8").getJSONArray("VitaminSupplement");
		VitaminsAndSupplNotUrl screen = open(VitaminsAndSupplNotUrl.class, null);
		ListView list = shown(screen, R.id.weight_loss_surgery_listview);
		assertEquals(values(vitamins, "title"), rows(list, R.id.row_weight_loss_txttitle));
		// Vitamins reuse the surgery row and detail screen, and only the header text tells them
		// apart.
		WeightLossSurgeryFalseResDteails details = follow(tap(screen, list, 1), WeightLossSurgeryFalseResDteails.class);
		assertEquals("VITAMINS & SUPPLEMENTS", text(details, R.id.top_title_text));
		assertEquals(vitamins.getJSONObject(1).getString("title"), text(details, R.id.weight_loss_surgery_title_txt));
	}

	@Test
	public void recommendedReadingOpensTheTappedLink() throws Exception {
		// Recommended reading is kept under its own key and menu id "25", outside supportGroup.
		JSONArray links = clinic().getJSONObject("recommended_reading").getJSONArray("25");
		RecommendedReading screen = open(RecommendedReading.class, null);
		ListView list = shown(screen, R.id.map_list);
		assertEquals(values(links, "title"), rows(list, R.id.row_text_recipes));
		// Position 0 is the list's header, so position 2 is the second link.
		SupportGroupFbTrueRes link = follow(tap(screen, list, 2), SupportGroupFbTrueRes.class);
		assertEquals(links.getJSONObject(1).getString("url"), loadedUrl(link, R.id.support_group_webview));
	}

	@Test
	public void recipesOpenTheTappedRecipe() throws Exception {
		JSONArray recipes = clinic().getJSONArray("receips");
		RecipesPage screen = open(RecipesPage.class, null);
		ListView list = shown(screen, R.id.recipes_listview);
		assertEquals(values(recipes, "name"), rows(list, R.id.row_text_recipes));
		// Recipes and the pre-op diet share RecipesDetails, which shows RECIPES or SURGERY DIET in
		// its header depending on the list that opened it.
		RecipesDetails details = follow(tap(screen, list, 2), RecipesDetails.class);
		assertEquals("RECIPES", text(details, R.id.recipes_detail_header));
		assertEquals(recipes.getJSONObject(2).getString("name"), text(details, R.id.receips_details_page_name));
		assertEquals(recipes.getJSONObject(2).getString("recipe"), loadedData(details, R.id.receips_details_page_descri));
	}

	@Test
	public void preOpDietOpensDetailsHeadedSurgeryDiet() throws Exception {
		JSONArray diet = clinic().getJSONArray("preOfDietNewPost");
		PreOpDietNewList screen = open(PreOpDietNewList.class, null);
		ListView list = shown(screen, R.id.pre_of_diet_listview);
		assertEquals(values(diet, "name"), rows(list, R.id.row_text_recipes));
		RecipesDetails details = follow(tap(screen, list, 1), RecipesDetails.class);
		assertEquals("SURGERY DIET", text(details, R.id.recipes_detail_header));
		assertEquals(diet.getJSONObject(1).getString("name"), text(details, R.id.receips_details_page_name));
	}

	@Test
	public void dischargeListOpensTheTappedPaper() throws Exception {
		JSONArray papers = clinic().getJSONArray("dischargeNewPost");
		DischargeListActivity screen = open(DischargeListActivity.class, null);
		ListView list = shown(screen, R.id.check_list_listview);
		assertEquals(values(papers, "name"), rows(list, R.id.row_text_recipes));
		DischargePaperDetails details = follow(tap(screen, list, 2), DischargePaperDetails.class);
		assertEquals(papers.getJSONObject(2).getString("name"), text(details, R.id.discharge_details_page_name));
		// Discharge papers keep their text under "recipe", as recipes do.
		assertEquals(papers.getJSONObject(2).getString("recipe"), loadedData(details, R.id.discharge_details_page_descri));
	}

	@Test
	public void listsChangeOnlyWhenNotifiedAndAFailedRefreshKeepsTheCache() {
		// The four list screens keep their cached JSON under separate keys in this private
		// preferences file.
		SharedPreferences cache = RuntimeEnvironment.getApplication().getSharedPreferences("BARI_CACHE_PREFERENCE", 0);
		// A single row with every field the four screens read, so each screen can build its list
		// from it.
		String cachedRow = "{\"response\":[{\"name\":\"Old\",\"recipe\":\"\",\"picture\":\"\",\"title\":\"Old\",\"url\":\"\"}]}";
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Each row holds the screen, its list view id and its cache key.
		Object[][] screens = { { RecipesPage.class, R.id.recipes_listview, "RECIPE_DATA" },
				{ PreOpDietNewList.class, R.id.pre_of_diet_listview, "DIET_DATA" },
				{ DischargeListActivity.class, R.id.check_list_listview, "DISCHARGE_DATA" },
				{ RecommendedReading.class, R.id.map_list, "RECOMMENDED_DATA" } };
		for (Object[] screen : screens) {
			Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
			int listId = (Integer) screen[1];
			String key = (String) screen[2];
			// The refresh has run but its result is not yet handed to the list on screen.
			cache.edit().putString(key, cachedRow).commit();
			ListView list = Robolectric.buildActivity(type).create().get().findViewById(listId);
			// ListView.getCount is the count the list last saw; if it equals the adapter's current
			// count, no rows changed without a notification.
			assertEquals(type.getName(), list.getCount(), list.getAdapter().getCount());
			// Idling hands the refresh result to the list, so its rows and the cache text are now
			// what a good refresh leaves.
			shadowOf(Looper.getMainLooper()).idle();
			List<String> fetched = rows(list, R.id.row_text_recipes);
			String fetchedText = cache.getString(key, "");
			failingService();
			// After failingService, a reopened screen still shows the fetched rows and the stored
			// text is unchanged.
			assertEquals(fetched, rows(open(type, null).findViewById(listId), R.id.row_text_recipes));
			assertEquals(fetchedText, cache.getString(key, ""));
			// With the key removed and the service still failing, the screen has neither cache nor
			// fresh data and shows no rows.
			cache.edit().remove(key).commit();
			assertEquals(0, rows(open(type, null).findViewById(listId), R.id.row_text_recipes).size());
			// stubService puts the working service back before the next screen is checked.
			stubService();
		}
	}

	@Test
	public void testimonialsPlayTheTappedVideo() {
		TestimonialsActivity screen = open(TestimonialsActivity.class, null);
		ListView list = screen.findViewById(R.id.recipes_listview);
		// get(1) is the second row after any headers.
		assertEquals("Jordan Testimonial", rows(list, R.id.row_text_recipes).get(1));
		TestimonialsView video = follow(tap(screen, list, 1), TestimonialsView.class);
		// The tapped row's video is read back from the VideoView's URI.
		assertEquals("http://media.example/apps/testimonial_two.mp4",
				shadowOf((VideoView) video.findViewById(R.id.onlineseminar_webview)).getVideoURIString());
	}

	@Test
	public void offlineShowsTheCachedListElseTheAlert() {
		// The online open fills the FAQ cache that the offline open reads.
		ListView online = shown(open(FaqFalse.class, null), R.id.faq_listview1);
		List<String> questions = rows(online, R.id.faq_false_question_txt);
		goOffline();
		ListView cached = open(FaqFalse.class, null).findViewById(R.id.faq_listview1);
		assertEquals(questions, rows(cached, R.id.faq_false_question_txt));
		// The cached list is shown without the no-network alert.
		assertEquals(0, noNetworkAlerts());
		RecipesPage nothing = open(RecipesPage.class, null);
		// Recipes have no cache in this test, so offline the screen shows one alert and never gets
		// an adapter.
		assertEquals(1, noNetworkAlerts());
		assertNull(((ListView) nothing.findViewById(R.id.recipes_listview)).getAdapter());
	}

	@Test
	public void isUrlPagesOpenTheWebScreenWithTheResponsesUrl() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The vitamins web page got the is_url value "1" instead of the url.
		String vitaminsUrl = "https://www.lakeside-clinic.example/vitamin-guide";
		// A cached answer with is_url "1" makes the screen start the web page instead of listing.
		CacheUtils.setVitaminSupplementData(app, urlPage(vitaminsUrl, "VitaminSupplement"));
		VitaminsAndSupplNotUrl vitamins = open(VitaminsAndSupplNotUrl.class, null);
		VitaminsSupplements vitaminsPage = follow(nextStarted(vitamins), VitaminsSupplements.class);
		assertEquals(vitaminsUrl, loadedUrl(vitaminsPage, R.id.vitamins_webview_supplements));

		String surgeryUrl = "https://www.lakeside-clinic.example/surgery-options";
		CacheUtils.setWeightLossSurgeryData(app, urlPage(surgeryUrl, "surgery"));
		// Offline, the surgery screen still follows the cached is_url answer.
		goOffline();
		WeightLossSurgeryFalseRes surgery = open(WeightLossSurgeryFalseRes.class, null);
		WeightLossSurgeory surgeryPage = follow(nextStarted(surgery), WeightLossSurgeory.class);
		assertEquals(surgeryUrl, loadedUrl(surgeryPage, R.id.weightloss_surgery_webView));

		// A cached FAQ web page: the list screen made a second adapter over no list and crashed.
		String faqUrl = "https://www.lakeside-clinic.example/faq";
		CacheUtils.setFaqData(app, urlPage(faqUrl, "faqs"));
		FaqFalse faq = open(FaqFalse.class, null);
		assertEquals(faqUrl, loadedUrl(follow(nextStarted(faq), FaqPage.class), R.id.faq_webview));
	}

	@Test
	public void refreshesKeepTheCachedListAndOpenAWebPageOnce() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Fetches run at once: when a screen is open, its cached and its refreshed answer are both handled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// A cached error page: the surgery list was attached over no data and crashed.
		CacheUtils.setWeightLossSurgeryData(app, "Service Unavailable");
		// The cached text is not JSON, yet the synchronous refresh still fills the list with the
		// stub's surgery titles.
		ListView surgery = open(WeightLossSurgeryFalseRes.class, null).findViewById(R.id.weight_loss_surgery_listview);
		assertEquals(values(page("10").getJSONArray("surgery"), "title"), rows(surgery, R.id.row_weight_loss_txttitle));

		String webPage = urlPage("https://www.lakeside-clinic.example/vitamin-guide", "VitaminSupplement");
		// From here on, every service call answers with the same is_url page.
		HttpServer service = serving(webPage);
		try {
			// A refresh that turns the cached list into a web page left the list over an empty array.
			JSONObject vitamins = page("8");
			// The cache holds the real vitamins list while the refresh answers with the web page.
			CacheUtils.setVitaminSupplementData(app, new JSONObject().put("response", vitamins).toString());
			VitaminsAndSupplNotUrl listed = open(VitaminsAndSupplNotUrl.class, null);
			// The refresh starts the web page, while the list keeps the cached titles.
			assertEquals(VitaminsSupplements.class.getName(), shadowOf(listed).getNextStartedActivity().getComponent().getClassName());
			assertEquals(values(vitamins.getJSONArray("VitaminSupplement"), "title"),
					rows(listed.findViewById(R.id.weight_loss_surgery_listview), R.id.row_weight_loss_txttitle));
			// A cached web page and a refresh that is one too: the page opened twice.
			CacheUtils.setAboutUsData(app, webPage);
			// Each screen must start exactly one activity: the first poll finds it and a second
			// poll finds nothing.
			for (Class<? extends Activity> type : List.of(VitaminsAndSupplNotUrl.class, AboutUsFalseResponse.class)) {
				Activity screen = open(type, null);
				assertTrue(shadowOf(screen).getNextStartedActivity() != null);
				assertNull(shadowOf(screen).getNextStartedActivity());
			}
		} finally {
			// Stopping in finally frees the port even when an assertion fails; 0 means no wait for
			// open exchanges.
			service.stop(0);
		}
	}

	/** Points the app at a service that answers every call with the body. */
	private static HttpServer serving(String body) throws Exception {
		// Port 0 lets the system pick a free port, and backlog 0 means the default.
		HttpServer service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		service.createContext("/", exchange -> {
			// The length sent is the UTF-8 byte count, which is what the written body must match,
			// not the character count.
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		service.start();
		// The real port is read after start, so the property points at the bound address.
		System.setProperty("clinic.service.url", "http://127.0.0.1:" + service.getAddress().getPort() + "/");
		return service;
	}

	/** The clinic's data file that the stub server answers from. */
	private static JSONObject clinic() throws Exception {
		return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/clinic39.json")), StandardCharsets.UTF_8));
	}

	/** The supportGroup page of a menu in the clinic's data. */
	private static JSONObject page(String menu) throws Exception {
		return clinic().getJSONObject("supportGroup").getJSONObject(menu);
	}

	/** A cached supportGroup answer that sends the screen to a web page. */
	private static String urlPage(String url, String listKey) throws Exception {
		// is_url "1" with an empty array under the screen's own list key, so nothing can be listed
		// from it.
		return new JSONObject().put("response", new JSONObject().put("is_url", "1").put("url", url)
				.put(listKey, new JSONArray())).toString();
	}

	private static List<String> values(JSONArray items, String key) throws Exception {
		List<String> values = new ArrayList<>();
		for (int i = 0; i < items.length(); i++) {
			values.add(items.getJSONObject(i).getString(key));
		}
		return values;
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the screen the intent names, after checking it is the expected one. */
	private static <T extends Activity> T follow(Intent next, Class<T> type) {
		assertEquals(type.getName(), next.getComponent().getClassName());
		return open(type, next);
	}

	/** The list once its adapter holds rows beyond the headers. */
	private static ListView shown(Activity screen, int listId) {
		ListView list = screen.findViewById(listId);
		// Waits until the adapter holds more items than the headers, so at least one data row is
		// present.
		assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()));
		return list;
	}

	/** The texts the list's rows show, headers left out. */
	private static List<String> rows(ListView list, int textId) {
		List<String> texts = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// Adapter positions include the headers, so reading starts right after them.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
			texts.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return texts;
	}

	/** Taps the row at the list position and gives the intent it starts. */
	private static Intent tap(Activity screen, ListView list, int position) {
		ListAdapter adapter = list.getAdapter();
		// Passes the adapter's own view and id for the position, as a real tap would.
		list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
		return nextStarted(screen);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String loadedData(Activity screen, int webViewId) {
		// The text the screen gave to loadDataWithBaseURL, as distinct from a loaded url.
		return shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
	}

	private static String loadedUrl(Activity screen, int webViewId) {
		return shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadedUrl();
	}

	private static void goOffline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	private static int noNetworkAlerts() {
		int count = 0;
		// getShownDialogs holds every dialog shown during the test, so the count includes those
		// from earlier screens.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// ProgressDialog is excluded, and String.valueOf turns a missing message into "null"
			// instead of failing.
			if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)
					&& NO_NETWORK.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
				count++;
			}
		}
		return count;
	}
}
