/*
 * Tests the payment screen from startPayment to the PaymentListener callbacks. Each test logs in
 * once, through a lazily created SDK, then opens the payment screen and clicks a payway by its
 * code tag. The payment client classes are primed with setNextResult, and the server is primed
 * with replies. The table tests then check the finished or cancelled event, whether the screen
 * finished, and the parameters posted to each payway's endpoint.
 */
package com.veldezo.shoumeng.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.client.AlipayClient;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.lt.pay.LtPayClient;
import com.tenpay.android.service.TenpayServiceHelper;
import com.tencent.wxpay.WxPayClient;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.PaymentListener;

import cn.alrovan.pppayment.PPInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PaymentTest extends SdkTestBase {
	/**
	 * Common prefix of the payment endpoints. Partner rows use their own hosts instead.
	 */
	private static final String A = "www.gamesdk.example/payment/";
	/**
	 * Codes of the payways the screen must list, each shown with a left icon.
	 */
	private static final String[] CODES = { "tenpay", "alipay", "qrpay", "pp_mobile", "upmp", "manualpay", "wxpay",
			"nowwxpay", "nowqqpay", "lt_appay", "lt_alipay_wap", "china_mobile", "china_unicom", "china_telecom", "card_pay" };
	private final List<String> events = new ArrayList<String>();
	private final PaymentListener listener = new PaymentListener() {
		@Override
		public void onPayFinished() {
			events.add("finished");
		}

		@Override
		public void onPayCancelled() {
			events.add("cancelled");
		}
	};
	private Activity game;
	private GameSdkManager sdk;

	private void pay(boolean selectable) {
		// The values 6 and 10 show up as the amount "6" and as 6 × 10 = 60 coins. selectable
		// controls whether the amount field can be edited.
		sdk.startPayment(game, "7", "cp1", 6, 10, "元宝", selectable, listener);
	}

	private Activity screen(boolean selectable) throws Exception {
		login();
		pay(selectable);
		return open(nextStarted(game));
	}

	private void login() throws Exception {
		// Creates the game activity and the SDK only once per test and logs in as payer.
		// Table-driven loops then reuse the same session for every row.
		if (sdk == null) {
			game = activity();
			login(sdk = init(game), "payer", "secret1");
		}
	}

	/** Opens the screen and clicks the payway; qrpay gives its QR screen, the rest the payment screen. */
	private Activity go(String code) throws Exception {
		login();
		Activity pay = screen(true);
		// Card payways need a card number and password before the click is accepted.
		if (code.startsWith("china")) {
			type(pay, "card_number", "1234567890");
			type(pay, "card_password", "0987654321");
		}
		click(pay, code);
		if (!code.equals("qrpay")) {
			return pay;
		}
		// qrpay closes the payment screen and opens a QR screen, which becomes the screen the
		// caller drives.
		assertTrue(pay.isFinishing());
		return open(nextStarted(pay));
	}

	/** The UnionPay screen the payway started answers back to the payment screen. */
	private void union(Activity pay) throws Exception {
		Intent started = nextStarted(pay);
		Activity up = open(started);
		// The result of the started UnionPay activity is handed back to the payment screen as its
		// activity result, which is how the payway learns the outcome.
		shadowOf(pay).receiveResult(started, shadowOf(up).getResultCode(), shadowOf(up).getResultIntent());
	}

	private static String text(Activity a, String tag) {
		return ((TextView) view(a, tag)).getText().toString();
	}

	private void toast(String text) throws Exception {
		waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void refusedBeforeInitOrLogin() throws Exception {
		game = activity();
		sdk = GameSdkManager.getInstance(game);
		pay(true);
		// Before init, startPayment only shows the init-failure toast.
		assertEquals("初始化失败，请退出程序后再试！", ShadowToast.getTextOfLatestToast());
		init(game);
		pay(true);
		// After init but without a login, nothing is shown and no screen is started.
		assertEquals("", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void screenShowsAmountCoinsAndPayways() throws Exception {
		Activity pay = screen(true);
		assertEquals("6", text(pay, "amount"));
		assertEquals("60元宝", text(pay, "coins"));
		for (String code : CODES) {
			assertNotNull(code, ((TextView) view(pay, code)).getCompoundDrawables()[0]);
		}
		// The game-info reply's 'wepay' code gets no view on this screen.
		assertNull(view(pay, "wepay"));
		type(pay, "amount", "8");
		assertEquals("80元宝", text(pay, "coins"));
		type(pay, "amount", "0");
		click(pay, "tenpay");
		// Amount 0 is refused before any request, with the minimum-amount toast.
		assertEquals("充值金额不能少于1元", ShadowToast.getTextOfLatestToast());
		type(pay, "amount", "8");
		click(pay, "card_pay");
		assertEquals("没有该支付方法", ShadowToast.getTextOfLatestToast());
		idle(200);
		// Neither refusal above sent a request or closed the screen.
		assertTrue(server.requests(A + "tenpay").isEmpty());
		assertFalse(pay.isFinishing());
		// With selectable false, the amount field is disabled.
		assertFalse(view(screen(false), "amount").isEnabled());
		assertTrue(events.isEmpty());
	}

	@Test
	public void backCancels() throws Exception {
		Activity pay = screen(true);
		pay.onBackPressed();
		assertTrue(pay.isFinishing());
		assertEquals("[cancelled]", events.toString());
	}

	@Test
	public void eachPaywayPaid() throws Exception {
		// Each row holds the click code, the endpoint that must receive the order, and the setup
		// that primes the payment client. A fourth element marks a partner row that runs under
		// themeId 2.
		Object[][] rows = {
				{ "tenpay", A + "tenpay", (Runnable) () -> TenpayServiceHelper.setNextResult("0") },
				{ "alipay", A + "alipay", (Runnable) () -> AlipayClient.setNextResult("success") },
				{ "alipay", "api.partnerpay.example/apay/alipay", (Runnable) () -> AlipayClient.setNextResult("success"), 2 },
				{ "qrpay", A + "qrpay", (Runnable) () -> { } },
				{ "pp_mobile", A + "alrovan21", (Runnable) () -> PPInterface.setNextResult(1) },
				{ "upmp", A + "upmp", (Runnable) () -> com.unionpay.uppay.PayActivity.setNextResult("success") },
				{ "manualpay", A + "bank", (Runnable) () -> { } },
				{ "wxpay", A + "wxpay", (Runnable) () -> WxPayClient.setNextResult("success") },
				{ "nowwxpay", A + "now/get_order_id", (Runnable) () -> IpaynowPlugin.setNextResult("00") },
				{ "nowwxpay", "api.partnerpay.example/apay/now", (Runnable) () -> IpaynowPlugin.setNextResult("00"), 2 },
				{ "nowqqpay", A + "now/get_order_id", (Runnable) () -> IpaynowPlugin.setNextResult("00") },
				{ "lt_appay", A + "lt_appay", (Runnable) () -> LtPayClient.setNextResult("success") },
				{ "lt_alipay_wap", A + "lt_alipay_wap", (Runnable) () -> LtPayClient.setNextResult("success") },
				{ "china_unicom", A + "card", (Runnable) () -> server.setCardPaid(true) } };
		for (Object[] row : rows) {
			String code = (String) row[0];
			boolean partner = row.length > 3;
			// themeId is only touched once the SDK exists, so the first row keeps whatever theme
			// init leaves.
			if (sdk != null) {
				GameSdkManager.themeId = partner ? 2 : 1;
			}
			((Runnable) row[2]).run();
			// Only events added after this point count for the row, because events accumulates
			// over the whole loop.
			int before = events.size();
			Activity pay = go(code);
			if (code.equals("upmp")) {
				union(pay);
			} else if (code.equals("qrpay")) {
				waitFor("qr code", () -> ((ImageView) view(pay, "qr_code")).getDrawable() != null);
				click(pay, "done");
			}
			waitFor(code, () -> events.size() > before);
			assertEquals(code, "finished", events.get(before));
			assertTrue(code, pay.isFinishing());
			Map<String, String> p = sent((String) row[1]);
			assertEquals(code, p.get("payway"));
			assertEquals(code, "6", p.get("total_fee"));
			// Partner endpoints name the account and device with different parameters from the
			// others.
			assertEquals(code, "payer", p.get(partner ? "login_account" : "user_id"));
			assertEquals(code, DEVICE_ID, p.get(partner ? "device_code" : "device_id"));
			if (code.startsWith("now")) {
				// The two now payways share one endpoint and differ only in pay_channel_type: 13
				// for wx and 25 for qq.
				assertEquals(code.equals("nowwxpay") ? "13" : "25", p.get("pay_channel_type"));
			} else if (code.startsWith("china")) {
				assertEquals("1234567890", p.get("card_no"));
			}
		}
	}

	@Test
	public void eachPaywayCancelled() throws Exception {
		// No client result is primed here. qrpay is cancelled with back on its QR screen.
		for (String code : new String[] { "tenpay", "alipay", "qrpay", "pp_mobile", "upmp", "wxpay", "nowwxpay",
				"nowqqpay", "lt_appay", "lt_alipay_wap" }) {
			int before = events.size();
			Activity pay = go(code);
			if (code.equals("upmp")) {
				union(pay);
			} else if (code.equals("qrpay")) {
				pay.onBackPressed();
			}
			waitFor(code, () -> events.size() > before);
			assertEquals(code, "cancelled", events.get(before));
			assertTrue(code, pay.isFinishing());
		}
	}

	@Test
	public void eachPaywayRefusedByServer() throws Exception {
		String[][] rows = { { "tenpay", "tenpay" }, { "alipay", "alipay" }, { "qrpay", "qrpay" },
				{ "pp_mobile", "alrovan21" }, { "upmp", "upmp" }, { "manualpay", "bank" }, { "wxpay", "wxpay" },
				{ "nowwxpay", "now/get_order_id" }, { "nowqqpay", "now/get_order_id" }, { "lt_appay", "lt_appay" },
				{ "lt_alipay_wap", "lt_alipay_wap" }, { "china_telecom", "card" } };
		for (String[] row : rows) {
			// An error reply's body text is shown as the toast, and the payment screen stays open.
			server.reply(A + row[1], 500, "拒绝" + row[0]);
			Activity pay = go(row[0]);
			toast("拒绝" + row[0]);
			assertFalse(row[0], pay.isFinishing());
		}
		// A 200 reply that is not JSON gives each payway's own failure toast.
		for (String[] row : new String[][] { { "tenpay", "充值失败,请重试" }, { "upmp", "银联支付失败！！" } }) {
			server.reply(A + row[0], 200, "<html>");
			Activity pay = go(row[0]);
			toast(row[1]);
			assertFalse(row[0], pay.isFinishing());
		}
		// With the card endpoint's reply cleared, the china_mobile card payment still ends in the
		// card-failure toast.
		server.clearReply(A + "card");
		go("china_mobile");
		toast("充值卡支付失败");
		// None of the refusals reaches the listener.
		assertTrue(events.isEmpty());
	}
}
