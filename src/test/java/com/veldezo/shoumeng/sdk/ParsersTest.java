/*
 * Tests the JSON response parsers one at a time, with no network. p feeds a single-quoted literal
 * to ResponseParser.parse after turning the quotes into JSON double quotes. eq compares several
 * getters at once through Arrays.toString, and nul asserts that a batch of parsers return null.
 * The cases pin down when a parser rejects a reply and which default each missing field gets. Some
 * pay parsers also read the static GameSdkManager.themeId, so the tests set it just before the
 * inputs that depend on it.
 */
package com.veldezo.shoumeng.sdk;

import static org.junit.Assert.*;

import com.veldezo.shoumeng.sdk.app.model.*;
import com.veldezo.shoumeng.sdk.app.model.parser.*;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.model.*;
import com.veldezo.shoumeng.sdk.game.model.ActivateResult;
import com.veldezo.shoumeng.sdk.game.model.parser.*;
import com.veldezo.shoumeng.sdk.game.payment.view.PayWayInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ParsersTest extends SdkTestBase {
	@SuppressWarnings("unchecked")
	static <T> T p(ResponseParser r, String s) {
		// Single quotes become double quotes, so JSON can be written inside Java strings without
		// escaping. The cast is unchecked: a wrong target type only fails at the assignment.
		return (T) r.parse(s.replace('\'', '"'));
	}

	/**
	 * Arrays.toString prints null as "null" and an empty string as nothing. For example, "[o1, a b
	 * c, , s, 6]" means the third getter returned "".
	 */
	static void eq(String want, Object... got) {
		assertEquals(want, Arrays.toString(got));
	}

	static void nul(String s, ResponseParser... rs) {
		for (ResponseParser r : rs) {
			// The failure message names the parser class, so a batch failure shows which parser
			// returned non-null.
			assertNull(r.getClass().getSimpleName() + " " + s, p(r, s));
		}
	}

	@Test
	public void brokenGiveNull() {
		// These parsers return null both for an empty object and for non-JSON text.
		ResponseParser[] strict = { new AlipayOrderParser(), new BannerParser(), new CodeMessageParser(),
				new CountParser(), new DeviceIdParser(), new DownloadInfoParser(), new GameInfoParser(), new GiftParser(),
				new LoginParser(), new NoticeParser(), new NullParser(), new OrderInfoParser(), new OrderResultParser(),
				new PayCheckParser(), new PayWayListParser(), new RegisterSwitchParser(), new ResultMessageParser(),
				new ResultParser(), new StrongUpdateParser(), new UserInfoParser(), new VerifyParser(),
				new WeixinPayParser(), new ActivateApi(), new AdConfigApi(), new BaiduCallbackApi(), new IdVerifyApi(),
				new LogApi(), new ReportResultParser(), new ShareUrlApi(), new ThirdStatConfigApi() };
		nul("{}", strict);
		nul("<html>", strict);
		// This group returns null only for non-JSON text. With "{}" they give defaults, as the
		// other tests show, for example CardBindParser giving -1, -5, -1.
		nul("<html>", new CardBindParser(), new MessageListParser(), new NewGiftsParser(), new NewMessageParser(),
				new NumParser(), new OrderDetailParser(), new PayQueryParser(), new PayResultParser(),
				new PayTokenParser(), new XmlOrderParser());
		// A payway missing its other fields makes the whole game-info result null.
		nul("{'payways':[{'NAME':'A'}]}", new GameInfoParser());
		// A successful login reply without ID, SESSION_ID and the other user fields is rejected
		// outright.
		nul("{'result':1,'message':'ok','LOGIN_ACCOUNT':'a'}", new LoginParser());
		nul("{'result':0,'data':{}}", new WeixinPayParser());
		// RawResponseParser keeps the body text as it is, even when it is not JSON.
		eq("[<html>]", ((RawResponse) p(new RawResponseParser(), "<html>")).getRawResponse());
	}

	@Test
	public void payments() {
		AlipayOrder a = p(new AlipayOrderParser(), "{'order_id':'o1','result':1,'sign_data':'s','token':'t','merchantUserId':'u',"
				+ "'merchantNum':'n','merchantRemark':'r','tradeName':'a%20b+c','tradeDescription':'d','tradeTime':'1',"
				+ "'tradeAmount':6,'currency':'CNY','notifyUrl':'nu'}");
		// tradeName is URL-decoded, with both %20 and + becoming spaces, so 'a%20b+c' reads "a b
		// c". A merchant mobile missing from the reply reads as "".
		eq("[o1, a b c, , s, 6]", a.getOrderNo(), a.getTradeName(), a.getMerchantMobile(), a.getSignDataAgain(), a.getTradeAmount());
		// The key is spelled mechant_id in the reply, and it feeds getMerchantId.
		PayTokenResult t = p(new PayTokenParser(), "{'result':1,'token_id':'tk','mechant_id':'m'}");
		PayResult u = p(new PayResultParser(), "{'code':1,'result':1,'tn':'tn1'}");
		XmlOrderInfo x = p(new XmlOrderParser(), "{'code':1,'result':1,'order_id':'SM1'}");
		OrderResultInfo o = p(new OrderResultParser(), "{'result':0,'order_id':'SM2'}");
		eq("[1, tk, m, 1, tn1, , 1, SM1, 0, SM2]", t.getResult(), t.getTokenId(), t.getMerchantId(), u.getResult(),
				u.getTn(), u.getXml(), x.getResult(), x.getOrderId(), o.getResult(), o.getOrderId());
		PayQueryInfo q = p(new PayQueryParser(), "{'code':'0','data':{'payinfo':'pi','trxid':'x1'}}");
		WeixinPayResult w = p(new WeixinPayParser(), "{'result':1,'data':{'appid':'a','noncestr':'n','package':'pk',"
				+ "'partnerid':'pa','prepayid':'pr','timestamp':'9','sign':'s'}}");
		OrderDetailInfo d = p(new OrderDetailParser(), "{'code':0,'data':{'order_id':'o3','sign':'s'}}");
		eq("[0, pi, x1, a, pk, pr, 9, o3, s, ]", q.getResultCode(), q.getPayInfo(), q.getTrxid(), w.getAppId(),
				w.getPackage(), w.getPrepayId(), w.getTimestamp(), d.getOrderId(), d.getSign(), d.getUserId());
		// Without a data object, both parsers return null. This holds for PayQueryParser even when
		// code is '0'.
		nul("{'message':'no order'}", new OrderDetailParser());
		nul("{'code':'0','message':'no order'}", new PayQueryParser());
		CardBindInfo c = p(new CardBindParser(), "{'status':1,'result':1,'extend':{'tn':'t9'}}");
		CardBindInfo c0 = p(new CardBindParser(), "{}");
		// An empty card-bind reply still gives an object: status -1, result code -5 and error code
		// -1.
		eq("[1, 1, t9, -1, -5, -1]", c.getStatus(), c.getResultCode(), c.getTn(), c0.getStatus(), c0.getResultCode(),
				c0.getErrorCode());
		List<PayWayInfo> l = p(new PayWayListParser(), "{'data':[{'NAME':'W','CODE':'wxpay','TAG':2,'RANK':3}]}");
		PayWayInfo pw = l.get(0);
		// The icon name is built from the code: wxpay gives icon_pay_wxpay.png.
		eq("[W, wxpay, 2, 3, icon_pay_wxpay.png]", pw.getName(), pw.getCode(), pw.getTag(), pw.getRank(), pw.getIcon());

		String order = "{'order_info':'oi','sign':'s','sign_type':'RSA'}", check = "'order_id':'o4','check_msg':'m'}";
		PayOrderInfo i = p(new OrderInfoParser(), "{'code':1,'data':" + order + "}");
		OrderCheckResult k = p(new PayCheckParser(), "{'code':1,'data':{" + check + "}");
		eq("[oi, RSA, o4, m]", i.getOrderInfo(), i.getSignType(), k.getOrderId(), k.getCheckMsg());
		// In the wrapped form, code 0 makes both parsers return null.
		nul("{'code':0,'data':" + order + "}", new OrderInfoParser());
		nul("{'code':0,'data':{" + check + "}", new PayCheckParser());
		// With themeId 1, both parsers read the fields at the top level instead of under data.
		// PayCheckParser then needs result 1.
		GameSdkManager.themeId = 1;
		i = p(new OrderInfoParser(), order);
		k = p(new PayCheckParser(), "{'result':1," + check);
		eq("[s, o4]", i.getSign(), k.getOrderId());
		nul("{'result':0," + check, new PayCheckParser());
		// With themeId 3, the same unwrapped order is no longer accepted.
		GameSdkManager.themeId = 3;
		nul(order, new OrderInfoParser());
	}

	@Test
	public void accounts() {
		UserInfo u = p(new LoginParser(), "{'result':1,'message':'ok','ID':7,'LOGIN_ACCOUNT':'Ann','SESSION_ID':'s',"
				+ "'TIME_STAMP':99,'VERIFY':'v'}");
		// A failed login still parses into a UserInfo that carries the result and message, with no
		// account.
		UserInfo f = p(new LoginParser(), "{'result':0,'message':'bad'}");
		eq("[7, Ann, s, 99, v, , null, 0, bad, null]", u.getUserId(), u.getLoginAccount(), u.getSessionId(),
				u.getTimeStamp(), u.getSign(), u.getNickName(), u.getPhone(), f.getResult(), f.getMessage(),
				f.getLoginAccount());
		u = p(new UserInfoParser(), "{'user':{'LOGIN_ACCOUNT':'a','LEVEL':3}}");
		VerifyResult v = p(new VerifyParser(), "{'result':1,'message':'m','email':'e'}");
		DeviceInfo di = p(new DeviceIdParser(), "{'device_id':'d1'}");
		RegisterSwitchInfo s = p(new RegisterSwitchParser(), "{'data':{'ALLOW_LOGIN':'0'}}");
		// UserInfoParser reads the nested user object, and a missing coin is 0.
		// RegisterSwitchParser turns ALLOW_LOGIN '0' into 0, and the absent allow flags become 1.
		eq("[a, 3, 0, 1, m, e, , d1, 1, 0, 1]", u.getLoginAccount(), u.getLevel(), u.getCoin(), v.getResult(),
				v.getMessage(), v.getEmail(), v.getPhone(), di.getDeviceId(), s.getAllowRegister(), s.getAllowLogin(),
				s.getAllowPay());
		ResultInfo r = p(new ResultParser(), "{'result':1,'message':'ok'}");
		ResultMessageInfo rm = p(new ResultMessageParser(), "{'result':2,'message':'m'}");
		ApiResult cm = p(new CodeMessageParser(), "{'code':3,'message':'n'}");
		eq("[1, ok, 2, m, 3, n]", r.getResult(), r.getMessage(), rm.getResult(), rm.getMessage(), cm.getCode(),
				cm.getMessage());
		ResponseParser hp = new HasPasswordParser(), ir = new IntResultParser(), rc = new ResultCodeParser(),
				uc = new UnreceivedCountParser();
		// HasPasswordParser returns has_psw only when result is 1, and -1 otherwise, including for
		// non-JSON text. IntResultParser and ResultCodeParser give -1 for a missing result but
		// null for non-JSON text. UnreceivedCountParser gives -1 unless code is 0.
		eq("[1, -1, -1, 2, -1, null, 3, -1, null, 5, -1, -1]", p(hp, "{'result':1,'has_psw':1}"),
				p(hp, "{'result':0,'has_psw':1}"), p(hp, "<html>"), p(ir, "{'result':2}"), p(ir, "{}"), p(ir, "<html>"),
				p(rc, "{'result':3}"), p(rc, "{}"), p(rc, "<html>"), p(uc, "{'code':0,'data':{'NOT_RECEIVING_COUNT':5}}"),
				p(uc, "{'code':1}"), p(uc, "<html>"));
		// NullParser returns null even for a well-formed reply.
		assertNull(p(new NullParser(), "{'result':1}"));
	}

	@Test
	public void infos() throws Exception {
		ActivateResult g = p(new GameInfoParser(), "{'login_url':'L','min_amount':1,'service_qq':'q','payways':["
				+ "{'NAME':'A','CODE':'alipay','TAG':1,'RANK':2},{'NAME':'W','CODE':'wepay','TAG':1,'RANK':3}]}");
		ActivateResult g0 = p(new GameInfoParser(), "{'payways':[]}");
		// An absent sms-register flag stays null. An absent min_amount becomes 6, as the
		// empty-payway reply shows.
		eq("[L, 1, q, null, 1, icon_pay_alipay.png, 6]", g.getLoginUrl(), g.getMinAmount(), g.getServiceQq(),
				g.getSmsRegister(), g.getPaywayInfoList().size(), g.getPaywayInfoList().get(0).getIcon(), g0.getMinAmount());
		// The reply key is spelled LINK_TAXOMONY, and it feeds getLinkTaxonomy.
		BannerInfo b = p(new BannerParser(), "{'result':1,'data':{'IMAGE_URL':'i','LINK':'k','LINK_TAXOMONY':2,'TITLE':'t'}}");
		GameNotice n = p(new NoticeParser(), "{'data':{'ID':4,'TITLE':'T','CONTENT':'C','OVER_TIME':'o',"
				+ "'PUBLISH_TIME':'p','POST_TYPE':2}}");
		StrongUpdateResult su = p(new StrongUpdateParser(), "{'data':{'GAME_ID':1001,'VERSION_CODE':2,'UPDATE_URL':'u'}}");
		DownloadInfo dl = p(new DownloadInfoParser(), "{'data':{'ID':'1','VERSION_CODE':'2','VERSION_NAME':'n',"
				+ "'VERSION_TIME':'t','DOWNLOAD_URL':'du','WORK_VERSION_CODE':'w'}}");
		eq("[1, i, 2, t, 4, C, 2, 1001, 2, u, , du, w]", b.getResult(), b.getImageUrl(), b.getLinkTaxonomy(),
				b.getTitle(), n.getId(), n.getContent(), n.getPostType(), su.getGameId(), su.getVersionCode(),
				su.getUpdateUrl(), su.getVersionName(), dl.getDownloadUrl(), dl.getWorkVersionCode());
		MessageListInfo ml = p(new MessageListParser(), "{'result':1,'records':[{'TITLE':'T','ISNEW':'1'}]}");
		MessageListInfo ml0 = p(new MessageListParser(), "{'result':0,'records':[{}]}");
		MessageInfo m = p(new NewMessageParser(), "{'code':0,'if_have_new_msg':1}"), m0 = p(new NewMessageParser(), "{}");
		GiftsInfo gs = p(new NewGiftsParser(), "{'code':0,'if_have_new_gifts':1}"), gs0 = p(new NewGiftsParser(), "{}");
		// A message list with result 0 has a null list. An empty object gives code 1 and no new
		// message or gift flag, while code 0 with the flag set gives 1.
		eq("[T, 1, null, 0, 1, 1, 0, 0, 1, 1, 0]", ml.getMessageList().get(0).getTitle(),
				ml.getMessageList().get(0).getIsNew(), ml0.getMessageList(), m.getCode(), m.getHasNewMessage(),
				m0.getCode(), m0.getHasNewMessage(), gs.getCode(), gs.getHasNewGifts(), gs0.getCode(), gs0.getHasNewGifts());
		// When the field is missing, gift and num counts come back as "" but the COUNT field comes
		// back as 0.
		eq("[3, , 4, 0, 5, ]", ((GiftResult) p(new GiftParser(), "{'data':{'gift_num':'3'}}")).getGiftNum(),
				((GiftResult) p(new GiftParser(), "{'data':{}}")).getGiftNum(),
				((CountResult) p(new CountParser(), "{'data':{'COUNT':'4'}}")).getCount(),
				((CountResult) p(new CountParser(), "{'data':{}}")).getCount(),
				((NumResult) p(new NumParser(), "{'num':'5'}")).getNum(), ((NumResult) p(new NumParser(), "{}")).getNum());
		PlayRecordResult played = new PlayRecordResult();
		played.getPlayRecords().add(new PlayRecordResult.PlayRecord());
		// ObjectOutputStream throws NotSerializableException if the result or a nested PlayRecord
		// cannot be serialized.
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(played);
	}

	@Test
	public void reports() {
		String ok = "{'code':0,'message':'ok'}";
		ReportResult r = p(new ReportResultParser(), ok);
		LogResult lg = p(new LogApi(), ok);
		IdVerifyResult iv = p(new IdVerifyApi(), "{'verify_flag':'no','message':'m'}");
		ShareUrlResult sh = p(new ShareUrlApi(), "{'share_url':'u','share_text':'t'}");
		// ActivateApi is called through parseActivateResult, not parse, so the quotes are replaced
		// by hand here. BaiduCallbackApi turns the string code '0' into 0.
		eq("[0, ok, 0, 0, no, m, u, t, 0]", r.getCode(), r.getMessage(), lg.getCode(),
				new ActivateApi().parseActivateResult(ok.replace('\'', '"')).getCode(), iv.getVerifyFlag(),
				iv.getMessage(), sh.getShareUrl(), sh.getShareText(),
				((BaiduCallbackResult) p(new BaiduCallbackApi(), "{'code':'0'}")).getCode());
		ThirdStatChannelConfig tc = ((ThirdStatConfigResult) p(new ThirdStatConfigApi(), "{'data':[{'platform_name':"
				+ "'reyun','status':'1','pay_status':'0','params':[{'key':'RY_APP_ID','value':'9'}]}]}")).getData().get(0);
		eq("[reyun, 1, 0, [{value=9, key=RY_APP_ID}]]", tc.getPlatformName(), tc.getStatus(), tc.getPayStatus(),
				tc.getParams());
		// An object under data is kept as its JSON text, while an empty array gives "[]".
		eq("[{\"inmobi\":{\"status\":\"200\"}}, []]",
				((AdConfigResult) p(new AdConfigApi(), "{'data':{'inmobi':{'status':'200'}}}")).getData(),
				((AdConfigResult) p(new AdConfigApi(), "{'data':[]}")).getData());
	}
}
