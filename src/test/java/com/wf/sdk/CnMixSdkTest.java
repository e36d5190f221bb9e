/*
 * Drives the CnMixSdk singleton through each feature with Robolectric. The tests check the status
 * codes it reports, the intents and dialogs it starts, and the events ChannelSdk records. Every
 * result callback is record, which appends the code and keeps the last message, so each expected
 * code list begins with the SUCCESS from init in setUp. Because the SDK is a process-wide
 * singleton, tearDown logs out, releases and resets the pay switch so that state does not leak
 * between tests.
 */
package com.wf.sdk;

import static com.privolin.game.utils.SDKStatusCode.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.channel.sdk.ChannelSdk;
import com.privolin.game.q1.Q1Application;
import com.sun.net.httpserver.HttpServer;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.model.*;

import java.net.*;
import java.util.*;
import java.util.concurrent.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CnMixSdkTest {
	private final CnMixSdk sdk = CnMixSdk.getInstance();
	private final List<Integer> codes = new ArrayList<>();
	private String last;
	private Activity activity;

	/**
	 * last often holds a user id or order id that later assertions reuse.
	 */
	private void record(int code, String msg) {
		codes.add(code);
		last = msg;
	}

	/**
	 * Pops one intent the activity started; the tests expect intents newest first, and null once
	 * none remain.
	 */
	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	private void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idles the main looper so that the button's listener, and with it the exit callback, runs
		// before the next step.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private PayInfo payInfo(int orderId) {
		PayInfo info = new PayInfo();
		info.productId = "gems";
		info.price = 6;
		info.orderId = orderId;
		return info;
	}

	@Before
	public void setUp() {
		// A fresh activity per test; init stores it for features that open pages or dialogs
		// without an activity argument.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		sdk.init(activity, this::record);
	}

	@After
	public void tearDown() {
		sdk.logout();
		sdk.release();
		ChannelSdk.payForTests = false;
	}

	@Test
	public void appStartsFromManifest() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof Q1Application);
		app.onConfigurationChanged(new Configuration());
		assertEquals("onAppConfigurationChanged", ChannelSdk.lastEvent);
	}

	@Test
	public void initNeedsAppIdAndLoginNeedsInit() {
		// Removing WF_APP_ID makes the second init fail, and login then fails too, giving init
		// SUCCESS, init FAIL, login FAIL.
		CnSdkImpl.getInstance().settings.remove("WF_APP_ID");
		sdk.initH5Sdk(activity, this::record);
		sdk.login(this::record);
		assertEquals(List.of(SUCCESS, FAIL, FAIL), codes);
	}

	@Test
	public void idsComeFromManifest() {
		assertEquals(List.of(1001, 2002, 3, true),
				List.of(sdk.getSdkAppId(), sdk.getSubSdkAppId(), sdk.getCurrChannel(), sdk.isCpDebug()));
	}

	@Test
	public void loginKeepsUserAndTokenUntilLogout() {
		sdk.login(this::record);
		assertEquals(last, sdk.getUserId());
		assertTrue(sdk.getToken().startsWith(last) && sdk.supportLogout());
		sdk.logout();
		assertEquals(Arrays.asList(null, null), Arrays.asList(sdk.getUserId(), sdk.getToken()));
	}

	@Test
	public void setEventNeedsLoginAndRole() {
		UserRoleInfo role = new UserRoleInfo();
		role.roleId = "r1";
		int reports = ChannelSdk.reports.size();
		// Only the third call reports: the first has no logged-in user and the second has no role.
		// The report line is user id, type, event and the joined role.
		sdk.setEvent(1, "enter", role);
		sdk.login(this::record);
		sdk.setEvent(1, "enter", null);
		sdk.setEvent(1, "enter", role);
		assertEquals(List.of(last + "|1|enter|r1,null,null,null,null"), ChannelSdk.reports.subList(reports, ChannelSdk.reports.size()));
	}

	@Test
	public void paidOrdersStayPendingUntilDelivered() {
		// The codes run: no user gives FAIL, login gives SUCCESS, billing gives FAIL while
		// payForTests is false, an empty PayInfo gives FAIL, client order 42 gives SUCCESS, and a
		// sub-SDK order gives SUCCESS with its id left in last.
		sdk.pay(payInfo(0), this::record);
		sdk.login(this::record);
		sdk.pay(payInfo(0), this::record);
		ChannelSdk.payForTests = true;
		sdk.pay(new PayInfo(), this::record);
		sdk.payClientOrder(payInfo(42), this::record);
		sdk.pay(payInfo(0), this::record);
		assertEquals(List.of(SUCCESS, FAIL, SUCCESS, FAIL, FAIL, SUCCESS, SUCCESS), codes);
		List<Integer> completed = new ArrayList<>();
		// Registering replays both pending orders in payment order, 42 and then the other; once
		// both are delivered, the second registration replays nothing.
		sdk.setCompleteOrder(p -> completed.add(p.orderId));
		sdk.deliverySuccess(42);
		sdk.deliverySuccess(Integer.parseInt(last));
		sdk.setCompleteOrder(p -> completed.add(p.orderId));
		assertEquals(List.of(42, Integer.parseInt(last)), completed);
		assertTrue(sdk.getPurchaseSdkInfo(activity).contains("\"appId\":1001"));
	}

	@Test
	public void shareSendsTextOrWaitsForStoragePermissionForImage() {
		// No installed app handles a text send here, so support is 0 and shares go through a
		// chooser.
		assertEquals(0, sdk.supportShare());
		ShareInfo info = new ShareInfo();
		sdk.share(activity, info, this::record);
		info.content = "hi";
		sdk.share(activity, info, this::record);
		assertEquals(Intent.ACTION_CHOOSER, started().getAction());
		info.imagePath = "/sdcard/shot.png";
		String[] storage = {android.Manifest.permission.READ_EXTERNAL_STORAGE};
		// With an image and no storage permission, the share is parked and permission requested,
		// and no code is recorded yet.
		sdk.share(activity, info, this::record);
		assertEquals(SHARE_REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
		// The denial records FAIL and clears the parked share. Sharing again parks it anew, and
		// the granted result then completes it with SUCCESS, sending a chooser whose wrapped
		// intent carries the image stream.
		sdk.onRequestPermissionsResult(SHARE_REQUEST_CODE, storage, new int[]{-1});
		sdk.share(activity, info, this::record);
		shadowOf(activity.getApplication()).grantPermissions(storage);
		sdk.onRequestPermissionsResult(SHARE_REQUEST_CODE, storage, new int[]{0});
		assertEquals(List.of(SUCCESS, FAIL, SUCCESS, FAIL, SUCCESS), codes);
		assertNotNull(started().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void rewardVideoPlaysOnlyWhenLoaded() {
		assertEquals(1, sdk.supportAd());
		sdk.setRewardVideoCallback(this::record);
		// Before any load, showing reports ShowAdFail. After a successful load, one show yields
		// ShowAd, CompleteAd and CloseAd and uses up readiness.
		sdk.showRewardVideo();
		sdk.loadRewardVideo();
		assertTrue(sdk.isRewardVideoReady());
		sdk.showRewardVideo();
		assertFalse(sdk.isRewardVideoReady());
		assertEquals(List.of(SUCCESS, ShowAdFail, ShowAd, CompleteAd, CloseAd), codes);
	}

	@Test
	public void webPagesOpenOnlyWithUrl() {
		// An empty URL and an info without a URL start nothing, so exactly one intent is found.
		sdk.showAgreement(activity, "");
		sdk.showWebActivities(activity, new WebActivitiesInfo());
		sdk.showWebView(activity, "https://example.com/news");
		assertEquals("https://example.com/news", started().getDataString());
		assertNull(started());
	}

	@Test
	public void accountCenterForumAndGameCenterOpenTheirUrls() {
		assertEquals(List.of(true, 1, 1), List.of(sdk.supportAccountCenter(), sdk.supportForum(), sdk.supportGameCenter()));
		sdk.showAccountCenter(activity);
		sdk.junmpToForum();
		sdk.setGameCenterCallback(this::record);
		sdk.jumpToGameCenter(activity);
		// With the URL removed, the second jump opens nothing and the game-center callback gets
		// FAIL.
		CnSdkImpl.getInstance().settings.remove("WF_GAME_CENTER_URL");
		sdk.jumpToGameCenter(activity);
		assertEquals(List.of(SUCCESS, SUCCESS, FAIL), codes);
		// Intents come back newest first, so game center comes before forum and account.
		for (String page : new String[]{"games", "forum", "account"}) {
			assertEquals("https://example.com/" + page, started().getDataString());
		}
	}

	@Test
	public void bindPhoneAnswersFromActivityResult() {
		assertEquals(1, sdk.supportBindPhone());
		sdk.setBindPhoneCallback(this::record);
		sdk.bindPhone(activity);
		// The page is opened for a result under BindPhone, and results for that code are answered:
		// RESULT_OK as SUCCESS and RESULT_CANCELED as Cancel.
		assertEquals(BindPhone, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		sdk.onActivityResult(BindPhone, Activity.RESULT_OK, null);
		sdk.onActivityResult(BindPhone, Activity.RESULT_CANCELED, null);
		assertEquals(List.of(SUCCESS, SUCCESS, Cancel), codes);
	}

	@Test
	public void unreadCountRefreshesOnResumeAndResetsWithServicePage() {
		List<Integer> counts = new ArrayList<>();
		sdk.addUnreadCountChangelisteners(counts::add, true);
		sdk.login(this::record);
		ChannelSdk.addMessages(last, 2);
		// The first resume raises the count to 2 and notifies; the second reads the same 2 and
		// stays silent. Opening the service page resets the count to 0, and the last resume finds
		// nothing new, so counts ends as 2 then 0.
		sdk.onResume();
		sdk.onResume();
		sdk.openService("pay");
		assertEquals("https://example.com/service?scene=pay", started().getDataString());
		sdk.onResume();
		assertEquals(List.of(2, 0), counts);
	}

	@Test
	public void deviceIdentityComesFromDeviceAndOaidSupplier() throws Exception {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "aid1");
		// Without READ_PHONE_STATE the IMEI is empty; after the grant, the shadowed value appears
		// in deviceInfo.
		assertEquals("", sdk.getImei(activity));
		shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		shadowOf(activity.getSystemService(TelephonyManager.class)).setImei("8601");
		String oaid = sdk.getOaid(activity);
		JSONObject info = sdk.deviceInfo(activity);
		// The test expects a 32-character OAID that changes once release has run.
		assertEquals(List.of("aid1", "8601", oaid, 32), List.of(info.get("androidId"), info.get("imei"), info.get("oaid"), oaid.length()));
		sdk.release();
		assertNotEquals(oaid, sdk.getOaid(activity));
		PackageInfo qq = new PackageInfo();
		qq.packageName = com.wf.sdk.plug.AppShare.QQ_PACKAGE;
		assertEquals(0, sdk.supportQq());
		shadowOf(activity.getPackageManager()).installPackage(qq);
		assertEquals(1, sdk.supportQq());
	}

	@Test
	public void vmpSignIsMd5OfStringAndAppKey() {
		// A fixed expected digest for the input abc combined with the manifest's app key.
		assertEquals("0087283f80dba8a4ab6c78eb8cb4fd7c", sdk.vmpSign("abc"));
	}

	@Test
	public void netDetectReportsEachUrl() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// A local server answers 204 with no body, while a port closed right after binding refuses
		// the connection and is reported as FAIL.
		server.createContext("/", exchange -> exchange.sendResponseHeaders(204, -1));
		server.start();
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		URL up = new URL("http://127.0.0.1:" + server.getAddress().getPort());
		URL down = new URL("http://127.0.0.1:" + closed.getLocalPort());
		Map<Integer, Integer> results = new ConcurrentHashMap<>();
		// Callbacks arrive on the probe thread, hence the concurrent map and the latch that waits
		// for both results.
		CountDownLatch done = new CountDownLatch(2);
		sdk.startNetDetect(List.of(up, down), (url, code, millis) -> {
			results.put(url.getPort(), code);
			done.countDown();
		});
		assertTrue(done.await(20, TimeUnit.SECONDS));
		server.stop(0);
		assertEquals(Map.of(up.getPort(), 204, down.getPort(), FAIL), results);
	}

	@Test
	public void exitAnswersConfirmOrCancelUntilRelease() {
		sdk.exit(this::record);
		click(AlertDialog.BUTTON_POSITIVE);
		sdk.onBackPressed();
		click(AlertDialog.BUTTON_NEGATIVE);
		sdk.setBindPhoneCallback(this::record);
		sdk.setRewardVideoCallback(this::record);
		// After release, a back press shows no dialog, and the bind-phone and ad results reach no
		// callback. Only the two earlier dialogs and their SUCCESS and Cancel are therefore
		// recorded.
		sdk.release();
		sdk.onBackPressed();
		sdk.onActivityResult(BindPhone, Activity.RESULT_OK, null);
		sdk.showRewardVideo();
		assertEquals(2, ShadowAlertDialog.getShownDialogs().size());
		assertEquals(List.of(SUCCESS, SUCCESS, Cancel), codes);
	}

	@Test
	public void lifecycleCallsReachSubSdk() {
		Map.<String, Runnable>of("onCreate", sdk::onCreate, "onStart", sdk::onStart, "onRestart", sdk::onRestart,
				"onPause", sdk::onPause, "onStop", sdk::onStop, "onDestroy", sdk::onDestroy,
				"onNewIntent", () -> sdk.onNewIntent(new Intent()),
				"onConfigurationChanged", () -> sdk.onConfigurationChanged(new Configuration())
		).forEach((name, call) -> {
			// Each forwarded call must leave its own name as the sub SDK's last event.
			call.run();
			assertEquals(name, ChannelSdk.lastEvent);
		});
	}
}
